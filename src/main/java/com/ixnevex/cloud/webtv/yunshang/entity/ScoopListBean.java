/*
 * Wraps one scoop: a BrokeNews object with the scoop's own fields, its ScoopTopicBean topic, a
 * picture list, follow values, cover sizes, and a list of TrackRecords, each pairing a TrackRecord
 * with its own pictures. Every nested type is a static nested class implementing Serializable, so
 * the whole tree can be built field by field and serialized together. The bean does no work
 * itself; readers walk from the wrapper down to the nested objects, and any of them may be null
 * until set.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A scoop (broke news) with its topic, pictures, follow-up records and follow state.
 * images is public: some lists read the field directly.
 */
public class ScoopListBean implements Serializable {
    private BrokeNews brokeNews;
    private ScoopTopicBean brokePlate;
    /**
     * images is public but also has a getter and a setter. All three touch the same field, so a
     * direct assignment and setImages replace the same list, and readers see it through either
     * path.
     */
    public List<ScoopImage> images;
    /**
     * attention and isAttention are separate ints with no link in code. isAttention is an int, not
     * a boolean, so readers have to compare it as a number.
     */
    private int attention;
    private int isAttention;
    /**
     * Both sizes read 0 when unset, so a reader that divides width by height must guard a zero
     * height. For example, width 720 and height 0 gives ArithmeticException with int division, or
     * infinity once cast to double.
     */
    private int videoCoverWidth;
    private int videoCoverHeight;
    private List<TrackRecords> trackRecords;

    public BrokeNews getBrokeNews() {
        return brokeNews;
    }

    public void setBrokeNews(BrokeNews brokeNews) {
        this.brokeNews = brokeNews;
    }

    public ScoopTopicBean getBrokePlate() {
        return brokePlate;
    }

    public void setBrokePlate(ScoopTopicBean brokePlate) {
        this.brokePlate = brokePlate;
    }

    public List<ScoopImage> getImages() {
        return images;
    }

    public void setImages(List<ScoopImage> images) {
        this.images = images;
    }

    public int getAttention() {
        return attention;
    }

    public void setAttention(int attention) {
        this.attention = attention;
    }

    public int getIsAttention() {
        return isAttention;
    }

    public void setIsAttention(int isAttention) {
        this.isAttention = isAttention;
    }

    public int getVideoCoverWidth() {
        return videoCoverWidth;
    }

    public void setVideoCoverWidth(int videoCoverWidth) {
        this.videoCoverWidth = videoCoverWidth;
    }

    public int getVideoCoverHeight() {
        return videoCoverHeight;
    }

    public void setVideoCoverHeight(int videoCoverHeight) {
        this.videoCoverHeight = videoCoverHeight;
    }

    public List<TrackRecords> getTrackRecords() {
        return trackRecords;
    }

    public void setTrackRecords(List<TrackRecords> trackRecords) {
        this.trackRecords = trackRecords;
    }

    /**
     * Holds the scoop's own record: an id, int flags, author and text fields, time strings, a
     * click count, type and status as ints, media addresses and an audio duration string.
     */
    public static class BrokeNews implements Serializable {
        private int id;
        /**
         * isAnonymous, type and status are plain ints, and nothing here limits their values, so
         * the reader decides what each number selects.
         */
        private int isAnonymous;
        private String creatorAvatar;
        private String author;
        private String title;
        /**
         * publishtime and createtime are two separate unparsed strings; neither is derived from
         * the other.
         */
        private String publishtime;
        private String createtime;
        private int clickAmount;
        private String content;
        private int type;
        private String coverImgUrl;
        private String url;
        private int status;
        private String address;
        /**
         * audioDuration is a String, so any arithmetic on it needs parsing first.
         */
        private String audioDuration;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getIsAnonymous() {
            return isAnonymous;
        }

        public void setIsAnonymous(int isAnonymous) {
            this.isAnonymous = isAnonymous;
        }

        public String getCreatorAvatar() {
            return creatorAvatar;
        }

        public void setCreatorAvatar(String creatorAvatar) {
            this.creatorAvatar = creatorAvatar;
        }

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPublishtime() {
            return publishtime;
        }

        public void setPublishtime(String publishtime) {
            this.publishtime = publishtime;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public int getClickAmount() {
            return clickAmount;
        }

        public void setClickAmount(int clickAmount) {
            this.clickAmount = clickAmount;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getCoverImgUrl() {
            return coverImgUrl;
        }

        public void setCoverImgUrl(String coverImgUrl) {
            this.coverImgUrl = coverImgUrl;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getAudioDuration() {
            return audioDuration;
        }

        public void setAudioDuration(String audioDuration) {
            this.audioDuration = audioDuration;
        }
    }

    /**
     * One picture with a full address and a thumbnail address, used both for the scoop's images
     * and inside each TrackRecords entry.
     */
    public static class ScoopImage implements Serializable {
        private String url;
        private String thumbnailUrl;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getThumbnailUrl() {
            return thumbnailUrl;
        }

        public void setThumbnailUrl(String thumbnailUrl) {
            this.thumbnailUrl = thumbnailUrl;
        }
    }

    /**
     * Pairs one TrackRecord with its pictures. Its images list is separate from the outer
     * ScoopListBean.images, so changing one leaves the other as it was.
     */
    public static class TrackRecords implements Serializable {
        private TrackRecord trackRecord;
        private List<ScoopImage> images;

        public TrackRecord getTrackRecord() {
            return trackRecord;
        }

        public void setTrackRecord(TrackRecord trackRecord) {
            this.trackRecord = trackRecord;
        }

        public List<ScoopImage> getImages() {
            return images;
        }

        public void setImages(List<ScoopImage> images) {
            this.images = images;
        }

        /**
         * Nested two levels deep but static, so it can be created without any outer instance; it
         * holds an author, a time string and content text.
         */
        public static class TrackRecord implements Serializable {
            private String author;
            private String createtime;
            private String content;

            public String getAuthor() {
                return author;
            }

            public void setAuthor(String author) {
                this.author = author;
            }

            public String getCreatetime() {
                return createtime;
            }

            public void setCreatetime(String createtime) {
                this.createtime = createtime;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }
    }
}
