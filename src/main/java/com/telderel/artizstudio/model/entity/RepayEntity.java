/*
 * Carries two Strings and no logic; both are read and written as they are.
 */
package com.telderel.artizstudio.model.entity;

import java.io.Serializable;

public class RepayEntity implements Serializable {

    /**
     * orderNum : 订单编号
     * payCharacter : 支付串-参照支付模块
     */

    public String orderNum;
    public String payCharacter;
}
