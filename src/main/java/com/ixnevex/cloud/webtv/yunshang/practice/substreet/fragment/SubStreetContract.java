/*
 * Narrows SubStreetNewContract's view so that implementing views drop search results.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.substreet.fragment;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeListBean;
import com.ixnevex.cloud.webtv.yunshang.practice.substreet.fragment_new.SubStreetNewContract;

import java.util.List;

/**
 * The unit list without search: the same list as SubStreetNewContract (street/list by type), for
 * views that show no search results.
 */
public interface SubStreetContract {

    /**
     * setSearch gets an empty default, so an implementing view need not provide it, and any search
     * list delivered to it is ignored.
     */
    interface SubStreetView extends SubStreetNewContract.SubStreetNewView {
        @Override
        default void setSearch(List<PracticeListBean> searchList) {
        }
    }
}
