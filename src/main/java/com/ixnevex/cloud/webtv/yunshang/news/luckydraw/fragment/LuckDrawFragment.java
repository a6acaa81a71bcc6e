/*
 * Drives the draw page through LuckDrawFragmentPresenter. onCreateView builds the view once, binds
 * it, wires the listeners and calls load, which fires the top-news, live and phase requests; each
 * reply comes back through a LuckDrawView callback. The invoice form is filled by hand or by the
 * scan_code screen through onActivityResult, checked for its five required fields and sent with
 * commitInfo; a successful result clears it. The two phone queries open the winner or tickets list
 * screen with the returned list as a Serializable extra.
 */
package com.ixnevex.cloud.webtv.yunshang.news.luckydraw.fragment;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chenenyu.router.Router;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.entity.LuckDrawInfoBean;
import com.ixnevex.cloud.webtv.yunshang.entity.LuckDrawLiveBean;
import com.ixnevex.cloud.webtv.yunshang.entity.LuckDrawPhaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.NewsBean;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.qinanyu.bannerview.holder.SimpleHolder;
import com.qinanyu.bannerview.holder.SimpleHolderCreator;
import com.qinanyu.bannerview.view.SimpleBannerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.weavey.loading.lib.LoadingLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;

import static android.app.Activity.RESULT_OK;

/**
 * The draw page: banner of the sections' top news, the related live, the current phase, the
 * invoice form (scan fills the code) and the winnings / tickets queries by phone number.
 */
public class LuckDrawFragment extends BaseFragment implements LuckDrawFragmentContract.LuckDrawView {
    /**
     * Request code passed to the scan_code route; onActivityResult accepts a result only when the
     * code matches this value.
     */
    private static final int SCAN = 1;
    @BindView(R.id.banner)
    SimpleBannerView banner;
    @BindView(R.id.phase)
    TextView phase;
    @BindView(R.id.invoice_scan)
    TextView invoiceScan;
    @BindView(R.id.invoice_code)
    EditText invoiceCode;
    @BindView(R.id.invoice_num)
    EditText invoiceNum;
    @BindView(R.id.invoice_sum)
    EditText invoiceSum;
    @BindView(R.id.invoice_datetime)
    TextView invoiceDatetime;
    @BindView(R.id.invoice_phone)
    EditText invoicePhone;
    @BindView(R.id.reset)
    TextView reset;
    @BindView(R.id.commit)
    TextView commit;
    @BindView(R.id.query_phone)
    EditText queryPhone;
    @BindView(R.id.query_commit)
    TextView queryCommit;
    @BindView(R.id.live_title)
    TextView liveTitle;
    @BindView(R.id.live_cover)
    ImageView liveCover;
    @BindView(R.id.live_tag)
    TextView liveTag;
    @BindView(R.id.scan_num)
    TextView scanNum;
    @BindView(R.id.luckdraw_live_layout)
    LinearLayout luckdrawLiveLayout;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.divider_line)
    View dividerLine;
    @BindView(R.id.invoice_layout)
    LinearLayout invoiceLayout;
    @BindView(R.id.invoice_business)
    EditText invoiceBusiness;
    @BindView(R.id.complain)
    ImageView complain;
    @BindView(R.id.invocie_empty_tv)
    TextView invocieEmptyTv;
    @BindView(R.id.query_tickets_phone)
    EditText queryTicketsPhone;
    @BindView(R.id.query_tickets_commit)
    TextView queryTicketsCommit;
    @BindView(R.id.business_layout)
    LinearLayout businessLayout;
    @BindView(R.id.business_divider)
    View businessDivider;

    /**
     * These three are set as fields and as arguments in newInstance; when the system recreates the
     * fragment, onCreateView restores them from the arguments, because the fields start out empty.
     */
    private String sections;
    private String catalogId;
    private boolean isHome;
    /**
     * Cached root view: onCreateView only inflates, binds and loads while this is null, so
     * re-creating the view reuses it without sending new requests.
     */
    private View view;
    private LuckDrawFragmentPresenter mPresenter;
    /**
     * Backing list of the banner; setTop clears and refills it, so the pages and the titles array
     * stay index-aligned.
     */
    private final List<NewsBean> topList = new ArrayList<>();

    public static LuckDrawFragment newInstance(String sections, String catalogId, boolean isHome) {
        LuckDrawFragment fragment = new LuckDrawFragment();
        fragment.sections = sections;
        fragment.catalogId = catalogId;
        fragment.isHome = isHome;
        Bundle args = new Bundle();
        args.putString("sections", sections);
        args.putString("catalogId", catalogId);
        args.putBoolean("isHome", isHome);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            Bundle args = getArguments();
            if (args != null) {
                sections = args.getString("sections");
                catalogId = args.getString("catalogId");
                isHome = args.getBoolean("isHome");
            }
            view = inflater.inflate(R.layout.fragment_luck_draw, container, false);
            // Binding has to come before setListener, because the listeners are attached to the
            // bound views.
            ButterKnife.bind(this, view);
            // The presenter is created before setListener and load, both of which call into it.
            mPresenter = new LuckDrawFragmentPresenter(this);
            setListener();
            load();
        }
        return view;
    }

    /**
     * Sends three independent requests with no order between the replies; setTop, setPhase and
     * setPhaseError each end the pull refresh, but setLive does not.
     */
    private void load() {
        mPresenter.getTop(sections);
        // The home flag picks the menu type: "2" on the home page, "1" elsewhere.
        mPresenter.getLive(catalogId, isHome ? "2" : "1");
        mPresenter.getPhase();
    }

    private void setListener() {
        // Only pull-to-refresh is enabled, and it simply reruns load.
        refresh.setEnableLoadMore(false);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                load();
            }
        });
        invoiceScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request code routes the scan result back to this fragment's
                // onActivityResult.
                Router.build("scan_code").requestCode(SCAN).go(LuckDrawFragment.this);
            }
        });
        invoiceDatetime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens on the current date.
                Calendar c = Calendar.getInstance();
                new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker picker, int year, int month, int day) {
                        // DatePicker months are zero-based, so month 2 and day 5 are written as
                        // "...-03-05".
                        invoiceDatetime.setText(String.format("%d-%02d-%02d", year, month + 1, day));
                    }
                }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears all six inputs, including the optional business name; commentResult also
                // triggers this after a successful submit.
                invoiceCode.setText("");
                invoiceNum.setText("");
                invoiceSum.setText("");
                invoiceDatetime.setText("");
                invoicePhone.setText("");
                invoiceBusiness.setText("");
            }
        });
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = invoiceCode.getText().toString().trim();
                String num = invoiceNum.getText().toString().trim();
                String sum = invoiceSum.getText().toString().trim();
                String date = invoiceDatetime.getText().toString().trim();
                String phone = invoicePhone.getText().toString().trim();
                String business = invoiceBusiness.getText().toString().trim();
                // Business name is optional and the other five are required. Values are trimmed
                // first, so input that is only spaces reaches the check as an empty string.
                if (StringUtils.isEmpty(code) || StringUtils.isEmpty(num) || StringUtils.isEmpty(sum)
                        || StringUtils.isEmpty(date) || StringUtils.isEmpty(phone)) {
                    showToast("请填写完整的发票信息！", 4);
                    return;
                }
                // This loading dialog is dismissed only in commentResult.
                showSimpleLoading();
                mPresenter.commitInfo(code, num, sum, date, phone, business);
            }
        });
        queryCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = queryPhone.getText().toString().trim();
                if (StringUtils.isEmpty(phone)) {
                    showToast("请输入手机号码！", 4);
                    return;
                }
                // No loading is shown; the reply arrives in setQueryInfoSuccess or
                // setQueryInfoError.
                mPresenter.queryInfo(phone);
            }
        });
        queryTicketsCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = queryTicketsPhone.getText().toString().trim();
                if (StringUtils.isEmpty(phone)) {
                    showToast("请输入手机号码！", 4);
                    return;
                }
                mPresenter.queryTicketInfo(phone);
            }
        });
        complain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The complaint screen gets the fixed title, this page's catalogId as id, and type
                // 17.
                Router.build("news_complain").with("title", "开票有喜").with("id", catalogId).with("type", 17).go(LuckDrawFragment.this);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a matching, successful scan with data changes the field; a cancelled scan leaves
        // the typed code as it was.
        if (requestCode == SCAN && resultCode == RESULT_OK && data != null) {
            invoiceCode.setText(data.getStringExtra("result"));
        }
    }

    @Override
    public void setTop(boolean result, List<NewsBean> data) {
        // The refresh ends and the mask shows success even when the request failed; only the
        // banner reflects the failure.
        refresh.finishRefresh();
        loadMask.setStatus(LoadingLayout.Success);
        if (!result) {
            banner.setVisibility(View.GONE);
            return;
        }
        banner.setVisibility(View.VISIBLE);
        topList.clear();
        topList.addAll(data);
        // titles[i] is the title of topList.get(i), so the page indicator shows the caption of the
        // current page.
        String[] titles = new String[topList.size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = topList.get(i).getTitle();
        }
        banner.setPages(new SimpleHolderCreator() {
            @Override
            public Object createHolder() {
                return new SimpleHolder<NewsBean>() {
                    private ImageView imageView;

                    @Override
                    public View createView(android.content.Context context) {
                        // Each holder keeps its own ImageView, which UpdateUI later fills with the
                        // item's logo.
                        imageView = new ImageView(context);
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        return imageView;
                    }

                    @Override
                    public void UpdateUI(android.content.Context context, int position, NewsBean data) {
                        // Using the application context ties the image request to the app's
                        // lifetime rather than to this screen's.
                        Glide.with(context.getApplicationContext()).load(data.getLogo()).into(imageView);
                    }
                };
            }
        }, topList).setPageIndicator(new int[]{R.drawable.banner_indicator_off, R.drawable.banner_indicator_on}, titles);
    }

    /**
     * Unlike setTop and setPhase, this neither ends the refresh nor changes the loading mask.
     */
    @Override
    public void setLive(boolean result, List<LuckDrawLiveBean> bean) {
        luckdrawLiveLayout.setVisibility(result ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setPhase(LuckDrawPhaseBean bean) {
        refresh.finishRefresh();
        loadMask.setStatus(LoadingLayout.Success);
        phase.setText(bean.getPhaseName());
    }

    /**
     * On failure the error message takes the place of the phase name.
     */
    @Override
    public void setPhaseError(String msg) {
        refresh.finishRefresh();
        loadMask.setStatus(LoadingLayout.Success);
        phase.setText(msg);
    }

    @Override
    public void setQueryInfoSuccess(boolean result, List<LuckDrawInfoBean> list) {
        // A false result shows a toast and opens no screen.
        if (result) {
            // The cast to Serializable throws ClassCastException if the list type does not
            // implement Serializable.
            Router.build("luck_draw_winner").with("list", (Serializable) list).go(this);
        } else {
            showToast("暂无中奖信息！", 4);
        }
    }

    @Override
    public void setQueryInfoError(String msg) {
        showToast(msg, 4);
    }

    @Override
    public void queryTicketInfoSuccess(List<LuckDrawInfoBean> list) {
        // Only null counts as "no tickets". An empty non-null list still opens the tickets screen,
        // which then shows its "暂无记录" text.
        if (list != null) {
            Router.build("luck_draw_tickets").with("list", (Serializable) list).go(this);
        } else {
            showToast("暂无抽奖券信息！", 4);
        }
    }

    @Override
    public void queryTicketInfoError(String msg) {
        showToast(msg, 4);
    }

    /**
     * Dismisses the loading dialog started by the submit and shows the message. On success,
     * performClick runs the reset listener at once and clears the form.
     */
    @Override
    public void commentResult(boolean result, String msg) {
        dismissLoading();
        showToast(msg, 4);
        if (result) {
            reset.performClick();
        }
    }
}
