/*
 * Shows a school reporter card with the user's name, school name and head image, the image loaded
 * with Glide. The card either arrives in the launching intent under "bean" or is fetched through
 * the presenter for the stored user name. The presenter then calls back setData or setError. The
 * mBean field also serves as the loaded flag that stops further fetches.
 */
package com.ixnevex.cloud.webtv.yunshang.school.center.certificate;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.NewBaseActivity;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.SchoolCertificateBean;

/**
 * 学校记者证
 */
public class SchoolCenterCertificateActivity extends NewBaseActivity implements SchoolCenterCertificateContract.SchoolCenterCertificateView {

    @BindView(R.id.head_icon)
    RoundedImageView headIcon;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.school)
    TextView school;
    @BindView(R.id.inst)
    TextView inst;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    private SchoolCenterCertificatePresenter mPresenter;
    private String username;
    private SchoolCertificateBean mBean;

    @Override
    protected void setImmersionBar(ImmersionBar mImmersionBar) {
        mImmersionBar.fullScreen(true).statusBarDarkFont(false).navigationBarColor(R.color.transparent).init();
    }

    @Override
    protected void init() {
        mPresenter = new SchoolCenterCertificatePresenter(this);
        // The user name is read once here, and every later tap-to-fetch sends this same value.
        username = (String) AppContext.getApp().getConValue("userName");

        mBean = (SchoolCertificateBean) getIntent().getSerializableExtra("bean");
        // Without a passed bean the data is loaded by tapping the head icon
        if (mBean != null) {
            setData(mBean);
        }
    }

    @Override
    protected void setListener() {
        headIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // After setData has stored a bean, taps do nothing. After setError, mBean is still
                // null, so each tap shows the loading indicator and asks again.
                if (mBean == null) {
                    showLoading();
                    mPresenter.getData(username);
                }
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_school_center_certificate;
    }

    @Override
    public void setData(SchoolCertificateBean bean) {
        // Storing the bean here is what switches off the tap-to-fetch in setListener.
        mBean = bean;
        dismissLoading();
        name.setText(bean.getName());
        // Expects the bean to carry a school object, since its name is read directly.
        school.setText(bean.getSchool().getName());
        // Placeholder and error images are both the default head, so a missing or failed logo
        // still shows an image.
        Glide.with(this)
                .load(bean.getLogo())
                .apply(new RequestOptions().placeholder(R.drawable.comment_head_default).error(R.drawable.comment_head_default))
                .into(headIcon);
    }

    @Override
    public void setError(String msg) {
        dismissLoading();
        showToast(msg);
        // Resets the head to the default image and leaves mBean unset, so the next tap retries.
        headIcon.setImageResource(R.drawable.comment_head_default);
    }

    @OnClick(R.id.back_btn)
    public void onClick() {
        finish();
    }
}
