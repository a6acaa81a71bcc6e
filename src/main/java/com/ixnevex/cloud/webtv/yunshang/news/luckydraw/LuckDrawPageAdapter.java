/*
 * Supplies the lucky-draw tab pages by reusing the town lists' pager adapter unchanged; the
 * fragment list passed in is handed straight to it.
 */
package com.ixnevex.cloud.webtv.yunshang.news.luckydraw;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ixnevex.cloud.webtv.yunshang.news.union.town2.Town2ListPagerAdapter;

import java.util.List;

/**
 * The lucky-draw tab pages: the titled pager adapter of the town lists.
 */
public class LuckDrawPageAdapter extends Town2ListPagerAdapter {

    public LuckDrawPageAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments);
    }
}
