/*
 * Shows the same lucky-draw section pager as LuckDrawActivity, but embedded as a fragment whose
 * catalog id and title come from newInstance rather than an intent. Once the host activity is
 * created, it asks LuckDrawPresenter for sections. Through the LuckDrawView callbacks it then
 * builds the lucky-draw page at index 0 plus one news-list page per section, inside a child
 * fragment manager. It sets no click listener on the back view and raises the title spacer on
 * notched screens. It passes "2" instead of "1" to getSections, and true instead of false to
 * LuckDrawFragment.
 */
package com.ixnevex.cloud.webtv.yunshang.news.luckydraw;

import android.Manifest;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.entity.SectionBean;
import com.ixnevex.cloud.webtv.yunshang.news.luckydraw.fragment.LuckDrawFragment;
import com.ixnevex.cloud.webtv.yunshang.news.newslist.NewListFragment;
import com.ixnevex.cloud.webtv.yunshang.utils.HomeThemeColorUtil;
import com.ixnevex.cloud.webtv.yunshang.utils.MPermissionUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.NotchSizeUtil;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.view.MShareBoard;
import com.weavey.loading.lib.LoadingLayout;

import es.dmoral.toasty.Toasty;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class LuckDrawHomeFragment extends BaseFragment implements LuckDrawContract.LuckDrawView {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.share_btn)
    ImageView shareBtn;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.tabLayout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.title_top)
    View mTitleTop;


    private List<Fragment> mFragmentList;
    private List<SectionBean> mList;
    private List<String> titleList;
    private LuckDrawPageAdapter mViewPageadapter;
    private String catalogId;
    private LuckDrawPresenter mPresenter;
    private StringBuilder sections;
    /**
     * Holds the root inflated in onCreateView, which ButterKnife binds the fields against.
     */
    private View view;
    private String title;

    /**
     * Stored in a field. newInstance also keeps the title in the arguments Bundle, so a fragment
     * re-created by the system restores it from there.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Also held in a field. newInstance also keeps it in the arguments Bundle, so it is restored
     * after the system re-creates the fragment.
     */
    public void setCatalogId(String catalogId) {
        this.catalogId = catalogId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent. Binding must happen here, before onActivityCreated touches
        // any bound view.
        view = inflater.inflate(R.layout.fragment_home_luck_draw, null);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Writes the values to both the arguments and the fields. The fields take precedence in
     * onActivityCreated, and the arguments serve a fragment re-created without them.
     */
    public static LuckDrawHomeFragment newInstance(String catalogId, String title) {
        LuckDrawHomeFragment drawFragment = new LuckDrawHomeFragment();
        Bundle args = new Bundle();
        args.putString("catalogId", catalogId);
        args.putString("title", title);
        drawFragment.setArguments(args);
        drawFragment.setTitle(title);
        drawFragment.setCatalogId(catalogId);
        return drawFragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the bound views already exist for initView and setListener.
        mPresenter = new LuckDrawPresenter(this);
        Bundle args = getArguments();
        if (args != null) {
            // Only fills a field that is still null, so values from the setters win over the
            // arguments. If neither source has a value, the field stays null and getSections
            // receives null.
            if (catalogId == null) {
                catalogId = args.getString("catalogId");
            }
            if (title == null) {
                title = args.getString("title");
            }
        }

        initView();
        setListener();
        //初始化数据
        mPresenter.getSections(catalogId, "2");

    }

    private void initView() {
        //设置加载圈的样式
        loadMask.setStatus(LoadingLayout.Loading);
        mList = new ArrayList<>();
        mTitle.setText(StringUtils.isEmpty(title) ? "开票有喜" : title);
        // On a notched screen the top spacer is set to 45dp; the cast requires the spacer's parent
        // in the layout to be a LinearLayout.
        if (NotchSizeUtil.hasNotchInScene(getActivity())){
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mTitleTop.getLayoutParams();
            layoutParams.height = StringUtils.dip2px(getContext(),45f);
            mTitleTop.setLayoutParams(layoutParams);
        }

    }

    private void setListener() {
        // Retry repeats the first request with type "2". The button shows a loading label until a
        // view callback resets it.
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadMask.setReloadButtonText("加载中...");
                //重新加载数据
                mPresenter.getSections(catalogId, "2");
            }
        });

        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The permission request runs against the host activity with request code 1. The
                // share board opens only when permission is granted and catalogId is non-empty;
                // otherwise a toast is shown.
                MPermissionUtils.requestPermissionsResult(getActivity(), 1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new MPermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        //频道id为空就不分享
                        if (StringUtils.isNotEmpty(catalogId)) {
                            // Uses the same arguments as the activity's share call except the
                            // last, which is 18 here.
                            MShareBoard popupWindow = new MShareBoard(getActivity(), catalogId, StringUtils.isEmpty(title) ? "开票有喜" : title, "", "", "18106701", 18);
                            popupWindow.showPopupWindow();
                        } else {
                            Toasty.normal(getContext(), "请加载完成后再分享！").show();
                        }
                    }

                    @Override
                    public void onPermissionDenied() {
                        MPermissionUtils.showTipsDialog(getActivity());
                    }
                });
            }
        });
    }

    @Override
    public void setDatas(List<SectionBean> list) {
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        // Shows the strip again in case an earlier setEmpty hid it.
        mTabLayout.setVisibility(View.VISIBLE);
        mList = list;
        sections = new StringBuilder();
        //获取栏目数据后，动态添加fragment展示
        mFragmentList = new ArrayList<>();
        titleList = new ArrayList<>();
        titleList.add("首页");
        // Section i becomes page i+1. For example, ids 3 and 7 give sections "3,7", titles [home,
        // name3, name7] and news pages for 3 and 7, with the lucky-draw page inserted ahead of
        // them. The list must be non-null because size() is called on it.
        for(int i = 0;i<mList.size();i++){
            mFragmentList.add(NewListFragment.newInstance(mList.get(i).getSectionId() + ""));
            titleList.add(mList.get(i).getSectionName());
            if(i==0){
                sections.append(mList.get(i).getSectionId()+"");
            }else{
                sections.append("," + mList.get(i).getSectionId()+"");
            }

        }
        // Index 0 must be the lucky-draw page, so that the pages match titleList, whose first
        // entry is the home title.
        mFragmentList.add(0,LuckDrawFragment.newInstance(sections.toString(), catalogId, true));

        //这样添加之后，抽奖首页将会在首位显示
        mViewPageadapter = new LuckDrawPageAdapter(getChildFragmentManager(), mFragmentList);
        mViewPageadapter.setData(titleList);
        mViewPager.setAdapter(mViewPageadapter);

        // Reflection writes 15dp into the tab strip's private padding field before setViewPager
        // lays out the tabs. Any failure is printed, and the default padding stays.
        try {
            Field mTabPadding = mTabLayout.getClass().getDeclaredField("mTabPadding");
            mTabPadding.setAccessible(true);
            mTabPadding.set(mTabLayout, StringUtils.dip2px(getContext(), 15f));
        } catch (Exception e) {
            e.printStackTrace();
        }
        mTabLayout.setViewPager(mViewPager);

        mTabLayout.setTextSelectColor(HomeThemeColorUtil.getCheckColor());
        mTabLayout.setTextUnselectColor(HomeThemeColorUtil.getTabNormalColor());
        // Bolds the first tab; at least one page exists in both setDatas and setEmpty, so index 0
        // is valid.
        TextView textView = mTabLayout.getTitleView(0);
        textView.getPaint().setFakeBoldText(true);
        mViewPageadapter.notifyDataSetChanged();

    }

    @Override
    public void setError(String msg) {
        // The failure callbacks only change the mask state and its text; pages already shown stay
        // in the pager.
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~");
        loadMask.setErrorText(msg);
    }

    @Override
    public void setNetError(String msg) {
        loadMask.setStatus(LoadingLayout.No_Network);
        loadMask.setReloadButtonText("点击重试~");
        loadMask.setNoNetworkText(msg);
    }

    @Override
    public void setEmpty() {
        // With no sections, the strip is hidden and the single page is the lucky-draw page, given
        // an empty section string.
        mTabLayout.setVisibility(View.GONE);
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        mFragmentList = new ArrayList<>();
        titleList = new ArrayList<>();
        titleList.add("首页");
        mFragmentList.add(LuckDrawFragment.newInstance("", catalogId, true));
        mViewPageadapter = new LuckDrawPageAdapter(getChildFragmentManager(), mFragmentList);
        mViewPageadapter.setData(titleList);
        mViewPager.setAdapter(mViewPageadapter);

        // Uses the same reflective padding and tab setup as setDatas, so the single tab is laid
        // out the same way.
        try {
            Field mTabPadding = mTabLayout.getClass().getDeclaredField("mTabPadding");
            mTabPadding.setAccessible(true);
            mTabPadding.set(mTabLayout, StringUtils.dip2px(getContext(), 15f));
        } catch (Exception e) {
            e.printStackTrace();
        }
        mTabLayout.setViewPager(mViewPager);

        mTabLayout.setTextSelectColor(HomeThemeColorUtil.getCheckColor());
        mTabLayout.setTextUnselectColor(HomeThemeColorUtil.getNormalColor());
        TextView textView = mTabLayout.getTitleView(0);
        textView.getPaint().setFakeBoldText(true);
        mViewPageadapter.notifyDataSetChanged();

    }

}
