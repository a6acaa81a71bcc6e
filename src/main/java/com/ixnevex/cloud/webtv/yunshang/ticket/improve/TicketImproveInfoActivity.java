/*
 * Screen where the user fills in real name, sex, ID number and address before taking tickets. init
 * pre-selects sex from the stored user value, and setListener keeps the commit button tied to the
 * ID field and upSex tied to the radio choice. Tapping commit runs checkData, which validates
 * locally and then hands the fields to the presenter. The presenter's success callback announces a
 * user-info refresh on the event bus and closes the screen.
 */
package com.ixnevex.cloud.webtv.yunshang.ticket.improve;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.NewBaseActivity;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.BusFactory;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.Event;

public class TicketImproveInfoActivity extends NewBaseActivity implements TicketImproveInfoContract.TicketImproveInfoView {

  @BindView(R.id.name)
  EditText name;
  @BindView(R.id.sex_group)
  RadioGroup sexGroup;
  @BindView(R.id.identity)
  EditText identity;
  @BindView(R.id.address)
  EditText address;
  @BindView(R.id.commit_btn)
  TextView commitBtn;

  private TicketImproveInfoPresenter mPresenter;
  private String username;
  /**
   * Always "F" or "M". It is set in init and then only changed by the radio listener, never read
   * back from the group.
   */
  private String upSex;

  @Override
  protected int getContentView() {
    return R.layout.activity_ticket_improve_info;
  }

  @Override
  protected void setImmersionBar(ImmersionBar mImmersionBar) {
    mImmersionBar.
            statusBarColor(R.color.white)
            .statusBarDarkFont(true)
            .fitsSystemWindows(true)
            .init();
  }

  @Override
  protected void init() {
    mPresenter = new TicketImproveInfoPresenter(this);

    username = (String) AppContext.getApp().getConValue("userName");
    // Comparing from the literal side avoids a crash when no sex is stored. Any value other than
    // "F", including null, selects male.
    if("F".equals(AppContext.getApp().getConValue("sex"))){
      upSex = "F";
      sexGroup.check(R.id.sex_female);
    }else {
      upSex = "M";
      sexGroup.check(R.id.sex_male);
    }

  }

  @Override
  protected void setListener() {
    // The commit button is enabled only while the ID field has text. Its state before the first
    // edit comes from the layout.
    identity.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        
      }

      @Override
      public void afterTextChanged(Editable s) {
        if(StringUtils.isEmpty(s.toString())){
          commitBtn.setEnabled(false);
        }else {
          commitBtn.setEnabled(true);
        }
      }
    });

    // Checked ids other than the two sex buttons leave upSex unchanged.
    sexGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(RadioGroup radioGroup, int i) {
        switch (i){
          case R.id.sex_female:
            upSex = "F";
            break;
          case R.id.sex_male:
            upSex = "M";
            break;
        }
      }
    });
  }

  @Override
  public void commitSuccess(String info) {
    showToast(info);
    dismissLoading();

    // Posted before finish so that screens showing ticket user info can reload the newly saved
    // data.
    BusFactory.getBus().post(new Event.TicketUserInfoRefresh());
    finish();
  }

  @Override
  public void commitError(String error) {
    dismissLoading();
    showToast(error);
  }

  /**
   * Shows loading first, so every early return has to dismiss it. Checks run in the order name,
   * address, ID, and only the first failure is shown. On success the loading stays up until
   * commitSuccess or commitError dismisses it.
   */
  private void checkData(){
    showLoading();

    String upName = name.getText().toString();
    if(StringUtils.isEmpty(upName)) {
      showToast("请填写真实姓名！");
      dismissLoading();
      return;
    }

    String upAddress = address.getText().toString();
    if(StringUtils.isEmpty(upAddress)){
      showToast("请填写家庭住址！");
      dismissLoading();
      return;
    }
    String ID = identity.getText().toString();
    // The ID is checked with isIdentityNum rather than emptiness. Blank name or address fields are
    // rejected above, but they are not trimmed.
    if(!StringUtils.isIdentityNum(ID)){
      showToast("请填写正确的身份证号！");
      dismissLoading();
      return;
    }
    mPresenter.commitInfo(username, upName, upSex, ID, upAddress);
  }
  
  /**
   * The close and commit buttons share this handler through the binding class, so both ids must be
   * handled here.
   */
  @OnClick({R.id.close_btn, R.id.commit_btn})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.close_btn:
        finish();
        break;
      case R.id.commit_btn:
        checkData();
        break;
    }
  }
}
