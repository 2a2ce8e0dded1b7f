package com.telderel.artizstudio.model.event;

/**
 * 笔记点赞事件
 */
public class NoteDetailsLikeEvent {
}
