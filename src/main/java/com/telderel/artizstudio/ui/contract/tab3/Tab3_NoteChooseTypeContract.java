package com.telderel.artizstudio.ui.contract.tab3;

import com.telderel.artizstudio.model.entity.NoteTypeEntity;
import com.wsloan.base.ui.contract.BaseContract;

import java.util.List;

/**
 * description: 笔记选择分类
 */
public interface Tab3_NoteChooseTypeContract {

    /**
     * Only success callbacks are declared here. No error callback exists.
     */
    interface View extends BaseContract.View {

        //得到
        void loadNoteTypeListSuccess(List<NoteTypeEntity> data);

        //保存 分类
        void saveDiaryTypeSuccess(boolean data);

        //删除 分类
        void deleteDiaryTypeSuccess(boolean data);
    }

    interface UserActionsListener extends BaseContract.UserActionsListener {

        void loadNoteTypeList();

        /**
         * Saving takes an int id while deleting takes a String typeId, so callers convert to match.
         */
        void saveDiaryType(int id, String typeName);

        void deleteDiaryType(String typeId);
    }


}
