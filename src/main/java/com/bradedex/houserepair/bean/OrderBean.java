package com.bradedex.houserepair.bean;

import java.io.Serializable;
import java.text.DecimalFormat;

/**
 * One repair order, as listed and as the header of the order detail. Serializable so it can travel
 * whole as an Intent extra. Times are "yyyy-MM-dd HH:mm:ss" strings; the two amounts are stored as
 * doubles and exposed as two-decimal strings.
 */
public class OrderBean implements Serializable {

    private String orderId;
    private String orderCode;
    private int status;
    private String ordersTime;
    private String updateTime;
    private String settlementTime;
    private String expirationTime;
    private String specifyCompletionTime;
    /**
     * The category path "first level-second level".
     */
    private String categoryNamePath;
    private String provinceName;
    private String cityName;
    private String cityAreaName;
    private String areaName;
    private String countyName;
    private String projectOrganizationName;
    private String houseBuilding;
    private String houseUnit;
    private String houseNumber;
    private String address;
    private String fixDirectorUserName;
    private String fixDirectorContactNumber;
    private double rectificationProjectCost;
    private double estimateAmount;
    private String orderDesc;
    /**
     * A note on the order, shown in the detail only.
     */
    private String content;

    public String getOrderId() {
        return orderId;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public int getStatus() {
        return status;
    }

    public String getOrdersTime() {
        return ordersTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getSettlementTime() {
        return settlementTime;
    }

    public String getExpirationTime() {
        return expirationTime;
    }

    public String getSpecifyCompletionTime() {
        return specifyCompletionTime;
    }

    public String getCategoryNamePath() {
        return categoryNamePath;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCityAreaName() {
        return cityAreaName;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getCountyName() {
        return countyName;
    }

    public String getProjectOrganizationName() {
        return projectOrganizationName;
    }

    public String getHouseBuilding() {
        return houseBuilding;
    }

    public String getHouseUnit() {
        return houseUnit;
    }

    public String getHouseNumber() {
        return houseNumber;
    }

    public String getAddress() {
        return address;
    }

    public String getFixDirectorUserName() {
        return fixDirectorUserName;
    }

    public String getFixDirectorContactNumber() {
        return fixDirectorContactNumber;
    }

    /**
     * Formats as "#0.00"; for example, 1200 gives "1200.00" and an unset field gives "0.00".
     */
    public String getRectificationProjectCost() {
        return "" + new DecimalFormat("#0.00").format(rectificationProjectCost);
    }

    /**
     * Formats as "#0.00", like getRectificationProjectCost.
     */
    public String getEstimateAmount() {
        return "" + new DecimalFormat("#0.00").format(estimateAmount);
    }

    public String getOrderDesc() {
        return orderDesc;
    }

    public String getContent() {
        return content;
    }
}
