package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ShopShowcaseBean;

import java.util.List;

/**
 * Response wrapper whose payload is a list of ShopShowcaseBean.
 */
public class JsonShopShowcaseList extends BaseBean<List<ShopShowcaseBean>> {

}
