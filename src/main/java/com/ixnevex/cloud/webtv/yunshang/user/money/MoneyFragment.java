/*
 * Shows a paged list of coin-to-cash exchange records in a pull-to-refresh list that sits behind a
 * loading, empty and error mask. Every load goes through getData, which posts an encrypted JSON
 * request carrying the lastdate cursor; the reply is routed to getDataSuccess or getDataError. The
 * field lastdate is the shared paging state. An empty value means a first-page load, which
 * replaces the list and reports problems on the full-screen mask; a non-empty value means
 * load-more, which appends and reports problems as a toast. Refresh, reload and becoming visible
 * reset the cursor, while load-more keeps it, and the result handlers rely on the list and adapter
 * that initView creates.
 */
package com.ixnevex.cloud.webtv.yunshang.user.money;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.ActivityBaseFragment;
import com.ixnevex.cloud.webtv.yunshang.base.DeCodeGenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.config.MyConfig;
import com.ixnevex.cloud.webtv.yunshang.entity.MoneyBean;
import com.ixnevex.cloud.webtv.yunshang.entity.MoneyClass;
import com.ixnevex.cloud.webtv.yunshang.utils.DESedeUtil;
import com.ixnevex.cloud.webtv.yunshang.utils.NetUtil;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

public class MoneyFragment extends ActivityBaseFragment {
    /**
     * Paging cursor holding the date of the last record received, sent as lastDate to get the next
     * page; the empty string marks a fresh first-page load.
     */
    private String lastdate = "";
    //tag标识
    private final String tag = "MoneyFragmentTag";
    /**
     * Backing list shared with the adapter; it is cleared and appended in place rather than
     * replaced, so the adapter keeps seeing the same list and redraws after notifyDataSetChanged.
     */
    private List<MoneyBean> mdata;
    private CommonAdapter<MoneyBean> adapter;

    @BindView(R.id.load_mask)
    LoadingLayout loadingMask;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @Override
    protected void create() {

    }

    @Override
    protected View createView(LayoutInflater infalter, ViewGroup container, Bundle savedInstanceState) {
        return infalter.inflate(R.layout.fragment_money, container, false);
    }

    @Override
    protected void onVisible() {
        // Becoming visible resets the cursor, so the first page is fetched again and replaces
        // whatever is shown.
        lastdate = "";
        getData(lastdate);
    }

    @Override
    protected void onHide() {
    }


    @Override
    protected void onFristVisible() {
        initView();
    }

    private void initView() {
        // The mask shows loading until the first reply; its reload action also restarts from the
        // first page.
        loadingMask.setStatus(LoadingLayout.Loading);
        loadingMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadingMask.setStatus(LoadingLayout.Loading);
                lastdate = "";
                getData(lastdate);
            }
        });


        refresh.setEnableLoadMore(true);
        refresh.setEnableRefresh(true);
        // Touches on the list are blocked while a refresh runs, which is the request that clears
        // mdata on success.
        refresh.setDisableContentWhenRefresh(true);
        refresh.setRefreshHeader(new MaterialHeader(getContext()));
        refresh.setRefreshFooter(new ClassicsFooter(getContext()));
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                lastdate = "";
                getData(lastdate);
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more keeps the current cursor, so the request asks for records after the
                // last date already shown.
                getData(lastdate);
            }
        });


        mdata = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        // Each row gets a fixed title, a description built from the coin count, the record's date,
        // and the amount followed by a unit label.
        adapter = new CommonAdapter<MoneyBean>(getContext(), R.layout.goldcoin_detail_layout, mdata) {
            @Override
            protected void convert(ViewHolder holder, MoneyBean bean, int position) {
                holder.setText(R.id.title, "金币兑换零钱");
                holder.setText(R.id.describe, "主动发起" + bean.getCoin() + "金币兑换零钱");
                holder.setText(R.id.time, bean.getDate());
                TextView detailed = holder.getView(R.id.detailed);
                TextView glodText = holder.getView(R.id.glodText);
                glodText.setText("元");
                // Only a strictly positive amount gets a plus sign and the base colour; for
                // example 5 shows "+5", while 0 or -3 show "0" or "-3" in black.
                if (bean.getMoney() > 0) {
                    detailed.setText("+" + bean.getMoney());
                    detailed.setTextColor(ContextCompat.getColor(getContext(), R.color.global_base));
                    glodText.setTextColor(ContextCompat.getColor(getContext(), R.color.global_base));
                } else {
                    detailed.setText(String.valueOf(bean.getMoney()));
                    detailed.setTextColor(ContextCompat.getColor(getContext(), R.color.global_black_lv0));
                    glodText.setTextColor(ContextCompat.getColor(getContext(), R.color.global_black_lv0));
                }
            }
        };
        recyclerView.setAdapter(adapter);
        // The first fetch runs here, after mdata and the adapter exist, because getDataSuccess
        // appends to them.
        getData(lastdate);
    }

    private void getData(String lastdate) {
        // Without a network the request is skipped and the error path runs at once, using the same
        // first-page or load-more rule.
        if (NetUtil.isNetworkAvalible(AppContext.getApp())) {
            // The returned map supplies the "url" to post to and the "codeKey" that encrypts the
            // body and is given to the callback for decoding the reply.
            Map<String, String> map = DESedeUtil.encodeMapUrl("http://mps.portal.example/api");
            JSONObject jsonObject = new JSONObject();
            try {
                // The body carries the interface name, app version, user name, site id and paging
                // cursor; a JSONException is only printed, and the request is still sent with the
                // fields added so far.
                String userName = (String) AppContext.getApp().getConValue("userName");
                jsonObject.put("name", "myWallet");
                jsonObject.put("version", MyConfig.version);
                jsonObject.put("username", userName);
                jsonObject.put("siteId", 56);
                jsonObject.put("lastDate", lastdate);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The JSON is sent as encrypted bytes; the callback gets the same key plus a JSON
            // serializer to turn the reply into a MoneyClass.
            OkHttpUtils.postByte()
                    .url(map.get("url"))
                    .content(DESedeUtil.encryptMode(map.get("codeKey"), jsonObject.toString()))
                    .mediaType(MediaType.parse("application/json;charset=utf-8"))
                    .tag(tag)
                    .build().execute(new DeCodeGenericsCallback<MoneyClass>(new JsonGenericsSerializator(), map.get("codeKey")) {
                @Override
                public void onError(Call call, Exception e, int i) {
                    // Cancelled calls are not reported as failures.
                    if (!call.isCanceled()) {
                        getDataError("获取数据失败");
                    }
                }

                @Override
                public void onResponse(MoneyClass mc, int i) {
                    // Only code 200 counts as success; otherwise the server message is shown, or a
                    // default text when that message is empty.
                    if (mc.getCode() == 200) {
                        getDataSuccess(mc.getData());
                    } else {
                        getDataError(TextUtils.isEmpty(mc.getMessage()) ? "请求失败" : mc.getMessage());
                    }
                }
            });
        } else {
            getDataError("无网络连接，请检查您的网络...");
        }
    }

    private void getDataSuccess(List<MoneyBean> data) {
        // Both the refresh and the load-more indicators are finished, whichever of them started
        // the request.
        loadingMask.setStatus(LoadingLayout.Success);
        refresh.finishRefresh();
        refresh.finishLoadMore();
        if (data != null && !data.isEmpty()) {
            // A first-page load replaces the list; a load-more appends to it.
            if (lastdate.equals("")) {
                mdata.clear();
            }
            mdata.addAll(data);
            adapter.notifyDataSetChanged();
            // The cursor moves to the date of the last record in this page; a page ending with a
            // record dated D makes the next load-more send lastDate = D.
            lastdate = data.get(data.size() - 1).getDate();
        } else {
            // An empty reply on the first page shows the empty mask; on a later page it only shows
            // a toast and leaves the list and cursor unchanged.
            if (lastdate.equals("")) {
                loadingMask.setEmptyText("暂无内容");
                loadingMask.setEmptyImage(R.drawable.empty_content);
                loadingMask.setStatus(LoadingLayout.Empty);
            } else {
                Toasty.normal(getContext(), "没有更多了").show();
            }
        }
    }

    private void getDataError(String errorText) {
        refresh.finishRefresh();
        refresh.finishLoadMore();
        // A first-page failure shows the error mask, whose reload button restarts from the first
        // page; a load-more failure keeps the list and shows a toast.
        if (lastdate.equals("")) {
            loadingMask.setErrorText(errorText);
            loadingMask.setReloadButtonText("点击重试");
            loadingMask.setErrorImage(R.drawable.error_content);
            loadingMask.setStatus(LoadingLayout.Error);
        } else {
            Toasty.normal(getContext(), errorText).show();
        }
    }
}
