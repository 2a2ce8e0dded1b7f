/*
 * Binds a list of topic categories, each with a rounded icon and a name, and shows an underline
 * view only on the row at curPosition. The owner moves the underline with setCurPosition, which
 * rebinds every row. The last row's spacer is 15dp wide instead of 6dp, giving extra space after
 * the final item. Item ids are the positions themselves.
 */
package com.telderel.artizstudio.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.utils.ActivityUtils;
import com.telderel.artizstudio.common.utils.GlideUtils;
import com.telderel.artizstudio.model.entity.IssueTypeEntity;

import java.util.List;

public class IssueTypeAdapter extends BaseQuickAdapter<IssueTypeEntity, BaseViewHolder> {

    private List<IssueTypeEntity> data;
    /**
     * Starts at 0, so the first row is underlined before any selection is made.
     */
    private int curPosition;

    public IssueTypeAdapter(int layoutResId, @Nullable List<IssueTypeEntity> data) {
        super(layoutResId, data);
        this.data = data;
    }

    public void setCurPosition(int position) {
        curPosition = position;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, IssueTypeEntity item) {
        ImageView ivType = helper.getView(R.id.iv);
        GlideUtils.loadRoundImg(item.icon, ivType, 5, 5);
        helper.setText(R.id.tv_type, item.name);
        View view = helper.getView(R.id.view_bottom);
        View viewDiv = helper.getView(R.id.view_div);
        // Both branches set visibility, so recycled rows do not keep a stale underline.
        if (helper.getPosition() == curPosition)
            view.setVisibility(View.VISIBLE);
        else view.setVisibility(View.INVISIBLE);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewDiv.getLayoutParams();
        // The size comes from the list stored in the constructor, so this check depends on the
        // adapter still showing that list.
        if (helper.getPosition() == data.size() - 1)
            params.width = ActivityUtils.dip2px(MyApplication.getContext(), 15);
        else params.width = ActivityUtils.dip2px(MyApplication.getContext(), 6);
        // Both branches assign a width before the params are reapplied, so a reused row does not
        // keep the last row's wider spacer.
        viewDiv.setLayoutParams(params);
    }

    @Override
    public long getItemId(int position) {
        // Ids identify slots rather than categories, so they stay tied to the same category only
        // while the list order does not change.
        return position;
    }
}
