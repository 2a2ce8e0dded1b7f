/*
 * Binds store search rows into the fixed item_product_marriage layout. Each row has a rounded
 * cover, the store name, the remarks and the coupon text. A price view is given the minimum price
 * together with its unit.
 */
package com.telderel.artizstudio.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.utils.GlideUtils;
import com.telderel.artizstudio.model.entity.NewSearchStoreEntity;
import com.telderel.artizstudio.ui.widget.PriceTextView;

import java.util.List;

import org.jsoup.helper.StringUtil;

public class SearchStoreAdapter extends BaseQuickAdapter<NewSearchStoreEntity, BaseViewHolder> {

    public SearchStoreAdapter(@Nullable List<NewSearchStoreEntity> data) {
        // The layout is fixed here, so callers pass only the data list.
        super(R.layout.item_product_marriage, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewSearchStoreEntity item) {

        //头部显示的封面
        GlideUtils.loadRoundImg(item.coverPicture, (ImageView) helper.getView(R.id.iv_cover), 5, 3);
        //标题
        helper.setText(R.id.tv_title, item.storeName);
        //副标题
        helper.setText(R.id.tv_sub_title, item.remarks);
        //优惠
        helper.setText(R.id.tv_coupon, item.couponRemarks);
        //价格
        PriceTextView ptv = helper.getView(R.id.tv_price);
        // The price and the unit are passed as they are; how they are shown is up to
        // PriceTextView.
        ptv.setContent(item.minPrice, item.company);
        // Blank, null or whitespace-only coupon text hides both the coupon flag and the text.
        // Otherwise both are shown, which also resets reused rows.
        if (StringUtil.isBlank(item.couponRemarks)) {
            helper.setVisible(R.id.tv_coupon_flag, false);
            helper.setVisible(R.id.tv_coupon, false);
        } else {
            helper.setVisible(R.id.tv_coupon_flag, true);
            helper.setVisible(R.id.tv_coupon, true);
        }
    }
}
