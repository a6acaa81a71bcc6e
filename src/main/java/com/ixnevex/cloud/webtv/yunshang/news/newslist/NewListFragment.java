/*
 * Section feed tab that inherits the whole page from InformationFragment. Its only code is a
 * factory that stores the section id through the inherited setter.
 */
package com.ixnevex.cloud.webtv.yunshang.news.newslist;

import com.ixnevex.cloud.webtv.yunshang.news.information.info.fragment.InformationFragment;

/**
 * The section feed tab. It is the same page as InformationFragment (same views, same requests);
 * its views are bound through NewListFragment_ViewBinding onto the inherited fields.
 */
public class NewListFragment extends InformationFragment {

    /**
     * setSectionId belongs to InformationFragment, which uses the id for its requests.
     */
    public static NewListFragment newInstance(String sectionId) {
        NewListFragment fragment = new NewListFragment();
        fragment.setSectionId(sectionId);
        return fragment;
    }
}
