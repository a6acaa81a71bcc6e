/*
 * Sits between the attention activity and its model. Requests go to a model created in the
 * constructor, and results come back through setData and setError to the view. setError maps the
 * model's six codes to separate view calls, giving full-screen states on refresh and brief
 * messages on load-more.
 */
package com.ixnevex.cloud.webtv.yunshang.user.scoop.attention;

import com.ixnevex.cloud.webtv.yunshang.entity.ScoopListBean;

import java.util.List;

/**
 * 我的关注
 **/
public class ScoopMyAttentionPresenter implements ScoopMyAttentionContract.ScoopMyAttentionPresenter {
    private ScoopMyAttentionActivity mView;
    private ScoopMyAttentionModel mModel;

    public ScoopMyAttentionPresenter(ScoopMyAttentionActivity view) {
        mView = view;
        mModel = new ScoopMyAttentionModel(this);
    }

    @Override
    public void getAttention(String brokeId) {
        mModel.getAttention(brokeId);
    }

    /**
     * 数据获取成功，（刷新/加载）数据
     */
    @Override
    public void setData(List<ScoopListBean> data, boolean loadMore) {
        mView.setData(data,loadMore);
    }

    /**
     * 获取数据出错
     */
    @Override
    public void setError(int type, String msg) {
        // Codes outside 0 to 5 fall through the switch, and the view is not updated.
        switch (type) {
            case 0:   //刷新异常
                mView.setNetError(msg);
                break;
            case 1:   //加载异常
                // Codes 1 and 5 both show only a transient message, so the items already loaded
                // stay on screen.
                mView.showMessage(msg);
                break;
            case 2:   //刷新数据为空
                mView.setEmpty(msg);
                break;
            case 3:   //加载更多时没有更多数据
                mView.showLog(msg);
                break;
            case 4:   //刷新数据解析出错
                mView.setError(msg);
                break;
            case 5:   //加载更多时解析出错
                mView.showMessage(msg);
                break;
        }
    }
}
