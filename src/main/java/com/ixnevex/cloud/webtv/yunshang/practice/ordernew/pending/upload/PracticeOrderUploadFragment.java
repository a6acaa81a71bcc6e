/*
 * Shows a paged, refreshable list of orders where each row takes a typed text, up to nine images
 * and one cover image, and submits them for that order. The fragment builds its list once, on the
 * first time it is both created and visible, then fetches page 1 and silently prefetches an upload
 * token. On submit, picked files go through QiniuUpload with that token, and the returned URLs
 * plus the text go to the presenter. Picker results come back through onActivityResult and are
 * stored on the row's bean. Typed text is kept in a map keyed by order id rather than in the
 * beans.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.ordernew.pending.upload;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chenenyu.router.Router;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeLoveListBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UpTokenBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UploadBean;
import com.ixnevex.cloud.webtv.yunshang.utils.DateUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.NetUtil;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.dialog.LoadingDialog;
import com.ixnevex.cloud.webtv.yunshang.utils.qiniu.QiniuUpload;
import com.ixnevex.cloud.webtv.yunshang.utils.qiniu.UploadResultListener;
import com.ixnevex.cloud.webtv.yunshang.view.imagebrowser.MNImageBrowser;
import com.ixnevex.cloud.webtv.yunshang.view.ninephotolayout.BGASortableNinePhotoLayout;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PracticeOrderUploadFragment extends BaseFragment implements PracticeOrderUploadContract.PracticeOrderUploadView {


    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;

    /**
     * Backing list handed to the adapter; it is cleared on every page-1 result and appended to on
     * load-more, so row positions index straight into it.
     */
    private List<PracticeLoveListBean> mDataList = new ArrayList<>();
    private CommonAdapter<PracticeLoveListBean> commonAdapter;
    /**
     * Next page to request. It starts at 1, moves up only when a page loads successfully, and is
     * reset to 1 on refresh, reload and successful submit.
     */
    private int page = 1;
    private PracticeOrderUploadPresenter mPresenter;
    /**
     * Stays null until the first getTokenSuccess; the submit handler checks for null before
     * uploading files.
     */
    private UpTokenBean mUpToken;
    private LoadingDialog.Builder builder;
    private String volId;
    private String instId;
    private int volStatus;
    /**
     * Typed text per order id, so it follows the order rather than the recycled holder.
     */
    private Map<String, String> mTexts = new HashMap<>();
    /**
     * Order id of the submit in progress, whose text is dropped once the upload succeeds.
     */
    private String mUploadingId;

    private View view;
    public void setVolStatus(int volStatus) {
        this.volStatus = volStatus;
    }
    public void setInstId(String instId) {
        this.instId = instId;
    }

    public void setVolId(String volId) {
        this.volId = volId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached, so a later onCreateView returns the same tree without
        // binding again or creating a second presenter.
        if(view == null) {
            view = inflater.inflate(R.layout.fragment_practice_order_upload,null);
            ButterKnife.bind(this,view);

            mPresenter = new PracticeOrderUploadPresenter(this);
            // mIsPrepared must be true before lazyLoad, or the first load waits for the next
            // visibility change.
            mIsPrepared = true;
            lazyLoad();
        }

        return view;
    }

    /**
     * The three values are set straight on fields, not in an arguments Bundle, so they exist only
     * on this instance.
     */
    public static PracticeOrderUploadFragment newInstance(String volId,String instId,int volStatus) {

        PracticeOrderUploadFragment fragment = new PracticeOrderUploadFragment();
        fragment.setInstId(instId);
        fragment.setVolId(volId);
        fragment.setVolStatus(volStatus);
        return fragment;
    }
    private boolean mIsInited;

    private boolean mIsPrepared;

    /**
     * Runs loadData at most once, and only after the view exists and the fragment is visible. A
     * visibility hint that arrives before onCreateView returns early, and the call in onCreateView
     * then does the work.
     */
    public void lazyLoad(){
        if(!getUserVisibleHint() || !mIsPrepared || mIsInited){
            return;
        }else {
            loadData();
        }
    }

    private void loadData() {
        // The flag is set first so a visibility change during setup cannot start a second load.
        mIsInited = true;
        initView();
        setListener();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser) {
            lazyLoad();
        }
    }

    /**
     * Sets up the upload dialog, the refresh header and footer and the adapter, then starts the
     * first fetch; setListener depends on commonAdapter existing afterwards.
     */
    private void initView() {
        loadMask.setStatus(LoadingLayout.Loading);
        builder = new LoadingDialog.Builder(getActivity());
        builder.setTitle("上传中...");
        builder.setCanceledOnTouchOutside(false);
        // Back can close the "uploading" dialog, but a touch outside it cannot.
        builder.setCancelable(true);

        refresh.setRefreshHeader(new MaterialHeader(getContext()));
        refresh.setRefreshFooter(new ClassicsFooter(getContext()));
        refresh.setEnableLoadMore(true);

        recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter reads mDataList directly, so every change to that list must be followed by
        // notifyDataSetChanged.
        recycleView.setAdapter(commonAdapter = new CommonAdapter<PracticeLoveListBean>(getContext(),R.layout.item_practice_order_upload,mDataList) {
            @Override
            protected void convert(ViewHolder holder, PracticeLoveListBean bean, int position) {

                holder.setText(R.id.title,bean.getTitle());
                holder.setText(R.id.person_num,bean.getQuantityDemanded()+"人");
                holder.setText(R.id.address,bean.getAddress());
                holder.setText(R.id.service_date, DateUtils.practiceOrderListFormat(bean.getServiceTime(),bean.getEndTime()));
                holder.setText(R.id.publish_date,"订单发布时间："+DateUtils.originFormat(bean.getCreateTime()));
                EditText editText = holder.getView(R.id.assessment);
                // The watcher from the row's previous bind is removed before setText; otherwise
                // setText would fire it and save this order's text under the old order's key.
                TextWatcher oldWatcher = (TextWatcher) editText.getTag(R.id.assessment);
                if (oldWatcher != null) {
                    editText.removeTextChangedListener(oldWatcher);
                }
                // The order id as a string is the key for mTexts and for mUploadingId.
                String key = bean.getId()+"";
                // An order with no saved text gets an empty box, which clears text left in a
                // recycled holder.
                editText.setText(mTexts.containsKey(key) ? mTexts.get(key) : "");
                TextWatcher watcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        mTexts.put(key, s.toString());
                    }
                };
                editText.addTextChangedListener(watcher);
                // The watcher is kept in the view's tag so the next bind of this holder can find
                // it and remove it.
                editText.setTag(R.id.assessment, watcher);
                BGASortableNinePhotoLayout ninePhotoLayout = holder.getView(R.id.NinePhotoLayout);
                BGASortableNinePhotoLayout nineLayout = holder.getView(R.id.nineLayout);
                // The contact block is shown only when isContacts is exactly 1.
                if (bean.getIsContacts()==1){
                    holder.setVisible(R.id.contact_layout, true);
                }else {
                    holder.setVisible(R.id.contact_layout, false);
                }
                // Delegates are replaced on every bind so their callbacks act on the bean and
                // holder of the current row.
                ninePhotoLayout.setDelegate(new BGASortableNinePhotoLayout.Delegate() {
                    @Override
                    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {

                        // Opens the picker for up to nine images with the row's current selection
                        // preselected, and tags the request with the row's adapter position so the
                        // result can be matched to it.
                        PictureSelector.create(PracticeOrderUploadFragment.this)
                                .openGallery(PictureMimeType.ofImage())
                                .imageSpanCount(4)// 每行显示个数 int
                                .maxSelectNum(9)// 最大图片选择数量 int
                                .selectionMode(PictureConfig.MULTIPLE)
                                // 单选 or 多选 int
                                .isCamera(true)// 是否显示拍照按钮 ture or false
                                .previewImage(true)// 是否可预览图片 ture or false
                                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                                .compress(true)// 是否压缩 true or false
                                .selectionMedia(bean.getSelect() )// 是否传入已选图片 List<LocalMedia>
                                .minimumCompressSize(100)// 小于100kb的图片不压缩
                                .forResult(CHOOSE_REQUEST,holder.getAdapterPosition());//结果回调onActivityResult code
                    }

                    @Override
                    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String models, ArrayList<String> models2) {

                        // Drops each selected item whose compressed path equals the tapped
                        // thumbnail's path, then removes the thumbnail itself.
                        for (int i = 0; i < bean.getSelect().size(); i++) {
                            if (bean.getSelect().get(i).getCompressPath().equals(ninePhotoLayout.getData().get(position))) {
                                bean.getSelect().remove(i);
                            }
                        }

                        ninePhotoLayout.removeItem(position);
                    }

                    @Override
                    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String models, ArrayList<String> models2) {
                        // Opens a full-screen browser over all paths in this grid, starting at the
                        // tapped one.
                        MNImageBrowser.showImageBrowser(getContext(), view, position, models2);
                    }

                    @Override
                    public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int i, int i1, ArrayList<String> arrayList) {

                    }

                });
                nineLayout.setDelegate(new BGASortableNinePhotoLayout.Delegate() {
                    @Override
                    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {

                        // Same flow as the image grid, but for the cover: one image at most,
                        // stored in select2 under CHOOSE_REQUEST2.
                        PictureSelector.create(PracticeOrderUploadFragment.this)
                                .openGallery(PictureMimeType.ofImage())
                                .imageSpanCount(4)// 每行显示个数 int
                                .maxSelectNum(1)// 最大图片选择数量 int
                                .selectionMode(PictureConfig.MULTIPLE)
                                // 单选 or 多选 int
                                .isCamera(true)// 是否显示拍照按钮 ture or false
                                .previewImage(true)// 是否可预览图片 ture or false
                                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                                .compress(true)// 是否压缩 true or false
                                .selectionMedia(bean.getSelect2() )// 是否传入已选图片 List<LocalMedia>
                                .minimumCompressSize(100)// 小于100kb的图片不压缩
                                .forResult(CHOOSE_REQUEST2,holder.getAdapterPosition());//结果回调onActivityResult code
                    }

                    @Override
                    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String models, ArrayList<String> models2) {

                        for (int i = 0; i < bean.getSelect2().size(); i++) {
                            if (bean.getSelect2().get(i).getCompressPath().equals(nineLayout.getData().get(position))) {
                                bean.getSelect2().remove(i);
                            }
                        }

                        nineLayout.removeItem(position);
                    }

                    @Override
                    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String models, ArrayList<String> models2) {
                        MNImageBrowser.showImageBrowser(getContext(), view, position, models2);
                    }

                    @Override
                    public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int i, int i1, ArrayList<String> arrayList) {

                    }

                });
                // Both grids are rebuilt from the compressed paths of the bean's selections, so
                // the bean stays the source of truth and the grids only show it.
                ArrayList<String> list = new ArrayList<String>();
                for (int i = 0; i < bean.getSelect().size(); i++) {
                    list.add(bean.getSelect().get(i).getCompressPath());
                }
                ninePhotoLayout.setData(list);
                ArrayList<String> list2 = new ArrayList<String>();
                for (int i = 0; i < bean.getSelect2().size(); i++) {
                    list2.add(bean.getSelect2().get(i).getCompressPath());
                }
                nineLayout.setData(list2);
                // Submit reads the text from the EditText and the files from the bean. It then
                // either uploads the files and submits their URLs, or submits the text alone.
                holder.setOnClickListener(R.id.commit_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog is shown before checking input and dismissed again if the
                        // check fails.
                        builder.show();
                        // The check looks only at the nine-image selection and the text. With
                        // neither, nothing is sent, even when a cover image is picked.
                        if (bean.getSelect().size()<=0&&!StringUtils.isNotEmpty(editText.getText().toString())){
                            builder.dismiss();
                            showToast("请填写文字或选择图片！", 4 );
                        }else {
                            String text = editText.getText().toString();
                            // Remembered so uploadSuccess can drop the text for this order.
                            mUploadingId = key;
                            List<UploadBean> paths = new ArrayList<>();
                            if (bean.getSelect().size()>0){
                                for (int i = 0; i < bean.getSelect().size(); i++) {
                                    LocalMedia localMedia = bean.getSelect().get(i);
                                    UploadBean uploadBean = new UploadBean();
                                    // Type 2 marks a gallery image; type 3 below marks the cover,
                                    // which uploadSuccess separates out by that value.
                                    uploadBean.setType(2);
                                    uploadBean.setPath(localMedia.getCompressPath());
                                    uploadBean.setPostion(0);
                                    paths.add(uploadBean);
                                }
                            }
                            if (bean.getSelect2().size()>0){
                                for (int i = 0; i < bean.getSelect2().size(); i++) {
                                    LocalMedia localMedia = bean.getSelect2().get(i);
                                    UploadBean uploadBean = new UploadBean();
                                    uploadBean.setType(3);
                                    uploadBean.setPath(localMedia.getCompressPath());
                                    uploadBean.setPostion(0);
                                    paths.add(uploadBean);
                                }
                            }

                            // A missing token means the silent prefetch failed; the user is told
                            // and a fresh fetch starts, again with showError false, so a second
                            // failure stays quiet.
                            if (paths.size()>0 && mUpToken == null){
                                // The silent token prefetch failed: report it and fetch again.
                                builder.dismiss();
                                showToast("上传失败！", 4);
                                mPresenter.getToken(false);
                            }else if (paths.size()>0){
                                // Uploads every picked file with the cached token and prefix, and
                                // reports the returned URLs through the listener.
                                QiniuUpload.getQiniuUpload().UploadFiles(paths, mUpToken.getUptoken(), mUpToken.getPrefix(), new UploadResultListener() {
                                    @Override
                                    public void uplaodError() {
                                        builder.dismiss();
                                        showToast("上传图片出错", 4 );
                                    }

                                    @Override
                                    public void uploadSuccess(List<UploadBean> list) {

                                        // Joins the URLs of non-cover entries with commas. For
                                        // example, types [2,2,3] with URLs u1, u2 and c give
                                        // "u1,u2". The last type-3 URL becomes the cover.
                                        StringBuilder stringBuilder = new StringBuilder();
                                        String cover = "";
                                        for (int i = 0; i < list.size(); i++) {

                                            if(list.get(i).getType() == 3) {
                                                cover = list.get(i).getUrl();
                                            }else {
                                                if(stringBuilder.length() > 0) {
                                                    stringBuilder.append(",");
                                                }
                                                stringBuilder.append(list.get(i).getUrl());
                                            }
                                        }
                                        // The text is dropped once the upload succeeds. The
                                        // images stay in the bean until uploadSuccess reloads page
                                        // 1 and replaces the rows.
                                        mPresenter.upload(volId,bean.getId()+"",text,stringBuilder.toString(),cover);

                                    }

                                    @Override
                                    public void uploadPre(double v) {

                                    }
                                });
                            }else {
                                // With no files to upload, only the text is sent, with empty image
                                // and cover strings.
                                mPresenter.upload(volId,bean.getId()+"",text,"","");
                            }

                        }

                    }
                });



            }

        });
        // The list load and the token prefetch are started together; with showError false, a
        // failed token fetch shows nothing until the user submits files.
        mPresenter.getList(volId,page+"");
        mPresenter.getToken(false);
    }

    /**
     * Wires reload, pull-to-refresh, load-more and row taps; it needs commonAdapter, so it runs
     * after initView.
     */
    private void setListener() {
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadMask.setReloadButtonText("加载中...");
                // A reload always restarts from page 1, and setList later resets the button text.
                page = 1;
                mPresenter.getList(volId,page+"");
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                mPresenter.getList(volId,page+"");
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more asks for the current page value; after page 1 loads, page is 2, so the
                // first load-more requests "2".
                mPresenter.getList(volId,page+"");
            }
        });

        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Opens the order detail screen with the row's order id, and passes isMine as
                // true.
                Router.build("practice_love_detail")
                        .with("instId",instId)
                        .with("orderId",mDataList.get(position).getId()+"")
                        .with("volStatus",volStatus)
                        .with("isMine",true)
                        .with("volId",volId)
                        .go(PracticeOrderUploadFragment.this);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
    }

    @Override
    public void setList(List<PracticeLoveListBean> beans,boolean loadMore) {
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");

        if(loadMore) {
            refresh.finishLoadMore();
        }else {
            refresh.finishRefresh();
            mDataList.clear();
        }
        // Page advances only here, so a failed request leaves it unchanged and a retry asks for
        // the same page.
        page++;
        mDataList.addAll(beans);
        commonAdapter.notifyDataSetChanged();
    }

    @Override
    public void setError(String msg,boolean loadMore) {
        loadMask.setReloadButtonText("点击重试~");
        if(loadMore) {
            refresh.finishLoadMore();
            if (!NetUtil.isNetworkAvalible(getContext())) {
                showToast("网络异常，请检查您的网络！",4);
            }

        }else {
            refresh.finishRefresh();
            loadMask.setStatus(LoadingLayout.Error);
            if(!NetUtil.isNetworkAvalible(getContext())) {
                loadMask.setErrorImage(R.drawable.error_network);
                loadMask.setErrorText("网络异常，请检查您的网络！");
            }else {
                // A message containing 暂无 gets the empty-content image; any other server message
                // gets the error image.
                if(msg.contains("暂无")) {
                    loadMask.setErrorImage(R.drawable.empty_content);
                }else {
                    loadMask.setErrorImage(R.drawable.error_content);
                }
                loadMask.setErrorText(msg);
            }
        }
    }

    @Override
    public void getTokenSuccess(UpTokenBean upToken, boolean showError) {
        mUpToken = upToken;
    }

    @Override
    public void getTokenError(boolean showError) {
        if (showError){
            builder.dismiss();
            showToast("上传失败！",4);
        }
    }

    @Override
    public void uploadSuccess(String msg) {
        builder.dismiss();
        mTexts.remove(mUploadingId);
        showToast(msg,4);
        this.page = 1;
        mPresenter.getList(volId,page+"");
    }

    @Override
    public void uploadError(String msg) {
        builder.dismiss();
        showToast(msg,4);
    }


    /**
     * Request codes that tell the nine-image picker's result from the cover picker's result.
     */
    public static final int CHOOSE_REQUEST = 200;
    public static final int CHOOSE_REQUEST2 = 201;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // a cancelled picker delivers no data
        if (data == null) {
            return;
        }

        if (requestCode == CHOOSE_REQUEST) {

            ArrayList<LocalMedia> selectedPhoto = new ArrayList<>();
            List<LocalMedia> extraResultMedia =
                    (List<LocalMedia>) data.getSerializableExtra(PictureConfig.EXTRA_RESULT_SELECTION);
            // If pos is -1 or past the end of the list, no row matches and the result is ignored.
            int pos = data.getIntExtra("pos", -1);
            // An empty or missing result leaves selectedPhoto empty, so the row's selection is
            // cleared.
            if (extraResultMedia != null && extraResultMedia.size() > 0) {
                selectedPhoto.clear();
                selectedPhoto.addAll(extraResultMedia);
            }

            for (int i = 0; i < mDataList.size(); i++) {
                if (i == pos) {
                    mDataList.get(i).setSelect(selectedPhoto);
                    commonAdapter.notifyDataSetChanged();
                }
            }

        }else if (requestCode == CHOOSE_REQUEST2) {

            ArrayList<LocalMedia> selectedPhoto = new ArrayList<>();
            List<LocalMedia> extraResultMedia =
                    (List<LocalMedia>) data.getSerializableExtra(PictureConfig.EXTRA_RESULT_SELECTION);
            int pos = data.getIntExtra("pos", -1);
            if (extraResultMedia != null && extraResultMedia.size() > 0) {
                selectedPhoto.clear();
                selectedPhoto.addAll(extraResultMedia);
            }

            // Same matching as above, but the result goes to the cover selection, select2.
            for (int i = 0; i < mDataList.size(); i++) {
                if (i == pos) {
                    mDataList.get(i).setSelect2(selectedPhoto);
                    commonAdapter.notifyDataSetChanged();
                }
            }

        }
    }
}
