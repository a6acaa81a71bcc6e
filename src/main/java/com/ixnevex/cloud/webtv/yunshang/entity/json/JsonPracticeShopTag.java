package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeShopTagBean;

import java.util.List;

/**
 * Response wrapper whose payload is a list of PracticeShopTagBean.
 */
public class JsonPracticeShopTag extends BaseBean<List<PracticeShopTagBean>> {

}
