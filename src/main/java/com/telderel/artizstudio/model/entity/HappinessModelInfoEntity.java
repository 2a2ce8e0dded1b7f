/*
 * Describes one template entry with cover, title, type and address as public fields, with no logic
 * of its own.
 */
package com.telderel.artizstudio.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HappinessModelInfoEntity  implements Serializable {

    public boolean isNew;

    public String cover;
    public String title;
    public String templateTypeID;
    public String templateType;
    public String templateUrl;
    /**
     * A String here, not a boolean flag like isNew.
     */
    public String isRecommend;
    public String remarks;
    @SerializedName("ID")
    public String id;
}
