package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ShortVideoBean;

import java.util.List;

/**
 * Response wrapper whose payload is a list of ShortVideoBean.
 */
public class JsonShortVideo extends BaseBean<List<ShortVideoBean>> {

}
