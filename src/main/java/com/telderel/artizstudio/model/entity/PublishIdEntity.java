/*
 * Holds two Strings whose field names, ID and Sequence, keep their capital letters.
 */
package com.telderel.artizstudio.model.entity;

import java.io.Serializable;

public class PublishIdEntity implements Serializable {
    public String ID;
    public String Sequence;
}
