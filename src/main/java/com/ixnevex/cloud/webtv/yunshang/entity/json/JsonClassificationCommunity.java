package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ClassificationCommunityBean;

import java.util.List;

/**
 * Response wrapper whose payload is a list of ClassificationCommunityBean.
 */
public class JsonClassificationCommunity extends BaseBean<List<ClassificationCommunityBean>> {

}
