package com.wsloan.base.ui.presenter;

import nucleus.presenter.RxPresenter;

/**
 * 基础 Presenter：RxJava 的可重启请求（restartableFirst / start）由 nucleus 的 RxPresenter 提供
 */
public class BaseRxPresenter<View> extends RxPresenter<View> {
}
