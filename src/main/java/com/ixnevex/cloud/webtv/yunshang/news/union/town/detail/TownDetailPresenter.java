/*
 * The constructor can hand the town view to the government detail presenter because the town view
 * type extends the government detail view.
 */
package com.ixnevex.cloud.webtv.yunshang.news.union.town.detail;

import com.ixnevex.cloud.webtv.yunshang.news.union.government.detail.GovernmentDetailPresenter;

/**
 * Same requests as the government detail.
 */
public class TownDetailPresenter extends GovernmentDetailPresenter {

    public TownDetailPresenter(TownDetailContract.TownDetailView view) {
        super(view);
    }
}
