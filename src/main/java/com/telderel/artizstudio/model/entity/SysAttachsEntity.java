package com.telderel.artizstudio.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SysAttachsEntity implements Serializable {

    /**
     * Values returned by type().
     */
    public static final int TYPE_GIF = 0;
    public static final int TYPE_PIC = 1;
    public static final int TYPE_VIDEO = 2;

    /**
     * customType : 分类：整套、妆容、发型、拍摄片段
     * filePath : 图片地址
     * videoCover : 视频的封面
     * height : 图片高度
     * width : 图片宽度
     * fileName : 图片名称/视频名称
     * fileType : 文件类型------视频走这个判断---"video/mp4"
     * bindTableName : 绑定表名
     * bindTableID : 绑定表ID
     * ID : 图片ID
     * sequence : 排序
     */
    public String customType;
    public String filePath;
    public String videoCover;
    public int height;
    public int width;
    public String fileName;
    public String fileType;
    public String bindTableName;
    public String bindTableID;
    @SerializedName("ID")
    public String id;
    public int sequence;

    public int type() {
        // Video is checked first. "image/gif" gives GIF, and any other type, such as "image/png",
        // counts as a picture.
        return fileType.startsWith("video") ? TYPE_VIDEO :
                fileType.startsWith("image/gif") ? TYPE_GIF : TYPE_PIC;
    }
}
