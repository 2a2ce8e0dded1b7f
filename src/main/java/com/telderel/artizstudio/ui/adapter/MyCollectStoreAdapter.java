/*
 * Binds collected stores in a list backed by BaseItemDraggableAdapter, so rows can be dragged or
 * swiped once the host enables it. Each row shows a full-width cover, the store name, and a
 * minimum price followed by a unit suffix, tinted blue3.
 */
package com.telderel.artizstudio.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.utils.ActivityUtils;
import com.telderel.artizstudio.common.utils.GlideUtils;
import com.telderel.artizstudio.model.entity.MyCollectEntity;
import com.telderel.artizstudio.ui.widget.PriceTextView;

import java.util.List;

public class MyCollectStoreAdapter extends BaseItemDraggableAdapter<MyCollectEntity, BaseViewHolder> {
    public MyCollectStoreAdapter(int layoutResId, List<MyCollectEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCollectEntity item) {

        // Cover width is the screen width minus 30dp of margins, so a single column fills the row.
        // For example, 1080px minus 90px at density 3 gives 990px.
        GlideUtils.loadResizeImg((ImageView)helper.getView(R.id.iv_corver), item.shopPictrue, ActivityUtils.getScreenWidth() - ActivityUtils.dip2px(MyApplication.getContext(), 30));
        helper.setText(R.id.tv_title,item.storeName);
        PriceTextView priceTextView = helper.getView(R.id.tv_price);
        // The second argument appends a slash and company after the price, so a company value of
        // "night" appears as "/night".
        priceTextView.setContent(item.minPrice, "/" + item.company);
        priceTextView.setTextColor(MyApplication.getContext().getResources().getColor(R.color.blue3));
    }
}
