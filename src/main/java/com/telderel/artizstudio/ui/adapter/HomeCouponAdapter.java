/*
 * Binds each coupon to a card whose title background, action button and colors reflect one of
 * three states: already received, free to receive, or received by spending points. The name,
 * amount, minimum order and validity dates are filled in for every state. Taps on the action
 * button and on the give-to-friends button are reported to the child click listener.
 */
package com.telderel.artizstudio.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.utils.GlideUtils;
import com.telderel.artizstudio.common.utils.date.DateUtil;
import com.telderel.artizstudio.model.entity.HomeCouponListEntity;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class HomeCouponAdapter extends BaseQuickAdapter<HomeCouponListEntity, BaseViewHolder> {

    public HomeCouponAdapter(int layoutResId, @Nullable List<HomeCouponListEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeCouponListEntity entity) {
        TextView tv_give_friends = helper.getView(R.id.tv_give_friends);
        RelativeLayout rl_title = helper.getView(R.id.rl_title);
        TextView tv_get = helper.getView(R.id.tv_get);
        TextView tv_limit = helper.getView(R.id.tv_limit);
        TextView tv_symbol = helper.getView(R.id.tv_symbol);
        TextView tv_money = helper.getView(R.id.tv_money);
        ImageView view_circle = helper.getView(R.id.view_circle);

        GlideUtils.loadRoundImg(entity.coverPicture,view_circle,50,5);

        // A received coupon takes precedence over receiveType; its button offers use and its
        // amount turns gray.
        if (entity.isReceive) {//领取了
            rl_title.setBackgroundResource(R.drawable.bj_hui);
            tv_get.setText("去使用");
            tv_get.setBackgroundResource(R.drawable.shape_corner_50_stroke_price);
            tv_get.setTextColor(MyApplication.getContext().getResources().getColor(R.color.price));
            tv_limit.setTextColor(MyApplication.getContext().getResources().getColor(R.color.black_3));
            tv_symbol.setTextColor(MyApplication.getContext().getResources().getColor(R.color.gray_1));
            tv_money.setTextColor(MyApplication.getContext().getResources().getColor(R.color.gray_1));
            tv_give_friends.setVisibility(View.VISIBLE);
        } else {//未领取
            // receiveType 0 means free; any other value is treated as the points case.
            if(entity.receiveType==0){//免费领取
                rl_title.setBackgroundResource(R.drawable.bj_on);
                tv_get.setText("免费领取");
                tv_get.setBackgroundResource(R.drawable.shape_corner_50_solide_price);
                tv_get.setTextColor(MyApplication.getContext().getResources().getColor(R.color.white));
                tv_limit.setTextColor(MyApplication.getContext().getResources().getColor(R.color.gray_1));
                tv_symbol.setTextColor(MyApplication.getContext().getResources().getColor(R.color.price));
                tv_money.setTextColor(MyApplication.getContext().getResources().getColor(R.color.price));
                tv_give_friends.setVisibility(View.VISIBLE);
            }else{//积分领取
                rl_title.setBackgroundResource(R.drawable.bj_on);
                // Below 10000 the points are shown whole, e.g. 800 gives "800积分"; from 10000 up
                // they are shown in units of ten thousand with one decimal, e.g. 25000 gives
                // "2.5万积分".
                if(entity.integral<10000){
                    tv_get.setText(entity.integral+"积分");
                }else{
                    tv_get.setText(String.format("%.1f",entity.integral/10000.0)+"万积分");
                }

                tv_get.setBackgroundResource(R.drawable.shape_corner_50_solide_price);
                tv_get.setTextColor(MyApplication.getContext().getResources().getColor(R.color.white));
                tv_limit.setTextColor(MyApplication.getContext().getResources().getColor(R.color.gray_1));
                tv_symbol.setTextColor(MyApplication.getContext().getResources().getColor(R.color.price));
                tv_money.setTextColor(MyApplication.getContext().getResources().getColor(R.color.price));
                // Only the points case hides the give-to-friends button; it stays visible for
                // received and free coupons.
                tv_give_friends.setVisibility(View.GONE);
            }

        }

        helper.setText(R.id.tv_title, entity.name);
        // The color changes above only style tv_money; this line supplies its text.
        helper.setText(R.id.tv_money, entity.money);
        // For example, an orderAmountLower of 100 shows "订单满100元可用".
        helper.setText(R.id.tv_limit, "订单满" + entity.orderAmountLower + "元可用");

        // The range is shown only when both dates are non-blank. Otherwise tv_date is cleared.
        if (StringUtils.isNotBlank(entity.useStarttime) && StringUtils.isNotBlank(entity.useEndtime)) {
            // Each date is reformatted to "yyyy.MM.dd" by DateUtil, and the two are joined with "
            // - ".
            helper.setText(R.id.tv_date, DateUtil.StringToString(entity.useStarttime, "yyyy.MM.dd") + " - " + DateUtil.StringToString(entity.useEndtime, "yyyy.MM.dd"));
        } else {
            helper.setText(R.id.tv_date, "");
        }
        // A GONE tv_give_friends cannot be tapped, so points coupons report only tv_get.
        helper.addOnClickListener(R.id.tv_get);
        helper.addOnClickListener(R.id.tv_give_friends);
    }
}
