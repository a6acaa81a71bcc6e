package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.CatchSmallBean;

import java.util.List;

/**
 * Response wrapper whose payload is a list of CatchSmallBean.Comments.
 */
public class JsonCatchComment extends BaseBean<List<CatchSmallBean.Comments>> {

}
