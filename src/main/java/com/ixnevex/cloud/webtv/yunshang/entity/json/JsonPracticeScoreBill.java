package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeScoreBillBean;

import java.util.List;

/**
 * Response wrapper whose payload is a list of PracticeScoreBillBean.
 */
public class JsonPracticeScoreBill extends BaseBean<List<PracticeScoreBillBean>> {

}
