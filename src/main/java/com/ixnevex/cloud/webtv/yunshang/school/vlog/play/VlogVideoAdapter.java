/*
 * Binds a list of SchoolVlogBean items into full-page video rows for a RecyclerView. Each bind
 * loads the cover and the author avatar with Glide, fills the text and counts, and wires clicks:
 * tapping the video area toggles play and pause on the row's ListVideoView, while comment, like
 * and share taps go to the OnItemChildClickListener with the bean and position. The cover's scale
 * type is chosen after its bitmap loads, by comparing its size with the RecyclerView's. The list
 * is held here and changed only through setData and addData.
 */
package com.ixnevex.cloud.webtv.yunshang.school.vlog.play;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.SchoolVlogBean;
import com.ixnevex.cloud.webtv.yunshang.shortvideo.play.player.ListVideoView;
import com.ixnevex.cloud.webtv.yunshang.shortvideo.play.player.OnItemChildClickListener;
import com.ixnevex.cloud.webtv.yunshang.shortvideo.play.player.VideoUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class VlogVideoAdapter extends RecyclerView.Adapter {
    /**
     * The adapter's own list; setData and addData copy the elements in, so later adds or removals
     * on the caller's list don't show here.
     */
    private List<SchoolVlogBean> dataList = new ArrayList<>();
    private Context mContext;
    /**
     * Must be set before any comment, like or share tap, since those handlers call it without a
     * null check.
     */
    private OnItemChildClickListener<SchoolVlogBean> onItemChildClickListener;
    /**
     * Kept only so fitVideoScaleType can read the list's current width and height.
     */
    private RecyclerView recyclerView;

    public VlogVideoAdapter(Context context, RecyclerView recyclerView) {
        this.mContext = context;
        this.recyclerView = recyclerView;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener<SchoolVlogBean> onItemChildClickListener) {
        this.onItemChildClickListener = onItemChildClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_school_vlog_play, parent, false);
        return new VideoViewHolder(view);
    }

    /**
     * Asks VideoUtils.getImageCropType to compare the view size with the cover bitmap's size and
     * applies CENTER_CROP or FIT_CENTER to the cover; any other result leaves the scale type as it
     * was, which on a reused holder is the previous item's choice.
     */
    private void fitVideoScaleType(final VideoViewHolder viewHolder, int width, int height) {
        int viewWidth = recyclerView.getWidth();
        int viewHeight = recyclerView.getHeight();
        Pair<Integer, Integer> viewSize = new Pair<>(viewWidth, viewHeight);
        Pair<Integer, Integer> videoSize = new Pair<>(width, height);
        VideoUtils.ScaleType scaleType = VideoUtils.getImageCropType(viewSize, videoSize);
        if (scaleType == VideoUtils.ScaleType.CENTER_CROP) {
            viewHolder.sdvCover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else if (scaleType == VideoUtils.ScaleType.FIT_CENTER) {
            viewHolder.sdvCover.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final SchoolVlogBean videoBean = dataList.get(position);
        final VideoViewHolder viewHolder = (VideoViewHolder) holder;
        // Loaded as a Bitmap so onResourceReady can read its pixel size first; both listener
        // methods return false, so Glide still sets the image into the cover or handles the
        // failure itself.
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
                        int width = resource.getWidth();
                        int height = resource.getHeight();
                        fitVideoScaleType(viewHolder, width, height);
                        return false;
                    }
                }).into(viewHolder.sdvCover);

        // Falls back to the app-wide headicon value when the author or its logo is missing; Glide
        // shows comment_head_default while loading and on error.
        String logo;
        if (videoBean.getAuthor() != null && videoBean.getAuthor().getLogo() != null) {
            logo = videoBean.getAuthor().getLogo();
        } else {
            logo = (String) AppContext.getApp().getConValue("headicon");
        }
        Glide.with(mContext).load(logo)
                .apply(new RequestOptions()
                        .error(R.drawable.comment_head_default)
                        .placeholder(R.drawable.comment_head_default))
                .into(viewHolder.headIcon);
        if (videoBean.getAuthor() != null && videoBean.getAuthor().getNickName() != null) {
            viewHolder.nickName.setText(videoBean.getAuthor().getNickName());
        } else {
            String nickName = (String) AppContext.getApp().getConValue("nickName");
            viewHolder.nickName.setText(nickName);
        }
        viewHolder.summary.setText(videoBean.getInfo());
        // Rows are reused, so the tag text is cleared when there is no name instead of keeping the
        // previous item's text; a tag named Campus shows as #Campus#.
        if (videoBean.getTag() != null && StringUtils.isNotEmpty(videoBean.getTag().getName())) {
            viewHolder.tagName.setText("#" + videoBean.getTag().getName() + "#");
        } else {
            viewHolder.tagName.setText("");
        }
        // Counts become text by string concatenation; followNum shows the share count.
        viewHolder.commentNum.setText(videoBean.getCommentCount() + "");
        viewHolder.likeNum.setText(videoBean.getLikeCount() + "");
        viewHolder.followNum.setText(videoBean.getShareCount() + "");
        viewHolder.headIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        viewHolder.tagName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        viewHolder.videoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap pauses a playing video and shows videoTag, or starts a paused one and
                // hides videoTag; nothing happens if the layout has no video view.
                if (viewHolder.videoView != null) {
                    if (viewHolder.videoView.isPlaying()) {
                        viewHolder.videoView.pause();
                        viewHolder.videoTag.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.videoView.start();
                        viewHolder.videoTag.setVisibility(View.GONE);
                    }
                }
            }
        });
        // The like icon also serves as the row's like state, because the like tap handler below
        // reads it back.
        if (videoBean.isLike()){
            viewHolder.likeNum.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(mContext, R.drawable.short_video_play_like_on_icon), null, null);
        }else {
            viewHolder.likeNum.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(mContext, R.drawable.short_video_play_like_off_icon), null, null);
        }
        viewHolder.commentNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the one captured when this row was bound.
                onItemChildClickListener.onClickListener(viewHolder.commentNum, videoBean, position);
            }
        });
        viewHolder.likeNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Compares the constant state of the top compound drawable with like_on's to learn
                // whether the row is currently shown as liked, and passes that flag with the tap.
                // It reflects the icon, not videoBean.isLike, so once the icon is swapped the next
                // tap reports the new state.
                boolean like = viewHolder.likeNum.getCompoundDrawables()[1].getConstantState().equals(mContext.getResources().getDrawable(R.drawable.short_video_play_like_on_icon).getConstantState());
                onItemChildClickListener.onClickListener(viewHolder.likeNum, videoBean, position, like);
            }
        });
        viewHolder.followNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemChildClickListener.onClickListener(viewHolder.followNum, videoBean, position);
            }
        });
    }

    /**
     * Appends without any notify call, unlike setData; the new rows appear only after the caller
     * notifies the adapter.
     */
    public void addData(List<SchoolVlogBean> listBeans) {
        dataList.addAll(listBeans);
    }

    public void setData(List<SchoolVlogBean> listBeans) {
        dataList.clear();
        dataList.addAll(listBeans);
        notifyDataSetChanged();
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the list.
     */
    public SchoolVlogBean getDataByPosition(int position) {
        return dataList.get(position);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Looks up each child view once per inflated row, so that later binds reuse the same
     * references.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {
        public ListVideoView videoView;
        public ImageView sdvCover;
        RoundedImageView headIcon;                    // 头像
        public ProgressBar progressBar;
        public TextView nickName;                     // 昵称
        public TextView summary;
        public TextView tagName;
        public TextView commentNum;
        public TextView followNum;
        public TextView likeNum;
        public ImageView videoTag;
        RelativeLayout videoLayout;

        VideoViewHolder(View view) {
            super(view);
            videoView = view.findViewById(R.id.video_view);
            sdvCover = view.findViewById(R.id.video_cover);
            headIcon = view.findViewById(R.id.head_icon);
            progressBar = view.findViewById(R.id.progress_bar);
            nickName = view.findViewById(R.id.nickName);
            summary = view.findViewById(R.id.summary);
            tagName = view.findViewById(R.id.tagName);
            commentNum = view.findViewById(R.id.comment_num);
            followNum = view.findViewById(R.id.follow_num);
            likeNum = view.findViewById(R.id.like_num);
            videoTag = view.findViewById(R.id.video_tag);
            videoLayout = view.findViewById(R.id.video_layout);
        }
    }
}
