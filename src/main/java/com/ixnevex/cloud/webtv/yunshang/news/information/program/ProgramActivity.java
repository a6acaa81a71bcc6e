/*
 * Shows a program page with a grid of sections above a grid of hot news, both loaded through
 * ProgramPresenter. onCreate reads menuId, title and type from the intent and requests the
 * sections. setSection then joins the section ids and requests the news, so the news request only
 * follows a section result. Pull-to-refresh and the loading mask's reload button both repeat the
 * section request. Tapping a section opens the newslist route, while tapping a news item maps it
 * to a GlobalNewsBean and hands it to ItemSkipUtils.
 */
package com.ixnevex.cloud.webtv.yunshang.news.information.program;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.base.itemview.ItemSkipUtils;
import com.ixnevex.cloud.webtv.yunshang.entity.GlobalNewsBean;
import com.ixnevex.cloud.webtv.yunshang.entity.NewsBean;
import com.ixnevex.cloud.webtv.yunshang.entity.SectionBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UnionBean;
import com.ixnevex.cloud.webtv.yunshang.utils.ListViewUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.glideUtil.GlideRoundTransform;
import com.ixnevex.cloud.webtv.yunshang.view.MyGridView;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ProgramActivity extends BaseActivity implements ProgramContract.ProgramView {

    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.section_gv)
    MyGridView sectionGv;
    @BindView(R.id.news_gv)
    MyGridView newsGv;
    @BindView(R.id.news_layout)
    LinearLayout newsLayout;
    @BindView(R.id.scrollview)
    NestedScrollView scrollview;

    private ProgramPresenter mPresenter;
    /**
     * Intent extras are read once in onCreate and reused by every refresh and reload request.
     */
    private String menuId;
    private String mTitle;
    private String type;
    private RequestOptions options;
    /**
     * These backing lists are shared with the grid adapters. They are only cleared and refilled,
     * never replaced, so the adapters and click handlers keep indexing the current items.
     */
    private List<SectionBean> sectionBeanList;
    private List<NewsBean> newsBeanList;
    /**
     * Holds the comma-joined section ids sent with the hot-news request; its format is built in
     * setSection.
     */
    private String sections;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_program);
        // The light status bar flag needs API 23 (M); on older versions the default status bar
        // stays.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Binding must follow setContentView, because the views are looked up in the layout just
        // set.
        ButterKnife.bind(this);
        // The presenter is created before initView and setListener, whose listeners call it.
        mPresenter = new ProgramPresenter(this);
        menuId = getIntent().getStringExtra("menuId");
        mTitle = getIntent().getStringExtra("title");
        type = getIntent().getStringExtra("type");
        // The lists and adapters are built and listeners wired before the first request, so the
        // response handlers find the lists non-null.
        initView();
        setListener();
        mPresenter.getSection(menuId, type);
    }

    private void initView() {
        // The mask stays in its loading state until setSection or one of the error handlers
        // switches it.
        loadMask.setStatus(LoadingLayout.Loading);
        sectionBeanList = new ArrayList<>();
        newsBeanList = new ArrayList<>();
        // Falls back to a fixed title when the intent carried none.
        title.setText(mTitle == null ? "节目" : mTitle);

        RequestOptions mOptions = new RequestOptions()
                .placeholder(R.drawable.cover_normal_default)
                .error(R.drawable.cover_normal_default)
                .priority(Priority.HIGH);
        // optionalTransform applies the rounded-corner transform, radius 4, only to resource types
        // it supports. The same options object serves both grids.
        options = mOptions.optionalTransform(new GlideRoundTransform(4));

        refresh.setRefreshHeader(new MaterialHeader(this));
        // Only pull-to-refresh is used, because both grids arrive in full with no paging.
        refresh.setEnableLoadMore(false);
        // Blocks touches on the content while a refresh runs, so taps cannot reach lists that are
        // about to be cleared.
        refresh.setDisableContentWhenRefresh(true);

        sectionGv.setAdapter(new CommonAdapter<SectionBean>(ProgramActivity.this,
                R.layout.item_program_section, sectionBeanList) {

            @Override
            protected void convert(ViewHolder viewHolder, SectionBean sectionBean, int position) {
                TextView title = viewHolder.getView(R.id.title);
                ImageView cover = viewHolder.getView(R.id.cover);

                title.setText(sectionBean.getSectionName());
                // Glide is given the application context, so these loads are not bound to this
                // activity's lifecycle.
                Glide.with(getApplicationContext()).load(sectionBean.getSectionCover())
                        .apply(options)
                        .into(cover);
            }
        });

        newsGv.setAdapter(new CommonAdapter<NewsBean>(ProgramActivity.this,
                R.layout.item_program_news, newsBeanList) {
            @Override
            protected void convert(ViewHolder viewHolder, NewsBean newsBean, int position) {
                TextView title = viewHolder.getView(R.id.title);
                ImageView cover = viewHolder.getView(R.id.cover);

                title.setText(newsBean.getTitle());
                Glide.with(getApplicationContext()).load(newsBean.getLogo())
                        .apply(options)
                        .into(cover);
            }
        });

        scrollview.scrollTo(0, 0);
    }

    private void setListener() {
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mPresenter.getSection(menuId, type);
            }
        });

        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadMask.setReloadButtonText("点击重试~~");
                mPresenter.getSection(menuId, type);
            }
        });

        sectionGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes sectionBeanList directly, which matches the adapter because
                // both use the same list. The section id is passed on as a String.
                Router.build("newslist")
                        .with("title", sectionBeanList.get(position).getSectionName())
                        .with("id", sectionBeanList.get(position).getSectionId()+"")
                        .go(ProgramActivity.this);
            }
        });

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        newsGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NewsBean bean = newsBeanList.get(position);
                // hasPicture starts as whether the cover URL passes the picture check. For type "2" it
                // is overwritten by whether any images exist.
                boolean hasPicture = StringUtils.isPictureSuccess(bean.getLogo());
                String pic1_history = "";
                String pic2_history = "";
                String pic3_history = "";
                int newsStyle = 0;
                String newsType = "";
                // Maps the item type to the id the skip helper expects: 1→1, 2→2, 3→9, 4→8, 5→3,
                // 8→5, 101→10. Other types leave newsType empty and newsStyle at 0.
                switch (bean.getType()) {
                    case "1":
                        newsStyle = bean.getCommonStyle();
                        pic1_history = "";
                        pic2_history = "";
                        pic3_history = "";
                        newsType = "1";
                        break;
                    case "2":
                        newsType = "2";
                        // Up to three image URLs fill pic1 to pic3 in order, and any further
                        // images are ignored. An empty list leaves all three empty and sets
                        // hasPicture to false.
                        if (bean.getImagess().size() == 1) {
                            pic1_history = bean.getImagess().get(0).getImageUrlString();
                            pic2_history = "";
                            pic3_history = "";
                            hasPicture = true;
                        } else if (bean.getImagess().size() == 2) {
                            pic1_history = bean.getImagess().get(0).getImageUrlString();
                            pic2_history = bean.getImagess().get(1).getImageUrlString();
                            pic3_history = "";
                            hasPicture = true;
                        } else if (bean.getImagess().size() >= 3) {
                            pic1_history = bean.getImagess().get(0).getImageUrlString();
                            pic2_history = bean.getImagess().get(1).getImageUrlString();
                            pic3_history = bean.getImagess().get(2).getImageUrlString();
                            hasPicture = true;
                        } else {
                            newsType = "2";
                            hasPicture = false;
                        }
                        break;
                    case "3":
                        newsType = "9";
                        pic1_history = "";
                        pic2_history = "";
                        pic3_history = "";
                        break;
                    case "4":
                        newsType = "8";
                        pic1_history = "";
                        pic2_history = "";
                        pic3_history = "";
                        break;
                    case "5":
                        newsStyle = bean.getVideoStyle();
                        pic1_history = "";
                        pic2_history = "";
                        pic3_history = "";
                        newsType = "3";
                        break;
                    case "8":
                        newsType = "5";
                        // For type "8", the room id overwrites the ID on the list item itself, so
                        // the GlobalNewsBean built below carries the room id.
                        bean.setID(bean.getRoomId());
                        pic1_history = "";
                        pic2_history = "";
                        pic3_history = "";
                        break;
                    case "101":
                        newsType = "10";
                        pic1_history = "";
                        pic2_history = "";
                        pic3_history = "";
                        break;
                }
                // An empty hit count becomes 0; otherwise the hit count is parsed as an int.
                ItemSkipUtils.getInstance().itemSkip(new GlobalNewsBean(bean.getTitle(), bean.getID(), bean.getRedirectURL(),
                        bean.getLogo(), newsStyle, bean.getPublishDate(), newsType, StringUtils.isEmpty(bean.getHitCount()) ? 0 : Integer.parseInt(bean.getHitCount()), bean.getSource(), bean.getCatalogID(),
                        hasPicture, pic1_history, pic2_history, pic3_history, bean.getLivetype()), ProgramActivity.this);
            }
        });
    }

    @Override
    public void setSection(List<SectionBean> datas) {
        // Stops the refresh indicator and reveals the content before the grids are refilled.
        refresh.finishRefresh();
        loadMask.setStatus(LoadingLayout.Success);
        sectionBeanList.clear();
        sectionBeanList.addAll(datas);
        // Counts the rows of a two-column grid, which is ceil(n/2). For example, 5 sections give
        // 5/2+1 = 3 rows, so 120 is passed as the height value, and 4 sections give 2 rows, so 80
        // is passed.
        int count = 0;
        if (sectionBeanList.size() == 0) {
            count = 0;
        } else if (sectionBeanList.size() % 2 == 0) {
            count = sectionBeanList.size() / 2;
        } else {
            count = sectionBeanList.size() / 2 + 1;
        }
        ListViewUtils.calGridViewWidthAndHeigh(2, sectionGv, count * 40);

        // Joins the ids with commas. One section gives "12," with a trailing comma, while three
        // give "12,13,14". The single-item branch only runs with i = 0.
        for (int i = 0; i < sectionBeanList.size(); i++) {
            if (sectionBeanList.size() == 1) {
                sections = sectionBeanList.get(i).getSectionId() + ",";
            } else if (i == 0) {
                sections = sectionBeanList.get(i).getSectionId() + "";
            } else {
                sections = sections + "," + sectionBeanList.get(i).getSectionId();
            }
        }
        // Hot news are requested only when the joined id string is non-empty; otherwise the news
        // block is hidden.
        if (StringUtils.isNotEmpty(sections)) {
            mPresenter.getHotNews(sections);
        } else {
            newsLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void setMedium(List<UnionBean> unionBeanList) {
    }

    @Override
    public void setNews(List<NewsBean> datas) {
        // Made visible here because setSection and newsError can hide it.
        newsLayout.setVisibility(View.VISIBLE);
        newsBeanList.clear();
        newsBeanList.addAll(datas);
        // Uses the same ceil(n/2) row count as setSection, for example 3 news items give 2 rows
        // and a height value of 80.
        int count = 0;
        if (newsBeanList.size() == 0) {
            count = 0;
        } else if (newsBeanList.size() % 2 == 0) {
            count = newsBeanList.size() / 2;
        } else {
            count = newsBeanList.size() / 2 + 1;
        }
        ListViewUtils.calGridViewWidthAndHeigh(2, newsGv, count * 40);
    }

    @Override
    public void newsError() {
        // Only the news block is hidden; the section grid and the mask state stay as they were.
        newsLayout.setVisibility(View.GONE);
    }

    @Override
    public void setEmpty(String empty) {
        // The empty, error and network-error handlers each stop the refresh indicator, set their
        // own text, switch the mask state and set the same retry button text that onReload uses.
        refresh.finishRefresh();
        loadMask.setEmptyText(empty);
        loadMask.setStatus(LoadingLayout.Empty);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void setError(String error) {
        refresh.finishRefresh();
        loadMask.setErrorText(error);
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void setNetError(String netError) {
        refresh.finishRefresh();
        loadMask.setNoNetworkText(netError);
        loadMask.setStatus(LoadingLayout.No_Network);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Baidu and Umeng page tracking start here under the same page name that onPause ends, so
        // each start has a matching end.
        StatService.onResume(this);
        StatService.onPageStart(this,"节目");
        MobclickAgent.onPageStart("节目");// 手动统计页面("UMeng")
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
        StatService.onPageEnd(this,"节目");
        MobclickAgent.onPageEnd("节目");
        MobclickAgent.onPause(this);
    }

}
