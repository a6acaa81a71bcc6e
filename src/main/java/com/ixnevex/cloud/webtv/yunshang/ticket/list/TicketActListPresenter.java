/*
 * Sits between TicketActListActivity and TicketActListModel without changing any data. Requests
 * from the activity go to the model, and every model callback goes straight back to the matching
 * activity method.
 */
package com.ixnevex.cloud.webtv.yunshang.ticket.list;

import com.ixnevex.cloud.webtv.yunshang.entity.TicketBean;
import com.ixnevex.cloud.webtv.yunshang.entity.TicketListBean;

import java.util.List;

public class TicketActListPresenter implements TicketActListContract.TicketActListPresenter {
    private TicketActListModel mModel;
    private TicketActListActivity mView;

    /**
     * Builds the model and passes it this presenter, so the two hold references to each other, and
     * results are delivered to the activity given here.
     */
    TicketActListPresenter(TicketActListActivity view) {
        this.mView = view;
        mModel = new TicketActListModel(this);
    }

    @Override
    public void getList(String username, String lastTime) {
        mModel.getList(username, lastTime);
    }

    @Override
    public void takeTicket(String username, int activityId, int count) {
        mModel.takeTicket(username, activityId, count);
    }

    @Override
    public void setList(List<TicketListBean> data, boolean isLoadMore) {
        mView.setList(data, isLoadMore);
    }

    @Override
    public void setError(String error, boolean isLoadMore) {
        mView.setError(error, isLoadMore);
    }

    @Override
    public void takeSuccess(TicketBean data) {
        mView.takeSuccess(data);
    }

    @Override
    public void takeError(String error) {
        mView.takeError(error);
    }
}
