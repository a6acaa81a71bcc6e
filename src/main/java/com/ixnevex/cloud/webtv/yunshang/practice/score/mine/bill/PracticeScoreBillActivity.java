/*
 * Shows one volunteer's score history for a chosen year and month, and lets the user change that
 * period from a drop-down panel. The volunteer id comes from the intent extra "id". The year and
 * month start at the current date and are kept as plain number strings in sYear and sMonth, and
 * every presenter getList call reuses them. The presenter answers through setList or setError,
 * which fill the bill list or switch the loading mask. One shared panel shows either yearList or
 * monthList through dateList, and which picker is open is read back from the arrow drawn at the
 * right of the year or month label.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.score.mine.bill;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeScoreBillBean;
import com.ixnevex.cloud.webtv.yunshang.utils.DateUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.NetUtil;
import com.ixnevex.cloud.webtv.yunshang.utils.action.ActionLogUtils;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class PracticeScoreBillActivity extends BaseActivity implements PracticeScoreBillContract.PracticeScoreBillView {

    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.year)
    TextView year;
    @BindView(R.id.month)
    TextView month;
    @BindView(R.id.recycle_date)
    RecyclerView recycleDate;
    @BindView(R.id.date_layout)
    LinearLayout dateLayout;
    private PracticeScoreBillPresenter mPresenter;
    /**
     * Id of the volunteer whose bill is loaded; it also decides whether a transfer counts as
     * received or sent.
     */
    private String volId;
    /**
     * Backing list of commonAdapter; setList replaces its whole contents in place, so the adapter
     * keeps the same list object.
     */
    private List<PracticeScoreBillBean> mDataList = new ArrayList<>();
    private LinearLayoutManager linearLayoutManager;
    private CommonAdapter commonAdapter;
    private CommonAdapter dateAdapter;
    /**
     * Selected year and month as bare numbers without their suffix characters, ready to pass to
     * the presenter.
     */
    private String sYear;
    private String sMonth;
    /**
     * Rows the panel shows right now. After addAll it holds the same objects as yearList or
     * monthList, so check flags set through either list are seen by both.
     */
    private List<PracticeBillDateBean> dateList = new ArrayList<>();
    private List<PracticeBillDateBean> yearList = new ArrayList<>();
    private List<PracticeBillDateBean> monthList = new ArrayList<>();
    /**
     * Scratch copies of the labels' compound drawables (left, top, right, bottom). Index 2 is the
     * right arrow, so each label needs a right drawable in the layout.
     */
    private Drawable[] yeardrawables;
    private Drawable[] monthdrawables;

    /**
     * One row in the date panel. ischecked drives the highlight and tag in dateAdapter, and isYear
     * tells the click handler whether the row belongs to yearList or monthList.
     */
    class PracticeBillDateBean implements Serializable {
        private String date;
        private boolean ischecked;
        private boolean isYear;

        PracticeBillDateBean(String date, boolean ischecked, boolean isYear) {
            this.date = date;
            this.ischecked = ischecked;
            this.isYear = isYear;
        }

        boolean isYear() {
            return isYear;
        }

        public void setYear(boolean year) {
            isYear = year;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public boolean isIschecked() {
            return ischecked;
        }

        public void setIschecked(boolean ischecked) {
            this.ischecked = ischecked;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice_score_bill);
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23, so the white status bar with
        // dark icons is applied only there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout. It must also come before initView, which uses the bound fields.
        ButterKnife.bind(this);
        volId = getIntent().getStringExtra("id");
        // The presenter is created before initView because initView already sends the first
        // request.
        mPresenter = new PracticeScoreBillPresenter(this);
        initView();
        setListener();
    }

    private void initView() {
        // The mask starts at Success, so the first request shows no loading state. Only a picker
        // selection switches it to Loading.
        loadMask.setStatus(LoadingLayout.Success);
        refresh.setRefreshHeader(new MaterialHeader(this));
        refresh.setRefreshFooter(new ClassicsFooter(this));
        refresh.setEnableLoadMore(true);

        recycleDate.setLayoutManager(new LinearLayoutManager(this));
        // Bound to dateList, so replacing that list's contents and notifying the adapter changes
        // which picker the panel shows.
        dateAdapter = new CommonAdapter<PracticeBillDateBean>(this, R.layout.item_practice_bill_date, dateList) {
            @Override
            protected void convert(ViewHolder holder, PracticeBillDateBean practiceBillDateBean, int position) {
                holder.setText(R.id.date, practiceBillDateBean.getDate());
                if (practiceBillDateBean.isIschecked()) {
                    holder.setTextColorRes(R.id.date, R.color.global_base);
                    holder.setVisible(R.id.tag, true);
                } else {
                    holder.setTextColorRes(R.id.date, R.color.global_black_lv1);
                    holder.setVisible(R.id.tag, false);
                }
            }
        };
        recycleDate.setAdapter(dateAdapter);


        linearLayoutManager = new LinearLayoutManager(this);
        recycleView.setLayoutManager(linearLayoutManager);
        commonAdapter = new CommonAdapter<PracticeScoreBillBean>(this, R.layout.item_practice_score_bill, mDataList) {
            @Override
            protected void convert(ViewHolder holder, PracticeScoreBillBean practiceScoreBillBean, int position) {
                holder.setText(R.id.date, DateUtils.practiceSignFormat(practiceScoreBillBean.getTime()));
                // Transfers sign by direction, exchanges always subtract, and check and other
                // entries always add. Any other type string sets neither content nor score.
                switch (practiceScoreBillBean.getType()) {
                    case "transfer":
                        holder.setText(R.id.content, practiceScoreBillBean.getTransfer().getSender() + "赠送积分给" + practiceScoreBillBean.getTransfer().getReceiver());
                        // A transfer counts as plus when this volunteer is the receiver and as
                        // minus otherwise. Both sides see the same sender and receiver text.
                        if (practiceScoreBillBean.getTransfer().getReceiverVolid().equals(volId)) {
                            holder.setText(R.id.score, "+" + practiceScoreBillBean.getTransfer().getScore() + "分");
                        } else {
                            holder.setText(R.id.score, "-" + practiceScoreBillBean.getTransfer().getScore() + "分");
                        }

                        break;
                    case "exchange":
                        holder.setText(R.id.content, practiceScoreBillBean.getExchange().getDetail());
                        holder.setText(R.id.score, "-" + practiceScoreBillBean.getExchange().getScore() + "分");
                        break;
                    case "check":
                        holder.setText(R.id.content, practiceScoreBillBean.getCheck().getDetail());
                        holder.setText(R.id.score, "+" + practiceScoreBillBean.getCheck().getScore() + "分");
                        break;
                    case "other":
                        holder.setText(R.id.content, practiceScoreBillBean.getsVolScore().getDetail());
                        holder.setText(R.id.score, "+" + practiceScoreBillBean.getsVolScore().getScore() + "分");
                        break;
                }

            }
        };

        recycleView.setAdapter(commonAdapter);

        Calendar calendar = Calendar.getInstance();
        int y = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so one is added; March reads as 2 and becomes m = 3.
        int m = calendar.get(Calendar.MONTH) + 1;

        year.setText(y + "年");
        month.setText(m + "月");
        sYear = String.valueOf(y);
        sMonth = String.valueOf(m);
        // Eleven year rows from y down to y - 10. Only the first, the current year, starts
        // checked.
        for (int i = 0; i < 11; i++) {
            if (i == 0) {
                yearList.add(new PracticeBillDateBean((y - i + "年"), true, true));
            } else {
                yearList.add(new PracticeBillDateBean((y - i + "年"), false, true));
            }
        }
        // Twelve month rows, with the current month checked at index m - 1. For m = 3, row index
        // 2, labelled "3月", is checked.
        for (int i = 0; i < 12; i++) {
            if (i == m - 1) {
                monthList.add(new PracticeBillDateBean((i + 1) + "月", true, false));
            } else {
                monthList.add(new PracticeBillDateBean((i + 1) + "月", false, false));
            }
        }

        mPresenter.getList(volId, sYear, sMonth);

    }

    private void setListener() {
        // Retrying after an error reuses the last chosen year and month.
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mPresenter.getList(volId, sYear, sMonth);
            }
        });
        dateAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // position indexes dateList. Because dateList is a copy of yearList or monthList
                // in the same order, index i names the same row in both lists.
                if (dateList.get(position).isYear() == true) {
                    for (int i = 0; i < yearList.size(); i++) {
                        if (position == i) {
                            yearList.get(i).setIschecked(true);
                            dateList.get(i).setIschecked(true);
                        } else {
                            yearList.get(i).setIschecked(false);
                            dateList.get(i).setIschecked(false);
                        }
                    }

                    // The suffix is stripped to get the bare number. The third year row, for
                    // example, gives String.valueOf(y - 2) for the request.
                    sYear = dateList.get(position).getDate().replace("年", "");
                    year.setText(dateList.get(position).getDate());
                    // Turns the year arrow back down, because the panel is about to close.
                    yeardrawables = year.getCompoundDrawables();
                    if (yeardrawables[2].getConstantState().equals(getResources().getDrawable(R.drawable.practice_arrow_up_icon).getConstantState())) {
                        year.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.practice_arrow_down_icon), null);
                    }
                } else {
                    for (int i = 0; i < monthList.size(); i++) {
                        if (position == i) {
                            monthList.get(i).setIschecked(true);
                            dateList.get(i).setIschecked(true);
                        } else {
                            monthList.get(i).setIschecked(false);
                            dateList.get(i).setIschecked(false);
                        }
                    }

                    sMonth = dateList.get(position).getDate().replace("月", "");
                    month.setText(dateList.get(position).getDate());
                    monthdrawables = month.getCompoundDrawables();
                    if (monthdrawables[2].getConstantState().equals(getResources().getDrawable(R.drawable.practice_arrow_up_icon).getConstantState())) {
                        month.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.practice_arrow_down_icon), null);
                    }
                }
                // Redraws the new highlight, hides the panel and reloads. Picking a month keeps
                // the chosen year, and picking a year keeps the chosen month.
                dateAdapter.notifyDataSetChanged();
                dateLayout.setVisibility(View.GONE);
                loadMask.setStatus(LoadingLayout.Loading);
                mPresenter.getList(volId, sYear, sMonth);

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }


    /**
     * 获取列表
     *
     * @param list
     */
    @Override
    public void setList(List<PracticeScoreBillBean> list) {
        // Also sets the retry text, so a later error state already carries it.
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        mDataList.clear();
        mDataList.addAll(list);
        commonAdapter.notifyDataSetChanged();
    }

    /**
     * 加载失败
     *
     * @param message
     */
    @Override
    public void setError(String message) {
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~");
        // When the device is offline, the network image and fixed text replace the message.
        if (!NetUtil.isNetworkAvalible(this)) {
            loadMask.setErrorImage(R.drawable.error_network);
            loadMask.setErrorText("网络异常，请检查您的网络！");
        } else {
            // Messages containing this marker get the empty-content image; any other message gets
            // the error image.
            if (message.contains("暂无")) {
                loadMask.setErrorImage(R.drawable.empty_content);
                loadMask.setErrorText(message);
            } else {
                loadMask.setErrorImage(R.drawable.error_content);
                loadMask.setErrorText(message);
            }
        }
    }

    @OnClick({R.id.year, R.id.month, R.id.back_btn, R.id.outside})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.year:
                // Opening the year picker first closes the month picker's arrow. That way at most
                // one label shows the up arrow.
                yeardrawables = year.getCompoundDrawables();
                monthdrawables = month.getCompoundDrawables();
                if (monthdrawables[2].getConstantState().equals(getResources().getDrawable(R.drawable.practice_arrow_up_icon).getConstantState())) {
                    month.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.practice_arrow_down_icon), null);
                }
                // An up arrow means the year panel is already open, so the tap closes it.
                // Otherwise the panel is filled with yearList and opened, which also switches it
                // over directly from the month picker.
                if (yeardrawables[2].getConstantState().equals(getResources().getDrawable(R.drawable.practice_arrow_up_icon).getConstantState())) {
                    year.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.practice_arrow_down_icon), null);
                    dateLayout.setVisibility(View.GONE);
                } else {
                    dateList.clear();
                    dateList.addAll(yearList);
                    dateAdapter.notifyDataSetChanged();
                    dateLayout.setVisibility(View.VISIBLE);
                    year.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.practice_arrow_up_icon), null);
                }


                break;
            case R.id.month:
                yeardrawables = year.getCompoundDrawables();
                monthdrawables = month.getCompoundDrawables();
                // Mirrors the year case with the roles swapped.
                if (yeardrawables[2].getConstantState().equals(getResources().getDrawable(R.drawable.practice_arrow_up_icon).getConstantState())) {
                    year.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.practice_arrow_down_icon), null);
                }
                if (monthdrawables[2].getConstantState().equals(getResources().getDrawable(R.drawable.practice_arrow_up_icon).getConstantState())) {
                    month.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.practice_arrow_down_icon), null);
                    dateLayout.setVisibility(View.GONE);
                } else {
                    dateList.clear();
                    dateList.addAll(monthList);
                    dateAdapter.notifyDataSetChanged();
                    dateLayout.setVisibility(View.VISIBLE);
                    month.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.practice_arrow_up_icon), null);
                }

                break;
            case R.id.outside:
                // A tap outside the panel resets both arrows and hides the panel without changing
                // the period or reloading.
                yeardrawables = year.getCompoundDrawables();
                monthdrawables = month.getCompoundDrawables();
                if (monthdrawables[2].getConstantState().equals(getResources().getDrawable(R.drawable.practice_arrow_up_icon).getConstantState())) {
                    month.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.practice_arrow_down_icon), null);
                }
                if (yeardrawables[2].getConstantState().equals(getResources().getDrawable(R.drawable.practice_arrow_up_icon).getConstantState())) {
                    year.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.practice_arrow_down_icon), null);
                }

                dateLayout.setVisibility(View.GONE);

                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports this page under the key "practiceScoreBill", paired with the onPause call below.
        ActionLogUtils.getInstance().onResume(this, "practiceScoreBill");
    }

    @Override
    protected void onPause() {
        super.onPause();
        ActionLogUtils.getInstance().onPause(this, "practiceScoreBill");
    }
}
