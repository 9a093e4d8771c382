package com.bradedex.houserepair.bean;

/**
 * A downloadable file: its URL and its file name.
 */
public class DownLoadBean {

    private String url;
    private String name;

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }
}
