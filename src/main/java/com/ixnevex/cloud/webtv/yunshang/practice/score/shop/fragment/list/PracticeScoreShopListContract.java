/*
 * Declares the three roles of the tag screen: the view asks the presenter for tags, the presenter
 * delegates to the model, and the model reports a tag list or an error message back through the
 * presenter, which forwards it to the view's methods of the same names.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.score.shop.fragment.list;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeShopTagBean;

import java.util.List;

public interface PracticeScoreShopListContract {
    interface PracticeScoreShopListPresenter{
        void getTagList();
        void setTagList(List<PracticeShopTagBean> mList);
        void setError(String msg);
    }

    interface PracticeScoreShopListModel{
        void getTagList();
    }

    interface PracticeScoreShopListView{
        void setTagList(List<PracticeShopTagBean> mList);
        void setError(String msg);
    }
}
