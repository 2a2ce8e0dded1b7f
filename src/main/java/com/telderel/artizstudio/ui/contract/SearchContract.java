/*
 * Declares two requests, loading suggested keywords with no arguments and searching by keyword
 * with an int pageIndex, each answered through a BaseDTO-wrapped callback.
 */
package com.telderel.artizstudio.ui.contract;

import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.model.entity.HotSearchEntity;
import com.telderel.artizstudio.model.entity.NewSearchEntity;
import com.wsloan.base.ui.contract.BaseContract;

import java.util.List;

public interface SearchContract {


    interface UserActionsListener extends BaseContract.UserActionsListener {
        /**
         * 加载推荐搜索数据
         */
        void getKeyWord();


        /**
         * 按关键词搜索
         * @param keyword
         * @param pageIndex
         */
        void searchKeyWord(String keyword, int pageIndex);



    }

    interface View extends BaseContract.View {

        void getKeyWordSuccess(BaseDTO<List<HotSearchEntity>> response);

        void searchKeyWordSuccess(BaseDTO<NewSearchEntity> response);

        /**
         * Only the search has an error callback; note its lowercase k, which implementations must
         * match exactly.
         */
        void searchkeyWordErr();

    }

}
