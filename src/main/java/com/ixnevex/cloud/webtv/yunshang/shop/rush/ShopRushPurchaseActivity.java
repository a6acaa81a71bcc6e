/*
 * Shows a paged, pull-to-refresh list of rush-purchase gifts, either for one shop or for the whole
 * site, depending on the shopId intent extra. Requests go through ShopRushPurchasePresenter, whose
 * model later calls back setList or setError. Both callbacks read the shared page counter to tell
 * a first-page load from a load-more. Rows are bound from mDataList by a CommonAdapter wrapped
 * with a footer, and that wrapper is what gets notified. The activity registers on the event bus
 * in init and unregisters in onDestroy, so gift and order events can patch a row or reload the
 * first page.
 */
package com.ixnevex.cloud.webtv.yunshang.shop.rush;

import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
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
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.NewBaseActivity;
import com.ixnevex.cloud.webtv.yunshang.entity.ShopRushListBean;
import com.ixnevex.cloud.webtv.yunshang.utils.NetUtil;
import com.ixnevex.cloud.webtv.yunshang.utils.SpanUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.BusFactory;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.Event;
import com.ixnevex.cloud.webtv.yunshang.view.SaleProgressView;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShopRushPurchaseActivity extends NewBaseActivity implements ShopRushPurchaseContract.ShopRushPurchaseView {

    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    private ShopRushPurchasePresenter mPresenter;

    private HeaderAndFooterWrapper<ShopRushListBean> headerAndFooterWrapper;
    private CommonAdapter<ShopRushListBean> commonAdapter;
    /**
     * The adapter is built over this same list instance, so it is cleared and filled in place, and
     * the wrapper is notified instead of the list being replaced.
     */
    private List<ShopRushListBean> mDataList = new ArrayList<>();

    /**
     * Next page to request. It is reset to 1 for a full reload and advanced only by a successful
     * setList: after the first page loads it becomes 2, so a load-more asks for page 2.
     */
    private int page = 1;
    /**
     * Read from the intent with default 0. A value of 0 selects the site-wide list; any other
     * value selects that shop's list in every request path below.
     */
    private int shopId;

    @Override
    protected int getContentView() {
        return R.layout.shop_activity_rush_purchase_list;
    }

    @Override
    protected void setImmersionBar(ImmersionBar mImmersionBar) {
        mImmersionBar.fullScreen(true).statusBarDarkFont(false).init();
    }

    @Override
    protected void init() {
        BusFactory.getBus().register(this);
        // The loading mask stays up until the first setList or setError replaces it.
        loadMask.setStatus(LoadingLayout.Loading);
        mPresenter = new ShopRushPurchasePresenter(this);
        shopId = getIntent().getIntExtra("shopId", 0);

        refresh.setRefreshHeader(new MaterialHeader(this));
        refresh.setRefreshFooter(new ClassicsFooter(this));
        refresh.setEnableRefresh(true);
        refresh.setEnableLoadMore(true);

        recycleView.setLayoutManager(new LinearLayoutManager(this));
        commonAdapter = new CommonAdapter<ShopRushListBean>(this, R.layout.shop_item_rush_purchase_list, mDataList) {
            @Override
            protected void convert(ViewHolder holder, final ShopRushListBean rush, int position) {
                RoundedImageView cover = holder.getView(R.id.cover);
                Glide.with(ShopRushPurchaseActivity.this)
                        .load(rush.getCoverPicUrl())
                        .apply(new RequestOptions().error(R.drawable.cover_normal_default).placeholder(R.drawable.cover_normal_default))
                        .into(cover);
                holder.setText(R.id.title, rush.getName());
                TextView tvPrice = holder.getView(R.id.price);
                SpanUtils u = new SpanUtils(ShopRushPurchaseActivity.this);
                // Exact comparison with zero: a zero price shows the free label in its own style
                // instead of an amount.
                if (rush.getPrice() == 0.00d) {
                    u.append("免费").setSpans(new TextAppearanceSpan(ShopRushPurchaseActivity.this, R.style.shop_gift_price_one));
                } else {
                    // The currency sign and the amount get separate text appearances. The amount
                    // is the double's string form, so 9.9 shows as ¥9.9 and 10 as ¥10.0.
                    u.append("¥").setSpans(new TextAppearanceSpan(ShopRushPurchaseActivity.this, R.style.shop_gift_price_three)).
                            append(rush.getPrice() + "").setSpans(new TextAppearanceSpan(ShopRushPurchaseActivity.this, R.style.shop_gift_price_two));
                }
                tvPrice.setText(u.create());
                SaleProgressView spv = holder.getView(R.id.spv);
                // Visibility is reset on every bind because holders are recycled; a holder hidden
                // for status 5 would otherwise stay hidden for a later row.
                spv.setVisibility(View.VISIBLE);
                // The total is fixed at 100, with the receive percent passed as the current count,
                // together with the receive status.
                spv.setTotalAndCurrentCount(100, rush.getReceivePercent(), rush.getReceiveStatus());
                //Button
                TextView rushIn = holder.getView(R.id.rush_purchase_btn);
                // Each branch sets both enabled state and text, again because holders are
                // recycled. For received rows, paid disables the button and unpaid leaves it
                // enabled; status 5 also hides the progress bar.
                if (rush.isReceived()) {
                    if (rush.isPay()) {
                        rushIn.setEnabled(false);
                        rushIn.setText("已抢购");
                    } else {
                        rushIn.setEnabled(true);
                        rushIn.setText("待支付");
                    }
                    if (rush.getReceiveStatus() == 5) {
                        spv.setVisibility(View.GONE);
                    }
                } else {
                    // For rows not yet received, status 4 or 5 disables the button with its end
                    // label, and 5 also hides the progress bar; any other status leaves the button
                    // enabled.
                    if (rush.getReceiveStatus() == 4) {
                        rushIn.setEnabled(false);
                        rushIn.setText("已售罄");
                    } else if (rush.getReceiveStatus() == 5) {
                        rushIn.setEnabled(false);
                        rushIn.setText("已结束");
                        spv.setVisibility(View.GONE);
                    } else {
                        rushIn.setEnabled(true);
                        rushIn.setText("立即抢");
                    }
                }
                // A new listener is set on each bind and captures this row's bean. Received but
                // unpaid rows go to the order page with the user gift id; every other case opens
                // the detail page with the gift id.
                rushIn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (rush.isReceived() && !rush.isPay()) {
                            Router.build("shop_gift_order").with("id", rush.getUserGiftId()).go(ShopRushPurchaseActivity.this);
                        } else {
                            Router.build("shop_rush_purchase_detail").with("id", rush.getId()).go(ShopRushPurchaseActivity.this);
                        }
                    }
                });
            }
        };
        // The footer is appended after the list items, and no header is added, so adapter
        // positions equal mDataList indexes. Notifications go to this wrapper because it is the
        // adapter attached to the RecyclerView.
        headerAndFooterWrapper = new HeaderAndFooterWrapper<>(commonAdapter);
        View footerView = LayoutInflater.from(this).inflate(R.layout.shop_rush_foot_view, null);
        headerAndFooterWrapper.addFootView(footerView);
        recycleView.setAdapter(headerAndFooterWrapper);

        // The first request always uses page 1.
        if (shopId == 0) {
            mPresenter.getListBySite(page);
        } else {
            mPresenter.getListByShop(shopId, page);
        }
    }

    @Override
    protected void setListener() {

        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // The button text changes while the request is in flight; setList and setError put
                // the retry text back.
                loadMask.setReloadButtonText("加载中...");
                // Resetting to 1 makes setList drop the old rows and sends any failure to the
                // full-screen error path.
                page = 1;
                if (shopId == 0) {
                    mPresenter.getListBySite(page);
                } else {
                    mPresenter.getListByShop(shopId, page);
                }
            }
        });

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Same reset as the reload button, so a pull-to-refresh replaces the whole list.
                page = 1;
                if (shopId == 0) {
                    mPresenter.getListBySite(page);
                } else {
                    mPresenter.getListByShop(shopId, page);
                }
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // No reset here: page already points one past the last loaded page.
                if (shopId == 0) {
                    mPresenter.getListBySite(page);
                } else {
                    mPresenter.getListByShop(shopId, page);
                }
            }
        });
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Tapping a row always opens the detail page, unlike the button, which may open
                // the order page.
                Router.build("shop_rush_purchase_detail").with("id", mDataList.get(position).getId()).go(ShopRushPurchaseActivity.this);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

    }

    @Override
    public void setList(List<ShopRushListBean> list) {
        // The mask is set to success first so the content shows. A null list is routed to setError
        // with an empty-content message, which on page 1 puts the mask back into its error state
        // with the empty image.
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        if (list == null) {
            setError("暂无任何内容!");
            return;
        }
        // page still holds the requested page here. A value above 1 means a load-more finished; 1
        // means a first-page load, so the old rows are dropped before the new ones are added.
        if (page != 1) {
            refresh.finishLoadMore();
        } else {
            refresh.finishRefresh();
            mDataList.clear();
        }
        // page is advanced even for an empty non-null list, so the next load-more asks for the
        // page after it.
        page++;
        mDataList.addAll(list);
        headerAndFooterWrapper.notifyDataSetChanged();
    }

    @Override
    public void setError(String msg) {
        // A failed load-more keeps the loaded rows and only shows a toast. With the network up,
        // messages containing 暂无, such as the one setList sends for a null list, are not shown.
        if (page != 1) {
            refresh.finishLoadMore();
            if (!NetUtil.isNetworkAvalible(this)) {
                showToast("网络异常，请检查您的网络！");
            } else {
                if (!msg.contains("暂无")) {
                    showToast(msg);
                }
            }
        } else {
            // A first-page failure covers the list with the error mask. The image is chosen by
            // network state first, then by whether msg contains 暂无 (empty image) or not (error
            // image).
            refresh.finishRefresh();
            loadMask.setStatus(LoadingLayout.Error);
            loadMask.setReloadButtonText("点击重试~");
            if (!NetUtil.isNetworkAvalible(this)) {
                loadMask.setErrorImage(R.drawable.error_network);
                loadMask.setErrorText("网络异常，请检查您的网络！");
            } else {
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

    @OnClick({R.id.back_btn, R.id.rule_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.rule_btn:
                // Opens the rules page through the adv route with sharing turned off.
                Router.build("adv").with("hasShare", false).with("title", "规则说明").with("url", "http://rules.example/buyRule/index.html").go(this);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in init, so no events reach this activity after it is
        // destroyed.
        BusFactory.getBus().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(Event.GiftRefresh refresh) {
        if (null != refresh) {
            for (int i = 0; i < mDataList.size(); i++) {
                if (mDataList.get(i).getId() == refresh.getGiftId()) {
                    if (refresh.getStatus() == 4) {
                        mDataList.get(i).setReceiveStatus(4);
                    } else {
                        mDataList.get(i).setReceiveCount(mDataList.get(i).getQuantity() - refresh.getRestNum());
                        mDataList.get(i).setReceived(true);
                        mDataList.get(i).setPay(true);
                    }
                    headerAndFooterWrapper.notifyItemChanged(i);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void doRefresh(Event.OrderRefresh refresh) {
        if (refresh != null) {
            page = 1;
            if (shopId == 0) {
                mPresenter.getListBySite(1);
            } else {
                mPresenter.getListByShop(shopId, 1);
            }
        }
    }
}
