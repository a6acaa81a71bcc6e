/*
 * Full-screen list of special topics for one section. onCreate reads the "sectionId" and "title"
 * extras, then sets up the loading mask, pull-to-refresh and row adapter before requesting data
 * from the presenter. The presenter answers through setDatas or one of three failure callbacks;
 * each one ends the refresh animation and sets the mask state. Tapping a row routes to
 * "detail_special" with that row's name, id and logo. Page-view timing is reported to both
 * analytics services between onResume and onPause.
 */
package com.ixnevex.cloud.webtv.yunshang.news.union.special;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.entity.UnionBean;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.glideUtil.GlideRoundTransform;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("ResultOfMethodCallIgnored")
public class SpecialListActivity extends BaseActivity implements SpecialListContract.SpecialView {

    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;

    private SpecialListPresenter mPresenter;
    /**
     * This is the backing list shared by the adapter and the row click handler. Its contents are
     * replaced, never the list object itself.
     */
    private List<UnionBean> mList;
    private String sectionId;
    private String mTitle;
    private RequestOptions options;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_union_special);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);   // 需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏颜色
            window.setStatusBarColor(Color.WHITE);                      // 设置状态栏颜色
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        ButterKnife.bind(this);
        mPresenter = new SpecialListPresenter(this);
        // This screen reads the "sectionId" key, not "id".
        sectionId = getIntent().getStringExtra("sectionId");
        mTitle = getIntent().getStringExtra("title");
        // initView must come before the first request, because the callbacks write into mList and
        // the adapter it creates.
        initView();
        setListener();
        mPresenter.getDatas(sectionId);
    }

    private void initView() {
        loadMask.setStatus(LoadingLayout.Loading);
        mList = new ArrayList<>();
        // A null or blank title falls back to the generic "专题" label.
        title.setText(StringUtils.isEmpty(mTitle) ? "专题" : mTitle);
        // One options object is reused for every row. It shows the default cover while loading and
        // on failure, loads at high priority, and applies the rounded transform.
        options = new RequestOptions()
                .placeholder(R.drawable.cover_normal_default)
                .error(R.drawable.cover_normal_default)
                .priority(Priority.HIGH)
                .optionalTransform(new GlideRoundTransform(4));
        // Only pull-down refresh is enabled; each refresh reloads the whole list.
        refresh.setEnableLoadMore(false);
        refresh.setRefreshHeader(new MaterialHeader(this));
        // The content cannot be touched while refreshing, so taps cannot land on rows that are
        // about to be replaced.
        refresh.setDisableContentWhenRefresh(true);

        // The adapter keeps a reference to mList, so setDatas only needs to change that list and
        // notify.
        listview.setAdapter(new CommonAdapter<UnionBean>(this, R.layout.item_union_special, mList) {
            @Override
            protected void convert(ViewHolder holder, UnionBean bean, int position) {
                // This local title shadows the activity's title field.
                TextView title = holder.getView(R.id.title);
                ImageView cover = holder.getView(R.id.cover);
                title.setText(bean.getName());
                Glide.with(SpecialListActivity.this)
                        .load(bean.getLogo())
                        .apply(options)
                        .into(cover);
            }
        });
    }

    private void setListener() {
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // The button shows the loading text during the retry; each callback resets it to
                // the retry text.
                loadMask.setReloadButtonText("加载中...");
                mPresenter.getDatas(sectionId);
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPresenter.getDatas(sectionId);
            }
        });

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position maps straight into mList because this list has no header views.
                UnionBean bean = mList.get(position);
                Router.build("detail_special").with("title", bean.getName()).with("id", bean.getId()).with("cover", bean.getLogo()).go(SpecialListActivity.this);
            }
        });

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void setDatas(List<UnionBean> data) {
        // Every callback ends the refresh, so the header stops spinning whether the request came
        // from a pull, a reload or the first load.
        refresh.finishRefresh();
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~~");
        // clear and addAll keep the same list object the adapter already holds.
        mList.clear();
        mList.addAll(data);
        ((BaseAdapter) listview.getAdapter()).notifyDataSetChanged();
    }

    @Override
    public void setError(String msg) {
        refresh.finishRefresh();
        loadMask.setErrorText(msg);
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void setEmpty(String msg) {
        refresh.finishRefresh();
        // Each failure kind uses its own mask state and text setter: Error, Empty or No_Network.
        loadMask.setEmptyText(msg);
        loadMask.setStatus(LoadingLayout.Empty);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void setNetError(String msg) {
        refresh.finishRefresh();
        loadMask.setNoNetworkText(msg);
        loadMask.setStatus(LoadingLayout.No_Network);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both services receive a start and end with the same page name, so each visible stretch
        // of this screen is timed once.
        StatService.onResume(this);
        StatService.onPageStart(this, "专题");
        MobclickAgent.onPageStart("专题");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
        StatService.onPageEnd(this, "专题");
        MobclickAgent.onPageEnd("专题");
        MobclickAgent.onPause(this);
    }
}
