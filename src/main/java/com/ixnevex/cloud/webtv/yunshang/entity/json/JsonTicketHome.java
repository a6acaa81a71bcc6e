/*
 * Response wrapper that binds BaseBean's generic payload to one TicketHomeBean.
 */
package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.TicketHomeBean;

public class JsonTicketHome extends BaseBean<TicketHomeBean> {

}
