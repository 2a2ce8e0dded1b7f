/*
 * Event carrying the path of an image deselected in the big-image gallery view.
 */
package com.telderel.artizstudio.model.event;

public class GalleryBigCancelEvent {
    public String path;

    public GalleryBigCancelEvent(String path) {
        this.path = path;
    }
}
