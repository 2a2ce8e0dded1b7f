/*
 * Lists cities and marks the one whose full name equals the name passed to setSelected. That city
 * is drawn bold in black_7; all other rows are drawn normal in black_3.
 */
package com.telderel.artizstudio.ui.adapter;

import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.model.entity.StoreInfoCityEntity;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class StoreInfoCityAdapter extends BaseQuickAdapter<StoreInfoCityEntity, BaseViewHolder> {

    /**
     * Full name of the selected city, compared by exact string equality with f_FullName.
     */
    private String cityName;

    public StoreInfoCityAdapter(int layoutResId, @Nullable List<StoreInfoCityEntity> data) {
        super(layoutResId, data);
    }

    /**
     * Rebinds every row so the previous choice loses its styling. A null or blank name leaves all
     * rows unselected.
     */
    public void setSelected(String cityName) {
        this.cityName = cityName;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreInfoCityEntity item) {

        TextView tvCity = helper.getView(R.id.tv_city);

        //根据item选中状态显示
        if (StringUtils.isNotBlank(cityName) && StringUtils.isNotBlank(item.f_FullName) && cityName.equals(item.f_FullName)) {
            tvCity.setTextColor(MyApplication.getContext().getResources().getColor(R.color.black_7));
            tvCity.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
        } else {
            // Each row that doesn't match is reset here, because a recycled view may still be bold
            // from a row that was selected earlier.
            tvCity.setTextColor(MyApplication.getContext().getResources().getColor(R.color.black_3));
            tvCity.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
        }

        tvCity.setText(item.f_FullName);

    }
}
