package com.telderel.artizstudio.model.event;

// 定位失败
public class LocationFailedEvent {
}
