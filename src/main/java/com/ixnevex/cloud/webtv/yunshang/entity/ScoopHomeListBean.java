/*
 * Holds one menu entry as five strings, with no logic. type is a string rather than a number, so
 * callers compare it as text to choose what contentId opens.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * An entry of the scoop home menu; type tells what contentId opens.
 */
public class ScoopHomeListBean implements Serializable {
    private String name;
    private String cover;
    private String type;
    /**
     * contentId is also a String, so a numeric id has to be parsed by whoever reads it.
     */
    private String contentId;
    private String content;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
