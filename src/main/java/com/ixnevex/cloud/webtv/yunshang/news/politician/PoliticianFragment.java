package com.ixnevex.cloud.webtv.yunshang.news.politician;

import com.ixnevex.cloud.webtv.yunshang.news.newslist.NewListFragment;

/**
 * Politician tab: the section feed page; the home menu that hosts it passes no section, so it shows the feed's empty state until one is set.
 */
public class PoliticianFragment extends NewListFragment {

    public static PoliticianFragment newInstance() {
        return new PoliticianFragment();
    }
}
