/*
 * Web page activity for previewing a template, adding an optional top bar with a share action to
 * the inherited web view screen. actionStart packs the page and share details into extras, and
 * initIntent reads them back after the parent's own extras. initData runs after the parent setup,
 * fills the inherited top bar, and then either shows it with a share click handler or hides it.
 */
package com.telderel.artizstudio.ui.view.activity.tab3;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.telderel.artizstudio.R;
import com.telderel.artizstudio.ui.view.activity.common.WebViewActivity;
import com.telderel.artizstudio.ui.widget.CommonTopBar;
import com.telderel.artizstudio.ui.widget.dialog.ShareDialog;

public class Tab3_HappinessPreviewWebView extends WebViewActivity {
    private String rightText;
    private boolean isShowTopBar;
    private String shareUrl;
    private String shareTitle;
    private String shareContent;


    private ShareDialog shareDialog;
    private String title;


    @Override
    protected void initIntent() {
        super.initIntent();
        title = getIntent().getStringExtra("title");
        rightText = getIntent().getStringExtra("rightText");
        shareTitle = getIntent().getStringExtra("shareTitle");
        shareContent = getIntent().getStringExtra("shareContent");
        // A missing isShowTopBar defaults to false, so the bar stays hidden unless a caller asks
        // for it.
        isShowTopBar = getIntent().getBooleanExtra("isShowTopBar", false);
        shareUrl = getIntent().getStringExtra("shareUrl");
    }

    @Override
    protected void initData() {
        super.initData();
        shareDialog = new ShareDialog(this, R.style.BottomDialog);

        topbar.setRightText(rightText);
        topbar.getRightTextView().setTextColor(getResources().getColor(R.color.price));
        topbar.setTitleText(title);
        if (isShowTopBar) {
            topbar.setVisibility(View.VISIBLE);
            topbar.setOnTopbarClickListenerRight(new CommonTopBar.TopBarClickListenerRight() {
                @Override
                public void rightClick() {
                    // The share dialog is built once in initData and reused. Each tap loads it
                    // with the current share url, title and description, with the launcher icon as
                    // thumbnail.
                    shareDialog
                            .setUrl(shareUrl)
                            .setTitle(shareTitle)
                            .setDescribe(shareContent)
                            .setThumb(R.drawable.ic_launcher)
                            .show();
                }
            });
        } else {
            topbar.setVisibility(View.GONE);
        }
    }

    /**
     * 跳转到预览页面
     *
     * @param url     链接地址
     */
    public static void actionStart(Context context, String url, String title, String rightText, boolean isShowTopBar, String shareTitle, String shareContent, String shareUrl) {
        Intent intent = new Intent(context, Tab3_HappinessPreviewWebView.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("rightText", rightText);
        intent.putExtra("isShowTopBar", isShowTopBar);
        intent.putExtra("shareTitle", shareTitle);
        intent.putExtra("shareContent", shareContent);
        intent.putExtra("shareUrl", shareUrl);
        // The url extra is not read in this class; the other six keys must match those read in
        // initIntent. FLAG_ACTIVITY_NEW_TASK allows a non-Activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

}
