/*
 * File record with name, path, size, creation time, a video cover, width and height; id comes from
 * the JSON key ID.
 */
package com.telderel.artizstudio.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AgreementEntity implements Serializable {

    @SerializedName("ID")
    public String id;
    public String fileName;
    public String filePath;
    public int fileSize;
    public String createTime;
    public String videoCover;
    public int width;
    public int height;

}
