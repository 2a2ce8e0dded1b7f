/*
 * Pairs a date string with a single text value, with no logic of its own.
 */
package com.telderel.artizstudio.model.entity;

import java.io.Serializable;

public class DiaryLunarEntity implements Serializable {

    public String date;
    public String should;
}
