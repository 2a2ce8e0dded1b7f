/*
 * Fills one row per dress record with two parallel sets of twelve fields: the unprefixed fields
 * and the m-prefixed ones. Each set holds a person, time, state and remark for three steps. A
 * spacer view is shown only beneath the last row. The constructor keeps its own reference to the
 * list so that convert can compare a row's position with the list size.
 */
package com.telderel.artizstudio.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.model.entity.LFCustomerDressFCEntity;

import java.util.List;

public class ServiceProcessDressAdapter extends BaseQuickAdapter<LFCustomerDressFCEntity, BaseViewHolder> {


    /**
     * This is the same list handed to the superclass, and only its size is read here, to find the
     * last row. It must be non-null by the time rows are bound. If the base class is later given a
     * different list, this field still points at the original one.
     */
    private List<LFCustomerDressFCEntity> data;

    public ServiceProcessDressAdapter(int layoutResId, @Nullable List<LFCustomerDressFCEntity> data) {
        super(layoutResId, data);
        this.data = data;
    }


    @Override
    protected void convert(BaseViewHolder helper, LFCustomerDressFCEntity item) {
        // The first twelve calls fill the unprefixed group and the next twelve fill the m-prefixed
        // group, each group in the same person, time, state, remark order for three steps.
        helper.setText(R.id.tv_zj, item.packAllMan);
        helper.setText(R.id.tv_zj_time, item.packAllTime);
        helper.setText(R.id.tv_zj_state, item.packAllState);
        helper.setText(R.id.tv_remark, item.packAllRemark);
        helper.setText(R.id.tv_get_person, item.getMan);
        helper.setText(R.id.tv_zj_time2, item.getTime);
        helper.setText(R.id.tv_qj_state, item.getState);
        helper.setText(R.id.tv_remark2, item.getRemark);
        helper.setText(R.id.tv_receive_person, item.backMan);
        helper.setText(R.id.tv_receive_time, item.backTime);
        helper.setText(R.id.tv_receive_state, item.backState);
        helper.setText(R.id.tv_remark3, item.backRemark);
        helper.setText(R.id.tv_zj2, item.mPackAllMan);
        helper.setText(R.id.tv_zj_time3, item.mPackAllTime);
        helper.setText(R.id.tv_zj_state2, item.mPackAllState);
        helper.setText(R.id.tv_remark4, item.mPackAllRemark);
        helper.setText(R.id.tv_get_person2, item.mGetMan);
        helper.setText(R.id.tv_zj_time4, item.mGetTime);
        helper.setText(R.id.tv_qj_state2, item.mGetState);
        helper.setText(R.id.tv_remark5, item.mGetRemark);
        helper.setText(R.id.tv_receive_person2, item.mBackMan);
        helper.setText(R.id.tv_receive_time2, item.mBackTime);
        helper.setText(R.id.tv_receive_state2, item.mBackState);
        helper.setText(R.id.tv_remark6, item.mBackRemark);
        // The spacer shows only on the last row: with 3 records, position 2 shows it while
        // positions 0 and 1 hide it. Both branches set visibility because a recycled view keeps
        // the state of the row it last showed.
        View view = helper.getView(R.id.view_empty);
        if (helper.getPosition() == data.size() - 1) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }

    }
}
