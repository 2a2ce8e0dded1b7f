/*
 * Base fragment for nucleus screens. It inflates and binds a subclass layout, registers on
 * EventBus when possible, and turns ViewPager visibility hints plus the fragment's own
 * onResume/onPause into one visible/invisible state. A subclass sets isPrepared once its view is
 * ready. From then on, a visible hint while resumed, or a resume while the hint is visible, calls
 * dispatchVisible, and a false hint or a pause calls dispatchInvisible. onDestroyView resets all
 * three flags, so a rebuilt view goes through the first-visible callback again.
 */
package com.wsloan.base.ui.view.fragment;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wsloan.base.ui.contract.BaseContract;

import butterknife.ButterKnife;
import de.greenrobot.event.EventBus;
import de.greenrobot.event.EventBusException;

import nucleus.presenter.Presenter;
import nucleus.view.NucleusSupportFragment;

/**
 * 懒加载 Fragment：视图准备好（isPrepared）且对用户可见时才回调。
 * onFragmentFirstVisible 每个视图只回调一次；之后每次可见回调 onFragmentResume，不可见回调 onFragmentPause。
 * 可见性来自 ViewPager 的 setUserVisibleHint 与宿主的 onResume/onPause。
 */
public abstract class LazyFragment<P extends Presenter> extends NucleusSupportFragment<P> implements BaseContract.View {

    private static final String TAG = "LazyFragment";

    /**
     * 视图与子类初始化已完成（由子类在 onViewCreated 末尾置为 true）
     */
    protected boolean isPrepared;

    /**
     * Cleared on the first dispatchVisible and set again in onDestroyView, so
     * onFragmentFirstVisible runs once per created view.
     */
    private boolean isFirstVisible = true;
    /**
     * Current dispatched state; it makes both dispatch methods ignore repeats, e.g. a hint and an
     * onResume arriving for the same showing produce one onFragmentResume.
     */
    private boolean isFragmentVisible;

    @LayoutRes
    protected abstract int getLayoutResId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResId(), container, false);
        // Binds the subclass's annotated views to the inflated layout; onDestroyView unbinds them
        // again.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration is skipped if already registered, since EventBus 2 throws on a second
        // register; a failure only logs and leaves the fragment unregistered.
        if (!EventBus.getDefault().isRegistered(this)) {
            try {
                EventBus.getDefault().register(this);
            } catch (EventBusException e) {
                // 没有 onEvent* 方法的 Fragment 无需注册
                Log.d(TAG, getClass().getSimpleName() + " 未注册 EventBus: " + e.getMessage());
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // A hint can arrive before the view exists or while the host is paused; the state is
            // then left alone, and onResume dispatches later. For example, an off-screen page gets
            // hint false, resumes without dispatching, and fires the first-visible and resume
            // callbacks when a swipe sets its hint to true.
            if (isPrepared && isResumed()) {
                dispatchVisible();
            }
        } else {
            // A false hint always dispatches; dispatchInvisible ignores it when the fragment was
            // not visible.
            dispatchInvisible();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Covers the host coming back to the foreground while this page's hint is still true, and
        // also the first showing when the page was hinted visible before it resumed.
        if (isPrepared && getUserVisibleHint()) {
            dispatchVisible();
        }
    }

    @Override
    public void onPause() {
        // Dispatched before super.onPause, so subclasses see onFragmentPause while the fragment
        // still counts as resumed.
        dispatchInvisible();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        ButterKnife.unbind(this);
        // Resetting the flags here means a rebuilt view must set isPrepared again before any
        // callback fires.
        isPrepared = false;
        isFragmentVisible = false;
        // 视图重建后重新算作首次可见
        isFirstVisible = true;
        super.onDestroyView();
    }

    private void dispatchVisible() {
        // Already visible: a second trigger for the same showing is ignored.
        if (isFragmentVisible) {
            return;
        }
        isFragmentVisible = true;
        // The first showing runs onFragmentFirstVisible before onFragmentResume; later showings
        // run only onFragmentResume.
        if (isFirstVisible) {
            isFirstVisible = false;
            onFragmentFirstVisible();
        }
        onFragmentResume();
    }

    private void dispatchInvisible() {
        // Nothing to do unless a visible state was dispatched, so onFragmentPause always pairs
        // with an earlier onFragmentResume.
        if (!isFragmentVisible) {
            return;
        }
        isFragmentVisible = false;
        onFragmentPause();
    }

    /**
     * 第一次对用户可见
     */
    public void onFragmentFirstVisible() {
    }

    /**
     * 对用户可见
     */
    public void onFragmentResume() {
    }

    /**
     * 对用户不可见
     */
    public void onFragmentPause() {
    }
}
