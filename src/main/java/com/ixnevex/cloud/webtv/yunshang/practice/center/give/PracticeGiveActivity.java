/*
 * Transfers points from the current volunteer, whose id, name and balance arrive in the launching
 * intent, to another volunteer found by mobile number. A valid number goes to the presenter, which
 * replies through searchSuccess or searchError; these set mBean and switch between the recipient
 * panel and the tip panel. The amount is held in giveScore, which the text watcher and the minus
 * and add buttons clamp to 1..volScore while the balance is positive. give_btn validates again in
 * checkData before calling presenter.give, whose reply arrives in giveResult. Closing the screen
 * posts a refresh event on the bus.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.center.give;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.NewBaseActivity;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeVolunteerBean;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.dialog.OtherDialog;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.BusFactory;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.Event;

public class PracticeGiveActivity extends NewBaseActivity implements PracticeGiveContract.PracticeGiveView{
    @BindView(R.id.search_txt)
    EditText searchTxt;
    @BindView(R.id.search_txt_delete)
    ImageButton searchTxtDelete;
    @BindView(R.id.cover)
    RoundedImageView cover;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.score_total)
    TextView scoreTotal;
    @BindView(R.id.num)
    EditText num;
    @BindView(R.id.tip_layout)
    LinearLayout tipLayout;
    @BindView(R.id.give_layout)
    LinearLayout giveLayout;
    /**
     * Updated on every edit of the search box, but a search runs only if it passes
     * StringUtils.isMobileNO.
     */
    private String keyword = "";
    private PracticeGivePresenter mPresenter;
    /**
     * Null until a search succeeds and reset to null on a search error; checkData refuses to give
     * while it is null.
     */
    private PracticeVolunteerBean mBean;
    private int giveScore = 1;
    /**
     * Sender's balance from the intent, defaulting to 0; it is lowered locally after a successful
     * transfer rather than reloaded.
     */
    private int volScore = 0;
    private String volId;//志愿者id
    private String volName;//志愿者昵称

    @Override
    protected void setImmersionBar(ImmersionBar mImmersionBar) {
        mImmersionBar.statusBarColor(R.color.white).statusBarDarkFont(true).fitsSystemWindows(true).init();
    }

    @Override
    protected void init() {
        mPresenter = new PracticeGivePresenter(this);
        volId = getIntent().getStringExtra("volId");
        volName = getIntent().getStringExtra("volName");
        // A balance of 0 disables clamping in the watcher and makes the minus and add buttons only
        // show a toast.
        volScore = getIntent().getIntExtra("volScore", 0);
    }

    @Override
    protected void setListener() {
        num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // With volScore at 0 typed values are not clamped, but checkData still rejects
                // every amount, since any value of at least 1 exceeds the balance.
                if (volScore > 0) {
                    if (StringUtils.isNotEmpty(editable.toString())) {
                        // setText below fires this watcher again. Example: with a balance of 50,
                        // typing 80 resets the field to 50, and the second pass takes the else
                        // branch and stops.
                        if (Integer.parseInt(editable.toString()) > volScore) {
                            showToast("您当前只有" + volScore + "分！");
                            giveScore = volScore;
                            num.setText(giveScore + "");
                        } else if (Integer.parseInt(editable.toString()) < 1) {
                            showToast("转赠积分不得少于1分！");
                            giveScore = 1;
                            num.setText(giveScore + "");
                        } else {
                            giveScore = Integer.parseInt(editable.toString());
                        }
                    } else {
                        // Emptying the field writes "0". That re-enters the watcher, hits the
                        // below-1 branch, and ends with "1" and a toast. The giveScore != 0 check
                        // keeps the empty case from writing again.
                        if (giveScore != 0) {
                            giveScore = 0;
                            num.setText(giveScore + "");
                        }
                    }
                }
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
                keyword = s.toString();
                // The clear button shows only when the box holds non-whitespace text.
                if (StringUtils.isNotEmpty(s.toString()) && s.toString().trim().length() > 0) {
                    searchTxtDelete.setVisibility(View.VISIBLE);
                } else {
                    searchTxtDelete.setVisibility(View.GONE);
                }
            }
        });
        searchTxt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyword = searchTxt.getText().toString();
                    hideKeyboard(v.getWindowToken());
                    if (StringUtils.isMobileNO(keyword)) {
                        mPresenter.doSearch(keyword);
                    } else {
                        showToast("请填写正确的手机号！");
                    }
                }
                // Returning false lets the default handling of the editor action continue after
                // the search.
                return false;
            }
        });
    }

    /**
     * One handler serves all six ids; the search button repeats the phone check done by the
     * keyboard's search action.
     */
    @OnClick({R.id.back_btn, R.id.give_btn, R.id.search_btn, R.id.search_txt_delete, R.id.minus_btn, R.id.add_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.search_txt_delete:
                searchTxt.setText("");
                break;
            case R.id.search_btn:
                hideKeyboard(view.getWindowToken());
                if (StringUtils.isMobileNO(keyword)) {
                    mPresenter.doSearch(keyword);
                } else {
                    showToast("请填写正确的手机号！");
                }
                break;
            // Example: at 1, minus leaves 1 and shows a toast. The setText also runs the watcher,
            // and setSelection moves the cursor to the end after the text is replaced.
            case R.id.minus_btn: {
                if (volScore > 0) {
                    if (giveScore > 1) {
                        giveScore--;
                    } else {
                        showToast("转赠积分不得少于1分！");
                        giveScore = 1;
                    }
                    num.setText(giveScore + "");
                    Editable ea = num.getText();
                    num.setSelection(ea.length());
                } else {
                    showToast("暂无积分！");
                }
                break;
            }
            case R.id.add_btn: {
                if (volScore > 0) {
                    // Example: with a balance of 5 and 5 already chosen, add keeps 5 and reports
                    // the balance.
                    if (giveScore < volScore) {
                        giveScore++;
                    } else {
                        showToast("您当前只有" + volScore + "分！");
                        giveScore = volScore;
                    }
                    num.setText(giveScore + "");
                    Editable ea = num.getText();
                    num.setSelection(ea.length());
                } else {
                    showToast("暂无积分！");
                }
                break;
            }
            case R.id.give_btn:
                // Loading is shown before validation; each early return in checkData dismisses it,
                // and otherwise giveResult dismisses it when the presenter replies.
                showLoading();
                checkData();
                break;
        }
    }

    private void checkData() {
        if (StringUtils.isEmpty(num.getText().toString())) {
            showToast("请填写转赠积分！");
            dismissLoading();
            return;
        }
        // Checks the parsed field text, while the request below sends giveScore; the watcher
        // normally keeps the two equal.
        if (Integer.parseInt(num.getText().toString()) < 1) {
            showToast("转赠积分不得小于1分！");
            dismissLoading();
            return;
        }
        if (Integer.parseInt(num.getText().toString()) > volScore) {
            showToast("您当前拥有积分不够！");
            dismissLoading();
            return;
        }
        // Blocks a transfer to oneself by comparing the sender id as text with the recipient id
        // turned into text; the mBean != null test lets this run before the null check.
        if (mBean != null && volId.equals((mBean.getId() + ""))) {
            showToast("无法自己赠送自己积分！");
            dismissLoading();
            return;
        }
        if (mBean == null) {
            showToast("转送对象异常！");
            dismissLoading();
            return;
        }
        mPresenter.give(volId, volName, (mBean.getId() + ""), mBean.getName(), (giveScore + ""));
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_practice_give;
    }

    @Override
    public void giveResult(String action) {
        dismissLoading();
        // Success is detected by an exact match on the returned message; any other text shows the
        // failure dialog.
        if (action.equals("转赠成功！")) {
            // Example: a balance of 50 after giving 10 shows 40, with no new request to the
            // server.
            volScore -= giveScore;
            scoreTotal.setText("兑换积分：" + volScore);
            new OtherDialog.Builder(this)
                    .setContentView(R.layout.dialog_practice_give_success)
                    .setWidth(0.8f)
                    .setGravity(Gravity.CENTER)
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(true)
                    .setDismissButton(R.id.commit_btn)
                    .show();

        } else {
            new OtherDialog.Builder(this)
                    .setContentView(R.layout.dialog_practice_give_fail)
                    .setWidth(0.8f)
                    .setGravity(Gravity.CENTER)
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(true)
                    .setDismissButton(R.id.commit_btn)
                    .show();
        }
    }

    @Override
    public void searchSuccess(PracticeVolunteerBean bean) {
        giveLayout.setVisibility(View.VISIBLE);
        tipLayout.setVisibility(View.GONE);
        mBean = bean;
        Glide.with(PracticeGiveActivity.this).load(mBean.getLogo()).apply(new RequestOptions().placeholder(R.drawable.comment_head_default).error(R.drawable.comment_head_default).circleCrop()).into(cover);
        name.setText(mBean.getName());
        phone.setText(mBean.getPhoneNum());
        // Shows the sender's own balance, not the recipient's.
        scoreTotal.setText("兑换积分：" + volScore);
    }

    @Override
    public void searchError(String message) {
        showToast(message);
        mBean = null;
        giveLayout.setVisibility(View.GONE);
        tipLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posted each time the screen is destroyed, whether or not a transfer happened.
        BusFactory.getBus().post(new Event.PracticeCenterRefresh(2));
    }
}
