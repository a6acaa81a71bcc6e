/*
 * Lets the user pick a tag for an activity and returns the choice to the calling screen. The list
 * is loaded once in onCreate, and the load mask's reload button retries the same request. The
 * search button opens another screen; a named bean returned from it also ends this one. Every exit
 * (item tap, back button, back key, search result) goes through finishActivity, so the caller
 * always receives RESULT_OK with "title" and "id", using "" and -1 when nothing was chosen.
 */
package com.ixnevex.cloud.webtv.yunshang.shortvideo.shoot.upload.select;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chenenyu.router.Router;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.entity.ShortVideoThemeBean;
import com.ixnevex.cloud.webtv.yunshang.shortvideo.theme.ShortVideoThemeContract;
import com.ixnevex.cloud.webtv.yunshang.shortvideo.theme.ShortVideoThemePresenter;
import com.ixnevex.cloud.webtv.yunshang.utils.NetUtil;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ShortVideoTagSelectActivity extends BaseActivity implements ShortVideoThemeContract.ShortVideoThemeView {

    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    private ShortVideoThemePresenter mPresenter;
    private List<ShortVideoThemeBean> mDataList = new ArrayList<>();
    private CommonAdapter commonAdapter;
    /**
     * Set only by an item tap, which finishes straight away, so the back-button and back-key exits
     * normally pass null here.
     */
    private ShortVideoThemeBean mBean;
    /**
     * Taken from the caller's "id" extra; used for both the list request and the search screen.
     */
    private String activityId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_short_video_tag_select);
        ButterKnife.bind(this);

        mPresenter = new ShortVideoThemePresenter(this);
        activityId = getIntent().getStringExtra("id");
        // initView must run before setListener, because setListener attaches the click listener to
        // commonAdapter, which initView creates.
        initView();
        setListener();

        mPresenter.getList(activityId);
    }

    private void initView() {
        // The mask stays in the loading state until setList or setError replaces it.
        loadMask.setStatus(LoadingLayout.Loading);
        refresh.setRefreshHeader(new MaterialHeader(this));
        refresh.setRefreshFooter(new ClassicsFooter(this));
        // Pull-to-refresh and load-more are both off; the whole list comes from a single request.
        refresh.setEnableLoadMore(false);
        refresh.setEnableRefresh(false);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recycleView.setLayoutManager(mLayoutManager);
        // The adapter holds mDataList itself, so setList must change that list in place rather
        // than assign a new one.
        commonAdapter = new CommonAdapter<ShortVideoThemeBean>(this, R.layout.item_short_video_select_tag, mDataList) {
            @Override
            protected void convert(ViewHolder holder, ShortVideoThemeBean bean, int position) {
                // For example, a tag named "Travel" with 12 participants shows "#Travel#" and
                // "12参与".
                holder.setText(R.id.title, "#" + bean.getName() + "#");
                holder.setText(R.id.person_num, bean.getParticipateNumber() + "参与");
            }
        };
        recycleView.setAdapter(commonAdapter);
    }

    private void setListener() {
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // position indexes mDataList, the same list the adapter draws from.
                mBean = mDataList.get(position);
                finishActivity(mBean);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View view) {
                // The button reads "加载中..." while the retry runs; setList and setError both
                // restore "点击重试~".
                loadMask.setReloadButtonText("加载中...");
                mPresenter.getList(activityId);
            }
        });
    }

    @OnClick({R.id.back_btn, R.id.search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finishActivity(mBean);
                break;
            case R.id.search:
                // The search screen's result comes back through onActivityResult, which checks
                // only resultCode, not the request code 121.
                Router.build("short_video_search").requestCode(121).with("id", activityId).with("type", "tag").go(ShortVideoTagSelectActivity.this);
                break;
        }
    }

    @Override
    public void setList(List<ShortVideoThemeBean> list) {
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        // The old rows are replaced entirely; an empty list still moves the mask to Success with
        // no rows.
        mDataList.clear();
        mDataList.addAll(list);
        commonAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {//点击了返回键
            // The back key sets the result and finishes; the event is still passed to super
            // afterwards.
            finishActivity(mBean);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setError(String message) {
        loadMask.setReloadButtonText("点击重试~");
        if (NetUtil.isNetworkAvalible(this)) {//内容为空或获取失败
            loadMask.setErrorText("暂无主题或列表获取失败，请重新尝试！");
            loadMask.setErrorImage(R.drawable.error_content);
        } else {//网络问题返回
            loadMask.setErrorText("网络异常，请重新尝试！");
            loadMask.setErrorImage(R.drawable.error_network);
        }
        // The status is switched last, after the error text and image have been set.
        loadMask.setStatus(LoadingLayout.Error);
    }

    private void finishActivity(ShortVideoThemeBean bean) {
        Intent intent = new Intent();
        // A missing bean and a bean without a name both produce the empty result: title "" and id
        // -1.
        if (bean == null || bean.getName() == null) {
            intent.putExtra("title", "");
            intent.putExtra("id", -1);
        } else {
            intent.putExtra("title", bean.getName());
            intent.putExtra("id", bean.getId());
        }
        setResult(RESULT_OK, intent);
        ShortVideoTagSelectActivity.this.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == RESULT_OK){
            Bundle b=data.getExtras(); //data为搜索页回传的Intent
            // requireNonNull throws if the returned Intent has no extras. A bean without a name is
            // ignored, and this screen stays open.
            ShortVideoThemeBean bean = (ShortVideoThemeBean) Objects.requireNonNull(b).getSerializable("bean");
            if(bean != null && bean.getName() != null){
                finishActivity(bean);
            }
        }
    }
}
