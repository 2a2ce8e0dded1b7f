/*
 * Binds each wedding-place entry to a list row, showing its name, area, time and phone number,
 * with a divider that is hidden under the last row.
 */
package com.telderel.artizstudio.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.model.entity.WeddingPlaceEntity;

import java.util.List;

public class WeddingPlaceAdapter extends BaseQuickAdapter<WeddingPlaceEntity, BaseViewHolder> {

    /**
     * The list given at construction, kept so convert can compare a row's position with its size.
     */
    private List<WeddingPlaceEntity> data;

    public WeddingPlaceAdapter(int layoutResId, @Nullable List<WeddingPlaceEntity> data) {
        super(layoutResId, data);

        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, WeddingPlaceEntity item) {
        helper.setText(R.id.tv_name, item.name);
        helper.setText(R.id.tv_location, item.area);
        helper.setText(R.id.tv_time, item.time);
        helper.setText(R.id.tv_phone, item.tel);

        // Both branches are needed because row views are recycled. With five places only position
        // 4 hides its divider, and a reused holder gets it back.
        if (helper.getPosition() == data.size() - 1) {
            helper.setVisible(R.id.view_div, false);
        } else {
            helper.setVisible(R.id.view_div, true);
        }

        // Taps on the location icon and the phone number are reported through the adapter's
        // item-child click listener.
        helper.addOnClickListener(R.id.iv_location);
        helper.addOnClickListener(R.id.tv_phone);
    }
}
