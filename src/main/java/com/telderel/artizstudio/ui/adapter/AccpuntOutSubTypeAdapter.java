/*
 * Lists subtypes as text labels and colors the one at curPosition with red_3 and all others with
 * gray_1. setCurPosition stores the choice and rebinds every row; the initial -1 matches no
 * position, so nothing is highlighted until it is called.
 */
package com.telderel.artizstudio.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.model.entity.AccountOutTypeEntity;

import java.util.List;

public class AccpuntOutSubTypeAdapter extends BaseQuickAdapter<AccountOutTypeEntity, BaseViewHolder> {
    private int curPosition=-1;
    public AccpuntOutSubTypeAdapter( int layoutResId, @Nullable List<AccountOutTypeEntity> data) {
        super(layoutResId, data);
    }
    public void setCurPosition(int curPosition){
        this.curPosition=curPosition;
        notifyDataSetChanged();
    }
    @Override
    protected void convert(BaseViewHolder helper, AccountOutTypeEntity item) {
        TextView tv_sub_type = helper.getView(R.id.tv_sub_type);
        tv_sub_type.setText(item.tagName);
        if(curPosition==helper.getPosition()){
            tv_sub_type.setTextColor(MyApplication.getContext().getResources().getColor(R.color.red_3));
        }else{
            tv_sub_type.setTextColor(MyApplication.getContext().getResources().getColor(R.color.gray_1));
        }



    }
}
