/*
 * Groups the diary notes of one type under its name and counts. Two helpers read the notes list so
 * that callers never touch it directly when it may be null.
 */
package com.telderel.artizstudio.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class NoteTypeEntity implements Serializable {

    @SerializedName("ID")
    public long id;
    public int diaryCount;
    public int diaryTimeCount;
    public String typeName;
    public List<NoteDetailEntity> notes;

    /**
     * A null list counts as zero, so callers can size a sub-list without a null check.
     */
    public int getNotesCount() {
        return null == notes ? 0 : notes.size();
    }

    /**
     * Defaults to false when absent from the JSON.
     */
    public boolean isLoad ;

    public NoteDetailEntity getNote(int subposition) {
        if (null ==notes){
            return null;
        }
        // An out-of-range index gives null instead of throwing. With 3 notes, indexes 0 to 2
        // return notes, while 3 and -1 return null.
        return subposition<notes.size() && subposition>=0? notes.get(subposition) : null;
    }
}
