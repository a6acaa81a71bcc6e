package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeScoreMyShoppingBean;

import java.util.List;

/**
 * Response wrapper whose payload is a list of PracticeScoreMyShoppingBean.
 */
public class JsonPracticeScoreMyShopping extends BaseBean<List<PracticeScoreMyShoppingBean>> {

}
