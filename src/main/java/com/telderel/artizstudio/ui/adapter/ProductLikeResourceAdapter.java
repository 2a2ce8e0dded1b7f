/*
 * Drives a sectioned list in which each ResourceEntity is a section header and its goods are the
 * rows, with no footers. Row counts come from each entity's subs, which getItemCountForSection
 * fills on demand through reset(). Row binding reads the entity's products at the same index. A
 * default goods id preselects the matching row once, and taps on header and row views go to
 * optional listener callbacks with their section and row index. setResources and the listener
 * setters do not refresh the list, so callers notify after changing them.
 */
package com.telderel.artizstudio.ui.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.utils.GlideUtils;
import com.telderel.artizstudio.model.entity.GoodsEntity;
import com.telderel.artizstudio.model.entity.ResourceEntity;
import com.truizlop.sectionedrecyclerview.SectionedRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class ProductLikeResourceAdapter extends SectionedRecyclerViewAdapter<ProductLikeResourceAdapter.ResourceHeaderViewHolder,
        ProductLikeResourceAdapter.ResourceItemViewHolder, RecyclerView.ViewHolder> {

    /**
     * Starts empty, so the section count is zero before setResources is called.
     */
    private List<ResourceEntity> resources = new ArrayList<>();
    private LayoutInflater inflate;
    /**
     * Goods id to preselect on first bind; it becomes -1 once used.
     */
    private long defaultPid = -1;
    private OnHeaderChildViewClickListener headerChildViewClickListener;
    private OnItemChildViewClickListener itemChildViewClickListener;

    public ProductLikeResourceAdapter(Context context, long defaultPid) {
        this.inflate = LayoutInflater.from(context);
        this.defaultPid = defaultPid;
    }

    /**
     * Null is ignored and the previous list kept. A non-null list is stored by reference, so later
     * edits to it change what the adapter reports.
     */
    public void setResources(List<ResourceEntity> items) {
        if (items != null) {
            this.resources = items;
        }
    }

    public void setHeaderChildViewClickListener(OnHeaderChildViewClickListener listener) {
        headerChildViewClickListener = listener;
    }

    public void setItemChildViewClickListener(OnItemChildViewClickListener listener) {
        itemChildViewClickListener = listener;
    }

    public ResourceEntity getResource(int section) {
        return resources.get(section);
    }

    public long getDefaultPid() {
        return defaultPid;
    }

    public List<ResourceEntity> getResources() {
        return resources;
    }

    @Override
    public int getSectionCount() {
        return resources.size();
    }

    @Override
    public int getItemCountForSection(int section) {
        // Sections past the end of resources report zero rows instead of throwing.
        if (section < resources.size()) {
            ResourceEntity resourceEntity = resources.get(section);
            List<GoodsEntity> subs = resourceEntity.subs;
            // subs is built lazily: when it is missing but the entity has products, reset() is
            // asked to fill it, and the field is read again.
            if (subs == null && resourceEntity.productNum > 0 && resourceEntity.products != null) {
                resourceEntity.reset();
                subs = resourceEntity.subs;
            }
            // Rows are counted from subs, while onBindItemViewHolder indexes products, so each row
            // index must also be valid in products.
            if (subs != null) {
                return subs.size();
            }
        }
        return 0;
    }

    @Override
    protected boolean hasFooterInSection(int section) {
        return false;
    }

    @Override
    protected ResourceHeaderViewHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) {
        return new ResourceHeaderViewHolder(inflate.inflate(R.layout.header_section_resource, parent, false));
    }

    @Override
    protected RecyclerView.ViewHolder onCreateSectionFooterViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    protected ResourceItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new ResourceItemViewHolder(inflate.inflate(R.layout.item_resource_plan, parent, false));
    }

    @Override
    protected void onBindSectionHeaderViewHolder(ResourceHeaderViewHolder holder, final int sectionPosition) {
        final ResourceEntity resourceEntity = resources.get(sectionPosition);
        holder.bindView(resourceEntity);
        // The listener is checked at click time, so one set after binding still receives header
        // taps.
        holder.tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (headerChildViewClickListener != null) {
                    headerChildViewClickListener.onClick(v, resourceEntity, sectionPosition);
                }
            }
        });
        // The top divider is hidden only for the first section, so it appears only between
        // consecutive sections.
        holder.divideTop.setVisibility(sectionPosition == 0 ? View.GONE : View.VISIBLE);
        holder.tvMore.setVisibility(resourceEntity.hasMore() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onBindSectionFooterViewHolder(RecyclerView.ViewHolder holder, int sectionPosition) {

    }

    @Override
    protected void onBindItemViewHolder(ResourceItemViewHolder holder, final int sectionPosition, final int pos) {
        final GoodsEntity resourceItem = resources.get(sectionPosition).products.get(pos);
        // Marks the default goods as chosen the first time it is bound, then clears defaultPid so
        // a later deselection is not undone on rebind. For example, with defaultPid 42, the row
        // whose goodsId is 42 gets isChoice true and defaultPid becomes -1.
        if (defaultPid == resourceItem.goodsId && !resourceItem.isChoice) {
            resourceItem.isChoice = true;
            defaultPid = -1;
        }
        holder.bindView(resourceItem);
        // Row listeners are attached only when a listener exists at bind time. The picture and the
        // whole row report the same callback, told apart by the view argument.
        if (itemChildViewClickListener != null) {
            holder.ivPicture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemChildViewClickListener.onClick(v, resourceItem, sectionPosition, pos);
                }
            });
            holder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemChildViewClickListener.onClick(v, resourceItem, sectionPosition, pos);
                }
            });
        }
    }

    /**
     * 必须创建ViewHolder的时候才调用findViewById()，可使用ButterKnife注解框架
     */
    public class ResourceHeaderViewHolder extends RecyclerView.ViewHolder {

        /**
         * Nullable because the generated binder looks each view up optionally.
         */
        @Nullable
        @Bind(R.id.tv_group_title)
        TextView tvTitle;

        @Nullable
        @Bind(R.id.tv_group_more)
        TextView tvMore;

        @Nullable
        @Bind(R.id.divide_top)
        View divideTop;

        public ResourceHeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindView(ResourceEntity item) {
            tvTitle.setText(item.typeName);
            // The arrow points up when the section is open and down when it is closed.
            int drawableId = item.isOpen ? R.drawable.arrow_up : R.drawable.arrow_down;
            tvMore.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableId, 0);
        }
    }

    public class ResourceItemViewHolder extends RecyclerView.ViewHolder {

        @Nullable
        @Bind(R.id.iv_picture)
        ImageView ivPicture;

        @Nullable
        @Bind(R.id.iv_choice_flag)
        ImageView ivChoiceFlag;

        @Nullable
        @Bind(R.id.tv_title)
        TextView tvTitle;

        @Nullable
        @Bind(R.id.tv_price)
        TextView tvPrice;

        @Nullable
        @Bind(R.id.root_resource)
        View rootView;

        public ResourceItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Sets the title, whole-yuan price, cover and choice mark; %.0f rounds, so 88.5 shows as
         * ¥89元.
         */
        public void bindView(final GoodsEntity entity) {
            tvTitle.setText(entity.name);
            tvPrice.setText(String.format("¥%.0f元", entity.price));
            if (StringUtils.isNotBlank(entity.coverPicture)) {
                GlideUtils.loadRoundImg(entity.coverPicture, ivPicture, 3, 3);
            } else {
                // Clearing first cancels any Glide load still pending for a recycled view, so that
                // load cannot replace the placeholder.
                Glide.with(ivPicture.getContext()).clear(ivPicture);
                ivPicture.setImageResource(R.drawable.place_normal_square);
            }
            int drawableRes = entity.isChoice ? R.drawable.check_selected : R.drawable.check_normal;
            ivChoiceFlag.setImageResource(drawableRes);
        }
    }

    public interface OnHeaderChildViewClickListener {
        void onClick(View view, ResourceEntity item, int section);
    }

    public interface OnItemChildViewClickListener {
        /**
         * Implementations receive the section index and the row's index within that section in the
         * last two arguments.
         */
        void onClick(View view, GoodsEntity item, int sectionOfPos, int absPos);
    }
}
