/*
 * Binds ShortVideoBean items to full-page holders for the short-video player. Each bind loads the
 * cover and the avatar with Glide, fills the text fields and wires the tap handlers. No video path
 * is given here. The holder's videoView, progressBar and videoTag are public so code outside the
 * adapter can drive playback. Stable ids come from each bean's id, and setData replaces the whole
 * list with one notifyDataSetChanged. The RecyclerView passed in supplies the size used to choose
 * the cover's scale type.
 */
package com.ixnevex.cloud.webtv.yunshang.shortvideo.play.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.entity.ShortVideoBean;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the short-video player: the video over its cover, the author and title, and the
 * like, comment and share counts. Child clicks go to the OnItemChildClickListener.
 */
public class VideoAdapter extends RecyclerView.Adapter {
    private List<ShortVideoBean> dataList = new ArrayList<>();
    private Context mContext;
    private RecyclerView recyclerView;
    private OnItemChildClickListener<ShortVideoBean> onItemChildClickListener;

    public VideoAdapter(Context context, RecyclerView recyclerView) {
        this.mContext = context;
        this.recyclerView = recyclerView;
        // Pages keep their views when the list is refreshed, so a playing video is not dropped.
        setHasStableIds(true);
    }

    public void setOnItemChildClickListener(OnItemChildClickListener onItemChildClickListener) {
        this.onItemChildClickListener = onItemChildClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_short_video_play, parent, false);
        return new VideoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The bean and position are captured at bind time, and the tap handlers below report these
        // values.
        final ShortVideoBean videoBean = dataList.get(position);
        final VideoViewHolder viewHolder = (VideoViewHolder) holder;
        Glide.with(mContext)
                .asBitmap()
                .load(videoBean.getLogo())
                .addListener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        // The RecyclerView's current size is compared with the bitmap's. Before
                        // layout the view sides are 0, and VideoUtils then returns FIT_CENTER.
                        Pair<Integer, Integer> viewSize = new Pair<>(recyclerView.getWidth(), recyclerView.getHeight());
                        Pair<Integer, Integer> videoSize = new Pair<>(resource.getWidth(), resource.getHeight());
                        // Example: a 1080x1920 list and a 720x1280 cover share the ratio 0.5625,
                        // so the cover is cropped to fill. A 1280x720 cover keeps only about 0.32
                        // and is fitted whole.
                        viewHolder.sdvCover.setScaleType(VideoUtils.getImageCropType(viewSize, videoSize) == VideoUtils.ScaleType.CENTER_CROP
                                ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.FIT_CENTER);
                        // Returning false lets Glide still put the bitmap into the cover view.
                        return false;
                    }
                }).into(viewHolder.sdvCover);
        Glide.with(mContext).load(videoBean.getUserLogo())
                .apply(new RequestOptions().error(R.drawable.comment_head_default).placeholder(R.drawable.comment_head_default))
                .into(viewHolder.headIcon);
        viewHolder.nickName.setText("@" + videoBean.getUserNickName());
        viewHolder.summary.setText(videoBean.getTitle());
        // Without a tag the text is set to empty, so a recycled holder never shows an earlier
        // item's tag.
        viewHolder.tagName.setText(StringUtils.isNotEmpty(videoBean.getTagName()) ? "#" + videoBean.getTagName() + "#" : "");
        viewHolder.likeNum.setText(videoBean.getThumbsCount() + "");
        viewHolder.CommentNum.setText(videoBean.getCommentNumber() + "");
        viewHolder.videoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle follows ListVideoView.isPlaying, which also counts a page still
                // preparing with a play request, so a tap while loading pauses it. videoTag is
                // shown while paused.
                if (viewHolder.videoView.isPlaying()) {
                    viewHolder.videoView.pause();
                    viewHolder.videoTag.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.videoView.start();
                    viewHolder.videoTag.setVisibility(View.GONE);
                }
            }
        });
        // One listener serves the comment icon, the comment and forward counts and the like count.
        // The receiver tells them apart by the view it is given.
        View.OnClickListener childClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemChildClickListener != null) {
                    onItemChildClickListener.onClickListener(v, videoBean, position);
                }
            }
        };
        viewHolder.comment.setOnClickListener(childClick);
        viewHolder.CommentNum.setOnClickListener(childClick);
        viewHolder.ForwordNum.setOnClickListener(childClick);
        viewHolder.likeNum.setOnClickListener(childClick);
    }

    public void setData(List<ShortVideoBean> listBeans) {
        // The items are copied into the adapter's own list, so later changes to the caller's list
        // show only after another setData. listBeans must not be null, because ArrayList.addAll
        // throws on null.
        dataList.clear();
        dataList.addAll(listBeans);
        notifyDataSetChanged();
    }

    public ShortVideoBean getDataByPosition(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Each bean's id must be unique in the list, because the stable ids tie each kept view to
        // its item across notifyDataSetChanged.
        return dataList.get(position).getId();
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Holds one page's views, looked up by id once when the page is inflated.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {
        public ListVideoView videoView;
        public ImageView sdvCover;
        public ProgressBar progressBar;
        public ImageView videoTag;
        public TextView likeNum;
        public TextView ForwordNum;
        public TextView CommentNum;
        ImageView headIcon;
        TextView nickName;
        TextView summary;
        TextView tagName;
        View comment;
        View videoLayout;

        VideoViewHolder(View view) {
            super(view);
            videoView = view.findViewById(R.id.video_view);
            sdvCover = view.findViewById(R.id.video_cover);
            progressBar = view.findViewById(R.id.progress_bar);
            videoTag = view.findViewById(R.id.video_tag);
            likeNum = view.findViewById(R.id.like_num);
            ForwordNum = view.findViewById(R.id.forword_num);
            CommentNum = view.findViewById(R.id.comment_num);
            headIcon = view.findViewById(R.id.head_icon);
            nickName = view.findViewById(R.id.nickName);
            summary = view.findViewById(R.id.summary);
            tagName = view.findViewById(R.id.tagName);
            comment = view.findViewById(R.id.comment);
            videoLayout = view.findViewById(R.id.video_layout);
        }
    }
}
