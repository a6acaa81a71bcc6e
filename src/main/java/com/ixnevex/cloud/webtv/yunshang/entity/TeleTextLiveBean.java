/*
 * Carries one entry of a live text-and-picture feed as plain strings, plus its images and the
 * audio length. No constructor or setter fills the fields, so they are set only by field-level
 * means such as Java serialization or reflection, and callers only read them.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;
import java.util.List;

public class TeleTextLiveBean implements Serializable {
    private String type;
    private String publishtime;
    private String author;
    private String content;
    /**
     * Returned as the same list instance, so a caller that changes it changes this entry; it is
     * null when never set.
     */
    private List<Images> images;
    /** Length of the post's audio, shown by the audio player. */
    private String audioDuration;

    public String getType() {
        return type;
    }

    public String getPublishtime() {
        return publishtime;
    }

    public String getAuthor() {
        return author;
    }

    public String getContent() {
        return content;
    }

    public List<Images> getImages() {
        return images;
    }

    public String getAudioDuration() {
        return audioDuration;
    }

    public static class Images implements Serializable {
        private String url;
        private String thumbnailUrl;
        private String compressUrl;

        public String getUrl() {
            return url;
        }

        public String getThumbnailUrl() {
            return thumbnailUrl;
        }

        public String getCompressUrl() {
            return compressUrl;
        }
    }
}
