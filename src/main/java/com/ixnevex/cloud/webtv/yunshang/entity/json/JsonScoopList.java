package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ScoopListBean;

import java.util.List;

/**
 * Response wrapper whose payload is a list of ScoopListBean.
 */
public class JsonScoopList extends BaseBean<List<ScoopListBean>> {

}
