/*
 * Loads the sector list once in onCreate. The beans are kept in types and their names in the
 * adapter, at the same positions, so a tap on row n opens types.get(n). A single text view reports
 * a load failure or an empty result, and the back button only finishes the screen.
 */
package com.ixnevex.cloud.webtv.yunshang.city.bestone;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.chenenyu.router.Router;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.config.ChannelConfig;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * "最美界别列表" (route "bestone_type"), opened from the home and city menus (type 21): lists the
 * sectors; tapping one opens its list (route "bestone_type_list" with "id" and "title").
 */
public class BestoneActivity extends BaseActivity {

    TextView emptyText;
    /**
     * Row i of the adapter shows types.get(i), because names are added in the same order the beans
     * are stored; the click handler depends on this.
     */
    final List<BestoneTypeBean> types = new ArrayList<>();
    ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bestone);
        ((TextView) findViewById(R.id.title)).setText("最美界别");
        emptyText = findViewById(R.id.bestone_empty);
        // Starts empty, and rows appear only when the response arrives.
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        ListView list = findViewById(R.id.bestone_list);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Index lookup works because the rows mirror types exactly.
                BestoneTypeBean type = types.get(position);
                Router.build("bestone_type_list").with("id", type.getId()).with("title", type.getName())
                        .go(BestoneActivity.this);
            }
        });
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Sends the current SITE_NAME as tagName, so the result depends on whether the server
        // config has already replaced it.
        OkHttpUtils.get()
                .url("http://conf.appserver.example/App_Config/bestone/typeList")
                .addParams("tagName", ChannelConfig.SITE_NAME)
                .build()
                .execute(new GenericsCallback<JsonBestoneType>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network or parse failure leaves the list empty and shows the failure
                        // text.
                        emptyText.setText("加载失败");
                        emptyText.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onResponse(JsonBestoneType json, int id) {
                        // Only code 200 with non-null data fills the list; any other reply adds
                        // nothing, and the no-data text then shows.
                        if (json.getCode() == 200 && json.getData() != null) {
                            types.addAll(json.getData());
                            for (BestoneTypeBean type : types) {
                                adapter.add(type.getName());
                            }
                        }
                        // The text is set even on success, but it is hidden unless the types list
                        // is still empty.
                        emptyText.setText("暂无数据");
                        emptyText.setVisibility(types.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                });
    }
}
