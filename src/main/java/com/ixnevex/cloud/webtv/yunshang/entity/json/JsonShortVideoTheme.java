package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ShortVideoThemeBean;

import java.util.List;

/**
 * Response wrapper whose payload is a list of ShortVideoThemeBean.
 */
public class JsonShortVideoTheme extends BaseBean<List<ShortVideoThemeBean>> {

}
