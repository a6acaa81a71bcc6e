package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.NewsBean;

import java.util.List;

/**
 * Response wrapper whose payload is a list of NewsBean.
 */
public class JsonNotGather extends BaseBean<List<NewsBean>> {

}
