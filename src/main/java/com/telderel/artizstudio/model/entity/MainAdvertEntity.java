/*
 * Describes one advert with cover, jump settings, size, attachments and linked products as public
 * fields, with no logic of its own.
 */
package com.telderel.artizstudio.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MainAdvertEntity implements Serializable {

    @SerializedName("ID")
    public String id;
    public String remarks;
    public String cover;
    public String title;
    /**
     * Upper-case field names, so their JSON keys must match exactly.
     */
    public String MiniProgramsJumpUrl;
    public String JumpUrl;
    public int JumpType;
    public int JumpTypeID;
    public int width;
    public int height;
    public int StoreStyle;
    /**
     * Attachments and linked products are kept as separate lists.
     */
    public List<SysAttachsEntity> sYSAttachs;
    public List<ResourcesMappingProductsEntity> resourcesMappingProducts;
}
