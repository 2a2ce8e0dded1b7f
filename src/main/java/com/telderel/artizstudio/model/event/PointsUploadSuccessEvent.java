package com.telderel.artizstudio.model.event;

/**
 * 上传成功事件
 */
public class PointsUploadSuccessEvent {
}
