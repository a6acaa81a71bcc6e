/*
 * Reports an address picker's chosen entry: its type, label and id.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.classification.info.address;

public interface ClassificationAddressCallBack {
    void selectData(int type, String data, int id);
}
