package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ShopListBean;

import java.util.List;

/**
 * Response wrapper whose payload is a list of ShopListBean.
 */
public class JsonShopList extends BaseBean<List<ShopListBean>> {

}
