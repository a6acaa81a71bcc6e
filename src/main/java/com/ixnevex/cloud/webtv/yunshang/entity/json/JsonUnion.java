package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UnionBean;

import java.util.List;

/**
 * Response wrapper whose payload is a list of UnionBean.
 */
public class JsonUnion extends BaseBean<List<UnionBean>> {

}
