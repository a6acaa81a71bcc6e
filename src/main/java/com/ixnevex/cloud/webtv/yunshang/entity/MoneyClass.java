package com.ixnevex.cloud.webtv.yunshang.entity;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import java.util.List;

/**
 * Reply of the change (money) detail request.
 */
public class MoneyClass extends BaseBean<List<MoneyBean>> {
}
