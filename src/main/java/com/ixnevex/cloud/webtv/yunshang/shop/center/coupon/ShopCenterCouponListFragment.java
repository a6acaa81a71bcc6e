/*
 * Shows a paged, pull-to-refresh list of shops, each carrying a nested list of the user's coupons
 * at that shop, for one status code held in type. create() builds the outer adapter and asks the
 * presenter for page 1, passing the stored "userName" value as the phone number. The refresh,
 * load-more and reload listeners all call the same getList, and the presenter answers through
 * setList or setError. Those two callbacks read the shared page counter to decide whether a
 * refresh or a load-more is finishing, and whether a failure fills the loading mask or shows as a
 * toast.
 */
package com.ixnevex.cloud.webtv.yunshang.shop.center.coupon;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.ShopCenterCouponBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ShopCouponBean;
import com.ixnevex.cloud.webtv.yunshang.utils.NetUtil;
import com.ixnevex.cloud.webtv.yunshang.utils.action.ActionLogUtils;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ShopCenterCouponListFragment extends NewBaseFragment implements ShopCenterCouponListContract.ShopCenterCouponListView {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    /**
     * Created in create(), so any listener that calls it must run after create().
     */
    private ShopCenterCouponListPresenter mPresenter;
    /**
     * Backing list shared with commonAdapter; it is cleared only when page 1 comes back, so a
     * refresh keeps old rows on screen until new data arrives.
     */
    private List<ShopCenterCouponBean> mDataList = new ArrayList<>();
    private CommonAdapter<ShopCenterCouponBean> commonAdapter;
    /**
     * Next page to request: reset to 1 by refresh and reload, and advanced only by a non-null
     * setList, so a failed load-more retries the same page.
     */
    private int page = 1;
    /**
     * Picks both the server list in the model and how each coupon's action button is drawn in the
     * nested adapter.
     */
    private int type;

    public ShopCenterCouponListFragment() {
    }

    /**
     * Writes the value into the arguments as well, so create() can restore it from the Bundle
     * after the fragment is recreated; without a Bundle only the field is set.
     */
    public void setType(int type) {
        this.type = type;
        Bundle args = getArguments();
        if (args != null) {
            args.putInt("type", type);
        }
    }

    /**
     *  desc   :
     *  1=可使用的
     *  2=已使用的
     *  3=已过期的
     */
    public static ShopCenterCouponListFragment newInstance(int type) {
        ShopCenterCouponListFragment fragment = new ShopCenterCouponListFragment();
        // The empty Bundle must be attached before setType, otherwise setType finds no arguments
        // and the type would not survive recreation.
        fragment.setArguments(new Bundle());
        fragment.setType(type);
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
        return inflater.inflate(R.layout.shop_fragment_center_coupon, null);
    }

    @Override
    protected void create() {
        // Keeps the field's current value when the arguments hold no "type" key.
        if (getArguments() != null && getArguments().containsKey("type")) {
            type = getArguments().getInt("type");
        }
        // The mask shows loading until the first setList or setError replaces it.
        loadMask.setStatus(LoadingLayout.Loading);
        mPresenter = new ShopCenterCouponListPresenter(this);
        refresh.setRefreshHeader(new MaterialHeader(getContext()));
        refresh.setRefreshFooter(new ClassicsFooter(getContext()));
        refresh.setEnableLoadMore(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(commonAdapter = new CommonAdapter<ShopCenterCouponBean>(getContext(), R.layout.shop_item_center_coupon, mDataList) {
            @Override
            protected void convert(ViewHolder holder, ShopCenterCouponBean o, int position) {

                RoundedImageView cover = holder.getView(R.id.cover);

                // The default cover is used both while loading and when the image fails.
                Glide.with(ShopCenterCouponListFragment.this).load(o.getImageUrl()).apply(new RequestOptions()
                        .error(R.drawable.cover_normal_default).placeholder(R.drawable.cover_normal_default)).into(cover);

                holder.setText(R.id.title, o.getName());

                holder.setText(R.id.address, o.getAddress());

                holder.setText(R.id.contact, o.getPhone());

                holder.setOnClickListener(R.id.shop_enter_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Router.build("shop_detail").with("shopId", o.getId()).go(ShopCenterCouponListFragment.this);

                        ActionLogUtils.getInstance().onEvent("coupon", o.getId());
                    }
                });

                // Each shop row holds its own RecyclerView, and a new inner adapter is made on
                // every bind, so recycled rows never keep a previous shop's coupons.
                RecyclerView recyclerView = holder.getView(R.id.recycler_view);

                recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));


                // A fresh copy for this bind; the click listener below indexes into it by adapter
                // position.
                final List<ShopCouponBean> couponBeans = new ArrayList<>();


                // Shops with no coupons hide the inner list instead of showing an empty area.
                if (o.getShopCouponDtoList() != null && o.getShopCouponDtoList().size() > 0) {

                    recyclerView.setVisibility(View.VISIBLE);

                    couponBeans.addAll(o.getShopCouponDtoList());

                    CommonAdapter<ShopCouponBean> couponAdapter = new CommonAdapter<ShopCouponBean>(getContext(),
                            R.layout.shop_item_center_coupon_item, couponBeans) {
                        @Override
                        protected void convert(ViewHolder holder, ShopCouponBean couponBean, int position) {

                            // Every coupon line names the outer shop it belongs to, taken from o.
                            holder.setText(R.id.coupon_name, "仅在" + o.getName() + "使用");

                            holder.setText(R.id.date, "有效期：" + couponBean.getBeginTime() + " ~ " + couponBean.getEndTime());


                            // Coupon type 1 shows the discount tag and a discount value; any other
                            // type shows the reduction tag and amount.
                            if (couponBean.getType() == 1) {

                                //打折
                                holder.setVisible(R.id.tag, false);

                                holder.setVisible(R.id.tag2, true);

                                // A discount of 0 is shown as 10.0, for example getDiscount() 0
                                // prints "10.0" while 8.5 prints "8.5".
                                if (couponBean.getDiscount() == 0) {

                                    holder.setText(R.id.coupon_value, 10.0 + "");

                                } else {

                                    holder.setText(R.id.coupon_value,  couponBean.getDiscount() + "");

                                }

                            } else {

                                //减钱
                                holder.setVisible(R.id.tag2, false);

                                holder.setVisible(R.id.tag, true);

                                holder.setText(R.id.coupon_value, "" + couponBean.getReduction());


                            }


                            // A threshold of 0 shows the no-threshold label; otherwise it reads
                            // "满" + threshold + "可用", so 100 gives "满100可用".
                            if (couponBean.getThreshold() == 0) {
                                holder.setText(R.id.coupon_limit, "无门槛");
                            } else {
                                holder.setText(R.id.coupon_limit, "满" + couponBean.getThreshold() + "可用");
                            }


                            TextView typeTv = holder.getView(R.id.type_btn);

                            // Switches on the fragment's list type, not the coupon's type: only
                            // list 1 leaves the button enabled, while lists 2 and 3 disable it and
                            // swap the end background.
                            switch (type) {

                                case 1:

                                    typeTv.setEnabled(true);

                                    holder.setBackgroundRes(R.id.shop_coupon_end_layout, R.drawable.shop_coupon_adv_end_bg);

                                    typeTv.setText("立即使用");

                                    break;
                                case 2:
                                    typeTv.setEnabled(false);

                                    holder.setBackgroundRes(R.id.shop_coupon_end_layout, R.drawable.shop_coupon_end_bg_used);

                                    typeTv.setText("已使用");
                                    break;
                                case 3:
                                    typeTv.setEnabled(false);

                                    holder.setBackgroundRes(R.id.shop_coupon_end_layout, R.drawable.shop_coupon_end_bg_exceed);

                                    typeTv.setText("已过期");
                                    break;

                            }


                        }
                    };

                    recyclerView.setAdapter(couponAdapter);
                    couponAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                            // Opens the coupon detail with the user coupon id of the tapped row,
                            // looked up in the list captured for this shop.
                            Router.build("shop_center_coupon_detail")
                                    .with("couponId", couponBeans.get(position).getUserCouponId())
                                    .go(ShopCenterCouponListFragment.this);

                        }

                        @Override
                        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                            return false;
                        }
                    });


                } else {
                    recyclerView.setVisibility(View.GONE);
                }

            }
        });
        // First request for page 1; later requests come only from the listeners in setListener.
        mPresenter.getList(type, page, (String) AppContext.getApp().getConValue("userName"));
    }

    @Override
    protected void setListener() {

        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Reload restarts from page 1 so setList clears the list and setError uses the
                // full-screen mask.
                loadMask.setReloadButtonText("加载中...");
                page = 1;
                mPresenter.getList(type, page, (String) AppContext.getApp().getConValue("userName"));
            }
        });

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                mPresenter.getList(type, page, (String) AppContext.getApp().getConValue("userName"));
            }
        });

        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Asks for the current page, which setList already moved past the last loaded one;
                // for example, after page 1 loads, page is 2.
                mPresenter.getList(type, page, (String) AppContext.getApp().getConValue("userName"));
            }
        });

    }

    @Override
    protected void onFirstVisible() {

    }

    @Override
    protected void onVisible() {

    }

    @Override
    protected void onHide() {

    }

    @Override
    public void setList(List<ShopCenterCouponBean> list) {
        // The mask is set to success first; setError may switch it to error again when the list is
        // null.
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        // The presenter turns an empty result into null, so an empty page lands here as a "暂无"
        // message that setError treats as empty content.
        if (list == null) {
            setError("暂无任何优惠券!");
        } else {
            // A page other than 1 means a load-more is finishing; page 1 means a refresh or first
            // load, which replaces the old rows.
            if (page != 1) {
                refresh.finishLoadMore();
            } else {
                refresh.finishRefresh();
                mDataList.clear();
            }
            // The counter advances only after data arrives, e.g. loading page 1 leaves page at 2
            // for the next load-more.
            page++;
            mDataList.addAll(list);
            commonAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setError(String error) {
        // On later pages the loaded rows stay visible and the failure appears only as a toast; on
        // page 1 the mask covers the list.
        if (page != 1) {
            refresh.finishLoadMore();
            if (!NetUtil.isNetworkAvalible(getContext())) {
                showToast("网络异常，请检查您的网络！");
            } else if (error.contains("暂无")) {
                showToast(error);
            } else {
                showToast(error);
            }
        } else {
            refresh.finishRefresh();
            loadMask.setStatus(LoadingLayout.Error);
            loadMask.setReloadButtonText("点击重试~");
            // No network is checked first, so that case gets the network image even when the
            // message contains "暂无".
            if (!NetUtil.isNetworkAvalible(getContext())) {
                loadMask.setErrorImage(R.drawable.error_network);
                loadMask.setErrorText("网络异常，请检查您的网络！");
            } else if (error.contains("暂无")) {
                loadMask.setErrorImage(R.drawable.empty_content);
                loadMask.setErrorText(error);
            } else {
                loadMask.setErrorImage(R.drawable.error_content);
                loadMask.setErrorText(error);
            }
        }
    }
}
