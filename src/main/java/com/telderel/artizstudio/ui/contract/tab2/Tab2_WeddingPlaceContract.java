/*
 * Contract for wedding places: one request returns a list of WeddingPlaceEntity to the view.
 */
package com.telderel.artizstudio.ui.contract.tab2;

import com.telderel.artizstudio.model.entity.WeddingPlaceEntity;
import com.wsloan.base.ui.contract.BaseContract;

import java.util.List;

/**
 * 婚礼地点
 */
public interface Tab2_WeddingPlaceContract {
    interface View extends BaseContract.View{
        void getMarriageRegistrySuccess(List<WeddingPlaceEntity> list);
    }

    interface UserActionsListener extends BaseContract.UserActionsListener{
        /**
         * The whole request is a single String named json, with no typed parameters.
         */
        void getMarriageRegistry(String json);
    }
}
