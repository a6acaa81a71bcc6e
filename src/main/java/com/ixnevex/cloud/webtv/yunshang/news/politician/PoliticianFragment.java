/*
 * Makes the politician feed a plain NewListFragment that differs only by the fixed section id set
 * in newInstance; all loading and display are inherited.
 */
package com.ixnevex.cloud.webtv.yunshang.news.politician;

import com.ixnevex.cloud.webtv.yunshang.news.newslist.NewListFragment;

/**
 * Politician tab (问政频道): the feed of the politician section, a fixed section as the media home's channels have (inferred id).
 */
public class PoliticianFragment extends NewListFragment {

    public static PoliticianFragment newInstance() {
        PoliticianFragment fragment = new PoliticianFragment();
        fragment.setSectionId("9701");
        return fragment;
    }
}
