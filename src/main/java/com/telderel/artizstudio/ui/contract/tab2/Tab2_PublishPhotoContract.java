/*
 * Pairs a view and a user-actions listener for publishing a photo, adding nothing beyond the
 * BaseContract types.
 */
package com.telderel.artizstudio.ui.contract.tab2;

import com.wsloan.base.ui.contract.BaseContract;

/**
 * 发布照片：照片+文字
 */
public interface Tab2_PublishPhotoContract {
    interface View extends BaseContract.View{

    }

    interface UserActionsListener extends BaseContract.UserActionsListener{

    }
}
