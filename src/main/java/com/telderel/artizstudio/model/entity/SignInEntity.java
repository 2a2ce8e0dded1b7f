package com.telderel.artizstudio.model.entity;

import java.io.Serializable;

public class SignInEntity implements Serializable{

    /**
     * timeCollect : 签到时间
     * integraAction : True--代表签到成功；False--代表签到失败
     * getIntegral : 本次签到获得积分
     * integralTotal : 签到所有积分
     * integralSurplus : 剩余的积分
     */

    public String timeCollect;
    /**
     * The outcome is the text "True" or "False", not a boolean, so compare it as a string.
     */
    public String integraAction;
    public String getIntegral;
    public String integralTotal;
    public String integralSurplus;
}
