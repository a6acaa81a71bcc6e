package com.ixnevex.cloud.webtv.yunshang.city.bestone;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;

import java.util.List;

/**
 * Response wrapper whose payload is the list of sectors.
 */
public class JsonBestoneType extends BaseBean<List<BestoneTypeBean>> {
}
