package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ShopPayResultBean;

/**
 * Response wrapper whose payload is a single ShopPayResultBean.
 */
public class JsonShopPayResult extends BaseBean<ShopPayResultBean> {

}
