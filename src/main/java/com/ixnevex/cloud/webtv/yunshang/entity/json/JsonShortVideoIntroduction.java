package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ShortVideoIntroductionBean;

/**
 * Response wrapper whose payload is a single ShortVideoIntroductionBean.
 */
public class JsonShortVideoIntroduction extends BaseBean<ShortVideoIntroductionBean> {

}
