package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeLevelBean;

import java.util.List;

/**
 * Response wrapper whose payload is a list of PracticeLevelBean.
 */
public class JsonPracticeLevel extends BaseBean<List<PracticeLevelBean>> {

}
