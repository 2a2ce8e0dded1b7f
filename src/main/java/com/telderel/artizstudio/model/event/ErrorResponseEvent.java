/*
 * Request-error event. The no-argument constructor leaves requestCode at 0, so receivers cannot
 * tell that case apart from an explicit 0.
 */
package com.telderel.artizstudio.model.event;

/**
 * 请求错误
 */
public class ErrorResponseEvent {
    public int requestCode;
    public ErrorResponseEvent() {
    }

    public ErrorResponseEvent(int requestCode) {
        this.requestCode = requestCode;
    }
}
