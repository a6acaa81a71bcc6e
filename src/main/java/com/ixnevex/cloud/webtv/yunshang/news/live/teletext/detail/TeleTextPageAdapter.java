/*
 * Gives the scene screens a pager adapter by reusing Town2ListPagerAdapter unchanged. Callers set
 * the tab titles through setData, matching the fragment list by index.
 */
package com.ixnevex.cloud.webtv.yunshang.news.live.teletext.detail;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ixnevex.cloud.webtv.yunshang.news.union.town2.Town2ListPagerAdapter;

import java.util.List;

/**
 * The scene screens' tab pages: the titled pager adapter of the town lists.
 */
public class TeleTextPageAdapter extends Town2ListPagerAdapter {

    public TeleTextPageAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments);
    }
}
