/*
 * Links an index letter to a list position, both set through the constructor.
 */
package com.telderel.artizstudio.model.entity;

import java.io.Serializable;

public class LetterIndexEntity implements Serializable{

    public int position;
    public String letter;

    /**
     * Stores both values unchanged, without checking the range of the position or the letter text.
     */
    public LetterIndexEntity(int position, String letter) {
        this.position = position;
        this.letter = letter;
    }

}
