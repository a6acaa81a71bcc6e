/*
 * Declares the two roles behind the friends feed: the model does the requests for recommended
 * users, feed pages, follow, unfollow and comments, and the presenter relays each result back
 * through its own callbacks.
 */
package com.ixnevex.cloud.webtv.yunshang.circle.fragment.friend;

import android.widget.ImageView;

import com.ixnevex.cloud.webtv.yunshang.entity.CircleHomeBean;

import java.util.List;

public interface FriendMomentContract {

    interface FriendModel {
        void getRecFriends();

        void getContent(String lastId);

        void doFollow(String toUserId, ImageView view, int position);

        void undoFollow(String toUserId, ImageView view, int position);

        void sendComment(String topicId, String content, String toUserName);
    }

    /**
     * Because FriendPresenter extends FriendModel, a presenter offers the model's five requests as
     * well as the result callbacks. The ImageView and position of a follow request are handed back
     * unchanged, so the result can update the tapped button and its list entry.
     */
    interface FriendPresenter extends FriendModel {
        void setRecFriends(List<CircleHomeBean.User> list);

        void setContent(List<CircleHomeBean> list, boolean isMore);

        void setRecError();

        void setError(int code, String message);

        void followSuccess(ImageView view, int position);

        void followError(String message, ImageView view);

        void unFollowSuccess(ImageView view, int position);

        void unFollowError(String message, ImageView view);

        void commentSuccess(int postId, String message, int sign);

        void commentError(String message);
    }
}
