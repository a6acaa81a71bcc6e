/*
 * Finds each view that RegisterActivity marks with @BindView under a root view and stores it in
 * the matching field. Utils.findRequiredViewAsType fails when an id is missing or has the wrong
 * type, and its message names the field given here. unbind sets all those fields to null and drops
 * the target. Each instance can unbind only once; a second call throws.
 */
package com.ixnevex.cloud.webtv.yunshang.user.register;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    // RegisterActivity calls setContentView before binding.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    // The quoted string is used only in the error message when the lookup fails.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.cancelPhone = Utils.findRequiredViewAsType(source, R.id.cancel_phone, "field 'cancelPhone'", ImageView.class);
    target.getcode = Utils.findRequiredViewAsType(source, R.id.getcode, "field 'getcode'", TextView.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", EditText.class);
    target.pwd = Utils.findRequiredViewAsType(source, R.id.pwd, "field 'pwd'", EditText.class);
    target.cancelPwd = Utils.findRequiredViewAsType(source, R.id.cancel_pwd, "field 'cancelPwd'", ImageView.class);
    target.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", EditText.class);
    target.registerRuleTg = Utils.findRequiredViewAsType(source, R.id.register_rule_tg, "field 'registerRuleTg'", ToggleButton.class);
    target.registerRuleTv = Utils.findRequiredViewAsType(source, R.id.register_rule_tv, "field 'registerRuleTv'", TextView.class);
    target.commit = Utils.findRequiredViewAsType(source, R.id.commit, "field 'commit'", Button.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.ruleMessage = Utils.findRequiredViewAsType(source, R.id.rule_message, "field 'ruleMessage'", TextView.class);
    target.ruleCommit = Utils.findRequiredViewAsType(source, R.id.rule_commit, "field 'ruleCommit'", Button.class);
    target.ruleLayout = Utils.findRequiredViewAsType(source, R.id.rule_layout, "field 'ruleLayout'", RelativeLayout.class);
    target.inviteCode = Utils.findRequiredViewAsType(source, R.id.invite_code, "field 'inviteCode'", EditText.class);
  }

  @Override
  public void unbind() {
    // Copying the target to a local variable and then nulling the field makes a second unbind fail
    // the null check below.
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field releases the activity's references to its views.
    target.title = null;
    target.phone = null;
    target.cancelPhone = null;
    target.getcode = null;
    target.code = null;
    target.pwd = null;
    target.cancelPwd = null;
    target.nickname = null;
    target.registerRuleTg = null;
    target.registerRuleTv = null;
    target.commit = null;
    target.back = null;
    target.ruleMessage = null;
    target.ruleCommit = null;
    target.ruleLayout = null;
    target.inviteCode = null;
  }
}
