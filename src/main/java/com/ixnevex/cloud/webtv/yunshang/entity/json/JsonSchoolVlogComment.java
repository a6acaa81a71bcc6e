package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.SchoolVlogCommentBean;

import java.util.List;

/**
 * Response wrapper whose payload is a list of SchoolVlogCommentBean.
 */
public class JsonSchoolVlogComment extends BaseBean<List<SchoolVlogCommentBean>> {

}
