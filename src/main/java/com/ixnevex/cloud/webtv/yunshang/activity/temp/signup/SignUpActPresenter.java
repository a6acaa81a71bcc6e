/*
 * Mediates between a sign-up view and a SignUpActModel. Requests from the view (loading activity
 * views, fetching an upload token, checking sign-up, submitting) go to the model, and the model's
 * results come back through this presenter's callback methods, which relay them to the view. The
 * model is built with this presenter as its listener, so all responses return here. The main logic
 * is in combinationData, which sorts uploaded files by type into view answers and work entries,
 * serialises both to JSON with the shared Gson, and hands a flat parameter map to the model.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp.signup;

import com.google.gson.Gson;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.ActivityViewBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ActivityViewOptionBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PlayerResultBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PlayerResultWorkBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UpTokenBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UploadBean;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SignUpActPresenter implements SignUpActContract.SignUpActPresenter {

    private final SignUpActModel model;
    private final SignUpActContract.SignUpActView view;

    Gson gson = new Gson();

    SignUpActPresenter(SignUpActContract.SignUpActView view) {
        this.view = view;
        // The model receives this presenter so that its request results reach the callback methods
        // below.
        model = new SignUpActModel(this);
    }

    @Override
    public void onError(int type, String des) {
        view.onError(des);
    }

    @Override
    public void onSuccess(List<ActivityViewBean> response) {
        // Only a non-null empty list shows the empty state; a null response is passed to
        // view.onSuccess unchanged.
        if (response != null && response.size() == 0) {
            view.onEmpty();
        } else {
            view.onSuccess(response);
        }
    }

    @Override
    public void getActViews(int actId) {
        model.getActView(actId);
    }

    @Override
    public String getOptionStr(List<String> list) {
        // Each item is followed by a comma, so ["a","b"] gives "a,b," and an empty list gives an
        // empty string.
        StringBuffer str = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            str.append(list.get(i) + ",");
        }

        return str.toString();
    }

    @Override
    public String getOptioinIds(List<String> ops, List<ActivityViewOptionBean> beans) {
        StringBuffer str = new StringBuffer();
        // Beans drive the outer loop, so ids come out in the beans' order rather than the
        // selection order: ops ["B","A"] with beans A(id 3) and B(id 5) give "3,5,". A name
        // repeated in ops adds its id once per repeat, and unmatched names add nothing.
        for (ActivityViewOptionBean bean : beans) {
            for (String op : ops) {
                if (op.equals(bean.getOptionName())) {
                    str.append(bean.getId() + ",");
                }
            }
        }

        return str.toString();
    }

    @Override
    public void getTokenSuccess(UpTokenBean token, boolean isService) {
        view.getTokenSuccess(token, isService);
    }

    @Override
    public void getTokenError(boolean isService) {
        view.getTokenError(isService);
    }

    @Override
    public void getToken(boolean isService) {
        model.getQiuniuToken(isService);
    }

    @Override
    public void combinationData(
            List<PlayerResultBean> pr,
            List<UploadBean> urls,
            int activityId,
            String workName,
            String viewContent,
            String mobile,
            String videoWord) {
        Map<String, String> params = new HashMap<>();

        List<PlayerResultWorkBean> playerWorks = new ArrayList<>();
        // One video entry is shared by all type 3 and type 4 uploads, so a later upload of either
        // type overwrites the earlier URL or cover.
        PlayerResultWorkBean video = new PlayerResultWorkBean();

        for (int i = 0; i < urls.size(); i++) {
            UploadBean bean = urls.get(i);
            switch (bean.getType()) {
                case 1://图片
                    PlayerResultBean player = new PlayerResultBean();
                    player.setResultText(bean.getUrl());
                    player.setType("image");
                    player.setViewId(bean.getViewId());
                    player.setViewText(bean.getViewText());
                    // The answer tied to the view's apply view id is marked with isShow 2; other
                    // image answers keep the bean's default.
                    if (view.getApplyViewId() == bean.getViewId()) {
                        player.setIsShow(2);
                    }
                    // Image answers are appended to the caller's pr list, which is later
                    // serialised as playerViewString, so the caller's list is changed by this
                    // call.
                    pr.add(player);
                    break;
                case 2://相册图片
                    PlayerResultWorkBean work = new PlayerResultWorkBean();
                    work.setUrl(bean.getUrl());
                    work.setType("0");
                    playerWorks.add(work);
                    break;
                case 3://视频

                    video.setType("1");
                    video.setUrl(bean.getUrl());

                    break;
                // Type 4 sets the video cover; types outside 1 to 5 are ignored.
                case 4:
                    video.setVideoCover(bean.getUrl());
                    break;
                case 5:

                    params.put("applyUrl", bean.getUrl());
                    break;


            }
        }
        //只有存在视频地址时才加入视频作品
        if (!StringUtils.isEmpty(video.getUrl())) {
            // The video is appended after all album images, whatever its position in urls: uploads
            // of type 3, 4, 2 give [album image, video with cover]. A cover uploaded without a
            // video URL is dropped.
            playerWorks.add(video);
        }


        // Avatar and user name are read from app config values at submit time; siteId is sent as a
        // fixed value.
        String headIcon = (String) AppContext.getApp().getConValue("headicon");
        params.put("playerWorkString", gson.toJson(playerWorks));
        params.put("playerViewString", gson.toJson(pr));
        params.put("actId", activityId + "");
        params.put("siteId", "56");
        params.put("userAvatar", headIcon);
        params.put("userName", (String) AppContext.getApp().getConValue("userName"));
        params.put("phone", mobile);
        params.put("workName", workName);
        params.put("workDescription", viewContent);
        params.put("videoWorkName", videoWord);
        params.put("videoWorkDescription", "");


        model.uploadData(params);


    }

    @Override
    public void uplodError(int type, String msg) {
        view.uplaodError(type, msg);
    }

    @Override
    public void signSuccess() {
        view.signSuccess();
    }

    @Override
    public void checkSign(String pkey) {
        model.checkSign(pkey);
    }

    @Override
    public void checkError(String error) {
        view.checkError(error);
    }

    @Override
    public void checkSuccess() {
        view.checkSuccess();
    }
}
