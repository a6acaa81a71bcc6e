/*
 * Builds a four-column grid of episode buttons from the list passed in the arguments, numbering
 * each by position and colouring the one whose selected flag is set. A tap moves the selection to
 * that episode, redraws the grid and asks the hosting SchoolColumnCourseDetailActivity to play the
 * episode's url. Under any other host only the selection changes. An empty list shows the empty
 * tip instead of episodes.
 */
package com.ixnevex.cloud.webtv.yunshang.school.column.course.detail.live;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.entity.SchoolCourseDetailBean;
import com.ixnevex.cloud.webtv.yunshang.school.column.course.detail.SchoolColumnCourseDetailActivity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The "课程" tab of a course album: its episodes; the one playing is highlighted and a tap plays
 * another in the album's player.
 */
public class SchoolColumnCourseLiveFragment extends BaseFragment {

    /**
     * Replaced by the list from the arguments in onCreateView; the selection flags live on its
     * items.
     */
    private List<SchoolCourseDetailBean.CourseItem> mDataList = new ArrayList<>();
    private CommonAdapter<SchoolCourseDetailBean.CourseItem> commonAdapter;

    public static Fragment newInstance(List<SchoolCourseDetailBean.CourseItem> list) {
        SchoolColumnCourseLiveFragment fragment = new SchoolColumnCourseLiveFragment();
        Bundle bundle = new Bundle();
        // A null list is stored as an empty one, so onCreateView always finds a list; a non-null
        // list must be Serializable or the cast throws.
        bundle.putSerializable("list", list == null ? new ArrayList<SchoolCourseDetailBean.CourseItem>() : (Serializable) list);
        fragment.setArguments(bundle);
        return fragment;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_school_course_live, container, false);
        if (getArguments() != null && getArguments().getSerializable("list") != null) {
            mDataList = (List<SchoolCourseDetailBean.CourseItem>) getArguments().getSerializable("list");
        }
        View empty = view.findViewById(R.id.empty_tip);
        empty.setVisibility(mDataList.isEmpty() ? View.VISIBLE : View.GONE);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        recyclerView.setAdapter(commonAdapter = new CommonAdapter<SchoolCourseDetailBean.CourseItem>(getContext(), R.layout.item_school_course_episode, mDataList) {
            @Override
            protected void convert(ViewHolder holder, SchoolCourseDetailBean.CourseItem item, int position) {
                // The label comes from the position, not from the item: the third cell reads 第3集.
                holder.setText(R.id.title, "第" + (position + 1) + "集");
                holder.setTextColorRes(R.id.title, item.isSelected() ? R.color.white : R.color.global_black_lv1);
                holder.setBackgroundRes(R.id.title, item.isSelected() ? R.color.global_base : R.color.school_episode_bg);
            }
        });
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Every flag is cleared first, so exactly one episode is selected after the tap.
                for (SchoolCourseDetailBean.CourseItem item : mDataList) {
                    item.setSelected(false);
                }
                mDataList.get(position).setSelected(true);
                commonAdapter.notifyDataSetChanged();
                // The type check lets the fragment sit in another activity, where a tap only moves
                // the highlight.
                if (getActivity() instanceof SchoolColumnCourseDetailActivity) {
                    ((SchoolColumnCourseDetailActivity) getActivity()).videoPlay(mDataList.get(position).getUrl());
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        return view;
    }
}
