package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.CircleUCenterBean;

/**
 * Response wrapper whose payload is a single CircleUCenterBean.
 */
public class JsonCircleUCenter extends BaseBean<CircleUCenterBean> {

}
