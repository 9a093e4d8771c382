package com.bradedex.houserepair.bean;

/**
 * A project (an organization the supplier can serve) with the region it lies in. The ids are
 * Strings compared with equals. check is the app's selection flag and supplierId is set by the
 * app before the list is sent back; the whole bean is sent back as received, id included.
 */
public class ProjectBean {

    private String id;
    private String provinceId;
    private String provinceName;
    private String cityId;
    private String cityName;
    private String areaId;
    private String areaName;
    private String organizationName;
    private String address;
    private String supplierId;
    private boolean check;

    public String getProvinceId() {
        return provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public String getAreaId() {
        return areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public String getAddress() {
        return address;
    }

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
