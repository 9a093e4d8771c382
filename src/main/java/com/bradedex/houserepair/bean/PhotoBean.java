package com.bradedex.houserepair.bean;

/**
 * One tile of a photo grid: a photo path or URL, or, with isAdd, the "add" tile. canDelete tells
 * whether the photo can be removed.
 */
public class PhotoBean {

    private String path;
    private boolean isAdd;
    private boolean canDelete;

    public PhotoBean(String path, boolean isAdd, boolean canDelete) {
        this.path = path;
        this.isAdd = isAdd;
        this.canDelete = canDelete;
    }

    public String getPath() {
        return path;
    }

    public boolean isAdd() {
        return isAdd;
    }

    public boolean isCanDelete() {
        return canDelete;
    }
}
