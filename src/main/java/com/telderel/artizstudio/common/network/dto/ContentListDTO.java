/*
 * Read-only holder for one page of a list: page index, page count and items; getList returns null
 * if the list was never set.
 */
package com.telderel.artizstudio.common.network.dto;

import java.util.List;

/**
 * 分页列表数据：当前页、总页数与列表
 */
public class ContentListDTO<T> {

    private int pageindex;
    private int pagecount;
    private List<T> list;

    public int getPageindex() {
        return pageindex;
    }

    public int getPagecount() {
        return pagecount;
    }

    public List<T> getList() {
        return list;
    }
}
