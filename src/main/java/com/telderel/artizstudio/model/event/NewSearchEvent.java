/*
 * Event carrying a new search key string.
 */
package com.telderel.artizstudio.model.event;

/**
 * 搜索事件
 */
public class NewSearchEvent {

    public String key;

    public NewSearchEvent(String key) {
        this.key = key;
    }

}
