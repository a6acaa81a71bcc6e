package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.SpecialDetailBean;

import java.util.List;

/**
 * Response wrapper whose payload is a list of SpecialDetailBean.
 */
public class JsonSpecialDetail extends BaseBean<List<SpecialDetailBean>> {

}
