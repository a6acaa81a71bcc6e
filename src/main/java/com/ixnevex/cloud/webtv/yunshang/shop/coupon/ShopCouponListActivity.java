/*
 * Shows a paged, pull-to-refresh list of shop coupons and lets the user share, claim or open each
 * one. init builds the adapter and asks ShopCouponListPresenter for page 1; the presenter forwards
 * to ShopCouponListModel, and results come back through setList, setError or getCouponResult. The
 * page field is shared by every path: refresh and reload reset it to 1, and only a non-empty
 * result advances it, so load-more always asks for the page after the last one that arrived. A
 * claim ends with an automatic refresh so the list shows the coupon's new received state.
 */
package com.ixnevex.cloud.webtv.yunshang.shop.coupon;

import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chenenyu.router.Router;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.NewBaseActivity;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.ShopCouponBean;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.Md5Builder;
import com.ixnevex.cloud.webtv.yunshang.utils.NetUtil;
import com.ixnevex.cloud.webtv.yunshang.utils.RouterManager;
import com.ixnevex.cloud.webtv.yunshang.utils.SpanUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.action.ActionLogUtils;
import com.ixnevex.cloud.webtv.yunshang.view.MShareBoard;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ShopCouponListActivity extends NewBaseActivity implements ShopCouponListContract.ShopCouponListView {

    @BindView(R.id.title)
    TextView title;
    /**
     * Copied from the "title" intent extra in init and shown in the header.
     */
    String titleName;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;


    private CommonAdapter<ShopCouponBean> commonAdapter;
    /**
     * The adapter is given this same list object, so setList updates rows by clearing and adding
     * to it in place and then calling notifyDataSetChanged; replacing it with a new list would
     * leave the adapter showing the old one.
     */
    private List<ShopCouponBean> mDataList = new ArrayList<>();
    private ShopCouponListPresenter mPresenter;
    /**
     * Next page number to request; starts at 1 and is raised in setList only after a non-empty
     * page arrives.
     */
    private int page = 1;

    @Override
    protected void setImmersionBar(ImmersionBar mImmersionBar) {
        mImmersionBar
                .fitsSystemWindows(true)
                .keyboardEnable(true)
                .statusBarDarkFont(true, 0.2f)
                .statusBarColor(R.color.white)
                .init();
    }

    @Override
    protected int getContentView() {
        return R.layout.shop_activity_coupon_list;
    }

    @Override
    protected void init() {
        // Start with the loading mask; setList or setError replaces it when the first request
        // answers.
        loadMask.setStatus(LoadingLayout.Loading);
        titleName = getIntent().getStringExtra("title");
        title.setText(titleName);

        // The presenter creates its own model, so this one call wires up the whole view, presenter
        // and model chain.
        mPresenter = new ShopCouponListPresenter(this);
        refresh.setRefreshHeader(new MaterialHeader(this));
        refresh.setRefreshFooter(new ClassicsFooter(this));
        refresh.setEnableLoadMore(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        commonAdapter = new CommonAdapter<ShopCouponBean>(this, R.layout.shop_item_coupon_list, mDataList) {
            @Override
            protected void convert(ViewHolder holder, ShopCouponBean bean, int position) {
                holder.setText(R.id.title, bean.getShopName());
                holder.setText(R.id.date, "有效期：" + bean.getBeginTime() + " ~ " + bean.getEndTime());
                RelativeLayout leftBg = holder.getView(R.id.left_bg);
                RelativeLayout rightBg = holder.getView(R.id.right_bg);
                TextView getBtn = holder.getView(R.id.get_btn);
                TextView couponValue = holder.getView(R.id.coupon_value);
                // Received coupons get the same backgrounds whatever their type and a "使用" button;
                // unclaimed ones get a background chosen by type and a "领取" button.
                if (bean.isReceived()) {
                    //已领取过
                    leftBg.setBackgroundResource(R.drawable.shop_coupon_received_left_bg);
                    rightBg.setBackgroundResource(R.drawable.shop_coupon_received_right_bg);
                    SpanUtils spanUtils = new SpanUtils(ShopCouponListActivity.this);
                    // Type 1 is drawn as a discount, any other type as a money-off amount. A
                    // discount of 0 is shown as 10.0, so the text reads "10.0折"; a discount of 8.5
                    // reads "8.5折".
                    if (bean.getType() == 1) {
                        //打折的
                        spanUtils.append((bean.getDiscount() == 0 ? 10.0 : bean.getDiscount()) + "")
                                .setSpans(new TextAppearanceSpan(ShopCouponListActivity.this, R.style.shop_coupon_value))
                                .append("折")
                                .setSpans(new TextAppearanceSpan(ShopCouponListActivity.this, R.style.shop_coupon_tip));
                    } else {
                        //满减的
                        spanUtils.append("¥")
                                .setSpans(new TextAppearanceSpan(ShopCouponListActivity.this, R.style.shop_coupon_tip))
                                .append(bean.getReduction() + "")
                                .setSpans(new TextAppearanceSpan(ShopCouponListActivity.this, R.style.shop_coupon_value));
                    }
                    couponValue.setText(spanUtils.create());
                    getBtn.setTextColor(getResources().getColor(R.color.shop_common_message));
                    getBtn.setText("使用");
                } else {
                    //未领取
                    getBtn.setText("领取");
                    getBtn.setTextColor(getResources().getColor(R.color.shop_common_light));
                    SpanUtils spanUtils = new SpanUtils(ShopCouponListActivity.this);
                    // Same value text as the received branch; only the backgrounds differ by type
                    // here.
                    if (bean.getType() == 1) {
                        //打折的
                        leftBg.setBackgroundResource(R.drawable.shop_coupon_discount_left_bg);
                        rightBg.setBackgroundResource(R.drawable.shop_coupon_discount_right_bg);
                        spanUtils.append((bean.getDiscount() == 0 ? 10.0 : bean.getDiscount()) + "")
                                .setSpans(new TextAppearanceSpan(ShopCouponListActivity.this, R.style.shop_coupon_value))
                                .append("折")
                                .setSpans(new TextAppearanceSpan(ShopCouponListActivity.this, R.style.shop_coupon_tip));
                    } else {
                        //满减的
                        leftBg.setBackgroundResource(R.drawable.shop_coupon_minus_left_bg);
                        rightBg.setBackgroundResource(R.drawable.shop_coupon_minus_right_bg);
                        spanUtils.append("¥")
                                .setSpans(new TextAppearanceSpan(ShopCouponListActivity.this, R.style.shop_coupon_tip))
                                .append(bean.getReduction() + "")
                                .setSpans(new TextAppearanceSpan(ShopCouponListActivity.this, R.style.shop_coupon_value));
                    }
                    couponValue.setText(spanUtils.create());
                }
                //满减信息
                String limitDesc = "无门槛";
                // With threshold 0 the label and the share text are both "无门槛". With threshold 100
                // the label is "满100可用" and the share text is "满100享8.5折" for a type 1 coupon with
                // discount 8.5, or "满100减20" for another type with reduction 20. The share text
                // uses the raw discount, without the 10.0 replacement applied to the value text.
                if (bean.getThreshold() == 0) {
                    holder.setText(R.id.coupon_limit, "无门槛");
                } else {
                    holder.setText(R.id.coupon_limit, "满" + bean.getThreshold() + "可用");
                    limitDesc = bean.getType() == 1 ? "满" + bean.getThreshold() + "享" + bean.getDiscount() + "折" : "满" + bean.getThreshold() + "减" + bean.getReduction();
                }
                // Copied to a final local so the share click listener can capture it.
                final String shareDesc = limitDesc;
                //分享
                holder.setOnClickListener(R.id.share_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new MShareBoard(ShopCouponListActivity.this, bean.getId() + "", bean.getShopName(), bean.getSharePicUrl(), shareDesc, 43, false).showPopupWindow();
                    }
                });
                //领取
                holder.setOnClickListener(R.id.get_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both button actions require a login; when the callback reports false,
                        // the user is sent to the login screen and shown a toast instead.
                        LoginUtils.checkLogin(ShopCouponListActivity.this, new LoginUtils.LoginCallBack() {
                            @Override
                            public void login(boolean flag) {
                                if (flag) {
                                    // A received coupon opens the user's own coupon detail by
                                    // userCouponId; an unclaimed one is claimed through the
                                    // presenter.
                                    if (bean.isReceived()) {
                                        Router.build("shop_center_coupon_detail").with("couponId", bean.getUserCouponId()).go(ShopCouponListActivity.this);
                                    } else {
                                        String phoneNum = (String) AppContext.getApp().getConValue("userName");
                                        // The sign is the MD5 of coupon id, stored user name and
                                        // 56 joined by hyphens; for coupon 12 and user name p the
                                        // input is "12-p-56". The model sends the same phone value
                                        // and 56 as siteId next to it.
                                        String md5 = bean.getId() + "-" + phoneNum + "-56";
                                        md5 = Md5Builder.encode(md5);
                                        // The loading dialog stays up until getCouponResult
                                        // dismisses it, and the model calls that on both success
                                        // and failure.
                                        showLoading();
                                        mPresenter.getCoupon(phoneNum, bean.getId(), md5);
                                    }
                                } else {
                                    RouterManager.routerLogin(ShopCouponListActivity.this, 0);
                                    showToast("尚未登录或登录已失效！");
                                }
                            }

                            @Override
                            public void error(String error) {

                            }
                        });
                    }
                });
            }
        };
        recyclerView.setAdapter(commonAdapter);

        // The first request is always for page 1, since page starts at 1.
        mPresenter.getList(page);
    }

    @Override
    protected void setListener() {
        // commonAdapter is used further down, so init must have created it before this runs.
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Reloading from the error mask restarts at page 1; setList or setError puts the
                // button text back to "点击重试~".
                loadMask.setReloadButtonText("加载中...");
                page = 1;
                mPresenter.getList(page);
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts at page 1, so setList clears the list when that page
                // arrives.
                page = 1;
                mPresenter.getList(page);
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more sends the current page without changing it; because setList advances
                // it only on success, a failed load-more retries the same page.
                mPresenter.getList(page);
            }
        });
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                // Tapping a row opens the shop, not the coupon, and logs a "coupon" event with the
                // shop id.
                Router.build("shop_detail").with("shopId", mDataList.get(position).getShopId()).go(ShopCouponListActivity.this);
                ActionLogUtils.getInstance().onEvent("coupon", mDataList.get(position).getShopId());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                return false;
            }
        });
    }

    @Override
    public void setList(List<ShopCouponBean> couponBeans) {
        // Success is set before the null check; on page 1 an empty result then goes through
        // setError, which switches the mask to its error state.
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        // The presenter turns an empty list into null, so null means no more data. It goes through
        // setError with a "暂无" message, which shows the empty-content mask on page 1 and no toast
        // on later pages.
        if (couponBeans == null) {
            setError("暂无更多内容!");
            return;
        }
        // page still holds the number just requested: 1 marks a refresh reply, which replaces the
        // list; anything higher appends. After page 1 loads, page becomes 2, and the next
        // load-more appends page 2's beans.
        if (page != 1) {
            refresh.finishLoadMore();
        } else {
            refresh.finishRefresh();
            mDataList.clear();
        }
        page++;
        mDataList.addAll(couponBeans);
        commonAdapter.notifyDataSetChanged();
    }

    @Override
    public void setError(String msg) {
        // A failure on a later page keeps the list and shows at most a toast; a failure on page 1
        // switches the mask to an error screen.
        if (page != 1) {
            refresh.finishLoadMore();
            // The local network check takes priority over msg, and "暂无" messages get no toast
            // because running out of pages is not reported as an error.
            if (!NetUtil.isNetworkAvalible(this)) {
                showToast("网络异常，请检查您的网络！");
            } else if (!msg.contains("暂无")) {
                showToast(msg);
            }
        } else {
            refresh.finishRefresh();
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


    @Override
    public void getCouponResult(String msg) {
        dismissLoading();
        showToast(msg);
        // autoRefresh fires the refresh listener, which reloads from page 1 so the claimed coupon
        // shows as received.
        refresh.autoRefresh();
    }

    @OnClick(R.id.back_btn)
    public void onClick() {
        finish();
    }
}
