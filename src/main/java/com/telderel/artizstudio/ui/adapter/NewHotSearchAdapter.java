/*
 * Shows each hot search term as a single text row with a hash sign in front, so a name of "sofa"
 * is displayed as "#sofa".
 */
package com.telderel.artizstudio.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.model.entity.NewHotSearchEntity;

import java.util.List;

public class NewHotSearchAdapter extends BaseQuickAdapter<NewHotSearchEntity, BaseViewHolder> {
    public NewHotSearchAdapter(int layoutResId, @Nullable List<NewHotSearchEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewHotSearchEntity item) {
        helper.setText(R.id.tv, "#" + item.name);
    }
}
