package com.telderel.artizstudio.ui.contract.tab3;

import com.telderel.artizstudio.model.entity.DiaryListEntity;
import com.telderel.artizstudio.model.entity.DiaryLunarEntity;
import com.wsloan.base.ui.contract.BaseContract;

import java.util.List;

import okhttp3.MultipartBody;

/**
 * description: 笔记列表
 */
public interface Tab3_NoteListContract {

    /**
     * Each callback carries only its own result. No error callbacks are declared.
     */
    interface View extends BaseContract.View {

        //笔记列表
        void getUserDiarysSuccess(List<DiaryListEntity> data);

        //删除笔记
        void deleteNoteSuccess(long id);

        //修改封面
        void updateDiaryCoverSuccess(String img);

        //保存日期
        void saveNoteDateSuccess(boolean data);

        //保存纪念日
        void saveMarriageSuccess(String data);

        //获取 黄历
        void getOldHuangCalendarSuccess(DiaryLunarEntity data);

    }

    interface UserActionsListener extends BaseContract.UserActionsListener {

        void getUserDiarys();

        /**
         * typeId is sent along with noteId, but deleteNoteSuccess hands back only the typeId.
         */
        void deleteNote(long noteId, long typeId);

        /**
         * The cover is a single multipart part. Its success callback returns the image as a
         * String.
         */
        void updateDiaryCover(MultipartBody.Part cover);

        /**
         * The id and the date are both passed as Strings.
         */
        void saveNoteDate(String id, String date);

        void saveMarriageDate(String date);

        //获取 黄历
        void getOldHuangCalendar();
    }


}
