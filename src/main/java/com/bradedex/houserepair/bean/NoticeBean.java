/*
 * Read-only data holder for one notice, with getters only and no setters.
 */
package com.bradedex.houserepair.bean;

/**
 * A notice. content is an HTML fragment.
 */
public class NoticeBean {

    private String noticeId;
    private String noticeTitle;
    private String updateTime;
    /**
     * Holds markup, not plain text; showing it as-is would display the tags.
     */
    private String content;

    public String getNoticeId() {
        return noticeId;
    }

    public String getNoticeTitle() {
        return noticeTitle;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getContent() {
        return content;
    }
}
