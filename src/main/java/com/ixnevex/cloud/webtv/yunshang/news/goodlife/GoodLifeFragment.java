/*
 * Gives the feed list one fixed section, so this screen loads that section without needing any
 * intent extras.
 */
package com.ixnevex.cloud.webtv.yunshang.news.goodlife;

import com.ixnevex.cloud.webtv.yunshang.news.newslist.NewListFragment;

/**
 * 美好生活 tab: the feed of the good-life section, a fixed section as the media home's channels have (inferred id).
 */
public class GoodLifeFragment extends NewListFragment {

    public static GoodLifeFragment newInstance() {
        GoodLifeFragment fragment = new GoodLifeFragment();
        fragment.setSectionId("9700");
        return fragment;
    }
}
