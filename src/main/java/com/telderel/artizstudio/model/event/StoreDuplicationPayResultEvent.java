package com.telderel.artizstudio.model.event;

import java.io.Serializable;

/**
 * 模板页面支付, 此事件为流程繁琐, 只能确认支付结果, 不能确认是支付成功还是失败
 */
public class StoreDuplicationPayResultEvent implements Serializable {
}
