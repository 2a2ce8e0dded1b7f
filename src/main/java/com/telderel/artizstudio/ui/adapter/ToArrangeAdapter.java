/*
 * Binds each guest's name and head count into a PersonControl widget. It registers the widget's
 * image, add and minus views as child-click targets, so the list's owner handles those taps
 * through the adapter's item-child click listener.
 */
package com.telderel.artizstudio.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.model.entity.SeatEntity;
import com.telderel.artizstudio.ui.widget.PersonControl;

import java.util.List;

public class ToArrangeAdapter extends BaseQuickAdapter<SeatEntity.MarryGuests, BaseViewHolder> {
    public ToArrangeAdapter(int layoutResId, @Nullable List<SeatEntity.MarryGuests> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SeatEntity.MarryGuests item) {
        PersonControl pcControl = helper.getView(R.id.person_control);
        pcControl.setName(item.Name);
        pcControl.setCountNumber(item.Number);
        helper.addOnClickListener(pcControl.getImgId());
        helper.addOnClickListener(pcControl.getAddId());
        helper.addOnClickListener(pcControl.getMinusId());
    }
}
