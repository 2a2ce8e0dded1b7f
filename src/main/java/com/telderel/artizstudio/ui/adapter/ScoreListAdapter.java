/*
 * Binds one points-history row: the title, a signed amount and the time text.
 */
package com.telderel.artizstudio.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.model.entity.ScoreDetailEntity;

import java.util.List;

public class ScoreListAdapter extends BaseQuickAdapter<ScoreDetailEntity, BaseViewHolder> {

    public ScoreListAdapter(@LayoutRes int layoutResId, @Nullable List<ScoreDetailEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScoreDetailEntity item) {
        helper.setText(R.id.tv_store_title, item.title);
        // integraAction picks only the sign, and earlyEnd is shown unchanged after it, e.g. 20
        // becomes "+20" when true and "-20" when false.
        if (item.integraAction) {
            helper.setText(R.id.tv_store_point, "+" + item.earlyEnd);
        } else {
            helper.setText(R.id.tv_store_point, "-" + item.earlyEnd);
        }
        helper.setText(R.id.tv_store_date_time, item.timeCollect);
    }
}
