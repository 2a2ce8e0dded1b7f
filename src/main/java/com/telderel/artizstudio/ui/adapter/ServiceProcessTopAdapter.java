/*
 * Draws a row of process steps. The adapter's integer items give each step's status, while a
 * parallel list of icon sets and an array of titles supply the images and captions for the same
 * position. One position, chosen through setIndex, is drawn highlighted with its selected icon,
 * larger dark text and an 8dp margin. The other positions pick an icon by status and use smaller
 * grey text with a 5dp margin. All three collections are indexed by row position, so topList and
 * titles must be at least as long as the item list.
 */
package com.telderel.artizstudio.ui.adapter;

import android.support.annotation.Nullable;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.utils.ActivityUtils;
import com.telderel.artizstudio.model.entity.ServiceProcessTopEntity;

import java.util.List;

public class ServiceProcessTopAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    private List<ServiceProcessTopEntity> topList;
    private String[] titles;
    /**
     * This is the position drawn as selected. It starts at 0, so the first step is highlighted
     * until setIndex is called.
     */
    private int index = 0;

    public ServiceProcessTopAdapter(int layoutResId, @Nullable List<Integer> data, List<ServiceProcessTopEntity> topList,
                                    String[] titles) {
        super(layoutResId, data);
        this.topList = topList;
        this.titles = titles;
    }

    /**
     * Rebinds every row so that the previously highlighted step goes back to its status style and
     * the new one gets the selected style.
     */
    public void setIndex(int index) {
        this.index = index;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        ImageView iv = helper.getView(R.id.iv);
        TextView tv = helper.getView(R.id.tv);
        ImageView iv_arrow = helper.getView(R.id.iv_arrow);
        ServiceProcessTopEntity data = topList.get(helper.getPosition());

        // The selected position ignores its status value and always uses selectUrl.
        if (helper.getPosition() == index) {
            iv.setImageResource(data.selectUrl);
            tv.setTextColor(MyApplication.getContext().getResources().getColor(R.color.black_3));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            // Both branches reset the margin, text colour and text size because a recycled row
            // carries over the settings of whatever row it showed before.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tv.getLayoutParams();
            layoutParams.leftMargin = ActivityUtils.dip2px(MyApplication.getContext(), 8);
            tv.setLayoutParams(layoutParams);
        } else {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tv.getLayoutParams();
            layoutParams.leftMargin = ActivityUtils.dip2px(MyApplication.getContext(), 5);
            tv.setLayoutParams(layoutParams);

            tv.setTextColor(MyApplication.getContext().getResources().getColor(R.color.gray_14));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            // Status 0 uses unSelectUrl, 1 uses ingUrl, and any other value, such as 2, uses
            // completeUrl.
            if (item == 0) {
                iv.setImageResource(data.unSelectUrl);
            } else if (item == 1) {
                iv.setImageResource(data.ingUrl);
            } else {
                iv.setImageResource(data.completeUrl);
            }
        }
        tv.setText(titles[helper.getPosition()]);
        // The arrow after each step is hidden only at the last title; with 5 titles, only position
        // 4 has no arrow.
        if (helper.getPosition() == titles.length - 1) {
            iv_arrow.setVisibility(View.GONE);
        } else {
            iv_arrow.setVisibility(View.VISIBLE);
        }
    }
}
