package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ShortVideoUserBean;

/**
 * Response wrapper whose payload is a single ShortVideoUserBean.
 */
public class JsonShortVideoUser extends BaseBean<ShortVideoUserBean> {

}
