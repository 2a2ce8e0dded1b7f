/*
 * Contract for banner items: an image or video URL, and whether the item is a video.
 */
package com.telderel.artizstudio.model.entity;

import java.io.Serializable;

public interface BannerEntity extends Serializable {

    String getUrl();

    boolean isVideo();
}
