/*
 * Shows a program page as two two-column grids: an upper grid of sections, or of media units when
 * the medium flag is set, and a lower grid of hot news drawn from those entries. Loading is lazy
 * and runs once, after the fragment is both visible and has its view. The presenter then calls
 * back setSection or setMedium, which join the entry ids and request hot news that arrives in
 * setNews. Pull-to-refresh and the mask's reload button repeat the first request, and taps route
 * to a news list or a detail page.
 */
package com.ixnevex.cloud.webtv.yunshang.news.information.program;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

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
import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;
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

public class ProgramFragment extends BaseFragment implements ProgramContract.ProgramView {

    @BindView(R.id.section_gv)
    MyGridView sectionGv;
    @BindView(R.id.news_gv)
    MyGridView newsGv;
    @BindView(R.id.news_layout)
    LinearLayout newsLayout;
    @BindView(R.id.scrollview)
    ScrollView scrollview;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;

    /**
     * Created once in onCreateView with this fragment as its view, and lazyLoad and every listener
     * rely on it.
     */
    private ProgramPresenter mPresenter;
    /**
     * Backing list of the news grid's adapter, created in initView, so setNews must not run before
     * the first lazyLoad.
     */
    private List<NewsBean> newsBeanList;
    /**
     * Backing lists of the upper grid's adapter in section and medium mode. They are cleared and
     * refilled in place rather than replaced, because the adapters hold these same list objects.
     */
    private List<SectionBean> sectionBeanList = new ArrayList<>();
    private List<UnionBean> mDataList = new ArrayList<>();
    private RequestOptions options;
    private String menuId,sections,type;
    /**
     * mIsPrepared turns true once the view is bound, and mIsInited once the first load has
     * started. Together they limit lazyLoad to a single pass.
     */
    private boolean isMedium,mIsInited,mIsPrepared;
    private View view;

    /**
     * Must be set before lazyLoad runs, since initView chooses the upper grid's adapter type from
     * this flag.
     */
    public void setMedium(boolean medium) {
        isMedium = medium;
    }

    public static ProgramFragment newInstance(String menuId, String type){
        ProgramFragment fragment = new ProgramFragment();
        fragment.setMenuId(menuId);
        fragment.setType(type);
        fragment.setMedium(false);
        return fragment;
    }

    public static ProgramFragment newInstance(String menuId, String type, boolean medium){
        ProgramFragment fragment = new ProgramFragment();
        fragment.setMenuId(menuId);
        fragment.setType(type);
        fragment.setMedium(medium);
        return fragment;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser){
            lazyLoad();
        }
    }

    private void setType(String type) {
        this.type = type;
    }

    private void setMenuId(String menuId) {
        this.menuId = menuId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept and returned on later calls, so binding, presenter creation
        // and the first lazyLoad happen only once per fragment instance.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_program, null);
            ButterKnife.bind(this, view);
            mPresenter = new ProgramPresenter(this);
            mIsPrepared = true;
            lazyLoad();
        }
        return view;
    }

    private void lazyLoad(){
        // mIsInited is set before any work so that a repeated visibility call cannot start a
        // second load.
        if (getUserVisibleHint() && mIsPrepared && !mIsInited) {
            mIsInited = true;
            initView();
            setListener();
            if (isMedium) {
                mPresenter.getMedium(menuId, type);
            } else {
                mPresenter.getSection(menuId, type);
            }
        }
    }

    private void initView() {
        loadMask.setStatus(LoadingLayout.Loading);
        newsBeanList = new ArrayList<>();
        // Glide options shared by all three grids: a default cover as placeholder and on error,
        // high priority, and a rounded-corner transform with argument 4.
        options = new RequestOptions().placeholder(R.drawable.cover_normal_default)
                .error(R.drawable.cover_normal_default)
                .priority(Priority.HIGH)
                .optionalTransform(new GlideRoundTransform(4));
        refresh.setRefreshHeader(new MaterialHeader(getActivity()));
        refresh.setEnableLoadMore(false);
        refresh.setDisableContentWhenRefresh(true);

        // In medium mode the upper grid shows mDataList of UnionBean, and otherwise
        // sectionBeanList of SectionBean. Both modes use the same item layout.
        if (isMedium) {
            sectionGv.setAdapter(new CommonAdapter<UnionBean>(getActivity(), R.layout.item_program_section, mDataList) {
                @Override
                protected void convert(ViewHolder viewHolder, UnionBean item, int position) {
                    TextView title1 = viewHolder.getView(R.id.title);
                    ImageView imageView = viewHolder.getView(R.id.cover);
                    title1.setText(item.getName());

                    Glide.with(getActivity()).load(item.getLogo()).apply(options).into(imageView);
                }
            });
        }else {
            sectionGv.setAdapter(new CommonAdapter<SectionBean>(getActivity(), R.layout.item_program_section, sectionBeanList) {
                @Override
                protected void convert(ViewHolder viewHolder, SectionBean item, int position) {
                    TextView title1 = viewHolder.getView(R.id.title);
                    ImageView imageView = viewHolder.getView(R.id.cover);
                    title1.setText(item.getSectionName());

                    Glide.with(getActivity()).load(item.getSectionCover()).apply(options).into(imageView);
                }
            });
        }

        newsGv.setAdapter(new CommonAdapter<NewsBean>(getActivity(), R.layout.item_program_news, newsBeanList) {
            @Override
            protected void convert(ViewHolder viewHolder, NewsBean item, int position) {
                TextView title = viewHolder.getView(R.id.title);
                ImageView imageView = viewHolder.getView(R.id.cover);
                title.setText(item.getTitle());

                Glide.with(getActivity()).load(item.getLogo()).apply(options).into(imageView);
            }
        });
        //避免scrollview跳转到这个控件
        scrollview.scrollTo(0, 0);
    }

    private void setListener() {
        // A refresh repeats the mode's first request, which again passes through setSection or
        // setMedium to a fresh hot news request.
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if(isMedium){
                    mPresenter.getMedium(menuId, type);
                }else {
                    mPresenter.getSection(menuId, type);
                }
            }
        });

        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadMask.setReloadButtonText("点击重试~~");
                if (isMedium) {
                    mPresenter.getMedium(menuId, type);
                } else {
                    mPresenter.getSection(menuId, type);
                }
            }
        });
        sectionGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes the list that matches the current mode. Section ids are
                // turned into strings, while union ids are passed as they are.
                if (isMedium) {
                    Router.build("newslist").with("title", mDataList.get(i).getName()).with("id", mDataList.get(i).getId()).go(getContext());
                } else {
                    Router.build("newslist").with("title", sectionBeanList.get(i).getSectionName()).with("id", sectionBeanList.get(i).getSectionId() + "").go(getContext());
                }
            }
        });

        newsGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Defaults sent to the detail router when the news type sets nothing: style 0,
                // empty type and empty image URLs. The local type hides the fragment's type field.
                int commonStyle = 0;
                String type = "";
                String image1 = "", image2 = "", image3 = "";

                NewsBean newsBean = newsBeanList.get(i);
                // isOne starts as whether the logo is usable. For type 2 it is replaced by whether
                // at least one image exists.
                boolean isOne = StringUtils.isPictureSuccess(newsBean.getLogo());
                // Maps the server news type to the code used by ItemSkipUtils: 1 to 1, 2 to 2, 3
                // to 9, 4 to 8, 5 to 3, 8 to 5 and 101 to 10. Any other value leaves type empty.
                switch (newsBean.getType()) {
                    case "1":
                        type = "1";
                        commonStyle = newsBean.getCommonStyle();
                        break;
                    case "2":
                        type = "2";
                        // Copies at most the first three image URLs. For example, four images fill
                        // image1 to image3 and the fourth is ignored.
                        if (newsBean.getImagess().size() == 1) {
                            image1 = newsBean.getImagess().get(0).getImageUrlString();
                            isOne = true;
                        } else if (newsBean.getImagess().size() == 2) {
                            image1 = newsBean.getImagess().get(0).getImageUrlString();
                            image2 = newsBean.getImagess().get(1).getImageUrlString();
                            isOne = true;
                        } else if (newsBean.getImagess().size() >= 3) {
                            image1 = newsBean.getImagess().get(0).getImageUrlString();
                            image2 = newsBean.getImagess().get(1).getImageUrlString();
                            image3 = newsBean.getImagess().get(2).getImageUrlString();
                            isOne = true;
                        } else {
                            isOne = false;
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
                        commonStyle = newsBean.getVideoStyle();
                        break;
                    case "8":
                        type = "5";
                        // For type 8 the room id overwrites the bean's own ID, so the detail page
                        // receives the room id as its ID.
                        newsBean.setID(newsBean.getRoomId());
                        break;
                    case "101":
                        type = "10";
                        break;
                }

                // An empty hit count becomes 0, and any other value is parsed as an int.
                ItemSkipUtils.getInstance().itemSkip(new GlobalNewsBean(newsBean.getTitle(), newsBean.getID(), newsBean.getRedirectURL(),
                        newsBean.getLogo(), commonStyle, newsBean.getPublishDate(), type,
                        StringUtils.isEmpty(newsBean.getHitCount()) ? 0 : Integer.parseInt(newsBean.getHitCount()),
                        newsBean.getSource(), newsBean.getCatalogID(),
                        isOne, image1, image2, image3, newsBean.getLivetype()), getContext());
            }
        });
    }

    @Override
    public void setSection(List<SectionBean> sectionBeans) {
        // Ends any pull-to-refresh and switches the mask from loading to content before refilling
        // the list.
        refresh.finishRefresh();
        loadMask.setStatus(LoadingLayout.Success);
        sectionBeanList.clear();
        sectionBeanList.addAll(sectionBeans);
        // Gives the number of rows for two columns, rounded up: 5 sections give 3 rows, 4 give 2
        // and none give 0. The height argument is that row count times 40.
        int i = sectionBeanList.size() == 0 ? 0 : sectionBeanList.size() % 2 == 0 ? sectionBeanList.size() / 2 : sectionBeanList.size() / 2 + 1;
        ListViewUtils.calGridViewWidthAndHeigh(2, sectionGv, i * 40);

        sections = null;
        // Joins the section ids with commas, so ids 12, 15 and 20 give 12,15,20. A single id is
        // followed by a comma.
        for (int j = 0; j < sectionBeanList.size(); j++) {
            if(sectionBeanList.size()==1){
                sections = sectionBeanList.get(j).getSectionId()+",";
            }else if (j == 0) {
                sections = "" + sectionBeanList.get(j).getSectionId();
            } else {
                sections += "," + sectionBeanList.get(j).getSectionId();
            }
        }
        // With no sections the joined string stays null, so no hot news is requested and the news
        // block is hidden.
        if (StringUtils.isNotEmpty(sections)) {
            mPresenter.getHotNews(sections);
        }else {
            newsLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void setNews(List<NewsBean> newsBeans) {
        // Shows the news block again in case an earlier empty result or news error hid it.
        newsLayout.setVisibility(View.VISIBLE);
        newsBeanList.clear();
        newsBeanList.addAll(newsBeans);
        int i = newsBeanList.size() == 0 ? 0 : newsBeanList.size() % 2 == 0 ? newsBeanList.size() / 2 : newsBeanList.size() / 2 + 1;
        ListViewUtils.calGridViewWidthAndHeigh(2, newsGv, i * 40);
    }

    @Override
    public void setMedium(List<UnionBean> list) {
        refresh.finishRefresh();
        loadMask.setStatus(LoadingLayout.Success);
        mDataList.clear();
        mDataList.addAll(list);
        int i = mDataList.size() == 0 ? 0 : mDataList.size() % 2 == 0 ? mDataList.size() / 2 : mDataList.size() / 2 + 1;
        ListViewUtils.calGridViewWidthAndHeigh(2, sectionGv, i * 40);

        sections = null;
        for (int j = 0; j < mDataList.size(); j++) {
            if(mDataList.size()==1){
                sections = mDataList.get(j).getId()+",";
            }else if (j == 0) {
                sections = "" + mDataList.get(j).getId();
            } else {
                sections += "," + mDataList.get(j).getId();
            }
        }
        if (StringUtils.isNotEmpty(sections)) {
            mPresenter.getHotNews(sections);
        }else {
            newsLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void newsError() {
        // Hides only the news block and leaves the upper grid and the mask's state untouched.
        newsLayout.setVisibility(View.GONE);
    }

    @Override
    public void setEmpty(String error) {
        // Each failure callback ends the refresh and sets the mask's message and state. It also
        // sets the reload button text, so the user can retry through onReload.
        refresh.finishRefresh();
        loadMask.setEmptyText(error);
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
    public void setNetError(String error) {
        refresh.finishRefresh();
        loadMask.setNoNetworkText(error);
        loadMask.setStatus(LoadingLayout.No_Network);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onResume(getActivity());
        StatService.onPageStart(getActivity(), "节目");
        MobclickAgent.onPageStart("节目");
        MobclickAgent.onResume(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPause(getActivity());
        StatService.onPageEnd(getActivity(), "节目");
        MobclickAgent.onPageEnd("节目");
        MobclickAgent.onPause(getActivity());
    }
}
