/*
 * Shows a topic detail screen: a header with a cover image and a strip of section tags, followed
 * by one list of news rows grouped under section heading rows. Loading runs in two steps through
 * SpecialDetailPresenter: getSecitons(sectionId) answers with setSection, which fills the tags and
 * asks getDatas for all section ids joined by commas, and that answers with setDatas, which
 * flattens every section into mDataList. The setError, setEmpty and setNetError callbacks switch
 * the loading mask instead. Pull-to-refresh and the mask's reload button both restart from the
 * section request, and tapping a tag scrolls the list to that section's heading row.
 */
package com.ixnevex.cloud.webtv.yunshang.news.union.special.detail;

import android.Manifest;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.base.itemview.ItemAdvCommon;
import com.ixnevex.cloud.webtv.yunshang.base.itemview.ItemAdvGroup;
import com.ixnevex.cloud.webtv.yunshang.base.itemview.ItemAdvLarge;
import com.ixnevex.cloud.webtv.yunshang.base.itemview.ItemCatchNews;
import com.ixnevex.cloud.webtv.yunshang.base.itemview.ItemCommonLarge;
import com.ixnevex.cloud.webtv.yunshang.base.itemview.ItemCommonLeft;
import com.ixnevex.cloud.webtv.yunshang.base.itemview.ItemCommonRight;
import com.ixnevex.cloud.webtv.yunshang.base.itemview.ItemCommonThreePics;
import com.ixnevex.cloud.webtv.yunshang.base.itemview.ItemGoodLife;
import com.ixnevex.cloud.webtv.yunshang.base.itemview.ItemNoPicture;
import com.ixnevex.cloud.webtv.yunshang.base.itemview.ItemPicture;
import com.ixnevex.cloud.webtv.yunshang.base.itemview.ItemSkipUtils;
import com.ixnevex.cloud.webtv.yunshang.base.itemview.ItemSmallVideo;
import com.ixnevex.cloud.webtv.yunshang.base.itemview.ItemTitleNews;
import com.ixnevex.cloud.webtv.yunshang.base.itemview.ItemTopNews;
import com.ixnevex.cloud.webtv.yunshang.base.itemview.ItemTopNoPicture;
import com.ixnevex.cloud.webtv.yunshang.base.itemview.ItemUnion;
import com.ixnevex.cloud.webtv.yunshang.base.itemview.ItemUnionLarge;
import com.ixnevex.cloud.webtv.yunshang.base.itemview.ItemUnionTag;
import com.ixnevex.cloud.webtv.yunshang.base.itemview.ItemVideoLarge;
import com.ixnevex.cloud.webtv.yunshang.base.itemview.ItemVideoLeft;
import com.ixnevex.cloud.webtv.yunshang.base.itemview.ItemVideoRight;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.GlobalNewsBean;
import com.ixnevex.cloud.webtv.yunshang.entity.NewsBean;
import com.ixnevex.cloud.webtv.yunshang.entity.SpecialDetailBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UnionBean;
import com.ixnevex.cloud.webtv.yunshang.utils.MPermissionUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.view.MShareBoard;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class SpecialDetailActivity extends BaseActivity implements SpecialDetailContract.SpecialDetailView {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recycle_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.go_top)
    ImageView goTop;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.share_btn)
    ImageView shareBtn;
    @BindView(R.id.divider)
    ImageView divider;
    private SpecialDetailPresenter mPresenter;
    /**
     * Latest per-section results from setDatas; entry i is paired with entry i of sectionList by
     * index.
     */
    private List<SpecialDetailBean> mList;
    private MultiItemTypeAdapter<GlobalNewsBean> mAdapter;
    /**
     * Flattened rows shown by mAdapter, without the header view, so a row at index i sits at
     * adapter position i + 1 in the wrapped list.
     */
    private List<GlobalNewsBean> mDataList;

    private String mTitle, mCover;
    /**
     * Sections from the last setSection call; they feed the tag strip and supply the names of the
     * heading rows in setDatas.
     */
    private List<UnionBean> sectionList;
    private TagFlowLayout flowLayout;
    /**
     * Read from the "id" intent extra and used both for every section request and as the id passed
     * to the share board.
     */
    private String sectionId;
    LinearLayoutManager linearLayoutManager;
    /**
     * Puts headerView in front of mAdapter's rows; it is the adapter set on recyclerView, so
     * setDatas notifies this wrapper.
     */
    HeaderAndFooterWrapper headerAndFooterWrapper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_union_detail_special);
        // Draws a white status bar with dark icons; the light-status-bar flag needs API 23, hence
        // the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR); // SDK>=23
        }
        // Must follow setContentView, because the binding looks the annotated views up in the
        // inflated layout.
        ButterKnife.bind(this);
        mPresenter = new SpecialDetailPresenter(this);
        // The extras are read before initView, which uses mTitle and mCover for the title text and
        // the cover image.
        mTitle = getIntent().getStringExtra("title");
        mCover = getIntent().getStringExtra("cover");
        sectionId = getIntent().getStringExtra("id");
        initView();
        // Runs after initView because it attaches listeners to flowLayout and mAdapter, which
        // initView creates; in the other order they would still be null.
        setListener();
        // Starts the load chain; the screen stays in the loading state until one of the view
        // callbacks answers.
        mPresenter.getSecitons(sectionId);
    }


    private void initView() {
        loadMask.setStatus(LoadingLayout.Loading);
        sectionList = new ArrayList<>();
        mList = new ArrayList<>();
        mDataList = new ArrayList<>();
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.cover_large_default)
                .error(R.drawable.cover_large_default)
                .priority(Priority.HIGH);
        // The header holds the cover image and the tag strip; it is inflated without a parent and
        // later handed to the wrapper as its header.
        View headerView = LayoutInflater.from(this).inflate(R.layout.header_special_detail, null);
        ImageView imageView = headerView.findViewById(R.id.cover);
        flowLayout=headerView.findViewById(R.id.flowlayout);
        // Falls back to a fixed heading when the intent carried no title.
        this.title.setText((StringUtils.isEmpty(mTitle)) ? "专题详情" : mTitle);
        // With no cover URL the image is hidden, but Glide is still asked to load into it.
        if (StringUtils.isEmpty(mCover))
            imageView.setVisibility(View.GONE);
        else
            imageView.setVisibility(View.VISIBLE);
        Glide.with(this)
                .load(mCover)
                .apply(options)
                .into(imageView);

        refresh.setRefreshHeader(new MaterialHeader(this));
        // Only pull-down refresh is used; the whole topic comes in one request, so there is no
        // paging.
        refresh.setEnableLoadMore(false);
        // Blocks touches on the list while a refresh is running.
        refresh.setDisableContentWhenRefresh(true);
        linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.item_news_divider));
        recyclerView.addItemDecoration(dividerItemDecoration);
        mAdapter = new MultiItemTypeAdapter<>(this, mDataList);
        mAdapter.addItemViewDelegate(new ItemAdvCommon(this));
        mAdapter.addItemViewDelegate(new ItemAdvGroup(this));
        mAdapter.addItemViewDelegate(new ItemAdvLarge(this));
        mAdapter.addItemViewDelegate(new ItemCatchNews(this));
        mAdapter.addItemViewDelegate(new ItemCommonLarge(this));
        mAdapter.addItemViewDelegate(new ItemCommonRight(this));
        mAdapter.addItemViewDelegate(new ItemCommonLeft(this));
        mAdapter.addItemViewDelegate(new ItemGoodLife(this));
        mAdapter.addItemViewDelegate(new ItemNoPicture());
        mAdapter.addItemViewDelegate(new ItemPicture(this));
        mAdapter.addItemViewDelegate(new ItemTitleNews(this));
        mAdapter.addItemViewDelegate(new ItemTopNews(this));
        mAdapter.addItemViewDelegate(new ItemTopNoPicture(this));
        mAdapter.addItemViewDelegate(new ItemVideoLarge(this));
        mAdapter.addItemViewDelegate(new ItemVideoLeft(this));
        mAdapter.addItemViewDelegate(new ItemVideoRight(this));
        mAdapter.addItemViewDelegate(new ItemSmallVideo(this));
        mAdapter.addItemViewDelegate(new ItemUnion(this));
        mAdapter.addItemViewDelegate(new ItemUnionLarge(this));
        mAdapter.addItemViewDelegate(new ItemUnionTag());
        mAdapter.addItemViewDelegate(new ItemCommonThreePics(this));

        // The header is added here instead of to mAdapter, so mAdapter's positions keep matching
        // mDataList indexes while the displayed list is shifted by one.
        headerAndFooterWrapper = new HeaderAndFooterWrapper<GlobalNewsBean>(mAdapter);
        headerAndFooterWrapper.addHeaderView(headerView);
        recyclerView.setAdapter(headerAndFooterWrapper);
    }


    private void setListener() {
        // A refresh re-requests the sections, not only the news, so new or removed sections also
        // show up.
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mPresenter.getSecitons(sectionId);
            }
        });

        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // The button shows this loading text until setError, setEmpty, setNetError or
                // setDatas puts the retry text back.
                loadMask.setReloadButtonText("加载中...");
                mPresenter.getSecitons(sectionId);
            }
        });

        flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                try {
                    // Heading rows carry section names as titles, so this scan finds where the
                    // tapped section starts; it keeps scrolling at each match, so with two rows
                    // titled like the section the later one wins. An exception, such as a null
                    // title, ends the scan without further scrolling.
                    for (int i=0;i<mDataList.size();i++) {
                        if (mDataList.get(i).getTitle().equals(sectionList.get(position).getName())) {
                            // +1 skips the header view
                            linearLayoutManager.scrollToPositionWithOffset(i+1,0);
                        }
                    }
                } catch (Exception e) {

                }
                return true;
            }
        });

        goTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Jumps to position 0, the header, and hides the button.
                recyclerView.scrollToPosition(0);
                goTop.setVisibility(View.GONE);
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1 is routed back through onRequestPermissionsResult below, which
                // lets MPermissionUtils call one of these two listener methods.
                MPermissionUtils.requestPermissionsResult(SpecialDetailActivity.this, 1,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        new MPermissionUtils.OnPermissionListener() {
                            @Override
                            public void onPermissionGranted() {
                                // The share board gets this topic's id, title and cover; the
                                // remaining arguments are passed as they stand.
                                new MShareBoard(SpecialDetailActivity.this,sectionId,mTitle,mCover,"","18106701",12).showPopupWindow();
                            }

                            @Override
                            public void onPermissionDenied() {
                                MPermissionUtils.showTipsDialog(SpecialDetailActivity.this);
                            }
                        });
            }
        });

        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Position 0 is treated as the header and ignored; other positions are mapped to
                // mDataList by subtracting one.
                if (position!=0) {
                    GlobalNewsBean globalNewsBean = mDataList.get(position-1);
                    ItemSkipUtils.getInstance().itemSkip(globalNewsBean,SpecialDetailActivity.this);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Without this forwarding the permission listener from the share button would never be
        // called.
        MPermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void setSection(List<UnionBean> sections) {
        sectionList = sections;
        String str="";
        // Joins the section ids with commas and no trailing comma, e.g. ids 5, 7 and 9 give
        // "5,7,9"; an empty list gives "".
        for (int i=0;i<sections.size();i++) {
            if (i == sections.size()-1) {
                str = str + sections.get(i).getId();
            } else {
                str = str + sections.get(i).getId() + ",";
            }
        }
        flowLayout.setAdapter(new TagAdapter<UnionBean>(sectionList) {
            @Override
            public View getView(FlowLayout parent, int position, UnionBean unionBean) {
                // Each tag is a TextView inflated from its own layout and labelled with the
                // section name.
                TextView view = (TextView) LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_special_detail_flowlayout,
                        flowLayout, false);
                view.setText(unionBean.getName());
                return view;
            }
        });
        mPresenter.getDatas(str);
    }

    @Override
    public void setError(String msg) {
        // Stops the refresh spinner, shows the message in the mask's error state and restores the
        // retry text that onReload replaced.
        refresh.finishRefresh();
        loadMask.setErrorText(msg);
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void setEmpty(String msg) {
        // Same as setError, but with the mask's empty state.
        refresh.finishRefresh();
        loadMask.setEmptyText(msg);
        loadMask.setStatus(LoadingLayout.Empty);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void setNetError(String msg) {
        // Same as setError, but with the mask's no-network state.
        refresh.finishRefresh();
        loadMask.setNoNetworkText(msg);
        loadMask.setStatus(LoadingLayout.No_Network);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void setDatas(List<SpecialDetailBean> list) {
        // Final step of the load chain: turns the per-section results into flat list rows.
        refresh.finishRefresh();
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~~");
        mList = list;
        List<GlobalNewsBean> globalNewsBeanList = new ArrayList<>();
        // For each result entry i it adds one heading row named after section i, then one row per
        // news item. So the entries are expected to be in the same order as sectionList and no
        // more numerous than it.
        for (int i=0;i<mList.size();i++) {
            globalNewsBeanList.add(new GlobalNewsBean(sectionList.get(i).getName(),"","","",sectionList.size(),
                    "","100",i+1,"",mList.get(i).getSection(),true,null));
            // A null or empty news list leaves the section with only its heading row.
            if (mList.get(i).getTopicNews()!=null) {
                if (mList.get(i).getTopicNews().size()>0) {
                    for (int j=0;j<mList.get(i).getTopicNews().size();j++) {
                        NewsBean newsBean = mList.get(i).getTopicNews().get(j);
                        String type = "";
                        // The logo check sets the starting picture flag; the "1" and "2" branches
                        // below may override it from the item's image list.
                        boolean isPicture = StringUtils.isPictureSuccess(newsBean.getLogo());
                        String pic1 = "";
                        String pic2 = "";
                        String pic3 = "";
                        int format = 0;
                        // Maps the news type to the row type: "1"→"1", "2"→"2", "3"→"9", "4"→"8",
                        // "5"→"3", "8"→"5", "101"→"10". Any other type keeps type "" and format 0.
                        switch (newsBean.getType()) {
                            case "1":
                                type = "1";
                                int pluralPicsFlag = newsBean.getPluralPicsFlag();
                                switch (pluralPicsFlag) {
                                    case 0:
                                    // Flag 0 and any unknown flag share this branch and take the
                                    // format from the app's "globalCommon" config value.
                                    default:
                                        format = (int) ((AppContext) getApplication()).getConValue("globalCommon");
                                        break;
                                    case 1:
                                        // Multi-picture items use format 4 and take up to the
                                        // first three images. No images clears the picture flag
                                        // even if the logo passed the check.
                                        format = 4;
                                        if (newsBean.getImagess().size() == 1) {
                                            pic1 = newsBean.getImagess().get(0).getImageUrlString();
                                            isPicture = true;
                                        } else if (newsBean.getImagess().size() == 2) {
                                            pic1 = newsBean.getImagess().get(0).getImageUrlString();
                                            pic2 = newsBean.getImagess().get(1).getImageUrlString();
                                            isPicture = true;
                                        } else if (newsBean.getImagess().size() >= 3) {
                                            pic1 = newsBean.getImagess().get(0).getImageUrlString();
                                            pic2 = newsBean.getImagess().get(1).getImageUrlString();
                                            pic3 = newsBean.getImagess().get(2).getImageUrlString();
                                            isPicture = true;
                                        } else {
                                            isPicture = false;
                                        }
                                        break;
                                    case 2:
                                        // Flag 2 uses format 3 and leaves the picture fields
                                        // empty.
                                        format = 3;
                                        break;
                                }

                                break;
                            case "2":
                                type = "2";
                                // Fills pictures in order, e.g. two images set pic1 and pic2,
                                // leave pic3 as "" and set the picture flag; no images clear it.
                                if (newsBean.getImagess().size() == 1) {
                                    pic1 = newsBean.getImagess().get(0).getImageUrlString();
                                    isPicture = true;
                                } else if (newsBean.getImagess().size() == 2) {
                                    pic1 = newsBean.getImagess().get(0).getImageUrlString();
                                    pic2 = newsBean.getImagess().get(1).getImageUrlString();
                                    isPicture = true;
                                } else if (newsBean.getImagess().size() >= 3) {
                                    pic1 = newsBean.getImagess().get(0).getImageUrlString();
                                    pic2 = newsBean.getImagess().get(1).getImageUrlString();
                                    pic3 = newsBean.getImagess().get(2).getImageUrlString();
                                    isPicture = true;
                                } else {
                                    isPicture = false;
                                }
                                break;
                            case "3":
                                type = "9";
                                break;
                            case "4":
                                type = "8";
                                break;
                            case "5":
                                type = "3";
                                // Type "5" rows take their format from the app's "globalVideo"
                                // config value.
                                format = (int) ((AppContext) getApplication()).getConValue("globalVideo");
                                break;
                            case "8":
                                type = "5";
                                // For type "8" the room id replaces the item's ID, so the row is
                                // built with the room id.
                                newsBean.setID(newsBean.getRoomId());
                                break;
                            case "101":
                                type = "10";
                                break;
                            default:
                                break;
                        }
                        // An empty or missing hit count counts as 0. Otherwise it must be a decimal
                        // integer string, since Integer.parseInt throws on anything else.
                        globalNewsBeanList.add(new GlobalNewsBean(newsBean.getTitle(),newsBean.getID(),newsBean.getRedirectURL(),newsBean.getLogo(),format,newsBean.getPublishDate(),type,StringUtils.isEmpty(newsBean.getHitCount()) ? 0 : Integer.parseInt(newsBean.getHitCount()),newsBean.getSource(),newsBean.getCatalogID(),isPicture,pic1,pic2,pic3,newsBean.getLivetype(),newsBean.getCommentCount()));
                    }
                }
            }
        }
        // Refills the existing list in place instead of replacing the field, since mAdapter was
        // built around this list object.
        mDataList.clear();
        mDataList.addAll(globalNewsBeanList);
        // Notifies the wrapper, the adapter actually attached to recyclerView, so the header
        // offset is applied when the rows are redrawn.
        headerAndFooterWrapper.notifyDataSetChanged();
    }
}
