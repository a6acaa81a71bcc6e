/*
 * Holds one news item as flat string fields, plus a list of related articles and a list of
 * comments, each stored as its own inner class. Every field is public and also has a getter and
 * setter, and both reach the same value. Most counts, dates and flags stay strings as received.
 * Only the related-article class turns two of its strings into ints, and it does so on each getter
 * call. All three nested classes are non-static, so each instance keeps a reference to its
 * enclosing object, and Java serialization writes that object along with it.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import android.text.TextUtils;

import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization can write a whole item, lists included, only while every element type
 * reachable from here is Serializable too; otherwise writing fails with NotSerializableException.
 */
public class NormalNewsBean implements Serializable {

    public String Title;//标题
    /**
     * HitCount and GoodViewCount are strings, and nothing in this class parses them, so callers
     * must turn them into numbers themselves.
     */
    public String HitCount;//阅读数量
    public String Logo;//图片
    public String GoodViewCount;//点赞数量
    public String PublishDate;//发布时间
    public String ID;
    public String CatalogID;//频道标识
    public String Content;//新闻内容
    public String Summary;
    public String writer;
    public String URL;
    public String Author;
    public String ReferName;
    public String iscollect;
    public String playerpath;//视频播放地址

    public String getGoodViewCount() {
        return GoodViewCount;
    }

    public void setGoodViewCount(String goodViewCount) {
        GoodViewCount = goodViewCount;
    }

    public String getWriter() {
        return writer;
    }

    public void setWriter(String writer) {
        this.writer = writer;
    }

    public String getLogo() {
        return Logo;
    }

    public void setLogo(String logo) {
        Logo = logo;
    }

    public String getURL() {
        return URL;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getHitCount() {
        return HitCount;
    }

    public void setHitCount(String hitCount) {
        HitCount = hitCount;
    }

    public String getCatalogID() {
        return CatalogID;
    }

    public void setCatalogID(String catalogID) {
        CatalogID = catalogID;
    }

    public String getPlayerpath() {
        return playerpath;
    }

    public void setPlayerpath(String playerpath) {
        this.playerpath = playerpath;
    }

    /**
     * Reads the int counts field declared further down, which is 0 until setCounts runs.
     */
    public int getCounts() {
        return counts;
    }

    public void setCounts(int counts) {
        this.counts = counts;
    }

    public String getReferName() {
        return ReferName;
    }

    public void setReferName(String referName) {
        ReferName = referName;
    }

    public String getAuthor() {
        return Author;
    }

    public void setAuthor(String author) {
        Author = author;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    /**
     * counts is the only numeric field of the outer class and is separate from the counts field of
     * each related article.
     */
    public int counts;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }


    public String getPublishDate() {
        return PublishDate;
    }

    public void setPublishDate(String publishDate) {
        PublishDate = publishDate;
    }

    public String getSummary() {
        return Summary;
    }

    public void setSummary(String summary) {
        Summary = summary;
    }

    //文章内容对象实体类
    public List<ActiveAiticle> activeArticle;
    //评论对象集合
    public List<ArticleComment> articleComment;

    /**
     * Returns the stored list itself, not a copy, so a caller's edits show in this object; it is
     * null when never set.
     */
    public List<ActiveAiticle> getActiveArticle() {
        return activeArticle;
    }

    public void setActiveArticle(List<ActiveAiticle> activeArticle) {
        this.activeArticle = activeArticle;
    }

    public List<ArticleComment> getArticleComment() {
        return articleComment;
    }

    public void setArticleComment(List<ArticleComment> articleComment) {
        this.articleComment = articleComment;
    }

    public String getIscollect() {
        return iscollect;
    }

    public void setIscollect(String iscollect) {
        this.iscollect = iscollect;
    }


    /**
     * Being a non-static inner class, an ArticleComment can only be created with an enclosing
     * NormalNewsBean, for example outer.new ArticleComment(), and serializing it also writes that
     * outer object.
     */
    public class ArticleComment implements Serializable {
        public String commentid;
        public String content;
        public String commentuser;
        public String addtime;
        public String logo;

        /**
         * replycontent, replyuser and replytime are plain strings with their own accessors;
         * nothing here checks them against the comment fields.
         */
        public String replycontent;

        public String getReplycontent() {
            return replycontent;
        }

        public void setReplycontent(String replycontent) {
            this.replycontent = replycontent;
        }

        public String getReplyuser() {
            return replyuser;
        }

        public void setReplyuser(String replyuser) {
            this.replyuser = replyuser;
        }

        public String getReplytime() {
            return replytime;
        }

        public void setReplytime(String replytime) {
            this.replytime = replytime;
        }

        public String replyuser;
        public String replytime;

        public String getCommentid() {
            return commentid;
        }

        public void setCommentid(String commentid) {
            this.commentid = commentid;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCommentuser() {
            return commentuser;
        }

        public void setCommentuser(String commentuser) {
            this.commentuser = commentuser;
        }

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        @Override
        public String toString() {
            // Prints only the five comment fields, so the three reply fields never appear in this
            // output; any null field prints as null.
            return "ArticleComment{" +
                    "commentid='" + commentid + '\'' +
                    ", content='" + content + '\'' +
                    ", commentuser='" + commentuser + '\'' +
                    ", addtime='" + addtime + '\'' +
                    ", logo='" + logo + '\'' +
                    '}';
        }
    }

    /**
     * 活动实体类
     */
    public class ActiveAiticle implements Serializable {

        /**
         * Parses CommentCount when StringUtils.isNotEmpty accepts it and otherwise returns 0. For
         * example, "12" gives 12 and null gives 0, while "abc" throws NumberFormatException from
         * Integer.parseInt.
         */
        public int getCommentCount() {
            if (StringUtils.isNotEmpty(CommentCount))
                return Integer.parseInt(CommentCount);
            return 0;
        }

        public void setCommentCount(String commentCount) {
            CommentCount = commentCount;
        }

        /**
         * Returns -1 when TextUtils.isEmpty finds PluralPicsFlag null or of length 0, and
         * otherwise returns its parsed value, so "1" gives 1 and "0" gives 0. The -1 keeps a
         * missing flag apart from an explicit 0. Non-numeric text throws NumberFormatException.
         */
        public int getPluralPicsFlag() {
            if (TextUtils.isEmpty(PluralPicsFlag))
                return -1;
            return Integer.parseInt(PluralPicsFlag);
        }

        public void setPluralPicsFlag(String pluralPicsFlag) {
            PluralPicsFlag = pluralPicsFlag;
        }

        /**
         * commonStyle and videoStyle start at 0 and change only through their setters; nothing
         * here derives them from PluralPicsFlag or Type.
         */
        public int commonStyle = 0;//0:普通新闻显示布局，1：多图新闻显示布局
        public int videoStyle = 0;//0:普通新闻显示布局，1：视频新闻显示布局

        public String getRedirectURL() {
            return RedirectURL;
        }

        public void setRedirectURL(String redirectURL) {
            RedirectURL = redirectURL;
        }

        public String RedirectURL;

        public int getCommonStyle() {

            return commonStyle;
        }

        public void setCommonStyle(int commonStyle) {
            this.commonStyle = commonStyle;
        }

        public int getVideoStyle() {
            return videoStyle;
        }

        public void setVideoStyle(int videoStyle) {
            this.videoStyle = videoStyle;
        }

        /**
         * livetype stays a string and is never parsed or checked in this class.
         */
        public String livetype;//直播类型 1:主直播间播放地址，0：分享直播间地址

        public String getLivetype() {
            return livetype;
        }

        public void setLivetype(String livetype) {
            this.livetype = livetype;
        }

        public String getRoomId() {
            return RoomId;
        }

        public void setRoomId(String roomId) {
            RoomId = roomId;
        }

        public String RoomId;

        /**
         * Each Imagess element is an inner class of ActiveAiticle, so creating one needs an
         * enclosing ActiveAiticle instance.
         */
        public List<Imagess> imagess;

        public List<Imagess> getImagess() {
            return imagess;
        }

        public void setImagess(List<Imagess> imagess) {
            this.imagess = imagess;
        }

        public String Title;
        public String PluralPicsFlag;//是否是多图新闻 1：多图新闻 0：普通新闻
        public String HitCount;
        public String Logo;
        public String GoodViewCount;
        public String PublishDate;
        public String ID;
        public String CatalogID;
        /**
         * Type is kept as a string and never parsed here, unlike PluralPicsFlag and CommentCount.
         */
        public String Type;//1：视频新闻 0:普通新闻
        /**
         * getCommentCount returns 0 both for an empty value and for "0", so the int alone cannot
         * tell these two apart.
         */
        public String CommentCount;//评论总数,则可以显示，若为字符0，则不显示
        public String getTitle() {
            return Title;
        }

        public void setTitle(String title) {
            Title = title;
        }

        public String getHitCount() {
            return HitCount;
        }

        public void setHitCount(String hitCount) {
            HitCount = hitCount;
        }

        public String getLogo() {
            return Logo;
        }

        public void setLogo(String logo) {
            Logo = logo;
        }

        public String getGoodViewCount() {
            return GoodViewCount;
        }

        public void setGoodViewCount(String goodViewCount) {
            GoodViewCount = goodViewCount;
        }

        public String getPublishDate() {
            return PublishDate;
        }

        public void setPublishDate(String publishDate) {
            PublishDate = publishDate;
        }

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getCatalogID() {
            return CatalogID;
        }

        public void setCatalogID(String catalogID) {
            CatalogID = catalogID;
        }

        public String getType() {
            return Type;
        }

        public void setType(String type) {
            Type = type;
        }

        public int getCounts() {
            return counts;
        }

        public void setCounts(int counts) {
            this.counts = counts;
        }

        /**
         * This counts belongs to each related article and is independent of the outer class's
         * counts.
         */
        public int counts;

        @Override
        public String toString() {
            // Prints ten fields but leaves out CommentCount, PluralPicsFlag, RedirectURL,
            // livetype, RoomId and both style ints. The imagess list prints through List.toString,
            // and because Imagess does not override toString, each element shows only its class
            // name and hash code.
            return "ActiveAiticle{" +
                    "Title='" + Title + '\'' +
                    ", HitCount='" + HitCount + '\'' +
                    ", Logo='" + Logo + '\'' +
                    ", GoodViewCount='" + GoodViewCount + '\'' +
                    ", PublishDate='" + PublishDate + '\'' +
                    ", ID='" + ID + '\'' +
                    ", CatalogID='" + CatalogID + '\'' +
                    ", Type='" + Type + '\'' +
                    ", counts=" + counts +
                    ", imagess=" + imagess +
                    '}';
        }

        /**
         * 多图实体类
         */
        public class Imagess implements Serializable {
            /**
             * imageUrlString is the only data each image entry holds.
             */
            public String imageUrlString;

            public String getImageUrlString() {
                return imageUrlString;
            }

            public void setImageUrlString(String imageUrlString) {
                this.imageUrlString = imageUrlString;
            }
        }

    }
}
