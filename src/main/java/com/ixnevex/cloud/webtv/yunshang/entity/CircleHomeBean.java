/*
 * Models a circle post together with its nested author, tag, picture and comment records. Server
 * data fills it by deserialization, while the long constructor builds a post on the device, and
 * the public isLocal is set only there. love, loveCount, postCount and postList have setters, so a
 * displayed post can be changed in place rather than rebuilt. User, TagList, PicList and PostList
 * each have constructors that set only some of their fields and leave the rest at their defaults.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A circle post with its author, pictures, tags and comments. isLocal marks a post added on this
 * device and cached in Hawk before the server lists it.
 */
public class CircleHomeBean implements Serializable {
    private boolean love;
    private boolean top;
    private String preview;
    private String title;
    private int loveCount;
    private int type;
    private String content;
    private String videoThumb;
    private String gmtCreate;
    private int siteId;
    private String location;
    private int id;
    private int status;
    private String video;
    private int postCount;
    private int pageview;
    private List<PicList> picList;
    private List<PostList> postList;
    private User user;
    private String reviewTime;
    private String reviewInfo;
    private List<TagList> tagList;

    /**
     * Public, unlike every other field; it defaults to false for deserialized posts and is set
     * only through the constructor.
     */
    public boolean isLocal;
    /**
     * A post just published from this device, kept locally until the server lists it.
     */
    public CircleHomeBean(boolean isLocal, boolean love, boolean top, String preview, String title, int loveCount,
                          Integer type, String content, String videoThumb, String gmtCreate, int siteId, String location,
                          int id, int status, String video, int postCount, int pageview, List<PicList> picList,
                          List<PostList> postList, User user, String reviewTime, String reviewInfo, List<TagList> tagList) {
        this.isLocal = isLocal;
        this.love = love;
        this.top = top;
        this.preview = preview;
        this.title = title;
        this.loveCount = loveCount;
        // type is passed as an Integer and unboxed into the int field, so a null type throws
        // NullPointerException here.
        this.type = type;
        this.content = content;
        this.videoThumb = videoThumb;
        this.gmtCreate = gmtCreate;
        this.siteId = siteId;
        this.location = location;
        this.id = id;
        this.status = status;
        this.video = video;
        this.postCount = postCount;
        this.pageview = pageview;
        // The lists are stored by reference, not copied, so later changes the caller makes to them
        // show up in this post.
        this.picList = picList;
        this.postList = postList;
        this.user = user;
        this.reviewTime = reviewTime;
        this.reviewInfo = reviewInfo;
        this.tagList = tagList;
    }

    /**
     * setLove and setLoveCount are separate, so callers must change both to keep the flag and the
     * count in step; for example, liking a post with 4 loves means setting true and 5.
     */
    public void setLove(boolean love) {
        this.love = love;
    }

    public boolean isLove() {
        return love;
    }

    public String getLocation() {
        return location;
    }

    public String getPreview() {
        return preview;
    }

    public int getLoveCount() {
        return loveCount;
    }

    public void setLoveCount(int loveCount) {
        this.loveCount = loveCount;
    }

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public String getVideoThumb() {
        return videoThumb;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public int getId() {
        return id;
    }

    public String getVideo() {
        return video;
    }

    public int getPostCount() {
        return postCount;
    }

    /**
     * Not tied to the size of postList; adding a comment to the list leaves this count unchanged,
     * so both must be updated.
     */
    public void setPostCount(int postCount) {
        this.postCount = postCount;
    }

    public int getPageview() {
        return pageview;
    }

    public List<PicList> getPicList() {
        return picList;
    }

    public List<PostList> getPostList() {
        return postList;
    }

    /**
     * Replaces the whole list reference; the new list is stored as given.
     */
    public void setPostList(List<PostList> postList) {
        this.postList = postList;
    }

    public User getUser() {
        return user;
    }

    public List<TagList> getTagList() {
        return tagList;
    }

    public static class User implements Serializable {
        private String nickName;
        private String logo;
        private String username;
        private boolean follow;
        private boolean both;

        /**
         * Leaves both false; it is read only through isBoth and has neither a setter nor a
         * constructor argument.
         */
        public User(String nickName, String logo, String username, boolean follow) {
            this.nickName = nickName;
            this.logo = logo;
            this.username = username;
            this.follow = follow;
        }

        public String getNickName() {
            return nickName;
        }

        public String getLogo() {
            return logo;
        }

        public String getUsername() {
            return username;
        }

        /**
         * Changes only this User object; any other User instance with the same username is not
         * updated.
         */
        public void setFollow(boolean follow) {
            this.follow = follow;
        }

        public boolean isFollow() {
            return follow;
        }

        public boolean isBoth() {
            return both;
        }
    }

    public static class TagList implements Serializable {
        /**
         * A boxed Integer, so a tag can have no id; the constructor accepts null for it.
         */
        private Integer id;
        private String name;
        private String pic;
        private String desc;
        private int joinNum;

        /**
         * Sets only name and id, so pic and desc stay null and joinNum stays 0.
         */
        public TagList(String name, Integer id) {
            this.name = name;
            this.id = id;
        }

        public Integer getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPic() {
            return pic;
        }

        public String getDesc() {
            return desc;
        }

        public int getJoinNum() {
            return joinNum;
        }
    }

    public static class PicList implements Serializable {
        private String url;
        private String thumb;

        /**
         * Both values are stored as given; nothing checks that they are non-null.
         */
        public PicList(String url, String thumb) {
            this.url = url;
            this.thumb = thumb;
        }

        public String getThumb() {
            return thumb;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * Has no setters, so an entry is fixed once built.
     */
    public static class PostList implements Serializable {
        private String gmtCreate;
        private int id;
        private int type;
        private String content;
        private User user;
        /**
         * A second User, separate from the author; getToUser returns it unchanged, so a null
         * passed to the constructor comes back as null.
         */
        private User toUser;

        /**
         * A comment (type 1) or a reply (type 2) written on this device; toUser is the one answered.
         */
        public PostList(String gmtCreate, int id, int type, String content, User user, User toUser) {
            this.gmtCreate = gmtCreate;
            this.id = id;
            this.type = type;
            this.content = content;
            this.user = user;
            this.toUser = toUser;
        }

        public User getUser() {
            return user;
        }

        public String getGmtCreate() {
            return gmtCreate;
        }

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public String getContent() {
            return content;
        }

        public User getToUser() {
            return toUser;
        }
    }
}
