package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ScoopListBean;

/**
 * Response wrapper whose payload is a single ScoopListBean.
 */
public class JsonScoopDetail extends BaseBean<ScoopListBean> {

}
