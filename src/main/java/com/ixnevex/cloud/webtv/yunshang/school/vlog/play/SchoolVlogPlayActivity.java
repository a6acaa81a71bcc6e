/*
 * Plays a vertically paged list of school vlog videos passed in by the launching intent, one
 * full-screen page at a time. init reads the list and start position, wires a
 * ViewPagerLayoutManager and a VlogVideoAdapter, then asks the presenter for fresh details of the
 * current item. Each detail request comes back through the SchoolVlogPlayView callbacks, and
 * setDetail or setError then starts playback with playVideo. Page release and the lifecycle
 * methods pause, resume or release players through VideoManager. Loading more pages sends lastId
 * and lastBoost, taken from the last loaded item, and is enabled only when type is 0.
 */
package com.ixnevex.cloud.webtv.yunshang.school.vlog.play;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.orhanobut.hawk.Hawk;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.NewBaseActivity;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.SchoolVlogBean;
import com.ixnevex.cloud.webtv.yunshang.school.vlog.comment.SchoolVlogCommentPopupWindow;
import com.ixnevex.cloud.webtv.yunshang.shortvideo.play.pagerlayoutmanager.OnViewPagerListener;
import com.ixnevex.cloud.webtv.yunshang.shortvideo.play.pagerlayoutmanager.ViewPagerLayoutManager;
import com.ixnevex.cloud.webtv.yunshang.shortvideo.play.player.ListVideoView;
import com.ixnevex.cloud.webtv.yunshang.shortvideo.play.player.OnItemChildClickListener;
import com.ixnevex.cloud.webtv.yunshang.shortvideo.play.player.VideoManager;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.MPermissionUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.RouterManager;
import com.ixnevex.cloud.webtv.yunshang.view.MShareBoard;
import com.umeng.socialize.UMShareAPI;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class SchoolVlogPlayActivity extends NewBaseActivity implements OnViewPagerListener, SchoolVlogPlayContract.SchoolVlogPlayView {

	@BindView(R.id.recycle_view)
	RecyclerView recycleView;
	@BindView(R.id.refresh)
	SmartRefreshLayout refresh;
	ViewPagerLayoutManager pagerLayoutManager;
	VlogVideoAdapter videoAdapter;
	/**
	 * Index into mDataList of the page on screen; setDetail and the praise and share callbacks use
	 * it to find the entry to update.
	 */
	private int curPosition;
	private List<SchoolVlogBean> mDataList;
	private int tagId;
	/**
	 * lastId and lastBoost form the paging cursor for getData and are always taken from the last
	 * entry of the most recently received list.
	 */
	private int lastId;
	private int lastBoost;
	private String userName;
	private int type;
	/**
	 * Stays true from init until the first setDetail or setError, so that the first page selection
	 * requests the detail even when its position equals curPosition.
	 */
	private boolean isFirst = false;
	/**
	 * Holder of the page last passed to playVideo; the praise and share callbacks update its
	 * counters through it.
	 */
	private VlogVideoAdapter.VideoViewHolder viewHolder;
	/**
	 * Id of the item on screen; setDetail compares each response against it to drop replies for
	 * pages already swiped away.
	 */
	private int vlogId;

	private SchoolVlogPlayPresenter mPresenter;

	@Override
	protected void setImmersionBar(ImmersionBar mImmersionBar) {
		mImmersionBar.statusBarDarkFont(false).init();
	}


	@Override
	protected int getContentView() {
		return R.layout.activity_school_vlog_play;
	}

	@Override
	protected void init() {
		/* 跳转进来时，是否有传值 */
		curPosition = getIntent().getIntExtra("position", 0);
		Bundle bundle = getIntent().getBundleExtra("list");
		// The list arrives as a Serializable under "bean" inside a nested bundle; this same list
		// object is later changed in place by setDetail and setData.
		mDataList = (List<SchoolVlogBean>) bundle.getSerializable("bean");
		tagId = getIntent().getIntExtra("tagId", 0);
		type = getIntent().getIntExtra("type", 0);
		// For example, with 10 items and position 3, vlogId is item 3's id and the cursor comes
		// from item 9.
		if (mDataList != null) {
			vlogId = mDataList.get(curPosition).getId();
			lastId = mDataList.get(mDataList.size() - 1).getId();
			lastBoost = mDataList.get(mDataList.size() - 1).getBoost();
		} else {
			vlogId = 0;
			lastId = 0;
			lastBoost = 0;
		}
		// A stored "login" key decides whether a user name is read; otherwise requests carry an
		// empty name.
		if (Hawk.contains("login")) {
			userName = (String) AppContext.getApp().getConValue("userName");
		} else {
			userName = "";
		}
		isFirst = true;
		mPresenter = new SchoolVlogPlayPresenter(SchoolVlogPlayActivity.this);
		refresh.setRefreshFooter(new ClassicsFooter(this));
		refresh.setRefreshHeader(new MaterialHeader(this));
		// Pull-to-refresh is off; load-more is on only for type 0, so other entry types show just
		// the list they were given.
		refresh.setEnableRefresh(false);
		refresh.setEnableLoadMore(type == 0);
		pagerLayoutManager = new ViewPagerLayoutManager(this, OrientationHelper.VERTICAL);
		pagerLayoutManager.setOnViewPagerListener(this);
		videoAdapter = new VlogVideoAdapter(this, recycleView);
		recycleView.setLayoutManager(pagerLayoutManager);
		recycleView.setAdapter(videoAdapter);
		videoAdapter.setData(mDataList);
		// Jumping to the tapped page before layout finishes means onInitComplete plays that page.
		recycleView.scrollToPosition(curPosition);
		/* 重新请求当前视频信息 */
		mPresenter.getDetail(vlogId, userName);
	}

	@Override
	protected void setListener() {
		/* 当手指滑动view的时候，会触发该方法，当手指抬起时，会触发 ACTION_UP 事件 */
		recycleView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getActionMasked() == MotionEvent.ACTION_UP &&
						recycleView.getScrollState() == RecyclerView.SCROLL_STATE_DRAGGING) {
					// On finger lift while dragging the first page, which sits flush at the top
					// with more pages below, scrolling is stopped; returning false leaves normal
					// touch handling in place.
					if (pagerLayoutManager.findSnapPosition() == 0 && recycleView.getChildAt(0).getY() == 0 && recycleView.canScrollVertically(1)) {
						recycleView.stopScroll();
					}
				}
				return false;
			}
		});
		videoAdapter.setOnItemChildClickListener(new OnItemChildClickListener<SchoolVlogBean>() {
			@Override
			public void onClickListener(View view, SchoolVlogBean bean, int position) {
				switch (view.getId()) {
					case R.id.comment_num:
						// The popup uses vlogId, the page on screen, rather than the clicked bean.
						new SchoolVlogCommentPopupWindow(SchoolVlogPlayActivity.this, vlogId).showPopupWindow();
						break;
					case R.id.follow_num:
						// The follow_num view acts as the share button; only after storage
						// permission (request code 1) is granted does the share board open and the
						// share get reported, which later leads to shareSuccess.
						MPermissionUtils.requestPermissionsResult(SchoolVlogPlayActivity.this, 1, new String[]{
								Manifest.permission.WRITE_EXTERNAL_STORAGE
						}, new MPermissionUtils.OnPermissionListener() {
							@Override
							public void onPermissionGranted() {
								new MShareBoard(SchoolVlogPlayActivity.this, bean.getId() + "", bean.getInfo(), bean.getLogo(), "", 31,
										false).showPopupWindow();
								mPresenter.doShare(vlogId);
							}

							@Override
							public void onPermissionDenied() {
								MPermissionUtils.showTipsDialog(SchoolVlogPlayActivity.this);
							}
						});
						break;
				}
			}

			@Override
			public void onClickListener(View view, SchoolVlogBean bean, int position, boolean isFollow) {
				// isFollow true means the item is already liked, so the like is cancelled; the
				// name is re-read because the user may have just logged in.
				LoginUtils.checkLogin(SchoolVlogPlayActivity.this, new LoginUtils.LoginCallBack() {
					@Override
					public void error(String msg) {

					}

					@Override
					public void login(boolean isLogin) {
						if (isLogin) {
							userName = (String) AppContext.getApp().getConValue("userName");
							if (isFollow) {
								mPresenter.cancelPraise(vlogId, userName);
							} else {
								mPresenter.doPraise(vlogId, userName);
							}
						} else {
							Toasty.normal(SchoolVlogPlayActivity.this, "尚未登录或登录已失效！").show();
							RouterManager.routerLogin(SchoolVlogPlayActivity.this, 0);
						}
					}
				});
			}
		});
		/* 滑动到底的期间会自动调用该方法 */
		refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
				// The cursor from the last loaded item tells the server where the next page
				// starts.
				mPresenter.getData(tagId, lastId, lastBoost);
			}
		});
	}

	@OnClick(R.id.close_btn)
	public void onClick() {
		finish();
	}

	@Override
	public void onInitComplete() {
		// Runs once the layout manager has laid out the pages, so the holder for curPosition can
		// be found.
		playVideo(curPosition);
	}

	@Override
	public void onPageSelected(int position, boolean isNext) {
		// Hides the tag view of the page that was playing before.
		if (viewHolder != null && viewHolder.videoTag != null) {
			viewHolder.videoTag.setVisibility(View.GONE);
		}
		// After the first response, only a real change of page triggers a new detail request;
		// playback starts when that request answers.
		if (isFirst) {
			curPosition = position;
			vlogId = mDataList.get(position).getId();
			mPresenter.getDetail(vlogId, userName);
		} else {
			if (position != curPosition) {
				curPosition = position;
				vlogId = mDataList.get(position).getId();
				mPresenter.getDetail(vlogId, userName);
			}
		}
	}

	@Override
	public void onPageRelease(boolean isNext, int position) {
		// Releases every player through VideoManager, not just the one at position.
		releaseVideo(position);
	}

	private void playVideo(int position) {
		// findViewHolderForLayoutPosition gives null for a page not laid out, and then nothing
		// plays; a player already playing is left alone, so the repeat call from setDetail after
		// onInitComplete does not restart it.
		viewHolder = (VlogVideoAdapter.VideoViewHolder) recycleView.findViewHolderForLayoutPosition(position);
		SchoolVlogBean dataByPosition = videoAdapter.getDataByPosition(position);
		if (viewHolder != null && !viewHolder.videoView.isPlaying()) {
			viewHolder.videoView.setVideoPath(dataByPosition.getVideoUrl());
			viewHolder.videoView.getMediaPlayer().setOnInfoListener(new IMediaPlayer.OnInfoListener() {
				@Override
				public boolean onInfo(IMediaPlayer mp, int what, int extra) {
					if (what == IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
						// The cover image stays until the first frame renders, then is hidden.
						viewHolder.sdvCover.setVisibility(View.INVISIBLE);
					} else if (what == IMediaPlayer.MEDIA_INFO_VIDEO_ROTATION_CHANGED) {
						// 处理旋转
						viewHolder.videoView.setRotation(extra);
					}
					return false;
				}
			});
			viewHolder.videoView.getMediaPlayer().setOnErrorListener(new IMediaPlayer.OnErrorListener() {
				@Override
				public boolean onError(IMediaPlayer mp, int what, int extra) {
					showToast("视频出错，加载失败！");
					return false;
				}
			});
			viewHolder.videoView.setOnVideoProgressUpdateListener(new ListVideoView.OnVideoProgressListener() {
				@Override
				public void onProgress(float f, long bufProgress) {
					// The progress fraction is scaled to percent, e.g. 0.42 becomes 42.
					viewHolder.progressBar.setProgress(((int) (f * 100)));
				}
			});
			// Looping keeps the page replaying until the user swipes away.
			viewHolder.videoView.setLooping(true);
			viewHolder.videoView.prepareAsync();
		}
	}

	private void releaseVideo(int index) {
		VideoManager.releaseAll();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pause here and start in onResume keep playback tied to the activity being in the
		// foreground.
		VideoManager.pause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		VideoManager.start();
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		VideoManager.releaseAll();
	}

	@Override
	public void setDetail(SchoolVlogBean bean) {
		// A reply whose id differs from vlogId belongs to a page the user has already left and is
		// dropped.
		if (bean != null && bean.getId() != vlogId) {
			return;
		}
		isFirst = false;
		// The copy is built with the fresh bean at curPosition and then poured back into the same
		// mDataList, so every holder of that list object sees the update.
		List<SchoolVlogBean> tempList = new ArrayList<>();
		tempList.addAll(mDataList);
		tempList.set(curPosition, bean);
		mDataList.clear();
		mDataList.addAll(tempList);
		videoAdapter.setData(mDataList);
		playVideo(curPosition);
	}

	@Override
	public void setError(String message) {
		// On failure the page still plays, using the data already in the list.
		isFirst = false;
		showToast(message);
		playVideo(curPosition);
	}

	@Override
	public void setPraiseSuccess(boolean flag, String message) {
		if (viewHolder != null) {
			// flag true means a like was added: the "on" icon is shown and the count goes up, e.g.
			// 5 to 6; false shows the "off" icon and lowers it.
			if (flag) {
				viewHolder.likeNum.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(SchoolVlogPlayActivity.this,R.drawable.short_video_play_like_on_icon), null, null);
				mDataList.get(curPosition).setLikeCount(mDataList.get(curPosition).getLikeCount() + 1);
				viewHolder.likeNum.setText(mDataList.get(curPosition).getLikeCount() + "");
			} else {
				viewHolder.likeNum.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(SchoolVlogPlayActivity.this,R.drawable.short_video_play_like_off_icon), null, null);
				mDataList.get(curPosition).setLikeCount(mDataList.get(curPosition).getLikeCount() - 1);
				viewHolder.likeNum.setText(mDataList.get(curPosition).getLikeCount() + "");
			}
		}
	}

	@Override
	public void setPraiseError(String message) {
		showToast(message);
	}

	@Override
	public void setData(List<SchoolVlogBean> list) {
		refresh.finishLoadMore();
		// The new cursor comes from the last item of this page, so the list has to be non-empty.
		lastId = list.get(list.size() - 1).getId();
		lastBoost = list.get(list.size() - 1).getBoost();
		mDataList.addAll(list);
		videoAdapter.setData(mDataList);
	}

	@Override
	public void setDataError(String message) {
		refresh.finishLoadMore();
		showToast(message);
	}

	@Override
	public void shareSuccess() {
		// The share count is kept on the item and shown in the follow_num view.
		mDataList.get(curPosition).setShareCount(mDataList.get(curPosition).getShareCount() + 1);
		viewHolder.followNum.setText(mDataList.get(curPosition).getShareCount() + "");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Passing results to UMShareAPI lets the share SDK finish its login or share flows.
		UMShareAPI.get(SchoolVlogPlayActivity.this).onActivityResult(requestCode, resultCode, data);
	}
}
