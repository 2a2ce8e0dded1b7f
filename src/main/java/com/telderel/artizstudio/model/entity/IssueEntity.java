/*
 * Holds a short form of a topic, with no logic of its own.
 */
package com.telderel.artizstudio.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class IssueEntity implements Serializable {

    @SerializedName("ID")
    public String id;
    public String name;
    public String cover;
    /**
     * A String here, while IssueDetailsEntity holds partakeNum as an int.
     */
    public String partakeNum;
}
