/*
 * Lets the user pick one school from a paged list and hands the choice back to the launching
 * screen as an activity result. The list either arrives ready-made in the launching intent or is
 * fetched through SchoolColumnListPresenter, which calls back into setSchoolList or setError.
 * Pull-to-refresh and reload restart from cursor 0, while load-more continues from lastId. Tapping
 * a row makes it the only selected one and returns at once, except the first row, which first asks
 * for a typed school name. The commit button returns the current selection without any dialog.
 */
package com.ixnevex.cloud.webtv.yunshang.school.reporter.sign;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.NewBaseActivity;
import com.ixnevex.cloud.webtv.yunshang.entity.SchoolListBean;
import com.ixnevex.cloud.webtv.yunshang.school.column.list.SchoolColumnListContract;
import com.ixnevex.cloud.webtv.yunshang.school.column.list.SchoolColumnListPresenter;
import com.ixnevex.cloud.webtv.yunshang.utils.NetUtil;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.dialog.InputDialog;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the view side of the presenter contract, so the presenter's results arrive in
 * setSchoolList and setError on this instance.
 */
public class SchoolReportSignSchoolActivity extends NewBaseActivity implements SchoolColumnListContract.SchoolColumnListView {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    private SchoolColumnListPresenter mPresenter;
    /**
     * Backing list shared with the adapter; after init it is never reassigned, only changed in
     * place, so the adapter keeps showing this same object.
     */
    private List<SchoolListBean> mDataList = new ArrayList<>();
    private CommonAdapter<SchoolListBean> commonAdapter;
    /**
     * Paging cursor holding the id of the last school received; it is passed as the second
     * argument to getSchoolList and reset to 0 for a refresh or reload.
     */
    private int lastId = 0;
    /**
     * Kept as a field so the positive-button handler can dismiss the very dialog it belongs to.
     */
    private InputDialog.Builder builder;

    @Override
    protected void setImmersionBar(ImmersionBar immersionBar) {
        immersionBar.statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                //状态栏字体是深色，不写默认为亮色
                .fitsSystemWindows(true)
                //解决状态栏和布局重叠问题，任选其一，默认为false，当为true时一定要指定statusBarColor()，不然状态栏为透明色，还有一些重载方法
                .init();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_school_reporter_sign_school;
    }

    @Override
    protected void init() {
        loadMask.setStatus(LoadingLayout.Loading);
        mPresenter = new SchoolColumnListPresenter(this);
        // Expects the launching intent to carry a Bundle extra "bundle" whose "list" entry is a
        // serialized List of SchoolListBean.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        List<SchoolListBean> list = (List<SchoolListBean>) bundle.getSerializable("list");
        if (list != null) {
            // Reassigned before the adapter is built, so the adapter wraps this same list object.
            mDataList = list;
        }
        refresh.setRefreshHeader(new MaterialHeader(this));
        refresh.setRefreshFooter(new ClassicsFooter(this));
        refresh.setEnableLoadMore(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        commonAdapter = new CommonAdapter<SchoolListBean>(this, R.layout.item_practice_search_org, mDataList) {
            @Override
            protected void convert(ViewHolder holder, SchoolListBean schoolListBean, int position) {
                holder.setText(R.id.title, schoolListBean.getName());
                if (schoolListBean.isSelected()) {
                    holder.setImageResource(R.id.org_select, R.drawable.school_sex_on);
                } else {
                    holder.setImageResource(R.id.org_select, R.drawable.practice_search_org_off);
                }
            }
        };
        recyclerView.setAdapter(commonAdapter);
        // With no passed-in data, the first page is fetched and the mask stays in Loading until
        // the presenter answers. Otherwise the cursor resumes after the last passed-in entry: a
        // list ending with id 57 makes the next load-more request start from 57.
        if (mDataList == null || mDataList.size() <= 0) {
            mPresenter.getSchoolList(0, lastId);
        } else {
            loadMask.setStatus(LoadingLayout.Success);
            lastId = mDataList.get(mDataList.size() - 1).getId();
        }
    }

    @Override
    protected void setListener() {
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View view) {
                // Resetting the cursor makes the retry fetch the first page as a refresh rather
                // than an append.
                loadMask.setReloadButtonText("加载中...");
                lastId = 0;
                mPresenter.getSchoolList(0, lastId);
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                lastId = 0;
                mPresenter.getSchoolList(0, lastId);
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Continues from the stored cursor without resetting it, and setSchoolList then
                // appends the page.
                mPresenter.getSchoolList(0, lastId);
            }
        });
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int i) {
                // Single choice: only the tapped position ends up selected, which clears any
                // earlier pick.
                for (int j = 0; j < mDataList.size(); j++) {
                    mDataList.get(j).setSelected(i == j);
                }
                commonAdapter.notifyDataSetChanged();
                boolean isSelect = false;
                for (int j = 0; j < mDataList.size(); j++) {
                    if (mDataList.get(j).isSelected()) {
                        isSelect = true;
                    }
                }
                if (isSelect) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // The whole list is returned with its selection flags, so the chosen school is
                    // identified by its selected flag.
                    bundle.putSerializable("list", (Serializable) mDataList);
                    // The first entry ("other") asks for a custom school name
                    if (i == 0) {
                        builder = new InputDialog.Builder(SchoolReportSignSchoolActivity.this)
                                .setCancelable(false)
                                .setCanceledOnTouchOutside(false)
                                .setTitle("学校名称")
                                .setNegativeButton("取消", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                })
                                .setPositiveButtonWithOutDismiss("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The entered text is taken from the clicked view's tag.
                                        // An empty name shows a toast and leaves the dialog open,
                                        // because the dialog is dismissed here only after a
                                        // non-empty name is accepted.
                                        String content = (String) v.getTag();
                                        if (StringUtils.isEmpty(content)) {
                                            showToast("学校名称不能为空！");
                                        } else {
                                            // Adds the typed name under "name" beside the list,
                                            // using the bundle and intent captured from the
                                            // enclosing click.
                                            bundle.putString("name", content);
                                            intent.putExtras(bundle);
                                            setResult(Activity.RESULT_OK, intent);
                                            finish();
                                            hideKeyboard(v.getWindowToken());
                                            builder.dismiss();
                                        }
                                    }
                                });
                        builder.show();
                    } else {
                        // Any other row returns immediately with only the list.
                        intent.putExtras(bundle);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                } else {
                    showToast("请选择学校！");
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int i) {
                return false;
            }
        });
    }

    @Override
    public void setSchoolList(List<SchoolListBean> schoolListBeans, boolean isLoad) {
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        if (isLoad) {
            refresh.finishLoadMore();
            mDataList.addAll(schoolListBeans);
        } else {
            refresh.finishRefresh();
            mDataList.clear();
            mDataList.addAll(schoolListBeans);
            // After each refresh, a placeholder with id 0 is put back at index 0. That is the row
            // the click handler treats as the custom-name entry, and load-more pages are appended
            // after it.
            mDataList.add(0, new SchoolListBean("其他", 0));
        }
        // The cursor advances to the id of this page's last school, which is also the list's last
        // entry in both branches.
        lastId = schoolListBeans.get(schoolListBeans.size() - 1).getId();
        commonAdapter.notifyDataSetChanged();
    }

    @Override
    public void setError(String msg, boolean isLoad) {
        loadMask.setReloadButtonText("点击重试~");
        if (isLoad) {
            refresh.finishLoadMore();
            // The checks run in order: no network first, then a message containing "暂无", treated
            // as the end of the data, then the raw message.
            if (!NetUtil.isNetworkAvalible(this)) {
                showToast("网络异常，请检查您的网络！");
            } else if (msg.contains("暂无")) {
                showToast("暂无更多学校！");
            } else {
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
                // A "暂无" message shows the empty-content image rather than an error image.
                loadMask.setErrorImage(R.drawable.empty_content);
                loadMask.setErrorText(msg);
            } else {
                loadMask.setErrorImage(R.drawable.error_content);
                loadMask.setErrorText(msg);
            }
        }
    }

    @OnClick({R.id.back_btn, R.id.commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.commit:
                // This gives the same result as tapping a normal row but without the custom-name
                // dialog, so a selected index 0 returns no "name" extra.
                if (mDataList != null && mDataList.size() > 0) {
                    boolean isSelect = false;
                    for (int j = 0; j < mDataList.size(); j++) {
                        if (mDataList.get(j).isSelected()) {
                            isSelect = true;
                        }
                    }
                    if (isSelect) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("list", (Serializable) mDataList);
                        intent.putExtras(bundle);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    } else {
                        showToast("请选择学校！");
                    }
                } else {
                    showToast("暂无或未选择学校！");
                }
                break;
        }
    }
}
