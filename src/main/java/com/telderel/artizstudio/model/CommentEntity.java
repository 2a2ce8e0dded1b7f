/*
 * Gson-mapped response holding a list of store reviews. The top level carries recordsFiltered,
 * meta and the data list. Each Data entry carries one review's author, text, ratings and store,
 * and links its pictures through storeEvaluationPicUrls.
 */
package com.telderel.artizstudio.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CommentEntity implements Serializable {

    @SerializedName("recordsFiltered")
    public String recordsFiltered;
    public String meta;
    @SerializedName("data")
    public List<Data> data;

    public class Data implements Serializable {
        public String id;
        public String userFace;
        public String userNickName;
        public String userSubmitTime;
        public String reviewID;
        public String content;
        public String userId;
        public String star;
        public String updateDate;
        public String picUrlID;
        public String deleteTime;
        public boolean isDelete;
        public String storeID;
        public String modelling;
        public String service;
        public String photography;
        public String storeName;
        public String dingDingRootState;
        public String reviewFollowNoteDtoList;
        /**
         * Pictures attached to this review; each entry pairs a picUrl with its picUrlID.
         */
        public List<StoreEvaluationPicUrls> storeEvaluationPicUrls;

    }

    public class StoreEvaluationPicUrls implements Serializable {
        public String picUrl;
        public String picUrlID;

    }

}
