package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.CircleHomeBean;

import java.util.List;

/**
 * Response wrapper whose payload is a list of CircleHomeBean.User.
 */
public class JsonCircleList extends BaseBean<List<CircleHomeBean.User>> {

}
