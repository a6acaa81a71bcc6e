/*
 * Relays between the ticket home view and TicketHomeModel. Requests from the view are forwarded to
 * the model. The model's asynchronous results return through the set and take methods, and each is
 * passed straight to the matching view method. The constructor creates the model with this
 * presenter as its callback target, so the two are built together. No state is kept beyond the two
 * references, and a result is passed on without checking whether the view is still shown.
 */
package com.ixnevex.cloud.webtv.yunshang.ticket;

import com.ixnevex.cloud.webtv.yunshang.entity.TicketBean;
import com.ixnevex.cloud.webtv.yunshang.entity.TicketHomeBean;
import com.ixnevex.cloud.webtv.yunshang.entity.TicketUserInfo;

public class TicketHomePresenter implements TicketHomeContract.TicketHomePresenter{

    private TicketHomeContract.TicketHomeView mView;
    private TicketHomeModel mModel;

    TicketHomePresenter(TicketHomeContract.TicketHomeView view){
        this.mView = view;
        // The model gets this presenter so its network callbacks can report back. It must be
        // created after mView is set, because callbacks use mView.
        mModel = new TicketHomeModel(this);
    }

    /**
     * 获取首页信息
     * @param userName 用户名
     */
    @Override
    public void getData(String userName) {
        mModel.getData(userName);
    }

    @Override
    public void getUserInfo(String userName) {
        mModel.getUserInfo(userName);
    }

    /**
     * 参与票务活动
     * @param userName 用户名
     * @param activityId 票务活动的ID
     * @param count 购买的数量
     */
    @Override
    public void takeTicket(String userName, int activityId, int count) {
        mModel.takeTicket(userName,activityId,count);
    }

    @Override
    public void setData(TicketHomeBean data) {
        // Runs on the model's callback and forwards the parsed home data unchanged.
        mView.setData(data);
    }

    @Override
    public void setError(String s) {
        mView.setError(s);
    }

    @Override
    public void setUserSuccess(TicketUserInfo data) {
        mView.setUserSuccess(data);
    }

    @Override
    public void setUserError(String s) {
        mView.setUserError(s);
    }

    @Override
    public void takeSuccess(TicketBean data) {
        mView.takeSuccess(data);
    }

    @Override
    public void takeError(String s) {
        // Carries either the fixed failure text or the server's message from the model.
        mView.takeError(s);
    }

}
