/*
 * Builds a top menu bar from the custom_menu_bar layout. The bar holds a location icon and city
 * name, a title, a search field with an optional search icon, a message icon with a count badge, a
 * QR icon and a background view. Every constructor goes through initView, which finds the children
 * and makes this class their single click handler. For the classify type, initView also hides the
 * location and QR parts and changes two margins. onClick sends location taps to the city screen,
 * search taps to the search screen, message taps to messages or login, and QR taps to the listener
 * given to setOnQRClickListener.
 */
package com.telderel.artizstudio.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.utils.ActivityUtils;
import com.telderel.artizstudio.common.utils.NumberUtils;
import com.telderel.artizstudio.ui.view.activity.common.CityActivity;
import com.telderel.artizstudio.ui.view.activity.common.LoginActivity;
import com.telderel.artizstudio.ui.view.activity.common.SearchActivity;
import com.telderel.artizstudio.ui.view.activity.tab0.Tab0_KFActivity;

import org.jsoup.helper.StringUtil;

public class MenuBar extends RelativeLayout implements View.OnClickListener {

    private ImageView ivLocation;
    private TextView tvLocation;
    private TextView tvTitle;
    private ImageView ivQR;
    private TextView tvSearch;
    private TextView tvMsgCount;
    private ImageView ivSearch;
    private RelativeLayout rlRoot;
    private View viewBg;
    private MenuClickListener mMenuClickListener;
    /**
     * Values matched in initView against the menuBarType attribute read from XML.
     */
    private static final int TYPE_HOME = 1;
    private static final int TYPE_CLASSIFY = 2;

    public MenuBar(Context context) {
        super(context);
        // The one-argument constructor passes null attributes, so obtainStyledAttributes yields
        // defaults and the bar keeps its inflated home layout.
        initView(context, null);
    }



    public MenuBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public MenuBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }


    private void initView(Context context, AttributeSet attrs) {
        View inflate = View.inflate(MyApplication.getContext(), R.layout.custom_menu_bar, this);

        ivLocation = (ImageView) inflate.findViewById(R.id.iv_location);
        tvLocation = (TextView) inflate.findViewById(R.id.tv_location);
        tvTitle = (TextView) inflate.findViewById(R.id.tv_title);
        ImageView ivMessage = (ImageView) inflate.findViewById(R.id.iv_message);
        ivQR = (ImageView) inflate.findViewById(R.id.iv_qr);
        tvSearch = (TextView) inflate.findViewById(R.id.tv_search);
        tvMsgCount = (TextView) inflate.findViewById(R.id.tv_msg_count);
        ivSearch = (ImageView) inflate.findViewById(R.id.iv_search);
        // Must run after both tvSearch and ivSearch are found, because it reads ivSearch's
        // visibility to choose tvSearch's right margin.
        notifyTvSearchMargin();
        rlRoot = (RelativeLayout) inflate.findViewById(R.id.rl_root);
        viewBg = inflate.findViewById(R.id.view_bg);

        ivLocation.setOnClickListener(this);
        tvLocation.setOnClickListener(this);
        ivSearch.setOnClickListener(this);
        ivMessage.setOnClickListener(this);
        ivQR.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
        tvMsgCount.setOnClickListener(this);


        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MenuBar);
        // Reads menuBarType and defaults to 0. Only TYPE_CLASSIFY changes the layout; 0 and
        // TYPE_HOME keep it as inflated.
        int type = ta.getInt(R.styleable.MenuBar_menuBarType, 0);
        ta.recycle();
        // With location and QR hidden, the search field's left margin and the message icon's right
        // margin are both set to ActivityUtils.dip2px(context, 30).
        if (type == TYPE_CLASSIFY) {//是分类页
            //将部分改动
            ivLocation.setVisibility(GONE);
            tvLocation.setVisibility(GONE);
            RelativeLayout.LayoutParams tvSearchlp = (RelativeLayout.LayoutParams) tvSearch.getLayoutParams();
            tvSearchlp.leftMargin = ActivityUtils.dip2px(context, 30);
            tvSearch.setLayoutParams(tvSearchlp);

            ivQR.setVisibility(GONE);
            RelativeLayout.LayoutParams tvMessagelp = (RelativeLayout.LayoutParams) ivMessage.getLayoutParams();
            tvMessagelp.rightMargin = ActivityUtils.dip2px(context, 30);
            ivMessage.setLayoutParams(tvMessagelp);
        }

    }

    public ImageView getLocationImage() {
        return ivLocation;
    }

    /**
     * Shows the icon first and then recomputes the margin. Setting the icon's visibility directly
     * from outside would leave the hidden-state margin of 85 in place.
     */
    public void showSearchImageView() {
        ivSearch.setVisibility(VISIBLE);
        notifyTvSearchMargin();
    }

    public ImageView getIvQRImage() {
        return ivQR;
    }

    public TextView getTvSearch() {
        return tvSearch;
    }

    public TextView getTvTitle() {
        return tvTitle;
    }


    /**
     * The right margin is dip2px of 85 while ivSearch is GONE or INVISIBLE and 15 while it is
     * VISIBLE. Call this after any change to ivSearch's visibility.
     */
    public void notifyTvSearchMargin() {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tvSearch.getLayoutParams();
        if (ivSearch.getVisibility() == View.GONE || ivSearch.getVisibility() == View.INVISIBLE) {
            //隐藏状态
            lp.rightMargin = ActivityUtils.dip2px(MyApplication.getContext(), 85);
        } else {
            //可见状态
            lp.rightMargin = ActivityUtils.dip2px(MyApplication.getContext(), 15);
        }
        tvSearch.setLayoutParams(lp);
    }


    /**
     * Only the separate background view fades, so icons and text keep full opacity;
     * setBackGroundColor colors rlRoot instead.
     */
    public void setBackGroundAlpha(float alpha) {
        viewBg.setAlpha(alpha);
    }

    @Override
    public void onClick(View v) {
        // Icon and text pairs share a branch, so either one of a pair triggers the same action.
        // The city screen gets the application context, while search uses this view's own context.
        switch (v.getId()) {
            case R.id.iv_location:
            case R.id.tv_location:
                CityActivity.actionStart(MyApplication.getContext());
                break;
            case R.id.iv_search:
            case R.id.tv_search:
                SearchActivity.startSearch(getContext());
                break;

            case R.id.tv_msg_count:
            case R.id.iv_message:
                toMsgDetails();
                break;
            case R.id.iv_qr:
                // A QR tap does nothing until a listener is set.
                if (mMenuClickListener != null) {
                    mMenuClickListener.onQRClickListener();
                }
                break;
        }
    }

    /**
     * 消息个数的数量
     *
     * @param msg
     */
    public void setMsgCount(String msg) {
        // The badge shows only for a non-blank string whose parsed value is not 0: "5" shows 5,
        // while "0" or a blank string hides the badge.
        if (!StringUtil.isBlank(msg) && NumberUtils.parseInteger(msg) != 0) {
            tvMsgCount.setText("" + msg);
            this.tvMsgCount.setVisibility(VISIBLE);
        } else {
            this.tvMsgCount.setVisibility(GONE);
        }
    }

    /**
     * 设置背景颜色
     *
     * @param color
     */
    public void setBackGroundColor(int color) {
        rlRoot.setBackgroundColor(color);
    }

    /**
     * 设置城市名称
     *
     * @param city
     */

    public void setCity(String city) {
        tvLocation.setText(city);
    }

    /**
     * 跳转到消息详情界面
     */
    private void toMsgDetails() {
        // Opens the message screen when MyApplication.isLogin() is true and the login screen
        // otherwise. Both are started with the application context.
        if (MyApplication.isLogin()) {
            Tab0_KFActivity.actionStart(MyApplication.getContext());
        } else {
            LoginActivity.actionStart(MyApplication.getContext());
        }
    }


    public void setOnQRClickListener(MenuClickListener menuClickListener) {
        this.mMenuClickListener = menuClickListener;
    }

    public interface MenuClickListener {
        void onQRClickListener();
    }
}
