/*
 * Builds and sends a new post to the server, with optional images or a video, and reports each
 * outcome to a presenter. The presenter first asks for an upload token through getToken. It then
 * calls one of the two commit overloads. Each overload fills a field map, uploads any media
 * through QiniuUpload, adds the returned URLs and passes the map to commitService. Every request
 * body is encrypted with a key built from the request timestamp, and the response is decoded with
 * that same key. getCoin is a separate encrypted call that reports a coin result to the same
 * presenter.
 */
package com.ixnevex.cloud.webtv.yunshang.scoop.addscoop;

import com.ixnevex.cloud.webtv.yunshang.base.DeCodeGenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.config.MyConfig;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonCoin;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonString;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonUpToken;
import com.ixnevex.cloud.webtv.yunshang.utils.ContextUtilts;
import com.ixnevex.cloud.webtv.yunshang.utils.DESedeUtil;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.qiniu.QiniuUpload;
import com.ixnevex.cloud.webtv.yunshang.utils.qiniu.UpImageLoadResultListener;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no request state between calls, so each method builds its own key, URL and parameters, and
 * all results go back through mPresenter.
 */
public class ScoopAddModel implements ScoopAddContract.ScoopAddModel {

    /**
     * Receives every success, error, progress and cancel callback, so it must be set before any
     * request is made.
     */
    private ScoopAddPresenter mPresenter;

    public ScoopAddModel(ScoopAddPresenter scoopAddPresenter) {
        this.mPresenter = scoopAddPresenter;
    }

    @Override
    public void getToken() {
        // The timestamp is taken once, so the key and the URL's timestamp query value hold the
        // same instant down to the millisecond.
        Date mStartTime = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        // 请求的加解密密钥由时间戳拼接而成
        String code = "KEY_PREFIX" + dateFormat.format(mStartTime) + "KEY_SUFFIX";
        String url = "http://societyapi.service.example/api?timestamp=" + dateFormat.format(mStartTime);

        // These form-style parameters are encrypted as a whole and sent as the raw body, not as
        // URL parameters.
        String params = "siteId=56&method=getUpToken&type=3";

        OkHttpUtils.postByte()
                .url(url)
                .tag(ContextUtilts.getInstance().getmContext())
                .content(DESedeUtil.encryptMode(code, params))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<JsonUpToken>(new JsonGenericsSerializator(), code) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mPresenter.commitError("网络异常，获取上传凭证失败！");
                    }

                    @Override
                    public void onResponse(JsonUpToken response, int id) {
                        // Only code 200 counts as success, and its data is the token later passed
                        // to commit; any other code is reported as a failed token fetch.
                        if (response.getCode() == 200) {
                            mPresenter.getTokenSuccess(response.getData());
                        } else {
                            mPresenter.commitError("获取上传凭证失败！");
                        }
                    }
                });
    }

    /**
     * Used for image posts; imageUrls are local paths that QiniuUpload uploads with the given
     * token and uploadType.
     */
    @Override
    public void commit(String anonymous, String title, String content, String type, String author, String plateId, String creator, String creatorAvatar, String audioDuration, String phone, String address, final List<String> imageUrls, final int isShow, String token, String uploadType) {
        final HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("siteId", "56");
        hashMap.put("anonymous", anonymous);
        hashMap.put("title", title);
        hashMap.put("content", content);
        hashMap.put("author", author);
        hashMap.put("plateId", plateId);
        hashMap.put("creator", creator);
        hashMap.put("creatorAvatar", creatorAvatar);
        hashMap.put("audioDuration", audioDuration);
        hashMap.put("phone", phone);
        hashMap.put("address", address);
        hashMap.put("isPrivate", String.valueOf(isShow));

        // With no images the type is forced to "0" and the post is sent at once, whatever type the
        // caller passed.
        if (imageUrls == null || imageUrls.isEmpty()) {
            hashMap.put("type", "0");
            commitService(hashMap);
            return;
        }
        hashMap.put("type", type);
        // Only the list-level success and the error callback act; the progress and per-file
        // callbacks are left empty.
        QiniuUpload.getQiniuUpload().upLoadImages(imageUrls, token, uploadType, new UpImageLoadResultListener() {
            @Override
            public void uploadPre(double percent) {

            }

            @Override
            public void uploadSuccess(String key, int nowSize) {

            }

            @Override
            public void uploadSingleSuccess(String singleImageUrl) {

            }

            // The URLs are joined with commas, e.g. [a, b] becomes "a,b,", then the trailing comma
            // is removed to give "a,b".
            @Override
            public void uploadSuccess(List<String> imageUrls) {
                StringBuilder urlImages = new StringBuilder();
                // When the list is null, imagesStr is still sent, as an empty string.
                if (imageUrls != null) {
                    for (String url : imageUrls) {
                        urlImages.append(url).append(",");
                    }
                    urlImages.deleteCharAt(urlImages.length() - 1);
                }
                hashMap.put("imagesStr", urlImages.toString());
                commitService(hashMap);
            }

            // An upload failure ends the commit here, so commitService is never called and no post
            // is sent.
            @Override
            public void uplaodError() {
                mPresenter.commitError("上传失败，提交失败！");
            }
        });
    }

    /**
     * Used for video posts; it uploads the video file and its cover image together through the
     * same image-upload path.
     */
    @Override
    public void commit(String anonymous, String title, String content, String type, String author, String plateId, String creator, String creatorAvatar, String audioDuration, String phone, String address, File videoFile, String coverFilePath, int isShow, String token, String uploadType) {
        final HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("siteId", "56");
        hashMap.put("anonymous", anonymous);
        hashMap.put("title", title);
        hashMap.put("content", content);
        hashMap.put("author", author);
        hashMap.put("plateId", plateId);
        hashMap.put("creator", creator);
        hashMap.put("creatorAvatar", creatorAvatar);
        hashMap.put("audioDuration", audioDuration);
        hashMap.put("phone", phone);
        hashMap.put("address", address);
        hashMap.put("isPrivate", String.valueOf(isShow));

        // Without a video the post is sent as type "0" with no upload, even if coverFilePath is
        // set.
        if (videoFile == null) {
            hashMap.put("type", "0");
            commitService(hashMap);
            return;
        }
        hashMap.put("type", type);
        // The video path is added first and the cover path second, but the URLs are sorted back by
        // suffix later, not by position.
        List<String> stringList = new ArrayList<>(1);
        stringList.add(videoFile.getAbsolutePath());
        stringList.add(coverFilePath);
        QiniuUpload.getQiniuUpload().upLoadImages(stringList, token, uploadType, new UpImageLoadResultListener() {
            @Override
            public void uploadPre(double percent) {

            }

            @Override
            public void uploadSuccess(String key, int nowSize) {

            }

            @Override
            public void uploadSingleSuccess(String singleImageUrl) {

            }

            @Override
            public void uploadSuccess(List<String> imageUrls) {
                // A returned URL ending in ".mp4" becomes videoUrl, and any other URL becomes
                // videoCover; if two URLs fall in the same group, the later one wins.
                for (String url : imageUrls) {
                    if (url.endsWith(".mp4")) {
                        hashMap.put("videoUrl", url);
                    } else {
                        hashMap.put("videoCover", url);
                    }
                }
                commitService(hashMap);
            }

            @Override
            public void uplaodError() {
                mPresenter.commitError("上传失败，提交失败！");
            }
        });
    }

    /**
     * Encodes the map as key=value pairs, encrypts them with a fresh timestamp key and posts them
     * to the add endpoint; the result goes to the presenter.
     */
    private void commitService(HashMap<String, String> params) {
        Date mStartTime = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        String code = "KEY_PREFIX" + dateFormat.format(mStartTime) + "KEY_SUFFIX";
        String url = "http://livenewsapi.service.example/broke/addEncrypt?timestamp=" + dateFormat.format(mStartTime);
        // Pairs follow HashMap iteration order, which is not insertion order, so the server must
        // not rely on field order.
        StringBuffer sb = new StringBuffer();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            sb.append(entry.getKey());
            sb.append("=");
            // Only values are URL-encoded as UTF-8; keys are fixed ASCII names and are sent as
            // they are.
            sb.append(encodeParam(entry.getValue()));
            sb.append("&");
        }
        // The map always holds siteId, so sb ends with "&"; the trim turns "siteId=56&type=0&"
        // into "siteId=56&type=0".
        String paramsStr = sb.toString().substring(0, sb.length() - 1);
        OkHttpUtils.postByte()
                .url(url)
                .tag(ContextUtilts.getInstance().getmContext())
                .content(DESedeUtil.encryptMode(code, paramsStr))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<JsonString>(new JsonGenericsSerializator(), code) {

                    // Request progress is passed to the presenter after the base class has handled
                    // it.
                    @Override
                    public void inProgress(float progress, long total, int id) {
                        super.inProgress(progress, total, id);
                        mPresenter.setProgress(progress);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A call cancelled through its tag is reported as a cancel, not as a
                        // network error.
                        if (!call.isCanceled()) {
                            mPresenter.commitError("网络异常，提交失败！");
                        } else {
                            mPresenter.cancelCommit();
                        }
                    }

                    @Override
                    public void onResponse(JsonString response, int id) {
                        // Code 200 means the post was accepted for review; any other code gives a
                        // generic failure message.
                        if (response.getCode() == 200) {
                            mPresenter.commitSuccess("提交成功，等待审核！");
                        } else {
                            mPresenter.commitError("出错啦，提交失败！");
                        }
                    }
                });
    }

    /**
     * Asks the server for coins of type 8 for the given user, sending a JSON body instead of
     * key=value pairs.
     */
    @Override
    public void getCoin(String mUserName) {
        // The returned map supplies both the request URL under "url" and the encryption key under
        // "codeKey", and that key also decodes the response.
        Map<String, String> map = DESedeUtil.encodeMapUrl("http://mps.service.example/api");
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("siteId", 56);
            jsonObj.put("version", MyConfig.version);
            jsonObj.put("name", "gainCoin");
            jsonObj.put("username", mUserName);
            jsonObj.put("type", 8);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils.postByte()
                .url(map.get("url"))
                .content(DESedeUtil.encryptMode(map.get("codeKey"), jsonObj.toString()))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build().execute(new DeCodeGenericsCallback<JsonCoin>(new JsonGenericsSerializator(), map.get("codeKey")) {
            @Override
            public void onError(Call call, Exception e, int id) {
                mPresenter.getCoinFailure("网络异常！");
            }

            @Override
            public void onResponse(JsonCoin response, int id) {
                if (response.getCode() == 200) {
                    mPresenter.getCoinSuccess(response.getData());
                } else {
                    // A non-200 code is turned into a user-facing message by
                    // LoginUtils.getScoreMessage.
                    mPresenter.getCoinFailure(LoginUtils.getScoreMessage(response.getCode()));
                }
            }
        });
    }


    /**
     * String.valueOf turns a null value into the text "null" before encoding, so a missing field
     * is sent as that word.
     */
    private static String encodeParam(String value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 must be supported by every Java platform, so this branch is not expected to
            // run.
            throw new IllegalStateException(e);
        }
    }

    private String randomName() {
        return UUID.randomUUID().toString() + ".mp3";
    }
}
