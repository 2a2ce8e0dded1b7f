// Stand-in for SectionedRecyclerView (com.truizlop, not served): only what this app calls.
package com.truizlop.sectionedrecyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * Adapter over sections: each section is a header row, its items, then a footer row if it has one.
 * Positions are worked out from the subclass's counts at each call, so they follow its data.
 */
public abstract class SectionedRecyclerViewAdapter<H extends RecyclerView.ViewHolder, VH extends RecyclerView.ViewHolder, F extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected static final int TYPE_SECTION_HEADER = -1;
    protected static final int TYPE_SECTION_FOOTER = -2;
    protected static final int TYPE_ITEM = -3;

    protected abstract int getSectionCount();

    protected abstract int getItemCountForSection(int section);

    protected abstract boolean hasFooterInSection(int section);

    protected abstract H onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType);

    protected abstract F onCreateSectionFooterViewHolder(ViewGroup parent, int viewType);

    protected abstract VH onCreateItemViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindSectionHeaderViewHolder(H holder, int section);

    protected abstract void onBindSectionFooterViewHolder(F holder, int section);

    protected abstract void onBindItemViewHolder(VH holder, int section, int position);

    @Override
    public int getItemCount() {
        int count = 0;
        for (int section = 0, sections = getSectionCount(); section < sections; section++) {
            count += 1 + getItemCountForSection(section) + (hasFooterInSection(section) ? 1 : 0);
        }
        return count;
    }

    /** {row type, section, item index in the section} of an adapter position. */
    private int[] locate(int position) {
        int start = 0;
        for (int section = 0, sections = getSectionCount(); section < sections; section++) {
            if (position == start) {
                return new int[]{TYPE_SECTION_HEADER, section, -1};
            }
            int items = getItemCountForSection(section);
            if (position <= start + items) {
                return new int[]{TYPE_ITEM, section, position - start - 1};
            }
            int end = start + 1 + items;
            if (hasFooterInSection(section)) {
                if (position == end) {
                    return new int[]{TYPE_SECTION_FOOTER, section, -1};
                }
                end++;
            }
            start = end;
        }
        throw new IndexOutOfBoundsException("position " + position + " of " + getItemCount());
    }

    @Override
    public int getItemViewType(int position) {
        // In this stub the row type is always one of the three constants above. The library's
        // adapter instead gets header, footer and item view types from per-section methods that a
        // subclass can override, and this stub has no such methods.
        return locate(position)[0];
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_SECTION_HEADER) {
            return onCreateSectionHeaderViewHolder(parent, viewType);
        } else if (viewType == TYPE_SECTION_FOOTER) {
            return onCreateSectionFooterViewHolder(parent, viewType);
        }
        return onCreateItemViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int[] place = locate(position);
        if (place[0] == TYPE_SECTION_HEADER) {
            onBindSectionHeaderViewHolder((H) holder, place[1]);
        } else if (place[0] == TYPE_SECTION_FOOTER) {
            onBindSectionFooterViewHolder((F) holder, place[1]);
        } else {
            onBindItemViewHolder((VH) holder, place[1], place[2]);
        }
    }
}
