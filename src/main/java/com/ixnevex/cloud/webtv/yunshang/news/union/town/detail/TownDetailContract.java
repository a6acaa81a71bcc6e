/*
 * Adds nothing to the government detail view, so any screen implementing it must meet every method
 * that contract requires.
 */
package com.ixnevex.cloud.webtv.yunshang.news.union.town.detail;

import com.ixnevex.cloud.webtv.yunshang.news.union.government.detail.GovernmentDetailContract;

/**
 * The town detail is the government detail's screen shape; it shares its contract.
 */
public interface TownDetailContract {

    interface TownDetailView extends GovernmentDetailContract.GovernmentDetailView {
    }
}
