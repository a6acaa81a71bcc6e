/*
 * Declares the roles for a list of circle users, fans or followed users, with follow and unfollow
 * actions. The follow calls take the target username plus the tapped ImageView and its position,
 * and the success callbacks return that same pair, so the view can update the right button once
 * the request finishes. Errors carry only a message.
 */
package com.ixnevex.cloud.webtv.yunshang.user.userlist.fragment;

import android.widget.ImageView;

import com.ixnevex.cloud.webtv.yunshang.entity.CircleHomeBean;

import java.util.List;

public interface UserListContract {
    interface UserListView {
        void setDatas(List<CircleHomeBean.User> userList);

        void setError(String errorText);

        void setNetError(String errorText);

        void followSuccess(String msg, ImageView follow, int position);

        void followError(String msg);

        void unFollowSuccess(String msg, ImageView follow, int position);

        void unFollowError(String msg);
    }

    interface UserListPresenter {
        void getFans();

        void getFollow();

        /**
         * Takes an int code, while the view offers setError and setNetError as separate displays.
         */
        void setError(int code, String errorText);

        void setDatas(List<CircleHomeBean.User> userList);

        void doFollow(String dstUsername, ImageView follow, int position);

        void undoFollow(String dstUsername, ImageView follow, int position);

        void followSuccess(String msg, ImageView follow, int position);

        void followError(String msg);

        void unFollowSuccess(String msg, ImageView follow, int position);

        void unFollowError(String msg);
    }

    interface UserListModel {
        void getFans();

        void getFollow();

        void doFollow(String dstUsername, ImageView follow, int position);

        void undoFollow(String dstUsername, ImageView follow, int position);
    }
}
