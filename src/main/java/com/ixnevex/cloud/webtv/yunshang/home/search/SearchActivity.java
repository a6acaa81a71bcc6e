/*
 * Runs one network search per tap on the search button. The trimmed keyword goes out as a GET
 * request, and every reply, results or failure, ends in show, which rebuilds the title list and
 * decides whether the hint shows. Requests are neither cancelled nor ordered, so with two quick
 * searches the last reply to arrive sets the list.
 */
package com.ixnevex.cloud.webtv.yunshang.home.search;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.config.ChannelConfig;
import com.ixnevex.cloud.webtv.yunshang.entity.NewsBean;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonNotGather;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * News search (route "search"), opened from the medium home's search box: the typed keyword is
 * sent to the news server and the titles of the news found are listed.
 */
public class SearchActivity extends BaseActivity {

    EditText searchEdit;
    TextView emptyText;
    ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        searchEdit = findViewById(R.id.search_edit);
        emptyText = findViewById(R.id.search_empty);
        // The adapter gets its own growable ArrayList, which the add and clear calls in show need;
        // an adapter over a fixed array would reject them.
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        ((ListView) findViewById(R.id.search_list)).setAdapter(adapter);
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.search_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming turns a keyword of only spaces into an empty one, which sends nothing.
                search(searchEdit.getText().toString().trim());
            }
        });
    }

    private void search(String keyword) {
        // An empty keyword leaves the current list and hint untouched.
        if (keyword.isEmpty()) {
            return;
        }
        OkHttpUtils.get()
                .url("http://conf.appserver.example/App_Config/news/search")
                .addParams("tagName", ChannelConfig.SITE_NAME)
                .addParams("siteId", String.valueOf(56))
                .addParams("keyword", keyword)
                .build()
                .execute(new GenericsCallback<JsonNotGather>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request clears the old results and shows the retry hint.
                        show(null, "搜索失败，请重试");
                    }

                    @Override
                    public void onResponse(JsonNotGather json, int id) {
                        // Any code other than 200 counts as no data, so the list empties and the
                        // not-found hint shows; a 200 reply with null or no items does the same.
                        show(json.getCode() == 200 ? json.getData() : null, "没有找到相关内容");
                    }
                });
    }

    private void show(List<NewsBean> news, String emptyHint) {
        // Cleared first, so old results never mix with a new reply.
        adapter.clear();
        if (news != null) {
            for (NewsBean bean : news) {
                adapter.add(bean.getTitle());
            }
        }
        emptyText.setText(emptyHint);
        // The hint text is always set but shown only when no title was added, e.g. for zero news
        // or a null list.
        emptyText.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
    }
}
