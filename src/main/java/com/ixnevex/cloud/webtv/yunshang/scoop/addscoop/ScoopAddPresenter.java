/*
 * Passes requests and results between the scoop posting screen and its model without changing
 * them. Requests (token, commit, coin) go straight to the model, which reports back by calling
 * this presenter's callbacks, and each callback is forwarded to the view.
 */
package com.ixnevex.cloud.webtv.yunshang.scoop.addscoop;

import com.ixnevex.cloud.webtv.yunshang.entity.CoinBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UpTokenBean;

import java.io.File;
import java.util.List;

public class ScoopAddPresenter implements ScoopAddContract.ScoopAddPresenter {

    private ScoopAddContract.ScoopAddView mView;
    /**
     * The concrete model is built with this presenter as its callback target, so both objects stay
     * fixed for the presenter's whole life.
     */
    private ScoopAddModel mModel;

    public ScoopAddPresenter(ScoopAddContract.ScoopAddView view) {
        this.mView = view;
        // The model receives this only after mView is set, so a callback that comes back already
        // finds the view in place.
        this.mModel = new ScoopAddModel(this);
    }

    @Override
    public void getToken() {
        mModel.getToken();
    }

    @Override
    public void commit(String anonymous, String title, String content, String type, String author, String plateId, String creator, String creatorAvatar, String audioDuration, String phone, String address, List<String> imageUrls, int isShow, String token, String uploadType) {
        mModel.commit(anonymous, title, content, type, author, plateId, creator, creatorAvatar, audioDuration, phone, address, imageUrls, isShow, token, uploadType);
    }

    @Override
    public void commit(String anonymous, String title, String content, String type, String author, String plateId, String creator, String creatorAvatar, String audioDuration, String phone, String address, File videoFile, String coverFilePath, int isShow, String token, String uploadType) {
        mModel.commit(anonymous, title, content, type, author, plateId, creator, creatorAvatar, audioDuration, phone, address, videoFile, coverFilePath, isShow, token, uploadType);
    }

    @Override
    public void getCoin(String userName) {
        mModel.getCoin(userName);
    }

    /**
     * The callbacks from here down run on whatever thread the model calls them from. Nothing here
     * switches threads, so any thread rule the view has must be kept by the model.
     */
    @Override
    public void commitSuccess(String s) {
        mView.commitSuccess(s);
    }

    @Override
    public void cancelCommit() {
        mView.cancelCommit();
    }

    @Override
    public void commitError(String str) {
        mView.commitError(str);
    }

    @Override
    public void setProgress(float progress) {
        mView.setProgress(progress);
    }

    @Override
    public void getCoinSuccess(CoinBean obj) {
        mView.getCoinSuccess(obj);
    }

    @Override
    public void getCoinFailure(String str) {
        mView.getCoinFailure(str);
    }

    @Override
    public void getTokenSuccess(UpTokenBean data) {
        mView.getTokenSuccess(data);
    }
}
