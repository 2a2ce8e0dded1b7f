/*
 * Event carrying the keyword typed into the community location search.
 */
package com.telderel.artizstudio.model.event;

/**
 * 社区界面搜索
 */
public class CommunityLocationSearchEvent {
    public String keyword;

    public CommunityLocationSearchEvent(String keyword) {
        this.keyword = keyword;
    }
}
