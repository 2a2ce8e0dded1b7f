/*
 * City entry with its ID, simple spelling, full name, city code and an isHot flag; three field
 * names keep an f_ prefix.
 */
package com.telderel.artizstudio.model.entity;

import java.io.Serializable;

public class StoreInfoCityEntity implements Serializable {

    public String f_Id;
    public String f_SimpleSpelling;
    public String f_FullName;
    public String cityCode;
    public boolean isHot;
}
