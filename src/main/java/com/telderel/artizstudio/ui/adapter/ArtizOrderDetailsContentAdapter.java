/*
 * Shows each consumption item of an order as a row with its name and a count taken from Amount.
 */
package com.telderel.artizstudio.ui.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.model.entity.ArtizOrderEntity;

import java.util.List;

public class ArtizOrderDetailsContentAdapter extends BaseQuickAdapter<ArtizOrderEntity.ConsumptionContent, BaseViewHolder> {
    /**
     * The context parameter is accepted but not kept.
     */
    public ArtizOrderDetailsContentAdapter(Context context, @Nullable List<ArtizOrderEntity.ConsumptionContent> data) {
        super(R.layout.item_artiz_order_details_content, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ArtizOrderEntity.ConsumptionContent item) {
        helper.setText(R.id.tv_name, item.ConsumptionName);
        // An Amount of 3 shows as "X3".
        helper.setText(R.id.tv_count, "X" + item.Amount);
    }
}
