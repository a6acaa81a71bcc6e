package com.ixnevex.cloud.webtv.yunshang.activity.classification.info.address;

public interface ClassificationAddressCallBack {
    void selectData(int position, String data, int id);
}
