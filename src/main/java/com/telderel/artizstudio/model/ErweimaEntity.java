/*
 * Serializable holder that pairs a content string with an int type.
 */
package com.telderel.artizstudio.model;

import java.io.Serializable;

public class ErweimaEntity implements Serializable {
    public String content;
    public int type;
}
