/*
 * Lists categories with an icon and a title, and shows the underline view only on the row whose
 * adapter position equals the public position field. Callers change the selection through
 * setPosition; rows change only when they are bound again.
 */
package com.telderel.artizstudio.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.utils.GlideUtils;
import com.telderel.artizstudio.model.entity.CategoryEntity;

import java.util.List;

public class CategoryAdapter extends BaseQuickAdapter<CategoryEntity, BaseViewHolder> {
    /**
     * The selected row index, starting at the first row.
     */
    public int position = 0;

    public CategoryAdapter(@LayoutRes int layoutResId, @Nullable List<CategoryEntity> data) {
        super(layoutResId, data);
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryEntity item) {
        ImageView iv = helper.getView(R.id.iv_category_icon);
        // A tag stores the last loaded icon URL, so a rebind with the same icon skips reloading; a
        // null icon leaves the previous image in place.
        if (item.icon != null && !item.icon.equals(iv.getTag(R.id.iv_category_icon))) {
            GlideUtils.loadRoundImg(item.icon, iv, 5, 4);
            iv.setTag(R.id.iv_category_icon, item.icon);
        }
        helper.setText(R.id.tv_category_title, item.title);
        View view = helper.getView(R.id.view_line);
        if (position == helper.getAdapterPosition()){
            view.setVisibility(View.VISIBLE);
        }else {
            view.setVisibility(View.INVISIBLE);
        }
    }
}
