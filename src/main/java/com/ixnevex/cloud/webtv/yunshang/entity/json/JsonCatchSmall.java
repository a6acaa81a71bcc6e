package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.CatchSmallBean;

/**
 * Response wrapper whose payload is a single CatchSmallBean.
 */
public class JsonCatchSmall extends BaseBean<CatchSmallBean> {

}
