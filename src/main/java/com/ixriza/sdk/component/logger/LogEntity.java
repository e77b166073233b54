package com.ixriza.sdk.component.logger;

/**
 * 日志表中的一行：id、LogBean 的 json、状态
 */
public class LogEntity {

    private long id;
    private String content;
    private int state;

    public LogEntity(long id, String content, int state) {
        this.id = id;
        this.content = content;
        this.state = state;
    }

    public long getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

}
