package com.ixriza.ctk.model;

/**
 * 一条待上报的事件：data 是事件的 json，whatName 是它要去的上报端点（event、client、login ...）
 */
public class EventModel {

    private long id;

    private long timeMillis;

    private String data;

    private int status;

    private String whatName;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getTimeMillis() {
        return timeMillis;
    }

    public void setTimeMillis(long timeMillis) {
        this.timeMillis = timeMillis;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getWhatName() {
        return whatName;
    }

    public void setWhatName(String whatName) {
        this.whatName = whatName;
    }

    @Override
    public String toString() {
        return "EventModel{id=" + id + ", whatName=" + whatName + ", timeMillis=" + timeMillis
                + ", status=" + status + ", data=" + data + "}";
    }
}
