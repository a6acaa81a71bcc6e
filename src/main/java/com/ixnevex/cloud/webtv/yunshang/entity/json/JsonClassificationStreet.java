package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ClassificationStreetBean;

import java.util.List;

/**
 * Response wrapper whose payload is a list of ClassificationStreetBean.
 */
public class JsonClassificationStreet extends BaseBean<List<ClassificationStreetBean>> {

}
