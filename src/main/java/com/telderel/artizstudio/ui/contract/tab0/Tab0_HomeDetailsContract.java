/*
 * Loads two kinds of detail by String ID: a featured product design, returned as
 * MainDetailsEntity, and an information note, returned as NoteDetailsEntity. Each has only a
 * success callback; no failure callback is declared for either.
 */
package com.telderel.artizstudio.ui.contract.tab0;

import com.telderel.artizstudio.model.entity.MainDetailsEntity;
import com.telderel.artizstudio.model.entity.NoteDetailsEntity;
import com.wsloan.base.ui.contract.BaseContract;

public interface Tab0_HomeDetailsContract {

    interface UserActionsListener extends BaseContract.UserActionsListener {
        /**
         * 获取主推产品详情
         */
        void getMainDesignDetails(String mainDesignID);

        /**
         * 精选资讯详情
         */
        void getInformationDetail(String newsNoteID);


    }

    interface View extends BaseContract.View {
        /**
         * 精选资讯详情成功
         */
        void getInformationDetailSuccess(NoteDetailsEntity note);

        /**
         * 获取主推产品详情成功
         */
        void getMainDesignDetailsSuccess(MainDetailsEntity note);


    }

}
