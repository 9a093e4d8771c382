package com.bradedex.houserepair.bean;

/**
 * What a supplier may do with a document: look at it, and upload to it.
 */
public class OrderPermissionBean {

    private boolean look;
    private boolean upload;

    public boolean isLook() {
        return look;
    }

    public boolean isUpload() {
        return upload;
    }
}
