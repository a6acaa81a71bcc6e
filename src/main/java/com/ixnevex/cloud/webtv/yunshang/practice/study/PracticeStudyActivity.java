/*
 * Shows a list of topic groups for the section id passed in the launching intent, each group with
 * a two-column grid of news items. Loading takes two steps, started by init and by every refresh
 * or reload. First the sub-sections are requested; setSection joins their ids and requests the
 * topic news; setData then names each group from the stored sub-sections and refreshes the outer
 * adapter. setError ends the refresh and picks an error or empty image for the loading mask.
 * Tapping a grid item turns that group's news into GlobalNewsBean items and hands the tapped one
 * to ItemSkipUtils.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.study;

import android.view.View;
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
import com.ixnevex.cloud.webtv.yunshang.base.itemview.ItemSkipUtils;
import com.ixnevex.cloud.webtv.yunshang.entity.GlobalNewsBean;
import com.ixnevex.cloud.webtv.yunshang.entity.NewsBean;
import com.ixnevex.cloud.webtv.yunshang.entity.SpecialDetailBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UnionBean;
import com.ixnevex.cloud.webtv.yunshang.utils.NetUtil;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.action.ActionLogUtils;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class PracticeStudyActivity extends NewBaseActivity implements PracticeStudyContract.PracticeStudyView {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;

    private PracticeStudyPresenter mPresenter;
    private CommonAdapter<SpecialDetailBean> commonAdapter;
    private List<SpecialDetailBean> mDataList = new ArrayList<>();
    private String sectionId;
    /**
     * Kept by setSection so that setData can copy group names by index, which means it must be set
     * before setData runs.
     */
    private List<UnionBean> sectionList;
    /**
     * Reassigned each time an outer row is bound, so it always points at the inner adapter of the
     * last-bound row; its click listener is set right after each assignment.
     */
    private CommonAdapter<NewsBean> newsBeanCommonAdapter;
    /**
     * Rebuilt by setNews on every grid tap, and the tap handler then reads it at the tapped
     * position.
     */
    List<GlobalNewsBean> indexList;

    @Override
    protected void setImmersionBar(ImmersionBar immersionBar) {
        immersionBar.statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    protected void init() {
        // The mask stays in the loading state until setData or setError changes it.
        loadMask.setStatus(LoadingLayout.Loading);
        mPresenter = new PracticeStudyPresenter(this);
        sectionId = getIntent().getStringExtra("id");
        title.setText(getIntent().getStringExtra("title"));
        refresh.setRefreshHeader(new MaterialHeader(this));
        refresh.setRefreshFooter(new ClassicsFooter(this));
        // Only pull-to-refresh is enabled, because all groups arrive in one request and there is
        // no paging.
        refresh.setEnableLoadMore(false);
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter holds mDataList itself, so setData refills that same list instead of
        // replacing it.
        commonAdapter = new CommonAdapter<SpecialDetailBean>(this, R.layout.item_practice_study, mDataList) {
            @Override
            protected void convert(ViewHolder holder, final SpecialDetailBean bean, int position) {
                holder.setText(R.id.title, bean.getName());
                holder.setOnClickListener(R.id.more, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The more button opens the news list for this group's section and passes
                        // the group name as its title.
                        Router.build("newslist").with("id", bean.getSection()).with("title", bean.getName()).go(PracticeStudyActivity.this);
                    }
                });
                RecyclerView rv = holder.getView(R.id.recycle_view);
                rv.setLayoutManager(new GridLayoutManager(PracticeStudyActivity.this, 2));
                // Each outer row gets its own grid adapter over that group's topic news.
                rv.setAdapter(newsBeanCommonAdapter = new CommonAdapter<NewsBean>(PracticeStudyActivity.this, R.layout.item_practice_study_two, bean.getTopicNews()) {
                    @Override
                    protected void convert(ViewHolder holder, NewsBean newsBean, int position) {
                        holder.setText(R.id.title, newsBean.getTitle());
                        RoundedImageView cover = holder.getView(R.id.cover);
                        // The default cover is shown while the logo loads and when it fails to
                        // load.
                        Glide.with(PracticeStudyActivity.this).load(newsBean.getLogo()).apply(new RequestOptions().error(R.drawable.cover_normal_default).placeholder(R.drawable.cover_normal_default)).into(cover);
                    }
                });
                newsBeanCommonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                        // The list is rebuilt from this row's news so that its positions match the
                        // grid cells; for example, tapping the third cell opens indexList.get(2).
                        setNews(bean.getTopicNews());
                        ItemSkipUtils.getInstance().itemSkip(indexList.get(position), PracticeStudyActivity.this, view);
                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                        return false;
                    }
                });
            }
        };
        recycleView.setAdapter(commonAdapter);
        // Starts the first load, whose result arrives in setSection or setError.
        mPresenter.getSectionList(sectionId);
    }

    @Override
    protected void setListener() {
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPresenter.getSectionList(sectionId);
            }
        });
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // The reload button shows a busy label until setData or setError restores the
                // retry label.
                loadMask.setReloadButtonText("加载中...");
                mPresenter.getSectionList(sectionId);
            }
        });
    }

    @OnClick(R.id.back_btn)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_practice_study;
    }

    @Override
    public void setSection(List<UnionBean> data) {
        // Joins the ids with commas and no trailing separator; for example, ids 11, 12 and 13 give
        // "11,12,13", and an empty list would give an empty string.
        StringBuilder builder = new StringBuilder();
        // Stored before the second request is made, so the names are ready when setData runs.
        sectionList = data;
        for (int i = 0; i < data.size(); i++) {
            if (i == data.size() - 1) {
                builder.append(data.get(i).getId());
            } else {
                builder.append(data.get(i).getId());
                builder.append(",");
            }
        }
        mPresenter.getData(builder.toString());
    }

    @Override
    public void setData(List<SpecialDetailBean> data) {
        // Ends the pull-to-refresh animation, whether the load came from init, a refresh or a
        // reload.
        refresh.finishRefresh();
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        // The i-th group takes the name of the i-th sub-section, so the response is read in the
        // same order as sectionList and may hold no more entries than it.
        for (int i = 0; i < data.size(); i++) {
            data.get(i).setName(sectionList.get(i).getName());
        }
        // Clearing and refilling keeps the list object the adapter was built with.
        mDataList.clear();
        mDataList.addAll(data);
        commonAdapter.notifyDataSetChanged();
    }

    @Override
    public void setError(String errorMsg) {
        refresh.finishRefresh();
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~");
        // A missing network takes priority over whatever message the server sent.
        if (!NetUtil.isNetworkAvalible(this)) {
            loadMask.setErrorImage(R.drawable.error_network);
            loadMask.setErrorText("网络异常，请检查您的网络！");
        } else {
            // Messages containing 暂无 are the model's empty-result messages and get the empty
            // image, while every other message gets the error image.
            if (errorMsg.contains("暂无")) {
                loadMask.setErrorImage(R.drawable.empty_content);
                loadMask.setErrorText(errorMsg);
            } else {
                loadMask.setErrorImage(R.drawable.error_content);
                loadMask.setErrorText(errorMsg);
            }
        }
    }

    // Converts the clicked topic's news into the item models used by ItemSkipUtils.
    private void setNews(List<NewsBean> data) {
        // A new list replaces the previous one on each call, with one entry per news item in the
        // same order.
        indexList = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            NewsBean newsBean = data.get(i);
            boolean sucLogo = StringUtils.isPictureSuccess(newsBean.getLogo());
            String newsType = newsBean.getType();
            String type = "";
            int style = 0;
            // Maps each news type to the item type and style that GlobalNewsBean expects, and a
            // type not listed here keeps an empty type and style 0.
            switch (newsType) {
                case "1":
                    // For type 1 the plural-picture flag picks the style: 1 gives 4, 2 gives 3,
                    // and 0 or any other value falls back to the common style.
                    if (newsBean.getPluralPicsFlag() == 0) {
                        style = newsBean.getCommonStyle();
                    } else if (newsBean.getPluralPicsFlag() == 1) {
                        style = 4;
                    } else if (newsBean.getPluralPicsFlag() == 2) {
                        style = 3;
                    } else {
                        style = newsBean.getCommonStyle();
                    }
                    type = "1";
                    break;
                case "4":
                    style = 0;
                    type = "8";
                    break;
                case "3":
                    style = 0;
                    type = "9";
                    break;
                case "2":
                    style = 0;
                    type = "2";
                    break;
                case "5":
                    style = newsBean.getVideoStyle();
                    type = "3";
                    break;
                case "8":
                    // Type 8 items use their room id as their id, written back into the NewsBean
                    // before the id is read below.
                    newsBean.setID(newsBean.getRoomId());
                    style = 0;
                    type = "5";
                    break;
                case "101":
                    style = 0;
                    type = "10";
                    break;
            }
            // A blank hit count becomes 0, and any other value is parsed as an integer.
            indexList.add(new GlobalNewsBean(newsBean.getTitle(), newsBean.getID(), newsBean.getRedirectURL(), newsBean.getLogo(), style, newsBean.getPublishDate(), type, StringUtils.isEmpty(newsBean.getHitCount()) ? 0 : Integer.parseInt(newsBean.getHitCount()), newsBean.getSource(), newsBean.getCatalogID(), sucLogo, "", "", "", newsBean.getLivetype(), newsBean.getCommentCount()));
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reports entering and leaving this screen to ActionLogUtils under the same page key.
        ActionLogUtils.getInstance().onResume(this, "practiceStudy");
    }

    @Override
    protected void onPause() {
        super.onPause();
        ActionLogUtils.getInstance().onPause(this, "practiceStudy");
    }

}
