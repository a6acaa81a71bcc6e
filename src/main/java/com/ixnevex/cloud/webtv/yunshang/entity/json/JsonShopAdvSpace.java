package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ShopAdvSpaceBean;

import java.util.List;

/**
 * Response wrapper whose payload is a list of ShopAdvSpaceBean.
 */
public class JsonShopAdvSpace extends BaseBean<List<ShopAdvSpaceBean>> {

}
