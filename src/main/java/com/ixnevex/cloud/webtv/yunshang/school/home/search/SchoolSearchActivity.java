/*
 * Wires a search box to SchoolSearchPresenter and shows results in three RecyclerViews, one per
 * result group, each with its own adapter over a list field. A search switches the loading mask to
 * Loading and calls doSearch; the outcome returns through setData, which refills the three lists
 * in place and hides empty groups, or through setError, which turns the mask into an error page
 * whose reload repeats the search. Taps on items route to the school column, vlog player and
 * activity detail screens.
 */
package com.ixnevex.cloud.webtv.yunshang.school.home.search;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.gyf.immersionbar.ImmersionBar;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.NewBaseActivity;
import com.ixnevex.cloud.webtv.yunshang.entity.SchoolListBean;
import com.ixnevex.cloud.webtv.yunshang.entity.SchoolReporterActBean;
import com.ixnevex.cloud.webtv.yunshang.entity.SchoolSearchBean;
import com.ixnevex.cloud.webtv.yunshang.entity.SchoolVlogBean;
import com.ixnevex.cloud.webtv.yunshang.utils.NetUtil;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * School search (route "school_search"): a keyword finds schools, vlogs and reporter activities,
 * each group leading to its own screen.
 */
public class SchoolSearchActivity extends NewBaseActivity implements SchoolSearchContract.SchoolSearchView {

    private EditText searchEdit;
    private LoadingLayout loadMask;
    /**
     * Group containers, each hidden while its list is empty.
     */
    private View schoolLayout, vlogLayout, actLayout;
    private SchoolSearchPresenter mPresenter;
    /**
     * The adapters hold these same list objects, so results must be copied into them rather than
     * replacing the fields.
     */
    private List<SchoolListBean> schoolList = new ArrayList<>();
    private List<SchoolVlogBean> vlogList = new ArrayList<>();
    private List<SchoolReporterActBean> actList = new ArrayList<>();
    private CommonAdapter<SchoolListBean> schoolAdapter;
    private CommonAdapter<SchoolVlogBean> vlogAdapter;
    private CommonAdapter<SchoolReporterActBean> actAdapter;

    @Override
    protected int getContentView() {
        return R.layout.activity_school_search;
    }

    @Override
    protected void setImmersionBar(ImmersionBar immersionBar) {
        immersionBar.statusBarDarkFont(true).statusBarColor(R.color.white).init();
    }

    @Override
    protected void init() {
        // setListener registers clicks on the three adapters created here, so it needs init to
        // have run.
        mPresenter = new SchoolSearchPresenter(this);
        searchEdit = findViewById(R.id.search_edit);
        loadMask = findViewById(R.id.load_mask);
        schoolLayout = findViewById(R.id.school_layout);
        vlogLayout = findViewById(R.id.vlog_layout);
        actLayout = findViewById(R.id.act_layout);
        // The mask starts in Success so the page is usable before any search; showGroups then
        // hides all three groups, whose lists are still empty.
        loadMask.setStatus(LoadingLayout.Success);
        showGroups();

        RecyclerView schoolRecycler = findViewById(R.id.school_recycler);
        schoolRecycler.setLayoutManager(new LinearLayoutManager(this));
        schoolRecycler.setNestedScrollingEnabled(false);
        // Each adapter is kept in its field as it is set, for notifyDataSetChanged in setData and
        // the click listeners.
        schoolRecycler.setAdapter(schoolAdapter = new CommonAdapter<SchoolListBean>(this, R.layout.item_school_column_list, schoolList) {
            @Override
            protected void convert(ViewHolder holder, SchoolListBean bean, int position) {
                holder.setText(R.id.title, bean.getName());
                holder.setText(R.id.summary, bean.getMotto());
                ImageView cover = holder.getView(R.id.cover);
                Glide.with(SchoolSearchActivity.this).load(bean.getLogo()).apply(new RequestOptions().placeholder(R.drawable.cover_normal_default).error(R.drawable.cover_normal_default)).into(cover);
            }
        });
        RecyclerView vlogRecycler = findViewById(R.id.vlog_recycler);
        vlogRecycler.setLayoutManager(new GridLayoutManager(this, 2));
        vlogRecycler.setNestedScrollingEnabled(false);
        vlogRecycler.setAdapter(vlogAdapter = new CommonAdapter<SchoolVlogBean>(this, R.layout.item_school_vlog_home, vlogList) {
            @Override
            protected void convert(ViewHolder holder, SchoolVlogBean bean, int position) {
                // A missing author or tag leaves the text empty; a tag is shown wrapped in #
                // marks.
                holder.setText(R.id.nickName, bean.getAuthor() == null ? "" : bean.getAuthor().getNickName());
                holder.setText(R.id.tagName, bean.getTag() == null ? "" : "#" + bean.getTag().getName() + "#");
                holder.setText(R.id.description, bean.getInfo());
                ImageView cover = holder.getView(R.id.cover);
                Glide.with(SchoolSearchActivity.this).load(bean.getLogo()).apply(new RequestOptions().placeholder(R.drawable.cover_large_default).error(R.drawable.cover_large_default)).into(cover);
            }
        });
        RecyclerView actRecycler = findViewById(R.id.act_recycler);
        actRecycler.setLayoutManager(new LinearLayoutManager(this));
        actRecycler.setNestedScrollingEnabled(false);
        actRecycler.setAdapter(actAdapter = new CommonAdapter<SchoolReporterActBean>(this, R.layout.item_school_reporter_act_home, actList) {
            @Override
            protected void convert(ViewHolder holder, SchoolReporterActBean item, int position) {
                ImageView cover = holder.getView(R.id.cover);
                Glide.with(SchoolSearchActivity.this).load(item.getLogo()).apply(new RequestOptions().error(R.drawable.cover_large_default).placeholder(R.drawable.cover_large_default)).into(cover);
                holder.setText(R.id.title, item.getTitle());
                holder.setText(R.id.address, item.getAddress());
                holder.setText(R.id.num, item.getReportCount() + "个小伙伴");
                // Tag image: ended if isReportOver, else forecast if isReportNotStart, else the
                // ongoing tag; the first check wins when both are true.
                holder.setImageResource(R.id.tag, item.isReportOver() ? R.drawable.school_new_home_reporter_end_tag
                        : item.isReportNotStart() ? R.drawable.school_new_home_reporter_forecast_tag : R.drawable.school_new_home_reporter_tag);
                // The sign button is always hidden in search results.
                holder.setVisible(R.id.sign_btn, false);
                // With no end date only the start date is shown, otherwise start and end joined by
                // a dash.
                holder.setText(R.id.date, StringUtils.isNotEmpty(item.getEndDate()) ? item.getStartDate() + "—" + item.getEndDate() : item.getStartDate());
            }
        });
    }

    @Override
    protected void setListener() {
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.search_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        // Only the keyboard's search action is consumed; other actions return false and keep their
        // default handling.
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
        // Reload retries with whatever keyword is in the box now, not necessarily the one that
        // failed.
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                search();
            }
        });
        // Click positions index the backing lists, which setData keeps in step with the adapters
        // by notifying right after each refill.
        schoolAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Router.build("school_column_detail").with("schoolId", schoolList.get(position).getId()).go(SchoolSearchActivity.this);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        vlogAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Bundle bundle = new Bundle();
                // vlogList is an ArrayList, so the cast holds; the Bundle carries the full current
                // result list, not just the tapped item.
                bundle.putSerializable("bean", (Serializable) vlogList);
                Router.build("school_vlog_play").with("list", bundle).with("position", position).with("type", 1).go(SchoolSearchActivity.this);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        actAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Router.build("school_reporter_act_detail").with("actId", actList.get(position).getId()).go(SchoolSearchActivity.this);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    private void search() {
        // Blank or all-space input stops here with a toast and leaves the current results as they
        // are.
        String keyword = searchEdit.getText().toString().trim();
        if (StringUtils.isEmpty(keyword)) {
            showToast("请输入搜索内容");
            return;
        }
        loadMask.setStatus(LoadingLayout.Loading);
        mPresenter.doSearch(keyword);
    }

    private void showGroups() {
        // Each group shows only when it has items, so a search that finds only vlogs shows just
        // the vlog block.
        schoolLayout.setVisibility(schoolList.isEmpty() ? View.GONE : View.VISIBLE);
        vlogLayout.setVisibility(vlogList.isEmpty() ? View.GONE : View.VISIBLE);
        actLayout.setVisibility(actList.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Clears target first so old results never mix with new ones; a null source leaves the group
     * empty.
     */
    private static <T> void fill(List<T> target, List<T> source) {
        target.clear();
        if (source != null) {
            target.addAll(source);
        }
    }

    @Override
    public void setData(SchoolSearchBean bean) {
        // bean must not be null; SchoolSearchModel passes one on only when at least one of its
        // groups has items.
        loadMask.setStatus(LoadingLayout.Success);
        fill(schoolList, bean.getSchoolList());
        fill(vlogList, bean.getVlogList());
        fill(actList, bean.getReportActivityList());
        schoolAdapter.notifyDataSetChanged();
        vlogAdapter.notifyDataSetChanged();
        actAdapter.notifyDataSetChanged();
        // Runs after the refresh so each group's visibility matches its new contents.
        showGroups();
    }

    @Override
    public void setError(String error) {
        loadMask.setStatus(LoadingLayout.Error);
        // No network as reported by NetUtil wins over the message; otherwise a message containing
        // the no-content marker the model uses gets the empty image, and any other the error
        // image.
        if (!NetUtil.isNetworkAvalible(this)) {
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
