/*
 * Holds a signed-in user's profile as Gson reads it, and builds display strings from the phone and
 * name fields. Most counters and amounts are kept as strings, not numbers. Gson's SerializedName
 * maps the JSON key "ID" to id and "WeddingCarOrderNum" to carOrderNum; every other field binds to
 * a key spelled like its own name. The two display methods only read fields and change nothing.
 */
package com.telderel.artizstudio.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.apache.commons.lang3.StringUtils;

/**
 * 用户信息
 */
public class UserInfoEntity implements Serializable {

    @SerializedName("ID")
    public int id;
    public String phone; //账号
    public String nikeName; //昵称
    public String name;   //注册的无法修改的昵称
    public String token;
    public String accessToken;
    public int score;
    public String avatar;
    public String diaryCover; //相册图片

    public String address; //地址
    public String age; //关系
    public String remarks; //备注
    public String marryTime; //结婚时间
    public String email; //邮箱
    public String dateBirth; //生日
    public String invitationCode; //邀请码
    public String integralUse; //积分领用
    public String integralTotal; //积分总数
    public String integralSurplus; //积分剩余
    public String notSeeMessage; //未查看信息数
    public String orderNum; //订单数量
    public String couponNum; //卡券数量
    public String integralOrderNum; //积分订单数量
    public String serviceOrderNum; //服务订单数量
    public String storeOrderNum; //商城订单数量
    public String commission; //佣金
    public String surplusAmount;
    public String browseNum, fabulousNum, attentNum, fansNum;
    public String signInUrl;//活动地址
    public boolean isSignIn; //是否签到

    public String rongToken;
    public String HMSPushToken;
    public String oppoRegistId;
    public boolean isActivation;

    public String authModularCodes;

    /**
     * Binds the JSON key WeddingCarOrderNum to this field, so renaming the field does not change
     * the key.
     */
    @SerializedName("WeddingCarOrderNum")
    public String carOrderNum; //婚车订单数

    public boolean isCarUser;  //T为婚车报名用户F为普通用户

    /**
     * Keeps the first three and last four characters and joins them with four asterisks. For
     * example, 13812345678 gives 138****5678. StringUtils.substring clamps its indexes, so the
     * short value 12 gives 12****12. A null or blank phone gives an empty string.
     */
    public String displayPhone() {
        if (StringUtils.isNotBlank(this.phone)) {
            return String.format("%s****%s",
                    StringUtils.substring(this.phone, 0, 3),
                    StringUtils.substring(this.phone, Math.max(0, this.phone.length() - 4)));
        }
        return "";
    }

    /**
     * Returns the first non-blank of nikeName, name and phone, or an empty string if all are
     * blank. The phone fallback is returned unmasked.
     */
    public String displayName() {
        if (StringUtils.isNotBlank(this.nikeName)) return this.nikeName;
        if (StringUtils.isNotBlank(this.name)) return this.name;
        if (StringUtils.isNotBlank(this.phone)) return this.phone;
        return "";
    }

}
