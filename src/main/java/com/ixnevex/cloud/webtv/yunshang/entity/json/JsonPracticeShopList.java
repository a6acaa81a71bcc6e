package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeShopListBean;

import java.util.List;

/**
 * Response wrapper whose payload is a list of PracticeShopListBean.
 */
public class JsonPracticeShopList extends BaseBean<List<PracticeShopListBean>> {

}
