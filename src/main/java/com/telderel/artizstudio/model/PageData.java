/*
 * Generic page of results with paging counters.
 */
package com.telderel.artizstudio.model;

import java.io.Serializable;
import java.util.List;

public class PageData<T> implements Serializable {

    public int totalItems;
    public int totalPages;
    public int pageSize;
    public int pageIndex;
    public List<T> items;

    public int size() {
        return items == null ? 0 : items.size();
    }

    /**
     * True while pageIndex is below totalPages: page 2 of 3 has more, page 3 of 3 does not.
     */
    public boolean hasMore() {
        return pageIndex < totalPages;
    }
}
