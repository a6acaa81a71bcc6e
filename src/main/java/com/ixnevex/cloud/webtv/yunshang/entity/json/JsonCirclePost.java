package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.CircleHomeBean;

import java.util.List;

/**
 * Response wrapper whose payload is a list of CircleHomeBean.PostList.
 */
public class JsonCirclePost extends BaseBean<List<CircleHomeBean.PostList>> {

}
