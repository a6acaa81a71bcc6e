package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ShopRushDetailBean;

/**
 * Response wrapper whose payload is a single ShopRushDetailBean.
 */
public class JsonShopRushDetail extends BaseBean<ShopRushDetailBean> {

}
