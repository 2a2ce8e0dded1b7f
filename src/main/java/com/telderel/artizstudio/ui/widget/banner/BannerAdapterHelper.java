package com.telderel.artizstudio.ui.widget.banner;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.telderel.artizstudio.common.utils.ActivityUtils;

/**
 * Sizes the pages of a RecyclerView banner: each page is a card as wide as the list minus a 15dp
 * margin on both sides, so one page fills the list and the snap helper centres it.
 */
public class BannerAdapterHelper {

    private static final int PAGE_MARGIN_DP = 15;

    public void onCreateViewHolder(ViewGroup parent, View itemView) {
        int margin = ActivityUtils.dip2px(parent.getContext(), PAGE_MARGIN_DP);
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        // Before the list is laid out its width is still 0; the screen width stands in for it.
        int width = parent.getWidth() > 0 ? parent.getWidth() : ActivityUtils.getScreenWidth();
        lp.width = width - 2 * margin;
        itemView.setLayoutParams(lp);
    }

    /**
     * Every page gets the same margins, whatever its position among itemCount pages; they are set
     * on each bind since a recycled view may come back with others.
     */
    public void onBindViewHolder(View itemView, int position, int itemCount) {
        int margin = ActivityUtils.dip2px(itemView.getContext(), PAGE_MARGIN_DP);
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        if (lp.leftMargin != margin || lp.rightMargin != margin) {
            lp.setMargins(margin, 0, margin, 0);
            itemView.setLayoutParams(lp);
        }
    }
}
