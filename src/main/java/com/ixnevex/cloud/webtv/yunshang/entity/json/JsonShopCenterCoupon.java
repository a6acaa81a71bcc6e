package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ShopCenterCouponBean;

import java.util.List;

/**
 * Response wrapper whose payload is a list of ShopCenterCouponBean.
 */
public class JsonShopCenterCoupon extends BaseBean<List<ShopCenterCouponBean>> {

}
