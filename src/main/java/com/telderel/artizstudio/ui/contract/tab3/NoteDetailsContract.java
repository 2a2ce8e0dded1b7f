/*
 * Contract for a diary detail screen. The listener loads a diary by id, loads an almanac date and
 * saves a marriage date. Each request has its own view callback.
 */
package com.telderel.artizstudio.ui.contract.tab3;

import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.model.entity.DiaryLunarEntity;
import com.telderel.artizstudio.model.entity.NoteDetailEntity;
import com.wsloan.base.ui.contract.BaseContract;

/**
 * 日记详情
 */
public interface NoteDetailsContract {
    interface View extends BaseContract.View{
        /**
         * Gets the BaseDTO envelope around the entity rather than the bare NoteDetailEntity.
         */
        void getDiaryDetailSuccess(BaseDTO<NoteDetailEntity> entity);
        void getOldHuangCalendarSuccess(DiaryLunarEntity entity);
        /**
         * Called back with a String named day, which is separate from the marriageDate passed to
         * saveMarriageDate.
         */
        void saveMarriageSuccess(String day);
    }

    interface UserActionsListener extends BaseContract.UserActionsListener{
        /**
         * The diary is looked up by its id.
         */
        void getDiaryDetail(String id);
        void getOldHuangCalendar();//获取黄历日期
        void saveMarriageDate(String marriageDate);
    }
}
