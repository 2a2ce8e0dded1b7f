package com.telderel.artizstudio.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One photo in a sheet; width and height are ints, so missing values read as 0.
 */
public class SheetPhotosEntity implements Serializable{

    /**
     * customType: 分类：整套、妆容、发型、拍摄片段
     * filePath: 图集地址
     * height: 高度
     * width: 宽度
     * sequence: 排序
     * bindTableName: 表名
     * bindTableID: 绑定表ID
     * ID: 图片ID
     */
    @SerializedName("ID")
    public String id;
    public String customType;
    public String filePath;
    public int height;
    public int width;
    public String sequence;
    public String bindTableName;
    public String bindTableID;

    public String videoCover;
    public String fileName;
    public String fileType;
}
