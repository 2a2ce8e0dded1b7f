/*
 * Shows a store card with a picture, brand, subheading, opening hours, address and phone. The
 * phone and map views are registered so that the adapter's child-click listener receives their
 * clicks.
 */
package com.telderel.artizstudio.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.utils.GlideUtils;
import com.telderel.artizstudio.model.entity.StoreInfoEntity;

import java.util.List;

/***
 * 门店信息
 */
public class StoreInfoAdapter extends BaseQuickAdapter<StoreInfoEntity, BaseViewHolder> {

    public StoreInfoAdapter(int layoutResId, @Nullable List<StoreInfoEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreInfoEntity item) {
        ImageView iv = helper.getView(R.id.iv);
        GlideUtils.loadImg(item.shopPictrue,iv,5);
        helper.setText(R.id.tv_brand,item.brand);
        helper.setText(R.id.tv_store,item.subheading);
        // The opening hours share one text view with a fixed leading label.
        helper.setText(R.id.tv_time,"营业时间:"+item.businessHours);
        helper.setText(R.id.tv_address,item.address);
        helper.setText(R.id.tv_phone,item.mobile);

        // Only views registered here raise child-click events. The owner of the adapter sets the
        // handler and tells these two views apart by their ids.
        helper.addOnClickListener(R.id.tv_phone);
        helper.addOnClickListener(R.id.tv_map);
    }
}
