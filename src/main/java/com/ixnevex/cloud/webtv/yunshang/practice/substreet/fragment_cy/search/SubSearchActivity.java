/*
 * Searches a list of practice entries by keyword and shows the results as two-column cards, each
 * of which opens a detail screen. The text watcher keeps the typed text in a shared keyword field.
 * Every search trigger reads that field: the search button, the keyboard search action,
 * pull-to-refresh and the error mask's reload. Each search goes through the presenter, which
 * answers through setSearch or setError, and setSearch replaces the whole list and resets the
 * loading states. The type extra read in init decides which count the cards show, and the id and
 * status extras are passed unchanged to the detail screen.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.substreet.fragment_cy.search;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.NewBaseActivity;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeListBean;
import com.ixnevex.cloud.webtv.yunshang.practice.substreet.fragment_new.SubStreetNewContract;
import com.ixnevex.cloud.webtv.yunshang.practice.substreet.fragment_new.SubStreetNewPresenter;
import com.ixnevex.cloud.webtv.yunshang.utils.NetUtil;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SubSearchActivity extends NewBaseActivity implements SubStreetNewContract.SubStreetNewView{

    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.search_btn)
    TextView searchBtn;
    @BindView(R.id.search_txt_delete)
    ImageButton searchDel;
    @BindView(R.id.search_txt)
    EditText searchTxt;
    @BindView(R.id.title)
    TextView title;

    /**
     * Built around mDataList itself, so list changes appear only after notifyDataSetChanged is
     * called.
     */
    private CommonAdapter commonAdapter;
    private SubStreetNewPresenter mPresenter;
    /**
     * The adapter was constructed with this very instance, so setSearch refills it in place rather
     * than assigning a new list.
     */
    private List<PracticeListBean> mDataList = new ArrayList<>();
    /**
     * Updated on every edit by the text watcher and read by each search trigger, so a reload or
     * refresh repeats the last typed text.
     */
    private String keyword = "";
    /**
     * Read from the intent in init and sent with every search; the value "1" also switches the
     * cards to the inst count.
     */
    private String type = "";
    /**
     * These three extras are not used here except to be forwarded to the detail screen on item
     * click; volStatus falls back to 0 when the extra is absent.
     */
    private String instId;
    private String volId;
    private int volStatus;

    @Override
    protected int getContentView() {
        return R.layout.activity_practice_sub_search;
    }

    @Override
    protected void setImmersionBar(ImmersionBar mImmersionBar) {
        mImmersionBar.statusBarColor(R.color.white).statusBarDarkFont(true).fitsSystemWindows(true).init();
    }

    @Override
    protected void init() {
        // Starts in the success state so the empty list is shown, not an error or loading mask,
        // before the first search.
        loadMask.setStatus(LoadingLayout.Success);
        volStatus = getIntent().getIntExtra("volStatus",0);
        volId = getIntent().getStringExtra("volId");
        instId = getIntent().getStringExtra("instId");
        type = getIntent().getStringExtra("type");

        // The presenter reports back through this activity's setSearch and setError.
        mPresenter= new SubStreetNewPresenter(this);

        refresh.setRefreshHeader(new MaterialHeader(this));
        refresh.setRefreshFooter(new ClassicsFooter(this));
        // Load-more is off, so pull-down is the only refresh gesture and it reruns the current
        // search.
        refresh.setEnableLoadMore(false);

        recycleView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        commonAdapter = new CommonAdapter<PracticeListBean>(this, R.layout.item_practice_street_list_new, mDataList) {

            @Override
            protected void convert(ViewHolder holder, PracticeListBean item, int position) {
                ImageView imageView = holder.getView(R.id.cover);
                // The same default cover is used as placeholder and on error, so a missing or
                // failing logo still shows an image.
                RequestOptions options = new RequestOptions()
                        .placeholder(R.drawable.cover_normal_default)
                        .error(R.drawable.cover_normal_default);
                Glide.with(SubSearchActivity.this).load(item.getLogo()).apply(options).into(imageView);
                holder.setText(R.id.title, item.getName());
                // Appending an empty string turns the number into text for setText.
                holder.setText(R.id.team_num, item.getOrgTotal() + "");
                // With type "1" a card hides index_num and shows inst_num filled with getInsTotal.
                // Any other type shows index_num and hides inst_num.
                if(type.equals("1")) {
                    holder.setVisible(R.id.index_num,false);
                    holder.setVisible(R.id.inst_num,true);
                    holder.setText(R.id.inst_num, item.getInsTotal() + "");
                }else {
                    holder.setVisible(R.id.index_num,true);
                    holder.setVisible(R.id.inst_num,false);
                }
                holder.setText(R.id.vol_num, item.getVolTotal() + "");
                holder.setText(R.id.address, "地址：" + item.getAddress());
                holder.setText(R.id.phone, "电话：" + item.getTelephoneNum());
            }
        };
        recycleView.setAdapter(commonAdapter);

    }

    @Override
    protected void setListener() {
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // The button shows a busy label while retrying; setSearch puts the retry label
                // back once results arrive.
                loadMask.setReloadButtonText("加载中...");
                mPresenter.doSearch(keyword, type);
            }
        });

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // No showLoading here because the refresh header itself shows progress; setSearch
                // and setError both call finishRefresh to stop it.
                mPresenter.doSearch(keyword, type);
            }

        });

        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The position indexes mDataList, which is the adapter's own list. For example,
                // clicking the third card sends that entry's id as text and its name as the title.
                Router.build("practice_street_detail")
                        .with("instId",instId)
                        .with("streetId", mDataList.get(position).getId() + "")
                        .with("title",mDataList.get(position).getName())
                        .with("status",volStatus)
                        .with("volId",volId)
                        .go(SubSearchActivity.this);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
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
                // The keyword follows every edit, including clearing the field.
                keyword = s.toString();
                // The delete button shows only when the text has a non-whitespace character, so "
                // " keeps it hidden.
                if (StringUtils.isNotEmpty(s.toString()) && s.toString().trim().length() > 0) {
                    searchDel.setVisibility(View.VISIBLE);
                } else {
                    searchDel.setVisibility(View.GONE);
                }
            }
        });

        searchTxt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a search, and unlike the search button
                // this path sends the keyword without checking it for emptiness.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyword = searchTxt.getText().toString();
                    showLoading();
                    mPresenter.doSearch(keyword , type);
                    hideKeyboard(v.getWindowToken());
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });
    }

    @OnClick({R.id.search_btn, R.id.search_txt_delete,R.id.back_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_btn:
                // The button only searches while its label reads "搜索".
                if(searchBtn.getText().toString().equals("搜索")) {
                    hideKeyboard(view.getWindowToken());
                    // An empty keyword shows a toast and sends no request.
                    if (StringUtils.isNotEmpty(keyword)) {
                        showLoading();
                        mPresenter.doSearch(keyword, type);
                    } else {
                        showToast("搜索内容不能为空！");
                    }
                }
                break;
            case R.id.search_txt_delete:
                // Setting empty text fires afterTextChanged, which also clears keyword and hides
                // the delete button.
                searchTxt.setText("");
                break;
            case R.id.back_btn:
                finish();
                break;
        }
    }

    @Override
    public void setList(List<PracticeListBean> dataList, boolean isLoadMore) {

    }

    @Override
    public void setError(String error, boolean isLoadMore) {
        // Stop the refresh header whichever error is shown.
        this.refresh.finishRefresh();
        loadMask.setStatus(LoadingLayout.Error);
        dismissLoading();
        // Connectivity is checked first, so when offline the network message replaces whatever
        // error text arrived.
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

    @Override
    public void setSearch(List<PracticeListBean> searchList) {
        // Restores the mask after an earlier error and puts back the retry label that onReload
        // replaced.
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        dismissLoading();
        refresh.finishRefresh();
        // Clearing before adding makes each search replace the previous results rather than append
        // to them.
        mDataList.clear();
        mDataList.addAll(searchList);
        commonAdapter.notifyDataSetChanged();
    }
}
