/*
 * Event carrying a marriage date string picked from an item.
 */
package com.telderel.artizstudio.model.event;

public class ItemMarryTimeEvent {
    public String date;

    public ItemMarryTimeEvent(String date) {
        this.date = date;
    }
}
