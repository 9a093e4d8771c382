package com.bradedex.houserepair.bean;

import java.util.List;

/**
 * A region (province, city or district) as the server sends it: id and name. The other fields
 * are filled by the app when it groups projects by province: number is the selection label,
 * projectBeanList the province's projects and show whether the row is expanded.
 */
public class ProvinceBean {

    /**
     * Kept as a String so it equals ProjectBean.provinceId.
     */
    private String id;
    private String name;
    private String number;
    private List<ProjectBean> projectBeanList;
    private boolean show;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public List<ProjectBean> getProjectBeanList() {
        return projectBeanList;
    }

    public void setProjectBeanList(List<ProjectBean> projectBeanList) {
        this.projectBeanList = projectBeanList;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
