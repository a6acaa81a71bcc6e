/*
 * Shows the volunteer star-level screen. The current level and service duration come in through
 * the launching intent, and the title is chosen from the level. The presenter fetches the list of
 * level tiers, and its arrival fills both the progress bar and a medal list of up to five rows.
 * The loading layout covers the screen from init until setLevel or setError changes its status,
 * and its reload button repeats the same fetch.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.center.level;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.NewBaseActivity;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeLevelBean;
import com.ixnevex.cloud.webtv.yunshang.utils.DateUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.NetUtil;
import com.ixnevex.cloud.webtv.yunshang.utils.action.ActionLogUtils;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class PracticeLevelActivity extends NewBaseActivity implements PracticeLevelContract.PracticeLevelView {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.progress_txt)
    TextView progressTxt;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;

    /**
     * Both are read once from the intent in init and default to 0 when the extra is absent. The
     * adapter and setLevel compare each tier against these values.
     */
    private int level;
    private int duration;

    private PracticeLevelPresenter mPresenter;

    /**
     * This list is the adapter's data. setLevel replaces its contents in place, so the adapter
     * keeps the same list reference.
     */
    private List<PracticeLevelBean> mDataList = new ArrayList<>();
    private CommonAdapter<PracticeLevelBean> commonAdapter;

    @Override
    protected int getContentView() {
        return R.layout.activity_practice_level;
    }

    @Override
    protected void setImmersionBar(ImmersionBar mImmersionBar) {
        mImmersionBar.fullScreen(true).statusBarDarkFont(false).init();
    }

    @Override
    protected void init() {
        // Set before the fetch starts, so the screen shows the loading state until a result or
        // error arrives.
        loadMask.setStatus(LoadingLayout.Loading);
        mPresenter = new PracticeLevelPresenter(this);

        duration = getIntent().getIntExtra("duration", 0);
        level = getIntent().getIntExtra("level", 0);
        // Level 0 shows a no-star title, and any value of 5 or above shows the five-star title.
        switch (level) {
            case 0:
                title.setText("暂无星级");
                break;
            case 1:
                title.setText("一星志愿者");
                break;
            case 2:
                title.setText("二星志愿者");
                break;
            case 3:
                title.setText("三星志愿者");
                break;
            case 4:
                title.setText("四星志愿者");
                break;
            case 5:
                title.setText("五星志愿者");
                break;
            default:
                title.setText("五星志愿者");
                break;
        }

        recycleView.setLayoutManager(new LinearLayoutManager(PracticeLevelActivity.this));
        // Each row is bound by its position, not by its bean's level. Positions 0 to 4 pick the
        // first to fifth medal image, and only the fifth row hides its divider. Rows past the
        // fifth get their text but no medal or divider change.
        recycleView.setAdapter(commonAdapter = new CommonAdapter<PracticeLevelBean>(this, R.layout.item_practice_level, mDataList) {
            @Override
            protected void convert(ViewHolder holder, PracticeLevelBean bean, int position) {
                holder.setText(R.id.title, "志愿服务总时长≥" + bean.getLowerLimit() + "小时");
                switch (position) {
                    case 0:
                        holder.setVisible(R.id.divider, true);
                        // The medal is lit when the tier's level is at or below the user's level.
                        // Example: with level 2, tiers 1 and 2 show the lit medal and tiers 3 to 5
                        // the unlit one.
                        if (bean.getLevel() <= level) {
                            holder.setImageResource(R.id.medal, R.drawable.practice_level_one_on_icon);
                        } else {
                            holder.setImageResource(R.id.medal, R.drawable.practice_level_one_off_icon);
                        }
                        break;
                    case 1:
                        holder.setVisible(R.id.divider, true);
                        if (bean.getLevel() <= level) {
                            holder.setImageResource(R.id.medal, R.drawable.practice_level_two_on_icon);
                        } else {
                            holder.setImageResource(R.id.medal, R.drawable.practice_level_two_off_icon);
                        }
                        break;
                    case 2:
                        holder.setVisible(R.id.divider, true);
                        if (bean.getLevel() <= level) {
                            holder.setImageResource(R.id.medal, R.drawable.practice_level_three_on_icon);
                        } else {
                            holder.setImageResource(R.id.medal, R.drawable.practice_level_three_off_icon);
                        }
                        break;
                    case 3:
                        holder.setVisible(R.id.divider, true);
                        if (bean.getLevel() <= level) {
                            holder.setImageResource(R.id.medal, R.drawable.practice_level_four_on_icon);
                        } else {
                            holder.setImageResource(R.id.medal, R.drawable.practice_level_four_off_icon);
                        }
                        break;
                    case 4:
                        holder.setVisible(R.id.divider, false);
                        if (bean.getLevel() <= level) {
                            holder.setImageResource(R.id.medal, R.drawable.practice_level_five_on_icon);
                        } else {
                            holder.setImageResource(R.id.medal, R.drawable.practice_level_five_off_icon);
                        }
                        break;
                    default:
                        break;
                }
            }
        });

        // Issued after the adapter is attached, so setLevel can notify it when the data arrives.
        mPresenter.getLevel();
    }

    @Override
    protected void setListener() {
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View view) {
                // Only the button text changes here. The status stays on error until the next
                // setLevel or setError call sets it.
                loadMask.setReloadButtonText("加载中...");
                mPresenter.getLevel();
            }
        });
    }

    @OnClick(R.id.back_btn)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void setLevel(List<PracticeLevelBean> dataList) {
        loadMask.setStatus(LoadingLayout.Success);
        // Only the tier whose level equals the user's level updates the progress text and bar; if
        // none matches, both keep their layout defaults. The bar's maximum is twice the tier's
        // upper limit, and its progress is duration divided by 1800, rounded. The bar therefore
        // fills when duration reaches upperLimit × 3600. Example: an upper limit of 10 gives a
        // maximum of 20, and a duration of 9000 gives progress 5, a quarter of the bar.
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).getLevel() == level) {
                progressTxt.setText(DateUtils.PracticeServiceTimeFormat(duration) + "/" + dataList.get(i).getUpperLimit() + "小时");
                progressBar.setMax(dataList.get(i).getUpperLimit() * 2);
                progressBar.setProgress((int) Math.round((double) duration / (double) 1800));
            }
        }

        mDataList.clear();
        mDataList.addAll(dataList);
        commonAdapter.notifyDataSetChanged();
    }

    @Override
    public void setError(String message) {
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~");

        if (!NetUtil.isNetworkAvalible(this)) {
            loadMask.setErrorImage(R.drawable.error_network);
            loadMask.setErrorText("网络异常，请检查您的网络！");
        } else {
            if (message.contains("暂无")) {
                loadMask.setErrorImage(R.drawable.empty_content);
                loadMask.setErrorText(message);
            } else {
                loadMask.setErrorImage(R.drawable.error_content);
                loadMask.setErrorText(message);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        ActionLogUtils.getInstance().onResume(this, "practiceVolLevel");
    }

    @Override
    protected void onPause() {
        super.onPause();
        ActionLogUtils.getInstance().onPause(this, "practiceVolLevel");
    }
}
