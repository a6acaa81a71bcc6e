package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ShopRushListBean;

import java.util.List;

/**
 * Response wrapper whose payload is a list of ShopRushListBean.
 */
public class JsonShopRushList extends BaseBean<List<ShopRushListBean>> {

}
