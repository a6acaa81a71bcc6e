/*
 * Sits between the view and ProgramModel: requests from the view are forwarded unchanged to the
 * model, and the model's asynchronous results come back through the set methods and are passed to
 * the view. It builds its own model and hands it this presenter, so each holds a reference to the
 * other.
 */
package com.ixnevex.cloud.webtv.yunshang.news.information.program;

import com.ixnevex.cloud.webtv.yunshang.entity.NewsBean;
import com.ixnevex.cloud.webtv.yunshang.entity.SectionBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UnionBean;

import java.util.List;

public class ProgramPresenter implements ProgramContract.ProgramPresenter {

    private ProgramContract.ProgramView mView;
    private ProgramModel mModel;

    public ProgramPresenter(ProgramContract.ProgramView view) {
        this.mView = view;
        // Passing this from inside the constructor works because the model only stores the
        // reference; it calls back only after a request it starts has completed.
        this.mModel = new ProgramModel(this);
    }

    @Override
    public void getSection(String menuId, String menuType) {
        mModel.getSection(menuId, menuType);
    }

    @Override
    public void getMedium(String sections, String type) {
        mModel.getMedium(sections, type);
    }

    @Override
    public void getHotNews(String catalogId) {
        mModel.getHotNews(catalogId);
    }

    @Override
    public void setSection(List<SectionBean> section) {
        mView.setSection(section);
    }

    @Override
    public void setMedium(List<UnionBean> union) {
        mView.setMedium(union);
    }

    // 0: network error, 1: parse error, 2: empty content
    @Override
    public void setError(int type, String msg) {
        // The model only sends 0, 1 or 2; any other type matches no case, and the view gets no
        // callback at all.
        switch (type) {
            case 0:
                mView.setNetError(msg);
                break;
            case 1:
                mView.setError(msg);
                break;
            case 2:
                mView.setEmpty(msg);
                break;
        }
    }

    @Override
    public void setNews(List<NewsBean> json) {
        mView.setNews(json);
    }

    @Override
    public void newsError() {
        mView.newsError();
    }
}
