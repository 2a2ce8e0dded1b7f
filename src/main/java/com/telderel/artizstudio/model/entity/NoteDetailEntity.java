/*
 * Holds one diary note with its text, type, date and attachments. getSubject gives a preview of at
 * most 100 characters plus "...". AttachEntity.type() sorts each attachment into the TYPE_
 * constants from its MIME-style FileType.
 */
package com.telderel.artizstudio.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class NoteDetailEntity implements Serializable {

    public static final int TYPE_GIF = 0;
    public static final int TYPE_PIC = 1;
    public static final int TYPE_VIDEO = 2;

    @SerializedName("ID")
    public long id;
    public String title;
    public String content;

    public String cover;

    @SerializedName("TypeID")
    public long typeId;
    public String typeName;

    @SerializedName("TimeFormat")
    public String date ;

    public boolean isRemind;

    /**
     * StringUtils is null-safe, so null content gives null. A 150-character content gives its
     * first 100 characters plus "...", and an 80-character content comes back unchanged.
     */
    public String getSubject() {
        String substring = StringUtils.substring(content, 0, 100);
        if (StringUtils.length(content) > 100) {
            substring += "...";
        }
        return substring;
    }

    @SerializedName("SYSAttachs")
    public List<AttachEntity> SYSAttachs;

    public class AttachEntity implements Serializable{

        @SerializedName("ID")
        public int id;
        public String BindTableName;
        public String BindTableID;
        public String FileName;
        public String FilePath;
        public String FileType;
        public String CustomType;

        /**
         * FileType must be non-null. "video/..." gives TYPE_VIDEO, "image/gif" gives TYPE_GIF, and
         * anything else gives TYPE_PIC.
         */
        public int type(){
            if (FileType.startsWith("video")){
                return TYPE_VIDEO;
            }else if (FileType.startsWith("image/gif")){
                return TYPE_GIF;
            }else {
                return TYPE_PIC;
            }
        }

    }

}
