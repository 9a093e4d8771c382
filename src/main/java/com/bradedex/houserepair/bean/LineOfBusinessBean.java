package com.bradedex.houserepair.bean;

import java.util.List;

/**
 * A first-level business category with its second-level children. check is the app's selection
 * flag and is not sent by the server.
 */
public class LineOfBusinessBean {

    private String categoryId;
    private String categoryName;
    private List<ChildrenListBean> childrenList;
    private boolean check;

    public String getCategoryName() {
        return categoryName;
    }

    public List<ChildrenListBean> getChildrenList() {
        return childrenList;
    }

    public void setChildrenList(List<ChildrenListBean> childrenList) {
        this.childrenList = childrenList;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    /**
     * A second-level category. parentId is the categoryId of its first-level category; level is
     * the category level. check is the app's selection flag.
     */
    public static class ChildrenListBean {
        private String categoryId;
        private String categoryName;
        private String parentId;
        private int level;
        private boolean check;

        public String getCategoryId() {
            return categoryId;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public String getParentId() {
            return parentId;
        }

        public int getLevel() {
            return level;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
