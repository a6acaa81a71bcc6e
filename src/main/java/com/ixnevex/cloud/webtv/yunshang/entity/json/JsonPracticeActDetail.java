package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeAcitivityBean;

/**
 * Response wrapper whose payload is a single PracticeAcitivityBean.
 */
public class JsonPracticeActDetail extends BaseBean<PracticeAcitivityBean> {

}
