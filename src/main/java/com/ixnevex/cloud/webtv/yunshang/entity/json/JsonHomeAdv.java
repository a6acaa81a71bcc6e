package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.AdvHomeBean;

import java.util.List;

/**
 * Response wrapper whose payload is a list of AdvHomeBean.
 */
public class JsonHomeAdv extends BaseBean<List<AdvHomeBean>> {

}
