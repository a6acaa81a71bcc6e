package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ShortVideoSearchBean;

/**
 * Response wrapper whose payload is a single ShortVideoSearchBean.
 */
public class JsonShortVideoSearch extends BaseBean<ShortVideoSearchBean> {

}
