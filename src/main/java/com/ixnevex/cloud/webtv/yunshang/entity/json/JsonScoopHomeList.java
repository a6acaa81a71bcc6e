package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ScoopHomeListBean;

import java.util.List;

/**
 * Response wrapper whose payload is a list of ScoopHomeListBean.
 */
public class JsonScoopHomeList extends BaseBean<List<ScoopHomeListBean>> {

}
