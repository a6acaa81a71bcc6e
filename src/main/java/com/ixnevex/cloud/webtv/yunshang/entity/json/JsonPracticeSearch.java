package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeSearchBean;

/**
 * Response wrapper whose payload is a single PracticeSearchBean.
 */
public class JsonPracticeSearch extends BaseBean<PracticeSearchBean> {

}
