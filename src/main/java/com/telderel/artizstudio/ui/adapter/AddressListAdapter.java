/*
 * Binds address rows showing name, phone and address, with a badge for the default address and a
 * divider between rows. Clicks on the edit icon go to the adapter's child-click listener, and the
 * list field refers to the same list the base adapter renders, used to find the last row.
 */
package com.telderel.artizstudio.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.utils.RoundBackgroundColorSpan;
import com.telderel.artizstudio.model.entity.AddressListEntity;

import java.util.List;

public class AddressListAdapter extends BaseQuickAdapter<AddressListEntity, BaseViewHolder> {
    private List<AddressListEntity> list;
    public AddressListAdapter(@LayoutRes int layoutResId, @Nullable List<AddressListEntity> data) {
        super(layoutResId, data);
        list=data;
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressListEntity item) {
        helper.setText(R.id.tv_name,item.name);
        helper.setText(R.id.tv_phone,item.mobile);
        SpannableString spanText;
        if (item.isDefault) {
            // The default address is prefixed with the two-character badge "默认" and two spaces;
            // both spans cover characters 0 to 2, exactly the badge.
            spanText=new SpannableString("默认"+"  "+item.address);
            spanText.setSpan(new RoundBackgroundColorSpan(
                    MyApplication.getContext().getResources().getColor(R.color.price),MyApplication.getContext().getResources().getColor(R.color.white),2),0,2 , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The badge text is drawn at 10dp, since the second argument marks the size as
            // density-independent.
            spanText.setSpan(new AbsoluteSizeSpan(10, true), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }else{
            spanText=new SpannableString(item.address);
        }
        helper.setText(R.id.tv_address,spanText);
        // The last row hides its divider and every other row shows it, so with 3 addresses only
        // position 2 has none.
        if(helper.getAdapterPosition()==list.size()-1){
            helper.setVisible(R.id.div_view,false);
        }else{
            helper.setVisible(R.id.div_view,true);
        }
        helper.addOnClickListener(R.id.iv_edit);
    }
}
