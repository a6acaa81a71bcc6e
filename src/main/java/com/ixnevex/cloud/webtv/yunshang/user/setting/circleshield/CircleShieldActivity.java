/*
 * Lists the users the current account has blocked and lets each one be unblocked. Both actions go
 * through post, which builds a parameter string with the method name and the current username,
 * encrypts it with DESedeUtil under a key made from a fresh timestamp, and sends it. That same key
 * is handed to the DeCodeGenericsCallback that parses the reply. The fetched users live in
 * mDataList, which the adapter renders directly, so every change to the list is followed by
 * notifyDataSetChanged.
 */
package com.ixnevex.cloud.webtv.yunshang.user.setting.circleshield;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.DeCodeGenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.CircleHomeBean;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonCircleList;
import com.ixnevex.cloud.webtv.yunshang.utils.DESedeUtil;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.glideUtil.GlideCircleTransform;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * Shield list (route "circle_shield", from settings): the users blocked in the circle (method
 * blockList), each with a button that lifts the block (method unblock, as on the circle user page).
 */
public class CircleShieldActivity extends BaseActivity {
    private LoadingLayout loadMask;
    /**
     * This is the adapter's backing list, changed only in place with clear, addAll and remove, so
     * the adapter keeps seeing the same list object.
     */
    private final List<CircleHomeBean.User> mDataList = new ArrayList<>();
    private CommonAdapter<CircleHomeBean.User> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_shield);
        loadMask = findViewById(R.id.load_mask);
        findViewById(R.id.back_btn).setOnClickListener(v -> finish());
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommonAdapter<CircleHomeBean.User>(this, R.layout.item_circle_shield, mDataList) {
            @Override
            protected void convert(ViewHolder holder, CircleHomeBean.User user, int position) {
                Glide.with(CircleShieldActivity.this).load(user.getLogo()).apply(new RequestOptions().error(R.drawable.comment_head_default)
                        .placeholder(R.drawable.comment_head_default).transform(new GlideCircleTransform())).into((ImageView) holder.getView(R.id.head_icon));
                holder.setText(R.id.nickName, user.getNickName());
                // Each row's button captures its own User, which unblock later removes from
                // mDataList.
                holder.setOnClickListener(R.id.unblock_btn, v -> unblock(user));
            }
        };
        recyclerView.setAdapter(adapter);
        // Retries from the mask's error or empty state just call getData again.
        loadMask.setOnReloadListener(v -> getData());
        loadMask.setStatus(LoadingLayout.Loading);
        getData();
    }

    /**
     * When extra is not empty it has to start with "&", because it is appended right after the
     * username; unblock passes "&dstUsername=..." and getData passes "". Callers always pass the
     * time their key was built from, and that time goes into the request URL beside the encrypted
     * body.
     */
    private void post(String method, String extra, DeCodeGenericsCallback callback, String key, String time) {
        String json = "siteId=56&method=" + method + "&username=" + AppContext.getApp().getConValue("userName") + extra;
        OkHttpUtils.postByte()
                .url("http://circle.example/api?timestamp=" + time)
                .content(DESedeUtil.encryptMode(key, json))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(callback);
    }

    private void getData() {
        // This is a 17-digit stamp from year down to milliseconds, and a new one, and so a new
        // key, is made for every request.
        String time = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
        String key = "KEY_PREFIX" + time + "KEY_SUFFIX";
        post("blockList", "", new DeCodeGenericsCallback<JsonCircleList>(new JsonGenericsSerializator(), key) {
            @Override
            public void onError(Call call, Exception e, int id) {
                errorLoad("网络异常，加载失败！", loadMask);
            }

            @Override
            public void onResponse(JsonCircleList response, int id) {
                // Code 200 with at least one user replaces the list. Code 200 with no users, or
                // code 202, shows the empty state. Any other code shows the message
                // LoginUtils.getCircleMessage gives for it. On the empty and error branches the
                // old entries stay in mDataList.
                if (response.getCode() == 200 && response.getData() != null && response.getData().size() > 0) {
                    mDataList.clear();
                    mDataList.addAll(response.getData());
                    adapter.notifyDataSetChanged();
                    loadMask.setStatus(LoadingLayout.Success);
                } else if (response.getCode() == 200 || response.getCode() == 202) {
                    emptyLoad(loadMask);
                } else {
                    errorLoad(LoginUtils.getCircleMessage(response.getCode()), loadMask);
                }
            }
        }, key, time);
    }

    private void unblock(CircleHomeBean.User user) {
        String time = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
        String key = "KEY_PREFIX" + time + "KEY_SUFFIX";
        post("unblock", "&dstUsername=" + user.getUsername(), new DeCodeGenericsCallback<BaseBean>(new JsonGenericsSerializator(), key) {
            @Override
            public void onError(Call call, Exception e, int id) {
                showToast("网络异常，取消失败！", 0);
            }

            @Override
            public void onResponse(BaseBean response, int id) {
                if (response.getCode() == 200) {
                    showToast("解除屏蔽成功！", 0);
                    // Removes the same User object the row was bound to; when the last one goes,
                    // the screen switches to the empty state instead of showing a blank list.
                    mDataList.remove(user);
                    adapter.notifyDataSetChanged();
                    if (mDataList.isEmpty()) {
                        emptyLoad(loadMask);
                    }
                } else {
                    // Every non-200 code gets this same toast, and the row stays.
                    showToast("解析异常，取消失败！", 0);
                }
            }
        }, key, time);
    }
}
