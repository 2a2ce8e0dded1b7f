/*
 * Binds search result rows. Each row has a rounded cover, a title whose optional tag word is drawn
 * on a rounded colored background, and the remarks. The price shows the currency sign and the
 * amount in different sizes. A coupon line appears only for some results.
 */
package com.telderel.artizstudio.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.utils.ActivityUtils;
import com.telderel.artizstudio.common.utils.GlideUtils;
import com.telderel.artizstudio.common.utils.RoundBackgroundColorSpan;
import com.telderel.artizstudio.model.entity.SearchResultEntity;

import java.util.List;

import org.jsoup.helper.StringUtil;

/**
 * 搜索到的界面
 *
 */

public class SearchResultAdapter extends BaseQuickAdapter<SearchResultEntity, BaseViewHolder> {

    public SearchResultAdapter(@LayoutRes int layoutResId, @Nullable List<SearchResultEntity> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, SearchResultEntity item) {
        //头部显示的封面
        GlideUtils.loadRoundImg(item.coverPicture, (ImageView) helper.getView(R.id.iv_corver), 5, 3);
        /**
         * 名称
         */
        SpannableString spannableString;
        // With a tag word, the text is the word, a space and the name, and the background span
        // covers only the word. For example, word "Hot" and name "Rose" give "Hot Rose" with the
        // span on indices 0 to 3.
        if (!StringUtil.isBlank(item.word)) {
            spannableString = new SpannableString(item.word + " " + item.name);
            spannableString.setSpan(new RoundBackgroundColorSpan(MyApplication.getContext().getResources().getColor(R.color.yellow),
                    MyApplication.getContext().getResources().getColor(R.color.white), 2), 0, item.word.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spannableString = new SpannableString(item.name);
        }
        helper.setText(R.id.tv_title, spannableString);
        helper.setText(R.id.tv_attr, item.remarks);


        SpannableString spannableStringS;
        if (StringUtil.isBlank(item.company)) {
            // The unit, when present, follows a slash, e.g. minPrice "599" and company "table"
            // give "¥599/table".
            spannableStringS = new SpannableString("¥" + item.minPrice);
        } else {
            spannableStringS = new SpannableString("¥" + item.minPrice + "/" + item.company);
        }
        // The currency sign at index 0 is sized at dip2px(10) pixels and the amount from index 1
        // at dip2px(15). In "¥599/table" the larger span covers "599" (indices 1 to 4), and
        // "/table" keeps the view's own size. The end index uses the trimmed length, so minPrice
        // must be non-null.
        spannableStringS.setSpan(new AbsoluteSizeSpan(ActivityUtils.dip2px(MyApplication.getContext(), 10)), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringS.setSpan(new AbsoluteSizeSpan(ActivityUtils.dip2px(MyApplication.getContext(), 15)), 1, item.minPrice.trim().length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.tv_price, spannableStringS);

        helper.setText(R.id.tv_cheap, item.couponRemarks);

        LinearLayout linearLayout = helper.getView(R.id.ll_cheap);
        View lineView = helper.getView(R.id.view_line);
        // The coupon row and its divider are shown together, and only when productID is "0" and
        // couponRemarks is non-blank. The coupon text is set above whether or not the row is
        // shown.
        if (item.productID.equals("0") && !StringUtil.isBlank(item.couponRemarks)) {
            linearLayout.setVisibility(View.VISIBLE);
            lineView.setVisibility(View.VISIBLE);
        } else {
            linearLayout.setVisibility(View.GONE);
            lineView.setVisibility(View.GONE);
        }
    }
}
