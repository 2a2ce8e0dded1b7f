package com.telderel.artizstudio.ui.contract.tab3;

import com.wsloan.base.ui.contract.BaseContract;

/**
 * 意见反馈
 */
public interface Tab3_FeedbackContract {
    interface View extends BaseContract.View{
        void postFeedbackSuccess();
    }

    interface UserActionsListener extends BaseContract.UserActionsListener{
        /**
         * content comes before contact. Both are Strings, so their order is unchecked.
         */
        void postFeedback(String content,String contact);
    }
}
