package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ActivityListTempBean;

import java.util.List;

/**
 * Response wrapper whose payload is a list of ActivityListTempBean.
 */
public class JsonActivityTemp extends BaseBean<List<ActivityListTempBean>> {

}
