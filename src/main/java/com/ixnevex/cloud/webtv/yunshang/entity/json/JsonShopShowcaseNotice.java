package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ShopShowcaseNoticeBean;

/**
 * Response wrapper whose payload is a single ShopShowcaseNoticeBean.
 */
public class JsonShopShowcaseNotice extends BaseBean<ShopShowcaseNoticeBean> {

}
