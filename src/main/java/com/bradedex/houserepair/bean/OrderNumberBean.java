/*
 * Holds a count together with an integer status code. Both are plain ints with no checks, so they
 * read 0 until their setters run.
 */
package com.bradedex.houserepair.bean;

public class OrderNumberBean {

    /**
     * countNum : 1
     * status : 2
     */

    private int countNum;
    private int status;

    public int getCountNum() {
        return countNum;
    }

    public void setCountNum(int countNum) {
        this.countNum = countNum;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
