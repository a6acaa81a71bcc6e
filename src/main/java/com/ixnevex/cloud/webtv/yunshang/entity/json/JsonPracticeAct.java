package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeAcitivityBean;

import java.util.List;

/**
 * Response wrapper whose payload is a list of PracticeAcitivityBean.
 */
public class JsonPracticeAct extends BaseBean<List<PracticeAcitivityBean>> {

}
