package com.telderel.artizstudio.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ScoreDetailEntity implements Serializable {

    /**
     * ID: 积分id,
     * title: "标题描述",
     * timeCollect: "时间",
     * earlyEnd: "正数--加积分；负数--消耗积分",
     * integraAction: " true--加积分；false--消耗积分"
     */

    @SerializedName("ID")
    public String id;
    public String title;
    public String timeCollect;
    /**
     * A negative value such as "-20" means 20 points spent; integraAction gives the same split as
     * a boolean.
     */
    public String earlyEnd;
    public boolean integraAction;
}
