package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ShopGiftListBean;

import java.util.List;

/**
 * Response wrapper whose payload is a list of ShopGiftListBean.
 */
public class JsonShopGiftList extends BaseBean<List<ShopGiftListBean>> {

}
