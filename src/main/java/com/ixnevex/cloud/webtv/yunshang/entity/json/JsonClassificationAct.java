package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ClassificationActBean;

/**
 * Response wrapper whose payload is a single ClassificationActBean.
 */
public class JsonClassificationAct extends BaseBean<ClassificationActBean> {

}
