/*
 * Holds a scanned code's id and a check flag. Both are kept as Strings, so a long numeric id
 * passes through without conversion to a number.
 */
package com.bradedex.houserepair.bean;

public class ScanCodeBean {

    /**
     * qrcodeId : 350426699564462080
     */

    private String qrcodeId;

    private String  ischeck;

    public String getQrcodeId() {
        return qrcodeId;
    }

    public void setQrcodeId(String qrcodeId) {
        this.qrcodeId = qrcodeId;
    }

    public String getIscheck() {
        return ischeck;
    }

    public void setIscheck(String ischeck) {
        this.ischeck = ischeck;
    }
}
