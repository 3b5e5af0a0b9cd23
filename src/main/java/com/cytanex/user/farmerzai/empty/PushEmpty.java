/*
 * Holds one push message as a title and a context string for its body, both null until their
 * setters run.
 */
package com.cytanex.user.farmerzai.empty;

/**
 * 推送消息.
 */
public class PushEmpty {
    private String title;
    private String context; // 消息内容

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }
}
