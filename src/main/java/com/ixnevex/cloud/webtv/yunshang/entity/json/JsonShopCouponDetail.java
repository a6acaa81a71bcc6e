package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ShopCouponBean;

/**
 * Response wrapper whose payload is a single ShopCouponBean.
 */
public class JsonShopCouponDetail extends BaseBean<ShopCouponBean> {

}
