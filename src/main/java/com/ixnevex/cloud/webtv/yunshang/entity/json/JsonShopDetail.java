package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ShopDetailBean;

/**
 * Response wrapper whose payload is a single ShopDetailBean.
 */
public class JsonShopDetail extends BaseBean<ShopDetailBean> {

}
