/*
 * Event delivering a newly obtained HMS push token string.
 */
package com.telderel.artizstudio.model.event;

public class HMSPushTokenEvent {
    public String token;

    public HMSPushTokenEvent(String token) {
        this.token = token;
    }
}
