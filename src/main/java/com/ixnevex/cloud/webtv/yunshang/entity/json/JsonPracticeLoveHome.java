package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeLoveHomeBean;

/**
 * Response wrapper whose payload is a single PracticeLoveHomeBean.
 */
public class JsonPracticeLoveHome extends BaseBean<PracticeLoveHomeBean> {

}
