package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeRankInsBean;

/**
 * Response wrapper whose payload is a single PracticeRankInsBean.
 */
public class JsonPracticeRankIns extends BaseBean<PracticeRankInsBean> {

}
