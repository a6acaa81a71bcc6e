package com.ixnevex.cloud.webtv.yunshang.entity;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import java.util.List;

/**
 * Reply of the withdrawal history request.
 */
public class FforwarkHistoryClass extends BaseBean<List<FrowarkHistoryBean>> {
}
