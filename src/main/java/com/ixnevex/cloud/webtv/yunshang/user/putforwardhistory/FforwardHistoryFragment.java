/*
 * Shows the cash history records for the user stored under userName as a paged list with
 * pull-to-refresh and load-more. Nothing is set up until the fragment first becomes visible; then
 * initView wires the loading mask, the refresh layout and the adapter, and requests the first
 * page. getData sends an encrypted request keyed by the lastdate cursor, and its callback passes
 * the result to getDataSuccess or getDataError. Both handlers branch on whether lastdate is empty.
 * An empty cursor means the first page, whose outcome is shown through the full-screen loading
 * mask, while later pages report only through a toast.
 */
package com.ixnevex.cloud.webtv.yunshang.user.putforwardhistory;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import com.ixnevex.cloud.webtv.yunshang.entity.FforwarkHistoryClass;
import com.ixnevex.cloud.webtv.yunshang.entity.FrowarkHistoryBean;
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

public class FforwardHistoryFragment extends ActivityBaseFragment {

  @BindView(R.id.load_mask)
  LoadingLayout loadingMask;

  @BindView(R.id.refresh)
  SmartRefreshLayout refresh;

  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;

  private CommonAdapter<FrowarkHistoryBean> adapter;
  /**
   * Backing list given to the adapter. It is changed in place and then notifyDataSetChanged is
   * called, so the code relies on the adapter reading this same list.
   */
  private List<FrowarkHistoryBean> mdata;
  /**
   * Paging cursor: empty means the next request fetches the first page; otherwise it holds the
   * creation time of the last item shown.
   */
  private String lastdate = "";
  /**
   * Attached to every request, so all of them can be cancelled together by this tag.
   */
  private final String tag = "FforwardHistoryFragmentTag";

  @Override
  protected void create() {
  }

  @Override
  protected View createView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
    return layoutInflater.inflate(R.layout.fragment_fforward_history, viewGroup, false);
  }

  @Override
  protected void onVisible() {

  }

  /**
   * All setup and the first request happen on first visibility. onVisible and onHide are empty, so
   * returning to the fragment does not reload the list.
   */
  @Override
  protected void onFristVisible() {
    initView();
  }

  private void initView() {
    // Covers the content until the first response arrives, when getDataSuccess or getDataError
    // replaces this state.
    loadingMask.setStatus(LoadingLayout.Loading);
    loadingMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
      @Override
      public void onReload(View v) {
        // Retry from the error page resets the cursor, so the request is again treated as a first
        // page.
        loadingMask.setStatus(LoadingLayout.Loading);
        lastdate = "";
        getData(lastdate);
      }
    });


    refresh.setEnableLoadMore(true);
    refresh.setEnableRefresh(true);
    // Blocks touches on the list while a refresh is running.
    refresh.setDisableContentWhenRefresh(true);
    refresh.setRefreshHeader(new MaterialHeader(getContext()));
    refresh.setRefreshFooter(new ClassicsFooter(getContext()));

    refresh.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(RefreshLayout refreshLayout) {
        // A refresh restarts from the first page, but the old items stay until a successful
        // response clears them. Because the cursor is now empty, a failed refresh shows the full
        // error page.
        lastdate = "";
        getData(lastdate);
      }
    });

    refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override
      public void onLoadMore(RefreshLayout refreshLayout) {
        // Load-more sends the current cursor, so the request continues from the last item shown.
        getData(lastdate);
      }
    });

    mdata = new ArrayList<>();
    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
    recyclerView.setAdapter(adapter = new CommonAdapter<FrowarkHistoryBean>(getContext(), R.layout.fforwardhistory_layout, mdata) {
      @Override
      protected void convert(ViewHolder holder, FrowarkHistoryBean frowarkHistoryBean, int position) {
        // Wraps the amount in a fixed prefix and suffix, while getProcess turns the numeric status
        // into a label.
        holder.setText(R.id.cashnum, "现金" + frowarkHistoryBean.getMoney() + "元");
        holder.setText(R.id.cashtime, frowarkHistoryBean.getGmtCreate());
        holder.setText(R.id.cashstatus, getProcess(frowarkHistoryBean.getProcess()));
      }
    });

    getData(lastdate);
  }

  private void getData(String date) {
    // With no network, no request is sent and the message goes through the same error path as a
    // failed call.
    if (NetUtil.isNetworkAvalible(AppContext.getApp())) {
      // The returned map supplies the request URL under url and a key under codeKey. The same key
      // encrypts the body and is given to the callback to decrypt the reply.
      Map<String, String> map = DESedeUtil.encodeMapUrl("http://service.example/api");
      JSONObject jsonObject = new JSONObject();
      try {
        String username = (String) AppContext.getApp().getConValue("userName");
        jsonObject.put("name", "cashHistory");
        jsonObject.put("version", MyConfig.version);
        jsonObject.put("username", username);
        jsonObject.put("siteId", 56);
        jsonObject.put("lastDate", date);
      } catch (JSONException e) {
        // A JSON error is only printed, and the request is still sent with whatever fields were
        // put before the failure.
        e.printStackTrace();
      }
      OkHttpUtils.postByte().url(map.get("url"))
          .content(DESedeUtil.encryptMode(map.get("codeKey"), jsonObject.toString()))
          .mediaType(MediaType.parse("application/json;charset=utf-8"))
          .tag(tag).build().execute(new DeCodeGenericsCallback<FforwarkHistoryClass>(new JsonGenericsSerializator(), map.get("codeKey")) {
        @Override
        public void onError(Call call, Exception e, int i) {
          // Cancelled calls are skipped, so cancelling by tag shows no error.
          if (!call.isCanceled()) {
            getDataError("获取数据失败");
            Log.e("fewafw", e.toString());
          }
        }

        @Override
        public void onResponse(FforwarkHistoryClass frowarkHistoryBean, int i) {
          // Only a code of 200 counts as success. Any other code shows the server's message, or a
          // fixed fallback when that message is empty.
          if (frowarkHistoryBean.getCode() == 200) {
            getDataSuccess(frowarkHistoryBean.getData());
          } else {
            getDataError(TextUtils.isEmpty(frowarkHistoryBean.getMessage()) ? "请求失败" : frowarkHistoryBean.getMessage());
          }
        }

      });
    } else {
      getDataError("无网络连接，请检查您的网络...");
    }
  }

  private void getDataSuccess(List<FrowarkHistoryBean> list) {
    // Both refresh animations are stopped, whichever action started the request.
    loadingMask.setStatus(LoadingLayout.Success);
    refresh.finishRefresh();
    refresh.finishLoadMore();
    // With an empty cursor, an empty result shows the empty page. With a cursor already set, such
    // as after one page has loaded, it only shows a toast. The cursor stays unchanged, so another
    // load-more repeats the same request.
    if (list == null || list.isEmpty()) {
      if (lastdate.equals("")) {
        loadingMask.setEmptyText("");
        loadingMask.setEmptyImage(R.drawable.takoutrecord_norecord_pic);
        loadingMask.setStatus(LoadingLayout.Empty);
      } else {
        Toasty.normal(getContext(), "没有更多了").show();
      }
    } else {
      // A first page replaces the list and later pages are appended. For example, a first page of
      // 10 items and then a load-more of 10 leaves 20 items, and a refresh brings the list back to
      // the new first page only.
      if (lastdate.equals("")) {
        mdata.clear();
      }
      mdata.addAll(list);
      adapter.notifyDataSetChanged();
      // the creation time of the last item is the paging cursor for the next request
      lastdate = list.get(list.size() - 1).getGmtCreate();
    }
  }

  private void getDataError(String msg) {
    refresh.finishRefresh();
    refresh.finishLoadMore();
    // An error on the first page shows the full error page with a retry button that fires the
    // reload listener. An error on a later page keeps the loaded list and only shows a toast.
    if (lastdate.equals("")) {
      loadingMask.setErrorText(msg);
      loadingMask.setReloadButtonText("点击重试");
      loadingMask.setErrorImage(R.drawable.error_content);
      loadingMask.setStatus(LoadingLayout.Error);
    } else {
      Toasty.normal(getContext(), msg).show();
    }
  }


  /**
   * Maps status codes 1 to 6 to labels. default shares the branch of case 0, so 0 and any other
   * code, negative or above 6, get the same label.
   */
  private String getProcess(int process) {
    switch (process) {
      default:
      case 0:
        return "处理中";
      case 1:
        return "待审核";
      case 2:
        return "提现中";
      case 3:
        return "审核不通过";
      case 4:
        return "提现成功";
      case 5:
        return "提现失败";
      case 6:
        return "已退款";
    }
  }

  @Override
  protected void onHide() {

  }
}
