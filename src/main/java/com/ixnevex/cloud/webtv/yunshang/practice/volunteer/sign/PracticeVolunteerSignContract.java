package com.ixnevex.cloud.webtv.yunshang.practice.volunteer.sign;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeListBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeSignBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeSignTagBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UpTokenBean;

import java.util.List;

/**
 * View, presenter and model of the volunteer sign-up screen. The presenter holds both the calls it
 * forwards to the model and the result callbacks it hands to the view.
 */
public interface PracticeVolunteerSignContract {
    //设置PracticeVolunteerSignPresenter的相关操作
    interface PracticeVolunteerSignPresenter {
        /**
         * The presenter repeats each model call: the two sign-ups, the inst, tag and team lists,
         * and the token. It adds one success and one failure callback per result. Both token
         * callbacks carry the same isUpload flag as getToken, so a result can be matched to its
         * request.
         */
        void setList(List<PracticeListBean> beans);
        //志愿者注册操作
        void doSignForVolunteer(String sex, String permanentAddress, String politicalFace, String name, String phone, String logo, String tagIds, String orgIds, String orgName, String orgDes, String orgInsId, String orgType, String orgCon, String workAddress, String age, String residentialAddress);
        //普通用户注册操作
        void doSignForPublic(String name, String phone, String sex, String id);
        //获取instId
        void getInstList(String instId);
        //获取标签列表
        void getTagList();
        //获取团队列表
        void getTeamTag();
        //获取token失败
        void getTokenError(boolean isUpload);
        //获取token成功
        void getTokenSuccess(UpTokenBean bean, boolean isUpload);
        //获取Tag失败
        void getTagFailure(String msg);
        //获取Tag成功
        void getTagSuccess(PracticeSignBean bean);
        //获取Team成功
        void getTeamTagSuccess(List<PracticeSignTagBean> bean);
        //获取Team失败
        void getTeamTagError(String msg);
        //注册成功
        void signSuccess(String msg);
        //注册失败
        void signFailure(List<PracticeVolunteerSignFragment.ContractBean> list, String msg);
        //设置错误
        void setError(String msg);
        //获取token
        void getToken(boolean isUpload);
    }

    //设置PracticeVolunteerSignModel相关的操作
    interface PracticeVolunteerSignModel {
        //志愿者注册操作
        void doSignForVolunteer(String sex, String permanentAddress, String politicalFace, String name, String phone, String logo, String tagIds, String orgIds, String orgName, String orgDes, String orgInsId, String orgType, String orgCon, String workAddress, String age, String residentialAddress);
        //普通用户注册操作
        void doSignForPublic(String name, String phone, String sex, String id);
        //获取instId
        void getInstList(String instId);
        //获取标签列表
        void getTagList();
        //获取团队列表
        void getTeamTag();
        //获取token
        void getToken(boolean isUpload);
    }

    //设置PracticeSignView相关操作
    interface PracticeVolunteerSignView {
        /**
         * The view only receives results and issues no requests. signFailure delivers a list of
         * PracticeVolunteerSignFragment.ContractBean together with the message.
         */
        void setList(List<PracticeListBean> bean);
        //获取token失败
        void getTokenError(boolean isUpload);
        //获取token成功
        void getTokenSuccess(UpTokenBean bean, boolean isUpload);
        //获取Tag失败
        void getTagFailure(String msg);
        //获取Tag成功
        void getTagSuccess(PracticeSignBean bean);
        //获取Team成功
        void getTeamTagSuccess(List<PracticeSignTagBean> bean);
        //获取Team失败
        void getTeamTagError(String msg);
        //注册成功
        void signSuccess(String msg);
        //注册失败
        void signFailure(List<PracticeVolunteerSignFragment.ContractBean> list, String msg);
        //设置错误
        void setError(String msg);
    }

}
