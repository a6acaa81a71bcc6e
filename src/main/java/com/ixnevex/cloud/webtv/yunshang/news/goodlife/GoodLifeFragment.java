package com.ixnevex.cloud.webtv.yunshang.news.goodlife;

import com.ixnevex.cloud.webtv.yunshang.news.newslist.NewListFragment;

/**
 * 美好生活 tab: the section feed page; the home menu that hosts it passes no section, so it shows the feed's empty state until one is set.
 */
public class GoodLifeFragment extends NewListFragment {

    public static GoodLifeFragment newInstance() {
        return new GoodLifeFragment();
    }
}
