/*
 * Shows a paged, pull-to-refresh list of shops for one shop type, with a right-hand drawer of type
 * tags for switching type. init reads the type id, title and type list from the launching intent,
 * builds the adapters and asks ShopListPresenter for page 1. The answer comes back through setList
 * or setError. The page field is shared state: refresh, reload and tag switches reset it to 1,
 * load-more reuses it, and setList advances it after each successful page, so both callbacks tell
 * refresh from load-more by comparing it with 1.
 */
package com.ixnevex.cloud.webtv.yunshang.shop.list;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.gyf.immersionbar.ImmersionBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.NewBaseActivity;
import com.ixnevex.cloud.webtv.yunshang.entity.ShopListBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ShopTypeBean;
import com.ixnevex.cloud.webtv.yunshang.utils.NetUtil;
import com.ixnevex.cloud.webtv.yunshang.utils.action.ActionLogUtils;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class ShopListActivity extends NewBaseActivity implements ShopListContract.ShopListView {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.draw_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.tag_layout)
    TagFlowLayout tagLayout;

    /**
     * Title shown in the header; it is replaced when a different type tag is picked.
     */
    String titleName;
    /**
     * Shop type whose list is loaded; it starts from the intent's typeId extra (0 if absent) and
     * changes on tag clicks.
     */
    int typeId;
    private CommonAdapter<ShopListBean> commonAdapter;
    /**
     * Backing list shared with commonAdapter; setList clears it on page 1 and appends otherwise,
     * and item clicks index into it by adapter position.
     */
    private List<ShopListBean> mDataList = new ArrayList<>();
    private ShopListPresenter mPresenter;
    /**
     * Next page to request. After a successful load it is one past the last page shown; for
     * example, after pages 1 and 2 it is 3, which is what onLoadMore sends.
     */
    private int page = 1;
    /**
     * Shop types for the drawer tags, read from the intent's "list" bundle under "bean"; the cast
     * expects a serialized List of ShopTypeBean.
     */
    private List<ShopTypeBean> typeList;

    @Override
    protected int getContentView() {
        return R.layout.shop_activity_shop_list;
    }

    @Override
    protected void setImmersionBar(ImmersionBar mImmersionBar) {
        mImmersionBar.fitsSystemWindows(true)
                .keyboardEnable(true)
                .statusBarDarkFont(true, 0.2f)
                .statusBarColor(R.color.white)
                .init();
    }

    @Override
    protected void init() {
        // Shows the loading state until the first setList or setError replaces it.
        loadMask.setStatus(LoadingLayout.Loading);
        typeId = getIntent().getIntExtra("typeId", 0);
        titleName = getIntent().getStringExtra("title");
        title.setText(titleName);
        typeList = (List<ShopTypeBean>) getIntent().getBundleExtra("list").getSerializable("bean");
        mPresenter = new ShopListPresenter(this);
        refresh.setRefreshHeader(new MaterialHeader(this));
        refresh.setRefreshFooter(new ClassicsFooter(this));
        refresh.setEnableLoadMore(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Each row binds name, address, phone, a top marker, a cover image and a nested horizontal
        // list of coupon strings.
        recyclerView.setAdapter(commonAdapter = new CommonAdapter<ShopListBean>(this, R.layout.shop_item_shop_list, mDataList) {
            @Override
            protected void convert(ViewHolder holder, ShopListBean item, int position) {
                holder.setText(R.id.title, item.getName());
                holder.setText(R.id.address, item.getAddress());
                holder.setText(R.id.contact, item.getPhone());
                // Visibility is set in both branches because rows are recycled; a row reused from
                // a top shop would otherwise keep the marker.
                if (item.isTop()) {
                    holder.setVisible(R.id.top_tag, true);
                } else {
                    holder.setVisible(R.id.top_tag, false);
                }
                RoundedImageView imageView = holder.getView(R.id.cover);
                // Glide shows the default cover while the image loads and when it fails.
                Glide.with(ShopListActivity.this)
                        .load(item.getImageUrl())
                        .apply(new RequestOptions()
                                .error(R.drawable.cover_normal_default)
                                .placeholder(R.drawable.cover_normal_default)
                        )
                        .into(imageView);
                // A new layout manager and adapter are attached on every bind, so the nested
                // coupon list matches the item now bound to this recycled row.
                RecyclerView recyclerViewTag = holder.getView(R.id.tag_recycler);
                recyclerViewTag.setLayoutManager(new LinearLayoutManager(ShopListActivity.this, LinearLayoutManager.HORIZONTAL, false));
                recyclerViewTag.setAdapter(new CommonAdapter<String>(ShopListActivity.this, R.layout.shop_item_shop_list_tag, item.getCouponList()) {
                    @Override
                    protected void convert(ViewHolder holder, String item, int position) {
                        holder.setText(R.id.tag_name, item);
                    }
                });
            }
        });
        tagLayout.setAdapter(new TagAdapter<ShopTypeBean>(typeList) {
            @Override
            public View getView(FlowLayout parent, int position, ShopTypeBean item) {
                TextView textView = (TextView) LayoutInflater.from(ShopListActivity.this)
                        .inflate(R.layout.shop_item_list_category, tagLayout, false);
                textView.setText(item.getName());
                return textView;
            }
        });
        // Preselects the tag whose id matches the starting type; if no id matches, no tag is
        // preselected.
        for (int i = 0; i < typeList.size(); i++) {
            if (typeList.get(i).getId() == typeId) {
                tagLayout.getAdapter().setSelectedList(new int[]{i});
            }
        }
        // First request; page is 1 here, so setList or setError treats the reply as a refresh.
        mPresenter.getList(typeId, page);
    }

    @Override
    protected void setListener() {

        // Retrying from the error mask restarts at page 1 and changes the button text until
        // setList or setError sets it back.
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadMask.setReloadButtonText("加载中...");
                page = 1;
                mPresenter.getList(typeId, page);
            }
        });
        // Pull-down reloads from page 1; setList then clears the old rows before adding the new
        // ones.
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                mPresenter.getList(typeId, page);
            }
        });
        // Load-more sends the current page without changing it, because setList has already
        // advanced it past the last page shown. After a failed load-more, page is unchanged, so
        // the next attempt asks for the same page again.
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mPresenter.getList(typeId, page);
            }
        });
        // Opens the shop_detail route with the clicked shop's id and logs a "category" event with
        // that same id.
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                //跳转到详情
                Router.build("shop_detail")
                        .with("shopId", mDataList.get(position).getId())
                        .go(ShopListActivity.this);
                ActionLogUtils.getInstance().onEvent("category", mDataList.get(position).getId());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Long presses are not consumed.
                return false;
            }
        });
        // Tag clicks reload only when the type actually changes: the title, page and request are
        // reset, and the drawer is closed if it is open. Tapping the tag of the current type does
        // nothing.
        tagLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                if (typeList.get(position).getId() != typeId) {
                    typeId = typeList.get(position).getId();
                    titleName = typeList.get(position).getName();
                    title.setText(titleName);
                    page = 1;
                    mPresenter.getList(typeId, page);
                    if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                        drawerLayout.closeDrawer(Gravity.RIGHT);
                    }
                }
                return false;
            }
        });

    }

    /**
     * Back finishes the activity; the category button toggles the right drawer.
     */
    @OnClick({R.id.back_btn, R.id.category_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.category_btn:
                if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                    drawerLayout.closeDrawer(Gravity.RIGHT);
                } else {
                    drawerLayout.openDrawer(Gravity.RIGHT);
                }
                break;
        }
    }

    /**
     * Handles a page of results. A null list, which the presenter also sends for an empty one,
     * goes to setError with an empty-content message. On page 1 that shows the empty mask; on
     * later pages it only stops the footer. Otherwise page 1 stops the header and replaces the
     * rows, later pages stop the footer and append, and page is then incremented. Example: a
     * refresh returns 10 rows and page becomes 2; a load-more then appends its rows and page
     * becomes 3.
     */
    @Override
    public void setList(List<ShopListBean> list) {
        // The mask is set to Success first, so a null list can still switch it to Error through
        // setError below.
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        if (list == null) {
            setError("暂无任何内容!");
            return;
        }
        if (page != 1) {
            refresh.finishLoadMore();
        } else {
            refresh.finishRefresh();
            mDataList.clear();
        }
        page += 1;
        mDataList.addAll(list);
        commonAdapter.notifyDataSetChanged();
    }

    /**
     * Reports a failure for the current page. On a load-more (page above 1), the rows stay and at
     * most a toast appears: a network warning when offline, otherwise the message itself. Messages
     * containing 暂无 produce no toast, so running out of pages is silent. On page 1, the mask
     * switches to Error, and its image and text depend on connectivity and on whether the message
     * contains 暂无.
     */
    @Override
    public void setError(String message) {
        if (page != 1) {
            refresh.finishLoadMore();
            if (!NetUtil.isNetworkAvalible(ShopListActivity.this)) {
                showToast("网络异常，请检查您的网络！");
            } else {
                if (!message.contains("暂无")) {
                    showToast(message);
                }
            }
        } else {
            refresh.finishRefresh();
            loadMask.setStatus(LoadingLayout.Error);
            loadMask.setReloadButtonText("点击重试~");
            if (!NetUtil.isNetworkAvalible(ShopListActivity.this)) {
                loadMask.setErrorImage(R.drawable.error_network);
                loadMask.setErrorText("网络异常，请检查您的网络！");
            } else {
                if (message.contains("暂无")) {
                    loadMask.setErrorImage(R.drawable.empty_content);
                    loadMask.setErrorText(message);
                } else {
                    loadMask.setErrorImage(R.drawable.error_content);
                    loadMask.setErrorText(message);
                }
            }
        }
    }
}
