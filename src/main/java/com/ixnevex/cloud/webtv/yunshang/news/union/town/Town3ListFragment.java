/*
 * Adds only a factory that builds the parent town list with its type argument fixed to 1.
 */
package com.ixnevex.cloud.webtv.yunshang.news.union.town;

/**
 * The town list whose rows open by their child level (content page, town detail or sub-towns).
 */
public class Town3ListFragment extends TownListFragment {

    public static TownListFragment newInstance(String title, String sectionId) {
        return TownListFragment.newInstance(title, sectionId, 1);
    }
}
