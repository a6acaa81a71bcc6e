/*
 * Shows one shop's detail screen, whose shop id arrives as the "shopId" intent extra. init wires
 * four RecyclerView adapters over lists owned by the activity and asks the presenter for the
 * detail. The presenter answers through setDetail or setError. setDetail stores the bean in mBean,
 * fills the header views, and copies each sub-list into its backing list before notifying the
 * adapter, hiding any section whose list is null or empty. Follow and coupon requests pass a login
 * check and carry an MD5 sign built from an id and the user name; their outcomes come back through
 * followResult and getCouponResult.
 */
package com.ixnevex.cloud.webtv.yunshang.shop.shop;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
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
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.NewBaseActivity;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.ShopCouponBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ShopDetailBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ShopDetailNewsBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ShopShowcaseBean;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.MPermissionUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.Md5Builder;
import com.ixnevex.cloud.webtv.yunshang.utils.RouterManager;
import com.ixnevex.cloud.webtv.yunshang.utils.SpanUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.action.ActionLogUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.dialog.CommonDialog;
import com.ixnevex.cloud.webtv.yunshang.view.MShareBoard;
import com.ixnevex.cloud.webtv.yunshang.view.ResizableImageView;
import com.ixnevex.cloud.webtv.yunshang.view.expandableView.text.ExpandableTextView;
import com.ixnevex.cloud.webtv.yunshang.view.imagebrowser.MNImageBrowser;
import com.ixnevex.cloud.webtv.yunshang.view.ninephotolayout.ShopNinePhotoLayout;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 商铺详情
 */
public class ShopDetailActivity extends NewBaseActivity implements ShopDetailContract.ShopDetailView {

    /**
     * Pulling down re-requests the detail; load-more is switched off in init.
     */
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    /**
     * Covers the content with a loading or error state until setDetail or setError sets the
     * status; its reload button re-requests the detail.
     */
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.follow_num)
    TextView followNum;
    @BindView(R.id.description)
    ExpandableTextView description;
    @BindView(R.id.coupon_title)
    TextView couponTitle;
    @BindView(R.id.coupon_recycler)
    RecyclerView couponRecycler;
    @BindView(R.id.news_title)
    TextView newsTitle;
    @BindView(R.id.news_layout)
    RelativeLayout newsLayout;
    @BindView(R.id.news_recycler)
    RecyclerView newsRecycler;
    @BindView(R.id.showcase_layout)
    RelativeLayout showcaseLayout;
    @BindView(R.id.showcase_recycler)
    RecyclerView showcaseRecycler;
    @BindView(R.id.cover_recycler)
    RecyclerView coverRecycler;
    /**
     * Visible only when the loaded bean reports isGift().
     */
    @BindView(R.id.rush_purchase_btn)
    ResizableImageView rushPurchaseBtn;
    @BindView(R.id.address_btn)
    TextView addressBtn;//地址
    /**
     * Disabled until the first setDetail and again while a follow or unfollow request is in
     * flight.
     */
    @BindView(R.id.follow_btn)
    ImageButton followBtn;

    /**
     * Created in init; every network request on this screen goes through it.
     */
    private ShopDetailPresenter mPresenter;
    /**
     * Taken from the "shopId" extra, 0 when absent; used in requests, action-log events, the sign
     * and the routes.
     */
    private int shopId;

    /**
     * Each adapter is built over its list instance, so setDetail clears and refills these lists
     * rather than replacing them, otherwise the adapter would keep showing the old list.
     */
    private List<String> coverList = new ArrayList<>();
    private CommonAdapter<String> coverAdapter;

    private List<ShopDetailNewsBean> newsList = new ArrayList<>();
    private CommonAdapter<ShopDetailNewsBean> newsAdapter;

    private List<ShopCouponBean> couponList = new ArrayList<>();
    private CommonAdapter<ShopCouponBean> couponAdapter;

    private List<ShopShowcaseBean> showcaseList = new ArrayList<>();
    private CommonAdapter<ShopShowcaseBean> showcaseAdapter;

    /**
     * Latest detail from the presenter, null until the first setDetail; the share button checks
     * for null, while the follow, phone, address and coupon-share handlers read it directly.
     */
    private ShopDetailBean mBean;

    @Override
    protected int getContentView() {
        return R.layout.shop_activity_shop_detail;
    }

    @Override
    protected void setImmersionBar(ImmersionBar mImmersionBar) {
        mImmersionBar.fitsSystemWindows(true).statusBarDarkFont(true, 0.2f).statusBarColor(R.color.white).init();
    }

    @Override
    protected void init() {
        // Stays in the loading state until the presenter calls back.
        loadMask.setStatus(LoadingLayout.Loading);
        Intent intent = getIntent();
        shopId = intent.getIntExtra("shopId", 0);
        ActionLogUtils.getInstance().onEvent("browseShop", shopId);
        mPresenter = new ShopDetailPresenter(this);
        refresh.setRefreshHeader(new MaterialHeader(this));
        refresh.setRefreshFooter(new ClassicsFooter(this));
        refresh.setEnableLoadMore(false);
        // The follow click reads mBean.isFollow(), so the button is only enabled once setDetail
        // has stored a bean.
        followBtn.setEnabled(false);
        coverRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        coverRecycler.setAdapter(coverAdapter = new CommonAdapter<String>(this, R.layout.shop_item_shop_detail_cover, coverList) {
            @Override
            protected void convert(ViewHolder holder, String picUrl, int position) {
                RoundedImageView cover = holder.getView(R.id.cover);
                // The default cover is used both while the image loads and when it fails.
                Glide.with(ShopDetailActivity.this).load(picUrl).apply(new RequestOptions().error(R.drawable.cover_normal_default).placeholder(R.drawable.cover_normal_default)).into(cover);
            }
        });
        newsRecycler.setLayoutManager(new LinearLayoutManager(this));
        newsRecycler.setAdapter(newsAdapter = new CommonAdapter<ShopDetailNewsBean>(this, R.layout.shop_item_shop_detail_news, newsList) {
            @Override
            protected void convert(ViewHolder holder, ShopDetailNewsBean bean, int position) {
                // The news item layout has a shop name view, which is hidden here.
                holder.setVisible(R.id.shop_name, false);
                holder.setText(R.id.date, bean.getCreateTime());
                ExpandableTextView title = holder.getView(R.id.title);
                title.setText(bean.getDetail(), position);
                ShopNinePhotoLayout photoLayout = holder.getView(R.id.photo_layout);
                // bean.getPicList() must be non-null, since the ArrayList copy constructor throws
                // on null.
                photoLayout.setData(new ArrayList<>(bean.getPicList()));
                photoLayout.setDelegate(new ShopNinePhotoLayout.Delegate() {
                    @Override
                    public void onClickNinePhotoItem(ShopNinePhotoLayout ninePhotoLayout, View view, int position, String model, List<String> models) {
                        // Opens the image browser at the tapped index over that news item's own
                        // picture list.
                        MNImageBrowser.showImageBrowser(ShopDetailActivity.this, view, position, (ArrayList<String>) models);
                    }
                });
            }
        });
        couponRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        couponRecycler.setAdapter(couponAdapter = new CommonAdapter<ShopCouponBean>(this, R.layout.shop_item_shop_detail_coupon, couponList) {
            @Override
            protected void convert(ViewHolder holder, ShopCouponBean bean, int position) {
                // Type 1 is a discount coupon, and any other type is an amount coupon. Both tags
                // are set either way because recycled holders keep the previous row's visibility.
                if (bean.getType() == 1) {//折扣
                    holder.setVisible(R.id.tag, false);
                    holder.setVisible(R.id.tag2, true);
                    // A discount of 0 is displayed as 10, so a coupon with discount 0 shows 10,
                    // while a discount of 8 shows 8.
                    holder.setText(R.id.coupon_value, (bean.getDiscount() == 0 ? 10 : bean.getDiscount()) + "");
                } else {//金额
                    holder.setVisible(R.id.tag2, false);
                    holder.setVisible(R.id.tag, true);
                    holder.setText(R.id.coupon_value, bean.getReduction() + "");
                }
                // desc becomes the share text. With threshold 0 it is "无门槛". With threshold 100
                // and reduction 20 on an amount coupon, the limit label reads "满100可用" and desc
                // reads "满100减20".
                String desc;
                if (bean.getThreshold() == 0) {
                    holder.setText(R.id.coupon_limit, "无门槛");
                    desc = "无门槛";
                } else {
                    holder.setText(R.id.coupon_limit, "满" + bean.getThreshold() + "可用");
                    if (bean.getType() == 1) {//折扣
                        desc = "满" + bean.getThreshold() + "享" + bean.getDiscount() + "折";
                    } else {
                        desc = "满" + bean.getThreshold() + "减" + bean.getReduction();
                    }
                }
                holder.setOnClickListener(R.id.share_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // mBean is set in setDetail before couponList is filled, so any coupon row
                        // that exists already has a shop name to share.
                        MShareBoard share = new MShareBoard(ShopDetailActivity.this, bean.getId() + "", mBean.getName(), bean.getSharePicUrl(), desc, 43, false);
                        share.showPopupWindow();
                    }
                });
                holder.setOnClickListener(R.id.get_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The callback decides between claiming the coupon and sending the user to
                        // login.
                        LoginUtils.checkLogin(ShopDetailActivity.this, new LoginUtils.LoginCallBack() {
                            @Override
                            public void login(boolean isLogin) {
                                if (isLogin) {
                                    String username = (String) AppContext.getApp().getConValue("userName");
                                    // The sign is the MD5 of the coupon id, the user name and a
                                    // fixed suffix joined with "-". For coupon 7 and user "u1",
                                    // the input starts with "7-u1-".
                                    String sign = Md5Builder.encode(bean.getId() + "-" + username + "-56");
                                    // The loading dialog is dismissed in getCouponResult when the
                                    // presenter replies.
                                    showLoading();
                                    mPresenter.getCoupon(username, bean.getId(), sign);
                                } else {
                                    // Without a valid login, the user is routed to the login
                                    // screen and told why.
                                    RouterManager.routerLogin(ShopDetailActivity.this, 0);
                                    showToast("尚未登录或登录已失效！");
                                }
                            }

                            // Errors from the login check are ignored.
                            @Override
                            public void error(String error) {

                            }
                        });
                    }
                });
            }
        });
        // Showcase items are laid out three per row.
        showcaseRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        showcaseRecycler.setAdapter(showcaseAdapter = new CommonAdapter<ShopShowcaseBean>(this, R.layout.shop_item_shop_detail_showcase, showcaseList) {
            @Override
            protected void convert(ViewHolder holder, ShopShowcaseBean bean, int position) {
                holder.setText(R.id.title, bean.getItemName());
                RoundedImageView cover = holder.getView(R.id.cover);
                Glide.with(ShopDetailActivity.this).load(bean.getItemPic()).apply(new RequestOptions().error(R.drawable.cover_normal_default).error(R.drawable.cover_normal_default)).into(cover);
                // TextUtils.isEmpty treats null and "" alike, so either hides the tag.
                if (TextUtils.isEmpty(bean.getTag())) {
                    holder.setVisible(R.id.tag, false);
                } else {
                    holder.setVisible(R.id.tag, true);
                    holder.setText(R.id.tag, bean.getTag());
                }
                // A normType of 1 hides the price. Other types show "¥" and then the two parts
                // returned by StringUtils.splitDouble (true, then false), the first part in a
                // larger style. Type 3 also appends two spaces and "起".
                if (bean.getNormType() == 1) {
                    holder.setVisible(R.id.price, false);
                } else {
                    holder.setVisible(R.id.price, true);
                    SpanUtils price = new SpanUtils(ShopDetailActivity.this)
                            .append("¥").setSpans(new TextAppearanceSpan(ShopDetailActivity.this, R.style.shop_showcase_price_one))
                            .append(StringUtils.splitDouble(bean.getPrice(), true)).setSpans(new TextAppearanceSpan(ShopDetailActivity.this, R.style.shop_showcase_price_two))
                            .append(StringUtils.splitDouble(bean.getPrice(), false)).setSpans(new TextAppearanceSpan(ShopDetailActivity.this, R.style.shop_showcase_price_one));
                    if (bean.getNormType() == 3) {
                        price.appendSpace(2).append("起").setSpans().setSpans(new TextAppearanceSpan(ShopDetailActivity.this, R.style.shop_showcase_price_one));
                    }
                    ((TextView) holder.getView(R.id.price)).setText(price.create());
                }
            }
        });
        // The first load. Pull-to-refresh and the mask's reload button repeat this same call.
        mPresenter.getDetail(shopId, (String) AppContext.getApp().getConValue("userName"));
    }

    @Override
    protected void setListener() {
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The refresh animation is stopped in setDetail or setError.
                mPresenter.getDetail(shopId, (String) AppContext.getApp().getConValue("userName"));
            }
        });
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // The button shows a loading text during the retry; setDetail and setError put the
                // retry text back.
                loadMask.setReloadButtonText("加载中...");
                mPresenter.getDetail(shopId, (String) AppContext.getApp().getConValue("userName"));
            }
        });
        coverAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The browser gets its own ArrayList copy of the cover URLs and opens at the
                // tapped position.
                ArrayList<String> models = new ArrayList<>(coverList);
                MNImageBrowser.showImageBrowser(ShopDetailActivity.this, view, position, models);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        showcaseAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Opens the showcase item screen with the id of the tapped item.
                Router.build("shop_showcase_detail").with("itemId", showcaseList.get(position).getId()).go(ShopDetailActivity.this);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * One handler serves all the header and bottom buttons, switching on the view id.
     */
    @OnClick({R.id.back_btn, R.id.share_btn, R.id.contact_btn, R.id.address_btn, R.id.rush_purchase_btn, R.id.follow_btn, R.id.showcase_more})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.follow_btn://关注
            {
                // Only a logged-in user can follow. Otherwise the login screen is opened with a
                // toast.
                LoginUtils.checkLogin(this, new LoginUtils.LoginCallBack() {
                    @Override
                    public void login(boolean isLogin) {
                        if (isLogin) {
                            String username = (String) AppContext.getApp().getConValue("userName");
                            // The sign is built the same way as the coupon sign, with the shop id
                            // in place of the coupon id.
                            String sign = Md5Builder.encode(shopId + "-" + username + "-56");
                            showLoading();
                            // The button stays disabled so a second tap can't send another request
                            // before followResult re-enables it.
                            followBtn.setEnabled(false);
                            // The current follow state in mBean decides which request is sent;
                            // followResult updates that state on success.
                            if (mBean.isFollow()) {//取关
                                mPresenter.unFollowShop(username, shopId, sign);
                            } else {//关注
                                mPresenter.followShop(username, shopId, sign);
                            }
                        } else {
                            RouterManager.routerLogin(ShopDetailActivity.this, 0);
                            showToast("尚未登录或登录已失效！");
                        }
                    }

                    @Override
                    public void error(String error) {

                    }
                });
            }
            break;
            case R.id.share_btn://分享
            {
                // Sharing does nothing until a detail has loaded.
                if (mBean == null) {
                    break;
                }
                ActionLogUtils.getInstance().onEvent("shareShop", shopId);
                // The share image is the shop's first picture, or an empty string when there are
                // no pictures.
                String shareImage = mBean.getPicList() != null && mBean.getPicList().size() > 0 ? mBean.getPicList().get(0) : "";
                MShareBoard share = new MShareBoard(this, mBean.getId() + "", mBean.getName(), shareImage, mBean.getDesc(), 37, false);
                share.showPopupWindow();
            }
            break;
            case R.id.contact_btn://联系方式
            {
                // The confirm dialog appears only after CALL_PHONE is granted (request code 11); a
                // denial shows the permission tips dialog instead.
                MPermissionUtils.requestPermissionsResult(this, 11, new String[]{"android.permission.CALL_PHONE"}, new MPermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        new CommonDialog.Builder(ShopDetailActivity.this)
                                .setTitle("提示", R.color.global_black_lv1)
                                .setMessage("是否要拨打商铺电话？", R.color.global_black_lv2)
                                .setPositiveButton("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // ACTION_DIAL opens the dialer with the shop's number
                                        // filled in; the user still places the call.
                                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mBean.getPhone()));
                                        startActivity(intent);
                                    }
                                }, R.color.global_base)
                                .setNegativeButton("取消", null, R.color.global_gray_lv2)
                                .show();
                    }

                    @Override
                    public void onPermissionDenied() {
                        MPermissionUtils.showTipsDialog(ShopDetailActivity.this);
                    }
                });
            }
            break;
            case R.id.address_btn://地址
            {
                new CommonDialog.Builder(this)
                        .setTitle("提示", R.color.global_black_lv1)
                        .setMessage("是否要跳转至高德地图，进行导航？", R.color.global_black_lv2)
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // goNaviByGaoDeMap pins the intent to one package, so
                                // startActivity throws ActivityNotFoundException when that app
                                // isn't installed, and the user gets a toast instead.
                                try {
                                    goNaviByGaoDeMap(mBean.getLatitude(), mBean.getLongitude());
                                } catch (ActivityNotFoundException e) {
                                    showToast("请安装高德地图！");
                                }
                            }
                        }, R.color.global_base)
                        .setNegativeButton("取消", null, R.color.global_gray_lv2)
                        .show();

            }
            break;
            case R.id.rush_purchase_btn://抢购
                // Opens the rush purchase list for this shop.
                Router.build("shop_rush_purchase_list").with("shopId", shopId).go(this);
                break;
            case R.id.showcase_more://展示橱窗更多
                // Opens the full showcase list for this shop.
                Router.build("shop_showcase_list").with("shopId", shopId).go(this);
                break;
        }
    }

    /**
     * 调用高德地图进行导航
     */
    private void goNaviByGaoDeMap(Double latitude, Double longitude) throws ActivityNotFoundException {
        // The URI asks the map app to plan a route to the given destination, naming this app as
        // the source. For latitude 30.5 and longitude 114.3, the query ends with
        // "&dlat=30.5&dlon=114.3&dev=0&t=0".
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setData(Uri.parse("amapuri://route/plan/?sourceApplication=" + getString(R.string.app_name) + "&dlat=" + latitude + "&dlon=" + longitude + "&dev=0&t=0"));
        // Restricting the intent to this package means no other app can take it, which is what
        // makes startActivity throw when that app is missing.
        intent.setPackage("com.autonavi.minimap");
        startActivity(intent);
    }

    @Override
    public void setDetail(ShopDetailBean bean) {
        // Ends the pull-to-refresh animation whether this reply came from the first load or from a
        // pull.
        refresh.finishRefresh();
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        // The bean is stored before the follow button is enabled and before the coupon rows exist,
        // because both read mBean.
        mBean = bean;
        followBtn.setEnabled(true);
        title.setText(bean.getName());
        // The cover row is shown only when the bean has at least one picture.
        if (bean.getPicList() != null && bean.getPicList().size() > 0) {
            coverRecycler.setVisibility(View.VISIBLE);
            coverList.clear();
            coverList.addAll(bean.getPicList());
            coverAdapter.notifyDataSetChanged();
        } else {
            coverRecycler.setVisibility(View.GONE);
        }
        followNum.setText(bean.getViewCount() + "");
        addressBtn.setText(bean.getAddress());
        description.setText(bean.getDesc());
        // The coupon, news and showcase sections each appear only when their list has at least one
        // entry. Each is hidden when the list is null or empty.
        if (bean.getShopCouponDtoList() != null && bean.getShopCouponDtoList().size() >= 1) {//优惠券
            couponTitle.setVisibility(View.VISIBLE);
            couponRecycler.setVisibility(View.VISIBLE);
            couponList.clear();
            couponList.addAll(bean.getShopCouponDtoList());
            couponAdapter.notifyDataSetChanged();
        } else {
            couponTitle.setVisibility(View.GONE);
            couponRecycler.setVisibility(View.GONE);
        }
        if (bean.getShopNewsDtoList() != null && bean.getShopNewsDtoList().size() >= 1) {//新闻
            newsTitle.setVisibility(View.VISIBLE);
            newsLayout.setVisibility(View.VISIBLE);
            newsList.clear();
            newsList.addAll(bean.getShopNewsDtoList());
            newsAdapter.notifyDataSetChanged();
        } else {
            newsTitle.setVisibility(View.GONE);
            newsLayout.setVisibility(View.GONE);
        }
        if (bean.getItemList() != null && bean.getItemList().size() >= 1) {//展示橱窗
            showcaseLayout.setVisibility(View.VISIBLE);
            showcaseList.clear();
            showcaseList.addAll(bean.getItemList());
            showcaseAdapter.notifyDataSetChanged();
        } else {
            showcaseLayout.setVisibility(View.GONE);
        }
        // The follow icon reflects the follow state reported by the server on this load.
        if (bean.isFollow()) {//已关注
            followBtn.setImageResource(R.drawable.shop_shop_follow_on_icon);
        } else {//未关注
            followBtn.setImageResource(R.drawable.shop_shop_follow_off_icon);
        }
        // The rush purchase entry appears only when isGift() is true.
        if (bean.isGift()) {//抢购入口
            rushPurchaseBtn.setVisibility(View.VISIBLE);
        } else {
            rushPurchaseBtn.setVisibility(View.GONE);
        }
    }

    @Override
    public void setError(String error) {
        // Stops the refresh and switches the mask to its error state, showing the presenter's
        // message and the retry text.
        refresh.finishRefresh();
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setErrorText(error);
        loadMask.setReloadButtonText("点击重试~");
    }

    @Override
    public void getCouponResult(String message) {
        // The presenter's message is shown as given, whether the claim succeeded or failed.
        dismissLoading();
        showToast(message);
    }

    @Override
    public void followResult(String message, boolean isFollow) {
        // The button is re-enabled after every reply, including failures.
        dismissLoading();
        showToast(message);
        followBtn.setEnabled(true);
        // Success is detected only by the message containing "成功". Any other message leaves mBean
        // and the icon unchanged.
        if (message.contains("成功")) {
            // RESULT_OK tells the calling activity that the follow state changed on this screen.
            setResult(RESULT_OK, new Intent());
            // The new state is kept in mBean, so the next follow tap sends the opposite request.
            mBean.setFollow(isFollow);
            if (isFollow) {//已关注
                followBtn.setImageResource(R.drawable.shop_shop_follow_on_icon);
            } else {//未关注
                followBtn.setImageResource(R.drawable.shop_shop_follow_off_icon);
            }
        }
    }
}
