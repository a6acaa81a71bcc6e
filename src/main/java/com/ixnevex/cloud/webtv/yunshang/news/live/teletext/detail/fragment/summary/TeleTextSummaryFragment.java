/*
 * Shows the live broadcast's summary text in a scrollable TextView inside a ViewPager page.
 * newInstance sets the summary both on the field and in the arguments Bundle, and onCreate falls
 * back to the Bundle when the field is null after recreation. onCreateView builds and binds the
 * layout once and refills it on every call. The lifecycle callbacks report page start and end to
 * Baidu and Umeng analytics.
 */
package com.ixnevex.cloud.webtv.yunshang.news.live.teletext.detail.fragment.summary;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.ViewPageFragment;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.umeng.analytics.MobclickAgent;

public class TeleTextSummaryFragment extends ViewPageFragment {
    @BindView(R.id.summary)
    TextView summaryText;

    private String summary;

    /**
     * The summary lives in this field; newInstance also puts it in the arguments Bundle so it is
     * restored when the fragment is recreated.
     */
    public void setSummary(String summary) {
        this.summary = summary;
    }

    public static TeleTextSummaryFragment newInstance(String summary) {
        TeleTextSummaryFragment fragment = new TeleTextSummaryFragment();
        fragment.setSummary(summary);
        Bundle args = new Bundle();
        args.putString("summary", summary);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the field starts out null, so the summary is taken from the arguments;
        // a value already set through setSummary is kept.
        if (summary == null && getArguments() != null) {
            summary = getArguments().getString("summary");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is kept across onCreateView calls, so inflating and ButterKnife binding happen
        // only the first time; init still runs every time to refresh the text.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_teletext_summary, container, false);
            ButterKnife.bind(this, rootView);
        }

        init();

        // A cached view may still be attached to its previous container, and Android throws when a
        // view that already has a parent is added again, so it is detached first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    private void init() {
        // A null or empty summary shows a placeholder message; only real text gets the scrolling
        // movement method, which lets the TextView scroll its own content.
        if (StringUtils.isEmpty(summary)){
            summaryText.setText("暂无任何内容！");
        }
        else {
            summaryText.setText(summary);
            summaryText.setMovementMethod(ScrollingMovementMethod.getInstance());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onResume(getActivity());
        // onPause uses the same title, so the Baidu and Umeng page start and end calls pair up.
        String title = "图文直播介绍";
        StatService.onPageStart(getContext(), title);
        MobclickAgent.onPageStart(title);
        MobclickAgent.onResume(getContext());
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPause(getActivity());
        String title = "图文直播介绍";
        StatService.onPageEnd(getContext(), title);
        MobclickAgent.onPageEnd(title);
        MobclickAgent.onPause(getContext());
    }

}
