/*
 * Holds the two strings returned for a payment, with no logic of its own.
 */
package com.telderel.artizstudio.model.entity;

import java.io.Serializable;

public class GalleryPayResultEntity implements Serializable {

    public String payCharacter;
    public String orderNum;
}
