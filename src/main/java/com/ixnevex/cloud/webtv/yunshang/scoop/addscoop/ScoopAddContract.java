/*
 * Declares the contract for posting a scoop. The view asks the presenter for an upload token, the
 * user's coin data and a commit, and the presenter hands these to the model. The model reports
 * progress, success, cancellation or errors back through presenter methods, which mirror the
 * view's callbacks one to one.
 */
package com.ixnevex.cloud.webtv.yunshang.scoop.addscoop;

import com.ixnevex.cloud.webtv.yunshang.entity.CoinBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UpTokenBean;

import java.io.File;
import java.util.List;

public interface ScoopAddContract {
    interface ScoopAddView {
        void commitSuccess(String s);

        void cancelCommit();

        void commitError(String str);

        void setProgress(float progress);

        void getCoinSuccess(CoinBean obj);

        void getCoinFailure(String str);

        void getTokenSuccess(UpTokenBean data);
    }

    interface ScoopAddPresenter {
        void getToken();

        /**
         * Image post: the same fields as the video commit below, with a list of image URLs in
         * place of the video file and the cover path.
         */
        void commit(String anonymous, String title, String content, String type, String author, String plateId, String creator, String creatorAvatar, String audioDuration, String phone, String address, List<String> imageUrls, int isShow, String token, String uploadType);

        /**
         * Video post: the video goes as a File and the cover as a path. All other arguments keep
         * the same order as the image overload, so with this many String parameters a swapped
         * argument still compiles and is not caught.
         */
        void commit(String anonymous, String title, String content, String type, String author, String plateId, String creator, String creatorAvatar, String audioDuration, String phone, String address, File videoFile, String coverFilePath, int isShow, String token, String uploadType);

        void getCoin(String userName);

        void commitSuccess(String s);

        void cancelCommit();

        void commitError(String str);

        void setProgress(float progress);

        void getCoinSuccess(CoinBean obj);

        void getCoinFailure(String str);

        void getTokenSuccess(UpTokenBean data);
    }

    interface ScoopAddModel {
        void getToken();

        void commit(String anonymous, String title, String content, String type, String author, String plateId, String creator, String creatorAvatar, String audioDuration, String phone, String address, List<String> imageUrls, int isShow, String token, String uploadType);

        void commit(String anonymous, String title, String content, String type, String author, String plateId, String creator, String creatorAvatar, String audioDuration, String phone, String address, File videoFile, String coverFilePath, int isShow, String token, String uploadType);

        void getCoin(String userName);
    }
}
