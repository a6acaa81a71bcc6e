package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.CircleHomeBean;

/**
 * Response wrapper whose payload is a single CircleHomeBean.
 */
public class JsonCircleDetail extends BaseBean<CircleHomeBean> {

}
