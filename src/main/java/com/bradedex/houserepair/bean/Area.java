package com.bradedex.houserepair.bean;

/**
 * A province and how many projects the supplier serves in it, handed to the service-zone map
 * page as JSON: {"name":"…","count":n}.
 */
public class Area {

    private String name;
    private int count;

    public Area(String name, int count) {
        this.name = name;
        this.count = count;
    }
}
