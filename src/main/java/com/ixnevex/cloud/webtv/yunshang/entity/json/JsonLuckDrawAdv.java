package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.AdvertiseBean;

import java.util.List;

/**
 * Response wrapper whose payload is a list of AdvertiseBean.
 */
public class JsonLuckDrawAdv extends BaseBean<List<AdvertiseBean>> {

}
