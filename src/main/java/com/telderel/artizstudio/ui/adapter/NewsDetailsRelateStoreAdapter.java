/*
 * Lists the stores and products linked to a post in one list, choosing the row layout by item
 * type: type 0 uses the store layout and type 1 the product layout. Each type fills its own
 * fields. Then every row sets a bottom divider that is hidden only on the last item. The adapter
 * keeps a reference to the list it was given so it can tell which position is last.
 */
package com.telderel.artizstudio.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.utils.GlideUtils;
import com.telderel.artizstudio.model.entity.NoteDetailsEntity;

import java.util.List;

import org.jsoup.helper.StringUtil;

public class NewsDetailsRelateStoreAdapter extends BaseMultiItemQuickAdapter<NoteDetailsEntity.MerchantShopsOrProducts, BaseViewHolder> {
    private List<NoteDetailsEntity.MerchantShopsOrProducts> dataList;

    public NewsDetailsRelateStoreAdapter(List<NoteDetailsEntity.MerchantShopsOrProducts> data) {
        super(data);
        // The switch in convert relies on these two type values. An item of any other type is
        // bound by neither case and only gets the divider step.
        addItemType(0, R.layout.item_news_details_relate_store);
        addItemType(1, R.layout.item_news_details_relate_product);
        dataList = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, NoteDetailsEntity.MerchantShopsOrProducts item) {
        switch (helper.getItemViewType()) {
            case 0:
                GlideUtils.loadRoundImg(item.coverPicture, (ImageView) helper.getView(R.id.iv_corver), 5, 5);
                helper.setText(R.id.tv_title, item.storeName);
                helper.setText(R.id.tv_attr, item.remarks);
                LinearLayout ll_present = helper.getView(R.id.ll_present);
                helper.setText(R.id.present, item.popularWord);
                // A blank popularWord makes the tag INVISIBLE rather than GONE, so its space is
                // kept and rows stay aligned.
                if(StringUtil.isBlank(item.popularWord)){
                    ll_present.setVisibility(View.INVISIBLE);
                }else{
                    ll_present.setVisibility(View.VISIBLE);
                }
                break;
            case 1:
                GlideUtils.loadRoundImg(item.coverPicture, (ImageView) helper.getView(R.id.iv_corver), 5, 5);
                helper.setText(R.id.tv_title, item.name);
                helper.setText(R.id.tv_attr, item.remarks);
                // productTypeCode must be non-null, since equals is called on it. The code
                // "yanhuiting" gets a longer price suffix; every other product shows the price
                // with only the unit.
                if(item.productTypeCode.equals("yanhuiting")){
                    helper.setText(R.id.tv_price, "¥" + item.price + "元/桌起");
                }else{
                    helper.setText(R.id.tv_price, "¥" + item.price + "元");
                }
                break;
        }

        // view_div is looked up after the switch, so both row layouts must contain it.
        View view_div = helper.getView(R.id.view_div);
        // Comparing against the last index of dataList hides the divider on the final row only.
        // With 4 items, position 3 gets INVISIBLE and positions 0 to 2 stay VISIBLE.
        if (dataList.size() - 1 == helper.getPosition()) {
            view_div.setVisibility(View.INVISIBLE);
        } else {
            view_div.setVisibility(View.VISIBLE);
        }
    }
}
