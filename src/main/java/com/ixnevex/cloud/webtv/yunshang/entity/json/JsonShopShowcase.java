package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ShopShowcaseBean;

/**
 * Response wrapper whose payload is a single ShopShowcaseBean.
 */
public class JsonShopShowcase extends BaseBean<ShopShowcaseBean> {

}
