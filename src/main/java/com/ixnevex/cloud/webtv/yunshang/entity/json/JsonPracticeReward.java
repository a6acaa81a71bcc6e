package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeRewardBean;

import java.util.List;

/**
 * Response wrapper whose payload is a list of PracticeRewardBean.
 */
public class JsonPracticeReward extends BaseBean<List<PracticeRewardBean>> {

}
