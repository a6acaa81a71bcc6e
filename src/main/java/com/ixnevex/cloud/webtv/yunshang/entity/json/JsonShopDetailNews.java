package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ShopDetailNewsBean;

import java.util.List;

/**
 * Response wrapper whose payload is a list of ShopDetailNewsBean.
 */
public class JsonShopDetailNews extends BaseBean<List<ShopDetailNewsBean>> {

}
