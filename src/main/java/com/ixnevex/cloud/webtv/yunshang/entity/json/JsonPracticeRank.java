package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeRankBean;

/**
 * Response wrapper whose payload is a single PracticeRankBean.
 */
public class JsonPracticeRank extends BaseBean<PracticeRankBean> {

}
