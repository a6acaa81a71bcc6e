package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PlayerVOBean;

/**
 * Response wrapper whose payload is a single PlayerVOBean.
 */
public class JsonPlayer extends BaseBean<PlayerVOBean> {

}
