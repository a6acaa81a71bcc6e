package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.GatherBean;

import java.util.List;

/**
 * Response wrapper whose payload is a list of GatherBean.
 */
public class JsonGather extends BaseBean<List<GatherBean>> {

}
