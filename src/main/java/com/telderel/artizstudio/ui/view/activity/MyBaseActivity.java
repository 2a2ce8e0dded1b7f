/*
 * Base for the app's activities: wraps each subclass layout in a status-bar placeholder, binds
 * views, registers the activity with MyApplication and shows shared dialogs for error and loading
 * events. onCreate fixes the order: setStatusHeight installs the wrapper,
 * setContentView(getLayoutResId()) inflates the subclass layout into its frame, the immersive
 * status bar is applied, ButterKnife binds, and then initIntent and initData run, so subclasses
 * can use bound views and dialogs in both. hideStatus and showStatus move the same layout out of
 * and back into the wrapper. Error dialogs appear only in the activity on top, and loading events
 * share a counter so the loading dialog closes only once every pending request has ended.
 */
package com.telderel.artizstudio.ui.view.activity;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.design.widget.TabLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.utils.ActivityUtils;
import com.telderel.artizstudio.common.utils.SystemUtil;
import com.telderel.artizstudio.common.utils.ToastHelper;
import com.telderel.artizstudio.model.event.CodeErrorEvent;
import com.telderel.artizstudio.model.event.LoadingEvent;
import com.telderel.artizstudio.model.event.NetworkErrorEvent;
import com.telderel.artizstudio.ui.widget.dialog.LoadingDialog;
import com.telderel.artizstudio.ui.widget.dialog.SimpleDialog;
import com.wsloan.base.ui.view.activity.BaseActivity;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;

import nucleus.presenter.Presenter;

public abstract class MyBaseActivity<PresenterType extends Presenter> extends BaseActivity<PresenterType> {

    private static final String TAG = "MyBaseActivity";

    /**
     * Placeholder sized to the status bar height in setStatusHeight and handed to
     * setImmersiveStatusBar.
     */
    protected View mViewStatusBarPlace;

    /**
     * Shared with subclasses: confirmDialog and loadingDialog are created in onCreate, while
     * simpleDialog is created wherever it is first shown.
     */
    public SimpleDialog confirmDialog;
    public SimpleDialog simpleDialog;
    public LoadingDialog loadingDialog;

    /**
     * Loading requests shown but not yet finished; never left below 0. The main-thread handler
     * changes it, and the delayed close thread reads and resets it.
     */
    public int LoadingCount = 0;//loading数量

    /**
     * startTime is set once in onCreate and endTime on each onResume, so the logged time keeps
     * growing on later resumes.
     */
    private long startTime, endTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        startTime = System.currentTimeMillis();

        setStatusHeight();
        // Goes through the overridden setContentView, which inflates into mFrameLayoutContent, so
        // it must follow setStatusHeight.
        setContentView(getLayoutResId());
        SystemUtil.setImmersiveStatusBar(this, true, this.getResources().getColor(R.color.white), mViewStatusBarPlace);
        // Binding after the layout is in place and before initIntent and initData lets subclasses
        // use bound views in both.
        ButterKnife.bind(this);
        initializeToolbar();

        MyApplication.addActivities(this);//Activity生命周期管理

        confirmDialog = new SimpleDialog(this);
        loadingDialog = loadingDialog == null ? new LoadingDialog(this) : loadingDialog;
        initIntent();
        initData();
    }


    @Override
    protected void initializeToolbar() {

    }

    @Override
    public void onAttachedToWindow() {

    }

    /**
     * Frame inside the wrapper that holds the subclass layout; it is empty after hideStatus.
     */
    private FrameLayout mFrameLayoutContent;

    /**
     * 设置padding状态栏
     * 适用于全状态栏页面
     */
    protected void setStatusHeight() {
        // super bypasses the override below, so the wrapper itself becomes the window content. If
        // the system has no status bar height resource, the placeholder gets height 0.
        super.setContentView(R.layout.activity_compat_status_bar);
        mViewStatusBarPlace = findViewById(R.id.view_status_bar_place);
        mFrameLayoutContent = (FrameLayout) findViewById(R.id.frame_layout_content_place);
        ViewGroup.LayoutParams layoutParams = mViewStatusBarPlace.getLayoutParams();
        layoutParams.height = getStatusBarHeight();
        mViewStatusBarPlace.setLayoutParams(layoutParams);
    }

    /**
     * 不带状态栏占位，直接设置布局
     */
    protected void hideStatus() {
        // Replaces the whole window content with the subclass layout, leaving out the status-bar
        // wrapper. The layout already inflated is moved, so the views bound in onCreate stay the
        // ones on screen.
        View content = mFrameLayoutContent.getChildAt(0);
        mFrameLayoutContent.removeView(content);
        super.setContentView(content);
    }

    protected void showStatus() {
        // The reverse of hideStatus: the layout on screen moves back into the status-bar wrapper.
        // While the wrapper is shown there is nothing to do.
        if (mFrameLayoutContent.getChildCount() == 0) {
            // The layout is detached from its current parent first, since a view cannot be added
            // while it still has one.
            View content = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
            ((ViewGroup) content.getParent()).removeView(content);
            mFrameLayoutContent.addView(content);
            // getRootView walks up from the frame to the top of the detached wrapper, which
            // becomes the window content again.
            super.setContentView(mFrameLayoutContent.getRootView());
        }
    }

    /**
     * Inflated with no parent and attached only when mFrameLayoutContent exists; if this is called
     * before setStatusHeight, the layout is dropped.
     */
    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        View contentView = LayoutInflater.from(this).inflate(layoutResID, null);
        if (mFrameLayoutContent != null) {
            mFrameLayoutContent.addView(contentView);
        }
    }

    @Override
    protected abstract
    @LayoutRes
    int getLayoutResId();

    /**
     * Pairs with addActivities in onCreate.
     */
    @Override
    public void finish() {
        super.finish();
        MyApplication.removeActivity(this);//Activity生命周期管理
    }

    protected MyApplication getMyApplication() {
        return (MyApplication) getApplication();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    protected void onRequestError() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        endTime = System.currentTimeMillis();
        Log.d("Kwedding:" + getClass().getName() + "耗时:", (endTime - startTime) + "ms");
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * <功能描述> 获取网络错误的事件
     */
    @Override
    public void onNetworkError() {
        Log.d(TAG, "onNetworkError: 网络错误");
        // The LoadingEvent(false) is counted by onEventMainThread(LoadingEvent) like any finished
        // request; subclasses then react in onRequestError.
        EventBus.getDefault().post(new LoadingEvent(false));//关闭LoadingDialog
        onRequestError();
    }

    /**
     * <功能描述> 主线程处理一些需要更新UI的事件
     *
     * @param event 事件
     */
    public void onEventMainThread(String event) {
        // Subclasses that override this handler, such as MainActivity, lose the expired-login
        // toast unless they call super.
        if ("event_token_error".equals(event)) {
            ToastHelper.showToast("登录已过期，请重新登录");
        }

    }


    /**
     * <功能描述> 获取网络请求错误的事件
     */
    public void onEventMainThread(NetworkErrorEvent event) {
        onRequestError();
        // Only the activity on top shows the dialog, so one error gives one dialog even when
        // several activities handle the event.
        if (ActivityUtils.isTopActivity(this, getClass().getName())) {
            simpleDialog = simpleDialog == null ? new SimpleDialog(this) : simpleDialog;
            simpleDialog.setType(1).setTitleText("系统提示").setContentText(event.errorMsg);
            simpleDialog.setTitleImg(R.drawable.ic_close_dialog);
            simpleDialog.show();
        }
    }

    /**
     * <功能描述> 获取网络请求错误的事件
     */
    public void onEventMainThread(CodeErrorEvent event) {
        onRequestError();
        if (ActivityUtils.isTopActivity(this, getClass().getName())) {
            simpleDialog = simpleDialog == null ? new SimpleDialog(this) : simpleDialog;
            simpleDialog.setType(1).setTitleText("系统提示").setContentText(event.message);
            simpleDialog.setTitleImg(R.drawable.ic_close_dialog);
            simpleDialog.show();
        }
    }

    /**
     * <功能描述> 主线程处理加载事件
     */
    public void onEventMainThread(LoadingEvent event) {
        // The count changes only in the activity on top; the others ignore loading events
        // entirely.
        if (ActivityUtils.isTopActivity(this, getClass().getName())) {
            loadingDialog = loadingDialog == null ? new LoadingDialog(this) : loadingDialog;
            if (event.isShow) {
                // Example: two LoadingEvent(true) raise the count to 2 and show the dialog once.
                // The first false brings it to 1 and the dialog stays; the second brings it to 0
                // and starts the delayed close.
                LoadingCount += 1;
                if (!loadingDialog.isShowing())
                    loadingDialog.show();
            } else {
                LoadingCount -= 1;
                if (LoadingCount <= 0) {
                    LoadingCount = 0;
                    // The check is repeated after 500 ms on a background thread; a request started
                    // in the meantime raises the count again and keeps the dialog open.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(500);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            if (LoadingCount <= 0) {//在0.5秒内，所有请求都完成时关闭loading
                                LoadingCount = 0;
                                if (loadingDialog != null) {
                                    Log.d(TAG, "run: 弹出框关闭");
                                    loadingDialog.cancel();
                                }
                            }
                        }
                    }).start();
                }
            }
            Log.d(TAG, "loading : " + LoadingCount);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dialogs are cancelled before their references are dropped, so they do not outlive the
        // activity's window.
        if (simpleDialog != null) simpleDialog.cancel();
        simpleDialog = null;

        if (loadingDialog != null) loadingDialog.cancel();
        loadingDialog = null;
    }

    public void showMessage(String message) {
        // The application context keeps the toast independent of this activity's lifetime.
        Toast.makeText(getApplication(), message, Toast.LENGTH_SHORT).show();
    }

    public int getStatusBarHeight() {
        int result = 0;
        // Looks up the platform's status_bar_height dimension by name; the result is 0 when it
        // does not exist.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Override
    public Resources getResources() {
        // Every call resets the configuration to defaults, such as a font scale of 1, so the
        // system font size setting does not change text sizes here; every resource lookup pays for
        // this update.
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    /**
     * 关闭软件盘
     */
    public void hideSoftInput() {
        showOrHideSoftInput(false);
    }

    /**
     * 显示软件盘
     */
    public void showSoftInput() {
        showOrHideSoftInput(true);
    }

    /**
     * 隐藏或者显示输入法
     */
    private void showOrHideSoftInput(boolean isShow) {
        // With no focused view nothing happens, since both calls need that view.
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (isShow) {
                imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
            } else {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    public static void setTabWidth(final TabLayout tabLayout, final int padding) {
        // Posted so it runs after the TabLayout has been laid out and its tab text has a width.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // The first child of the TabLayout is taken as the strip holding one view per
                    // tab.
                    LinearLayout mTabsLinearLayout = (LinearLayout) tabLayout.getChildAt(0);
                    for (int i = 0; i < mTabsLinearLayout.getChildCount(); i++) {
                        View tabView = mTabsLinearLayout.getChildAt(i);
                        Field textViewField;
                        // The private text field of the tab view is named by the design library's
                        // version (textView from 28.0.0, mTextView before), whatever the device. If
                        // neither name is found, the error is printed and the widths stay unchanged.
                        try {
                            textViewField = tabView.getClass().getDeclaredField("textView");
                        } catch (NoSuchFieldException e) {
                            textViewField = tabView.getClass().getDeclaredField("mTextView");
                        }
                        textViewField.setAccessible(true);

                        TextView mTextView = (TextView) textViewField.get(tabView);

                        // Padding is removed so the tab is as wide as its text, and padding
                        // becomes the margin on each side. For example, text 120 px wide with
                        // padding 16 gives a 120 px tab with 16 px on each side.
                        tabView.setPadding(0, 0, 0, 0);

                        int width = mTextView.getWidth();
                        if (width == 0) {
                            // measure(0, 0) passes UNSPECIFIED in both directions, giving the
                            // text's natural width before it has been laid out.
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }

                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        params.width = width;
                        params.leftMargin = padding;
                        params.rightMargin = padding;
                        tabView.setLayoutParams(params);

                        tabView.invalidate();
                    }

                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
