/*
 * Fetches the card for a user name. It builds a JSON request, encrypts it with the key obtained
 * along with the URL, posts the encrypted bytes, and maps the response to presenter calls. Success
 * goes to setData and each failure to setError with its own message.
 */
package com.ixnevex.cloud.webtv.yunshang.school.center.certificate;

import com.ixnevex.cloud.webtv.yunshang.base.DeCodeGenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonSchoolCertificate;
import com.ixnevex.cloud.webtv.yunshang.utils.DESedeUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

public class SchoolCenterCertificateModel implements SchoolCenterCertificateContract.SchoolCenterCertificateModel {

    private SchoolCenterCertificatePresenter mPresenter;

    public SchoolCenterCertificateModel(SchoolCenterCertificatePresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void getData(String username) {

        // URL and key come from one map, taken afresh on each call, and the same key later goes to
        // the response callback.
        Map<String, String> map = DESedeUtil.encodeMapUrl("http://school-api.example/api");
        String url = map.get("url");
        String keyCode = map.get("codeKey");

        JSONObject jsonObject = new JSONObject();
        try {
            // siteId, version and name are fixed values; only username changes from call to call.
            jsonObject.put("siteId", 56);
            jsonObject.put("version", 1);
            jsonObject.put("name", "reporterCard");
            jsonObject.put("username", username);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The whole JSON body is encrypted and sent as the raw request body, not as form fields.
        String encryptModeStr = DESedeUtil.encryptMode(keyCode, jsonObject.toString());

        // The callback receives keyCode, which ties response handling to the key used for this
        // particular request.
        OkHttpUtils.postByte().url(url).content(encryptModeStr).mediaType(MediaType.parse("application/json;charset=utf-8")).build().execute(new DeCodeGenericsCallback<JsonSchoolCertificate>(new JsonGenericsSerializator(), keyCode) {
            @Override
            public void onResponse(JsonSchoolCertificate certificate, int id) {
                // Only code 200 with non-null data counts as success. A 200 without data and any
                // other code get different error messages.
                if (certificate.getCode() == 200) {
                    if (certificate.getData() != null) {
                        mPresenter.setData(certificate.getData());
                    } else {
                        mPresenter.setError("暂无任何内容！");
                    }
                } else {
                    mPresenter.setError("获取出错，请点击头像再试！");
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Request failures end here. Like the non-200 case, the message asks the user to
                // tap the avatar again, and a retry works because the activity still holds no
                // bean.
                mPresenter.setError("获取失败，请点击头像再试！");
            }
        });
    }
}
