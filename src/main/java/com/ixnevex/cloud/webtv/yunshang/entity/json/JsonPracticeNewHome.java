package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeNewHomeBean;

/**
 * Response wrapper whose payload is a single PracticeNewHomeBean.
 */
public class JsonPracticeNewHome extends BaseBean<PracticeNewHomeBean> {

}
