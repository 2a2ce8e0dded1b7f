/*
 * Binds a list of city name cells, three to a row by width, and highlights the cell whose position
 * matches curPosition. The owner moves the highlight with setCurPosition, which rebinds every row.
 * When the adapter is built with isHot, no icon is shown. Otherwise the cell at position 0 carries
 * the gps_city icon and the rest carry none.
 */
package com.telderel.artizstudio.ui.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.utils.ActivityUtils;
import com.telderel.artizstudio.common.utils.WidgetUtils;
import com.telderel.artizstudio.model.entity.CityEntity;

import java.util.List;

public class HotCityAdapter extends BaseQuickAdapter<CityEntity.City, BaseViewHolder> {

    private boolean isHot;
    /**
     * -1 means no cell is highlighted until setCurPosition is called, because no adapter position
     * equals -1.
     */
    private int curPosition = -1;

    public HotCityAdapter(int layoutResId, @Nullable List<CityEntity.City> data, boolean isHot) {
        super(layoutResId, data);
        this.isHot = isHot;
    }

    public void setCurPosition(int position) {
        curPosition = position;
        // A full refresh rebinds both the previously highlighted cell and the new one.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, CityEntity.City item) {
        TextView tvCity = helper.getView(R.id.tv_city);
        RelativeLayout rlRoot = helper.getView(R.id.rl_root);
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) rlRoot.getLayoutParams();
        // Three cells share the screen width minus 63dp of margins. For example, 1080px at 3x
        // density gives (1080 - 189) / 3 = 297px per cell.
        params.width = (ActivityUtils.getScreenWidth() - ActivityUtils.dip2px(MyApplication.getContext(), 63)) / 3;
        rlRoot.setLayoutParams(params);
        helper.setText(R.id.tv_city, item.F_FullName);
        // Every path sets the drawable, passing null where no icon is wanted, so a recycled cell
        // that once showed position 0's icon loses it.
        if (isHot)
            WidgetUtils.setDrawableWithPadding(null, ActivityUtils.dip2px(MyApplication.getContext(), 13),
                    (TextView) helper.getView(R.id.tv_city), 0, ActivityUtils.dip2px(MyApplication.getContext(), 3));
        else {
            if (helper.getPosition() == 0)
                WidgetUtils.setDrawableWithPadding(MyApplication.getContext().getResources().getDrawable(R.drawable.gps_city),
                        ActivityUtils.dip2px(MyApplication.getContext(), 13), (TextView) helper.getView(R.id.tv_city), 0, ActivityUtils.dip2px(MyApplication.getContext(), 3));
            else
                WidgetUtils.setDrawableWithPadding(null, ActivityUtils.dip2px(MyApplication.getContext(), 13),
                        (TextView) helper.getView(R.id.tv_city), 0, ActivityUtils.dip2px(MyApplication.getContext(), 3));
        }
        // Both branches set the text colour and the background, so a recycled cell does not keep a
        // stale highlight.
        if (helper.getPosition() == curPosition) {
            tvCity.setTextColor(MyApplication.getContext().getResources().getColor(R.color.blue3));
            rlRoot.setBackground(MyApplication.getContext().getResources().getDrawable(R.drawable.shape_stroke_blue_solide_white));
        } else {
            tvCity.setTextColor(MyApplication.getContext().getResources().getColor(R.color.gray_6));
            rlRoot.setBackgroundColor(MyApplication.getContext().getResources().getColor(R.color.white));
        }
    }
}
