/*
 * Pages through score detail records by an int currentPage. The view gets each PageData of
 * ScoreDetailEntity or a no-argument error callback.
 */
package com.telderel.artizstudio.ui.contract.tab3;

import com.telderel.artizstudio.model.PageData;
import com.telderel.artizstudio.model.entity.ScoreDetailEntity;
import com.wsloan.base.ui.contract.BaseContract;

/**
 * description: 积分 list
 */
public interface Tab3_ScoreListContract {

    interface View extends BaseContract.View {

        void myIntegralRecordSuccess(PageData<ScoreDetailEntity> data);

        void myIntegralRecordErr();
    }

    interface UserActionsListener extends BaseContract.UserActionsListener {

        void myIntegralRecord(int currentPage);

    }


}
