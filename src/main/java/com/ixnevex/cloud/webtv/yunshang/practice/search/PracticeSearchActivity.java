/*
 * Lets the user search streets and service projects by keyword, keeps recent keywords as tappable
 * history, and lists the results in one RecyclerView. A search starts from the keyboard search
 * action, the confirm button, a history tag or the reload button, and each hands keyWords to
 * PracticeSearchPresenter. The presenter answers through setResult or searchError. setResult first
 * records the keyword in Hawk under practice_histroy, then flattens the response into indexList as
 * section headers followed by their rows. Item clicks open a street or activity detail screen
 * chosen by row type.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.search;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chenenyu.router.Router;
import com.orhanobut.hawk.Hawk;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeSearchBean;
import com.ixnevex.cloud.webtv.yunshang.utils.NetUtil;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.action.ActionLogUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.dialog.CommonDialog;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PracticeSearchActivity extends BaseActivity implements PracticeSearchContract.PracticeSearchView {

    @BindView(R.id.commit_cancel_btn)
    TextView commitCancelBtn;
    @BindView(R.id.search_keywords)
    EditText searchKeywords;
    @BindView(R.id.flowlayout)
    TagFlowLayout flowlayout;
    @BindView(R.id.history_layout)
    RelativeLayout historyLayout;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;

    /**
     * instId comes from the launching intent's id extra and is forwarded to detail screens.
     * keyWords follows the edit text on each change and is set again by each search path, so it is
     * what setResult saves to history and what reload searches again.
     */
    private String instId, keyWords;
    /**
     * Mirror of the stored history; the tag adapter and tag clicks both index into it, so it must
     * stay in the same order as the tags.
     */
    private List<String> keyHistroy = new ArrayList<>();
    /**
     * Flat rows for the adapter: type 0 is a section header, 1 a community/street, 2 a service
     * project.
     */
    private List<PracticeSearchIndexBean> indexList = new ArrayList<>();
    private CommonAdapter commonAdapter;
    private PracticeSearchPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice_search);
        ButterKnife.bind(this);
        // On API 23 and above the status bar is painted white with dark icons; below that the
        // light-status-bar flag is unavailable, so the default bar is kept.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
            View decor = this.getWindow().getDecorView();
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        mPresenter = new PracticeSearchPresenter(this);
        instId = getIntent().getStringExtra("id");
        initView();
        setListener();
    }

    private void initView() {
        // Starts in the success state, so the history and the empty result area show instead of a
        // loading mask.
        loadMask.setStatus(LoadingLayout.Success);
        setHistory();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(linearLayoutManager);
        commonAdapter = new CommonAdapter<PracticeSearchIndexBean>(this, R.layout.item_practice_search, indexList) {
            @Override
            protected void convert(ViewHolder holder, PracticeSearchIndexBean item, int position) {
                TextView textView = holder.getView(R.id.title);
                textView.setText(item.getName());
                // Headers (type 0) are bold with no divider; every other row is normal weight with
                // a divider.
                if (item.getType() == 0) {
                    textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    holder.setVisible(R.id.divider, false);
                } else {
                    textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    holder.setVisible(R.id.divider, true);
                }

            }
        };
        recycleView.setAdapter(commonAdapter);
    }

    private void setHistory() {
        // Rebuilds from storage on every call, so after a write or a delete the tags match what
        // Hawk now holds; an absent or empty list hides the whole history section.
        keyHistroy.clear();
        List<String> cashe = Hawk.get("practice_histroy");
        if (cashe != null && cashe.size() > 0) {
            historyLayout.setVisibility(View.VISIBLE);
            keyHistroy.addAll(cashe);
            flowlayout.setAdapter(new TagAdapter<String>(keyHistroy) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    TextView tv = (TextView) LayoutInflater.from(PracticeSearchActivity.this).inflate(R.layout.item_practice_histroy, flowlayout, false);
                    tv.setText(s);
                    return tv;
                }
            });
        } else {
            historyLayout.setVisibility(View.GONE);
        }
    }

    private void setListener() {
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Reload repeats the last keyWords; setResult and searchError both put the retry
                // label back on the button.
                loadMask.setReloadButtonText("加载中...");
                mPresenter.doSearch(keyWords);
            }
        });

        searchKeywords.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                keyWords = s.toString();
                // The button reads 确定 (confirm) when there is non-blank text and 取消 (cancel)
                // otherwise; onViewClicked chooses between searching and finishing by comparing
                // this exact text.
                if (StringUtils.isNotEmpty(s.toString()) && s.toString().trim().length() > 0) {
                    commitCancelBtn.setText("确定");
                } else {
                    commitCancelBtn.setText("取消");
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }
        });

        searchKeywords.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning false lets the keyboard handle the action as usual.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Reads the field directly, then shows the loading dialog that setResult or
                    // searchError dismisses.
                    keyWords = searchKeywords.getText().toString();
                    showSimpleLoading();
                    mPresenter.doSearch(keyWords);
                    hideInput();
                }
                return false;
            }
        });

        flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // A tag search shows no loading dialog, unlike the keyboard and button paths, and
                // leaves the edit text unchanged.
                keyWords = keyHistroy.get(position);
                mPresenter.doSearch(keyWords);
                return false;
            }
        });

        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                PracticeSearchIndexBean search = indexList.get(position);
                // Headers (type 0) and any other type fall through without navigating. A street
                // row sends its actId, which setResult filled with instId, as id and its own id as
                // streetId. An activity row sends its id, the userName held by AppContext, and
                // instId.
                switch (search.getType()) {
                    case 1:
                        Router.build("practice_street_detail")
                                .with("id", "" + search.getActId())
                                .with("streetId", "" + search.getId())
                                .with("title", search.getName())
                                .go(PracticeSearchActivity.this);
                        break;
                    case 2:
                        String userName = (String) AppContext.getApp().getConValue("userName");
                        Router.build("practice_act_detail")
                                .with("id", "" + search.getId())
                                .with("title", search.getName())
                                .with("userName", userName)
                                .with("instId", instId)
                                .go(PracticeSearchActivity.this);
                        break;
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    public void setResult(PracticeSearchBean result) {
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试！");
        dismissLoading();

        // History is updated before the result list is built. isInList is true when the keyword is
        // not yet stored, and only then is it inserted at index 0. With 10 stored keywords, adding
        // one makes 11, and only the first 10 (newest first) are saved, so the oldest drops off. A
        // keyword already stored keeps its place, and setHistory is not called.
        if (Hawk.contains("practice_histroy")) {
            List<String> cashe = Hawk.get("practice_histroy");
            boolean isInList = true;
            for (int i = 0; i < cashe.size(); i++) {
                if (cashe.get(i).equals(keyWords)) {
                    isInList = false;
                }
            }
            if (isInList) {
                cashe.add(0, keyWords);
                if (cashe.size() > 10) {
                    Hawk.put("practice_histroy", cashe.subList(0, 10));
                } else {
                    Hawk.put("practice_histroy", cashe);
                }
                setHistory();
            }
        } else {
            // On the first search ever, the history starts as a one-element list.
            List<String> cashe = new ArrayList<>();
            cashe.add(keyWords);
            Hawk.put("practice_histroy", cashe);
            setHistory();
        }

        indexList.clear();

        // Rows are built in a temporary list and added at once, so the adapter is notified a
        // single time. Communities/streets come first under the 社区/街道 header, then service
        // projects under 服务项目. A section whose list is null or empty gets no header. Example: 2
        // streets and 1 project give 5 rows: header, 2 streets, header, 1 project.
        List<PracticeSearchIndexBean> tempIndex = new ArrayList<>();
        if (result.getInst() != null && result.getInst().size() > 0) {
            tempIndex.add(new PracticeSearchIndexBean(0, "社区/街道", "", 0));
            for (int i = 0; i < result.getInst().size(); i++) {
                // Street rows carry instId in the actId slot and the street's own id as id.
                tempIndex.add(new PracticeSearchIndexBean(1, result.getInst().get(i).getName(), instId, result.getInst().get(i).getId()));
            }
        }

        if (result.getAct() != null && result.getAct().size() > 0) {
            tempIndex.add(new PracticeSearchIndexBean(0, "服务项目", "", 0));
            for (int i = 0; i < result.getAct().size(); i++) {
                tempIndex.add(new PracticeSearchIndexBean(2, result.getAct().get(i).getName(), instId, result.getAct().get(i).getId()));
            }
        }
        indexList.addAll(tempIndex);
        commonAdapter.notifyDataSetChanged();
    }

    @Override
    public void searchError(String errorMsg) {
        // Resets the reload label and closes the loading dialog before choosing the mask. No
        // network shows the network error. A message containing 暂无, which the model sends when
        // there are no results, shows the empty state. Any other message is shown as error text.
        loadMask.setReloadButtonText("点击重试~");
        dismissLoading();
        if (!NetUtil.isNetworkAvalible(this)) {
            loadMask.setStatus(LoadingLayout.Error);
            loadMask.setErrorImage(R.drawable.error_network);
            loadMask.setErrorText("网络异常，请检查您的网络！");
        } else if (errorMsg.contains("暂无")) {
            loadMask.setStatus(LoadingLayout.Empty);
            loadMask.setEmptyImage(R.drawable.empty_content);
            loadMask.setEmptyText(errorMsg);
        } else {
            loadMask.setStatus(LoadingLayout.Error);
            loadMask.setErrorImage(R.drawable.error_content);
            loadMask.setErrorText(errorMsg);
        }
    }

    @OnClick({R.id.commit_cancel_btn, R.id.search_delete, R.id.history_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.commit_cancel_btn:
                // The label set by the text watcher decides: 取消 closes the screen, anything else
                // searches the current text.
                if (commitCancelBtn.getText().toString().equals("取消")) {
                    finish();
                } else {
                    keyWords = searchKeywords.getText().toString();
                    showSimpleLoading();
                    mPresenter.doSearch(keyWords);
                }
                break;
            case R.id.search_delete:
                // Clearing the text also fires the text watcher, which switches the button back to
                // cancel.
                keyWords = "";
                searchKeywords.setText("");
                break;
            case R.id.history_delete:
                // History is removed only after the user confirms; setHistory then hides the
                // section because the key is gone.
                new CommonDialog.Builder(this)
                        .setTitle("提示", R.color.global_black_lv1)
                        .setMessage("是否确定删除历史记录？", R.color.global_black_lv2)
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Hawk.delete("practice_histroy");
                                setHistory();
                            }
                        }, R.color.global_base)
                        .setNegativeButton("取消", null, R.color.global_gray_lv2)
                        .show();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The same page name goes to onResume and onPause for the action log.
        ActionLogUtils.getInstance().onResume(this, "practiceSearch");
    }

    @Override
    protected void onPause() {
        super.onPause();
        ActionLogUtils.getInstance().onPause(this, "practiceSearch");
    }

    /**
     * A display row used only on this screen. For street and project rows actId holds instId; for
     * headers it holds an empty string.
     */
    private class PracticeSearchIndexBean implements Serializable {
        private int type;
        private String name;
        private String actId;
        private int id;

        PracticeSearchIndexBean(int type, String name, String actId, int id) {
            this.type = type;
            this.name = name;
            this.actId = actId;
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getActId() {
            return actId;
        }

        public void setActId(String actId) {
            this.actId = actId;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
