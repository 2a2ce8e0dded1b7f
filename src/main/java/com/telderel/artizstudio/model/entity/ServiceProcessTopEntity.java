/*
 * Pairs a name with four ints, selectUrl, unSelectUrl, completeUrl and ingUrl; it has no
 * annotation and no logic.
 */
package com.telderel.artizstudio.model.entity;

import java.io.Serializable;

public class ServiceProcessTopEntity implements Serializable{

    public int selectUrl;
    public String name;
    public int unSelectUrl;
    public int completeUrl;
    public int ingUrl;

}
