/*
 * Shows the shop home screen as one vertical list. That list has a header, a middle section of
 * text adverts and a footer. The header holds the carousel, the category grid, the shortcut
 * buttons, the message flipper and the rush-purchase row; the footer holds four single-image
 * advert slots and the settled-shop row. create() builds every adapter and then asks the presenter
 * for adverts, rush purchases and settled shops. The adverts callback chains into a request for
 * shop types, and that callback chains into a request for messages, so the loading mask only turns
 * to Success once the type list has arrived. Pull-to-refresh and the reload button repeat the same
 * three requests.
 */
package com.ixnevex.cloud.webtv.yunshang.shop;

import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.NewBaseFragment;
import com.ixnevex.cloud.webtv.yunshang.entity.ShopAdvBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ShopAdvSpaceBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ShopListBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ShopMessageBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ShopRushListBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ShopTypeBean;
import com.ixnevex.cloud.webtv.yunshang.utils.RouterManager;
import com.ixnevex.cloud.webtv.yunshang.utils.SpanUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.action.ActionLogUtils;
import com.ixnevex.cloud.webtv.yunshang.view.ResizableImageView;
import com.ixnevex.cloud.webtv.yunshang.view.SaleProgressView;
import com.stx.xhb.androidx.XBanner;
import com.stx.xhb.androidx.transformers.Transformer;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Receives every presenter callback as a ShopHomeView; each setter below refills one part of the
 * shared list and, where needed, triggers the next request in the chain.
 */
public class ShopHomeFragment extends NewBaseFragment implements ShopHomeContract.ShopHomeView {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.refresh)
    MSwipeRefreshLayout refresh;
    @BindView(R.id.text_adv_recycler)
    RecyclerView textAdvRecycler;
    /**
     * These header and footer views are found by hand in create(), because they live in inflated
     * header and footer layouts rather than in the fragment's own layout, so BindView cannot reach
     * them.
     */
    TextView textAdvTitle;
    XBanner xBanner;
    PageGridView pageGridView;
    LinearLayout pointLayout;
    /**
     * One dot per carousel page; rebuilt in setAdvList and restyled by setIndicator, so it stays
     * null until the first advert response arrives.
     */
    private ImageView[] points;
    ResizableImageView newsBtn;
    ResizableImageView rushPurchaseBtn;
    ViewFlipper messageFlipper;
    RecyclerView purchaseRecycler;
    RecyclerView shopSettledRecycler;

    ImageView advOne;
    ImageView advTwo;
    ImageView advThree;
    ImageView advFour;
    ResizableImageView couponBtn;
    RelativeLayout columnLayout;
    TextView textPurchaseTitle;
    TextView textSettledTitle;
    private RequestOptions options;

    /**
     * Replaced wholesale by setShopTypeList; the grid click handler indexes into it with the same
     * positions the grid was built from.
     */
    private List<ShopTypeBean> typeList = new ArrayList<>();
    /**
     * Each advert list is filled from one advert space code in setAdvList and read by the click
     * handlers and the visibility logger, so those handlers always see the latest response.
     */
    private List<ShopAdvBean> textAdvList = new ArrayList<>();
    private List<ShopAdvBean> bannerList = new ArrayList<>();
    private List<ShopAdvBean> carouselList = new ArrayList<>();
    private List<ShopAdvBean> spaceOneList = new ArrayList<>();
    private List<ShopAdvBean> spaceTwoList = new ArrayList<>();
    private List<ShopAdvBean> spaceThreeList = new ArrayList<>();
    private CommonAdapter<ShopAdvBean> textCommonAdapter;
    private boolean isNotFirst = false;
    private ShopHomePresenter mPresenter;
    private List<ShopRushListBean> purchaseList = new ArrayList<>();
    private List<ShopListBean> shopList = new ArrayList<>();
    private CommonAdapter<ShopRushListBean> purchaseAdapter;
    private CommonAdapter<ShopListBean> settledAdapter;
    /**
     * Comes from the arguments in createView, which overwrites any value set earlier through the
     * setter.
     */
    private String titleName;

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    private boolean isFromActivity;

    public void setFromActivity(boolean fromActivity) {
        isFromActivity = fromActivity;
    }

    /**
     * The origin flag is stored in a plain field through its setter; the title goes in the
     * fragment arguments, so a fragment the system rebuilds shows it again.
     */
    public static ShopHomeFragment newInstance(boolean isFromActivity, String titleName) {
        ShopHomeFragment fragment = new ShopHomeFragment();
        fragment.setFromActivity(isFromActivity);
        Bundle args = new Bundle();
        args.putString("titleName", titleName);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments survive recreation, so reading the title here restores it whenever the view is
        // rebuilt.
        if (getArguments() != null) {
            titleName = getArguments().getString("titleName");
        }
        return inflater.inflate(R.layout.shop_fragment_home2, null);
    }

    @Override
    protected void create() {
        // The mask stays in Loading until setShopTypeList reports Success or setError reports
        // Error.
        loadMask.setStatus(LoadingLayout.Loading);
        // Shared by the four footer advert images in setAdvList; the placeholder shows while
        // loading and the same drawable shows on failure.
        options = new RequestOptions().error(R.drawable.cover_normal_default)
                .placeholder(R.drawable.cover_normal_default);
        // The presenter must exist before the refresh and reload listeners or the requests at the
        // end of this method can call it.
        mPresenter = new ShopHomePresenter(this);
        title.setText(titleName);
        refresh.setColorSchemeResources(R.color.global_base_40per, R.color.global_base);
        textAdvRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        // Rows in the middle section are the text adverts; each row shows the shop name and the
        // advert content.
        textCommonAdapter = new CommonAdapter<ShopAdvBean>(getContext(), R.layout.shop_item_home_text_adv, textAdvList) {
            @Override
            protected void convert(ViewHolder holder, ShopAdvBean shopAdvBean, int position) {
                holder.setText(R.id.name, shopAdvBean.getShopName());
                holder.setText(R.id.message, shopAdvBean.getContent());
            }
        };
        // The header and footer are inflated without a parent and handed to the wrapper, which
        // places them before and after the text advert rows in the same RecyclerView.
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.shop_home_header_layout, null);
        View footerView = LayoutInflater.from(getContext()).inflate(R.layout.shop_home_footer_layout, null);
        //头部
        xBanner = headerView.findViewById(R.id.xBanner);
        textAdvTitle = headerView.findViewById(R.id.text_adv_title);
        pointLayout = headerView.findViewById(R.id.point_layout);
        newsBtn = headerView.findViewById(R.id.news_btn);
        couponBtn = headerView.findViewById(R.id.coupon_btn);
        rushPurchaseBtn = headerView.findViewById(R.id.rush_purchase_btn);
        messageFlipper = headerView.findViewById(R.id.view_flipper);
        purchaseRecycler = headerView.findViewById(R.id.purchase_recycler);
        textPurchaseTitle = headerView.findViewById(R.id.text_purchase_title);
        pageGridView = headerView.findViewById(R.id.pager_layout);
        columnLayout = headerView.findViewById(R.id.column_layout);
        //尾部
        advOne = footerView.findViewById(R.id.adv_one);
        advTwo = footerView.findViewById(R.id.adv_two);
        advThree = footerView.findViewById(R.id.adv_three);
        advFour = footerView.findViewById(R.id.adv_four);
        shopSettledRecycler = footerView.findViewById(R.id.shop_settled_recycler);
        textSettledTitle = footerView.findViewById(R.id.text_settled_title);
        // Wrapping shifts every adapter position by one for the header, which is why later
        // refreshes notify the wrapper rather than textCommonAdapter.
        headerAndFooterWrapper = new HeaderAndFooterWrapper<>(textCommonAdapter);
        headerAndFooterWrapper.addHeaderView(headerView);
        headerAndFooterWrapper.addFootView(footerView);

        textAdvRecycler.setAdapter(headerAndFooterWrapper);

        //限时抢购
        purchaseRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        purchaseAdapter = new CommonAdapter<ShopRushListBean>(getContext(), R.layout.shop_item_home_purchase, purchaseList) {
            @Override
            protected void convert(ViewHolder holder, ShopRushListBean bean, int position) {
                ImageView cover = holder.getView(R.id.cover);
                Glide.with(ShopHomeFragment.this)
                        .load(bean.getCoverPicUrl())
                        .apply(new RequestOptions()
                                .error(R.drawable.cover_normal_default)
                                .placeholder(R.drawable.cover_normal_default))
                        .into(cover);
                holder.setText(R.id.title, bean.getName());
                TextView price = holder.getView(R.id.price);
                SpanUtils spanUtils = new SpanUtils(ShopHomeFragment.this.getContext());
                // A zero price is shown as the word for free in one style; otherwise the currency
                // sign and the number get separate styles, e.g. a price of 15 becomes the sign in
                // style three followed by 15 in style two.
                if (bean.getPrice() == 0) {
                    spanUtils.append("免费").setSpans(new TextAppearanceSpan(ShopHomeFragment.this.getContext(), R.style.shop_gift_price_one));
                } else {
                    spanUtils.append("¥").setSpans(new TextAppearanceSpan(ShopHomeFragment.this.getContext(), R.style.shop_gift_price_three))
                            .append(bean.getPrice() + "")
                            .setSpans(new TextAppearanceSpan(ShopHomeFragment.this.getContext(), R.style.shop_gift_price_two));
                }
                price.setText(spanUtils.create());
                SaleProgressView spv = holder.getView(R.id.spv);
                spv.setVisibility(View.VISIBLE);
                // With a total of 100, the receive percent is passed as the current count, so a
                // percent of 40 fills the bar to 40 of 100; the receive status goes along as the
                // third argument.
                spv.setTotalAndCurrentCount(100, bean.getReceivePercent(), bean.getReceiveStatus());
                TextView rushPurchaseBtn = holder.getView(R.id.rush_purchase_btn);
                // Four states come out of the received and paid flags and the status: received and
                // paid disables the button as already bought; received but unpaid keeps it enabled
                // as awaiting payment; not received shows sold out for status 4, ended for status
                // 5, or the buy-now label otherwise. The progress bar is hidden when status is 5.
                if (bean.isReceived()) {
                    if (bean.isPay()) {//已抢购
                        rushPurchaseBtn.setEnabled(false);
                        rushPurchaseBtn.setText("已抢购");
                    } else {//待支付
                        rushPurchaseBtn.setEnabled(true);
                        rushPurchaseBtn.setText("待支付");
                    }
                    if (bean.getReceiveStatus() == 5) {//已经结束
                        spv.setVisibility(View.GONE);
                    }
                } else {
                    if (bean.getReceiveStatus() == 4) {//已售罄
                        rushPurchaseBtn.setEnabled(false);
                        rushPurchaseBtn.setText("已售罄");
                    } else if (bean.getReceiveStatus() == 5) {//已结束
                        rushPurchaseBtn.setEnabled(false);
                        rushPurchaseBtn.setText("已结束");
                        spv.setVisibility(View.GONE);
                    } else {//立即抢
                        rushPurchaseBtn.setEnabled(true);
                        rushPurchaseBtn.setText("立即抢");
                    }
                }
                // Set on every bind, so a recycled view always carries the listener for its
                // current bean rather than a previous one.
                rushPurchaseBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only the received-but-unpaid case opens the order page keyed by the user
                        // gift id; every other case opens the rush purchase detail keyed by the
                        // item id. Disabled buttons fire no click, so sold-out and ended items
                        // reach neither page through this button.
                        if (bean.isReceived() && !bean.isPay()) {
                            Router.build("shop_gift_order")
                                    .with("id", bean.getUserGiftId())
                                    .go(ShopHomeFragment.this);
                        } else {
                            Router.build("shop_rush_purchase_detail")
                                    .with("id", bean.getId())
                                    .go(ShopHomeFragment.this);
                        }
                    }
                });
            }
        };
        purchaseRecycler.setAdapter(purchaseAdapter);

        //店铺入驻横滑
        shopSettledRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        settledAdapter = new CommonAdapter<ShopListBean>(getContext(), R.layout.shop_item_home_settled, shopList) {
            @Override
            protected void convert(ViewHolder holder, ShopListBean bean, int position) {
                holder.setText(R.id.title, bean.getName());
                holder.setText(R.id.category, bean.getTypeName());
                // Colours cycle by position: position 0 gives remainder 1 and red, position 1
                // gives 2 and yellow, position 2 gives 0 and blue, then the cycle repeats.
                switch ((position + 1) % 3) {
                    case 0:
                        holder.setBackgroundRes(R.id.category, R.color.shop_common_blue_20);
                        holder.setTextColorRes(R.id.category, R.color.shop_common_blue);
                        holder.setBackgroundRes(R.id.item_bg, R.drawable.shop_home_settled_blue_bg);
                        break;
                    case 1:
                        holder.setBackgroundRes(R.id.category, R.color.shop_common_red_20);
                        holder.setTextColorRes(R.id.category, R.color.shop_common_red);
                        holder.setBackgroundRes(R.id.item_bg, R.drawable.shop_home_settled_red_bg);
                        break;
                    case 2:
                        holder.setBackgroundRes(R.id.category, R.color.shop_common_yellow_20);
                        holder.setTextColorRes(R.id.category, R.color.shop_common_yellow);
                        holder.setBackgroundRes(R.id.item_bg, R.drawable.shop_home_settled_yellow_bg);
                        break;
                }
            }
        };
        shopSettledRecycler.setAdapter(settledAdapter);
        // These three requests start in parallel; the advert response alone later triggers the
        // type and message requests.
        mPresenter.getAdvList();
        mPresenter.getPurchase();
        mPresenter.getSettledShop();
    }


    @Override
    protected void setListener() {
        // Each footer image opens only the first advert of its space; when that space had no
        // adverts the default image is showing and a tap does nothing.
        advOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bannerList != null && bannerList.size() > 0) {
                    advSkip(bannerList.get(0));
                }
            }
        });
        advTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (spaceOneList != null && spaceOneList.size() > 0) {
                    advSkip(spaceOneList.get(0));
                }
            }
        });
        advThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (spaceTwoList != null && spaceTwoList.size() > 0) {
                    advSkip(spaceTwoList.get(0));
                }
            }
        });
        advFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (spaceThreeList != null && spaceThreeList.size() > 0) {
                    advSkip(spaceThreeList.get(0));
                }
            }
        });
        newsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RouterManager.router("shop_news_list", ShopHomeFragment.this);
            }
        });
        couponBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Router.build("shop_coupon_list").with("title", "福利中心").go(ShopHomeFragment.this);
            }
        });

        rushPurchaseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RouterManager.router("shop_rush_purchase_list", ShopHomeFragment.this);
            }
        });
        // Refresh repeats the same three requests as create(); the spinner is stopped in
        // setShopTypeList or setError.
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.getAdvList();
                mPresenter.getPurchase();
                mPresenter.getSettledShop();
            }
        });
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // The reload button shows a loading label until setShopTypeList or setError puts
                // back the retry text.
                loadMask.setReloadButtonText("加载中...");
                mPresenter.getAdvList();
                mPresenter.getPurchase();
                mPresenter.getSettledShop();
            }
        });
        // Tapping anywhere on a rush item except its button always opens the detail page, whatever
        // the purchase state.
        purchaseAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Router.build("shop_rush_purchase_detail")
                        .with("id", purchaseList.get(position).getId())
                        .go(ShopHomeFragment.this);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        settledAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Router.build("shop_detail")
                        .with("shopId", shopList.get(position).getId())
                        .go(ShopHomeFragment.this);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        // Along with the chosen type's id and name, the whole type list is packed into a bundle so
        // the list page receives all categories.
        pageGridView.setOnItemClickListener(new PageGridView.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                // The cast only succeeds when the list object handed to setShopTypeList is itself
                // Serializable.
                bundle.putSerializable("bean", (Serializable) typeList);
                Router.build("shop_list")
                        .with("typeId", typeList.get(position).getId())
                        .with("title", typeList.get(position).getName())
                        .with("list", bundle).go(ShopHomeFragment.this);
            }
        });
        textCommonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // position includes the header view
                advSkip(textAdvList.get(position - 1));
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // Carousel positions match carouselList indexes, including the single placeholder item
        // added when the carousel space is empty.
        xBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                advSkip(carouselList.get(position));
            }
        });
        // View.setOnScrollChangeListener exists only from API 23, so on older devices no browse
        // events are logged from scrolling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            textAdvRecycler.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // Each visibility flag records whether its view was visible at the last
                    // scroll, so a browse event is logged only when a view goes from hidden to
                    // visible, and again only after it has scrolled away and come back.
                    if (isVisibleToUser(advOne)) {
                        if (!showBanner) {
                            showBanner = true;
                            if (bannerList != null && bannerList.size() > 0) {
                                ActionLogUtils.getInstance().onEvent("browseAdvertise", bannerList.get(0).getAdvertiseSpaceId(), bannerList.get(0).getId());
                            }
                        }
                    } else {
                        showBanner = false;
                    }
                    if (isVisibleToUser(advTwo)) {
                        if (!showOne) {
                            showOne = true;
                            if (spaceOneList != null && spaceOneList.size() > 0) {
                                ActionLogUtils.getInstance().onEvent("browseAdvertise", spaceOneList.get(0).getAdvertiseSpaceId(), spaceOneList.get(0).getId());
                            }
                        }
                    } else {
                        showOne = false;
                    }
                    if (isVisibleToUser(advThree)) {
                        if (!showTwo) {
                            showTwo = true;
                            if (spaceTwoList != null && spaceTwoList.size() > 0) {
                                ActionLogUtils.getInstance().onEvent("browseAdvertise", spaceTwoList.get(0).getAdvertiseSpaceId(), spaceTwoList.get(0).getId());
                            }
                        }
                    } else {
                        showTwo = false;
                    }
                    if (isVisibleToUser(advFour)) {
                        if (!showThree) {
                            showThree = true;
                            if (spaceThreeList != null && spaceThreeList.size() > 0) {
                                ActionLogUtils.getInstance().onEvent("browseAdvertise", spaceThreeList.get(0).getAdvertiseSpaceId(), spaceThreeList.get(0).getId());
                            }
                        }
                    } else {
                        showThree = false;
                    }
                    // Seeing any part of the list logs a browse event for every text advert at
                    // once, not for each row as it appears.
                    if (isVisibleToUser(textAdvRecycler)) {
                        if (!showTxtAdv) {
                            showTxtAdv = true;
                            for (int j = 0; j < textAdvList.size(); j++) {
                                ActionLogUtils.getInstance().onEvent("browseAdvertise", textAdvList.get(j).getAdvertiseSpaceId(), textAdvList.get(j).getId());
                            }
                        }
                    } else {
                        showTxtAdv = false;
                    }
                }
            });
        }
    }

    /**
     * Visibility flags for the browse logger; all start false, so the first scroll that reveals a
     * view logs it.
     */
    private boolean showBanner;
    private boolean showOne;
    private boolean showTwo;
    private boolean showThree;
    private boolean showTxtAdv;

    /**
     * The hit rect fetched first is overwritten by getLocalVisibleRect, whose return value decides
     * the result: true when any part of the view is visible inside its parents.
     */
    private boolean isVisibleToUser(View view) {
        Rect rect = new Rect();
        view.getHitRect(rect);
        return view.getLocalVisibleRect(rect);
    }

    /**
     * Marks exactly one dot as on, the one whose index equals the selected page, and turns all
     * others off; it assumes points holds at least position plus one dots.
     */
    private void setIndicator(int position) {
        for (int i = 0; i < points.length; i++) {
            if (i == position) {
                // 设置选中page的方块图片
                points[i].setImageResource(R.drawable.shop_home_banner_point_on);
            } else {
                // 设置未选中page的方块图片
                points[i].setImageResource(R.drawable.shop_home_banner_point_off);
            }
        }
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


    /**
     * The center entry goes through the intercepting router with the activity as context, while
     * search and settling use the plain router with this fragment.
     */
    @OnClick({R.id.shop_center_btn, R.id.shop_settled_btn, R.id.search_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_btn:
                RouterManager.router("shop_search", this);
                break;
            case R.id.shop_center_btn:
                RouterManager.intercepterRouter("shop_center", null, -1, getActivity());
                break;
            case R.id.shop_settled_btn:
                Router.build("shop_settled")
                        .with("url", "http://share.shop.example/shopDetail/shopPage.html")
                        .go(this);
                break;
        }
    }

    /**
     * Every call first logs a click with the advert space id and the advert id, then chooses a
     * target from the coupon id.
     */
    private void advSkip(ShopAdvBean bean) {
        ActionLogUtils.getInstance().onEvent("clickAdvertise", bean.getAdvertiseSpaceId(), bean.getId());
        // A zero coupon id means a shop advert: it opens the shop detail only when the shop id is
        // non-zero and then logs a second event with that shop id. A non-zero coupon id opens the
        // coupon advert page, but only when the advert id is non-zero.
        if (bean.getShopCouponId() == 0) {//没有关联优惠券id,进入商店
            if (bean.getShopId() != 0) {
                Router.build("shop_detail")
                        .with("shopId", bean.getShopId())
                        .go(this);
                ActionLogUtils.getInstance().onEvent("advertise", bean.getShopId());
            }
        } else {//作为优惠券活动页处理
            if (bean.getId() != 0) {
                Router.build("shop_coupon_adv")
                        .with("title", bean.getTitle())
                        .with("advId", bean.getId())
                        .go(this);
            }
        }
    }

    /**
     * Rebuilds every advert area from one response, and is the only place that asks for the shop
     * types, so the type grid and the messages only load after adverts succeed.
     */
    @Override
    public void setAdvList(List<ShopAdvSpaceBean> list) {
        // All six lists are cleared first so a refresh replaces old adverts instead of appending
        // to them.
        carouselList.clear();
        textAdvList.clear();
        bannerList.clear();
        spaceOneList.clear();
        spaceTwoList.clear();
        spaceThreeList.clear();
        // Default image URLs per space, used by the footer images when a space has no adverts; the
        // text advert space has no default.
        String carouselDefault = "";
        String bannerDefault = "";
        String spaceOneDefault = "";
        String spaceTwoDefault = "";
        String spaceThreeDefault = "";
        // Spaces are matched by code; unknown codes are ignored. If a code appears twice, its
        // adverts are appended and the later default URL wins.
        for (int i = 0; i < list.size(); i++) {
            switch (list.get(i).getCode()) {
                case "carousel":
                    carouselList.addAll(list.get(i).getAdvertisePutDtoList());
                    carouselDefault = list.get(i).getDefaultImageUrl();
                    break;
                case "banner":
                    bannerList.addAll(list.get(i).getAdvertisePutDtoList());
                    bannerDefault = list.get(i).getDefaultImageUrl();
                    break;
                case "largePic1":
                    spaceOneList.addAll(list.get(i).getAdvertisePutDtoList());
                    spaceOneDefault = list.get(i).getDefaultImageUrl();
                    break;
                case "largePic2":
                    spaceTwoList.addAll(list.get(i).getAdvertisePutDtoList());
                    spaceTwoDefault = list.get(i).getDefaultImageUrl();
                    break;
                case "largePic3":
                    spaceThreeList.addAll(list.get(i).getAdvertisePutDtoList());
                    spaceThreeDefault = list.get(i).getDefaultImageUrl();
                    break;
                case "news":
                    textAdvList.addAll(list.get(i).getAdvertisePutDtoList());
                    break;
            }
        }
        // An empty carousel gets one placeholder bean built from the carousel's default image, so
        // the banner never receives an empty list.
        if (carouselList.size() < 1) {
            carouselList.add(new ShopAdvBean("", carouselDefault));
        }
        // The text advert title is shown only when at least one text advert exists.
        if (textAdvList != null && textAdvList.size() > 0) {
            textAdvTitle.setVisibility(View.VISIBLE);
        } else {
            textAdvTitle.setVisibility(View.GONE);
        }
        // Notifying the wrapper redraws the header, rows and footer together.
        headerAndFooterWrapper.notifyDataSetChanged();
        xBanner.setPageTransformer(Transformer.Default);
        xBanner.setBannerData(R.layout.shop_item_home_banner, carouselList);
        xBanner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                RoundedImageView imageView = view.findViewById(R.id.cover);
                TextView title = view.findViewById(R.id.title);
                ShopAdvBean bean = (ShopAdvBean) model;
                title.setText(bean.getTitle());
                Glide.with(ShopHomeFragment.this).load(bean.getImageUrl()).apply(new RequestOptions()
                        .placeholder(R.drawable.cover_normal_default)
                        .error(R.drawable.cover_normal_default)).into(imageView);
            }
        });
        // Old dots are removed so a refresh does not stack a second set.
        pointLayout.removeAllViews();
        try {
            points = new ImageView[carouselList.size()];
            // With fewer than two pages, which includes the placeholder case, the dots are hidden
            // and no page listener is attached, so carousel page views are not logged.
            if (points.length < 2) {
                pointLayout.setVisibility(View.GONE);
            } else {
                pointLayout.setVisibility(View.VISIBLE);
                for (int i = 0; i < carouselList.size(); i++) {
                    points[i] = new ImageView(getActivity());
                    if (i == 0) {
                        points[i].setImageResource(R.drawable.shop_home_banner_point_on);
                    } else {
                        points[i].setImageResource(R.drawable.shop_home_banner_point_off);
                    }
                    points[i].setPadding(0, 0, 0, 0);
                    pointLayout.addView(points[i]);
                }

                // Each page selection logs a browse event for that carousel advert and moves the
                // dot indicator to the same index.
                xBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        ActionLogUtils.getInstance().onEvent("browseAdvertise", carouselList.get(position).getAdvertiseSpaceId(), carouselList.get(position).getId());
                        setIndicator(position);
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Each footer slot loads the first advert image of its space, falling back to that space's
        // default URL when the space is empty.
        if (bannerList != null && bannerList.size() > 0) {
            Glide.with(this).load(bannerList.get(0).getImageUrl()).apply(options).into(advOne);
        } else {
            Glide.with(this).load(bannerDefault).apply(options).into(advOne);
        }
        if (spaceOneList != null && spaceOneList.size() > 0) {
            Glide.with(this).load(spaceOneList.get(0).getImageUrl()).apply(options).into(advTwo);
        } else {
            Glide.with(this).load(spaceOneDefault).apply(options).into(advTwo);
        }
        if (spaceTwoList != null && spaceTwoList.size() > 0) {
            Glide.with(this).load(spaceTwoList.get(0).getImageUrl()).apply(options).into(advThree);
        } else {
            Glide.with(this).load(spaceTwoDefault).apply(options).into(advThree);
        }
        if (spaceThreeList != null && spaceThreeList.size() > 0) {
            Glide.with(this).load(spaceThreeList.get(0).getImageUrl()).apply(options).into(advFour);
        } else {
            Glide.with(this).load(spaceThreeDefault).apply(options).into(advFour);
        }
        // Starts the next step of the chain; its callback marks the page as loaded.
        mPresenter.getShopTypeList();
    }

    private HeaderAndFooterWrapper<ShopAdvBean> headerAndFooterWrapper;


    /**
     * Reaching this callback is what ends the refresh spinner and shows the content, because it is
     * the second link in the chain started by the advert response.
     */
    @Override
    public void setShopTypeList(List<ShopTypeBean> list) {
        // The retry text is restored here as well, undoing the loading label set by the reload
        // handler.
        refresh.setRefreshing(false);
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        // The field now refers to the list passed in, which the grid click handler later indexes
        // and serialises.
        typeList = list;
        // One icon model per type, built from its name and image URL in list order, so grid
        // position i maps to typeList.get(i).
        List columns = new ArrayList<>();
        if (typeList != null && typeList.size() > 0) {
            columnLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < list.size(); i++) {
                columns.add(new MyIconModel(list.get(i).getName(), getContext(), list.get(i).getImageUrl()));
            }
            pageGridView.setData(columns);
        } else {
            columnLayout.setVisibility(View.GONE);
        }
        // Messages are requested last, after the types are shown.
        mPresenter.getMessage();
    }

    /**
     * Builds one flipper page per message, wiring a title tap to the shop detail and a
     * type-specific action button, then refreshes the list layout.
     */
    @Override
    public void setMessage(List<ShopMessageBean> beanList) {
        if (beanList != null && beanList.size() > 0) {
            messageFlipper.setVisibility(View.VISIBLE);
            // Pages from a previous response are removed first so a refresh does not duplicate
            // them.
            messageFlipper.removeAllViews();
            for (int i = 0; i < beanList.size(); i++) {
                FragmentActivity activity = Objects.requireNonNull(getActivity());
                View view = activity.getLayoutInflater().inflate(R.layout.shop_item_home_message_flipper, null);
                RoundedImageView imageView = view.findViewById(R.id.cover);
                TextView title = view.findViewById(R.id.title);
                TextView tips = view.findViewById(R.id.tips);
                TextView enterBtn = view.findViewById(R.id.enter_btn);
                Glide.with(this)
                        .load(beanList.get(i).getShopPic())
                        .apply(new RequestOptions()
                                .error(R.drawable.cover_normal_default)
                                .placeholder(R.drawable.cover_normal_default))
                        .into(imageView);
                title.setText(beanList.get(i).getShopName());
                // A final copy of the index lets each listener read its own message when tapped.
                int finalI = i;
                title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Router.build("shop_detail")
                                .with("shopId", beanList.get(finalI).getShopId())
                                .go(ShopHomeFragment.this);
                    }
                });
                // The message type picks the tip text, the button label and the destination: 1
                // opens the settling page, 2 and 3 open the coupon page with the coupon id, 4
                // opens the rush purchase detail with the gift id, 5 opens the showcase detail
                // with the item id, and 6 opens the shop detail. Any other type leaves the tip and
                // button as inflated, with no button listener.
                switch (beanList.get(i).getMsgType()) {
                    case 1:
                        tips.setText("入驻成功");
                        enterBtn.setText("立即入驻");
                        enterBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Router.build("shop_settled")
                                        .with("url", "http://share.shop.example/shopDetail/shopPage.html")
                                        .go(ShopHomeFragment.this);
                            }
                        });
                        break;
                    case 2:
                        tips.setText("上新折扣券");
                        enterBtn.setText("立即抢");
                        enterBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Router.build("shop_coupon_adv")
                                        .with("title", "折扣券")
                                        .with("advId", beanList.get(finalI).getCouponId())
                                        .with("isAdv", false)
                                        .go(ShopHomeFragment.this);
                            }
                        });
                        break;
                    case 3:
                        tips.setText("上新满减券");
                        enterBtn.setText("立即抢");
                        enterBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Router.build("shop_coupon_adv")
                                        .with("title", "折扣券")
                                        .with("advId", beanList.get(finalI).getCouponId())
                                        .with("isAdv", false)
                                        .go(ShopHomeFragment.this);
                            }
                        });
                        break;
                    case 4:
                        tips.setText("上新“限时抢”");
                        enterBtn.setText("立即抢");
                        enterBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Router.build("shop_rush_purchase_detail")
                                        .with("id", beanList.get(finalI).getGiftId())
                                        .go(ShopHomeFragment.this);
                            }
                        });
                        break;
                    case 5:
                        tips.setText("橱窗上新");
                        enterBtn.setText("去看看");
                        enterBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Router.build("shop_showcase_detail")
                                        .with("itemId", beanList.get(finalI).getItemId())
                                        .go(ShopHomeFragment.this);
                            }
                        });
                        break;
                    case 6:
                        tips.setText("上新“新鲜事”");
                        enterBtn.setText("去看看");
                        enterBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Router.build("shop_detail")
                                        .with("shopId", beanList.get(finalI).getShopId())
                                        .go(ShopHomeFragment.this);
                            }
                        });
                        break;
                }
                messageFlipper.addView(view);
            }
            // Pages change every 3000 ms once flipping starts.
            messageFlipper.setFlipInterval(3000);
            // A single message stays still; flipping starts only for two or more.
            if (beanList.size() != 1) {
                messageFlipper.startFlipping();
            }
        } else {
            messageFlipper.setVisibility(View.GONE);
        }
        // The header changes height when the flipper is shown or hidden, so the wrapper is
        // notified again.
        headerAndFooterWrapper.notifyDataSetChanged();
        // This listener stops any scroll in progress whenever the list lays out; a new one is
        // added on every call of this method.
        textAdvRecycler.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                textAdvRecycler.stopScroll();
            }
        });
    }

    /**
     * Any failed request moves the whole page to the error state, stops the spinner and restores
     * the retry text for the reload button.
     */
    @Override
    public void setError(String message) {
        refresh.setRefreshing(false);
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setErrorText(message);
        loadMask.setReloadButtonText("点击重试~");
    }

    /**
     * An empty or null list hides the title and the row but leaves purchaseList as it was, so the
     * click handler still sees old items until new ones arrive.
     */
    @Override
    public void setPurchase(List<ShopRushListBean> list) {
        // Items are copied into the list the adapter already holds, so the adapter sees the change
        // without being replaced.
        if (list != null && list.size() >= 1) {
            textPurchaseTitle.setVisibility(View.VISIBLE);
            purchaseRecycler.setVisibility(View.VISIBLE);
            purchaseList.clear();
            purchaseList.addAll(list);
            purchaseAdapter.notifyDataSetChanged();
        } else {
            textPurchaseTitle.setVisibility(View.GONE);
            purchaseRecycler.setVisibility(View.GONE);
        }
    }

    /**
     * Works like setPurchase: the row shows only with at least one shop, and an empty response
     * hides it without clearing shopList.
     */
    @Override
    public void setSettledShop(List<ShopListBean> list) {
        if (list != null && list.size() >= 1) {
            textSettledTitle.setVisibility(View.VISIBLE);
            shopSettledRecycler.setVisibility(View.VISIBLE);
            shopList.clear();
            shopList.addAll(list);
            settledAdapter.notifyDataSetChanged();
        } else {
            textSettledTitle.setVisibility(View.GONE);
            shopSettledRecycler.setVisibility(View.GONE);
        }
    }
}
