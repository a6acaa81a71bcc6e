/*
 * Passes the view's requests to a TicketMineModel it creates itself and hands itself to that
 * model. Results come back through setList, setError, refundSuccess and refundError, and each is
 * forwarded unchanged to the activity. It holds the concrete activity, not the view interface, and
 * keeps no state of its own.
 */
package com.ixnevex.cloud.webtv.yunshang.ticket.mine;

import com.ixnevex.cloud.webtv.yunshang.entity.TicketBean;

import java.util.List;

public class TicketMinePresenter implements TicketMineContract.TicketMinePresenter {
    private TicketMineActivity mView;
    private TicketMineModel mModel;

    TicketMinePresenter(TicketMineActivity mView) {
        this.mView = mView;
        // The model keeps this presenter as its callback target, so the two are created together
        // and live as long as the activity holds the presenter.
        this.mModel = new TicketMineModel(this);
    }

    @Override
    public void getList(String username, String lastTime) {
        mModel.getList(username, lastTime);
    }

    @Override
    public void refundTicket(String username, String orderNum, int ticketId) {
        mModel.refundTicket(username, orderNum, ticketId);
    }

    @Override
    public void setList(List<TicketBean> list, boolean isLoadMore) {
        mView.setList(list, isLoadMore);
    }

    @Override
    public void setError(String str, boolean isLoadMore) {
        mView.setError(str, isLoadMore);
    }

    @Override
    public void refundSuccess(String str) {
        mView.refundSuccess(str);
    }

    @Override
    public void refundError(String str) {
        mView.refundError(str);
    }
}
