/*
 * Binds goods rows for a single-choice order list: an optional label, the title, a whole-number
 * price and a rounded cover. A check mark is set only on the row whose adapter position equals the
 * stored selection. Which view reports child clicks depends on the item's display type.
 */
package com.telderel.artizstudio.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.utils.GlideUtils;
import com.telderel.artizstudio.model.entity.GoodsEntity;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class QuickPlaceOrderAdapter extends BaseQuickAdapter<GoodsEntity, BaseViewHolder> {

    /**
     * Selected adapter position. The value -1 matches no row, so nothing is checked. Changing it
     * redraws nothing, so check marks change only when rows are bound again.
     */
    private int position = -1;

    public QuickPlaceOrderAdapter(@LayoutRes int layoutResId, @Nullable List<GoodsEntity> data) {
        super(layoutResId, data);
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsEntity item) {
        String label = item.popularWord;
        TextView tvLabel = helper.getView(R.id.tv_label);
        // Null, empty or whitespace-only words hide the label entirely.
        if (StringUtils.isNotBlank(label)) {
            tvLabel.setVisibility(View.VISIBLE);
            tvLabel.setText(label);
        } else {
            tvLabel.setVisibility(View.GONE);
        }
        helper.setText(R.id.tv_title, item.name);
        // "%.0f" rounds half up to a whole number, e.g. a price of 1299.5 shows "¥1300".
        helper.setText(R.id.tv_price, String.format("¥%.0f", item.price));
        ImageView ivPicture = helper.getView(R.id.iv_picture);
        GlideUtils.loadRoundImg(item.coverPicture, ivPicture, 3, 3);
        if (position == helper.getAdapterPosition()) {
            helper.setImageResource(R.id.iv_choice_flag, R.drawable.check_selected);
        } else {
            helper.setImageResource(R.id.iv_choice_flag, R.drawable.check_normal);
        }
        // displayType must be non-null. "Menu" items report clicks on the title and all others on
        // the picture, through the adapter's child-click listener.
        if (item.displayType.trim().equals("Menu")) {
            helper.addOnClickListener(R.id.tv_title);
        } else {
            helper.addOnClickListener(R.id.iv_picture);
        }
    }
}
