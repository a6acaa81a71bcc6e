/*
 * Shows a list of practice activities on a home tab, and builds that list only once the tab is
 * visible and its view exists. The list given to newInstance is kept by reference and is the same
 * list the adapter reads. An event-bus refresh refills it in place and updates the screen through
 * the empty-view wrapper. onCreateView and setUserVisibleHint both lead into lazyLoad, and the
 * mIsPrepared and mIsInited flags make initView and then setListener run once per instance. That
 * order matters because the click listener attaches to the adapter that initView creates.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.newhome.fragment.act;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeAcitivityBean;
import com.ixnevex.cloud.webtv.yunshang.utils.DateUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.BusFactory;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.Event;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PracticeHomeActFragment extends BaseFragment {


    /**
     * Backing list for the adapter. setDataList replaces it, and refresh later clears and refills
     * it in place, so the adapter keeps reading this same object.
     */
    private List<PracticeAcitivityBean> mDataList = new ArrayList<>();

    private CommonAdapter<PracticeAcitivityBean> commonAdapter;
    /**
     * Wraps commonAdapter so the layout_list_empty_view layout shows when the list has no rows;
     * this wrapper is the adapter finally attached to the RecyclerView.
     */
    private EmptyWrapper<PracticeAcitivityBean> emptyWrapper;

    /**
     * Passed unchanged to the detail route as "instId" when a row is tapped; nothing here loads
     * with it.
     */
    private String instId;

    public void setInstId(String instId) {
        this.instId = instId;
    }

    /**
     * Stores the caller's list object itself, so the clear and addAll in refresh also change the
     * list the caller passed in. A null list is replaced with an empty one in initView.
     */
    public void setDataList(List<PracticeAcitivityBean> dataList) {
        this.mDataList = dataList;
    }

    /**
     * Creates the fragment with its first rows and the ID forwarded on clicks; both are plain
     * fields set before any view exists.
     */
    public static PracticeHomeActFragment newInstance(List<PracticeAcitivityBean> dataList, String instId) {
        PracticeHomeActFragment fragment = new PracticeHomeActFragment();
        fragment.setDataList(dataList);
        fragment.setInstId(instId);
        return fragment;
    }

    private boolean mIsPrepared;   //视图是否已创建
    private boolean mIsInited;    //控制只加载一次

    @BindView(R.id.recycle_view)
    RecyclerView recycleView;

    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The view is cached in a field. When the view is requested again, the same layout is
        // returned, and binding, bus registration and the lazy-load check run only on the first
        // call.
        if (view == null) {

            view = inflater.inflate(R.layout.fragment_practice_home_act, null);
            ButterKnife.bind(this, view);
            //加入订阅者
            BusFactory.getBus().register(this);
            // Marks the view as ready; lazyLoad still waits for visibility. Example: if
            // setUserVisibleHint(true) came first, it did nothing because this flag was false, so
            // the lazyLoad call on the next line is the one that builds the list.
            mIsPrepared = true;
            lazyLoad();
        }
        return view;
    }


    /**
     * Shared entry point for both triggers: whichever of view creation or becoming visible happens
     * second starts loading.
     */
    public void lazyLoad() {

        //可见且视图已创建时只加载一次
        if (getUserVisibleHint() && mIsPrepared && !mIsInited) {
            loadData();
        }
    }

    private void loadData() {
        // Set before building so every later lazyLoad call, from either trigger, returns without
        // building the list again.
        mIsInited = true;
        initView();
        setListener();
    }


    @Override
    public  void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            lazyLoad();
        }
    }


    private void initView() {
        // A null list from newInstance becomes an empty list here, so the adapter and refresh
        // always have a list to read and fill.
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }

        recycleView.setLayoutManager(new LinearLayoutManager(getContext()));

        // The adapter reads mDataList directly, so rows added to it later appear after a notify.
        commonAdapter = new CommonAdapter<PracticeAcitivityBean>(getContext(), R.layout.item_practice_home_act, mDataList) {
            @Override
            protected void convert(final ViewHolder holder, PracticeAcitivityBean bean, final int position) {

                RoundedImageView cover = holder.getView(R.id.cover);
                // Loads the logo with the application context, so the request is not bound to the
                // fragment's lifecycle; the default cover shows while loading and if loading
                // fails.
                Glide.with(getContext().getApplicationContext())
                        .load(bean.getLogo())
                        .apply(new RequestOptions().error(R.drawable.cover_large_default).placeholder(R.drawable.cover_large_default))
                        .into(cover);

                //标题
                TextView title = holder.getView(R.id.title);
                //结束时间
                TextView endTime = holder.getView(R.id.end_time);
                //志愿者
                TextView personTxt = holder.getView(R.id.person_txt);
                //志愿者人数
                TextView personNum = holder.getView(R.id.person_num);
                //状态图
                ImageView status = holder.getView(R.id.status);

                title.setText(bean.getName());

                endTime.setText("招募截止：" + DateUtils.practiceRecFormat(bean.getEndTime()));

                // A required count of 0 means no limit. Example: 3 volunteers with a demand of 10
                // shows "3/10"; with a demand of 0 it shows "3/不限".
                if (bean.getQuantityDemanded() == 0) {
                    personNum.setText(bean.getVolunteerNum() + "/不限");
                } else {
                    personNum.setText(bean.getVolunteerNum() + "/" + bean.getQuantityDemanded());
                }

                // Status picks the text colors and the badge icon. NOT_BEGIN, RECRUIT, BEGINNING
                // and SERVICE share the normal colors and differ only in icon. END dims every text
                // to the 60 percent colors, and any other status gets the normal colors with the
                // BEGINNING icon. Every branch sets all four colors because row views are
                // recycled, and a reused END row would otherwise stay dimmed.
                switch (bean.getStatus()) {

                    case "NOT_BEGIN":

                        title.setTextColor(getResources().getColor(R.color.global_black_lv1));
                        endTime.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        personTxt.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        personNum.setTextColor(getResources().getColor(R.color.global_base));

                        Glide.with(getContext().getApplicationContext())
                                .load(R.drawable.practice_act_forecast_icon)
                                .into(status);

                        break;

                    case "RECRUIT":

                        title.setTextColor(getResources().getColor(R.color.global_black_lv1));
                        endTime.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        personTxt.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        personNum.setTextColor(getResources().getColor(R.color.global_base));

                        Glide.with(getContext().getApplicationContext())
                                .load(R.drawable.practice_act_join_icon)
                                .into(status);

                        break;

                    case "BEGINNING":

                        title.setTextColor(getResources().getColor(R.color.global_black_lv1));
                        endTime.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        personTxt.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        personNum.setTextColor(getResources().getColor(R.color.global_base));

                        Glide.with(getContext().getApplicationContext())
                                .load(R.drawable.practice_act_on_icon)
                                .into(status);

                        break;

                    case "SERVICE":

                        title.setTextColor(getResources().getColor(R.color.global_black_lv1));
                        endTime.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        personTxt.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        personNum.setTextColor(getResources().getColor(R.color.global_base));

                        Glide.with(getContext().getApplicationContext())
                                .load(R.drawable.practice_act_service_icon)
                                .into(status);

                        break;

                    case "END":

                        title.setTextColor(getResources().getColor(R.color.global_black_lv1_60per));
                        endTime.setTextColor(getResources().getColor(R.color.practice_normal_color_60per));
                        personTxt.setTextColor(getResources().getColor(R.color.practice_normal_color_60per));
                        personNum.setTextColor(getResources().getColor(R.color.practice_normal_color_60per));

                        Glide.with(getContext().getApplicationContext())
                                .load(R.drawable.practice_act_end_icon)
                                .into(status);

                        break;

                    default:


                        title.setTextColor(getResources().getColor(R.color.global_black_lv1));
                        endTime.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        personTxt.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        personNum.setTextColor(getResources().getColor(R.color.global_base));

                        Glide.with(getContext().getApplicationContext())
                                .load(R.drawable.practice_act_on_icon)
                                .into(status);

                        break;

                }






            }
        };

        recycleView.setAdapter(commonAdapter);

        // The wrapper shows the empty layout when mDataList has no rows and otherwise hands off to
        // commonAdapter; setting it below replaces the commonAdapter attached just above.
        emptyWrapper = new EmptyWrapper<>(commonAdapter);
        emptyWrapper.setEmptyView(R.layout.layout_list_empty_view);

        recycleView.setAdapter(emptyWrapper);



    }

    private void setListener() {


        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                // The user name is read from the app's stored config on each click, so the value
                // current at click time is sent.
                String userName = (String) AppContext.getApp().getConValue("userName");

                // The numeric ID becomes a string through + "". The route gets id, userName,
                // instId and title, and go(this) starts it from this fragment.
                Router.build("practice_act_detail").with("id", mDataList.get(position).getId() + "").with("userName", userName).with("instId", instId).with("title", mDataList.get(position).getName()).go(PracticeHomeActFragment.this);

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });

    }







    /**
     * Runs on the main thread because it notifies the adapter. A null or empty list is ignored, so
     * the shown rows stay as they were. Example: 4 beans replace the rows with those 4, while 0
     * beans change nothing. If the event arrives before initView, emptyWrapper is still null, so
     * only the list is filled; the adapter built later over the same list shows those rows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(Event.PracticeHomeActRefresh refresh) {

        if (refresh != null) {

            List<PracticeAcitivityBean> beanList = refresh.getBeanList();

            if(beanList != null && beanList.size() > 0) {

                mDataList.clear();
                mDataList.addAll(beanList);

                if (emptyWrapper != null) {
                    emptyWrapper.notifyDataSetChanged();
                }

            }

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register call in onCreateView so the bus stops delivering refresh events to
        // this fragment.
        BusFactory.getBus().unregister(this);
    }




}
