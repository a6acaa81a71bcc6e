package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeRankVolBean;

/**
 * Response wrapper whose payload is a single PracticeRankVolBean.
 */
public class JsonPracticeRankVol extends BaseBean<PracticeRankVolBean> {

}
