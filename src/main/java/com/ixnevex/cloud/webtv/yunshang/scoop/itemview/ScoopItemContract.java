/*
 * Declares the model, presenter and view roles for following or unfollowing an item by ID: the
 * presenter forwards requests to the model and relays each boolean outcome, with its ID, to the
 * view.
 */
package com.ixnevex.cloud.webtv.yunshang.scoop.itemview;

public interface ScoopItemContract {

    interface ScoopItemModel {


        void cancelAttention(String ID);

        void addAttention(String ID);
    }

    interface ScoopItemPresenter {

        void cancelAttention(String ID);

        void addAttention(String ID);

        void setAddAttention(boolean b, String ID);

        void setCancelAttention(boolean b, String ID);
    }

    interface ScoopItemView {
        void setAddAttention(boolean b, String ID);

        void setCancelAttention(boolean b, String ID);
    }
}
