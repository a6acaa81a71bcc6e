/*
 * Shows one scene's video player, ad banner, praise counter, edit bar and tab pages, driven by
 * TeleTextPresenter. onCreate reads the scene id and builds the presenter. initView then starts
 * the load mask, the optional coin timer and the detail and click requests, and setListener wires
 * the controls. The presenter answers with setDetail or one of the three failure methods.
 * setDetail stores mBean, which share and praise read later. The player is released on pause and
 * stop, and the timer is cancelled on destroy.
 */
package com.ixnevex.cloud.webtv.yunshang.news.live.teletext.detail;

import android.Manifest;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.google.android.material.tabs.TabLayout;
import com.orhanobut.hawk.Hawk;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.player.list.PlayerListFragment;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.CoinBean;
import com.ixnevex.cloud.webtv.yunshang.entity.TeleTextBean;
import com.ixnevex.cloud.webtv.yunshang.news.live.teletext.detail.fragment.comment.TeleTextInterface;
import com.ixnevex.cloud.webtv.yunshang.news.live.teletext.detail.fragment.comment.chatroom.TeleTextCommentFragment;
import com.ixnevex.cloud.webtv.yunshang.news.live.teletext.detail.fragment.comment.newchatroom.NewTeleTextCommentFragment;
import com.ixnevex.cloud.webtv.yunshang.news.live.teletext.detail.fragment.live.MediaListManager;
import com.ixnevex.cloud.webtv.yunshang.news.live.teletext.detail.fragment.live.TeleTextLiveFragment;
import com.ixnevex.cloud.webtv.yunshang.news.live.teletext.detail.fragment.summary.TeleTextSummaryFragment;
import com.ixnevex.cloud.webtv.yunshang.news.live.teletext.detail.fragment.vote.TeleVoteFragment;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.MPermissionUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.RouterManager;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.view.MShareBoard;
import com.ixnevex.cloud.webtv.yunshang.view.editbar.EditBar;
import com.ixnevex.cloud.webtv.yunshang.view.editbar.EditBarOnClickListenerImpl;
import com.ixnevex.cloud.webtv.yunshang.view.heartLayout.PeriscopeLayout;
import com.ixnevex.cloud.webtv.yunshang.view.video.detailvideo.QYVideoPlayer;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Route "teletext_video" (extra "id", the scene id): a video scene, the activity form of
 * TeleTextVideoFragment (the Broadcast tab's): a video player above a tabbed pager whose pages
 * depend on flags in the detail.
 */
public class TeleTextVideoActivity extends BaseActivity implements TeleTextContract.TeleTextView, BaseActivity.InputListener {

	@BindView(R.id.share_btn)
	ImageView shareBtn;
	@BindView(R.id.praise_num)
	TextView praiseNum;
	@BindView(R.id.editbar)
	EditBar editbar;
	@BindView(R.id.tips)
	TextView tips;
	@BindView(R.id.heart_layout)
	PeriscopeLayout heartLayout;
	@BindView(R.id.heart_view)
	RelativeLayout heartView;
	@BindView(R.id.load_mask)
	LoadingLayout loadMask;
	@BindView(R.id.tabLayout)
	TabLayout tabLayout;
	@BindView(R.id.teletext_vp)
	ViewPager teletextVp;
	@BindView(R.id.adv_layout)
	RelativeLayout advLayout;
	@BindView(R.id.adv_cover)
	ImageView advCover;
	@BindView(R.id.adv_close)
	ImageView advClose;
	@BindView(R.id.member_send_good)
	TextView memberSendGood;
	/**
	 * setDetail puts this player in LIVE or NORMAL mode. The expand handlers read that mode
	 * through the static getPlayMode to choose between restarting and resuming.
	 */
	@BindView(R.id.video_player)
	QYVideoPlayer videoPlayer;
	@BindView(R.id.expand_collapse)
	ImageView expandCollapse;
	@BindView(R.id.video_tips)
	TextView videoTips;

	/**
	 * Null until the first setDetail. Both share paths and the praise tap check it before use, and
	 * each reload replaces it.
	 */
	private TeleTextBean mBean;
	private TeleTextPresenter mPresenter;
	/**
	 * Read once from the "id" extra and reused by every detail request, including reloads from the
	 * load mask.
	 */
	private String sceneId;
	/**
	 * Stays null unless initView started the coin countdown; onDestroy cancels it only when it is
	 * set.
	 */
	private CountDownTimer timer;
	private List<String> stringList;
	private List<Fragment> mFragmentList;
	/**
	 * Set in setDetail from a non-empty chatroom id. The page listener uses it to decide whether
	 * leaving a page resets the edit bar.
	 */
	private boolean hasChatRoom;
	private Animation animation;
	/**
	 * Set only when setDetail adds the interactive tab. onSend finds that tab by comparing each
	 * list entry with this reference.
	 */
	private TeleTextInterface.TeleTextComment commentFragment;
	/**
	 * Starts true because the player is visible at first; both the expand button and the tip
	 * change it.
	 */
	private boolean isexpand = true;
	private boolean editbarEnable = true;

	/**
	 * mDataList holds the addresses offered in the player's source menu. mList collects the replay
	 * addresses that carry a playback URL. setDetail clears both before rebuilding them.
	 */
	private List<TeleTextBean.MutiAdressList> mDataList = new ArrayList<>();
	private List<TeleTextBean.MutiAdressList> mList = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The content view must be set before bind, and bind must run before initView, which
		// touches loadMask and tips. sceneId and mPresenter must also be set before initView sends
		// the first requests.
		setContentView(R.layout.activity_teletext_video);
		ButterKnife.bind(this);
		sceneId = getIntent().getStringExtra("id");
		mPresenter = new TeleTextPresenter(this);
		initView();
		setListener();
	}

	private void initView() {
		// This pairs with removeInputListener in onDestroy; the callbacks arrive in showkeyboard
		// and hideKeyboard below.
		addInputListener(this);
		// The mask stays in the loading state until the presenter calls setDetail or one of the
		// failure methods.
		loadMask.setStatus(LoadingLayout.Loading);
		stringList = new ArrayList<>();
		mFragmentList = new ArrayList<>();
		tips.setText("“" + getString(R.string.app_name) + "”为您直播");
		// Loaded once and reused for every tap on the ad close button.
		animation = AnimationUtils.loadAnimation(TeleTextVideoActivity.this, R.anim.adv_close);
		String iCoin = (String) ((AppContext) getApplication()).getConfData().get("integralSwitch");

		// The coin timer only runs for a logged-in user when integralSwitch is "1". It fires once
		// after 60000 ms; its 1000 ms ticks do nothing. onFinish reads the switch again, so
		// turning it off during that minute skips the request. At most one coin request is made
		// per view load.
		if (Hawk.contains("login") && iCoin.equals("1")) {
			timer = new CountDownTimer(60000, 1000) {
				@Override
				public void onTick(long millisUntilFinished) {

				}

				@Override
				public void onFinish() {
					String intergalSwitch = (String) ((AppContext) getApplication()).getConfData().get("integralSwitch");
					if(intergalSwitch.equals("1")){
						// The user name is read when the timer fires, so the account logged in at
						// that moment is the one sent.
						String username = (String) AppContext.getApp().getConValue("userName");
						mPresenter.getCoin(username);
					}
				}
			}.start();
		}

		// The click result is ignored, so the click request goes out once per activity creation
		// whether or not the detail loads. Reloads repeat only getDetail.
		mPresenter.getDetail(sceneId);
		mPresenter.addClick(sceneId);
	}

	private void setListener() {
		editbar.setEditBarOnClickListener(new EditBarOnClickListenerImpl() {
			@Override
			public void editClick() {
				super.editClick();
			}

			@Override
			public void onSend() {
				//发送期间禁用编辑栏，防止重复提交
				if (editbarEnable) {
					// Every path of the login callback, including error, must set editbarEnable
					// back to true. Otherwise sending stays blocked for the life of the fragment.
					editbarEnable = false;
					LoginUtils.checkLogin(TeleTextVideoActivity.this, new LoginUtils.LoginCallBack() {
						@Override
						public void login(boolean isLogin) {
							if (isLogin) {
								// The text is read inside the login callback, so it is whatever
								// the field holds once login is confirmed.
								String content = editbar.getContent();
								if (!StringUtils.isEmpty(content)) {
									// The comment tab's position depends on which tabs the detail
									// enabled, so it is found by identity. The pager switches to
									// it so the user sees the sent message.
									for (int i = 0; i < mFragmentList.size(); i++) {
										if (mFragmentList.get(i) == commentFragment) {
											if (i != teletextVp.getCurrentItem()) {
												teletextVp.setCurrentItem(i, true);
											}
											break;
										}
									}
									commentFragment.sendComment(content);
									// The field is cleared only after the text has gone to the
									// comment fragment; an empty entry leaves it as it was.
									editbar.clearContent();
								} else {
									showToast("内容不能为空！", 4);
								}
								editbarEnable = true;
							} else {
								showToast("尚未登录或登录已失效！", 4);
								// When the user is not logged in, the login route opens and the
								// typed text stays in the field.
								RouterManager.routerLogin(TeleTextVideoActivity.this, 0);
								editbarEnable = true;
							}
						}

						@Override
						public void error(String error) {
							editbarEnable = true;
						}
					});
				}
				// The keyboard closes even when a send is already in progress.
				editbar.closeKey(TeleTextVideoActivity.this);
			}

			@Override
			public void onShare() {
				// Sharing first asks for storage write permission with request code 1. A denial
				// shows the tips dialog and nothing is shared.
				MPermissionUtils.requestPermissionsResult(TeleTextVideoActivity.this, 1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new MPermissionUtils.OnPermissionListener() {
					@Override
					public void onPermissionGranted() {
						if (null != mBean) {
							// The share board receives the scene id as a string, the title, the
							// cover and the digest; the last two arguments are fixed values.
							MShareBoard shareBoard = new MShareBoard(TeleTextVideoActivity.this, "" + mBean.getId(), mBean.getTitle(), mBean.getCoverPic(), mBean.getDigest(), "18106701", 6);
							shareBoard.showPopupWindow();
						} else {
							showToast("请加载完成后再分享！", 4);
						}
					}

					@Override
					public void onPermissionDenied() {
						MPermissionUtils.showTipsDialog(TeleTextVideoActivity.this);
					}
				});
			}
		});
		// The ad is hidden only in onAnimationEnd, so it stays visible while the close animation
		// runs.
		advClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Animation.AnimationListener listener = new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {

					}

					@Override
					public void onAnimationEnd(Animation animation) {
						advLayout.setVisibility(View.GONE);
					}

					@Override
					public void onAnimationRepeat(Animation animation) {

					}
				};
				// The single animation instance is shared, so each tap replaces its listener
				// before starting it.
				animation.setAnimationListener(listener);
				advLayout.startAnimation(animation);
			}
		});
		// Same share flow as the edit bar's onShare. setDetail shows this button only when the
		// edit bar is hidden.
		shareBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				MPermissionUtils.requestPermissionsResult(TeleTextVideoActivity.this, 1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new MPermissionUtils.OnPermissionListener() {
					@Override
					public void onPermissionGranted() {
						if (null != mBean) {
							MShareBoard shareBoard = new MShareBoard(TeleTextVideoActivity.this, "" + mBean.getId(), mBean.getTitle(), mBean.getCoverPic(), mBean.getDigest(), "18106701", 6);
							shareBoard.showPopupWindow();
						} else {
							showToast("请加载完成后再分享！", 4);
						}
					}

					@Override
					public void onPermissionDenied() {
						MPermissionUtils.showTipsDialog(TeleTextVideoActivity.this);
					}
				});
			}
		});
		advCover.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				String advUrl = mBean.getAdvUrl();
				if (mBean.getAdvUrl() != null) {
					// A null ad URL does nothing; otherwise the "adv" route opens with the URL
					// under "url".
					Router.build("adv").with("url", advUrl).go(TeleTextVideoActivity.this);
				}
			}
		});

		teletextVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int i, float v, int i1) {

			}

			@Override
			public void onPageSelected(int i) {
				// Position 1 is treated as the interactive tab. Moving to any other page with a
				// chat room resets the edit bar to its default state.
				if (hasChatRoom) {
					if (i != 1) {
						editbar.changeStateDefault(TeleTextVideoActivity.this);
					}
				}
			}

			@Override
			public void onPageScrollStateChanged(int i) {

			}
		});
		memberSendGood.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The heart animates on every tap. The praise request is sent only once the detail
				// has loaded.
				heartLayout.addHeart();
				if (mBean != null) {
					// Each tap sends its own request, and praiseSuccess overwrites the counter
					// with each reply.
					mPresenter.getPraise("" + mBean.getId());
				}
			}
		});
		// setDetail installs the same fullscreen listener again after each load.
		videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				videoPlayer.startWindowFullscreen(TeleTextVideoActivity.this, true, true);
			}
		});
		videoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Back leaves window fullscreen through GSYVideoManager instead of finishing the
				// activity.
				GSYVideoManager.backFromWindowFull(TeleTextVideoActivity.this);
			}
		});
		expandCollapse.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// isexpand true means the player is showing. Collapsing pauses and hides it behind
				// the tip text. Expanding restarts live streams through startPlayLogic and resumes
				// replays at their position.
				if (isexpand) {
					expandCollapse.setImageDrawable(ContextCompat.getDrawable(TeleTextVideoActivity.this, R.drawable.teletext_expand));
					GSYVideoManager.onPause();
					videoTips.setVisibility(View.VISIBLE);
					videoPlayer.setVisibility(View.GONE);
				} else {
					GSYVideoManager.onResume();
					videoTips.setVisibility(View.GONE);
					videoPlayer.setVisibility(View.VISIBLE);
					if (QYVideoPlayer.getPlayMode() == QYVideoPlayer.PlayMode.LIVE) {
						videoPlayer.startPlayLogic();
					} else {
						videoPlayer.onVideoResume();
					}
					expandCollapse.setImageDrawable(ContextCompat.getDrawable(TeleTextVideoActivity.this, R.drawable.teletext_collaspe));
				}
				isexpand = !isexpand;
			}
		});
		videoTips.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The tip is only visible while collapsed, so tapping it always expands and sets
				// the flag directly instead of toggling it.
				isexpand = true;
				GSYVideoManager.onResume();
				videoTips.setVisibility(View.GONE);
				videoPlayer.setVisibility(View.VISIBLE);
				if (QYVideoPlayer.getPlayMode() == QYVideoPlayer.PlayMode.LIVE) {
					videoPlayer.startPlayLogic();
				} else {
					videoPlayer.onVideoResume();
				}
				expandCollapse.setImageDrawable(ContextCompat.getDrawable(TeleTextVideoActivity.this, R.drawable.teletext_collaspe));
			}
		});

		loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
			@Override
			public void onReload(View v) {
				// Only the detail is requested again, not the click. setDetail and the three
				// failure methods set the button back to the retry text.
				loadMask.setReloadButtonText("加载中...");
				mPresenter.getDetail(sceneId);
			}
		});
	}

	/**
	 * Builds the player, ad, edit bar and tabs from a detail response. The lists are cleared first
	 * so a reload does not keep the sources of an earlier response. Status "7" plays back recorded
	 * streams; any other status plays live.
	 */
	@Override
	public void setDetail(TeleTextBean teleTextDetailBean) {
		loadMask.setReloadButtonText("点击重试~~");
		loadMask.setStatus(LoadingLayout.Success);
		// mBean is replaced before any branch reads it, so every later read sees this response.
		this.mBean = teleTextDetailBean;
		String url = "";
		mDataList.clear();
		mList.clear();
		// The status is compared as a string, so a null status takes the live branch.
		if ("7".equals(mBean.getStatus())) {
			//7-直播回放
			videoPlayer.setMode(QYVideoPlayer.PlayMode.NORMAL);
			// Replay keeps only addresses that have an encoded playback URL, each marked non-main.
			// With one address it plays directly with no menu. With two or more, the first becomes
			// main and feeds the source menu.
			if (this.mBean.getStreamAdress() != null && this.mBean.getStreamAdress().size() > 0) {
				for (int i = 0; i < this.mBean.getStreamAdress().size(); i++) {
					if (StringUtils.isNotEmpty(this.mBean.getStreamAdress().get(i).getEncodePlayBackUrl())) {
						this.mBean.getStreamAdress().get(i).setIsMain(0);
						mList.add(this.mBean.getStreamAdress().get(i));
					}
				}
				if (mList.size() >= 1) {
					if (mList.size() == 1) {
						// Stream URLs arrive Base64-encoded and are decoded with the platform
						// default charset, e.g. "aHR0cA==" gives "http".
						url = new String(Base64.decode(mList.get(0).getEncodePlayBackUrl(), Base64.DEFAULT));
					} else {
						mList.get(0).setIsMain(1);
						mDataList.addAll(mList);
						url = new String(Base64.decode(mList.get(0).getEncodePlayBackUrl(), Base64.DEFAULT));
						videoPlayer.setUpMenu(TeleTextVideoActivity.this, mDataList, true);
					}
				}
			}
		} else {
			videoPlayer.setMode(QYVideoPlayer.PlayMode.LIVE);
			// With several live addresses, the last entry with isMain == 1 supplies the URL. If
			// none is marked, url stays "".
			if (this.mBean.getStreamAdress() != null && this.mBean.getHlsUrl() != null) {
				mDataList.addAll(this.mBean.getStreamAdress());
				if (this.mBean.getIsMultiAdress() == 1) {
					// For isMain values 1, 0, 1, the loop decodes entries 0 and 2 and keeps entry
					// 2's URL.
					for (int i = 0; i < mDataList.size(); i++) {
						if (mDataList.get(i).getIsMain() == 1) {
							url = new String(Base64.decode(mDataList.get(i).getEncodeHlsUrl(), Base64.DEFAULT));
						}
					}
					videoPlayer.setUpMenu(TeleTextVideoActivity.this, mDataList, false);
				} else {
					// A single live address always uses entry 0. An empty list or bad Base64 lands
					// here and leaves url as "".
					try {
						url = new String(Base64.decode(mDataList.get(0).getEncodeHlsUrl(), Base64.DEFAULT));
					} catch (Exception e) {
						url = "";
					}
				}
			}
		}
		// Each load creates a fresh ImageView that carries the cover as the player's thumbnail,
		// with one drawable for both the placeholder and the failure image.
		ImageView imageView = new ImageView(TeleTextVideoActivity.this);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		Glide.with(TeleTextVideoActivity.this).load(mBean.getCoverPic()).apply(new RequestOptions().placeholder(R.drawable.icon_live_no_img).error(R.drawable.icon_live_no_img)).into(imageView);
		videoPlayer.setThumbImageView(imageView);
		videoPlayer.setThumbImageView(imageView);
		// Sensor rotation is turned off and fullscreen is locked to landscape.
		videoPlayer.setRotateViewAuto(false);
		videoPlayer.setLockLand(true);
		videoPlayer.setPersonNum(mBean.getHits());
		// The show type is a global GSYVideoType setting, not one held by this player.
		GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_FULL);
		// url can still be "" at this point, when no usable address was found.
		videoPlayer.setUp(url, true, mBean.getTitle() == null ? "" : mBean.getTitle());
		// state is ignored. closeRadio ends the live list's audio item: it stops the text view's
		// animation, restores its duration text, and releases MediaListManager if something is
		// playing.
		videoPlayer.setStateListener(new QYVideoPlayer.StateListener() {
			@Override
			public void state(boolean state) {

			}

			@Override
			public void closeRadio() {
				MediaListManager intance = MediaListManager.getIntance();
				if (null != intance.getTextView()) {
					intance.getTextView().endAnimation();
					intance.getTextView().setContent(intance.getContentBean().getAudioDuration());
				}
				if (intance.isPlay()) {
					intance.release();
					intance.getTextView().endAnimation();
					intance.getTextView().setContent(intance.getContentBean().getAudioDuration());
				}
			}
		});
		// The back button is shown only while the player is fullscreen.
		if (videoPlayer.isIfCurrentIsFullscreen()) {
			videoPlayer.getBackButton().setVisibility(View.VISIBLE);
		} else {
			videoPlayer.getBackButton().setVisibility(View.GONE);
		}
		videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				videoPlayer.startWindowFullscreen(TeleTextVideoActivity.this, true, true);
			}
		});
		// A null or empty picture URL hides the ad. Otherwise the picture loads into advCover with
		// one fallback drawable.
		if (StringUtils.isEmpty(mBean.getAdvPic())) {
			advLayout.setVisibility(View.GONE);
		} else {
			advLayout.setVisibility(View.VISIBLE);
			Glide.with(TeleTextVideoActivity.this).load(mBean.getAdvPic()).apply(new RequestOptions().error(R.drawable.adv_group_no_img).placeholder(R.drawable.adv_group_no_img)).into(advCover);
		}
		// The visibility set here is final only when isChatRoom is 0. The tab block below sets it
		// again, so the edit bar ends up shown only when there is a chatroom id and isChatRoom ==
		// 1.
		hasChatRoom = !StringUtils.isEmpty(mBean.getChatroomId());
		if (hasChatRoom) {
			editbar.setVisibility(View.VISIBLE);
			shareBtn.setVisibility(View.GONE);
			// With a chatroom, the edit bar hides its comment and collect actions.
			editbar.hideComment(true);
			editbar.hideCollect(true);
		} else {
			editbar.setVisibility(View.GONE);
			shareBtn.setVisibility(View.VISIBLE);
		}
		// An empty love count shows as 0. A non-numeric value makes parseInt throw.
		int zan = StringUtils.isEmpty(mBean.getLove()) ? 0 : Integer.parseInt(mBean.getLove());
		praiseNum.setText("" + zan);
		stringList = new ArrayList<>();
		// Tabs are added in a fixed order: live, interactive, intro, vote, survey. stringList
		// titles must stay index-for-index with mFragmentList, because the adapter pairs them by
		// position.
		if (mBean.getIsContent() == 1) {
			stringList.add("直播");
			//直播Fragment
			TeleTextLiveFragment textNewsFragment = TeleTextLiveFragment.newInstance("" + mBean.getId(), mBean.getType());
			mFragmentList.add(textNewsFragment);
		}
		if (hasChatRoom && mBean.getIsChatRoom() == 1) {
			stringList.add("互动");
			// Chat type "0" picks TeleTextCommentFragment, and any other value picks
			// NewTeleTextCommentFragment. Both receive the chat room id and the scene type.
			if ("0".equals(mBean.getChatRoom().getType())) {
				commentFragment = TeleTextCommentFragment.newInstance(mBean.getChatRoom().getChatRoomId(), mBean.getType());
			} else {
				commentFragment = NewTeleTextCommentFragment.newInstance(mBean.getChatRoom().getChatRoomId(), mBean.getType());
			}
			// The cast holds because both comment classes are added to the pager as Fragment
			// pages.
			mFragmentList.add((Fragment) commentFragment);
			shareBtn.setVisibility(View.GONE);
			editbar.setVisibility(View.VISIBLE);

		} else {
			shareBtn.setVisibility(View.VISIBLE);
			editbar.setVisibility(View.GONE);
		}
		if (mBean.getIsDescription() == 1) {
			stringList.add("介绍");
			mFragmentList.add(TeleTextSummaryFragment.newInstance(mBean.getDigest()));
		}
		// A vote activity id above 0 adds the vote tab; 0 or a negative id adds nothing.
		if (mBean.getActId() > 0) {
			stringList.add("投票");
			mFragmentList.add(PlayerListFragment.newInstance(mBean.getActId(), 0L, 0, 0, 1, 2, true));
		}
		if (mBean.getSurveyActId() > 0) {
			// The survey tab's title comes from the response instead of a fixed string.
			stringList.add(teleTextDetailBean.getSurveyActName());
			mFragmentList.add(TeleVoteFragment.newInstance(mBean.getSurveyActId(), mBean.getId()));
		}
		// The pager is only attached when the live, chat or intro flag is on. Vote or survey pages
		// alone do not get an adapter.
		if (mBean.getIsContent() != 0 || mBean.getIsChatRoom() != 0 || mBean.getIsDescription() != 0) {
			TeleTextPageAdapter adapter = new TeleTextPageAdapter(getSupportFragmentManager(), mFragmentList);
			// The titles are set before setAdapter, because setupWithViewPager labels each tab
			// with the page title the adapter reports.
			adapter.setData(stringList);
			teletextVp.setAdapter(adapter);
			// A limit equal to the page count keeps every page alive, so switching tabs does not
			// recreate the chat or live pages.
			teletextVp.setOffscreenPageLimit(mFragmentList.size());
			tabLayout.setupWithViewPager(teletextVp);
		}
	}

	@Override
	public void setError(String msg) {
		// The three failure methods differ only in the mask status and the text slot they fill.
		// Each one restores the retry label that onReload replaced.
		loadMask.setStatus(LoadingLayout.Error);
		loadMask.setErrorText(msg);
		loadMask.setReloadButtonText("点击重试~~");
	}

	@Override
	public void setEmpty(String msg) {
		loadMask.setStatus(LoadingLayout.Empty);
		loadMask.setReloadButtonText("点击重试~~");
		loadMask.setEmptyText(msg);
	}

	@Override
	public void setNetError(String msg) {
		loadMask.setStatus(LoadingLayout.No_Network);
		loadMask.setReloadButtonText("点击重试~~");
		loadMask.setNoNetworkText(msg);
	}

	@Override
	public void followError(String msg) {

	}

	@Override
	public void followSuccess(String str, String str1) {

	}

	@Override
	public void unfollowError(String msg) {

	}

	@Override
	public void unfollowSuccess(String str, String str1) {

	}

	@Override
	public void praiseSuccess(String zan) {
		// The reply string is shown as received, without parsing.
		praiseNum.setText(zan);
	}

	@Override
	public void praiseError(String msg) {
		showToast(msg, 4);
	}

	@Override
	public void getCoinSuccess(CoinBean bean) {
		// The coin count is shown in a toast; a failure is only logged, never shown.
		showToast("观看直播，获得" + bean.getCoin() + "金币！", 4);
	}

	@Override
	public void getCoinFailure(String msg) {
		Log.i("coin_error", msg);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Releasing on pause stops playback as soon as another screen covers this one, not only
		// when the activity finishes.
		if (videoPlayer != null) {
			videoPlayer.release();
		}
	}

	/**
	 * onPause already released the player. Stopping releases it again and also stops any audio
	 * item from the live list.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		if (videoPlayer != null) {
			videoPlayer.release();
		}
		MediaListManager intance = MediaListManager.getIntance();
		if (null != intance.getTextView()) {
			intance.getTextView().endAnimation();
			intance.getTextView().setContent(intance.getContentBean().getAudioDuration());
		}
		if (intance.isPlay()) {
			intance.release();
			intance.getTextView().endAnimation();
			intance.getTextView().setContent(intance.getContentBean().getAudioDuration());
		}
	}

	/**
	 * Cancelling the timer keeps onFinish from calling into a destroyed fragment. The input
	 * listener is removed here because initView added it.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (timer != null){
			timer.cancel();;
		}
		removeInputListener(this);
	}

	/**
	 * The keyboard moves the focus into and out of the edit bar.
	 */
	@Override
	public void showkeyboard() {
		// showkeyboard and hideKeyboard are the InputListener callbacks registered in initView.
		editbar.getEditText().requestFocus();
	}

	@Override
	public void hideKeyboard() {
		// Focus is cleared before the edit bar is reset.
		editbar.getEditText().clearFocus();
		// The edit bar always returns to its default state when the keyboard hides, visible or
		// not.
		editbar.changeStateDefault(TeleTextVideoActivity.this);
	}
}
