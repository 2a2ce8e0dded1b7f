/*
 * Plain serializable record of a wedding venue: its region, name, time, phone and map coordinates,
 * all kept as strings.
 */
package com.telderel.artizstudio.model.entity;

import java.io.Serializable;

public class WeddingPlaceEntity implements Serializable {
    public String province; //省份
    public String city;  //城市
    public String area;  //区县
    public String name;  //场地名称
    public String time;
    public String tel;
    public String map_longitude; //经度
    public String map_latitude;

}
