/*
 * Fills one order row per entity with the store, customer number, appointment and shooting dates
 * and the consumption name. It also styles a status button by the unpaid amount, and taps on that
 * button go to the adapter's child click listener.
 */
package com.telderel.artizstudio.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.utils.NumberUtils;
import com.telderel.artizstudio.model.entity.ArtizOrderEntity;

import java.util.List;

public class GalleryOrderAdapter extends BaseQuickAdapter<ArtizOrderEntity, BaseViewHolder> {
    private List<ArtizOrderEntity> dataList;

    public GalleryOrderAdapter(@LayoutRes int layoutResId, @Nullable List<ArtizOrderEntity> data) {
        super(layoutResId, data);
        this.dataList=data;
    }

    @Override
    protected void convert(BaseViewHolder helper, ArtizOrderEntity entity) {
        helper.setText(R.id.tv_store_name,entity.opCompanys);
        helper.setText(R.id.tv_no,entity.customerID);
        helper.setText(R.id.tv_subscribe_time,entity.targetDate);
        helper.setText(R.id.tv_shoot_time,entity.photodate);
        // When consumptionContent is null, tv_menu1 is not set in this bind.
        if(entity.consumptionContent!=null){
            helper.setText(R.id.tv_menu1,entity.consumptionContent.ConsumptionName);
        }
        TextView tv_status= helper.getView(R.id.tv_status);

        // Blue and enabled only for an unpaid amount above zero; "0" or a negative value gives the
        // gray, disabled style.
        if(NumberUtils.parseDouble(entity.getUnpaidAmount())>0){
            tv_status.setBackgroundResource(R.drawable.shape_corner_50_solide_blue);
            tv_status.setEnabled(true);
        }else{
            tv_status.setBackgroundResource(R.drawable.shape_corner_50_solide_gray4);
            tv_status.setEnabled(false);
        }


        helper.addOnClickListener(R.id.tv_status);
    }
}
