/*
 * Pairs one consumption record, with its amount and remarks, with a list of attached files. The
 * JSON key ID maps to id in both nested types.
 */
package com.telderel.artizstudio.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AccountAttachEntity implements Serializable {

    public Consump consump;
    public List<Attachs> attachs;

    public class Consump {
        @SerializedName("ID")
        public String id;
        public double Amount;
        public String Remarks;
    }

    public class Attachs {
        @SerializedName("ID")
        public String id;
        public String FilePath;
        public String FileType;
    }
}
