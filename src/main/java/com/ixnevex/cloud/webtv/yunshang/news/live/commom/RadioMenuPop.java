/*
 * A popup that shows a horizontal strip of broadcast days above a vertical list of the chosen
 * day's programs. The constructor stores the bean and the two indexes, builds both lists, and
 * calls setData, which sets the selection flags directly on the bean's own objects, copies the
 * days into mDataList and the chosen day's programs into mMenuList, and then notifies the
 * adapters. Tapping a day swaps in that day's programs. Tapping a program posts a RadioEvent with
 * the day and program indexes on the bus and does not redraw the popup. Through
 * LiveRadioInterface, refresh re-runs setData with new indexes, and refreshData replaces the bean
 * that later refresh calls read.
 */
package com.ixnevex.cloud.webtv.yunshang.news.live.commom;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.entity.ProgramDetailBean;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.BusFactory;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.Event;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * 类描述 : 点播弹框操作类
 */
public class RadioMenuPop extends BasePopupWindow implements LiveRadioInterface {
    /**
     * Root view inflated in onCreatePopupView, and every child view in initView is looked up from
     * it.
     */
    private View popupView;
    /**
     * recyclerView is the horizontal day strip and mRecyclerView is the vertical program list.
     */
    private RecyclerView recyclerView, mRecyclerView;
    private CommonAdapter commonAdapter, mAdapter;
    private EmptyWrapper emptyWrapper;
    /**
     * The adapters hold these list references, so both lists are only cleared and refilled in
     * place and never reassigned.
     */
    private List<ProgramDetailBean.ProgramNoticeList> mDataList = new ArrayList<>();
    private List<ProgramDetailBean.ProgramNoticeList.Program> mMenuList = new ArrayList<>();
    private ImageView cancelBtn;
    private LoadingLayout loadMask;
    /**
     * The day and program objects in the lists are the same objects as in this bean, so
     * setSelected calls on the bean show up in the adapters.
     */
    private ProgramDetailBean mBean;
    /**
     * mWeekNum indexes getProgramDay() and mMenuNum indexes that day's getProgram().
     */
    private int mWeekNum, mMenuNum;

    /**
     * initView reads popupView, so it relies on onCreatePopupView having run inside
     * super(context).
     */
    public RadioMenuPop(Activity context, ProgramDetailBean bean, int weekNum, int menuNum) {
        super(context);
        this.mBean = bean;
        this.mWeekNum = weekNum;
        this.mMenuNum = menuNum;
        initView(context);
    }

    @Override
    protected Animation initShowAnimation() {
        return getTranslateAnimation(200, 0, 500);
    }

    @Override
    public View getClickToDismissView() {
        return getPopupWindowView();
    }

    @Override
    public View onCreatePopupView() {
        // The view is kept in a field because initView, which runs later in the constructor, needs
        // it.
        popupView = LayoutInflater.from(getContext()).inflate(R.layout.pop_radio_menu, null);
        return popupView;
    }

    @Override
    public View initAnimaView() {
        return findViewById(R.id.popup_anima);
    }

    private void initView(Activity context) {
        mRecyclerView = popupView.findViewById(R.id.mRecyclerView);
        recyclerView = popupView.findViewById(R.id.recyclerView);
        cancelBtn = popupView.findViewById(R.id.cancel);
        loadMask = popupView.findViewById(R.id.load_mask);
        // The mask starts in Loading, and setData switches it to Success or Empty.
        loadMask.setStatus(LoadingLayout.Loading);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        //日期列表
        commonAdapter = new CommonAdapter<ProgramDetailBean.ProgramNoticeList>(context, R.layout.item_program_menulist, mDataList) {
            @Override
            protected void convert(ViewHolder holder, ProgramDetailBean.ProgramNoticeList bean, int position) {
                TextView week = holder.getView(R.id.week);
                TextView date = holder.getView(R.id.date);
                if (bean.isSelected()) {
                    week.setTextColor(context.getResources().getColor(R.color.global_base));
                    date.setTextColor(context.getResources().getColor(R.color.global_base));
                } else {
                    week.setTextColor(context.getResources().getColor(R.color.global_black_lv1));
                    date.setTextColor(context.getResources().getColor(R.color.global_gray_lv2));
                }
                if (bean.getIsLive() == 1) {
                    week.setText("今天");
                    date.setText(bean.getsDate());
                } else {
                    week.setText(bean.getsWeek());
                    date.setText(bean.getsDate());
                }
            }
        };
        recyclerView.setAdapter(commonAdapter);
        //节目列表
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(context);
        layoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager2);
        // Only the first matching branch applies, so a selected program with status 1 still shows
        // the playing image. Any status other than 0 or 1, such as 2, hides the icon and greys
        // both texts. The divider line and dot are always hidden.
        mAdapter = new CommonAdapter<ProgramDetailBean.ProgramNoticeList.Program>(context, R.layout.item_live_menu, mMenuList) {
            @Override
            protected void convert(ViewHolder holder, ProgramDetailBean.ProgramNoticeList.Program bean, int position) {
                TextView title = holder.getView(R.id.title);
                ImageView status = holder.getView(R.id.status);
                ImageView statusDot = holder.getView(R.id.status_dot);
                TextView time = holder.getView(R.id.time);
                ImageView line = holder.getView(R.id.line);
                line.setVisibility(View.GONE);
                statusDot.setVisibility(View.GONE);
                if (bean.isSelected()) {
                    status.setVisibility(View.VISIBLE);
                    title.setTextColor(context.getResources().getColor(R.color.global_base));
                    Glide.with(context).load(R.drawable.status_playing).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE)).into(status);
                    time.setTextColor(context.getResources().getColor(R.color.global_base));
                } else if (bean.getStatus() == 1) {
                    status.setVisibility(View.VISIBLE);
                    title.setTextColor(context.getResources().getColor(R.color.global_black_lv1));
                    Glide.with(context).load(R.drawable.status_radio_review).into(status);
                    time.setTextColor(context.getResources().getColor(R.color.gray_status_menu));
                } else if (bean.getStatus() == 0) {
                    status.setVisibility(View.VISIBLE);
                    title.setTextColor(context.getResources().getColor(R.color.global_black_lv1));
                    Glide.with(context).load(R.drawable.status_live).into(status);
                    time.setTextColor(context.getResources().getColor(R.color.gray_status_menu));
                } else {
                    title.setTextColor(context.getResources().getColor(R.color.gray_status_menu));
                    status.setVisibility(View.GONE);
                    time.setTextColor(context.getResources().getColor(R.color.gray_status_menu));
                }
                time.setText(bean.getsTime());
                title.setText(bean.getName());
            }
        };
        // The wrapper shows the empty layout when mMenuList has no items, and it is the adapter
        // actually set on mRecyclerView, so it must be notified along with mAdapter.
        emptyWrapper = new EmptyWrapper<>(mAdapter);
        emptyWrapper.setEmptyView(R.layout.layout_list_emptyview);
        mRecyclerView.setAdapter(emptyWrapper);
        // The listener is on the inner adapter, so the position indexes mMenuList directly. Status
        // 2 only shows a not-started toast. Any other status stores the index and posts the event,
        // but it leaves the selection flags unchanged, so the highlight moves only when refresh is
        // called.
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                if (mMenuList.get(position).getStatus() == 2) {//未开始
                    Toasty.normal(context, "尚未开始，敬请期待...").show();
                } else {
                    mMenuNum = position;
                    BusFactory.getBus().post(new Event.RadioEvent(mWeekNum, mMenuNum));
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // For example, tapping position 2 of 7 days marks day 2 selected and the other six
        // unselected, then fills mMenuList with day 2's programs. Program flags and mMenuNum are
        // left as they were, and no event is posted.
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                mWeekNum = position;//点击的是第几个
                for (int i = 0; i < mBean.getProgramDay().size(); i++) {
                    if (i == mWeekNum) {
                        mBean.getProgramDay().get(i).setSelected(true);
                    } else {
                        mBean.getProgramDay().get(i).setSelected(false);
                    }
                }
                mDataList.clear();
                mDataList.addAll(mBean.getProgramDay());
                mMenuList.clear();
                // mDataList holds the same day objects as mBean, so this is the tapped day's own
                // program list.
                mMenuList.addAll(mDataList.get(mWeekNum).getProgram());
                commonAdapter.notifyDataSetChanged();
                mAdapter.notifyDataSetChanged();
                // The wrapper is notified as well because it, not mAdapter, is attached to
                // mRecyclerView.
                emptyWrapper.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        //设置数据
        setData(mWeekNum, mMenuNum);
    }

    /**
     * If isNotice is 0, the mask shows Empty whatever the days contain. Otherwise, a non-empty day
     * list marks exactly day weekNum and only program (weekNum, menuNum) as selected. For example,
     * with weekNum 1 and menuNum 3, day 1 and its program 3 become true and every other flag
     * becomes false. weekNum must be below the day count, or the get call that fills mMenuList
     * throws. A menuNum beyond that day's size leaves no program selected.
     */
    private void setData(int weekNum, int menuNum) {
        // getProgram() on the bean must be non-null here.
        if (mBean.getProgram().getIsNotice() == 0) {
            loadMask.setStatus(LoadingLayout.Empty);
            loadMask.setEmptyText("小编正在准备内容");
        } else {
            if (mBean.getProgramDay() != null && mBean.getProgramDay().size() > 0) {
                loadMask.setStatus(LoadingLayout.Success);
                for (int i = 0; i < mBean.getProgramDay().size(); i++) {
                    if (i == weekNum) {
                        mBean.getProgramDay().get(i).setSelected(true);
                    } else {
                        mBean.getProgramDay().get(i).setSelected(false);
                    }
                    // Every day's getProgram() must be non-null, because each one is iterated, not
                    // just the chosen day's.
                    for (int j = 0; j < mBean.getProgramDay().get(i).getProgram().size(); j++) {
                        if (i == weekNum && j == menuNum) {
                            mBean.getProgramDay().get(i).getProgram().get(j).setSelected(true);
                        } else {
                            mBean.getProgramDay().get(i).getProgram().get(j).setSelected(false);
                        }
                    }
                }
                mDataList.clear();
                mDataList.addAll(mBean.getProgramDay());
                mMenuList.clear();
                mMenuList.addAll(mDataList.get(weekNum).getProgram());
                mAdapter.notifyDataSetChanged();
                commonAdapter.notifyDataSetChanged();
                emptyWrapper.notifyDataSetChanged();
            } else {
                loadMask.setStatus(LoadingLayout.Empty);
                loadMask.setEmptyText("小编正在准备内容");
            }
        }
        // This scrolls to the stored mWeekNum field, which refresh sets before calling here.
        recyclerView.scrollToPosition(mWeekNum);
    }

    @Override
    public void refresh(int weekNum, int menuNum) {
        // mWeekNum and mMenuNum take the new values, so a later program click posts the shown day.
        this.mWeekNum = weekNum;
        this.mMenuNum = menuNum;
        // The fields were just set to these same values, so the setData arguments and the fields
        // agree.
        setData(weekNum, menuNum);
    }

    @Override
    public void refreshData(ProgramDetailBean bean) {
        // Only the reference is replaced. The popup shows the new bean only after a later refresh
        // call rebuilds the lists from it.
        this.mBean = bean;
    }
}
