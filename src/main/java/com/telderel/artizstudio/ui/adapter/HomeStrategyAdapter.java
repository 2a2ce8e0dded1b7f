/*
 * Binds a home feed that mixes three row layouts, chosen by each entity's item type. Types 0 and 2
 * show a wide cover at a 345:194 aspect, and type 1 shows a square cover plus an author avatar and
 * name. Types 0 and 1 show collect and like counts whose icons follow the entity's flags, and they
 * register those counts as child click targets, so the hosting screen handles taps through the
 * adapter's child-click listener. Type 2 rows pass their countdown view and the raw begin and end
 * time strings to the CountDownListener given at construction, which owns all timer behaviour.
 */
package com.telderel.artizstudio.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.utils.ActivityUtils;
import com.telderel.artizstudio.common.utils.GlideUtils;
import com.telderel.artizstudio.common.utils.LayoutParamsUtils;
import com.telderel.artizstudio.common.utils.WidgetUtils;
import com.telderel.artizstudio.model.HomeStrategyEntity;
import com.telderel.artizstudio.ui.widget.CountdownTextView;

import java.util.List;

public class HomeStrategyAdapter extends BaseMultiItemQuickAdapter<HomeStrategyEntity, BaseViewHolder> {

    /**
     * When this is null, type 2 rows skip the countdown call and the time view is left untouched
     * by this adapter.
     */
    public CountDownListener mCountDownListener;

    public HomeStrategyAdapter(List<HomeStrategyEntity> data, CountDownListener mCountDownListener) {
        super(data);
        this.mCountDownListener = mCountDownListener;
        // The codes 0, 1 and 2 registered here are the same codes the switch in convert dispatches
        // on; an entity reporting any other type has no branch there, so nothing in its row is
        // bound.
        addItemType(0, R.layout.item_home_edit);
        addItemType(1, R.layout.item_home_brand);
        addItemType(2, R.layout.item_home_act);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeStrategyEntity item) {
        // Each branch looks up view ids by type, so every id used in a branch must exist in the
        // layout registered for that type.
        switch (item.getItemType()) {
            case 0:
                ImageView ivImg = helper.getView(R.id.iv_img);
                // Width is the screen width minus 30dp of side margins, and height keeps the
                // 345:194 ratio. For example, a 1080px screen at 3x density gives 1080 - 90 =
                // 990px wide and 990 * 194 / 345 = 556px tall, because integer division drops the
                // fraction.
                LayoutParamsUtils.setLinearLayoutParams(ivImg, ActivityUtils.getScreenWidth() - ActivityUtils.dip2px(MyApplication.getContext(), 30)
                        , (ActivityUtils.getScreenWidth() - ActivityUtils.dip2px(MyApplication.getContext(), 30)) * 194 / 345);
                GlideUtils.loadRoundImg(item.cover, ivImg, 5, 1);
                helper.setText(R.id.tv_title, item.title);
                // Concatenating with "" turns the count into a String, so the text overload of
                // setText is used whatever numeric type the field has.
                helper.setText(R.id.tv_collect_num, item.collecNum + "");
                helper.setText(R.id.tv_like_num, item.giveNum + "");
                // Both branches set an icon, so a recycled row never keeps the previous item's
                // collected state. The 15dp size and the 5dp value are handed to WidgetUtils
                // together with the count view.
                if (item.isCollec)
                    WidgetUtils.setDrawableWithPadding(MyApplication.getContext().getResources().getDrawable(R.drawable.favorite_select),
                            ActivityUtils.dip2px(MyApplication.getContext(), 15), (TextView) helper.getView(R.id.tv_collect_num),
                            0, ActivityUtils.dip2px(MyApplication.getContext(), 5));
                else
                    WidgetUtils.setDrawableWithPadding(MyApplication.getContext().getResources().getDrawable(R.drawable.favorite_normal),
                            ActivityUtils.dip2px(MyApplication.getContext(), 15), (TextView) helper.getView(R.id.tv_collect_num),
                            0, ActivityUtils.dip2px(MyApplication.getContext(), 5));
                if (item.isGive)
                    WidgetUtils.setDrawableWithPadding(MyApplication.getContext().getResources().getDrawable(R.drawable.support_select),
                            ActivityUtils.dip2px(MyApplication.getContext(), 15), (TextView) helper.getView(R.id.tv_like_num),
                            0, ActivityUtils.dip2px(MyApplication.getContext(), 5));
                else
                    WidgetUtils.setDrawableWithPadding(MyApplication.getContext().getResources().getDrawable(R.drawable.support_normal),
                            ActivityUtils.dip2px(MyApplication.getContext(), 15), (TextView) helper.getView(R.id.tv_like_num),
                            0, ActivityUtils.dip2px(MyApplication.getContext(), 5));
                // These registrations let the owner's child-click listener react to collect or
                // like taps for this position. After the owner changes isCollec or isGive, the row
                // must be rebound before the icons change.
                helper.addOnClickListener(R.id.tv_collect_num);
                helper.addOnClickListener(R.id.tv_like_num);
                break;
            case 1:
                ImageView ivCorver = helper.getView(R.id.iv_corver);
                // Both sides get the same value, screen width minus 30dp, so the type 1 cover is
                // always square.
                LayoutParamsUtils.setLinearLayoutParams(ivCorver, ActivityUtils.getScreenWidth() - ActivityUtils.dip2px(MyApplication.getContext(), 30)
                        , ActivityUtils.getScreenWidth() - ActivityUtils.dip2px(MyApplication.getContext(), 30));
                GlideUtils.loadRoundImg(item.cover, ivCorver, 5, 4);
                helper.setText(R.id.tv_title, item.title);
                GlideUtils.loadRoundImg(item.adminImage, (ImageView) helper.getView(R.id.iv_head), 50, 5);
                helper.setText(R.id.tv_name, item.adminName);
                helper.setText(R.id.tv_collect_num, item.collecNum + "");
                helper.setText(R.id.tv_like_num, item.giveNum + "");
                if (item.isCollec)
                    WidgetUtils.setDrawableWithPadding(MyApplication.getContext().getResources().getDrawable(R.drawable.favorite_select),
                            ActivityUtils.dip2px(MyApplication.getContext(), 15), (TextView) helper.getView(R.id.tv_collect_num),
                            0, ActivityUtils.dip2px(MyApplication.getContext(), 5));
                else
                    WidgetUtils.setDrawableWithPadding(MyApplication.getContext().getResources().getDrawable(R.drawable.favorite_normal),
                            ActivityUtils.dip2px(MyApplication.getContext(), 15), (TextView) helper.getView(R.id.tv_collect_num),
                            0, ActivityUtils.dip2px(MyApplication.getContext(), 5));
                // As with the collect icon, both branches set a drawable so a reused row shows
                // this item's like state and not a stale one.
                if (item.isGive)
                    WidgetUtils.setDrawableWithPadding(MyApplication.getContext().getResources().getDrawable(R.drawable.support_select),
                            ActivityUtils.dip2px(MyApplication.getContext(), 15), (TextView) helper.getView(R.id.tv_like_num),
                            0, ActivityUtils.dip2px(MyApplication.getContext(), 5));
                else
                    WidgetUtils.setDrawableWithPadding(MyApplication.getContext().getResources().getDrawable(R.drawable.support_normal),
                            ActivityUtils.dip2px(MyApplication.getContext(), 15), (TextView) helper.getView(R.id.tv_like_num),
                            0, ActivityUtils.dip2px(MyApplication.getContext(), 5));
                helper.addOnClickListener(R.id.tv_collect_num);
                helper.addOnClickListener(R.id.tv_like_num);
                break;
            case 2:
                ImageView ivImgAct = helper.getView(R.id.iv_img);
                LayoutParamsUtils.setLinearLayoutParams(ivImgAct, ActivityUtils.getScreenWidth() - ActivityUtils.dip2px(MyApplication.getContext(), 30)
                        , (ActivityUtils.getScreenWidth() - ActivityUtils.dip2px(MyApplication.getContext(), 30)) * 194 / 345);
                GlideUtils.loadRoundImg(item.cover, ivImgAct, 5, 1);
                helper.setText(R.id.tv_title, item.title);
                helper.setText(R.id.tv_look_num, item.browseNum + "");
                // The listener receives the view on every bind, and a recycled view can arrive
                // again for a different item. An implementation that starts a timer on each call
                // therefore has to deal with a view it has already seen.
                if (mCountDownListener != null) {
                    mCountDownListener.onCountDownListener((CountdownTextView) helper.getView(R.id.tv_time), item.beginTime, item.endTime);
                }
                break;
        }
    }

    /**
     * Callback that fills a type 2 row's CountdownTextView. The begin and end times are passed as
     * the entity's unparsed strings.
     */
    public interface CountDownListener {
        void onCountDownListener(CountdownTextView tv_time, String beginTime, String endTime);
    }
}
