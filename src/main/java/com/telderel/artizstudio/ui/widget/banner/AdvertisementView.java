/*
 * Builds a popup's ad carousel in code: a horizontal RecyclerView that snaps page by page, above a
 * centred row of indicator dots. initAdvertisementView fills it from a list. A click on a card's
 * child view goes to SwitchUtils.actSwitch and then finishes the given activity. The dots are
 * redrawn through BannerView.showDots whenever scrolling stops on a fully visible card.
 */
package com.telderel.artizstudio.ui.widget.banner;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telderel.artizstudio.common.utils.ActivityUtils;
import com.telderel.artizstudio.common.utils.SwitchUtils;
import com.telderel.artizstudio.model.entity.AdvertisementEntity;
import com.telderel.artizstudio.ui.adapter.AdvertisementAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动弹窗广告：左右翻页的广告卡片，下方圆点指示；点卡片上的按钮按广告的跳转类型打开对应页面并关闭弹窗。
 */
public class AdvertisementView extends LinearLayout {

    private RecyclerView recyclerView;
    private LinearLayout llDots;
    private LinearLayoutManager layoutManager;

    public AdvertisementView(Context context) {
        this(context, null);
    }

    public AdvertisementView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        recyclerView = new RecyclerView(context);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        // Height 0 with weight 1 gives the list all the height that the dot row leaves.
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

        llDots = new LinearLayout(context);
        llDots.setOrientation(HORIZONTAL);
        LayoutParams dotsParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        dotsParams.gravity = android.view.Gravity.CENTER_HORIZONTAL;
        dotsParams.topMargin = ActivityUtils.dip2px(context, 10);
        addView(llDots, dotsParams);
    }

    /**
     * Shows the ads of the popup activity; dotOn/dotOff are the indicator drawables.
     */
    public void initAdvertisementView(final Activity activity, List<AdvertisementEntity> advertisements,
                                      final int dotOn, final int dotOff) {
        // A null list becomes empty, which shows no cards and hides the dots.
        final List<AdvertisementEntity> data = advertisements == null
                ? new ArrayList<AdvertisementEntity>() : advertisements;
        AdvertisementAdapter adapter = new AdvertisementAdapter(activity, data);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Same mapping as the home banner: jump type, target id, link, product jump type.
                AdvertisementEntity entity = data.get(position);
                // position comes from the same list the adapter shows, so it indexes the tapped
                // card; the target id is narrowed to int.
                SwitchUtils.actSwitch(activity, entity.jumpType, (int) entity.jumpTypeID,
                        entity.link, entity.productJumpType, entity.picture);
                // Closes the passed activity once the jump has been requested.
                activity.finish();
            }
        });
        recyclerView.setAdapter(adapter);
        // The first card starts as the selected dot.
        BannerView.showDots(llDots, data.size(), 0, dotOn, dotOff);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                // While no card is fully visible this is NO_POSITION and the dots stay as they
                // are; they change only once scrolling is idle.
                int position = layoutManager.findFirstCompletelyVisibleItemPosition();
                if (newState == RecyclerView.SCROLL_STATE_IDLE && position != RecyclerView.NO_POSITION) {
                    BannerView.showDots(llDots, data.size(), position, dotOn, dotOff);
                }
            }
        });
    }
}
