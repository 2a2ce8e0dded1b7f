/*
 * Event carrying old and new type ids. The no-argument constructor leaves both at 0.
 */
package com.telderel.artizstudio.model.event;

public class NoteEvent {
    public NoteEvent() {
    }

    public NoteEvent(long oldTypeId, long newTypeId) {
        this.oldTypeId = oldTypeId;
        this.newTypeId = newTypeId;
    }

    public long oldTypeId;
    public long newTypeId;
}
