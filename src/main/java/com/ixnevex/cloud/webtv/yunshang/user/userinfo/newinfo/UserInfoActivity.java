/*
 * Shows and edits the signed-in user's profile: it loads the user's record through
 * UserInfoPresenter, shows each stored value as a field hint, and sends back what the user has
 * typed or picked. Text watchers and the sex dialog fill the isChange flags, while picking a new
 * photo sets bitmap and isHeadChanged. On commit the head image is uploaded first; its success
 * callback runs checkData when fields also changed, and checkData validates and sends the full
 * profile. After any save the record is reloaded with isSave set, so setUserSuccess copies the new
 * values into AppContext config data and the Hawk "login" entry and posts a sticky login event.
 */
package com.ixnevex.cloud.webtv.yunshang.user.userinfo.newinfo;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.makeramen.roundedimageview.RoundedImageView;
import com.orhanobut.hawk.Hawk;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.NewBaseActivity;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.TicketUserInfo;
import com.ixnevex.cloud.webtv.yunshang.entity.UserInfoBean;
import com.ixnevex.cloud.webtv.yunshang.utils.Base64Parse;
import com.ixnevex.cloud.webtv.yunshang.utils.NetUtil;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.BusFactory;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.Event;
import com.weavey.loading.lib.LoadingLayout;

import java.util.List;

public class UserInfoActivity extends NewBaseActivity implements UserInfoContract.UserInfoView {

    @BindView(R.id.head_icon)
    RoundedImageView headIcon;
    @BindView(R.id.nickname)
    EditText nickname;
    @BindView(R.id.realName)
    EditText realName;
    @BindView(R.id.sex)
    TextView sex;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.identity)
    EditText identity;
    @BindView(R.id.address)
    EditText address;
    @BindView(R.id.email)
    EditText email;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;

    /**
     * Decoded image of the last picked photo, set only when Glide has finished loading it;
     * checkHead base64-encodes it for upload.
     */
    private Bitmap bitmap;
    /**
     * True once a picked photo has loaded; commit handles the head upload before any text changes,
     * and the flag is cleared after a successful upload or when no bitmap is present.
     */
    private boolean isHeadChanged = false;

    /**
     * Sex code sent with updateInfo: "M", "F" or "C", defaulting to "C" when the loaded record has
     * none.
     */
    private String upSex;
    /**
     * Dialog selection index into mSex; 0, 1 and 2 map to "M", "F" and "C" on confirm.
     */
    private int mSexIndex = 0;
    private String[] mSex = new String[]{"男", "女", "保密"};

    /**
     * Last loaded record; checkData falls back to its id card number, and the sex dialog compares
     * against its sex code.
     */
    private TicketUserInfo mBean;

    /**
     * Set just before a reload that follows a save, so the next setUserSuccess also writes the
     * fresh values into app-wide storage; that method clears it again.
     */
    private boolean isSave = false;
    /**
     * One flag per editable item: 0 nickname, 1 real name, 2 sex, 3 id card, 4 address, 5 email. A
     * text flag is true only while its field holds non-empty text, so clearing a field undoes the
     * change.
     */
    private boolean[] isChange = new boolean[]{false, false, false, false, false, false};
    private String username;

    private UserInfoPresenter mPresenter;

    @Override
    protected int getContentView() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void setImmersionBar(ImmersionBar mImmersionBar) {
        mImmersionBar.statusBarColor(R.color.white).statusBarDarkFont(true).fitsSystemWindows(true).init();
    }

    @Override
    protected void init() {
        // Stays in the loading state until the first getUserInfo reply switches it to success or
        // error.
        loadMask.setStatus(LoadingLayout.Loading);

        mPresenter = new UserInfoPresenter(this);
        username = (String) AppContext.getApp().getConValue("userName");

        mPresenter.getUserInfo(username);
    }

    @Override
    protected void setListener() {
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadMask.setReloadButtonText("加载中...");
                mPresenter.getUserInfo(username);
            }
        });

        nickname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only typed text counts as a change; the hint showing the stored value is not
                // text, so an untouched field stays false.
                isChange[0] = StringUtils.isNotEmpty(s.toString());
            }
        });
        realName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                isChange[1] = StringUtils.isNotEmpty(s.toString());
            }
        });
        email.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                isChange[5] = StringUtils.isNotEmpty(s.toString());
            }
        });
        address.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                isChange[4] = StringUtils.isNotEmpty(s.toString());
            }
        });
        identity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                isChange[3] = StringUtils.isNotEmpty(s.toString());
            }
        });
    }

    @Override
    public void setUserSuccess(TicketUserInfo bean) {
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");

        mBean = bean;

        // Only after a save: copy the reloaded record into the AppContext config map and the
        // cached login bean so other readers see the new values.
        if (isSave) {
            isSave = false;
            // With no nickname, the stored display name is the user name with characters 3 to 6
            // masked, e.g. "13812345678" has substring "1234" and gives "138****5678".
            if (StringUtils.isEmpty(mBean.getNickName())) {
                ((AppContext) getApplication()).getConfData().put("nickName", bean.getUsername().replace(bean.getUsername().substring(3, 7), "****"));
            } else {
                ((AppContext) getApplication()).getConfData().put("nickName", mBean.getNickName());
            }
            ((AppContext) getApplication()).getConfData().put("userName", mBean.getUsername());
            ((AppContext) getApplication()).getConfData().put("headicon", mBean.getLogo());
            ((AppContext) getApplication()).getConfData().put("email", mBean.getEmail());
            String sex;
            // An empty sex is stored as "C", the same default the display switch below uses.
            if (StringUtils.isEmpty(mBean.getSex())) {
                sex = "C";
            } else {
                sex = mBean.getSex();
            }
            ((AppContext) getApplication()).getConfData().put("sex", sex);
            ((AppContext) getApplication()).getConfData().put("phoneNum", mBean.getTelphone());
            // Only an existing cached login bean is updated; its sex is copied as loaded, without
            // the "C" default.
            if (Hawk.contains("login")) {
                UserInfoBean temp = (UserInfoBean) Hawk.get("login");
                temp.setEmail(mBean.getEmail());
                temp.setNickName(mBean.getNickName());
                temp.setLogo(mBean.getLogo());
                temp.setSex(mBean.getSex());
                Hawk.put("login", temp);
            }
            // Posted sticky, so subscribers that register later still receive the login-changed
            // message.
            BusFactory.getBus().postSticky(new Event.LoginMessage(true));
        }

        // 设置头像
        Glide.with(this)
                .load(bean.getLogo())
                .apply(new RequestOptions()
                        .error(R.drawable.comment_head_default)
                        .error(R.drawable.comment_head_default))
                .into(headIcon);

        // 设置昵称
        nickname.setHint(bean.getNickName());
        // 设置真实姓名
        realName.setHint(bean.getRealname());

        // 设置性别
        upSex = StringUtils.isEmpty(bean.getSex()) ? "C" : bean.getSex();
        // Maps the sex code to its label; an unknown code shows the same label as "C".
        switch (upSex) {
            case "M":
                sex.setText("男");
                break;
            case "F":
                sex.setText("女");
                break;
            case "C":
            default:
                sex.setText("保密");
                break;
        }

        // 设置手机号
        phone.setText(StringUtils.encodePhoneNum(bean.getTelphone()));

        // 设置身份号
        if (StringUtils.isEmpty(bean.getIdcard())) {
            // Hints double as placeholders; checkData recognises the address and email
            // placeholders by exact text, so those strings must match there.
            identity.setHint("完善身份证号");
        } else {
            // The hint holds a number masked by StringUtils.encodeIdentityNum, which is why
            // checkData reads mBean's id card instead of the hint.
            identity.setHint(StringUtils.encodeIdentityNum(bean.getIdcard()));
        }
        // 设置地址
        if (StringUtils.isEmpty(bean.getAddress())) {
            address.setHint("完善住址");
        } else {
            address.setHint(bean.getAddress());
        }

        // 设置邮箱
        if (StringUtils.isEmpty(bean.getEmail())) {
            email.setHint("完善邮箱");
        } else {
            email.setHint(bean.getEmail());
        }
    }

    @Override
    public void setUserError(String error) {
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~");

        // The network check comes first, so an offline device always shows the network image
        // whatever the error text; a message containing "暂无" gets the empty-content image.
        if (!NetUtil.isNetworkAvalible(this)) {
            loadMask.setErrorImage(R.drawable.error_network);
            loadMask.setErrorText("网络异常，请检查您的网络！");
        } else if (error.contains("暂无")) {
            loadMask.setErrorImage(R.drawable.empty_content);
            loadMask.setErrorText(error);
        } else {
            loadMask.setErrorImage(R.drawable.error_content);
            loadMask.setErrorText(error);
        }
    }

    @Override
    public void headSuccess(String message) {
        // Clearing the flag first keeps a later commit from uploading the same picture again. If
        // text changes are pending the loading dialog stays up and checkData sends them; otherwise
        // finish here and reload with isSave set.
        isHeadChanged = false;
        if (isChanged()) {
            checkData();
        } else {
            dismissLoading();
            showToast(message);
            isSave = true;
            mPresenter.getUserInfo(username);
        }
    }

    @Override
    public void headError(String message) {
        dismissLoading();
        showToast(message);
    }

    @Override
    public void updateSuccess(String message) {
        dismissLoading();
        showToast(message);
        // Reset every change flag; the watchers set them again only on new input.
        for (int i = 0; i < isChange.length; i++) {
            isChange[i] = false;
        }
        // Reload so setUserSuccess refreshes the stored values from the saved record.
        isSave = true;
        mPresenter.getUserInfo(username);
    }

    @Override
    public void updateError(String message) {
        dismissLoading();
        showToast(message);
    }

    private void checkHead() {
        // With no decoded bitmap, report an error, show the saved logo again and drop the pending
        // head change.
        if (bitmap != null) {
            String logo = Base64Parse.bitmapToBase64(bitmap);
            mPresenter.upLoadHead(logo, username);
        } else {
            dismissLoading();
            showToast("头像上传出错！");
            // 设置头像
            Glide.with(this)
                    .load(mBean.getLogo())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.comment_head_default)
                            .error(R.drawable.comment_head_default))
                    .into(headIcon);
            isHeadChanged = false;
        }
    }

    /**
     * Builds the full profile: each field uses typed text, otherwise the hint or stored value, and
     * stops with a toast at the first missing or invalid item. Every exit before updateInfo
     * dismisses the loading dialog.
     */
    private void checkData() {
        String nick = null;
        if (StringUtils.isEmpty(nickname.getText().toString())) {
            // Nickname may stay empty; a missing hint becomes "".
            nick = nickname.getHint() == null ? "" : nickname.getHint().toString();
        } else {
            nick = nickname.getText().toString();
        }

        String realname = null;
        // Real name is required: empty text together with an empty hint stops the save.
        if (StringUtils.isEmpty(realName.getText().toString())) {
            realname = realName.getHint() == null ? "" : realName.getHint().toString();
            if (StringUtils.isEmpty(realname)) {
                showToast("请输入真实姓名！");
                dismissLoading();
                return;
            }
        } else {
            realname = realName.getText().toString();
        }

        String ident = null;
        // With no typed id, the unmasked number from mBean is checked, since the hint is masked;
        // either source must pass StringUtils.isIdentityNum.
        if (StringUtils.isEmpty(identity.getText().toString())) {
            ident = mBean.getIdcard();
            if (!StringUtils.isIdentityNum(ident)) {
                showToast("请输入正确的身份证号码！");
                dismissLoading();
                return;
            }
        } else {
            ident = identity.getText().toString();
            if (!StringUtils.isIdentityNum(ident)) {
                showToast("请输入正确的身份证号码！");
                dismissLoading();
                return;
            }
        }

        String addr = null;
        if (StringUtils.isEmpty(address.getText().toString())) {
            addr = address.getHint().toString();
            // A hint still equal to the placeholder means no stored address and nothing typed.
            if (addr.equals("完善住址")) {
                showToast("请完善住址！");
                dismissLoading();
                return;
            }
        } else {
            addr = address.getText().toString();
        }

        String emailVal = null;
        if (StringUtils.isEmpty(email.getText().toString())) {
            emailVal = email.getHint().toString();
            if (emailVal.equals("完善邮箱")) {
                showToast("请完善邮箱！");
                dismissLoading();
                return;
            }
        } else {
            emailVal = email.getText().toString();
        }

        // upSex is sent even when unchanged, so sex always goes with the rest of the profile.
        mPresenter.updateInfo(username, realname, upSex, ident, addr, emailVal, nick);
    }

    private boolean isChanged() {
        // True as soon as any single flag is set.
        for (int i = 0; i < isChange.length; i++) {
            if (isChange[i]) return true;
        }
        return false;
    }

    @OnClick({R.id.back_btn, R.id.commit_btn, R.id.head_icon, R.id.sex})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.commit_btn:
                // Loading is shown before branching; every branch either dismisses it or leaves
                // that to a presenter callback.
                showLoading();

                // A head change takes priority; headSuccess chains to checkData when text changes
                // are also pending, so one tap can save both.
                if (isHeadChanged) {
                    checkHead();
                } else if (isChanged()) {
                    checkData();
                } else {
                    dismissLoading();
                    showToast("请选择需要修改的信息！");
                }
                break;
            case R.id.head_icon:
                // Gallery picker for one image with square crop and compression; the result
                // arrives in onActivityResult under CHOOSE_REQUEST.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .imageSpanCount(4)
                        .maxSelectNum(1)
                        .selectionMode(PictureConfig.SINGLE)
                        .isCamera(true)
                        .previewImage(true)
                        .isZoomAnim(true)
                        .circleDimmedLayer(false)
                        .cropWH(80, 80)
                        .withAspectRatio(1, 1)
                        .freeStyleCropEnabled(true)
                        .enableCrop(true)
                        .compress(true)
                        .showCropFrame(true)
                        .showCropGrid(true)
                        .minimumCompressSize(100)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
                break;
            case R.id.sex:
                // Preselects the item whose label matches the shown text, e.g. "女" gives 1; with
                // no match it falls back to 0.
                int position = 0;
                String current = sex.getText().toString();
                for (int i = 0; i < mSex.length; i++) {
                    if (current.equalsIgnoreCase(mSex[i])) {
                        position = i;
                        break;
                    }
                }
                mSexIndex = position;

                AlertDialog.Builder sexBuilder = new AlertDialog.Builder(this);
                sexBuilder.setTitle("请选择性别");
                sexBuilder.setSingleChoiceItems(mSex, position, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only remembers the choice; nothing changes until the confirm button.
                        mSexIndex = which;
                    }
                });
                sexBuilder.setPositiveButton("确 定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        sex.setText(mSex[mSexIndex]);
                        switch (mSexIndex) {
                            case 0:
                                upSex = "M";
                                break;
                            case 1:
                                upSex = "F";
                                break;
                            case 2:
                                upSex = "C";
                                break;
                        }
                        // Sex counts as changed only when the new code differs from the loaded
                        // one, e.g. loaded "M" and picked "女" gives "F" and true; picking the
                        // loaded value again clears the flag.
                        isChange[2] = !upSex.equals(mBean.getSex());
                        dialog.dismiss();
                    }
                });
                sexBuilder.show();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList != null && selectList.size() > 0) {
                // Loads the compressed file as a bitmap into headIcon; only a completed load sets
                // bitmap and isHeadChanged, so a failed load leaves nothing pending for commit.
                Glide.with(this).asBitmap().load(selectList.get(0).getCompressPath()).listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        bitmap = resource;
                        isHeadChanged = true;
                        // Returning false lets Glide still put the image into headIcon.
                        return false;
                    }
                }).apply(new RequestOptions()
                        .error(R.drawable.comment_head_default)
                        .placeholder(R.drawable.comment_head_default)).into(headIcon);
            }
        }
    }
}
