package com.telderel.artizstudio.ui.contract.tab2;

import com.telderel.artizstudio.model.entity.DiaryListEntity;
import com.telderel.artizstudio.model.entity.DiaryLunarEntity;
import com.telderel.artizstudio.model.entity.NoteDetailEntity;
import com.wsloan.base.ui.contract.BaseContract;

import java.util.List;

import okhttp3.MultipartBody;

public interface Tab2_NoteFragmentContract {
    /**
     * deleteNote takes typeId as a long next to the noteId. loadNoteDetailList takes a long typeId
     * with an int position.
     */
    interface UserActionsListener extends BaseContract.UserActionsListener {

        // 获取 日历列表 给我创建列
        void getUserDiarys();
        // 获取  传统日历信息 给我 remark
        void getOldHuangCalendar();

        // (删除笔记|删除日历)
        void deleteNote(long noteId, long typeId);
        // 获取 指定月份下的日历列表 给我 remark position
        void loadNoteDetailList(long typeId, int position);
        // 保存日历给我
        void saveNoteDate(String id, String date);

        // 修改日历封面 mUploadImgFile
        void updateDiaryCover(MultipartBody.Part part);

        // 保存婚礼日期 date
        void saveMarriageDate(String date);


    }

    /**
     * deleteNoteSuccess and loadNoteDetailListSuccess hand back the id and the position, so the
     * view can match results to requests. saveNoteDateSuccess receives a NoteDetailEntity.
     */
    interface View extends BaseContract.View {
        // 获取日历列表成功 给我 remark
        void getUserDiarysSuccess(List<DiaryListEntity> diaryList);
        // 获取传统日历成功 给我 remark
        void getOldHuangCalendarSuccess(DiaryLunarEntity value);
        // (删除笔记|删除日历)成功 给我 id
        void deleteNoteSuccess(long id);
        // 获取具体日期笔记详情成功 给我 typePosition remark
        void loadNoteDetailListSuccess(int typePosition, List<NoteDetailEntity> noteList);
        // 保存笔记或者创建日历成功 给我 DiaryListEntity
        void saveNoteDateSuccess(NoteDetailEntity data);
        // 修改日历封面成功之后 mBaseResult
        void updateDiaryCoverSuccess(String msg);

        // 保存婚礼日期成功 date
        void saveMarriageSuccess(String date);

    }
}
