/*
 * Defines a save contract for a note. The action sends ids, text fields, a reminder flag,
 * multipart file parts and attachIds, and the view callback receives no data.
 */
package com.telderel.artizstudio.ui.contract.tab3;

import com.wsloan.base.ui.contract.BaseContract;

import java.util.List;

import okhttp3.MultipartBody;

/**
 * description: 笔记编辑
 */
public interface Tab3_NoteEditContract {

    interface View extends BaseContract.View {

        void saveNoteSuccess();
    }

    interface UserActionsListener extends BaseContract.UserActionsListener {

        void saveNote(long id, long typeId, String title, String content, String time,
                      boolean isRemind, List<MultipartBody.Part> part, String attachIds);
    }


}
