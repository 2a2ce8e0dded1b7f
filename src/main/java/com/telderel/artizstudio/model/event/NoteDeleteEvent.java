package com.telderel.artizstudio.model.event;

import java.io.Serializable;

/**
 * 删除笔记事件
 */
public class NoteDeleteEvent implements Serializable {
}
