package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ShortVideoBean;

/**
 * Response wrapper whose payload is a single ShortVideoBean.
 */
public class JsonShortVideoDetail extends BaseBean<ShortVideoBean> {

}
