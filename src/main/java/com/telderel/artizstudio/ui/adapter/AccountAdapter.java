/*
 * Binds a list of account entries into two row layouts, one for item type 0 and one for item type
 * 1, chosen by each entry's item type. Both row types show a group header with the entry's
 * parentName only when it differs from the entry listed before it, so consecutive entries sharing
 * a parentName appear under one heading. Type 1 rows also fill a nested horizontal RecyclerView
 * with the entry's attachments through AccountOutAdapter. The dataList field refers to the same
 * list passed to the base adapter and is used to look up the previous entry by position.
 */
package com.telderel.artizstudio.ui.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.utils.FormatUtils;
import com.telderel.artizstudio.common.utils.RecyclerviewUtils;
import com.telderel.artizstudio.model.entity.AccountInfoEntity;

import java.util.List;

public class AccountAdapter extends BaseMultiItemQuickAdapter<AccountInfoEntity.OutlayEntity, BaseViewHolder> {

    /**
     * The same list the base adapter renders; convert reads neighbouring entries from it by
     * position.
     */
    private List<AccountInfoEntity.OutlayEntity> dataList;

    public AccountAdapter(List<AccountInfoEntity.OutlayEntity> dataList) {
        super(dataList);
        // Maps item type 0 to the item_account_in layout and type 1 to item_account_out; an entry
        // whose item type is neither has no layout registered here.
        addItemType(0, R.layout.item_account_in);
        addItemType(1, R.layout.item_account_out);
        this.dataList = dataList;
    }

    @Override
    protected void convert(BaseViewHolder helper, AccountInfoEntity.OutlayEntity item) {
        switch (helper.getItemViewType()) {
            case 0:
                TextView tvHead = helper.getView(R.id.tv_head);
                tvHead.setText(item.parentName);
                // Position 1 is treated as the first entry, so its header is always shown; adapter
                // position p is read as dataList index p - 1.
                if (helper.getPosition() == 1) {
                    tvHead.setVisibility(View.VISIBLE);
                } else {
                    // Compares with the entry one row above, at dataList index position - 2; for
                    // example, position 3 reads index 1, and matching parentNames hide this
                    // header.
                    if (item.parentName.equals(dataList.get(helper.getPosition() - 2).parentName)) {//如果上一个相同
                        tvHead.setVisibility(View.GONE);//前面的显示
                    } else {
                        tvHead.setVisibility(View.VISIBLE);
                    }
                }
                helper.setText(R.id.tv_name, item.Name);
                helper.setText(R.id.tv_time, item.CreateTime);
                helper.setText(R.id.tv_price, "¥ " + FormatUtils.get2Decimal(item.Amount));
                helper.setText(R.id.tv_content, item.Content);
                View view=helper.getView(R.id.view_div);
                if(helper.getPosition()==dataList.size()-2){
                    view.setVisibility(View.VISIBLE);
                }else{
                    view.setVisibility(View.VISIBLE);
                }
                break;
            case 1:
                // Same header rule as type 0 rows: shown at position 1, otherwise shown only when
                // parentName differs from the entry at position - 2.
                TextView tvHead1 = helper.getView(R.id.tv_head);
                tvHead1.setText(item.parentName);
                if (helper.getPosition() == 1) {
                    tvHead1.setVisibility(View.VISIBLE);
                } else {
                    if (item.parentName.equals(dataList.get(helper.getPosition() - 2).parentName)) {//如果上一个相同
                        tvHead1.setVisibility(View.GONE);//前面的显示
                    } else {
                        tvHead1.setVisibility(View.VISIBLE);
                    }
                }

                helper.setText(R.id.tv_title, item.TagName);
                helper.setText(R.id.tv_price, "¥ " + FormatUtils.get2Decimal(item.Amount));
                helper.setText(R.id.tv_time, item.Time);
                helper.setText(R.id.tv_content, item.Remarks);
                // Each bind builds a new AccountOutAdapter over this entry's AttachList and a
                // horizontal LinearLayoutManager, so a recycled row never keeps the previous
                // entry's images.
                RecyclerView rv = helper.getView(R.id.rv);
                RecyclerviewUtils.setCustomLayoutManager(rv, new AccountOutAdapter(R.layout.item_account_out_pic, item.AttachList), new LinearLayoutManager(MyApplication.getContext(), LinearLayoutManager.HORIZONTAL, false));
                break;
            default:
                break;
        }
    }

}
