package com.telderel.artizstudio.model.event;

import java.io.Serializable;

/**
 * 账号组编辑界面保存成功后
 */
public class AccountGroupSaveEvent implements Serializable {
}
