/*
 * Lists store locations with name, address and consultation time. The store whose id matches the
 * one saved in preferences under selected_stored gets a check mark, and the divider is hidden
 * after the last row. Clicks on the location icon are registered so that the adapter's child-click
 * listener receives them.
 */
package com.telderel.artizstudio.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.utils.NumberUtils;
import com.telderel.artizstudio.common.utils.PrefserUtil;
import com.telderel.artizstudio.model.entity.StoreAddressEntity;

import java.util.List;

/***
 * 门店地址
 */
public class StoreAddressAdapter extends BaseQuickAdapter<StoreAddressEntity, BaseViewHolder> {

    private List<StoreAddressEntity> data;

    public StoreAddressAdapter(int layoutResId, @Nullable List<StoreAddressEntity> data) {
        super(layoutResId, data);
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreAddressEntity item) {
        helper.setText(R.id.tv_name, item.merchantShopName);
        helper.setText(R.id.tv_location, item.address);
        helper.setText(R.id.tv_time, item.consultationTime);
        ImageView iv_selected = helper.getView(R.id.iv_selected);

        // The saved value defaults to 0 when absent, and the entity's id string is parsed with
        // NumberUtils.parseInteger. A row is marked only when the two numbers are equal, for
        // example a saved 12 against id "12".
        if (PrefserUtil.get("selected_stored", Integer.class, 0).intValue() == NumberUtils.parseInteger(
                item.id)) {
            iv_selected.setVisibility(View.VISIBLE);
        } else {
            iv_selected.setVisibility(View.GONE);
        }

        // The divider is hidden on the last row only. For this to hold, data must be the same list
        // the base class displays.
        if (helper.getPosition() == data.size() - 1) {
            helper.setVisible(R.id.view_div, false);
        } else {
            helper.setVisible(R.id.view_div, true);
        }
        helper.addOnClickListener(R.id.iv_location);
    }
}
