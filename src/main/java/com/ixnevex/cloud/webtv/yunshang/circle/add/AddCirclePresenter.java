/*
 * Relays the add-post screen's requests to an AddCircleModel and passes the model's results back
 * to the view. The model is given this presenter, so it reports through the package-private
 * callbacks below and never touches the view itself. The two combination methods turn finished
 * uploads into the three media fields that postData takes. Picture posts send a comma-joined list
 * of URLs, video posts send a video URL and a cover URL, and plain posts send empty strings for
 * all three.
 */
package com.ixnevex.cloud.webtv.yunshang.circle.add;

import com.ixnevex.cloud.webtv.yunshang.entity.CircleHomeBean;
import com.ixnevex.cloud.webtv.yunshang.entity.CoinBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UpTokenBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UploadBean;

import java.util.List;

public class AddCirclePresenter implements AddCircleContract.AddCirclePresenter {

    private AddCircleContract.AddCircleView mView;
    private AddCircleModel mModel;

    public AddCirclePresenter(AddCircleContract.AddCircleView view) {
        this.mView = view;
        // The model keeps this presenter as its callback target, so the presenter must exist
        // before any request runs.
        this.mModel = new AddCircleModel(this);
    }

    @Override
    public void getCheckType(boolean isCheck) {
        mModel.getCheckType(isCheck);
    }

    @Override
    public void getToken(boolean isUpload) {
        mModel.getToken(isUpload);
    }

    @Override
    public void getTagList() {
        mModel.getTagList();
    }

    @Override
    public void postData(String content, StringBuffer tagIds, String location, int type) {
        // A plain post carries no media, so pictures, video and cover are all sent as empty
        // strings.
        mModel.postData(content, tagIds.toString(), location, type, "", "", "");
    }

    /**
     * Pictures (upload type 2) are posted in their grid order.
     */
    @Override
    public void combinationData(String content, String tagIds, String location, int type, List<UploadBean> list) {
        // Uploads can finish in any order, so each URL goes to the slot given by its bean's index,
        // not by its place in the list. Indexes must be unique and lie in 0..size-1. A repeated
        // index leaves an empty slot, and that slot is appended as "null".
        String[] urls = new String[list.size()];
        for (UploadBean bean : list) {
            urls[bean.getIndex()] = bean.getUrl();
        }
        StringBuilder pics = new StringBuilder();
        for (String url : urls) {
            // A comma is added only once the builder holds text. URLs a, b and c give "a,b,c", and
            // an empty list gives "".
            pics.append(pics.length() == 0 ? "" : ",").append(url);
        }
        mModel.postData(content, tagIds, location, type, pics.toString(), "", "");
    }

    /**
     * Upload type 3 is the video, type 4 its cover.
     */
    @Override
    public void combinationVideoData(String content, String tagIds, String location, int type, List<UploadBean> list) {
        String video = "";
        String thumb = "";
        // When several beans share a type, the last one wins. A missing type leaves its field as
        // "".
        for (UploadBean bean : list) {
            if (bean.getType() == 3) {
                video = bean.getUrl();
            } else if (bean.getType() == 4) {
                thumb = bean.getUrl();
            }
        }
        mModel.postData(content, tagIds, location, type, "", video, thumb);
    }

    @Override
    public void getCoin(String userName) {
        mModel.getCoin(userName);
    }

    void getTagSuccess(List<CircleHomeBean.TagList> list) {
        mView.getTagSuccess(list);
    }

    void getTagError() {
        mView.getTagError();
    }

    void getTokenSuccess(UpTokenBean bean, boolean isUpload) {
        mView.getTokenSuccess(bean, isUpload);
    }

    void getTokenError() {
        mView.getTokenError();
    }

    void setCheckType(int type, boolean isCheck) {
        mView.setCheckType(type, isCheck);
    }

    void postSuccess(int id) {
        mView.postSuccess(id);
    }

    void postError(String msg) {
        mView.postError(msg);
    }

    void getCoinSuccess(CoinBean bean) {
        mView.getCoinSuccess(bean);
    }

    void getCoinFailure(String msg) {
        mView.getCoinFailure(msg);
    }
}
