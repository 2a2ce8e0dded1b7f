/*
 * Binds each completed-step record to a list row, choosing a staff caption and a count caption
 * from the record's fCType and then filling in the staff name, amount and time. BaseQuickAdapter
 * owns the list and view recycling and calls convert once for each row it binds.
 */
package com.telderel.artizstudio.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.model.entity.CustomerFCModelsEntity;

import java.util.List;

public class ServiceProcessCompleteAdapter extends BaseQuickAdapter<CustomerFCModelsEntity, BaseViewHolder> {


    public ServiceProcessCompleteAdapter(int layoutResId, @Nullable List<CustomerFCModelsEntity> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, CustomerFCModelsEntity item) {
        // fCType is compared as a string. The values "1" to "4" each select their own caption
        // pair, and any other value falls through to the last pair. Both captions are written in
        // every branch, so a recycled row never keeps the captions of an earlier type.
        if(item.fCType.equals("1")){
            helper.setText(R.id.tv_zx_person_str,"初修人员");
            helper.setText(R.id.count,"初修数量");
        }else if(item.fCType.equals("2")){
            helper.setText(R.id.tv_zx_person_str,"精修人员");
            helper.setText(R.id.count,"精修数量");
        }else if(item.fCType.equals("3")){
            helper.setText(R.id.tv_zx_person_str,"调色人员");
            helper.setText(R.id.count,"调色数量");
        }else if(item.fCType.equals("4")){
            helper.setText(R.id.tv_zx_person_str,"设计人员");
            helper.setText(R.id.count,"设计数量");
        }else{
            helper.setText(R.id.tv_zx_person_str,"美编人员");
            helper.setText(R.id.count,"美编数量");
        }
        helper.setText(R.id.tv_zx_person,item.staffName);
        helper.setText(R.id.tv_zx_count,item.amount);
        helper.setText(R.id.tv_time,item.opTime);
    }

}
