package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ShopRushPurchaseTicketBean;

/**
 * Response wrapper whose payload is a single ShopRushPurchaseTicketBean.
 */
public class JsonShopRushPurchaseTicket extends BaseBean<ShopRushPurchaseTicketBean> {

}
