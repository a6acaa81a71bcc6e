/*
 * Shows a paged, searchable ranking of communities with like counts, plus a share action. The
 * search key, the search button, pull-to-refresh, load-more and reload all call the presenter's
 * getList with the current keyword and page. Results come back through setList or setError. page
 * is the shared state tying these together: setting it to 1 means the next result replaces the
 * list, and each successful setList advances it, so load-more asks for the following page. The
 * intent extras actCover, actId and title are used only by the share board.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.classification.street.rank;

import android.Manifest;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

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
import com.ixnevex.cloud.webtv.yunshang.entity.ClassificationCommunityBean;
import com.ixnevex.cloud.webtv.yunshang.utils.MPermissionUtils;
import com.ixnevex.cloud.webtv.yunshang.view.MShareBoard;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ClassificationStreetRankActivity extends NewBaseActivity implements ClassificationStreetRankContract.ClassificationStreetRankView {

    @BindView(R.id.search_txt)
    EditText searchTxt;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;

    private ClassificationStreetRankPresenter mPresenter;
    private CommonAdapter<ClassificationCommunityBean> commonAdapter;
    /**
     * Updated on every edit by the TextWatcher, so refresh and load-more use whatever is typed,
     * even before the search key is pressed. An empty string means no filter.
     */
    private String keyword = "";
    /**
     * The next page to request. The value 1 makes setList clear the list and makes setError switch
     * the whole screen to its error state.
     */
    private int page = 1;
    /**
     * The one list the adapter holds; setList clears and refills it in place so the adapter keeps
     * showing the same object.
     */
    private List<ClassificationCommunityBean> mDataList = new ArrayList<>();
    private String actCover;
    private String titleName;
    private int actId;

    @Override
    protected void setImmersionBar(ImmersionBar immersionBar) {
        immersionBar.statusBarColor(R.color.classification_blue).statusBarDarkFont(false).fitsSystemWindows(true).init();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_classification_street_rank;
    }

    @Override
    protected void init() {
        //初始化状态页
        loadMask.setStatus(LoadingLayout.Loading);

        actCover = getIntent().getStringExtra("actCover");
        // Defaults to 0 when the extra is missing. The value is only used in the share board's
        // arguments.
        actId = getIntent().getIntExtra("actId", 0);
        titleName = getIntent().getStringExtra("title");

        mPresenter = new ClassificationStreetRankPresenter(this);

        refresh.setRefreshHeader(new MaterialHeader(this));
        refresh.setRefreshFooter(new ClassicsFooter(this));
        refresh.setEnableLoadMore(true);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Type 0 is labelled 社区 (community) in the muted black colour; any other type is labelled
        // 小区 (residential estate) in the light blue colour.
        commonAdapter = new CommonAdapter<ClassificationCommunityBean>(this, R.layout.item_classification_street_rank, mDataList) {
            @Override
            protected void convert(ViewHolder holder, ClassificationCommunityBean bean, int position) {
                holder.setText(R.id.name, bean.getName());
                holder.setText(R.id.type, bean.getType() == 0 ? "社区" : "小区");
                holder.setTextColorRes(R.id.type, bean.getType() == 0 ? R.color.global_black_lv1_50per : R.color.classification_blue_60per);
                holder.setText(R.id.like_num, bean.getLike() + "");

                // Both rank views are hidden first because rows are recycled; without this, a row
                // reused from rank 1 would keep its medal when it shows rank 7. Ranks 1 to 3 show
                // a medal image, and any other value, including 0, shows text such as "No.7".
                holder.setVisible(R.id.rank_top, false);
                holder.setVisible(R.id.rank_num, false);
                switch (bean.getRank()) {
                    case 1:
                        holder.setVisible(R.id.rank_top, true);
                        holder.setImageResource(R.id.rank_top, R.drawable.classification_street_no1_icon);
                        break;
                    case 2:
                        holder.setVisible(R.id.rank_top, true);
                        holder.setImageResource(R.id.rank_top, R.drawable.classification_street_no2_icon);
                        break;
                    case 3:
                        holder.setVisible(R.id.rank_top, true);
                        holder.setImageResource(R.id.rank_top, R.drawable.classification_street_no3_icon);
                        break;
                    default:
                        holder.setVisible(R.id.rank_num, true);
                        holder.setText(R.id.rank_num, "No." + bean.getRank());
                        break;
                }
            }
        };
        recyclerView.setAdapter(commonAdapter);

        // The first load uses the initial empty keyword and page 1, so the result replaces the
        // (empty) list.
        mPresenter.getList(keyword, page);
    }

    @Override
    protected void setListener() {
        searchTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                keyword = s.toString();
            }
        });

        searchTxt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action starts a query. Returning false leaves the editor's
                // default handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyword = searchTxt.getText().toString();
                    //隐藏键盘
                    hideKeyboard(v.getWindowToken());
                    // Resetting to 1 makes the result replace the current list instead of being
                    // appended.
                    page = 1;
                    mPresenter.getList(keyword, page);
                }
                return false;
            }
        });

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                mPresenter.getList(keyword, page);
            }
        });

        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Reuses the page already advanced by the last setList. After page 1 loads, page
                // is 2, so this asks for page 2. After a failed load-more, page is unchanged, so
                // the same page is requested again.
                mPresenter.getList(keyword, page);
            }
        });

        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Changes the retry button's label while the request runs; setList and setError
                // set it back to "点击重试~" (tap to retry).
                loadMask.setReloadButtonText("加载中...");
                page = 1;
                mPresenter.getList(keyword, page);
            }
        });
    }

    protected void setTextViewStyles(TextView textView, int style) {
        Shader shader;
        String start, end;

        switch (style) {
            case 0:
                start = "#FF825E";
                end = "#5824FF";
                break;
            case 1:
                start = "#68C48D";
                end = "#40ABE7";
                break;
            case 2:
                start = "#E57453";
                end = "#E1BA48";
                break;
            default:
                start = "#CC1D1D1D";
                end = "#CC1D1D1D";
                break;
        }
        shader = new LinearGradient(0, 0, textView.getPaint().getTextSize(), 0, Color.parseColor(start), Color.parseColor(end), Shader.TileMode.CLAMP);
        textView.getPaint().setShader(shader);
        textView.invalidate();
    }

    @OnClick({R.id.back_btn, R.id.search_btn, R.id.share_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.search_btn:
                // Searches with the keyword last captured by the TextWatcher, from page 1.
                page = 1;
                mPresenter.getList(keyword, 1);
                break;
            case R.id.share_btn:
                // The share board opens only if storage permission is granted; if it is denied, a
                // tips dialog is shown instead. The share title is the intent's title followed by
                // "全区排行榜" (district-wide ranking).
                MPermissionUtils.requestPermissionsResult(this, 1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        new MPermissionUtils.OnPermissionListener() {
                            @Override
                            public void onPermissionGranted() {
                                MShareBoard mShareBoard = new MShareBoard(ClassificationStreetRankActivity.this, actId + "",
                                        titleName + "全区排行榜",
                                        actCover,
                                        "",
                                        36, false, true, actId + "", 0);
                                mShareBoard.showPopupWindow();
                            }

                            @Override
                            public void onPermissionDenied() {
                                MPermissionUtils.showTipsDialog(ClassificationStreetRankActivity.this);
                            }
                        });
                break;
        }
    }

    @Override
    public void setList(List<ClassificationCommunityBean> list) {
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        if (page == 1) {
            refresh.finishRefresh();
            mDataList.clear();
        } else {
            refresh.finishLoadMore();
        }
        mDataList.addAll(list);
        commonAdapter.notifyDataSetChanged();
        page++;
    }

    @Override
    public void setError(String message) {
        if (page == 1) {
            refresh.finishRefresh();
            loadMask.setStatus(LoadingLayout.Error);
            loadMask.setReloadButtonText("点击重试~");
            loadMask.setErrorText(message);
        } else {
            refresh.finishLoadMore();
            showToast(message);
        }
    }
}
