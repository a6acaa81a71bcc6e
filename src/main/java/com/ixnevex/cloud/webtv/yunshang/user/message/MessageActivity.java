/*
 * Shows the signed-in user's message list with pull-to-refresh and load-more paging.
 * MessagePresenter makes every request, and results come back through the MessageView callbacks.
 * onCreate binds the views, builds the adapter and listeners, then asks for the first page with an
 * empty lastDate. lastDate is the shared paging cursor: while it is empty the next success
 * replaces the list, otherwise results are appended, and each non-empty success moves it to the
 * date of the last returned item. Each row is styled by the bean's flag and worded by its type,
 * and every successful load is followed by a domark request for the same user.
 */
package com.ixnevex.cloud.webtv.yunshang.user.message;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.MessageBean;
import com.ixnevex.cloud.webtv.yunshang.utils.DateUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.RouterManager;
import com.ixnevex.cloud.webtv.yunshang.utils.SpanUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends BaseActivity implements MessageContract.MessageView {
    @BindView(R.id.message_recyclerview)
    RecyclerView messageRecyclerview;
    @BindView(R.id.message_refresh)
    SmartRefreshLayout messageRefresh;
    @BindView(R.id.message_title)
    TextView messageTitle;
    @BindView(R.id.root_layout)
    LinearLayout rootLayout;

    /**
     * Backing list for the row adapter; it is only cleared and refilled, never reassigned, so the
     * adapter built in init keeps showing this same object.
     */
    private List<MessageBean> mDataList = new ArrayList<>();
    private MessagePresenter mPresenter;
    /**
     * Wraps the row adapter and is the one attached to the RecyclerView, so change notifications
     * must go through it.
     */
    private EmptyWrapper<MessageBean> emptyWrapper;


    //用于加载下一页的参数
    private String lastDate = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        //判断>=安卓M 才可以改变状态栏的图标和字体为黑色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Reached only on API 23 and up, where the light-status-bar flag exists; older
            // versions keep their default status bar.
            Window window = getWindow();

            //由窗口负责绘制系统栏背景
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            //设置状态栏颜色
            window.setStatusBarColor(Color.WHITE);

            //设置为浅色系统状态栏图标,将状态栏图标和字体置黑
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Binding must come after setContentView so the views exist, and before init and
        // setListener, which use the bound fields.
        ButterKnife.bind(this);
        // The presenter is created before the first getMessage call below and before any listener
        // can fire.
        mPresenter = new MessagePresenter(this);

        init();
        setListener();
        // The user name comes from the app-wide config value "userName"; lastDate is still empty
        // here, so the first result replaces the list.
        String userName = (String) AppContext.getApp().getConValue("userName");
        mPresenter.getMessage(userName, lastDate);


    }

    /**
     * Configures the refresh layout and the list and builds the row adapter; it reads bound
     * fields, so it must run only after ButterKnife.bind.
     */
    private void init() {
        messageTitle.setText("消息中心");


        messageRefresh.setRefreshFooter(new ClassicsFooter(this));
        messageRefresh.setRefreshHeader(new MaterialHeader(this));
        messageRefresh.setEnableLoadMore(true);
        messageRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        // convert runs each time a row is bound, including recycled rows, so visibility and colors
        // are set in both flag branches rather than left over from an earlier item.
        CommonAdapter<MessageBean> adapter = new CommonAdapter<MessageBean>(this, R.layout.item_message, mDataList) {
            @Override
            protected void convert(ViewHolder holder, MessageBean bean, int position) {
                ImageView ivTag = holder.getView(R.id.item_message_tag);
                TextView tvTitle = holder.getView(R.id.item_message_title);
                TextView tvDate = holder.getView(R.id.item_message_date);
                TextView tvDetail = holder.getView(R.id.item_message_detail);
                TextView tvContentMain = holder.getView(R.id.item_message_content_main);
                TextView tvContentDescription = holder.getView(R.id.item_message_content_description);

                // Type 1 gets the system-notice title and shows the rate; every other type,
                // including unknown ones, is shown as a withdrawal notice with the money amount.
                if (bean.getType() == 1) {
                    tvTitle.setText("系统通知");
                    tvContentMain.setText("汇率： 1：" + bean.getRate());
                } else {
                    tvTitle.setText("提现通知");
                    tvContentMain.setText("金额：" + bean.getMoney() + "元");
                }
                tvDate.setText(bean.getDate());

                // Flag 0 rows show the tag image, dark colors and a styled description; any other
                // flag hides the tag, grays out all texts and uses a plain description.
                if (bean.getFlag() == 0) {
                    ivTag.setVisibility(View.VISIBLE);
                    tvTitle.setTextColor(getResources().getColor(R.color.global_black_lv1));
                    tvDate.setTextColor(getResources().getColor(R.color.global_black_lv2));
                    tvDetail.setTextColor(getResources().getColor(R.color.global_black_lv1));
                    tvContentMain.setTextColor(getResources().getColor(R.color.global_base));

                    // Each append is followed by setSpans with a TextAppearanceSpan, pairing the
                    // normal style with the plain wording and the special style with the coin and
                    // money amounts.
                    SpanUtils utils = new SpanUtils(MessageActivity.this);

                    switch (bean.getType()) {
                        case 1: //系统通知
                            // Type 1 is the only case that dates its text with getDate; all other
                            // types use getCashDate.
                            utils.append("您于" + DateUtils.msgDateTranslate(bean.getDate()) + "申请兑换的")
                                    .setSpans(new TextAppearanceSpan(MessageActivity.this, R.style.cash_tip_normal))
                                    .append(bean.getCoin() + "金币")
                                    .setSpans(new TextAppearanceSpan(MessageActivity.this, R.style.cash_tip_special))
                                    .append("，已帮您兑换为零钱：")
                                    .setSpans(new TextAppearanceSpan(MessageActivity.this, R.style.cash_tip_normal))
                                    .append(bean.getMoney() + "元")
                                    .setSpans(new TextAppearanceSpan(MessageActivity.this, R.style.cash_tip_special));
                            break;
                        case 2:
                            // Platform 1 reads as the Alipay account and any other value as the
                            // WeChat account; for example, platform 2 gives the WeChat wording.
                            utils.append("您于" + DateUtils.msgDateTranslate(bean.getCashDate()) + "申请提现的")
                                    .setSpans(new TextAppearanceSpan(MessageActivity.this, R.style.cash_tip_normal))
                                    .append(bean.getMoney() + "元零钱")
                                    .setSpans(new TextAppearanceSpan(MessageActivity.this, R.style.cash_tip_special))
                                    .append("已提现至您" + (bean.getPlatform() == 1 ? "支付宝" : "微信") + "账户")
                                    .setSpans(new TextAppearanceSpan(MessageActivity.this, R.style.cash_tip_normal));
                            break;
                        case 3:
                            utils.append("您于" + DateUtils.msgDateTranslate(bean.getCashDate()) + "申请提现的")
                                    .setSpans(new TextAppearanceSpan(MessageActivity.this, R.style.cash_tip_normal))
                                    .append(bean.getMoney() + "元零钱")
                                    .setSpans(new TextAppearanceSpan(MessageActivity.this, R.style.cash_tip_special))
                                    .append("，因账户原因审核不通过")
                                    .setSpans(new TextAppearanceSpan(MessageActivity.this, R.style.cash_tip_normal));
                            break;
                        case 4:
                            utils.append("您于" + DateUtils.msgDateTranslate(bean.getCashDate()) + "申请提现的")
                                    .setSpans(new TextAppearanceSpan(MessageActivity.this, R.style.cash_tip_normal))
                                    .append(bean.getMoney() + "元零钱")
                                    .setSpans(new TextAppearanceSpan(MessageActivity.this, R.style.cash_tip_special))
                                    .append("，提现失败，零钱已原路返回")
                                    .setSpans(new TextAppearanceSpan(MessageActivity.this, R.style.cash_tip_normal));
                            break;
                        // Any type other than 1 to 4 falls here with a generic returned-to-balance
                        // wording.
                        default:
                            utils.append("您于" + DateUtils.msgDateTranslate(bean.getCashDate()) + "申请提现的")
                                    .setSpans(new TextAppearanceSpan(MessageActivity.this, R.style.cash_tip_normal))
                                    .append(bean.getMoney() + "元")
                                    .setSpans(new TextAppearanceSpan(MessageActivity.this, R.style.cash_tip_special))
                                    .append("提现失败，金额已返回至零钱")
                                    .setSpans(new TextAppearanceSpan(MessageActivity.this, R.style.cash_tip_normal));
                            break;
                    }
                    // The description color is not set in this branch, so the styled text's
                    // appearance comes from the spans.
                    tvContentDescription.setText(utils.create());
                }
                else {
                    ivTag.setVisibility(View.GONE);
                    tvTitle.setTextColor(getResources().getColor(R.color.global_gray_lv2));
                    tvDate.setTextColor(getResources().getColor(R.color.global_gray_lv2));
                    tvDetail.setTextColor(getResources().getColor(R.color.global_gray_lv2));
                    tvContentMain.setTextColor(getResources().getColor(R.color.global_gray_lv2));
                    tvContentDescription.setTextColor(getResources().getColor(R.color.global_gray_lv2));
                    // Same wording per type as the styled branch, but built as one plain string so
                    // the gray color set above applies to all of it.
                    String message = "";

                    switch (bean.getType()) {
                        case 1: //系统通知
                            message = "您于" + DateUtils.msgDateTranslate(bean.getDate()) + "申请兑换的" + bean.getCoin() + "金币，已帮您兑换为零钱：" + bean.getMoney() + "元";

                            break;
                        case 2:
                            message = "您于" + DateUtils.msgDateTranslate(bean.getCashDate()) + "申请提现的" + bean.getMoney() + "元零钱，已提现至您" + (bean.getPlatform() == 1 ? "支付宝" : "微信") + "账户";

                            break;
                        case 3:
                            message = "您于" + DateUtils.msgDateTranslate(bean.getCashDate()) + "申请提现的" + bean.getMoney() + "元零钱，因账户原因审核不通过";

                            break;
                        case 4:
                            message = "您于" + DateUtils.msgDateTranslate(bean.getCashDate()) + "申请提现的" + bean.getMoney() + "元零钱，提现失败，零钱已原路返回";

                            break;
                        default:
                            message = "您于" + DateUtils.msgDateTranslate(bean.getCashDate()) + "申请提现的" + bean.getMoney() + "元零钱，提现失败，金额已返回至零钱";

                            break;
                    }
                    tvContentDescription.setText(message);
                }

                // A new listener is set on every bind; tapping the detail text opens the "waller"
                // route whatever the row's type.
                tvDetail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        RouterManager.router("waller", MessageActivity.this);
                    }
                });
            }
        };
        // The wrapper shows layout_common_emptyview when the list has no items.
        emptyWrapper = new EmptyWrapper<>(adapter);
        emptyWrapper.setEmptyView(R.layout.layout_common_emptyview);
        messageRecyclerview.setAdapter(emptyWrapper);


    }


    /**
     * The user name is read once here and captured by both listeners, so refresh and load-more
     * keep using the name present when the screen was created.
     */
    private void setListener() {
        String userName = (String) AppContext.getApp().getConValue("userName");
        messageRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting the cursor makes getMessageSuccess clear the list instead of
                // appending.
                lastDate = "";
                mPresenter.getMessage(userName, lastDate);
            }
        });
        messageRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Sends the current cursor; if the previous page came back empty, lastDate was not
                // moved and the same request is sent again.
                mPresenter.getMessage(userName, lastDate);
            }
        });


    }


    /**
     * Back closes the screen; the clean button sends domark and then reloads from the first page
     * without waiting for domark's reply.
     */
    @OnClick({R.id.back_btn, R.id.message_clean})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.message_clean:
                mPresenter.domark((String) AppContext.getApp().getConValue("userName"));
                lastDate = "";
                mPresenter.getMessage((String) AppContext.getApp().getConValue("userName"), lastDate);
                break;
        }
    }

    /**
     * Handles both first-page and next-page results, told apart only by whether lastDate is empty.
     */
    @Override
    public void getMessageSuccess(List<MessageBean> data) {
        // Both indicators are finished because this callback cannot tell whether a refresh, a
        // load-more or neither started the request.
        messageRefresh.finishRefresh();
        messageRefresh.finishLoadMore();

        // Example: with lastDate empty and 10 items returned, the list is cleared and filled with
        // 10 and lastDate becomes item 10's date; the next load-more sends that date, and 5
        // returned items are appended for 15 rows.
        if (StringUtils.isEmpty(lastDate)) {
            mDataList.clear();
            mDataList.addAll(data);
        } else {
            mDataList.addAll(data);

        }
        try {
            // An empty page leaves lastDate unchanged; the catch only logs, so a failure here
            // keeps the old cursor while the list is still refreshed.
            if (data.size() > 0) {
                lastDate = data.get(data.size() - 1).getDate();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Notifying the wrapper lets it switch between the empty view and the rows.
        emptyWrapper.notifyDataSetChanged();

        String userName = (String) AppContext.getApp().getConValue("userName");
        // Every successful load, including load-more, is followed by a domark request for the same
        // user.
        mPresenter.domark(userName);
    }

    @Override
    public void getMessageError(String msg) {
        // Shows the text the model built from the server code, then stops both indicators.
        Toasty.normal(this, msg).show();
        messageRefresh.finishRefresh();
        messageRefresh.finishLoadMore();
    }

    @Override
    public void netWorkError(String errorMsg) {
        messageRefresh.finishRefresh();
        messageRefresh.finishLoadMore();
        // The action opens the system Wi-Fi settings screen so the user can reconnect before
        // refreshing again.
        Snackbar.make(rootLayout, errorMsg, Snackbar.LENGTH_LONG).setAction("设置", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(Settings.ACTION_WIFI_SETTINGS), 0);
            }
        }).show();

    }
}
