/*
 * Base presenter that adds a loading-event option to BaseRxPresenter.start. The one-argument start
 * defaults to needLoading true, so it posts LoadingEvent(true) on the default EventBus before
 * delegating.
 */
package com.telderel.artizstudio.ui.present;

import android.os.Bundle;

import com.telderel.artizstudio.model.event.LoadingEvent;
import com.wsloan.base.ui.presenter.BaseRxPresenter;

import de.greenrobot.event.EventBus;

/**
 * Description: 基类Presenter
 */
public abstract class MyBasePresenter<View> extends BaseRxPresenter<View> {

    /**
     * Page size of 10 shared with subclasses.
     */
    protected static final int PAGE_SIZE = 10 ;

    /**
     * Called when the MyPresenter is created.
     */
    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);

    }

    /**
     * Start the an execution of the RxJava.
     */
    @Override
    public void start(int restartableId) {
        start(restartableId,true);
    }

    public void start(int restartableId,boolean needLoading) {
        // With needLoading false nothing is posted; the request still starts through super.start.
        if(needLoading) {
            EventBus.getDefault().post(new LoadingEvent(true));
        }
        super.start(restartableId);
    }
}
