package com.telderel.artizstudio.ui.contract.tab2;

import com.telderel.artizstudio.model.entity.DiaryListEntity;
import com.telderel.artizstudio.model.entity.DiaryLunarEntity;
import com.telderel.artizstudio.model.entity.NoteDetailEntity;
import com.wsloan.base.ui.contract.BaseContract;

import java.util.List;

import okhttp3.MultipartBody;

public interface Tab2_NoteFragmentContract {
    /**
     * deleteNote takes type as a long next to the id. loadNoteDetailList takes a long id with an
     * int page.
     */
    interface UserActionsListener extends BaseContract.UserActionsListener {

        // 获取 日历列表 给我创建列
        void getUserDiarys();
        // 获取  传统日历信息 给我 remark
        void getOldHuangCalendar();

        // (删除笔记|删除日历)
        void deleteNote(long id, long type);
        // 获取 指定月份下的日历列表 给我 remark page
        void loadNoteDetailList(long id, int page);
        // 保存日历给我
        void saveNoteDate(String noteName, String noteId);

        // 修改日历封面 mUploadImgFile
        void updateDiaryCover(MultipartBody.Part part);

        // 保存婚礼日期 mDate
        void saveMarriageDate(String mDate);


    }

    /**
     * deleteNoteSuccess and loadNoteDetailListSuccess hand back the id and the page, so the view
     * can match results to requests. saveNoteDateSuccess receives a NoteDetailEntity.
     */
    interface View extends BaseContract.View {
        // 获取日历列表成功 给我 remark
        void getUserDiarysSuccess(List<DiaryListEntity> diaryList);
        // 获取传统日历成功 给我 remark
        void getOldHuangCalendarSuccess(DiaryLunarEntity value);
        // (删除笔记|删除日历)成功 给我 id
        void deleteNoteSuccess(long id);
        // 获取具体日期笔记详情成功 给我 page remark
        void loadNoteDetailListSuccess(int page, List<NoteDetailEntity> news);
        // 保存笔记或者创建日历成功 给我 DiaryListEntity
        void saveNoteDateSuccess(NoteDetailEntity mDiaryListEntity);
        // 修改日历封面成功之后 mBaseResult
        void updateDiaryCoverSuccess(String msg);

        // 保存婚礼日期成功 mDate
        void saveMarriageSuccess(String msg);

    }
}
