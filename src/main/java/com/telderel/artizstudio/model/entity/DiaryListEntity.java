/*
 * Groups diary entries under one type, each entry carrying its own list of attachments. The only
 * behaviour is the attachment check that tells a video apart from an image by its MIME-style type
 * prefix.
 */
package com.telderel.artizstudio.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class DiaryListEntity implements Serializable {

    @SerializedName("ID")
    public String id;
    public String typeName;
    public List<Diarys> diarys;

    /**
     * Non-static inner classes, so each instance belongs to an enclosing DiaryListEntity instance.
     */
    public class Diarys {
        @SerializedName("ID")
        public String id;
        public String time;
        public String timeFormat;
        public String title;
        public String content;
        public String cover;
        public String typeName;
        public String typeID;
        public boolean isRemind;
        public List<SYSAttachs> sYSAttachs;
    }

    public class SYSAttachs {
        @SerializedName("ID")
        public String id;
        public String bindTableID;
        public String bindTableName;
        public String filePath;
        public String fileName;
        public String fileType;
        public String customType;

        /**
         * Anything whose fileType does not start with "image" counts as video, so "image/png"
         * gives false and "video/mp4" gives true; fileType must be non-null or the call throws.
         */
        public boolean isVideo(){
            return !fileType.startsWith("image");
        }
    }
}
