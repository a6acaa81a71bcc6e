/*
 * Reuses the sector-list layout to show one sector's news titles. The titles are fetched once
 * using the id and title the caller passed, and the rows have no click action. A single text view
 * reports a load failure or an empty result.
 */
package com.ixnevex.cloud.webtv.yunshang.city.bestone.ontype;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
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

import okhttp3.Call;

/**
 * The news of one sector (route "bestone_type_list", extras "id" and "title" from BestoneActivity).
 */
public class BestoneTypeActivity extends BaseActivity {

    TextView emptyText;
    ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bestone);
        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("title"));
        emptyText = findViewById(R.id.bestone_empty);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        ((ListView) findViewById(R.id.bestone_list)).setAdapter(adapter);
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        OkHttpUtils.get()
                .url("http://conf.appserver.example/App_Config/bestone/list")
                .addParams("tagName", ChannelConfig.SITE_NAME)
                .addParams("typeId", String.valueOf(getIntent().getStringExtra("id")))
                .build()
                .execute(new GenericsCallback<JsonNotGather>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request shows the failure text over an empty list.
                        emptyText.setText("加载失败");
                        emptyText.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onResponse(JsonNotGather json, int id) {
                        // Only code 200 with non-null data adds rows, and only titles are kept;
                        // the beans themselves are dropped.
                        if (json.getCode() == 200 && json.getData() != null) {
                            for (NewsBean bean : json.getData()) {
                                adapter.add(bean.getTitle());
                            }
                        }
                        emptyText.setText("暂无数据");
                        // Because no bean list is kept, emptiness is judged from the adapter's row
                        // count, e.g. 0 rows shows the no-data text.
                        emptyText.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
                    }
                });
    }
}
