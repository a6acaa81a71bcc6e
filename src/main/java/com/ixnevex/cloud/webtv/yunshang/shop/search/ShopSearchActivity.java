/*
 * Runs a shop keyword search screen: typed or tapped keywords go through the presenter to a paged
 * network search, and results come back into setList or setError. A page counter shared by every
 * listener picks the page to request, and setList advances it only after a successful load, so
 * refresh and reload reset it to 1 while load-more reuses it. Keywords from successful first-page
 * searches are kept in Hawk under "shop_history", newest first, at most ten, and shown as tappable
 * tags until a result or error replaces the panel.
 */
package com.ixnevex.cloud.webtv.yunshang.shop.search;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.gyf.immersionbar.ImmersionBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.orhanobut.hawk.Hawk;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.NewBaseActivity;
import com.ixnevex.cloud.webtv.yunshang.entity.ShopListBean;
import com.ixnevex.cloud.webtv.yunshang.utils.NetUtil;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.action.ActionLogUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.dialog.CommonDialog;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class ShopSearchActivity extends NewBaseActivity implements ShopSearchContract.ShopSearchView {

    @BindView(R.id.search_bar)
    EditText searchBar;
    @BindView(R.id.history_flowlayout)
    TagFlowLayout historyFlowlayout;
    @BindView(R.id.history_layout)
    RelativeLayout historyLayout;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;


    /**
     * Backs the history tag adapter and is refilled in place by setHistory, so a tag's click
     * position indexes the same keyword it displays.
     */
    private List<String> keyHistory = new ArrayList();
    private List<ShopListBean> mDataList = new ArrayList<>();
    private CommonAdapter<ShopListBean> commonAdapter;
    private ShopSearchPresenter mPresenter;
    /**
     * Kept current by the text watcher, so reload, refresh and load-more search whatever is typed,
     * even if it was never submitted.
     */
    private String keyWords;
    /**
     * Next page to request; 1 means a fresh search, and each successful setList raises it by one.
     */
    private int page = 1;

    @Override
    protected int getContentView() {
        return R.layout.shop_activity_search;
    }

    @Override
    protected void init() {
        loadMask.setStatus(LoadingLayout.Success);
        mPresenter = new ShopSearchPresenter(this);
        refresh.setRefreshHeader(new MaterialHeader(this));
        refresh.setRefreshFooter(new ClassicsFooter(this));
        refresh.setEnableLoadMore(true);
        setHistory();
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.setAdapter(commonAdapter = new CommonAdapter<ShopListBean>(this, R.layout.shop_item_shop_list, mDataList) {
            @Override
            protected void convert(ViewHolder holder, ShopListBean item, int position) {
                holder.setText(R.id.title, item.getName());
                holder.setText(R.id.address, item.getAddress());
                holder.setText(R.id.contact, item.getPhone());
                // Flags a pinned shop with the top tag; both branches set visibility because
                // recycled holders keep the previous item's state.
                if (item.isTop()) {
                    holder.setVisible(R.id.top_tag, true);
                } else {
                    holder.setVisible(R.id.top_tag, false);
                }
                RoundedImageView imageView = holder.getView(R.id.cover);
                Glide.with(ShopSearchActivity.this).load(item.getImageUrl())
                        .apply(new RequestOptions()
                                .error(R.drawable.cover_normal_default)
                                .placeholder(R.drawable.cover_normal_default))
                        .into(imageView);
                // Each shop row holds its own horizontal list of coupon strings, rebuilt with a
                // new adapter on every bind.
                RecyclerView recyclerView = holder.getView(R.id.tag_recycler);
                recyclerView.setLayoutManager(new LinearLayoutManager(ShopSearchActivity.this, LinearLayoutManager.HORIZONTAL, false));
                recyclerView.setAdapter(new CommonAdapter<String>(ShopSearchActivity.this, R.layout.shop_item_shop_list_tag, item.getCouponList()) {
                    @Override
                    protected void convert(ViewHolder holder, String item, int position) {
                        holder.setText(R.id.tag_name, item);
                    }
                });

            }
        });

    }


    @Override
    protected void setListener() {
        // Retrying from the error mask restarts at page 1 with the current keyword.
        loadMask.setOnReloadListener(view -> {
            loadMask.setReloadButtonText("加载中...");
            page = 1;
            mPresenter.doSearch(keyWords, page);
        });
        refresh.setOnRefreshListener(refreshLayout -> {
            page = 1;
            mPresenter.doSearch(keyWords, page);
        });
        // No reset here: setList already advanced page past the last loaded page, so this fetches
        // the next one.
        refresh.setOnLoadMoreListener(refreshLayout -> {
            mPresenter.doSearch(keyWords, page);
        });
        searchBar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                keyWords = s.toString();
            }
        });
        searchBar.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action submits, and an empty query is refused with a
                // toast instead of a request.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyWords = searchBar.getText().toString();
                    if (StringUtils.isEmpty(keyWords)) {
                        showToast("搜索内容不能为空！");
                    } else {
                        page = 1;
                        mPresenter.doSearch(keyWords, page);
                        hideKeyboard(v.getWindowToken());
                    }
                }
                // Returning false leaves the action unconsumed, so the default editor handling
                // still runs.
                return false;
            }
        });
        historyFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Tapping a tag searches its keyword from page 1 without changing the text in the
                // search bar.
                keyWords = keyHistory.get(position);
                page = 1;
                mPresenter.doSearch(keyWords, page);
                return false;
            }
        });

        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Opens the shop detail route with the tapped shop's id and logs a "category"
                // event with the same id.
                Router.build("shop_detail")
                        .with("shopId", mDataList.get(position).getId())
                        .go(ShopSearchActivity.this);
                ActionLogUtils.getInstance().onEvent("category", mDataList.get(position).getId());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @OnClick({R.id.back_btn, R.id.delete_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.delete_btn:
                new CommonDialog.Builder(ShopSearchActivity.this)
                        .setTitle("提示", R.color.global_black_lv1)
                        .setMessage("是否确定删除历史记录？", R.color.global_black_lv2)
                        .setPositiveButton("确定", v -> {
                            // With the key gone, setHistory finds no list and hides the history
                            // panel.
                            Hawk.delete("shop_history");
                            setHistory();
                        }, R.color.global_base)
                        .setNegativeButton("取消", null, R.color.global_gray_lv2)
                        .show();
                break;
        }
    }

    @Override
    public void setList(List<ShopListBean> list) {
        // The mask is set to Success and made visible first; if the list is null, setError below
        // switches it to Error.
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        historyLayout.setVisibility(View.GONE);
        loadMask.setVisibility(View.VISIBLE);
        // The presenter sends null for both a missing and an empty result. On page 1 this becomes
        // the empty-content error view; on a later page it only ends load-more and shows a toast.
        if (null == list) {
            setError("暂无任何内容!");
            return;
        }
        // After page 1, a load-more has finished; only a first-page load updates history and
        // replaces the list.
        if (page != 1) {
            refresh.finishLoadMore();
        } else {
            if (Hawk.contains("shop_history")) {
                List<String> shopHistory = Hawk.get("shop_history");
                boolean canAdd = true;
                // A keyword already in the history blocks the insert, so the list never holds
                // duplicates and an old keyword keeps its place.
                for (int i = 0; i < shopHistory.size(); i++) {
                    if (shopHistory.get(i).equals(keyWords)) {
                        canAdd = false;
                    }
                }
                // New keywords go to index 0. Example: with ten stored entries the insert makes
                // eleven, and keeping indices 0 to 9 drops the oldest.
                if (canAdd) {
                    shopHistory.add(0, keyWords);
                    if (shopHistory.size() > 10) {
                        List<String> history = shopHistory.subList(0, 10);
                        Hawk.put("shop_history", history);
                    } else {
                        Hawk.put("shop_history", shopHistory);
                    }
                    setHistory();
                }
            } else {
                // The first successful search creates the history. setHistory is not called, but
                // the panel was hidden above anyway.
                List<String> shopHistory = new ArrayList<>();
                shopHistory.add(keyWords);
                Hawk.put("shop_history", shopHistory);
            }

            // Clearing here, before the addAll below, makes a page-1 load replace the old results
            // instead of appending to them.
            refresh.finishRefresh();
            mDataList.clear();
        }
        // Example: the first search succeeds on page 1 and sets page to 2, so the next load-more
        // requests page 2 and then sets it to 3.
        page++;
        mDataList.addAll(list);
        commonAdapter.notifyDataSetChanged();
    }

    @Override
    public void setError(String msg) {
        // Failures after page 1 keep the loaded list on screen and only give a toast; a page-1
        // failure replaces the content with the error mask.
        if (page != 1) {
            refresh.finishLoadMore();
            if (!NetUtil.isNetworkAvalible(this)) {
                showToast("网络异常，请检查您的网络！");
            } else {
                if (msg.contains("暂无")) {
                    showToast(msg);
                } else {
                    showToast(msg);
                }
            }
        } else {
            refresh.finishRefresh();
            loadMask.setStatus(LoadingLayout.Error);
            loadMask.setReloadButtonText("点击重试~");
            if (!NetUtil.isNetworkAvalible(this)) {
                loadMask.setErrorImage(R.drawable.error_network);
                loadMask.setErrorText("网络异常，请检查您的网络！");
            } else {
                // Messages containing "暂无" come from the empty-result path in setList and get the
                // empty-content image; other failures get the error image.
                if (msg.contains("暂无")) {
                    loadMask.setErrorImage(R.drawable.empty_content);
                    loadMask.setErrorText(msg);
                } else {
                    loadMask.setErrorImage(R.drawable.error_content);
                    loadMask.setErrorText(msg);
                }
            }
        }
    }

    /**
     * Reloads the history from Hawk. The panel is shown only when the stored list is non-empty; a
     * missing or empty list hides it.
     */
    private void setHistory() {
        keyHistory.clear();
        List<String> shopHistory = Hawk.get("shop_history");
        if (null != shopHistory && shopHistory.size() > 0) {
            historyLayout.setVisibility(View.VISIBLE);
            keyHistory.addAll(shopHistory);
            // A new adapter is set on every call, so the tags always match the freshly reloaded
            // keyHistory.
            historyFlowlayout.setAdapter(new TagAdapter<String>(keyHistory) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    TextView tv = (TextView) LayoutInflater.from(ShopSearchActivity.this).inflate(R.layout.shop_search_item_history,
                            historyFlowlayout, false);
                    tv.setText(s);
                    return tv;
                }
            });
        } else {
            historyLayout.setVisibility(View.GONE);
        }


    }

    @Override
    protected void setImmersionBar(ImmersionBar mImmersionBar) {
        // A white status bar with dark icons, and keyboardEnable so the layout adjusts when the
        // keyboard opens.
        mImmersionBar.fitsSystemWindows(true)
                .keyboardEnable(true)
                .statusBarDarkFont(true, 0.2f)
                .statusBarColor(R.color.white)
                .init();
    }
}
