/*
 * Pairs a view and a user-actions listener for publishing a gallery, adding nothing beyond the
 * BaseContract types.
 */
package com.telderel.artizstudio.ui.contract.tab2;

import com.wsloan.base.ui.contract.BaseContract;

/**
 * 发布相册 全是图片
 */
public interface Tab2_PublishGalleryContract {
    interface View extends BaseContract.View{

    }

    interface UserActionsListener extends BaseContract.UserActionsListener{

    }
}
