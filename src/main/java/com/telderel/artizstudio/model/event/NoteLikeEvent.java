/*
 * Event carrying the id of a liked note.
 */
package com.telderel.artizstudio.model.event;

public class NoteLikeEvent {
    public String id;

    public NoteLikeEvent(String id) {
        this.id = id;
    }
}
