/*
 * One table in a seating plan: its ID, number, display name, alias and counts, plus the guests
 * placed at it. The counts are kept as Strings.
 */
package com.telderel.artizstudio.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SeatEntity implements Serializable{

    @SerializedName("ID")
    public String id;// 本桌席位信息id
    public String tableNumber;// 本桌编号
    public String tableFullName;// 本桌名称(用户看到)
    public boolean IsNotArrange;// 本桌是否还有席位(true的时候不加对应的布局)
    public String seatNumber;// 本桌还有多少个未安排的席位
    public String tableAlias;// 本桌number
    public String arrangeNumber;//出席人数
    public List<MarryGuests> marryGuests;

    /**
     * A static nested class, so Gson can build it without an outer SeatEntity; Name, Number and
     * IsKeyWord keep their capitalised names.
     */
    public static class MarryGuests implements Serializable{
        @SerializedName("ID")
        public String id;// 宾客id
        public String Name;
        public String Number;
        public boolean IsKeyWord;
    }
}
