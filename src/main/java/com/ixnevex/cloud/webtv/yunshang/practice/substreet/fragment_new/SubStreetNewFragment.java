/*
 * Shows a two-column list of practice streets for one instId. The list pages through
 * pull-to-refresh and load-more, can be filtered by a spinner type and can be searched by keyword.
 * Setup runs once, the first time the fragment is both visible and has its view inflated; it
 * builds the adapter and sends the first page request through the presenter. Results return
 * through setList, setSearch and setError, which refill mDataList in place and notify the shared
 * adapter. page, type, keyword and isSearchModel are shared by every listener, so each request
 * reads their current values. indexList keeps the last browse list so that cancelling a search can
 * restore it.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.substreet.fragment_new;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeListBean;
import com.ixnevex.cloud.webtv.yunshang.utils.NetUtil;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SubStreetNewFragment extends BaseFragment implements SubStreetNewContract.SubStreetNewView {

    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.search_btn)
    TextView searchBtn;
    @BindView(R.id.search_txt_delete)
    ImageButton searchDel;
    @BindView(R.id.search_txt)
    EditText searchTxt;
    @BindView(R.id.spinner)
    Spinner spinner;
    @BindView(R.id.search_layout)
    RelativeLayout searchLayout;
    private View view;
    private boolean mIsPrepared;//View是否加载完成
    private boolean mIsInited;//是否加载完成

    private SubStreetNewPresenter mPresenter;

    /**
     * Backing list handed to the adapter. It is cleared and refilled in place, never replaced, so
     * notifyDataSetChanged picks up the new rows.
     */
    private List<PracticeListBean> mDataList = new ArrayList<>();
    /**
     * Copy of the browse list as last built by setList. Search results never touch it, so
     * cancelling a search copies it back into mDataList.
     */
    private List<PracticeListBean> indexList = new ArrayList<>();
    private CommonAdapter commonAdapter;
    /**
     * Empty means all types; the spinner writes "0", "1" or "2". "1" also switches the item cards
     * to show index_num instead of inst_num.
     */
    private String type = "";//根据type去查询不同的列表
    /**
     * Next page to request. It starts at 1, is reset to 1 before each full reload and grows by one
     * after every successful setList.
     */
    private int page = 1;
    private String keyword = "";
    /**
     * True while search results are shown. In this mode refresh and retry repeat the search
     * instead of paging, and load-more is disabled.
     */
    private boolean isSearchModel = false;

    private String instId;//唯一标识
    private boolean isChengYang;
    private String volId;
    private int volStatus;

    public void setInstId(String instId){
        this.instId = instId;
    }

    public void setType(String type){this.type = type;}

    public void setChengYang(boolean isChengYang) {
        this.isChengYang = isChengYang;
    }

    public void setVolId(String volId){
        this.volId = volId;
    }

    public void setVolStatus(int volStatus){
        this.volStatus = volStatus;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Later calls return the cached view, so binding, presenter creation and the first
        // lazyLoad happen once per instance.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_substreet_new, null);
            ButterKnife.bind(this, view);
            mIsPrepared = true;
            mPresenter = new SubStreetNewPresenter(this);
            lazyLoad();
        }
        return view;
    }

    /**
     * Leaves isChengYang false, so the search bar is shown, and leaves type empty, so all types
     * load.
     */
    public static SubStreetNewFragment newInstance(String instId,String volId,int volStatus){
        SubStreetNewFragment fragment = new SubStreetNewFragment();
        fragment.setInstId(instId);
        fragment.setVolStatus(volStatus);
        fragment.setVolId(volId);
        fragment.setChengYang(false);
        return fragment;
    }

    /**
     * Also sets the starting type and whether the search bar is hidden (isChengYang true hides
     * it).
     */
    public static SubStreetNewFragment newInstance(String instId,String volId,int volStatus,boolean isChengYang,String type){
        SubStreetNewFragment fragment = new SubStreetNewFragment();
        fragment.setInstId(instId);
        fragment.setVolStatus(volStatus);
        fragment.setVolId(volId);
        fragment.setType(type);
        fragment.setChengYang(isChengYang);
        return fragment;
    }

    public void lazyLoad() {
        // Setup needs both an existing view and visibility. Whichever of onCreateView or
        // setUserVisibleHint(true) comes last triggers it, and mIsInited stops any further run.
        if (!getUserVisibleHint() || !mIsPrepared || mIsInited) {
            return;
        }
        loadData();
    }

    private void loadData() {
        mIsInited = true;
        initView();
        setListener();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            lazyLoad();
        }
    }

    private void initView() {
        // The loading mask stays up until the first setList or setError replaces it.
        loadMask.setStatus(LoadingLayout.Loading);
        if (isChengYang){
            searchLayout.setVisibility(View.GONE);
        } else {
            searchLayout.setVisibility(View.VISIBLE);
        }

        // Spinner entries come from R.array.practice_street; onItemSelected maps their positions
        // to type values.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getContext(), R.array.practice_street, R.layout.practice_spinner_search_layout);
        // Specify the layout to use when the list of choices appears
        adapter.setDropDownViewResource(R.layout.practice_spinner_item_layout);
        spinner.setPopupBackgroundResource(R.drawable.practice_spinner_search_bg);
        spinner.setDropDownVerticalOffset(StringUtils.dip2px(getContext(),25f));
        spinner.setBackgroundColor(Color.TRANSPARENT);
        spinner.setAdapter(adapter);

        refresh.setRefreshHeader(new MaterialHeader(getContext()));
        refresh.setRefreshFooter(new ClassicsFooter(getContext()));
        refresh.setEnableLoadMore(true);
        recycleView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        commonAdapter = new CommonAdapter<PracticeListBean>(getContext(), R.layout.item_practice_street_list_new, mDataList) {
            @Override
            protected void convert(ViewHolder holder, PracticeListBean practiceListBean, int position) {
                ImageView cover = holder.getView(R.id.cover);
                // Glide loads with the application context, so image requests are not tied to this
                // fragment's lifecycle.
                Glide.with(getContext().getApplicationContext()).load(practiceListBean.getLogo())
                        .apply(new RequestOptions()
                    .placeholder(R.drawable.cover_normal_default)
                    .error(R.drawable.cover_normal_default))
                        .into(cover);
                holder.setText(R.id.title,practiceListBean.getName());
                holder.setText(R.id.team_num,""+practiceListBean.getOrgTotal());
                // type is read at bind time, so rows rebound after a spinner change use the new
                // layout. "1" shows index_num; any other value shows inst_num filled from
                // getInsTotal.
                if (type.equals("1")){
                    holder.setVisible(R.id.index_num,true);
                    holder.setVisible(R.id.inst_num,false);
                } else {
                    holder.setVisible(R.id.index_num,false);
                    holder.setVisible(R.id.inst_num,true);
                    holder.setText(R.id.inst_num,""+practiceListBean.getInsTotal());
                }
                holder.setText(R.id.vol_num,""+practiceListBean.getVolTotal());
                holder.setText(R.id.address,"地址："+practiceListBean.getAddress());
                holder.setText(R.id.phone,"电话："+practiceListBean.getTelephoneNum());
            }
        };
        recycleView.setAdapter(commonAdapter);

        // page is 1 here, so the model reports isLoadMore false and setList replaces the list.
        mPresenter.getList(instId, type, "" + page);
    }

    private void setListener() {
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadMask.setReloadButtonText("加载中...");
                // The retry button repeats the last kind of request: the search in search mode,
                // otherwise a reload from page 1. Pull-to-refresh below follows the same rule.
                if (isSearchModel){
                    mPresenter.doSearch(keyword,type);
                } else {
                    page = 1;
                    mPresenter.getList(instId,type,""+page);
                }
            }
        });

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if (isSearchModel){
                    mPresenter.doSearch(keyword,type);
                } else {
                    page = 1;
                    mPresenter.getList(instId,type,""+page);
                }
            }
        });

        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // page already points past the last loaded page because setList increments it. For
                // example, after the first page page is 2, so this asks for "2"; the model then
                // reports isLoadMore true and the rows are appended. A failed load-more leaves
                // page unchanged, so the next attempt asks for the same page.
                mPresenter.getList(instId,type,""+page);
            }
        });

        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Reads from mDataList, so the clicked row is right in both browse and search
                // mode. The detail screen gets instId, the street id as a string, the street name,
                // volStatus and volId.
                Router.build("practice_street_detail")
                        .with("instId",instId).with("streetId",""+mDataList.get(position).getId())
                        .with("title",mDataList.get(position).getName()).with("status",volStatus)
                        .with("volId",volId)
                        .go(SubStreetNewFragment.this);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        searchTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // keyword holds the raw text. The button label becomes search when the trimmed
                // text is non-empty and cancel otherwise, and onViewClicked chooses its branch by
                // that label.
                keyword = s.toString();
                if (StringUtils.isNotEmpty(s.toString()) && s.toString().trim().length()>0){
                    searchBtn.setText("搜索");
                    searchDel.setVisibility(View.VISIBLE);
                } else {
                    searchBtn.setText("取消");
                    searchDel.setVisibility(View.GONE);
                }
            }
        });

        searchTxt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard search action is handled. It enters search mode, disables
                // load-more, sends the current text and hides the keyboard. Returning false leaves
                // the event to the default handling.
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        keyword = searchTxt.getText().toString();
                        isSearchModel = true;
                        refresh.setEnableLoadMore(false);
                        mPresenter.doSearch(keyword,type);
                        hideInput();
                        break;
                }
                return false;
            }
        });

        // Selects the first entry, which maps to the empty type, before the listener is attached.
        spinner.setSelection(0,false);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 and any unlisted position mean the empty type; positions 1 to 3 map
                // to "0", "1" and "2". A type change resets page to 1. In search mode it reruns
                // the search with the new type instead of loading a list page.
                page = 1;
                switch (position){
                    case 1:
                        type = "0";
                        break;
                    case 2:
                        type = "1";
                        break;
                    case 3:
                        type = "2";
                        break;
                    default:
                        type = "";
                        break;
                }
                if (isSearchModel){
                    mPresenter.doSearch(keyword,type);
                } else {
                    mPresenter.getList(instId, type, "" + page);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @OnClick({R.id.search_btn, R.id.search_txt_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_btn:
                // The button also works as cancel, chosen by its current label.
                if (searchBtn.getText().toString().equals("搜索")){
                    hideInput();
                    isSearchModel = true;
                    refresh.setEnableLoadMore(false);
                    // An empty keyword drops back out of search mode and only shows a toast; no
                    // request is sent.
                    if (StringUtils.isNotEmpty(keyword)){
                        mPresenter.doSearch(keyword,type);
                    } else {
                        isSearchModel = false;
                        showToast("搜索内容不能为空！",4);
                    }
                } else {
                    // Cancel restores the browse list saved in indexList without a new request.
                    // The mask switches to success only when there is something to show.
                    if (indexList != null && indexList.size()>0){
                        loadMask.setStatus(LoadingLayout.Success);
                    }
                    isSearchModel = false;
                    refresh.setEnableLoadMore(true);
                    mDataList.clear();
                    mDataList.addAll(indexList);
                    commonAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.search_txt_delete:      //清除输入框
                searchTxt.setText("");
                break;
        }
    }

    /**
     * Every successful page ends here. A first page (isLoadMore false) replaces mDataList and ends
     * the refresh animation; a later page is appended and ends load-more. indexList is then
     * rebuilt from the whole shown list, so a later search cancel restores exactly these rows.
     */
    @Override
    public void setList(List<PracticeListBean> practiceBeanList, boolean isLoadMore) {
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        indexList.clear();
        if (isLoadMore){
            refresh.finishLoadMore();
        } else {
            loadMask.setStatus(LoadingLayout.Success);
            refresh.finishRefresh();
            mDataList.clear();
        }
        // Advances after any success; for example, a refresh starts at 1 and leaves page at 2 for
        // the next load-more.
        page = page+1;
        mDataList.addAll(practiceBeanList);
        indexList.addAll(mDataList);
        commonAdapter.notifyDataSetChanged();
    }


    @Override
    public void setError(String msg, boolean isLoadMore) {
        loadMask.setReloadButtonText("点击重试~");
        if (isLoadMore) {
            refresh.finishLoadMore();
            if (!NetUtil.isNetworkAvalible(getContext())) {
                showToast("网络异常，请检查您的网络！", 4);
            }
        } else {
            refresh.finishRefresh();
            loadMask.setStatus(LoadingLayout.Error);
            if (!NetUtil.isNetworkAvalible(getContext())) {
                loadMask.setErrorImage(R.drawable.error_network);
                loadMask.setErrorText("网络异常，请检查您的网络！");
            } else if (msg.contains("暂无")) {
                loadMask.setErrorImage(R.drawable.empty_content);
                loadMask.setErrorText(msg);
            } else {
                loadMask.setErrorImage(R.drawable.error_content);
                loadMask.setErrorText(msg);
            }
        }
    }

    @Override
    public void setSearch(List<PracticeListBean> practiceBeanList) {
        loadMask.setStatus(LoadingLayout.Success);
        refresh.finishRefresh();
        loadMask.setReloadButtonText("点击重试~");
        mDataList.clear();
        mDataList.addAll(practiceBeanList);
        commonAdapter.notifyDataSetChanged();
    }
}
