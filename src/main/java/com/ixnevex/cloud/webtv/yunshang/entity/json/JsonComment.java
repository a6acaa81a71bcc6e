package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.NormalNewsBean;

import java.util.List;

/**
 * Response wrapper whose payload is a list of NormalNewsBean.ArticleComment.
 */
public class JsonComment extends BaseBean<List<NormalNewsBean.ArticleComment>> {

}
