/*
 * Person in a pinyin-sorted list: the constructor derives pinyin from the name, and compareTo
 * orders people by it.
 */
package com.telderel.artizstudio.model.entity;

import com.google.gson.annotations.SerializedName;
import com.telderel.artizstudio.ui.widget.pinyin.PinyinUtil;

import java.io.Serializable;

public class AccountPersonEntity implements Comparable<AccountPersonEntity>, Serializable {

    @SerializedName("ID")
    public String id;
    public String name;
    public String amount;
    public boolean selected;

    public String initial;
    public String pinyin;

    /**
     * Plain String ordering of pinyin, so pinyin must be non-null on both sides; only the
     * constructor sets it.
     */
    public @Override
    int compareTo(AccountPersonEntity another) {
        return pinyin.compareTo(another.pinyin   );
    }

    public AccountPersonEntity(String name) {
        this.name = name;
        this.pinyin = PinyinUtil.getPinyin(name);
    }
}
