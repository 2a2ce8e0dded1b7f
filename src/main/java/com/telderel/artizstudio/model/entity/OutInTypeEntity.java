/*
 * Holds a two-level tag tree for product series: a top tag with its icon, and child tags.
 */
package com.telderel.artizstudio.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/***
 *
 * 产品系列返回标签
 */
public class OutInTypeEntity implements Serializable {

    @SerializedName("ID")
    public String id;
    public String tagName;
    public String icon;
    /**
     * Child fields are capitalized while the parent's are lower-case, so each level maps its own
     * key spelling.
     */
    public List<Child> child;


    public class Child implements Serializable {

        /**
         * The annotation repeats the field name, so it does not change the mapping.
         */
        @SerializedName("ID")
        public String ID;
        public String TagName;
        public String Icon;
    }

}
