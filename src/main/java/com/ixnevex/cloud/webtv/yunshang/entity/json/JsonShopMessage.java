package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ShopMessageBean;

import java.util.List;

/**
 * Response wrapper whose payload is a list of ShopMessageBean.
 */
public class JsonShopMessage extends BaseBean<List<ShopMessageBean>> {

}
