package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.HomeBean;

/**
 * Response wrapper whose payload is a single HomeBean.
 */
public class JsonHome extends BaseBean<HomeBean> {

}
