/*
 * Event carrying the path of an image added in the big-image gallery view.
 */
package com.telderel.artizstudio.model.event;

public class GalleryBigAddEvent {

    public String path;

    public GalleryBigAddEvent(String path) {
        this.path = path;
    }
}
