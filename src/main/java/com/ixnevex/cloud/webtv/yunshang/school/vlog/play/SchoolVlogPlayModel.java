/*
 * Sends the vlog player's server requests and turns each reply into a presenter call. Every public
 * method builds a JSON envelope with siteId, version and a name that selects the operation,
 * encrypts it with the codeKey from DESedeUtil.encodeMapUrl, and posts it to that map's url. The
 * same codeKey goes to DeCodeGenericsCallback so the reply can be decoded into the expected bean.
 * Replies arrive asynchronously, and the only shared state is the presenter, which receives either
 * data or an error message for every request except a failed share.
 */
package com.ixnevex.cloud.webtv.yunshang.school.vlog.play;

import android.util.Log;

import com.ixnevex.cloud.webtv.yunshang.base.BaseStringBean;
import com.ixnevex.cloud.webtv.yunshang.base.DeCodeGenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.entity.SchoolThemeBean;
import com.ixnevex.cloud.webtv.yunshang.entity.SchoolVlogThemeDetailBean;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonSchoolVlog;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonSchoolVlogDetail;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonSchoolVlogThemeDetail;
import com.ixnevex.cloud.webtv.yunshang.utils.DESedeUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

public class SchoolVlogPlayModel implements SchoolVlogPlayContract.SchoolVlogPlayModel {

    /**
     * Receives every result; it is the presenter that created this model, so results travel back
     * the same way the requests came in.
     */
    private SchoolVlogPlayPresenter mPresenter;

    public SchoolVlogPlayModel(SchoolVlogPlayPresenter presenter) {
        mPresenter = presenter;
    }

    /**
     * Asks for one vlog's detail under the operation name vlogDetail. A code of 200 with data goes
     * to setDetail; 200 with null data reports 暂无详情, and any other code or a transport failure
     * reports the generic failure message, all through setError.
     */
    @Override
    public void getDetail(int id, String username) {
        // The map supplies both the url and the codeKey; the same key encrypts the request body
        // and is handed to the callback to decode the reply, so both must come from this one map.
        Map map = DESedeUtil.encodeMapUrl("http://reporter.example/api");
        JSONObject json = new JSONObject();
        try {
            json.put("siteId", 56);
            json.put("version", 1);
            json.put("name", "vlogDetail");
            json.put("vlogId", id);
            json.put("username", username);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils.postByte().url((String) map.get("url"))
                .content(DESedeUtil.encryptMode((String) map.get("codeKey"), json.toString()))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<JsonSchoolVlogDetail>(new JsonGenericsSerializator(), (String) map.get("codeKey")) {
                    // The callback's id parameter hides the vlog id argument; neither is read
                    // inside the callbacks.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mPresenter.setError("获取详情数据失败！");
                    }

                    @Override
                    public void onResponse(JsonSchoolVlogDetail response, int id) {
                        if (response.getCode() == 200) {
                            if (response.getData() != null) {
                                mPresenter.setDetail(response.getData());
                            } else {
                                mPresenter.setError("暂无详情！");
                            }
                        } else {
                            mPresenter.setError("获取详情数据失败！");
                        }
                    }
                });
    }

    /**
     * Likes a vlog under the operation likeVlog; success calls setPraiseSuccess with true, and
     * both a non-200 code and a transport failure go to setPraiseError.
     */
    @Override
    public void doPraise(int id, String username) {
        Map map = DESedeUtil.encodeMapUrl("http://reporter.example/api");
        JSONObject json = new JSONObject();
        try {
            json.put("siteId", 56);
            json.put("version", 1);
            json.put("name", "likeVlog");
            json.put("vlogId", id);
            json.put("username", username);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils.postByte().url((String) map.get("url"))
                .content(DESedeUtil.encryptMode((String) map.get("codeKey"), json.toString()))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<BaseStringBean>(new JsonGenericsSerializator(), (String) map.get("codeKey")) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mPresenter.setPraiseError("点赞失败！");
                    }

                    @Override
                    public void onResponse(BaseStringBean response, int id) {
                        if (response.getCode() == 200) {
                            mPresenter.setPraiseSuccess(true, "点赞成功");
                        } else {
                            mPresenter.setPraiseError("点赞失败");
                        }
                    }
                });
    }

    /**
     * Mirrors doPraise with the name sent exactly as cancleLikeVlog; success calls
     * setPraiseSuccess with false, so the view gets the new state from the flag rather than from
     * the message.
     */
    @Override
    public void cancelPraise(int id, String username) {
        Map map = DESedeUtil.encodeMapUrl("http://reporter.example/api");
        JSONObject json = new JSONObject();
        try {
            json.put("siteId", 56);
            json.put("version", 1);
            json.put("name", "cancleLikeVlog");
            json.put("vlogId", id);
            json.put("username", username);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils.postByte().url((String) map.get("url"))
                .content(DESedeUtil.encryptMode((String) map.get("codeKey"), json.toString()))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<BaseStringBean>(new JsonGenericsSerializator(), (String) map.get("codeKey")) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mPresenter.setPraiseError("取消失败！");
                    }

                    @Override
                    public void onResponse(BaseStringBean response, int id) {
                        if (response.getCode() == 200) {
                            mPresenter.setPraiseSuccess(false, "取消成功");
                        } else {
                            mPresenter.setPraiseError("取消失败");
                        }
                    }
                });
    }

    /**
     * Loads a page of vlogs. An id of 0 means all vlogs (vlogHomePage) and expects a plain list;
     * any other id is a tag and uses tagHomePage with tagId, whose reply is a theme detail that
     * holds the list. lastId and lastBoost are sent unchanged in both cases; for example
     * getData(5, 120, 3) sends name tagHomePage, tagId 5, lastId 120 and lastBoost 3.
     */
    @Override
    public void getData(int id, int lastId, int lastBoost) {
        Map map = DESedeUtil.encodeMapUrl("http://reporter.example/api");
        JSONObject json = new JSONObject();
        try {
            json.put("siteId", 56);
            json.put("version", 1);
            json.put("lastId", lastId);
            json.put("lastBoost", lastBoost);
            if (id == 0) {
                // id 为0代表是全部vlog
                json.put("name", "vlogHomePage");
            } else {
                json.put("name", "tagHomePage");
                json.put("tagId", id);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The id test is repeated here because each operation decodes into a different response
        // type.
        if (id == 0) {
            OkHttpUtils.postByte().url((String) map.get("url"))
                    .content(DESedeUtil.encryptMode((String) map.get("codeKey"), json.toString()))
                    .mediaType(MediaType.parse("application/json;charset=utf-8"))
                    .build()
                    .execute(new DeCodeGenericsCallback<JsonSchoolVlog>(new JsonGenericsSerializator(), (String) map.get("codeKey")) {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            mPresenter.setDataError("获取失败！");
                        }

                        @Override
                        public void onResponse(JsonSchoolVlog response, int id) {
                            if (response.getCode() == 200) {
                                // A missing or empty list is reported as 暂无更多内容 through
                                // setDataError instead of calling setData with nothing.
                                if (response.getData() != null && response.getData().size() > 0) {
                                    mPresenter.setData(response.getData());
                                } else {
                                    mPresenter.setDataError("暂无更多内容！");
                                }
                            } else {
                                mPresenter.setDataError("获取失败！");
                            }
                        }
                    });
        } else {
            OkHttpUtils.postByte().url((String) map.get("url"))
                    .content(DESedeUtil.encryptMode((String) map.get("codeKey"), json.toString()))
                    .mediaType(MediaType.parse("application/json;charset=utf-8"))
                    .build()
                    .execute(new DeCodeGenericsCallback<JsonSchoolVlogThemeDetail>(new JsonGenericsSerializator(), (String) map.get("codeKey")) {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            mPresenter.setDataError("获取失败！");
                        }

                        @Override
                        public void onResponse(JsonSchoolVlogThemeDetail response, int id) {
                            if (response.getCode() == 200) {
                                if (response.getData() != null) {
                                    SchoolVlogThemeDetailBean vlogThemeDetail = response.getData();
                                    // Builds one SchoolThemeBean from the theme's image, name,
                                    // info and id and sets it as the tag of every vlog in the
                                    // list, so each item carries the theme name that the adapter
                                    // shows as #name#.
                                    SchoolThemeBean theme = new SchoolThemeBean(vlogThemeDetail.getImgUrl(), vlogThemeDetail.getName(), vlogThemeDetail.getInfo(), vlogThemeDetail.getId());
                                    if (vlogThemeDetail.getVlogList() != null && vlogThemeDetail.getVlogList().size() > 0) {
                                        for (int i = 0; i < vlogThemeDetail.getVlogList().size(); i++) {
                                            vlogThemeDetail.getVlogList().get(i).setTag(theme);
                                        }
                                        mPresenter.setData(vlogThemeDetail.getVlogList());
                                    } else {
                                        mPresenter.setDataError("暂无更多内容！");
                                    }
                                } else {
                                    mPresenter.setDataError("暂无更多内容！");
                                }
                            } else {
                                mPresenter.setDataError("获取失败！");
                            }
                        }
                    });
        }
    }

    /**
     * Records a share under vlogShare, with no username sent. Only success reaches the presenter,
     * through shareSuccess; failures are only logged under the tag vlog, so the view hears nothing
     * about them.
     */
    @Override
    public void doShare(int id) {
        Map map = DESedeUtil.encodeMapUrl("http://reporter.example/api");
        JSONObject json = new JSONObject();
        try {
            json.put("siteId", 56);
            json.put("version", 1);
            json.put("name", "vlogShare");
            json.put("vlogId", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils.postByte().url((String) map.get("url"))
                .content(DESedeUtil.encryptMode((String) map.get("codeKey"), json.toString()))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<BaseStringBean>(new JsonGenericsSerializator(), (String) map.get("codeKey")) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.i("vlog", "分享失败");
                    }

                    @Override
                    public void onResponse(BaseStringBean response, int id) {
                        if (response.getCode() == 200) {
                            mPresenter.shareSuccess();
                        } else {
                            Log.i("vlog", "分享失败");
                        }
                    }
                });
    }
}
