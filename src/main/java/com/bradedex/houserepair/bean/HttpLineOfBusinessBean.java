/*
 * Carries one business-scope entry for a supplier: a category id, a parent id, a level number, and
 * first- and second-level names. No no-argument constructor is declared, so objects come only from
 * the six-argument constructor. After that, each of the six fields can be changed through its
 * setter. The class is Serializable, and its fields are all Strings and ints.
 */
package com.bradedex.houserepair.bean;

import java.io.Serializable;

public class HttpLineOfBusinessBean implements Serializable {
    /*
     * categoryParentId (string, optional): 父级id ,
     * supplierId (integer, optional): 供应商ID ,
     * secondLevelName (string, optional): 二级业务范围 ,
     * categoryLevel (integer, optional): 业务范围等级 ,
     * categoryId (string, optional): 业务范围ID ,
     * firstLevelName (string, optional): 一级业务范围
     * */
    private String categoryParentId;
    private int supplierId;
    private String secondLevelName;
    private int categoryLevel;
    private String firstLevelName;

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * Declared after its accessors, but the constructor sets it like the other five fields.
     */
    private String categoryId;
    /**
     * Argument order differs from field order: firstLevelName comes fifth and categoryId last. Two
     * String arguments swapped at a call site would still compile.
     */
    public HttpLineOfBusinessBean(String categoryParentId,int supplierId,String secondLevelName,int categoryLevel,String firstLevelName,String categoryId){
        this.categoryParentId=categoryParentId;
        this.supplierId=supplierId;
        this.secondLevelName=secondLevelName;
        this.categoryLevel=categoryLevel;
        this.categoryId=categoryId;
        this.firstLevelName=firstLevelName;

    }


    public String getCategoryParentId() {
        return categoryParentId;
    }

    public void setCategoryParentId(String categoryParentId) {
        this.categoryParentId = categoryParentId;
    }

    public int getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(int supplierId) {
        this.supplierId = supplierId;
    }

    public String getSecondLevelName() {
        return secondLevelName;
    }

    public void setSecondLevelName(String secondLevelName) {
        this.secondLevelName = secondLevelName;
    }

    public int getCategoryLevel() {
        return categoryLevel;
    }

    public void setCategoryLevel(int categoryLevel) {
        this.categoryLevel = categoryLevel;
    }

    public String getFirstLevelName() {
        return firstLevelName;
    }

    public void setFirstLevelName(String firstLevelName) {
        this.firstLevelName = firstLevelName;
    }
}
