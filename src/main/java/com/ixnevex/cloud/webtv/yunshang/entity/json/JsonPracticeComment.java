package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeCommentBean;

import java.util.List;

/**
 * Response wrapper whose payload is a list of PracticeCommentBean.
 */
public class JsonPracticeComment extends BaseBean<List<PracticeCommentBean>> {

}
