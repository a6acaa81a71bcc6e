/*
 * Builds the home screen's tab set from a list of menu entries. setConfig turns each entry into
 * one fragment and one title, then hands both arrays to the view in a single setNavigation call.
 * The view is held from construction until onDestroy nulls it, and setConfig dereferences it, so
 * setConfig has to run before onDestroy. With no menu entries the view gets a single list tab;
 * otherwise a home tab comes first and each entry adds one tab after it.
 */
package com.ixnevex.cloud.webtv.yunshang.home.fragment2;

import androidx.fragment.app.Fragment;

import com.ixnevex.cloud.webtv.yunshang.activity.ActivityListFragment;
import com.ixnevex.cloud.webtv.yunshang.activity.temp.ActivityTempFragment;
import com.ixnevex.cloud.webtv.yunshang.entity.AppConfigBean;
import com.ixnevex.cloud.webtv.yunshang.home.fragment.HomeFragment;
import com.ixnevex.cloud.webtv.yunshang.home.fragment2.main.HomeListFragment;
import com.ixnevex.cloud.webtv.yunshang.medium.broadcast.BroadcastNewFragment;
import com.ixnevex.cloud.webtv.yunshang.medium.gov.GovernmentFragment;
import com.ixnevex.cloud.webtv.yunshang.medium.sunny.CYSunnyFragment;
import com.ixnevex.cloud.webtv.yunshang.news.goodlife.GoodLifeFragment;
import com.ixnevex.cloud.webtv.yunshang.news.information.program.ProgramFragment;
import com.ixnevex.cloud.webtv.yunshang.news.live.LiveListFragment;
import com.ixnevex.cloud.webtv.yunshang.news.live.newlivelist.NewLiveListFragment;
import com.ixnevex.cloud.webtv.yunshang.news.live.teletext.TeleTextFragment;
import com.ixnevex.cloud.webtv.yunshang.news.mixlive.MixLiveListFragment;
import com.ixnevex.cloud.webtv.yunshang.news.newslist.NewListFragment;
import com.ixnevex.cloud.webtv.yunshang.news.politician.PoliticianFragment;
import com.ixnevex.cloud.webtv.yunshang.news.titlenews.TitleNewsFragment;
import com.ixnevex.cloud.webtv.yunshang.news.union.government.GovernmentListFragment;
import com.ixnevex.cloud.webtv.yunshang.news.union.special.SpecialListFragment;
import com.ixnevex.cloud.webtv.yunshang.news.union.town.Town3ListFragment;
import com.ixnevex.cloud.webtv.yunshang.news.union.town.TownListFragment;
import com.ixnevex.cloud.webtv.yunshang.news.union.town2.Town2ListMainFragment;
import com.ixnevex.cloud.webtv.yunshang.practice.newhome.PracticeNewHomeFragment;
import com.ixnevex.cloud.webtv.yunshang.ticket.TicketHomeFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * P类，实现V接口
 */

public class HomePresenterImpl implements HomeContract.HomeViewPresenter {
    /**
     * Receives the built tabs; set once by the constructor and cleared by onDestroy.
     */
    private HomeContract.HomeView homeView;

    public HomePresenterImpl(HomeContract.HomeView homeView) {
        this.homeView = homeView;
    }

    @Override
    public void onDestroy() {
        this.homeView = null;
    }

    @Override
    public void setConfig(List<AppConfigBean.ThreeMenus> list) {
        // Fragments and titles are parallel: the fragment at index k is the tab shown under
        // titles[k], so both must grow in step.
        List<Fragment> fragments = new ArrayList();

        String[] titles;
        // Null and empty are treated alike; either way the result is one HomeListFragment with a
        // one-element title array.
        if (list == null || list.size() == 0) {
            fragments.add(new HomeListFragment());
            titles = new String[]{"推荐"};
        } else {
            fragments.add(new HomeFragment());
            // One extra slot for the leading home tab. Every loop pass adds exactly one fragment,
            // so a list of 3 menus gives 4 titles and 4 fragments.
            titles = new String[list.size() + 1];
            titles[0] = "首页";

            // One fragment per menu, chosen by the menu's type id
            for (int i = 0; i < list.size(); ++i) {
                AppConfigBean.ThreeMenus threeMenus = list.get(i);
                // Titles are offset by one because index 0 already holds the home tab.
                titles[i + 1] = threeMenus.getMenuName();
                switch (threeMenus.getTypeId()) {
                    case 1:
                        if (threeMenus.getStyleId() == 1) {
                            fragments.add(new TextFragment());
                        } else {
                            // The numeric second id is turned into a String by concatenating it
                            // with an empty string, because the factory takes a String.
                            fragments.add(ProgramFragment.newInstance(threeMenus.getSecondId() + "", "1"));
                        }
                        break;
                    case 2:
                        fragments.add(ActivityListFragment.newInstance(null));
                        break;
                    case 3:
                        fragments.add(LiveListFragment.newInstance(null));
                        break;
                    case 4:
                        fragments.add(TitleNewsFragment.newInstance(null, threeMenus.getUrl()));
                        break;
                    case 6:
                        fragments.add(NewListFragment.newInstance(threeMenus.getUrl()));
                        break;
                    case 7:
                        fragments.add(GoodLifeFragment.newInstance());
                        break;
                    case 9:
                        // Type 9 picks the list by style. A style outside 1 to 4 gets the
                        // placeholder, so its title keeps a matching tab.
                        switch (threeMenus.getStyleId()) {
                            case 1:
                                fragments.add(TownListFragment.newInstance(null, threeMenus.getUrl()));
                                break;
                            case 2:
                                fragments.add(GovernmentListFragment.newInstance(null, threeMenus.getUrl()));
                                break;
                            case 3:
                                fragments.add(SpecialListFragment.newInstance(null, threeMenus.getUrl(), false));
                                break;
                            case 4:
                                fragments.add(Town3ListFragment.newInstance(null, threeMenus.getUrl()));
                                break;
                            // Every branch of this inner switch adds exactly one fragment, so a
                            // menu of type 9 never leaves its title without a tab.
                            default:
                                fragments.add(new TextFragment());
                        }
                        break;
                    case 10:
                        fragments.add(TeleTextFragment.newInstance(""));
                        break;
                    // Types 12, 13 and 14 share MixLiveListFragment and differ only in the second
                    // argument: "", "2" and "1".
                    case 12:
                        fragments.add(MixLiveListFragment.newInstance(null, ""));
                        break;
                    case 13:
                        fragments.add(MixLiveListFragment.newInstance(null, "2"));
                        break;
                    case 14:
                        fragments.add(MixLiveListFragment.newInstance(null, "1"));
                        break;
                    case 15:
                        fragments.add(Town2ListMainFragment.newInstance(threeMenus.getUrl()));
                        break;
                    case 16:
                        fragments.add(ActivityTempFragment.newInstance("", false, 1));
                        break;
                    case 22:
                        fragments.add(NewLiveListFragment.newInstance());
                        break;
                    case 28:
                        fragments.add(PoliticianFragment.newInstance());
                        break;
                    case 29:
                        fragments.add(PracticeNewHomeFragment.newInstance(threeMenus.getUrl(), threeMenus.getMenuName(), true));
                        break;
                    case 33:
                        // Type 33 reuses TownListFragment, like type 9 with style 1, but through
                        // the three-argument factory with an empty first argument and 1 as the
                        // last.
                        fragments.add(TownListFragment.newInstance("", threeMenus.getUrl(), 1));
                        break;
                    case 34:
                        fragments.add(GovernmentFragment.newInstance());
                        break;
                    case 38:
                        fragments.add(TicketHomeFragment.newInstance());
                        break;
                    // Case order has no effect in a switch, so 35 placed after 38 behaves the same
                    // as anywhere else.
                    case 35:
                        fragments.add(CYSunnyFragment.newInstance(threeMenus.getSecondId() + ""));
                        break;
                    case 46:
                        fragments.add(BroadcastNewFragment.newInstance());
                        break;
                    // Any type id not listed gets the placeholder fragment, which keeps the
                    // fragment count equal to the title count.
                    default:
                        fragments.add(new TextFragment());
                        break;
                }
            }
        }

        // One handoff: the view receives all fragments and titles together, after the whole list
        // has been processed.
        this.homeView.setNavigation(fragments, titles);
    }
}
