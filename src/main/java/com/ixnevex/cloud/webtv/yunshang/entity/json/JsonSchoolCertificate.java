package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.SchoolCertificateBean;

/**
 * Response wrapper whose payload is a single SchoolCertificateBean.
 */
public class JsonSchoolCertificate extends BaseBean<SchoolCertificateBean> {

}
