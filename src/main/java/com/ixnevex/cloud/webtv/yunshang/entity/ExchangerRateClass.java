package com.ixnevex.cloud.webtv.yunshang.entity;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;

/**
 * Reply of the coin exchange rate request; the data is the rate as sent.
 */
public class ExchangerRateClass extends BaseBean<String> {
}
