/*
 * Shows a course's introduction text, taken from the fragment arguments and rendered as HTML, or
 * 暂无介绍 when no text was given.
 */
package com.ixnevex.cloud.webtv.yunshang.school.column.course.detail.introducation;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;

/**
 * The "介绍" tab of a course album: its introduction (plain text or HTML).
 */
public class SchoolColumnCourseIntroductionFragment extends BaseFragment {

    public static Fragment newInstance(String info) {
        SchoolColumnCourseIntroductionFragment fragment = new SchoolColumnCourseIntroductionFragment();
        Bundle bundle = new Bundle();
        // Kept in the arguments so the text is still available after the fragment is recreated.
        bundle.putString("info", info);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_school_course_introduction, container, false);
        TextView summary = view.findViewById(R.id.summary);
        String info = getArguments() == null ? null : getArguments().getString("info");
        // Null and empty both show the placeholder; any other text is parsed as HTML, so its tags
        // are rendered rather than shown.
        summary.setText(StringUtils.isEmpty(info) ? "暂无介绍" : Html.fromHtml(info));
        return view;
    }
}
