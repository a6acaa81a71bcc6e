/*
 * Runs the search screen for short video themes (tags) and works within one activity id. onCreate
 * reads the "type" and "id" extras, builds the views, and asks the presenter for hot themes.
 * Typing switches the right-hand button between the 确定 and 取消 labels; pressing 确定 sends the
 * current keyword and type to the presenter. The presenter calls back into setHotTheme,
 * setHotError, setSearch or setSearchError, which fill two tag flow layouts and a two-column grid
 * of works, with the keyword highlighted. Tapping a tag either returns it as the activity result
 * or opens theme detail; tapping a work opens the player with the whole result list.
 */
package com.ixnevex.cloud.webtv.yunshang.shortvideo.search;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.entity.ShortVideoBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ShortVideoSearchBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ShortVideoThemeBean;
import com.ixnevex.cloud.webtv.yunshang.utils.SpanUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.view.GridDividerItemDecoration;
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

public class ShortVideoSearchActivity extends BaseActivity implements ShortVideoSearchContract.ShortVideoSearchView {

    @BindView(R.id.commit_canel_btn)
    TextView commitCanelBtn;
    @BindView(R.id.input_edt)
    EditText inputEdt;
    @BindView(R.id.flow_layout)
    TagFlowLayout flowLayout;
    @BindView(R.id.hot_layout)
    LinearLayout hotLayout;
    @BindView(R.id.relative_flowlayout)
    TagFlowLayout relativeFlowlayout;
    @BindView(R.id.relative_works)
    LinearLayout relativeWorks;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.relative_theme_layout)
    LinearLayout relativeThemeLayout;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;

    /**
     * Created in onCreate before any request is made; every request goes through it and every
     * result comes back through the view methods below.
     */
    private ShortVideoSearchPresenter mPresenter;

    /**
     * From the "type" extra. "tag" makes tag taps return a result instead of navigating, and it
     * selects which sections setSearch shows. It is also sent as the search type.
     */
    private String type;
    /**
     * From the "id" extra; passed as actId to every request and to every navigation.
     */
    private String activityId;
    /**
     * Backing lists for the two tag adapters. A tap's position indexes straight into them, so they
     * are refilled before each adapter is set.
     */
    private List<ShortVideoThemeBean> hotTagList = new ArrayList<>();
    private List<ShortVideoThemeBean> relativeTagList = new ArrayList<>();
    /**
     * The grid adapter wraps this same list, so it is changed in place and then the adapter is
     * notified.
     */
    private List<ShortVideoBean> mDataList = new ArrayList<>();
    private CommonAdapter commonAdapter;
    /**
     * Updated on every edit, so both the next search and markKeyWords use the text currently
     * typed, not the text of the last search.
     */
    private String keyWords = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_short_video_search);
        ButterKnife.bind(this);

        // The light status bar flag needs API 23, so older devices keep their default bar. White
        // background plus dark icons keeps the icons readable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        mPresenter = new ShortVideoSearchPresenter(this);

        type = getIntent().getStringExtra("type");
        activityId = getIntent().getStringExtra("id");

        initView();
        setListener();
        // Called last, so that views and listeners exist before the async result arrives.
        mPresenter.getHotTheme(activityId);
    }

    private void initView() {
        // Starting state: the mask shows content, only the hot section is visible, and the result
        // sections stay hidden until a search returns.
        loadMask.setStatus(LoadingLayout.Success);
        flowLayout.setMaxSelectCount(0);
        relativeFlowlayout.setMaxSelectCount(0);

        hotLayout.setVisibility(View.VISIBLE);
        relativeThemeLayout.setVisibility(View.GONE);
        relativeWorks.setVisibility(View.GONE);

        recycleView.setLayoutManager(new GridLayoutManager(ShortVideoSearchActivity.this, 2));

        int padding = 4;
        GridDividerItemDecoration gridDividerItemDecoration = new GridDividerItemDecoration(padding, getResources().getColor(R.color.short_video_bg));
        recycleView.addItemDecoration(gridDividerItemDecoration);

        // Binds each work to its cell. The title is highlighted in the work styles. The nickname
        // and score are shown as text. The cover and avatar load through Glide, with their default
        // drawables used both while loading and on failure.
        commonAdapter = new CommonAdapter<ShortVideoBean>(ShortVideoSearchActivity.this, R.layout.item_short_video_home, mDataList) {
            @Override
            protected void convert(ViewHolder holder, final ShortVideoBean dataBean, int position) {
                TextView title = holder.getView(R.id.summary);
                title.setText(markKeyWords(dataBean.getTitle(), false));

                holder.setText(R.id.user_nickname, dataBean.getUserNickName());
                // Concatenating with "" turns the score into a String for setText.
                holder.setText(R.id.hot_value, dataBean.getScore() + "");

                //cover
                ImageView cover = holder.getView(R.id.cover);
                Glide.with(ShortVideoSearchActivity.this).load(dataBean.getLogo()).apply(new RequestOptions().placeholder(R.drawable.cover_large_default).error(R.drawable.cover_large_default)).into(cover);
                //user avatar
                RoundedImageView userAvatar = holder.getView(R.id.user_avatar);
                Glide.with(ShortVideoSearchActivity.this).load(dataBean.getUserLogo()).apply(new RequestOptions().placeholder(R.drawable.comment_head_default).error(R.drawable.comment_head_default)).into(userAvatar);

            }
        };
        recycleView.setAdapter(commonAdapter);

    }

    private void setListener() {
        // A hot tag tap either puts the tapped theme in the result as "bean" and finishes (type
        // "tag"), or opens theme detail with its id and actId while this screen stays open.
        flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                if (type.equals("tag")) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("bean", hotTagList.get(position));
                    intent.putExtras(bundle);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    Router.build("short_video_theme_detail")
                            .with("id", "" + hotTagList.get(position).getId())
                            .with("actId", activityId)
                            .go(ShortVideoSearchActivity.this);
                }
                return false;
            }
        });
        // Same behaviour as the hot tags, but the theme comes from relativeTagList.
        relativeFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                if (type.equals("tag")) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("bean", relativeTagList.get(position));
                    intent.putExtras(bundle);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    Router.build("short_video_theme_detail")
                            .with("id", "" + relativeTagList.get(position).getId())
                            .with("actId", activityId)
                            .go(ShortVideoSearchActivity.this);
                }
                return  false;
            }
        });

        inputEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                keyWords = s.toString();
                // Whitespace-only input counts as empty. For example, "  " gives 取消 and "a " gives
                // 确定. onViewClicked decides between closing and searching by reading this label.
                if (StringUtils.isNotEmpty(s.toString()) && s.toString().trim().length() > 0) {
                    commitCanelBtn.setText("确定");
                } else {
                    commitCanelBtn.setText("取消");
                }
            }
        });

        // The whole current result list goes to the player as "bean" inside the "list" bundle,
        // with the tapped position, page 0 and type 0. The player can then move through the
        // results starting at the tapped work.
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Bundle bundle = new Bundle();
                // This cast works because mDataList is an ArrayList.
                bundle.putSerializable("bean", (Serializable) mDataList);

                Router.build("short_video_play")
                        .with("actId", activityId)
                        .with("list", bundle)
                        .with("position", position)
                        .with("page", 0)
                        .with("type", 0)
                        .go(ShortVideoSearchActivity.this);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * Replaces the list contents and then sets a fresh adapter over that same list, so tap
     * positions match what is drawn. Each name is shown wrapped as #name#.
     */
    @Override
    public void setHotTheme(List<ShortVideoThemeBean> data) {
        hotLayout.setVisibility(View.VISIBLE);

        hotTagList.clear();
        hotTagList.addAll(data);
        flowLayout.setAdapter(new TagAdapter<ShortVideoThemeBean>(hotTagList) {
            @Override
            public View getView(FlowLayout parent, int position, ShortVideoThemeBean shortVideoThemeBean) {
                // attachToRoot is false because the flow layout adds the returned view itself.
                TextView tv = (TextView) LayoutInflater.from(ShortVideoSearchActivity.this).inflate(R.layout.item_short_video_hot_tag, flowLayout, false);
                tv.setText("#" + shortVideoThemeBean.getName() + "#");

                return tv;
            }
        });
    }

    /**
     * A failed or empty hot list just hides the section; the message is only logged.
     */
    @Override
    public void setHotError(String errMsg) {
        hotLayout.setVisibility(View.GONE);
        Log.d("sv_error:", errMsg);
    }

    /**
     * First resets the mask, clearing an Empty state left by setSearchError. For "tag", only the
     * theme section is shown, even if it ends up empty. For "all", each section is shown only when
     * its list is non-empty, and only then refilled. Other type values change nothing beyond the
     * mask.
     */
    @Override
    public void setSearch(ShortVideoSearchBean data) {
        loadMask.setStatus(LoadingLayout.Success);
        if (type.equals("tag")) {
            hotLayout.setVisibility(View.GONE);

            relativeThemeLayout.setVisibility(View.VISIBLE);
            relativeWorks.setVisibility(View.GONE);
            setTag(data);
        } else if (type.equals("all")) {
            hotLayout.setVisibility(View.GONE);

            if (data.getTags() != null && data.getTags().size() > 0) {
                relativeThemeLayout.setVisibility(View.VISIBLE);
                setTag(data);
            } else {
                relativeThemeLayout.setVisibility(View.GONE);
            }
            if (data.getWorks() != null && data.getWorks().size() > 0) {
                relativeWorks.setVisibility(View.VISIBLE);
                setWorks(data);
            } else {
                relativeWorks.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Replaces the items in place so the adapter, which wraps mDataList, sees them after the
     * notify.
     */
    private void setWorks(ShortVideoSearchBean data) {
        mDataList.clear();
        mDataList.addAll(data.getWorks());
        commonAdapter.notifyDataSetChanged();
    }

    /**
     * A null tag list leaves relativeTagList empty. Names are highlighted in the tag styles, with
     * the # marks added inside markKeyWords.
     */
    private void setTag(ShortVideoSearchBean data) {
        relativeTagList.clear();
        if (data.getTags() != null) {
            relativeTagList.addAll(data.getTags());
        }
        relativeFlowlayout.setAdapter(new TagAdapter<ShortVideoThemeBean>(relativeTagList) {
            @Override
            public View getView(FlowLayout parent, int position, ShortVideoThemeBean shortVideoThemeBean) {
                TextView tv = (TextView) LayoutInflater.from(ShortVideoSearchActivity.this).inflate(R.layout.item_short_video_hot_tag, relativeFlowlayout, false);
                tv.setText(markKeyWords(shortVideoThemeBean.getName(), true));

                return tv;
            }
        });
    }

    /**
     * Splits the text around the first occurrence of keyWords into left, match and right. The
     * match gets the "on" style, and the other parts get the tag or work "off" style; empty parts
     * are skipped. Example: name "cat", isTag true, keyWords "a" gives "#cat#", which becomes "#c"
     * (off), "a" (on), "t#" (off). Any later occurrences stay inside the right part,
     * unhighlighted.
     */
    private SpannableStringBuilder markKeyWords(String msg, boolean isTag) {
        SpanUtils spanUtils;
        if (isTag) {
            msg = "#" + msg + "#";
        }
        // keyword not contained (e.g. edited after searching): show the text without highlight
        if (!msg.contains(keyWords)) {
            return new SpanUtils(ShortVideoSearchActivity.this).append(msg).setSpans(new TextAppearanceSpan(this, isTag ? R.style.short_video_search_tag_off : R.style.short_video_search_work_off)).create();
        }
        String offMsgL = msg.substring(0, msg.indexOf(keyWords));
        String offMsgR = msg.substring(msg.indexOf(keyWords) + keyWords.length(), msg.length());

        spanUtils = new SpanUtils(ShortVideoSearchActivity.this);

        if (StringUtils.isNotEmpty(offMsgL)) {
            if (isTag) {
                spanUtils.append(offMsgL).setSpans(new TextAppearanceSpan(this, R.style.short_video_search_tag_off));
            } else {
                spanUtils.append(offMsgL).setSpans(new TextAppearanceSpan(this, R.style.short_video_search_work_off));
            }
        }
        // keyWords is appended itself; it equals the matched substring, so the text reads the
        // same.
        spanUtils.append(keyWords).setSpans(new TextAppearanceSpan(this, R.style.short_video_search_on));
        if (StringUtils.isNotEmpty(offMsgR)) {
            if (isTag) {
                spanUtils.append(offMsgR).setSpans(new TextAppearanceSpan(this, R.style.short_video_search_tag_off));
            } else {
                spanUtils.append(offMsgR).setSpans(new TextAppearanceSpan(this, R.style.short_video_search_work_off));
            }
        }

        return spanUtils.create();
    }

    /**
     * Hides the hot section and shows the mask's empty state with the message and image. The next
     * setSearch brings the content back.
     */
    @Override
    public void setSearchError(String errMsg) {
        hotLayout.setVisibility(View.GONE);

        loadMask.setEmptyText(errMsg);
        loadMask.setStatus(LoadingLayout.Empty);
        loadMask.setEmptyImage(R.drawable.empty_content);
    }

    /**
     * Clear empties the input, and through the TextWatcher that also resets keyWords to "" and the
     * label to 取消. The commit button closes the screen when it reads 取消. Otherwise it searches
     * with the current keyWords and type.
     */
    @OnClick({R.id.commit_canel_btn, R.id.clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.clear:
                inputEdt.setText("");
                break;
            case R.id.commit_canel_btn:
                if (commitCanelBtn.getText().toString().equals("取消")) {
                    finish();
                } else {
                    mPresenter.goSearch(activityId, keyWords, type);
                }
                break;
        }
    }
}
