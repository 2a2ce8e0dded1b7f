package com.telderel.artizstudio.model.event;

/**
 * 座位图编辑界面点击加号
 */
public class SeriesMoreEvent {
}
