/*
 * Lets a user write a titled suggestion with up to nine images and submit it through
 * SuggestionAddPresenter. Picked images are kept in selectedList and shown in the nine-photo grid
 * by their compressed paths. On commit, checkData validates the text, uploads any images with
 * QiniuUpload using the cached upload token, joins the returned URLs with commas and passes
 * everything to the presenter. The view callbacks re-enable the commit button and dismiss the
 * loading dialog on every outcome. A token is fetched once at init with upLoad false, and again
 * with true if commit finds none, so that success re-runs checkData.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.classification.suggestion.add;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.NewBaseActivity;
import com.ixnevex.cloud.webtv.yunshang.entity.UpTokenBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UploadBean;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.BusFactory;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.Event;
import com.ixnevex.cloud.webtv.yunshang.utils.qiniu.QiniuUpload;
import com.ixnevex.cloud.webtv.yunshang.utils.qiniu.UploadResultListener;
import com.ixnevex.cloud.webtv.yunshang.view.imagebrowser.MNImageBrowser;
import com.ixnevex.cloud.webtv.yunshang.view.ninephotolayout.BGASortableNinePhotoLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加
 */
public class SuggestionAddActivity extends NewBaseActivity implements SuggestionAddContract.SuggestionAddView,
        BGASortableNinePhotoLayout.Delegate {

    /**
     * Created in init; it builds its own model and routes every network result back to this
     * activity's view callbacks.
     */
    private SuggestionAddPresenter mPresenter;

    @BindView(R.id.title)
    EditText title;
    @BindView(R.id.content)
    EditText content;
    @BindView(R.id.nine_layout)
    BGASortableNinePhotoLayout NinePhotoLayout;
    @BindView(R.id.commit_btn)
    TextView commitBtn;

    /**
     * Both ids come from the launching intent and default to 0 when the extra is absent; they are
     * sent unchanged with every add request.
     */
    private int userId;
    private int actId;

    /**
     * Stays null until the first getTokenSuccess; checkData uses it to choose between uploading
     * now and fetching a token first.
     */
    private UpTokenBean mUpToken;

    public final static int CHOOSE_REQUEST = 200;
    /**
     * The grid and the gallery both read from this list, so it must always hold the same items, in
     * the same order, as the grid shows.
     */
    private List<LocalMedia> selectedList = new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.activity_classification_suggestion_add;
    }

    @Override
    protected void setImmersionBar(ImmersionBar immersionBar) {
        immersionBar.statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    protected void init() {
        // Must be created before the token request below, which goes through it.
        mPresenter = new SuggestionAddPresenter(this);

        userId = getIntent().getIntExtra("userId", 0);
        actId = getIntent().getIntExtra("actId", 0);

        NinePhotoLayout.setDelegate(this);

        // Fetches the token ahead of time with upLoad false, so a failure here is silent and
        // success only caches the token.
        mPresenter.getUpToken(false);

    }

    @Override
    protected void setListener() {

    }

    @Override
    public void addSuccess(String mString) {
        // Tells other screens that the suggestion list has changed before this screen closes.
        BusFactory.getBus().post(new Event.refreshSuggestion());

        commitBtn.setEnabled(true);
        dismissLoading();
        showToast(mString);
        finish();
    }

    @Override
    public void addError(String msg) {
        commitBtn.setEnabled(true);
        dismissLoading();

        showToast(msg);
    }

    @Override
    public void getTokenError(boolean typeUp) {
        // Only a token request started by a commit attempt has a pending loading dialog and
        // disabled button to undo; the silent request from init is ignored.
        if (typeUp) {
            commitBtn.setEnabled(true);
            dismissLoading();
            showToast("上传图片失败！");
        }
    }

    @Override
    public void getTokenSuccess(UpTokenBean mUpToken, boolean upLoad) {
        this.mUpToken = mUpToken;

        // When the token was requested by checkData, submission resumes from the start, repeating
        // validation with the current text.
        if (upLoad) {
            checkData();
        }
    }

    @OnClick({R.id.back_btn, R.id.commit_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.commit_btn:
                checkData();
                break;
        }
    }

    /**
     * Every exit path must re-enable commitBtn and dismiss the loading dialog, either directly
     * here or through a later callback, or the screen stays locked.
     */
    private void checkData() {

        commitBtn.setEnabled(false);
        showLoading();

        final String upTitle = title.getText().toString();
        if (TextUtils.isEmpty(upTitle)) {
            showToast("请填写标题！");
            dismissLoading();
            commitBtn.setEnabled(true);
            return;
        }

        final String upContent = content.getText().toString();
        if (TextUtils.isEmpty(upContent)) {
            showToast("请填写内容！");
            dismissLoading();
            commitBtn.setEnabled(true);
            return;
        }

        // With no images the text goes straight to the presenter; with images they are uploaded
        // first, and the add happens only inside uploadSuccess.
        if (selectedList != null && selectedList.size() > 0) {
            if (mUpToken != null) {
                List<UploadBean> upList = new ArrayList<>();
                for (int i = 0; i < selectedList.size(); i++) {
                    LocalMedia media = selectedList.get(i);
                    UploadBean upBean = new UploadBean();
                    upBean.setType(2);
                    upBean.setPath(media.getCompressPath());
                    // Each item uploads the compressed file, so selectedList entries are expected
                    // to carry a compress path.
                    upBean.setPostion(0);

                    upList.add(upBean);
                }

                // Runs asynchronously; the button stays disabled and the loading dialog stays
                // shown until one of the listener callbacks settles it.
                QiniuUpload.getQiniuUpload().UploadFiles(upList, mUpToken.getUptoken(), mUpToken.getPrefix(), new UploadResultListener() {
                    @Override
                    public void uploadSuccess(List<UploadBean> mList) {

                        // Joins URLs in list order with no trailing comma: for URLs a, b, c the
                        // result is "a,b,c", and a single URL stays "a".
                        StringBuilder picUrls = new StringBuilder();
                        for (int i = 0; i < mList.size(); i++) {
                            if (i == mList.size() - 1) {
                                picUrls.append(mList.get(i).getUrl());
                            } else {
                                picUrls.append(mList.get(i).getUrl()).append(",");
                            }
                        }

                        mPresenter.add(actId, upTitle, upContent, userId, picUrls.toString());
                    }

                    @Override
                    public void uplaodError() {
                        // 错误回调
                        dismissLoading();
                        commitBtn.setEnabled(true);

                        showToast("上传图片出错");
                    }

                    @Override
                    public void uploadPre(double percent) {
                        // 进度回调
                    }
                });
            } else {
                // 尚无上传凭证，先获取，成功后再次提交
                mPresenter.getUpToken(true);
            }
        } else {
            mPresenter.add(actId, upTitle, upContent, userId, "");
        }
    }

    @Override
    public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models) {

    }

    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        // Passing selectedList preselects the current images, so the result returned to
        // onActivityResult is the full new selection and replaces the old one.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageSpanCount(4)
                .maxSelectNum(9)
                .selectionMode(PictureConfig.MULTIPLE)
                .isCamera(true)
                .previewImage(true)
                .isZoomAnim(true)
                .compress(true)
                .selectionMedia(selectedList)
                .minimumCompressSize(100)
                .forResult(CHOOSE_REQUEST);
    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // Matches the deleted grid item to the selection by compressed path, the same string the
        // grid was filled with in onActivityResult.
        for (int i = 0; i < selectedList.size(); i++) {
            if (selectedList.get(i).getCompressPath().equals(NinePhotoLayout.getData().get(position))) {
                selectedList.remove(i);
            }
        }

        // The grid item is removed separately, so both lists stay in step after a delete.
        NinePhotoLayout.removeItem(position);
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // Opens the browser on the tapped image, with the grid's path list as the pages.
        MNImageBrowser.showImageBrowser(this, view, position, models);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case CHOOSE_REQUEST:
                // An empty result leaves the previous selection in place, and the grid is still
                // rebuilt from selectedList below.
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList != null && selectList.size() > 0) {
                    selectedList.clear();
                    selectedList.addAll(selectList);
                }

                // The grid shows compressed paths, the same paths checkData uploads and the delete
                // handler matches against.
                ArrayList<String> mUrl = new ArrayList<>();
                for (int i = 0; i < selectedList.size(); i++) {
                    mUrl.add(selectedList.get(i).getCompressPath());
                }
                NinePhotoLayout.setData(mUrl);

                break;
        }
    }
}
