/*
 * Lists product types in a popup and highlights the chosen row. setPosition stores the chosen row
 * and rebinds all rows. convert compares each row's position with it to pick the text colour and
 * show the check icon.
 */
package com.telderel.artizstudio.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.model.entity.ProductTypeEntity;

import java.util.List;

public class PopProductsTypeAdapter extends BaseQuickAdapter<ProductTypeEntity, BaseViewHolder> {
    /**
     * -1 matches no row, so nothing is highlighted until setPosition is called.
     */
    private int position=-1;

    public PopProductsTypeAdapter(@LayoutRes int layoutResId, @Nullable List<ProductTypeEntity> data) {
        super(layoutResId, data);
    }
    public void setPosition(int position) {
        this.position = position;
        notifyDataSetChanged();
    }
    @Override
    protected void convert(BaseViewHolder helper, ProductTypeEntity item) {
        TextView tv = helper.getView(R.id.tv_title);
        tv.setText(item.typeName);
        ImageView ivChoose = helper.getView(R.id.iv_choose);
        ivChoose.setImageResource(R.drawable.icon_check);
        if (helper.getPosition() == position) {
            tv.setTextColor(MyApplication.getContext().getResources().getColor(R.color.price));
            ivChoose.setVisibility(View.VISIBLE);
        } else {
            tv.setTextColor(MyApplication.getContext().getResources().getColor(R.color.black_3));
            // INVISIBLE rather than GONE keeps the icon's space, so titles stay aligned across
            // rows.
            ivChoose.setVisibility(View.INVISIBLE);
        }
    }
}
