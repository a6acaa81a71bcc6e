package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.BroadcastBean;

/**
 * Response wrapper whose payload is a single BroadcastBean.
 */
public class JsonBroadcast extends BaseBean<BroadcastBean> {

}
