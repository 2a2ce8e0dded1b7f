/*
 * Describes one user item built on a template, holding both the template's own address and the
 * user's copy of it, with no logic of its own.
 */
package com.telderel.artizstudio.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HappinessTimeEntity implements Serializable {

    @SerializedName("ID")
    public String id;
    public String title;
    public String content;
    public String cover;
    public String templateTitle;
    public String templateUrl;
    public String templateID;
    public String userID;
    public String useTemplateUrl;
    public String userTemplateCover;
    /**
     * Kept beside state as a second string; the class does not link the two.
     */
    public String stateValue;
    public String state;
}
