/*
 * Screen for searching volunteers by keyword, showing results in a two-column grid with
 * pull-to-refresh and load-more. The text field keeps keyWord current, and the search button, the
 * keyboard search action, refresh and reload all restart at page 1 through the presenter's
 * doSearch. As the search view, it receives setSearchList or setError with a loadMore flag. It
 * advances its page counter only after a successful result, so the next load-more asks for the
 * following page. The loading mask starts in the empty state with a prompt until the first search
 * returns.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.volunteer.newlist.search;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.NewBaseActivity;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeVolunteerBean;
import com.ixnevex.cloud.webtv.yunshang.utils.NetUtil;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.action.ActionLogUtils;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class PracticeVolSearchActivity extends NewBaseActivity implements PracticeVolSearchContract.PracticeVolSearchView {

    @BindView(R.id.search_btn)
    TextView searchBtn;
    @BindView(R.id.search_txt)
    EditText searchTxt;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;

    /**
     * Backed directly by mDataList, so the list must be changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private CommonAdapter<PracticeVolunteerBean> commonAdapter;
    private List<PracticeVolunteerBean> mDataList = new ArrayList<>();

    private PracticeVolSearchPresenter mPresenter;
    /**
     * Next page to request: reset to 1 for a new search and incremented only in setSearchList, so
     * a failed load-more retries the same page.
     */
    private int page = 1;
    /**
     * Updated on every text change, so load-more and reload reuse whatever is currently typed.
     */
    private String keyWord = "";

    @Override
    protected void setImmersionBar(ImmersionBar mImmersionBar) {
        mImmersionBar.statusBarColor(R.color.white).statusBarDarkFont(true).fitsSystemWindows(true).init();
    }

    @Override
    protected void init() {
        // Before any search the mask shows its empty state with a prompt instead of an empty grid.
        loadMask.setStatus(LoadingLayout.Empty);
        loadMask.setEmptyText("输入关键字搜索志愿者");
        mPresenter = new PracticeVolSearchPresenter(PracticeVolSearchActivity.this);
        refresh.setRefreshHeader(new MaterialHeader(this));
        refresh.setRefreshFooter(new ClassicsFooter(this));
        refresh.setEnableLoadMore(true);
        recycleView.setLayoutManager(new GridLayoutManager(this, 2));
        recycleView.setAdapter(commonAdapter = new CommonAdapter<PracticeVolunteerBean>(this, R.layout.item_practice_volunteer_new, mDataList) {
            @Override
            protected void convert(ViewHolder holder, PracticeVolunteerBean volunteerBean, int position) {
                // Search results never show the top tag, so it is hidden on every bind.
                holder.setVisible(R.id.top_tag,false);
                holder.setText(R.id.name, "姓名：" + volunteerBean.getName());
                //显示服务队数据
                if (volunteerBean.getOrgs() != null && volunteerBean.getOrgs().size() > 0) {
                    StringBuilder stringBuilder = new StringBuilder();
                    for (int i = 0; i < volunteerBean.getOrgs().size(); i++) {
                        if (i == 0) {
                            stringBuilder.append(volunteerBean.getOrgs().get(i).getName());
                        } else {
                            stringBuilder.append(",");
                            stringBuilder.append(volunteerBean.getOrgs().get(i).getName());
                        }
                    }
                    holder.setText(R.id.organization, "服务队：" + stringBuilder.toString());
                } else {
                    holder.setText(R.id.organization, "服务队：无");
                }
                RoundedImageView cover = holder.getView(R.id.cover);
                Glide.with(PracticeVolSearchActivity.this).load(volunteerBean.getLogo()).apply(new RequestOptions().error(R.drawable.cover_normal_default).placeholder(R.drawable.cover_normal_default)).into(cover);
                //志愿者等级标签
                holder.setVisible(R.id.level_tag,true);
                switch (volunteerBean.getLevel()) {
                    case 0:
                        holder.setVisible(R.id.level_tag,false);
                        break;
                    case 1:
                        holder.setImageResource(R.id.level_tag,R.drawable.practice_vol_lv1_icon);
                        break;
                    case 2:
                        holder.setImageResource(R.id.level_tag,R.drawable.practice_vol_lv2_icon);
                        break;
                    case 3:
                        holder.setImageResource(R.id.level_tag,R.drawable.practice_vol_lv3_icon);
                        break;
                    case 4:
                        holder.setImageResource(R.id.level_tag,R.drawable.practice_vol_lv4_icon);
                        break;
                    case 5:
                        holder.setImageResource(R.id.level_tag,R.drawable.practice_vol_lv5_icon);
                        break;
                }
            }
        });
    }

    @Override
    protected void setListener() {
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // The button shows a loading text until setSearchList or setError sets it back to
                // the retry text.
                loadMask.setReloadButtonText("加载中...");
                page = 1;
                mPresenter.doSearch(keyWord,page + "");
            }
        });

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                mPresenter.doSearch(keyWord,page + "");
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // No reset here: page already holds the next page to fetch after the last success,
                // e.g. 2 after the first page loaded.
                mPresenter.doSearch(keyWord,page + "");
            }
        });

        searchTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                keyWord = s.toString();
                // A whitespace-only entry counts as empty, so the button reads cancel rather than
                // search for input like "   ".
                if (StringUtils.isNotEmpty(s.toString()) && s.toString().trim().length() > 0){
                    searchBtn.setText("搜索");
                }else{
                    searchBtn.setText("取消");
                }
            }
        });

        searchTxt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The keyword is read from the field again rather than trusting the watcher,
                    // then the search restarts at page 1 and the keyboard is closed.
                    keyWord = searchTxt.getText().toString();
                    page = 1;
                    mPresenter.doSearch(keyWord,page + "");
                    hideKeyboard(v.getWindowToken());
                }
                // Returning false lets the system also run its default handling for the editor
                // action.
                return false;
            }
        });
    }

    @Override
    public void setSearchList(List<PracticeVolunteerBean> volunteerList, boolean loadMore) {
        // The mask switches to success and its retry text is restored, undoing any loading text
        // left by a reload.
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        // A load-more result appends. A fresh result first ends the refresh animation and clears
        // old rows, so a new keyword never mixes with earlier results.
        if (loadMore) {
            refresh.finishLoadMore();
        } else {
            refresh.finishRefresh();
            mDataList.clear();
        }
        // The page advances only here, e.g. after page 1 succeeds the next load-more requests "2".
        page++;
        mDataList.addAll(volunteerList);
        commonAdapter.notifyDataSetChanged();
    }

    @Override
    public void setError(String errorTip, boolean loadMore) {
        // Load-more failures keep the current rows and only show a toast. A tip containing 暂无 is
        // shown as "no more volunteers" instead of the raw message.
        if (loadMore) {
            refresh.finishLoadMore();
            if (!NetUtil.isNetworkAvalible(this)) {
                showToast("网络异常，请检查您的网络！");
            } else {
                if (errorTip.contains("暂无")) {
                    showToast("暂无更多志愿者！");
                } else {
                    showToast(errorTip);
                }
            }
        } else {
            // A fresh search failure replaces the list area with the error mask. The image depends
            // on the cause: network loss, an empty result (tip containing 暂无) or another error.
            refresh.finishRefresh();
            loadMask.setStatus(LoadingLayout.Error);
            loadMask.setReloadButtonText("点击重试~");
            if (!NetUtil.isNetworkAvalible(this)) {
                loadMask.setErrorImage(R.drawable.error_network);
                loadMask.setErrorText("网络异常，请检查您的网络！");
            } else {
                if (errorTip.contains("暂无")) {
                    loadMask.setErrorImage(R.drawable.empty_content);
                } else {
                    loadMask.setErrorImage(R.drawable.error_content);
                }
                loadMask.setErrorText(errorTip);
            }
        }
    }

    @OnClick({R.id.search_btn, R.id.back_btn,R.id.search_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.search_delete:
                searchTxt.setText("");
                break;
            case R.id.search_btn:
                // The button's label decides its role: the search label starts a page-1 search
                // when a keyword is present, and any other label closes the screen.
                if (searchBtn.getText().toString().equals("搜索")){
                    if (StringUtils.isNotEmpty(keyWord)){
                        page = 1;
                        mPresenter.doSearch(keyWord,page + "");
                    }else{
                        showToast("搜索内容不能为空！");
                    }
                }else{
                    finish();
                }
                break;
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_practice_vol_search;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports the screen to the action log under the tag "practiceVolSearch", paired with the
        // same tag in onPause.
        ActionLogUtils.getInstance().onResume(this, "practiceVolSearch");
    }

    @Override
    protected void onPause() {
        super.onPause();
        ActionLogUtils.getInstance().onPause(this, "practiceVolSearch");
    }
}
