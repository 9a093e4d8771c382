package com.bradedex.houserepair.bean;

import java.util.List;

/**
 * One page of a list. pages is the total number of pages, so a page number above it means there
 * is no more data.
 */
public class PageBean<T> {

    private List<T> list;
    private int pages;

    public List<T> getList() {
        return list;
    }

    public int getPages() {
        return pages;
    }
}
