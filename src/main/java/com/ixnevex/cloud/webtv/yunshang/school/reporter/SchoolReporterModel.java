/*
 * Fetches the school reporter home page from the remote API and hands the outcome to the
 * presenter. getHome builds a small JSON request and encrypts it with a key that DESedeUtil
 * supplies along with the URL. It posts the result as a byte body and reads the reply through a
 * callback given the same key. A successful reply with data goes to setHome, and every other
 * outcome goes to setError with a message.
 */
package com.ixnevex.cloud.webtv.yunshang.school.reporter;

import com.ixnevex.cloud.webtv.yunshang.base.DeCodeGenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonSchoolReporterHome;
import com.ixnevex.cloud.webtv.yunshang.utils.DESedeUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

public class SchoolReporterModel implements SchoolReporterContract.SchoolReporterModel {

    private SchoolReporterPresenter mPresenter;

    public SchoolReporterModel(SchoolReporterPresenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void getHome() {
        // The map supplies the request URL under "url" and the key under "codeKey". The key both
        // encrypts the body and is handed to the callback, so both sides read it from this one
        // map.
        Map<String, String> map = DESedeUtil.encodeMapUrl("http://api.newsroom.example/api");
        JSONObject object = new JSONObject();

        try {
            object.put("siteId", 56);
            object.put("version", "2");
            object.put("name","reportHomepage");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        OkHttpUtils
                .postByte()
                .url(map.get("url"))
                .content(DESedeUtil.encryptMode(map.get("codeKey"), object.toString()))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<JsonSchoolReporterHome>(new JsonGenericsSerializator(), map.get("codeKey")) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mPresenter.setError("获取失败，请稍后再试！");
                    }

                    @Override
                    public void onResponse(JsonSchoolReporterHome response, int id) {
                        // Code 200 with data shows the page, code 200 without data reports that
                        // there is no content, and any other code reports a fetch error.
                        if (response.getCode() == 200){
                            if (response.getData() != null){
                                mPresenter.setHome(response.getData());
                            }else {
                                mPresenter.setError("暂无任何内容！");
                            }
                        } else {
                            mPresenter.setError("获取出错，请稍后再试！");
                        }
                    }
                });
    }
}
