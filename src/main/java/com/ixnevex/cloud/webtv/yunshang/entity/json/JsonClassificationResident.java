package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ClassificationResidentBean;

/**
 * Response wrapper whose payload is a single ClassificationResidentBean.
 */
public class JsonClassificationResident extends BaseBean<ClassificationResidentBean> {

}
