/*
 * Response wrapper whose payload is a list of PracticeBrandBean, typed through BaseBean's generic
 * parameter.
 */
package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeBrandBean;

import java.util.List;

public class JsonPracticeBrandList extends BaseBean<List<PracticeBrandBean>> {
}
