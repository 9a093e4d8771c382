package com.bradedex.houserepair.bean;

/**
 * An EventBus event: type names the event ("bank", "line", "project", "setProject",
 * "showProject") and data carries its payload. selectAll is false unless given.
 */
public class EventBusBean {

    private String type;
    private Object data;
    private boolean selectAll;

    public EventBusBean(String type, Object data) {
        this.type = type;
        this.data = data;
    }

    public EventBusBean(String type, Object data, boolean selectAll) {
        this.type = type;
        this.data = data;
        this.selectAll = selectAll;
    }

    public String getType() {
        return type;
    }

    public Object getData() {
        return data;
    }

    public boolean isSelectAll() {
        return selectAll;
    }
}
