/*
 * Shows one page of the user's gifts for a given range, with pull-to-refresh, load-more and a
 * loading mask for first-page states. Tapping an item routes to an order, detail or shop screen.
 * The fragment asks its presenter for a page; the presenter's model posts the request and hands
 * the result back to setList or setError. The page field is shared by every path. Refresh resets
 * it to 1, each successful setList advances it, and setList and setError read it to tell a refresh
 * from a load-more. An event-bus subscription updates the list when an order changes.
 */
package com.ixnevex.cloud.webtv.yunshang.shop.gift;

import android.os.Bundle;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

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
import com.ixnevex.cloud.webtv.yunshang.base.NewBaseFragment;
import com.ixnevex.cloud.webtv.yunshang.entity.ShopGiftListBean;
import com.ixnevex.cloud.webtv.yunshang.utils.NetUtil;
import com.ixnevex.cloud.webtv.yunshang.utils.SpanUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.BusFactory;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.Event;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShopGiftListFragment extends NewBaseFragment implements ShopGiftListContract.ShopGiftListView {

    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    private CommonAdapter<ShopGiftListBean> commonAdapter;
    /**
     * Backing list owned by the adapter. It is changed in place, so the adapter must be notified
     * after each change.
     */
    private List<ShopGiftListBean> mDataList = new ArrayList<>();
    /**
     * Next page to request; while it is 1, the next result replaces the whole list.
     */
    private int page = 1;
    private ShopGiftListPresenter mPresenter;
    /**
     * Filter for this page. The activity passes 1 to 5, and the value is sent to the server
     * unchanged.
     */
    private int range;

    /**
     * Also writes the value into the arguments bundle, so create can read it back after the system
     * recreates the fragment. Without a bundle, only the field is set.
     */
    public void setRange(int range) {
        this.range = range;
        Bundle args = getArguments();
        if (args != null) {
            args.putInt("range", range);
        }
    }

    /**
     * Arguments are attached before setRange is called, so the range is stored in the bundle.
     */
    public static ShopGiftListFragment newInstance(int range) {
        ShopGiftListFragment fragment = new ShopGiftListFragment();
        fragment.setArguments(new Bundle());
        fragment.setRange(range);
        return fragment;
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.shop_fragment_gift_list, null);
    }

    @Override
    protected void setListener() {
        // The reload button retries the current page without resetting it. The loading label stays
        // until setList or setError replaces it.
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadMask.setReloadButtonText("加载中...");
                mPresenter.getList(page, range);
            }
        });

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting page makes setList treat the result as a new first page and clear the
                // old items.
                page = 1;
                mPresenter.getList(page, range);
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page already points past the last loaded page, because setList increments it
                // after each success.
                mPresenter.getList(page, range);
            }
        });
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Phase 1 items open the order screen to pay. Every other phase opens the detail
                // screen, and isCancel is true only for phase 5.
                if (mDataList.get(position).getPhase() == 1) {
                    Router.build("shop_gift_order")
                            .with("id", mDataList.get(position).getUserGiftId())
                            .with("isMine", true)
                            .go(ShopGiftListFragment.this);
                } else {
                    Router.build("shop_gift_detail")
                            .with("id", mDataList.get(position).getUserGiftId())
                            .with("isCancel", mDataList.get(position).getPhase() == 5 ? true : false)
                            .go(ShopGiftListFragment.this);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    protected void create() {
        // Restores the range written by setRange. If the key is absent, the field keeps its
        // current value.
        if (getArguments() != null && getArguments().containsKey("range")) {
            range = getArguments().getInt("range");
        }
        loadMask.setStatus(LoadingLayout.Loading);
        // Registered here and unregistered in onDestroy, so doRefresh receives order events for
        // the fragment's whole life.
        BusFactory.getBus().register(this);
        mPresenter = new ShopGiftListPresenter(this);
        refresh.setRefreshHeader(new MaterialHeader(getContext()));
        refresh.setRefreshFooter(new ClassicsFooter(getContext()));
        refresh.setEnableLoadMore(true);
        recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter wraps mDataList directly, so setList and doRefresh edit that list and then
        // notify the adapter.
        recycleView.setAdapter(commonAdapter = new CommonAdapter<ShopGiftListBean>(getContext(), R.layout.shop_item_gift_list, mDataList) {
            @Override
            protected void convert(ViewHolder holder, final ShopGiftListBean bean, int position) {
                RoundedImageView cover = holder.getView(R.id.cover);
                Glide.with(ShopGiftListFragment.this)
                        .load(bean.getCoverPicUrl())
                        .apply(new RequestOptions().error(R.drawable.cover_normal_default).placeholder(R.drawable.cover_normal_default))
                        .into(cover);
                holder.setText(R.id.title, bean.getGiftName());

                // A price of 0 shows the free label; any other price is shown after a yuan sign.
                if (bean.getPrice() == 0) {
                    holder.setText(R.id.price, "免费");
                } else {
                    holder.setText(R.id.price, "¥" + bean.getPrice());
                }
                // Quantity is always shown as one.
                holder.setText(R.id.quantity, "x1");
                TextView tv = holder.getView(R.id.total_price);
                SpanUtils su = new SpanUtils(getContext());
                // Builds the total as two spans: the currency sign in one text style and the price
                // in another. It shows the raw price even when the price label reads free.
                su.append("¥")
                        .setSpans(new TextAppearanceSpan(getContext(), R.style.shop_gift_price_three))
                        .append(bean.getPrice() + "")
                        .setSpans(new TextAppearanceSpan(getContext(), R.style.shop_gift_price_one));
                tv.setText(su.create());

                TextView shopNameTv = holder.getView(R.id.shop_name);
                // With shopId 0, the organizer name is shown without an arrow and the shop-name
                // click below does nothing. Otherwise the shop name gets a right arrow and opens
                // the shop detail screen.
                if (bean.getShopId() == 0) {
                    holder.setText(R.id.shop_name, bean.getOrganizer());
                    shopNameTv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                } else {
                    holder.setText(R.id.shop_name, bean.getShopName());
                    shopNameTv.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getContext(), R.drawable.user_arrow_right_gray), null);
                }

                // Only phase 1 shows the pay button. A phase outside 1 to 5 sets nothing here, so
                // the status text, colour and button keep whatever the recycled view last showed.
                switch (bean.getPhase()) {
                    case 1:
                        holder.setText(R.id.status, "等待付款");
                        holder.setTextColorRes(R.id.status, R.color.shop_common_red);
                        holder.setVisible(R.id.pay_btn, true);
                        break;
                    case 2:
                        holder.setText(R.id.status, "待使用");
                        holder.setTextColorRes(R.id.status, R.color.shop_common_red);
                        holder.setVisible(R.id.pay_btn, false);
                        break;
                    case 3:
                        holder.setText(R.id.status, "已兑换");
                        holder.setTextColorRes(R.id.status, R.color.shop_common_message);
                        holder.setVisible(R.id.pay_btn, false);
                        break;
                    case 4:
                        holder.setText(R.id.status, "已失效");
                        holder.setTextColorRes(R.id.status, R.color.shop_common_message);
                        holder.setVisible(R.id.pay_btn, false);
                        break;
                    case 5:
                        holder.setText(R.id.status, "已取消");
                        holder.setTextColorRes(R.id.status, R.color.shop_common_message);
                        holder.setVisible(R.id.pay_btn, false);
                        break;
                }
                // Uses the same route as tapping a phase 1 item; the button is hidden for every
                // other listed phase.
                holder.setOnClickListener(R.id.pay_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Router.build("shop_gift_order")
                                .with("id", bean.getUserGiftId())
                                .with("isMine", true)
                                .go(ShopGiftListFragment.this);
                    }
                });
                holder.setOnClickListener(R.id.shop_name, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (bean.getShopId() != 0) {
                            Router.build("shop_detail")
                                    .with("shopId", bean.getShopId())
                                    .go(ShopGiftListFragment.this);
                        }
                    }
                });
            }
        });
        // First load for this page, with page still at 1.
        mPresenter.getList(page, range);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void doRefresh(Event.OrderRefresh event) {
        if (event != null) {
            if (event.getUserGiftId() != 0) {
                if (range == 1) {  //刷新待支付视图
                    for (int i = 0; i < mDataList.size(); i++) {
                        if (mDataList.get(i).getUserGiftId() == event.getUserGiftId()) {
                            mDataList.remove(i);
                            commonAdapter.notifyItemRemoved(i);
                            i--;
                        }
                    }
                } else {
                    page = 1;
                    mPresenter.getList(page, range);
                }
            } else {
                page = 1;
                mPresenter.getList(page, range);
            }
        }
    }

    @Override
    public void setList(List<ShopGiftListBean> data) {
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        if (page != 1) {
            refresh.finishLoadMore();
        } else {
            // The presenter already turns null or empty data into setError, so this guards only
            // other callers.
            if (data == null) {
                setError("暂无任何礼品!");
                return;
            }
            refresh.finishRefresh();
            mDataList.clear();
        }
        page++;
        mDataList.addAll(data);
        commonAdapter.notifyDataSetChanged();
    }

    @Override
    public void setError(String msg) {
        if (page != 1) {
            refresh.finishLoadMore();
            if (!NetUtil.isNetworkAvalible(getContext())) {
                showToast("网络异常，请检查您的网络！");
            } else if (!msg.contains("暂无")) {
                showToast(msg);
            }
        } else {
            refresh.finishRefresh();
            loadMask.setStatus(LoadingLayout.Error);
            loadMask.setReloadButtonText("点击重试~");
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
    protected void onVisible() {

    }

    @Override
    protected void onHide() {

    }

    @Override
    protected void onFirstVisible() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in create, so the destroyed fragment no longer receives
        // order events.
        BusFactory.getBus().unregister(this);
    }
}
