/*
 * Gson model for a service work order: its text, state, type, assigned agent, shop, complainant
 * and user. It also carries a list of attached files. Each attachment is an inner class that
 * records which table row it is bound to and classifies itself by its file type.
 */
package com.telderel.artizstudio.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

//工单实体类
public class WorkOrderListEntity implements Serializable {
    @SerializedName("ID")
    public String id;
    public String content, releaseTime, mobile, state,
            stateValue, name;
    public String orderTypeID;
    public String orderType;
    public String title;
    public String personnelID; //接受客服的ID
    public String personnel; //客服
    public String shopID;
    public String shopStoreName;
    public String workNumber;  //民工号对应客服的民工号
    public String complaints;
    public String complaintsID;
    public String userID;

    /**
     * The JSON key for this list must be spelled sYSAttachs to bind here.
     */
    public List<SYSAttachsEntity> sYSAttachs;

    /**
     * Declared non-static, so each instance is tied to an enclosing WorkOrderListEntity.
     */
    public class SYSAttachsEntity implements Serializable {
        @SerializedName("ID")
        public String id;

        public String customType;
        public String bindTableName;
        public String bindTableID;
        public String fileName;
        public String fileType;
        public String filePath;

        /**
         * Counts anything whose type does not start with "image" as video, so "application/pdf"
         * also returns true. fileType must be non-null before this is called.
         */
        public boolean isVideo() {
            return !fileType.startsWith("image");
        }
    }
}
