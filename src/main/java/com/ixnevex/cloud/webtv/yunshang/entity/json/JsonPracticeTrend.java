package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeTrendBean;

import java.util.List;

/**
 * Response wrapper whose payload is a list of PracticeTrendBean.
 */
public class JsonPracticeTrend extends BaseBean<List<PracticeTrendBean>> {

}
