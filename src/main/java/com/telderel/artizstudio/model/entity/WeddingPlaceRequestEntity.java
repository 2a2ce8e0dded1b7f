/*
 * Query for venues with paging defaults of page 0 and 30 per page, filtered by province, city and
 * name.
 */
package com.telderel.artizstudio.model.entity;

public class WeddingPlaceRequestEntity {
    public String pageIndex = "0";
    public String pageSize = "30";
    public String province; //省份
    public String city;  //城市
    public String name;  //场地名称
}
