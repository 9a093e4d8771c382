package com.bradedex.houserepair.bean;

/**
 * One contact phone number; isfirst marks the first number of the list.
 */
public class PhoneBean {

    private String value;
    private boolean isfirst;

    public PhoneBean() {
    }

    public PhoneBean(boolean isfirst) {
        this.isfirst = isfirst;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isIsfirst() {
        return isfirst;
    }

    public void setIsfirst(boolean isfirst) {
        this.isfirst = isfirst;
    }
}
