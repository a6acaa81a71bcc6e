/*
 * Shows a scene's live posts in a pull-to-refresh list behind a loading mask. The view is built
 * once and reused; building it shows the loading state and calls getData(). Pull-to-refresh and
 * the mask's reload button call getData() as well. getData() replaces the whole list on a
 * non-empty reply and switches the mask to success, empty or error. Rows are drawn by three
 * delegates: single picture, multiple pictures, and AudioItem, which passes taps to the shared
 * MediaListManager player.
 */
package com.ixnevex.cloud.webtv.yunshang.news.live.teletext.detail.fragment.live;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.base.ViewPageFragment;
import com.ixnevex.cloud.webtv.yunshang.entity.TeleTextLiveBean;
import com.ixnevex.cloud.webtv.yunshang.news.live.teletext.detail.fragment.live.ItemViewDelegete.MoreIconItemDelegete;
import com.ixnevex.cloud.webtv.yunshang.news.live.teletext.detail.fragment.live.ItemViewDelegete.SingleIconItemDelegete;
import com.ixnevex.cloud.webtv.yunshang.utils.DateUtils;
import com.ixnevex.cloud.webtv.yunshang.view.radiobutton.VoiceTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * The scene's live feed tab: picture and text posts (one picture or a grid) and audio posts, whose
 * content is the clip's address, played by MediaListManager.
 */
public class TeleTextLiveFragment extends ViewPageFragment {
    /**
     * Scene id and content type sent with each request; both are set by newInstance and again from
     * the arguments.
     */
    private String sceneId;
    private String type;
    private SmartRefreshLayout refresh;
    private LoadingLayout loadMask;
    private final List<TeleTextLiveBean> mList = new ArrayList<>();
    private MultiItemTypeAdapter<TeleTextLiveBean> mAdapter;

    public static TeleTextLiveFragment newInstance(String sceneId, String type) {
        TeleTextLiveFragment fragment = new TeleTextLiveFragment();
        Bundle args = new Bundle();
        args.putString("sceneId", sceneId);
        args.putString("type", type);
        fragment.setArguments(args);
        // The fields are set directly as well as in the arguments. onCreateView reads the
        // arguments again, so the values survive when the system recreates the fragment without
        // this factory.
        fragment.sceneId = sceneId;
        fragment.type = type;
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is kept across view recreation in the pager, so the list, adapter and first
        // request are set up only the first time.
        if (rootView == null) {
            Bundle args = getArguments();
            if (args != null) {
                sceneId = args.getString("sceneId");
                type = args.getString("type");
            }
            rootView = inflater.inflate(R.layout.fragment_teletext_live, container, false);
            refresh = rootView.findViewById(R.id.refresh);
            loadMask = rootView.findViewById(R.id.load_mask);
            RecyclerView recyclerView = rootView.findViewById(R.id.recycle_view);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            // The adapter keeps a reference to mList, so later changes to mList appear after
            // notifyDataSetChanged().
            mAdapter = new MultiItemTypeAdapter<>(getContext(), mList);
            mAdapter.addItemViewDelegate(new SingleIconItemDelegete(getContext(), mList));
            mAdapter.addItemViewDelegate(new MoreIconItemDelegete(getContext(), mList));
            mAdapter.addItemViewDelegate(new AudioItem());
            recyclerView.setAdapter(mAdapter);
            // Only pull-to-refresh is enabled; the whole feed comes in one request with no paging.
            refresh.setEnableLoadMore(false);
            refresh.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    getData();
                }
            });
            loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    loadMask.setStatus(LoadingLayout.Loading);
                    getData();
                }
            });
            loadMask.setStatus(LoadingLayout.Loading);
            getData();
        }
        return rootView;
    }

    private void getData() {
        // A null type is sent as an empty string. Every request is tagged with this fragment so
        // onDestroy can cancel it.
        OkHttpUtils.get().url("http://livenewsapi.tvportal.example/scene/content")
                .addParams("siteId", "56")
                .addParams("sceneId", sceneId)
                .addParams("type", type == null ? "" : type)
                .tag(this)
                .build()
                .execute(new GenericsCallback<BaseBean<List<TeleTextLiveBean>>>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Skips cancelled calls and the case where the view was never built, so a
                        // late error does not touch missing views.
                        if (call.isCanceled() || loadMask == null) {
                            return;
                        }
                        refresh.finishRefresh();
                        loadMask.setErrorText("网络异常，加载失败！");
                        loadMask.setStatus(LoadingLayout.No_Network);
                    }

                    @Override
                    public void onResponse(BaseBean<List<TeleTextLiveBean>> response, int id) {
                        refresh.finishRefresh();
                        // There are three outcomes. Code 200 with at least one item replaces the
                        // list. Code 200 with no items, or 202, shows the empty text. Any other
                        // code shows the parse error. For example, 202 with items still shows
                        // empty, because only 200 fills the list. On empty or error, mList is left
                        // as it was.
                        if (response.getCode() == 200 && response.getData() != null && response.getData().size() > 0) {
                            mList.clear();
                            mList.addAll(response.getData());
                            mAdapter.notifyDataSetChanged();
                            loadMask.setStatus(LoadingLayout.Success);
                        } else if (response.getCode() == 200 || response.getCode() == 202) {
                            loadMask.setEmptyText("直播还没有内容哦~");
                            loadMask.setStatus(LoadingLayout.Empty);
                        } else {
                            loadMask.setErrorText("解析出错，加载失败！");
                            loadMask.setStatus(LoadingLayout.Error);
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Cancels this fragment's pending requests so their callbacks do not run after it is
        // destroyed.
        OkHttpUtils.getInstance().cancelTag(this);
        super.onDestroy();
    }

    /**
     * An audio post: time, author and the clip label; a tap plays or stops the clip.
     */
    private class AudioItem implements ItemViewDelegate<TeleTextLiveBean> {
        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_teletext_live_audio;
        }

        @Override
        public boolean isForViewType(TeleTextLiveBean item, int position) {
            // Any type other than "0", compared ignoring case, counts as audio; a null type counts
            // too, because "0".equalsIgnoreCase(null) is false.
            return !"0".equalsIgnoreCase(item.getType());
        }

        @Override
        public void convert(ViewHolder holder, final TeleTextLiveBean bean, int position) {
            holder.setText(R.id.item_time, DateUtils.teleTextDateFormat(bean.getPublishtime()));
            holder.setText(R.id.item_author, bean.getAuthor() == null ? "" : bean.getAuthor());
            final VoiceTextView voice = holder.getView(R.id.item_voice);
            // The label text is set to the duration on every bind, because the view may be reused
            // from another row.
            voice.setContent(bean.getAudioDuration());
            voice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MediaListManager manager = MediaListManager.getIntance();
                    // Compares by reference: a second tap on the row whose bean is playing stops
                    // it, and any other tap calls play(), which also stops and resets the previous
                    // row. After a refresh the list holds new bean objects, so a clip that was
                    // already playing never matches.
                    if (manager.isPlay() && manager.getContentBean() == bean) {
                        manager.release();
                        voice.endAnimation();
                        voice.setContent(bean.getAudioDuration());
                    } else {
                        // The post's content is used as the clip address.
                        manager.play(bean.getContent(), voice, bean);
                    }
                }
            });
        }
    }
}
