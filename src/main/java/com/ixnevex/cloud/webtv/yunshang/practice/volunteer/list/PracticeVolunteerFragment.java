/*
 * Builds a paged two-column list of volunteers and feeds it from the presenter. load picks one of
 * four requests from orgId and the current keyword, and the presenter answers through setList,
 * setSearchList or setError, with a flag that tells a first page from a later one. The page
 * counter is shared state: refresh, reload and a new search reset it to 1, and every successful
 * answer advances it, so load-more asks for the next page. A separate check of the stored userName
 * decides whether the sign-up button stays visible.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.volunteer.list;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeIsVolunteerBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeVolunteerBean;
import com.ixnevex.cloud.webtv.yunshang.utils.NetUtil;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Volunteer list of the site, or of one team when orgId is given, with a keyword search. A user
 * not known to be a volunteer (isVolunteer false) is checked by phone and offered the sign-up.
 */
public class PracticeVolunteerFragment extends BaseFragment implements PracticeVolunteerContract.PracticeVolunteerView {

    /**
     * Views looked up by hand in onCreateView, only the first time the layout is inflated.
     */
    EditText searchTxt;
    RecyclerView recycleView;
    SmartRefreshLayout refresh;
    LoadingLayout loadMask;
    TextView becomeBtn;

    /**
     * Root view kept across view recreation; onCreateView inflates and wires it once and
     * afterwards returns the same instance, so the presenter, adapter and listeners are built only
     * once.
     */
    private View view;
    private PracticeVolunteerPresenter mPresenter;
    private CommonAdapter<PracticeVolunteerBean> commonAdapter;
    /**
     * Backing list shared with the adapter; show clears or extends it in place rather than
     * replacing it, because the adapter was built on this instance.
     */
    private List<PracticeVolunteerBean> mDataList = new ArrayList<>();
    /**
     * isVolunteer, instId and orgId are set by newInstance and restored in onCreate under the keys
     * isVolunteer, id and orgId; instId is only passed on to the sign-up route.
     */
    private boolean isVolunteer;
    private String instId;
    private String orgId;
    /**
     * An empty keyword means plain listing; search sets it from the trimmed input, and it stays in
     * force for refresh and load-more until another search changes it.
     */
    private String keyword = "";
    /**
     * Next page to request, starting at 1; show increments it after each successful answer, so
     * once page 1 is shown it holds 2 and load-more asks for page 2.
     */
    private int page = 1;

    /**
     * Values go into fields directly, not into arguments, so they survive recreation only through
     * onSaveInstanceState and onCreate below.
     */
    public static PracticeVolunteerFragment newInstance(boolean isVolunteer, String instId, String orgId) {
        PracticeVolunteerFragment fragment = new PracticeVolunteerFragment();
        fragment.isVolunteer = isVolunteer;
        fragment.instId = instId;
        fragment.orgId = orgId;
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only present on recreation; restores what onSaveInstanceState wrote, with instId stored
        // under the key id.
        if (savedInstanceState != null) {
            isVolunteer = savedInstanceState.getBoolean("isVolunteer");
            instId = savedInstanceState.getString("id");
            orgId = savedInstanceState.getString("orgId");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("isVolunteer", isVolunteer);
        outState.putString("id", instId);
        outState.putString("orgId", orgId);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // On later calls the already inflated view is returned as is, so the presenter and adapter
        // are not created a second time.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_practice_volunteer, null);
            searchTxt = view.findViewById(R.id.search_txt);
            recycleView = view.findViewById(R.id.recycle_view);
            refresh = view.findViewById(R.id.refresh);
            loadMask = view.findViewById(R.id.load_mask);
            becomeBtn = view.findViewById(R.id.become_btn);
            mPresenter = new PracticeVolunteerPresenter(this);
            initView();
            setListener();
        }
        return view;
    }

    private void initView() {
        // Starts in the loading state; show or setError replaces it when the first answer arrives.
        loadMask.setStatus(LoadingLayout.Loading);
        refresh.setRefreshHeader(new MaterialHeader(getContext()));
        refresh.setRefreshFooter(new ClassicsFooter(getContext()));
        refresh.setEnableLoadMore(true);
        recycleView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        commonAdapter = new CommonAdapter<PracticeVolunteerBean>(getContext(), R.layout.item_practice_volunteer_new, mDataList) {
            @Override
            protected void convert(ViewHolder holder, PracticeVolunteerBean bean, int position) {
                holder.setVisible(R.id.top_tag, false);
                holder.setText(R.id.name, "姓名：" + bean.getName());
                // Team names are joined with commas, so teams A and B show 服务队：A,B; a null or
                // empty team list shows 服务队：无.
                if (bean.getOrgs() != null && bean.getOrgs().size() > 0) {
                    StringBuilder builder = new StringBuilder();
                    for (int q = 0; q < bean.getOrgs().size(); q++) {
                        if (q > 0) {
                            builder.append(",");
                        }
                        builder.append(bean.getOrgs().get(q).getName());
                    }
                    holder.setText(R.id.organization, "服务队：" + builder.toString());
                } else {
                    holder.setText(R.id.organization, "服务队：无");
                }
                RoundedImageView cover = holder.getView(R.id.cover);
                // Glide is tied to this fragment so image loads follow its lifecycle; the default
                // icon shows while loading and when the logo fails to load.
                Glide.with(PracticeVolunteerFragment.this)
                        .load(bean.getLogo())
                        .apply(new RequestOptions().error(R.drawable.practice_vol_default_icon).placeholder(R.drawable.practice_vol_default_icon)).into(cover);
                holder.setVisible(R.id.level_tag, false);
            }
        };
        recycleView.setAdapter(commonAdapter);
        // The first page is requested before the volunteer check, and the two answers arrive
        // independently of each other.
        load();
        String userName = (String) AppContext.getApp().getConValue("userName");
        // The check is skipped when the caller already knows the user is a volunteer or when no
        // userName is stored; the button then keeps the visibility set in the layout.
        if (!isVolunteer && StringUtils.isNotEmpty(userName)) {
            mPresenter.getIsVolunteer(userName);
        }
    }

    /**
     * Asks for the current page: the search results while a keyword is set, else the list.
     */
    private void load() {
        // Four cases: keyword with orgId goes to doOrgSearch, keyword alone to doSearch, orgId
        // alone to getOrgList, and neither to getList; the page is sent as a string, e.g. "2".
        boolean isOrg = StringUtils.isNotEmpty(orgId);
        if (StringUtils.isNotEmpty(keyword)) {
            if (isOrg) {
                mPresenter.doOrgSearch(keyword, "" + page, orgId);
            } else {
                mPresenter.doSearch(keyword, "" + page);
            }
        } else if (isOrg) {
            mPresenter.getOrgList(orgId, "" + page);
        } else {
            mPresenter.getList("" + page);
        }
    }

    private void setListener() {
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // The button text shows progress until show or setError sets it back.
                loadMask.setReloadButtonText("加载中...");
                page = 1;
                load();
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh starts over from page 1 with the current keyword, and show then
                // replaces the list.
                page = 1;
                load();
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more leaves page as it is, because page already points past the last page
                // shown.
                load();
            }
        });
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        };
        view.findViewById(R.id.search_btn).setOnClickListener(click);
        becomeBtn.setOnClickListener(click);
        searchTxt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs a search; returning false for other
                // actions leaves them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
    }

    private void search() {
        // An empty trimmed input clears the keyword, which turns the list back into plain listing.
        keyword = searchTxt.getText().toString().trim();
        hideInput();
        page = 1;
        // The loading mask covers the old results until the first page of the new query arrives.
        loadMask.setStatus(LoadingLayout.Loading);
        load();
    }

    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.search_btn:
                search();
                break;
            case R.id.become_btn:
                // Opens the sign-up route with this instId, an empty name and logo, and status 0.
                Router.build("practice_sign").with("instId", instId)
                        .with("volName", "")
                        .with("volLogo", "")
                        .with("volStatus", 0)
                        .go(this);
                break;
        }
    }

    @Override
    public void setList(List<PracticeVolunteerBean> list, boolean isLoadMore) {
        // Plain and search results are shown the same way; which request produced them was already
        // decided in load.
        show(list, isLoadMore);
    }

    @Override
    public void setSearchList(List<PracticeVolunteerBean> list, boolean isLoadMore) {
        show(list, isLoadMore);
    }

    private void show(List<PracticeVolunteerBean> list, boolean isLoadMore) {
        loadMask.setReloadButtonText("点击重试~");
        loadMask.setStatus(LoadingLayout.Success);
        // A later page is appended to the list; a first page (from refresh, reload or a search)
        // clears the list and replaces it.
        if (isLoadMore) {
            refresh.finishLoadMore();
        } else {
            refresh.finishRefresh();
            mDataList.clear();
        }
        // Advanced after every successful answer, whatever the size of the list.
        page++;
        mDataList.addAll(list);
        commonAdapter.notifyDataSetChanged();
    }

    /**
     * Offers the sign-up unless the phone belongs to a volunteer who passed review.
     */
    @Override
    public void setIsVolunteer(PracticeIsVolunteerBean bean) {
        // A null bean or any status other than PASS shows the button; only a PASS status hides it.
        becomeBtn.setVisibility(bean != null && "PASS".equals(bean.getStatus()) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setError(String msg, boolean isLoadMore) {
        loadMask.setReloadButtonText("点击重试~");
        // A failed later page keeps the list on screen and only shows a toast; a failed first page
        // replaces the list with the error mask.
        if (isLoadMore) {
            refresh.finishLoadMore();
            showToast(msg, 4);
        } else {
            refresh.finishRefresh();
            loadMask.setStatus(LoadingLayout.Error);
            // A missing network takes precedence over the message; otherwise a message containing
            // 暂无 is shown as an empty result with the empty-content image.
            if (!NetUtil.isNetworkAvalible(getContext())) {
                loadMask.setErrorImage(R.drawable.error_network);
                loadMask.setErrorText("网络异常，请检查您的网络！");
            } else if (msg.contains("暂无")) {
                loadMask.setErrorImage(R.drawable.empty_content);
                loadMask.setErrorText(msg);
            } else {
                loadMask.setErrorImage(R.drawable.error_content);
                loadMask.setErrorText(msg);
            }
        }
    }
}
