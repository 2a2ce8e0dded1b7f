/*
 * Event carrying a chosen marriage date as a string.
 */
package com.telderel.artizstudio.model.event;

public class MarryDateEvent {
    public String date;

    public MarryDateEvent(String date) {
        this.date = date;
    }
}
