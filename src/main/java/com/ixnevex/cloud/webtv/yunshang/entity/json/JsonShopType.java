package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ShopTypeBean;

import java.util.List;

/**
 * Response wrapper whose payload is a list of ShopTypeBean.
 */
public class JsonShopType extends BaseBean<List<ShopTypeBean>> {

}
