package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.NewLiveListBean;

/**
 * Response wrapper whose payload is a single NewLiveListBean.
 */
public class JsonNewLiveList extends BaseBean<NewLiveListBean> {

}
