/*
 * Reuses SubStreetNewPresenter and its model unchanged; the constructor only narrows the accepted
 * view type to SubStreetContract.SubStreetView.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.substreet.fragment;

import com.ixnevex.cloud.webtv.yunshang.practice.substreet.fragment_new.SubStreetNewPresenter;

/**
 * SubStreetNewPresenter (and its model) for a view of SubStreetContract.
 */
public class SubStreetPresenter extends SubStreetNewPresenter {

    public SubStreetPresenter(SubStreetContract.SubStreetView view) {
        super(view);
    }
}
