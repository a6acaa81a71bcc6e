package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeWarnBean;

import java.util.List;

/**
 * Response wrapper whose payload is a list of PracticeWarnBean.
 */
public class JsonPracticeWarn extends BaseBean<List<PracticeWarnBean>> {

}
