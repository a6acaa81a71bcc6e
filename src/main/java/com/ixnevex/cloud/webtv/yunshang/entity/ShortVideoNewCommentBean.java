/*
 * Pairs a list of ShortVideoCommentBean with an int count. commentNumber is set on its own and is
 * not tied to commentList.size(), so the two can differ, for example 20 comments listed out of
 * 135.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A page of short video comments and the total count.
 */
public class ShortVideoNewCommentBean implements Serializable {
    private List<ShortVideoCommentBean> commentList;
    private int commentNumber;

    public List<ShortVideoCommentBean> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<ShortVideoCommentBean> commentList) {
        this.commentList = commentList;
    }

    public int getCommentNumber() {
        return commentNumber;
    }

    public void setCommentNumber(int commentNumber) {
        this.commentNumber = commentNumber;
    }
}
