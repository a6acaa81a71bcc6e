/*
 * Read-only holder of one post: its id, title and text, comment and view counts as ints that read
 * 0 when absent, a noteResident as a ClassificationResidentBean, and its images as a list of
 * nested url holders.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;
import java.util.List;

public class ClassificationSuggestionBean implements Serializable {
    private int id;
    private String title;
    private String text;
    private int commentCount;
    private int views;
    private ClassificationResidentBean noteResident;
    private List<ClassificationImage> noteImages;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public int getViews() {
        return views;
    }

    public ClassificationResidentBean getNoteResident() {
        return noteResident;
    }

    public List<ClassificationImage> getNoteImages() {
        return noteImages;
    }

    /**
     * Image entry of a post that holds only its url; it is Serializable like the outer bean, so
     * the whole post can be serialized together with its list.
     */
    public static class ClassificationImage implements Serializable {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
