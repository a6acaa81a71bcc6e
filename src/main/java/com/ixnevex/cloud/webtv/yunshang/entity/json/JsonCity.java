package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.CityBean;

/**
 * Response wrapper whose payload is a single CityBean.
 */
public class JsonCity extends BaseBean<CityBean> {

}
