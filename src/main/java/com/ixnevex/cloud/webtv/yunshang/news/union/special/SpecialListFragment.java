/*
 * Special-topic list as a fragment that can sit inside a pager. Its arguments carry a title, a
 * section id and an isBottom flag; when isBottom is set, the section id is replaced by the app's
 * "specialId" configuration value. The root view is inflated once and cached, so setup runs only
 * on the first onCreateView. The first load is deferred until the fragment is both visible and
 * built. Presenter callbacks fill the list as in the activity version, and a row tap logs an
 * action event before routing to the detail screen.
 */
package com.ixnevex.cloud.webtv.yunshang.news.union.special;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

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
import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.UnionBean;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.action.ActionLogUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.glideUtil.GlideRoundTransform;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("ResultOfMethodCallIgnored")
public class SpecialListFragment extends BaseFragment implements SpecialListContract.SpecialView {

    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.barlayout)
    RelativeLayout barlayout;

    private SpecialListPresenter mPresenter;
    private List<UnionBean> mList;
    private String sectionId;
    private RequestOptions options;
    private String title;
    /**
     * mIsPrepared becomes true once the view is built, and mIsInited once the first request is
     * sent. Together with the visibility hint they gate the first load. Refresh and reload bypass
     * this gate.
     */
    private boolean mIsPrepared;
    private boolean mIsInited;
    /**
     * The cached root view, returned again on later onCreateView calls.
     */
    private View view;
    private boolean isBottom;

    /**
     * When the fragment has arguments, onCreateView replaces this value with the "title" argument,
     * even if that is null. So the setter only takes effect without arguments and before the view
     * is built.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public SpecialListFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call builds the view, so the arguments are read and the presenter created
        // once.
        if (view == null) {
            if (getArguments() != null) {
                title = getArguments().getString("title");
                sectionId = getArguments().getString("sectionId");
                isBottom = getArguments().getBoolean("isBottom");
            }
            view = inflater.inflate(R.layout.fragment_union_special, null);
            ButterKnife.bind(this, view);
            // Set before lazyLoad below, so its prepared check can pass.
            mIsPrepared = true;
            mPresenter = new SpecialListPresenter(this);
            initView();
            setListener();
            // For bottom use, the configured id overrides the argument. The listeners read
            // sectionId when they fire, so setting it after setListener still reaches them.
            if (isBottom) sectionId = (String) AppContext.getApp().getConValue("specialId");
            // This handles a visibility hint that arrived before the view existed.
            lazyLoad();
        }
        return view;
    }

    public static SpecialListFragment newInstance(String title, String sectionId, boolean isBottom) {
        SpecialListFragment fragment = new SpecialListFragment();
        // The values go in the arguments, so a fragment the system rebuilds gets them back.
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("sectionId", sectionId);
        args.putBoolean("isBottom", isBottom);
        fragment.setArguments(args);
        return fragment;
    }

    private void setIsBottom(boolean bottom) {
        isBottom = bottom;
    }

    private void setSectionId(String str) {
        sectionId = str;
    }

    public void lazyLoad() {
        // In a pager, an off-screen fragment returns here from onCreateView because the hint is
        // false, and it loads later when setUserVisibleHint(true) arrives. If the hint arrives
        // first, it returns because the view is not prepared, and onCreateView loads instead. A
        // fragment added outside a pager keeps the default true hint, so it loads in onCreateView.
        if (!getUserVisibleHint() || !mIsPrepared || mIsInited) {
            return;
        }
        loadData();
    }

    private void loadData() {
        // The flag is set before the request, so later visibility changes never re-request, even
        // after a failure. Retrying then goes through reload or pull-to-refresh.
        mIsInited = true;
        mPresenter.getDatas(sectionId);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only becoming visible can trigger loading; being hidden does nothing.
        if (isVisibleToUser) {
            lazyLoad();
        }
    }

    private void initView() {
        loadMask.setStatus(LoadingLayout.Loading);
        mList = new ArrayList<>();
        // With no title the entire bar is hidden; otherwise it shows the title.
        if (StringUtils.isEmpty(title)) {
            barlayout.setVisibility(View.GONE);
        } else {
            mTitle.setText(StringUtils.isEmpty(title) ? "专题" : title);
        }
        options = new RequestOptions()
                .placeholder(R.drawable.cover_normal_default)
                .error(R.drawable.cover_normal_default)
                .priority(Priority.HIGH)
                .optionalTransform(new GlideRoundTransform(4));
        refresh.setEnableLoadMore(false);
        refresh.setRefreshHeader(new MaterialHeader(getContext()));
        refresh.setDisableContentWhenRefresh(true);

        // The adapter keeps a reference to mList, so setDatas only needs to change that list and
        // notify.
        listview.setAdapter(new CommonAdapter<UnionBean>(getContext(), R.layout.item_union_special, mList) {
            @Override
            protected void convert(ViewHolder holder, UnionBean bean, int position) {
                TextView title = holder.getView(R.id.title);
                ImageView cover = holder.getView(R.id.cover);
                title.setText(bean.getName());
                // Loading through the fragment ties the image requests to the fragment's
                // lifecycle.
                Glide.with(SpecialListFragment.this)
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
                // The action event is logged before navigating.
                ActionLogUtils.getInstance().onEvent("flowScene","home","speciaDetail");
                UnionBean bean = mList.get(position);
                Router.build("detail_special").with("title", bean.getName()).with("id", bean.getId()).with("cover", bean.getLogo()).go(SpecialListFragment.this);
            }
        });

    }

    @Override
    public void setDatas(List<UnionBean> data) {
        // Every callback ends the refresh, so the header stops spinning however the request
        // started. Unlike the activity, these callbacks leave the reload button text unchanged.
        refresh.finishRefresh();
        loadMask.setStatus(LoadingLayout.Success);
        mList.clear();
        mList.addAll(data);
        ((BaseAdapter) listview.getAdapter()).notifyDataSetChanged();
    }

    @Override
    public void setError(String msg) {
        refresh.finishRefresh();
        loadMask.setErrorText(msg);
        loadMask.setStatus(LoadingLayout.Error);
    }

    @Override
    public void setEmpty(String msg) {
        refresh.finishRefresh();
        loadMask.setEmptyText(msg);
        loadMask.setStatus(LoadingLayout.Empty);
    }

    @Override
    public void setNetError(String msg) {
        refresh.finishRefresh();
        loadMask.setNoNetworkText(msg);
        loadMask.setStatus(LoadingLayout.No_Network);
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onResume(getActivity());
        // Reported under the page name "底部专题", separate from the activity's "专题".
        StatService.onPageStart(getContext(), "底部专题");
        MobclickAgent.onPageStart("底部专题");
        MobclickAgent.onResume(getContext());
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPause(getActivity());
        StatService.onPageEnd(getContext(), "底部专题");
        MobclickAgent.onPageEnd("底部专题");
        MobclickAgent.onPause(getContext());
    }

}
