/*
 * Shows a shop's showcase items in a two-column grid with pull-to-refresh and paged loading, over
 * a loading mask that reports errors and empty results. Each load first asks the presenter for the
 * shop notice. setNotice then attaches the adapter, wrapped with a header when the notice has a
 * title, and only after that requests the current page. setList replaces or appends items and
 * advances page, while setError ends the refresh or load-more and chooses a toast or a mask state.
 * page is shared by these paths: while it is 1, the next result replaces the list.
 */
package com.ixnevex.cloud.webtv.yunshang.shop.showcase;

import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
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
import com.ixnevex.cloud.webtv.yunshang.entity.ShopShowcaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ShopShowcaseNoticeBean;
import com.ixnevex.cloud.webtv.yunshang.utils.NetUtil;
import com.ixnevex.cloud.webtv.yunshang.utils.SpanUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import java.util.ArrayList;
import java.util.List;

public class ShopShowcaseListActivity extends NewBaseActivity implements ShopShowcaseListContract.ShopShowcaseListView {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    private CommonAdapter<ShopShowcaseBean> commonAdapter;
    /**
     * Backing list of the inner adapter; the header wrapper wraps that same adapter, so both read
     * this list.
     */
    private List<ShopShowcaseBean> mDataList = new ArrayList<>();
    /**
     * Next page to request; reset to 1 by refresh and reload, advanced only after a non-null page
     * reaches setList.
     */
    private int page = 1;
    private int shopId;
    private ShopShowcaseListPresenter mPresenter;
    /**
     * Last notice received; a non-empty title means a header row sits at adapter position 0, which
     * item clicks must skip.
     */
    private ShopShowcaseNoticeBean noticeBean;
    private HeaderAndFooterWrapper<ShopShowcaseBean> headerAndFooterWrapper;

    @Override
    protected int getContentView() {
        return R.layout.shop_activity_showcase_list;
    }

    @Override
    protected void setImmersionBar(ImmersionBar immersionBar) {
        immersionBar.fitsSystemWindows(true)
                .statusBarDarkFont(true, 0.2f)
                .statusBarColor(R.color.white)
                .init();
    }

    @Override
    protected void init() {
        loadMask.setStatus(LoadingLayout.Loading);
        shopId = getIntent().getIntExtra("shopId", 0);
        mPresenter = new ShopShowcaseListPresenter(this);
        refresh.setRefreshHeader(new MaterialHeader(this));
        refresh.setRefreshFooter(new ClassicsFooter(this));
        refresh.setEnableLoadMore(true);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // Binds one item: title, cover with a default drawable while loading and on failure, an
        // optional tag, then the norm selector and price, chosen by the number of norms.
        commonAdapter = new CommonAdapter<ShopShowcaseBean>(this, R.layout.shop_item_showcase_list, mDataList) {
            @Override
            protected void convert(ViewHolder holder, final ShopShowcaseBean bean, int position) {
                holder.setText(R.id.title, bean.getItemName());
                RoundedImageView cover = holder.getView(R.id.cover);
                Glide.with(ShopShowcaseListActivity.this)
                        .load(bean.getItemPic())
                        .apply(new RequestOptions().error(R.drawable.cover_normal_default).placeholder(R.drawable.cover_normal_default))
                        .into(cover);
                //设置橱窗标签
                if (TextUtils.isEmpty(bean.getTag())) {
                    holder.setVisible(R.id.tag, false);
                } else {
                    holder.setVisible(R.id.tag, true);
                    holder.setText(R.id.tag, bean.getTag());
                }

                //设置商品规格和价格
                if (bean.getNormList() != null && bean.getNormList().size() > 0) {
                    if (bean.getNormList().size() == 1) {
                        //如果规格仅仅有1个,不显示规格选择
                        holder.setVisible(R.id.norm, false);
                        //渲染价格
                        setPrice(holder, bean, false);
                    } else {
                        holder.setVisible(R.id.norm, true);
                        setPrice(holder, bean, true);
                    }
                } else {
                    //如果规格为空,则不显示规格选择和最低价
                    holder.setVisible(R.id.norm, false);
                }

                // Attached on every bind, though the norm view is visible only for items with two
                // or more norms; the popup gets this item's bean.
                holder.setOnClickListener(R.id.norm, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new ShopShowcasePopupView(ShopShowcaseListActivity.this, bean).showPopupWindow();
                    }
                });
            }
        };

        // The list is requested from setNotice, once the notice result has decided which adapter
        // to attach.
        mPresenter.getNotice(shopId);
    }

    /**
     * 设置价格
     *
     * @param holder
     * @param bean   ShopShowcaseBean
     * @param range  是否有区间(就是价格是否进行区间显示)
     */
    private void setPrice(ViewHolder holder, ShopShowcaseBean bean, boolean range) {
        // Price comes from the first norm only: a ¥ sign, then the two pieces from
        // StringUtils.splitDouble (true, then false), each in its own text style.
        SpanUtils spanUtils = new SpanUtils(this);
        spanUtils.append("¥").setSpans(new TextAppearanceSpan(this, R.style.shop_showcase_list_price_one))
                .append(StringUtils.splitDouble(bean.getNormList().get(0).getPrice(), true)).setSpans(new TextAppearanceSpan(this, R.style.shop_showcase_list_price_two))
                .append(StringUtils.splitDouble(bean.getNormList().get(0).getPrice(), false)).setSpans(new TextAppearanceSpan(this, R.style.shop_showcase_list_price_one));
        // For multi-norm items two spaces and 起 follow, showing the first norm's price as a range
        // start.
        if (range) {
            spanUtils.appendSpace(2).append("起").setSpans(new TextAppearanceSpan(this, R.style.shop_showcase_price_one));
        }
        ((TextView) holder.getView(R.id.price)).setText(spanUtils.create());
    }

    @Override
    protected void setListener() {
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View view) {
                loadMask.setReloadButtonText("加载中...");
                // Reload starts over like a pull refresh: page 1 and a new notice request, which
                // rebuilds the adapter before the list is fetched.
                page = 1;
                mPresenter.getNotice(shopId);
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                mPresenter.getNotice(shopId);
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page already points past the last loaded page, because setList advances it after
                // each success.
                mPresenter.getList(shopId, page);
            }
        });
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                int index;
                // With a header, adapter positions run one ahead of the data: tapping position 3
                // opens mDataList.get(2). Without one, position is the index.
                if (noticeBean != null && !TextUtils.isEmpty(noticeBean.getTitle())) {
                    index = position - 1;
                } else {
                    index = position;
                }
                Router.build("shop_showcase_detail")
                        .with("itemId", mDataList.get(index).getId())
                        .go(ShopShowcaseListActivity.this);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    public void setList(List<ShopShowcaseBean> list) {
        // Success is set first; for a null list, setError below switches the mask to Error on page
        // 1, or on later pages only ends load-more.
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        // Null is the presenter's signal for an empty page. page is not advanced, so the next
        // load-more asks for the same page.
        if (list == null) {
            setError("暂无任何内容!");
            return;
        }
        // On page 1 the result replaces the list and ends the refresh; later pages are appended
        // and end load-more.
        if (page != 1) {
            refresh.finishLoadMore();
        } else {
            refresh.finishRefresh();
            mDataList.clear();
        }
        page++;
        mDataList.addAll(list);
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void setNotice(ShopShowcaseNoticeBean noticeBean) {
        this.noticeBean = noticeBean;
        // A null notice, which the model sends on any failure, still attaches the plain adapter so
        // the list can load.
        if (noticeBean == null || TextUtils.isEmpty(noticeBean.getTitle())) {
            recyclerView.setAdapter(commonAdapter);
        } else {
            View view = LayoutInflater.from(this).inflate(R.layout.shop_header_showcase_list, null);
            TextView textNotice = view.findViewById(R.id.notice);
            headerAndFooterWrapper = new HeaderAndFooterWrapper<>(commonAdapter);
            headerAndFooterWrapper.addHeaderView(view);
            recyclerView.setAdapter(headerAndFooterWrapper);
            textNotice.setText(noticeBean.getTitle());
        }
        // Requesting here makes the first page arrive after an adapter is attached.
        mPresenter.getList(shopId, page);
    }

    @Override
    public void setError(String msg) {
        // After page 1 only a toast is shown, and none for messages containing 暂无, which setList
        // sends for an empty page; the loaded items stay visible.
        if (page != 1) {
            refresh.finishLoadMore();
            if (!NetUtil.isNetworkAvalible(this)) {
                showToast("网络异常，请检查您的网络！");
            } else if (!msg.contains("暂无")) {
                showToast(msg);
            }
        } else {
            refresh.finishRefresh();
            // On page 1 the mask shows the error: a network image when offline, an empty-content
            // image for 暂无 messages, and a content-error image otherwise.
            loadMask.setStatus(LoadingLayout.Error);
            loadMask.setReloadButtonText("点击重试~");
            if (!NetUtil.isNetworkAvalible(this)) {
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


    @OnClick(R.id.back_btn)
    public void onClick() {
        finish();
    }
}
