package com.telderel.artizstudio.ui.contract.tab0;

import com.telderel.artizstudio.model.PageData;
import com.telderel.artizstudio.model.entity.ExampleEntity;
import com.wsloan.base.ui.contract.BaseContract;

/**
 * List and detail loading are split into separate action and view pairs, so a screen implements
 * only the half it uses. The list is looked up by storeId and paged by pageIndex, and the detail is
 * looked up by an int exampleId.
 */
public interface Tab0_ExampleContract {

    /**
     * 案例分页加载
     */
    interface ListActionsListener extends BaseContract.UserActionsListener {
        /**
         * 加载案例
         *
         * @param storeId
         * @param pageIndex
         */
        void loadExamples(int storeId, int pageIndex);
    }

    /**
     * 案例加载详情
     */
    interface DetailActionsListener extends BaseContract.UserActionsListener {
        /**
         * 加载案例
         *
         * @param exampleId
         */
        void loadExample(int exampleId);
    }

    /**
     * 分页案例加载
     */
    interface ListView extends BaseContract.View {
        /**
         * 加载案例成功
         *
         * @param examples 案例列表
         */
        void loadExamplesSuccess(PageData<ExampleEntity> examples);
    }

    /**
     * 案例加载的查詢
     */
    interface DetailView extends BaseContract.View {
        /**
         * 加载案例成功
         *
         * @param example 案例
         */
        void loadExampleSuccess(ExampleEntity example);
    }
}
