/*
 * Lists a meeting's messages and links to the screen for leaving one. The list is fetched again on
 * every onResume, so coming back from the add screen reloads what the server now returns. The
 * loading layout shows loading, success, empty, error or no network according to the response.
 */
package com.ixnevex.cloud.webtv.yunshang.news.union.town.meetingroom;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.chenenyu.router.Router;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.entity.TeleTextMessageBean;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Route "meeting_room" (extras "id", "title", "rule" int): the messages left in a section's
 * meeting room, and "leave a message" (route "add_meeting").
 */
public class MeetingRoomActivity extends BaseActivity {
    /**
     * The same list instance is given to the adapter, so it is cleared and refilled in place
     * rather than reassigned, and notifyDataSetChanged makes the rows follow.
     */
    private final List<TeleTextMessageBean> mList = new ArrayList<>();
    private CommonAdapter<TeleTextMessageBean> mAdapter;
    private LoadingLayout loadMask;
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meeting_room);
        // id is kept in a field because both the add button and every reload read it later.
        id = getIntent().getStringExtra("id");
        final int rule = getIntent().getIntExtra("rule", 0);
        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.add_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The rule is passed on so the add screen can show its review hint when it is 1.
                Router.build("add_meeting").with("id", id).with("rule", rule).go(MeetingRoomActivity.this);
            }
        });
        loadMask = findViewById(R.id.load_mask);
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                getData();
            }
        });
        ListView listView = findViewById(R.id.listview);
        mAdapter = new CommonAdapter<TeleTextMessageBean>(this, R.layout.item_meeting_message, mList) {
            @Override
            protected void convert(ViewHolder holder, TeleTextMessageBean bean, int position) {
                holder.setText(R.id.item_name, bean.getNickname());
                holder.setText(R.id.item_message, bean.getMessage());
            }
        };
        listView.setAdapter(mAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in onCreate also covers the first load, since onResume follows
        // onCreate.
        getData();
    }

    private void getData() {
        loadMask.setStatus(LoadingLayout.Loading);
        OkHttpUtils.get().url("http://conf.example/App_Config/meeting/messageList")
                .addParams("siteId", "56")
                .addParams("meetingId", id)
                .build()
                .execute(new GenericsCallback<BaseBean<List<TeleTextMessageBean>>>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // A transport failure shows the no-network state, whose reload listener
                        // calls getData again.
                        loadMask.setNoNetworkText("网络异常，加载失败！");
                        loadMask.setStatus(LoadingLayout.No_Network);
                    }

                    @Override
                    public void onResponse(BaseBean<List<TeleTextMessageBean>> response, int i) {
                        // Rows are replaced only when the code is 200 and data holds at least one
                        // item. For example, code 200 with an empty list, or code 202, falls to
                        // the empty state and leaves the earlier rows in mList behind the mask.
                        if (response.getCode() == 200 && response.getData() != null && response.getData().size() > 0) {
                            mList.clear();
                            mList.addAll(response.getData());
                            mAdapter.notifyDataSetChanged();
                            loadMask.setStatus(LoadingLayout.Success);
                        } else if (response.getCode() == 200 || response.getCode() == 202) {
                            loadMask.setEmptyText("还没有留言，快来留言吧~");
                            loadMask.setStatus(LoadingLayout.Empty);
                        } else {
                            // Any other code is shown as a parse error.
                            loadMask.setErrorText("解析出错，加载失败！");
                            loadMask.setStatus(LoadingLayout.Error);
                        }
                    }
                });
    }
}
