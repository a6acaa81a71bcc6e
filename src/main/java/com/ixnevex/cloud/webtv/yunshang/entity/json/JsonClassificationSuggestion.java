package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ClassificationSuggestionBean;

import java.util.List;

/**
 * Response wrapper whose payload is a list of ClassificationSuggestionBean.
 */
public class JsonClassificationSuggestion extends BaseBean<List<ClassificationSuggestionBean>> {

}
