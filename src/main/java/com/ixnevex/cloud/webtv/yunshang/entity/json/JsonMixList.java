package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.MixListBean;

import java.util.List;

/**
 * Response wrapper whose payload is a list of MixListBean.
 */
public class JsonMixList extends BaseBean<List<MixListBean>> {

}
