package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeShowScoreBean;

import java.util.List;

/**
 * Response wrapper whose payload is a list of PracticeShowScoreBean.
 */
public class JsonPracticeShowScore extends BaseBean<List<PracticeShowScoreBean>> {

}
