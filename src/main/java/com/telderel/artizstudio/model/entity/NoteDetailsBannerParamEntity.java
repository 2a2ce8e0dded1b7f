/*
 * Holds a width and height pair passed in together through the constructor.
 */
package com.telderel.artizstudio.model.entity;

import java.io.Serializable;

public class NoteDetailsBannerParamEntity implements Serializable {


    public NoteDetailsBannerParamEntity(int width, int height) {
        this.width = width;
        this.height = height;
    }
    public int width;
    public int height;
}
