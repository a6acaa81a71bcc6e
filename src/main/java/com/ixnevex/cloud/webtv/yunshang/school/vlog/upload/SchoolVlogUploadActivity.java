/*
 * Publishes a recorded vlog. The screen shows the cover passed in the intent, lets the user write
 * a description and pick one topic, then uploads the video and cover files and posts their URLs.
 * init fetches an upload token and the topic list in the background. The publish menu item runs
 * checkData, which validates input, uploads both files with the token and, on success, asks the
 * presenter to submit the vlog record. The isUploading flag is shared across these steps and their
 * callbacks so a second tap cannot start a parallel publish. Presenter results come back through
 * the view methods at the end.
 */
package com.ixnevex.cloud.webtv.yunshang.school.vlog.upload;

import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.gyf.immersionbar.ImmersionBar;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.NewBaseActivity;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.SchoolThemeBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UpTokenBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UploadBean;
import com.ixnevex.cloud.webtv.yunshang.utils.NetUtil;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.qiniu.QiniuUpload;
import com.ixnevex.cloud.webtv.yunshang.utils.qiniu.UploadResultListener;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SchoolVlogUploadActivity extends NewBaseActivity implements SchoolVlogUploadContract.SchoolVlogUploadView {

    /**
     * These are the extra keys under which the video and cover paths are handed to the preview
     * screen in onClick.
     */
    public static final String IntentKey_VideoCover = "IntentKey_VideoCover";
    public static final String IntentKey_VideoUrl = "IntentKey_VideoUrl";

    @BindView(R.id.video_cover)
    ImageView videoCover;
    @BindView(R.id.summary)
    EditText summary;
    @BindView(R.id.vlog_tags)
    TagFlowLayout vlogTags;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private SchoolVlogUploadPresenter mPresenter;

    /**
     * These are the local cover and video paths from the launching intent. Both must be non-empty
     * before publishing.
     */
    private String coverUrl;
    private String videoUrl;
    /**
     * Starts as the intent's tagId so setTagList can preselect a topic. checkData then overwrites
     * it with the id of the topic the user actually selected.
     */
    private int tagId;

    /**
     * 上传用bean
     */
    private UpTokenBean mUpToken;

    /**
     * 上传用的数据
     */
    private String upSummary;
    /**
     * Scratch state that each checkData run rebuilds to collect the selected tag positions.
     */
    private Iterator<Integer> iterator;
    private List<Integer> tagIndex;

    /**
     * Holds the topics shown in the flow layout. It is null when the tag request failed or
     * returned nothing.
     */
    private List<SchoolThemeBean> tagList;

    /**
     * 防止重复点击按钮
     */
    private boolean isUploading = false;

    @Override
    protected int getContentView() {
        return R.layout.activity_school_vlog_upload;
    }

    @Override
    protected void setImmersionBar(ImmersionBar mImmersionBar) {
        mImmersionBar.statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home button behaves like the back key.
        if (android.R.id.home == item.getItemId()) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.school_vlog_publish, menu);
        return true;
    }

    @Override
    protected void init() {
        mPresenter = new SchoolVlogUploadPresenter(this);

        setSupportActionBar(toolbar);
        toolbar.inflateMenu(R.menu.school_vlog_publish);

        coverUrl = getIntent().getStringExtra("cover");
        videoUrl = getIntent().getStringExtra("video");
        // A value of 0 means no topic was preselected, and setTagList skips preselection in that
        // case.
        tagId = getIntent().getIntExtra("tagId", 0);
        Glide.with(this)
                .load(coverUrl)
                .apply(new RequestOptions().error(R.drawable.cover_large_default).placeholder(R.drawable.cover_large_default))
                .into(videoCover);
        // The token is fetched early with toUpload false, so a failure here stays silent.
        // checkData fetches it again if the token is still missing at publish time.
        mPresenter.getToken(false);
        mPresenter.getTagList();
    }

    @Override
    protected void setListener() {
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.publish) {
                    // Publishing is refused while offline before any state changes, so isUploading
                    // is left untouched.
                    if (NetUtil.isNetworkAvalible(SchoolVlogUploadActivity.this)) {
                        if (!isUploading) {
                            //检查内容，然后再跟token换上传地址
                            checkData();
                        } else {
                            showToast("正在发布中...");
                        }
                    } else {
                        showToast("网络异常，请检查您的网络！");
                    }
                }
                return false;
            }
        });
    }

    /**
     * 发布之前的数据检查
     */
    private void checkData() {
        // Loading and the flag are set before validation so that a repeated tap during any later
        // step is turned away. Every early return below must undo both.
        showLoading("发布中...");
        isUploading = true;
        //1.校验摘要
        upSummary = summary.getText().toString();
        if (StringUtils.isEmpty(upSummary)) {
            showToast("请填写视频描述！");
            dismissLoading();
            isUploading = false;
            return;
        }
        //2.校验标签
        tagIndex = new ArrayList<>();
        iterator = vlogTags.getSelectedList().iterator();
        while (iterator.hasNext()) {
            tagIndex.add(iterator.next());
        }
        if (tagIndex.size() > 0) {
            // setTagList allows only one selection, so the first selected position is the user's
            // choice. That position indexes tagList: for example, position 2 gives
            // tagList.get(2).getId().
            tagId = tagList.get(tagIndex.get(0)).getId();
        } else {
            showToast("请选择参与话题！");
            dismissLoading();
            isUploading = false;
            return;
        }
        //3.校验视频
        if (!StringUtils.isNotEmpty(coverUrl) || !StringUtils.isNotEmpty(videoUrl)) {
            showToast("视频地址或封面不能为空！");
            isUploading = false;
            dismissLoading();
            return;
        }
        // With no token yet, the publish is abandoned and a token fetch with toUpload true is
        // started. getTokenSuccess then reruns checkData from the top, repeating all validation.
        if (null == mUpToken) {
            dismissLoading();
            isUploading = false;
            //token 可能未取到,重新取一遍
            mPresenter.getToken(true);
            return;
        }
        List<UploadBean> mUpList = new ArrayList<>();
        //视频
        UploadBean videoBean = new UploadBean();
        // Type 3 marks the video and type 4 the cover. uploadSuccess uses the same numbers to tell
        // the returned URLs apart.
        videoBean.setType(3);
        videoBean.setPath(videoUrl);
        videoBean.setPostion(0);
        mUpList.add(videoBean);
        //封面。
        UploadBean coverBean = new UploadBean();
        coverBean.setType(4);
        coverBean.setPath(coverUrl);
        coverBean.setPostion(0);
        mUpList.add(coverBean);

        // Both files go up in one call using the server's token and its prefix. The listener below
        // decides what happens next.
        QiniuUpload.getQiniuUpload().UploadFiles(mUpList, mUpToken.getToken(), mUpToken.getPrefix(), new UploadResultListener() {
            @Override
            public void uplaodError() {
                dismissLoading();
                isUploading = false;
                showToast("上传出错");
            }

            @Override
            public void uploadSuccess(List<UploadBean> mUplaodList) {
                // A null or empty result counts as a failure even though the upload reported
                // success.
                if (null == mUplaodList || mUplaodList.size() <= 0) {
                    dismissLoading();
                    isUploading = false;
                    showToast("上传出错");
                    return;
                }
                String uploadVideoUrl = "";
                String uploadImageUrl = "";
                // URLs are matched by type, not by list order. If a type is missing from the
                // results, its URL stays empty and is still sent.
                for (int i = 0; i < mUplaodList.size(); i++) {
                    UploadBean bean = mUplaodList.get(i);
                    String url = bean.getUrl();
                    if (bean.getType() == 3) {
                        uploadVideoUrl = url;
                    } else if (bean.getType() == 4) {
                        uploadImageUrl = url;
                    }
                }

                // The publisher's user name is read from the app's stored "userName" value.
                String username = (String) AppContext.getApp().getConValue("userName");
                //把所有数据上传
                mPresenter.upLoadData(upSummary, uploadVideoUrl, uploadImageUrl, username, tagId);
            }

            @Override
            public void uploadPre(double percent) {
                //上传视频的中间进度不需要
            }
        });
    }

    @OnClick(R.id.video_layout)
    public void onClick() {
        Router.build("video_empty_control")
                .with(IntentKey_VideoUrl, videoUrl)
                .with(IntentKey_VideoCover, coverUrl)
                .go(this);
    }

    @Override
    public void getTokenSuccess(UpTokenBean bean, boolean toUpload) {
        //Token 获取成功
        this.mUpToken = bean;
        if (toUpload) {
            checkData();
        }
    }

    @Override
    public void getTokenError(boolean toUpload) {
        // Only the retry started by a publish tap shows an error, and the silent fetch from init
        // fails quietly. checkData already cleared isUploading before starting the retry, so only
        // the message is needed here.
        if (toUpload) {
            dismissLoading();
            showToast("上传失败！");
        }
    }

    @Override
    public void upLoadSuccess(String message) {
        // isUploading is not cleared because the screen finishes right after this.
        dismissLoading();
        showToast(message);
        finish();
    }

    @Override
    public void upLoadError(String message) {
        dismissLoading();
        // Clearing the flag lets the user tap publish again after a failed submission.
        isUploading = false;
        showToast(message);
    }

    @Override
    public void setTagList(List<SchoolThemeBean> tagList) {
        this.tagList = tagList;
        if (tagList != null) {
            // At most one topic can be selected, which checkData relies on when it takes the first
            // selected position.
            vlogTags.setMaxSelectCount(1);
            vlogTags.setAdapter(new TagAdapter<SchoolThemeBean>(this.tagList) {
                @Override
                public View getView(FlowLayout parent, int position, SchoolThemeBean newsListBean) {
                    TextView tv = (TextView) LayoutInflater.from(SchoolVlogUploadActivity.this).inflate(R.layout.item_school_vlog_tag,
                            vlogTags, false);
                    // Each topic is shown wrapped in # signs: for example, a topic named Sports
                    // appears as #Sports#.
                    tv.setText("#" + newsListBean.getName() + "#");
                    return tv;
                }
            });
            //根据传入的tag，选择之默认的标签
            if (tagId != 0) {
                for (int i = 0; i < tagList.size(); i++) {
                    if (tagId == tagList.get(i).getId()) {
                        vlogTags.getAdapter().setSelectedList(i);
                    }
                }

            }
        }
    }
}
