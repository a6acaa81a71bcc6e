package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.CoinBean;

/**
 * Response wrapper whose payload is a CoinBean, the coins an action earned.
 */
public class JsonCoin extends BaseBean<CoinBean> {

}
