package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ShopCouponBean;

import java.util.List;

/**
 * Response wrapper whose payload is a list of ShopCouponBean.
 */
public class JsonShopCoupon extends BaseBean<List<ShopCouponBean>> {

}
