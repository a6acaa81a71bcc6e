package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.CircleHomeBean;

import java.util.List;

/**
 * Response wrapper whose payload is a list of CircleHomeBean.TagList.
 */
public class JsonCircleTopic extends BaseBean<List<CircleHomeBean.TagList>> {

}
