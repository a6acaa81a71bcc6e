package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ShopGiftDetailBean;

/**
 * Response wrapper whose payload is a single ShopGiftDetailBean.
 */
public class JsonShopGiftDetail extends BaseBean<ShopGiftDetailBean> {

}
