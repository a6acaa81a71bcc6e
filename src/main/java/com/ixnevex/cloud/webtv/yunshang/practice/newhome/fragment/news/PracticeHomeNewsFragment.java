/*
 * Shows up to five news items for a section on the practice home tab, loading them through
 * PracticeHomeNewsPresenter once the tab is visible and its view exists. initView builds the list
 * and asks the presenter for data. The presenter answers through setData or setError, which switch
 * the LoadingLayout between the content and an error page whose retry asks the presenter again. An
 * event-bus refresh changes the section ID and reloads, and tapping an item opens a route chosen
 * by the item's type string.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.newhome.fragment.news;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.entity.NewsBean;
import com.ixnevex.cloud.webtv.yunshang.utils.NetUtil;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.BusFactory;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.Event;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PracticeHomeNewsFragment extends BaseFragment implements PracticeHomeNewsContract.PracticeHomeNewsView {


    /**
     * Shared with the adapter and refilled in place by setData, so the adapter keeps seeing the
     * same list object.
     */
    private List<NewsBean> mDataList = new ArrayList<>();

    private CommonAdapter<NewsBean> commonAdapter;

    /**
     * Section whose news is loaded. Every request reads it, retries included, so a refresh event
     * that changes it also changes what a retry fetches.
     */
    private String sectionId;

    public void setSectionId(String sectionId) {
        this.sectionId = sectionId;
    }

    public static PracticeHomeNewsFragment newInstance(String sectionId) {
        PracticeHomeNewsFragment fragment = new PracticeHomeNewsFragment();
        fragment.setSectionId(sectionId);
        return fragment;
    }

    private boolean mIsPrepared;   //视图是否已创建
    private boolean mIsInited;    //控制只加载一次

    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;

    private View view;

    /**
     * Created in onCreateView before bus registration, so a refresh event never finds it null.
     */
    private PracticeHomeNewsPresenter mPresenter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // As in the activity tab, the view is cached, and only the first call does binding,
        // presenter creation, registration and the lazy-load check.
        if (view == null) {

            view = inflater.inflate(R.layout.fragment_practice_home_news, null);
            ButterKnife.bind(this, view);

            mPresenter = new PracticeHomeNewsPresenter(this);
            //加入订阅者
            BusFactory.getBus().register(this);

            mIsPrepared = true;
            lazyLoad();
        }
        return view;
    }


    /**
     * Loads once, when the view exists and the tab is visible, whichever of the two happens last.
     */
    public void lazyLoad() {

        //可见且视图已创建时只加载一次
        if (getUserVisibleHint() && mIsPrepared && !mIsInited) {
            loadData();
        }
    }

    private void loadData() {
        // setListener runs after initView because it attaches to commonAdapter, which initView
        // creates.
        mIsInited = true;
        initView();
        setListener();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            lazyLoad();
        }
    }


    private void initView() {

        // Shows the loading state until setData or setError replaces it.
        loadMask.setStatus(LoadingLayout.Loading);

        recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        DividerItemDecoration divider = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.item_news_divider));

        recycleView.addItemDecoration(divider);

        commonAdapter = new CommonAdapter<NewsBean>(getContext(), R.layout.item_practice_news, mDataList) {
            @Override
            protected void convert(ViewHolder holder, NewsBean bean, int position) {

                holder.setText(R.id.title, bean.getTitle());

                // The source view is hidden when the bean has no source, so only rows that have
                // one show it.
                if (StringUtils.isNotEmpty(bean.getSource())) {
                    holder.setVisible(R.id.source, true);
                    holder.setText(R.id.source, bean.getSource());
                } else {
                    holder.setVisible(R.id.source, false);
                }

                if (StringUtils.isNotEmpty(bean.getHitCount() + "")) {
                    holder.setText(R.id.scan_num, bean.getHitCount() + " 阅");
                } else {
                    holder.setText(R.id.scan_num, "0 阅");
                }


                holder.setText(R.id.comment_num, bean.getCommentCount() + " 评");

                // Both counts are filled in and then hidden, so rows show only the title, source
                // and cover.
                holder.setVisible(R.id.comment_num, false);
                holder.setVisible(R.id.scan_num, false);


                RoundedImageView cover = holder.getView(R.id.cover);
                Glide.with(PracticeHomeNewsFragment.this.getContext())
                        .load(bean.getLogo())
                        .apply(new RequestOptions().error(R.drawable.cover_large_default).placeholder(R.drawable.cover_large_default))
                        .into(cover);


            }
        };


        recycleView.setAdapter(commonAdapter);

        // Requested after the adapter is attached so setData has an adapter to notify.
        mPresenter.getData(sectionId);

    }

    private void setListener() {

        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // The button shows a loading text during the retry; setData and setError both put
                // the retry text back.
                loadMask.setReloadButtonText("加载中...");
                mPresenter.getData(sectionId);
            }
        });

        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                NewsBean bean = mDataList.get(position);

                // Each listed type string opens its own route, and a type not listed does nothing.
                // Type "8" parses the ID as an int for the room route, so that type needs a
                // numeric ID or parseInt throws NumberFormatException.
                switch (mDataList.get(position).getType()) {

                    case "1":

                        //普通文章
                        Router.build("news_normal").with("id", bean.getID()).go(getContext());

                        break;

                    case "2":

                        //图集
                        Router.build("news_picture").with("id", bean.getID()).with("section", bean.getCatalogID()).go(getContext());

                        break;

                    case "3":

                        //直播
                        Router.build("news_live").with("newsId", bean.getID()).with("liveType", bean.getLivetype()).go(getContext());
                        break;

                    case "4":

                        //广告
                        Router.build("adv").with("id", bean.getID()).with("title", bean.getTitle()).with("url", bean.getRedirectURL()).go(getContext());
                        break;

                    case "5":

                        //视频
                        Router.build("news_video").with("id", bean.getID()).go(getContext());
                        break;

                    case "8":

                        //直播间
                        Router.build("room_act").with("roomId", Integer.parseInt(bean.getID())).go(getContext());

                        break;

                    case "101":

                        //采访抓拍
                        Router.build("news_catch").with("id", bean.getID()).go(getContext());

                        break;



                }


            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

    }


    @Override
    public void setData(List<NewsBean> newsBeanList) {

        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");

        mDataList.clear();

        // Only the first five items are kept. Example: 8 items from the presenter show items 0 to
        // 4; 3 items show all 3.
        if (newsBeanList.size() > 5) {

            List<NewsBean> newList = new ArrayList<>();

            for (int mark = 0; mark < 5; mark++) {
                newList.add(newsBeanList.get(mark));
            }

            mDataList.addAll(newList);
        } else {
            mDataList.addAll(newsBeanList);
        }

        // commonAdapter is still null if data arrives before initView, for example from a refresh
        // event on a tab never shown. The list is still filled, and the adapter built over it
        // later shows the rows.
        if (commonAdapter != null) {
            commonAdapter.notifyDataSetChanged();
        }


    }

    @Override
    public void setError(String msg) {

        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~");

        // Checked in order: no network comes before any message, then a message containing "暂无"
        // gets the empty-content image, and anything else gets the generic error image. The
        // message itself is shown only in the last two cases.
        if (!NetUtil.isNetworkAvalible(getContext())) {
            loadMask.setErrorImage(R.drawable.error_network);
            loadMask.setErrorText("网络异常，请检查您的网络！");
        } else if (msg.contains("暂无")) {
            loadMask.setErrorImage(R.drawable.empty_content);
            loadMask.setErrorText(msg);
        } else {
            loadMask.setErrorImage(R.drawable.error_content);
            loadMask.setErrorText(msg);
        }

    }

    /**
     * Runs on the main thread. It stores the new section ID first so later retries use it, then
     * requests data even if the list was never initialized.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(Event.PracticeHomeNewsRefresh refresh) {

        if (refresh != null) {

            sectionId = refresh.getSectionId();
            mPresenter.getData(sectionId);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register call in onCreateView so refresh events stop reaching this
        // fragment.
        BusFactory.getBus().unregister(this);
    }


}
