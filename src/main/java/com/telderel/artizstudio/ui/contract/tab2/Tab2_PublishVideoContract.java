/*
 * Pairs a view and a user-actions listener for publishing a video, adding nothing beyond the
 * BaseContract types.
 */
package com.telderel.artizstudio.ui.contract.tab2;

import com.wsloan.base.ui.contract.BaseContract;

/**
 * 发布视频
 */
public interface Tab2_PublishVideoContract {
    interface View extends BaseContract.View{

    }

    interface UserActionsListener extends BaseContract.UserActionsListener{

    }
}
