package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.NormalNewsBean;

/**
 * Response wrapper whose payload is a single NormalNewsBean.
 */
public class JsonNormalNews extends BaseBean<NormalNewsBean> {

}
