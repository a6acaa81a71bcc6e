/*
 * Sits between the lucky-draw fragment and its model. Request methods called by the fragment go to
 * the model unchanged, and result methods called back by the model go to the fragment. Along the
 * way it decides whether live data is usable and maps error codes to messages. The presenter
 * builds its own model and hands itself in, so the two keep each other referenced for as long as
 * the fragment holds the presenter.
 */
package com.ixnevex.cloud.webtv.yunshang.news.luckydraw.fragment;

import com.ixnevex.cloud.webtv.yunshang.entity.LuckDrawInfoBean;
import com.ixnevex.cloud.webtv.yunshang.entity.LuckDrawLiveBean;
import com.ixnevex.cloud.webtv.yunshang.entity.LuckDrawPhaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.NewsBean;

import java.util.List;

public class LuckDrawFragmentPresenter implements LuckDrawFragmentContract.LuckDrawPresenter {
    private LuckDrawFragment mView;
    private LuckDrawFragmentModel mModel;

    LuckDrawFragmentPresenter(LuckDrawFragment view) {
        this.mView = view;
        // The model receives this presenter before the constructor finishes, but its constructor
        // only stores the reference, so no callback can arrive this early.
        this.mModel = new LuckDrawFragmentModel(this);
    }

    @Override
    public void getTop(String sections) {
        this.mModel.getTop(sections);
    }

    @Override
    public void getLive(String menuId, String menuSecType) {
        this.mModel.getLive(menuId, menuSecType);
    }

    @Override
    public void setTop(boolean result, List<NewsBean> data) {
        this.mView.setTop(result, data);
    }

    @Override
    public void setLive(List<LuckDrawLiveBean> bean) {
        // The result is true only when the list is non-null and its first entry has a live item;
        // for example, a list whose first entry has a null menuLive gives false. The model passes
        // only null or a non-empty list, which keeps get(0) from running on an empty list.
        boolean result = (bean != null) && (bean.get(0) != null) && (bean.get(0).getMenuLive() != null);
        this.mView.setLive(result, bean);
    }

    @Override
    public void getPhase() {
        this.mModel.getPhase();
    }

    @Override
    public void queryInfo(String phoneNum) {
        this.mModel.queryInfo(phoneNum);
    }

    @Override
    public void queryTicketInfo(String phoneNum) {
        this.mModel.queryTicketInfo(phoneNum);
    }

    @Override
    public void setQueryInfoSuccess(boolean result, List<LuckDrawInfoBean> luckDrawInfoBeans) {
        this.mView.setQueryInfoSuccess(result, luckDrawInfoBeans);
    }

    @Override
    public void setQueryInfoError(int code, String msg) {
        // Codes 0 and 1 show the model's own message, and any other code falls back to a fixed
        // text.
        switch (code) {
            case 0:
                mView.setQueryInfoError(msg);
                break;
            case 1:
                mView.setQueryInfoError(msg);
                break;
            default:
                mView.setQueryInfoError("查询失败！");
                break;
        }
    }

    @Override
    public void queryTicketInfoSuccess(List<LuckDrawInfoBean> data) {
        mView.queryTicketInfoSuccess(data);
    }

    @Override
    public void queryTicketInfoError(int code, String msg) {
        // Uses the same code-to-message mapping as setQueryInfoError.
        switch (code) {
            case 0:
                mView.queryTicketInfoError(msg);
                break;
            case 1:
                mView.queryTicketInfoError(msg);
                break;
            default:
                mView.queryTicketInfoError("查询失败！");
                break;
        }
    }

    @Override
    public void setPhase(LuckDrawPhaseBean bean) {
        this.mView.setPhase(bean);
    }

    @Override
    public void setPhaseError(int code, String msg) {
        // The code is ignored, so network and server failures look the same to the view.
        this.mView.setPhaseError(msg);
    }

    @Override
    public void commitInfo(String code, String codeNum, String money, String receiptDate, String phoneNum, String businessName) {
        this.mModel.commitInfo(code, codeNum, money, receiptDate, phoneNum, businessName);
    }

    @Override
    public void commentResult(boolean result,String msg) {
        this.mView.commentResult(result, msg);
    }
}
