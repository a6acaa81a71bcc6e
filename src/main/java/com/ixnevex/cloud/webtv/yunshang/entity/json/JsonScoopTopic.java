package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ScoopTopicBean;

import java.util.List;

/**
 * Response wrapper whose payload is a list of ScoopTopicBean.
 */
public class JsonScoopTopic extends BaseBean<List<ScoopTopicBean>> {

}
