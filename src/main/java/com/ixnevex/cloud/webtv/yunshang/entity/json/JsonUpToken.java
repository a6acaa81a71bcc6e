package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UpTokenBean;

/**
 * Response wrapper whose payload is a single UpTokenBean.
 */
public class JsonUpToken extends BaseBean<UpTokenBean> {

}
