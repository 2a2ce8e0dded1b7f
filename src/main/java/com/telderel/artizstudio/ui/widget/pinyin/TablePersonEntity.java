package com.telderel.artizstudio.ui.widget.pinyin;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 宾客（来自宾客名单或手机通讯录），按姓名拼音排序。
 */
public class TablePersonEntity implements Comparable<TablePersonEntity>, Serializable {

    @SerializedName("ID")
    public String id;
    public String name;
    public String phone;
    /** Seats this guest takes. */
    public String number;
    /** Table the guest is seated at, as the user sees it; empty when not seated. */
    public String tableFullName;
    /** Set by the screen from PinyinUtil; "#" for names that do not start with a letter. */
    public String pinyin;
    public boolean selected;

    public TablePersonEntity(String name, String phone) {
        this.name = name;
        this.phone = phone;
    }

    @Override
    public int compareTo(TablePersonEntity another) {
        String mine = pinyin == null ? "" : pinyin;
        String other = another.pinyin == null ? "" : another.pinyin;
        return mine.compareTo(other);
    }
}
