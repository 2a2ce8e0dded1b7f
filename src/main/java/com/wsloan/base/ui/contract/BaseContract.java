package com.wsloan.base.ui.contract;

/**
 * 所有 MVP 契约的基础：各页面的 View 与 UserActionsListener 都继承自这里
 */
public interface BaseContract {

    interface View {
        /**
         * 网络请求失败
         */
        void onNetworkError();
    }

    interface UserActionsListener {
    }
}
