/*
 * Base activity for nucleus screens. super.onCreate sets up the Presenter first. The activity is
 * then forced to portrait unless a subclass cleared the flag, and registered on the default
 * EventBus if it has subscriber methods. onDestroy unregisters it again only if that registration
 * succeeded.
 */
package com.wsloan.base.ui.view.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.util.Log;

import com.wsloan.base.ui.contract.BaseContract;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.EventBusException;

import nucleus.presenter.Presenter;
import nucleus.view.NucleusAppCompatActivity;

/**
 * 基础 Activity：nucleus 管理 Presenter，EventBus 分发 onEvent* 事件。
 * 布局、控件绑定与 initIntent/initData 的调用由子类在 onCreate 中完成。
 */
public abstract class BaseActivity<P extends Presenter> extends NucleusAppCompatActivity<P> implements BaseContract.View {

    private static final String TAG = "BaseActivity";

    /**
     * 是否锁定竖屏；透明/对话框样式的页面在 super.onCreate 之前置为 false
     */
    protected boolean isCheckOrientation = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flag is read here, right after super.onCreate, so a subclass must change it before
        // calling super.onCreate; the orientation is requested only when it is not already
        // portrait.
        if (isCheckOrientation && getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Registration runs after super.onCreate, so subscribers are active only once nucleus has
        // set up the Presenter.
        registerEventBus();
    }

    @Override
    protected void onDestroy() {
        // Registration may have failed or been skipped, so the activity is unregistered only when
        // the bus actually holds it.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * 布局
     */
    @LayoutRes
    protected abstract int getLayoutResId();

    /**
     * 读取 Intent 参数
     */
    protected abstract void initIntent();

    /**
     * 初始化数据与界面
     */
    protected abstract void initData();

    /**
     * 初始化标题栏
     */
    protected void initializeToolbar() {
    }

    /**
     * 注册 EventBus；没有 onEvent* 方法的订阅者 EventBus 2 会抛异常，此时不注册
     */
    private void registerEventBus() {
        // EventBus 2 throws when the same subscriber is registered twice, so an already registered
        // activity is left as it is.
        if (EventBus.getDefault().isRegistered(this)) {
            return;
        }
        try {
            EventBus.getDefault().register(this);
        } catch (EventBusException e) {
            Log.d(TAG, getClass().getSimpleName() + " 未注册 EventBus: " + e.getMessage());
        }
    }
}
