package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeSignBean;

/**
 * Response wrapper whose payload is a single PracticeSignBean.
 */
public class JsonPracticeTag extends BaseBean<PracticeSignBean> {

}
