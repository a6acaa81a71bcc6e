/*
 * Response wrapper whose BaseBean payload is a single TicketUserInfo object.
 */
package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.TicketUserInfo;

public class JsonTicketUserInfo extends BaseBean<TicketUserInfo> {

}
