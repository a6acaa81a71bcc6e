/*
 * Keeps a three-state flow in videoStatus. In PREPAREING the screen shows the live preview. A
 * press on shoot_layout moves to WORKING and starts both a 60 s CountDownTimer and a recording
 * session. A second press, the timer's end or onPause stops the recording and moves to COMPLETE,
 * where a cover frame is written and the next button routes to the upload screen. The camera
 * device, its single capture session and the MediaRecorder are owned together: openCamera creates
 * them, closeCamera tears all three down, and each switch between preview and recording closes the
 * old session and builds a new one. A failed stop drops back to PREPAREING, so callers re-check
 * videoStatus before showing the complete layout.
 */
package com.ixnevex.cloud.webtv.yunshang.shortvideo.shoot;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.MediaMetadataRetriever;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.util.Size;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chenenyu.router.Router;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.BusFactory;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.Event;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Records a short video of at most 60 s with the Camera2 API on an AutoFitTextureView (or picks a
 * local one), takes a cover frame and opens the upload screen with the activity id ("id").
 * The same flow as ShortVideoShoot2Activity, which uses the old Camera API. Camera callbacks
 * arrive on the main thread (no handler is passed).
 */
public class ShortVideoShootActivity extends BaseActivity {

    @BindView(R.id.textureView)
    AutoFitTextureView mTextureView;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.shoot_btn)
    RoundedImageView shootBtn;
    @BindView(R.id.shoot_tips)
    TextView shootTips;
    @BindView(R.id.shoot_local)
    TextView shootLocal;
    @BindView(R.id.shoot_cancel)
    ImageView shootCancel;
    @BindView(R.id.shoot_next)
    ImageView shootNext;
    @BindView(R.id.camera_switch)
    ImageView cameraSwitch;

    private static final String TAG = "ShortVideoShoot";
    /**
     * Request code for the gallery picker; onActivityResult reacts only to this value.
     */
    public static final int CHOOSE_VIDEO = 0x9B;
    private static final long MAX_RECORD_TIME = 60000;//最长60秒
    /**
     * Folder for recordings under the app's external files dir; getVideoFilePath creates it on
     * demand and names each file after the current milliseconds.
     */
    private final String SAVE_VIDOE_PATH = AppContext.getApp().getExternalFilesDir(null) + File.separator + "chengyang" + File.separator + "video";

    private enum VideoStatus {
        PREPAREING, WORKING, COMPLETE
    }

    /**
     * In COMPLETE, presses on shoot_layout are ignored until cancel resets the state to
     * PREPAREING.
     */
    private VideoStatus videoStatus = VideoStatus.PREPAREING;
    private String activityId;
    /**
     * Path of the clip to upload. It is set as a side effect of getVideoFilePath during recorder
     * setup, or to the picked file in onActivityResult, and it is cleared at the start of each new
     * recording.
     */
    private String pathName;
    private String mVideoCoverPath;
    /**
     * Milliseconds recorded so far, advanced by 1000 on each timer tick and reset to 0 by
     * showStartLayout.
     */
    private int curTime = 0;
    private CountDownTimer mCountDownTimer;
    private Animation mAnimation;

    /**
     * The lens openCamera looks for; switchCamera flips it, and setUpMediaRecorder reads it for
     * the orientation hint.
     */
    private int mLensFacing = CameraCharacteristics.LENS_FACING_BACK;
    private CameraDevice mCameraDevice;
    private CameraCaptureSession mSession;
    /**
     * Rebuilt by each startPreview and startRecordingVideo for their new session, and reused by
     * updatePreview to issue the repeating request.
     */
    private CaptureRequest.Builder mRequestBuilder;
    /**
     * Both sizes are chosen in openCamera; startPreview and startRecordingVideo return early while
     * mPreviewSize is still null.
     */
    private Size mPreviewSize;
    private Size mVideoSize;
    private MediaRecorder mMediaRecorder;

    private final TextureView.SurfaceTextureListener mSurfaceTextureListener = new TextureView.SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            // Reached when onResume found the view not yet available and installed this listener
            // instead.
            openCamera(width, height);
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            // Returning true lets the view release the SurfaceTexture itself.
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        }
    };

    private final CameraDevice.StateCallback mStateCallback = new CameraDevice.StateCallback() {
        @Override
        public void onOpened(CameraDevice cameraDevice) {
            mCameraDevice = cameraDevice;
            // The device is usable only from this callback on, so the preview session is started
            // here rather than right after openCamera.
            startPreview();
        }

        @Override
        public void onDisconnected(CameraDevice cameraDevice) {
            // Clearing the field makes startPreview, updatePreview and startRecordingVideo return
            // early instead of using a dead device.
            cameraDevice.close();
            mCameraDevice = null;
        }

        @Override
        public void onError(CameraDevice cameraDevice, int error) {
            cameraDevice.close();
            mCameraDevice = null;
            showToast("打开相机失败", 4);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_short_video_shoot);
        ButterKnife.bind(this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        BusFactory.getBus().register(this);
        activityId = getIntent().getStringExtra("id");
        mAnimation = AnimationUtils.loadAnimation(this, R.anim.short_video_shoot_btn_scale);
        // Starts with the record controls reset; the camera itself is opened in onResume.
        showStartLayout();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // If the surface already exists, no onSurfaceTextureAvailable callback will come, so the
        // camera is opened directly.
        if (mTextureView.isAvailable()) {
            openCamera(mTextureView.getWidth(), mTextureView.getHeight());
        } else {
            mTextureView.setSurfaceTextureListener(mSurfaceTextureListener);
        }
    }

    @Override
    protected void onPause() {
        // A recording cannot go on once the camera is closed, so it is stopped and, if the stop
        // succeeded, kept as a finished clip.
        if (videoStatus == VideoStatus.WORKING) {
            stopRecordingVideo();
            if (videoStatus == VideoStatus.WORKING) {
                showCompleteLayout(curTime / 1000);
            }
        }
        // Releases session, device and recorder; onResume opens them again with a fresh
        // MediaRecorder.
        closeCamera();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled so onFinish cannot run on a destroyed screen. The recorder may
        // already have been released by closeCamera, hence the null check.
        super.onDestroy();
        BusFactory.getBus().unregister(this);
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        if (mMediaRecorder != null) {
            mMediaRecorder.release();
            mMediaRecorder = null;
        }
    }

    @SuppressLint("MissingPermission")
    private void openCamera(int width, int height) {
        CameraManager manager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
        try {
            String cameraId = null;
            // Takes the first id whose LENS_FACING matches mLensFacing; ids that report no facing
            // are skipped.
            for (String id : manager.getCameraIdList()) {
                Integer facing = manager.getCameraCharacteristics(id).get(CameraCharacteristics.LENS_FACING);
                if (facing != null && facing == mLensFacing) {
                    cameraId = id;
                    break;
                }
            }
            if (cameraId == null) {
                // The message tells a device with no camera at all apart from one that lacks the
                // wanted side.
                showToast(manager.getCameraIdList().length == 0 ? "未发现有可用摄像头"
                        : mLensFacing == CameraCharacteristics.LENS_FACING_BACK ? "后置摄像头不可用" : "前置摄像头不可用", 4);
                return;
            }
            StreamConfigurationMap map = manager.getCameraCharacteristics(cameraId)
                    .get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
            if (map == null) {
                showToast("打开相机失败", 4);
                return;
            }
            // The video size is chosen first because the preview size must share its aspect ratio,
            // so the preview shows the same framing as the file.
            mVideoSize = chooseVideoSize(map.getOutputSizes(MediaRecorder.class));
            mPreviewSize = chooseOptimalSize(map.getOutputSizes(SurfaceTexture.class), width, height, mVideoSize);
            // The screen is portrait and the sensor landscape, so the ratio is turned.
            mTextureView.setAspectRatio(mPreviewSize.getHeight(), mPreviewSize.getWidth());
            // A new recorder is created on each open because closeCamera releases the old one; it
            // must exist before startRecordingVideo configures it.
            mMediaRecorder = new MediaRecorder();
            // With a null handler, mStateCallback is delivered on this thread's looper, the main
            // thread here.
            manager.openCamera(cameraId, mStateCallback, null);
        } catch (CameraAccessException | SecurityException | NullPointerException e) {
            Log.e(TAG, e.toString());
            showToast("打开相机失败", 4);
        }
    }

    private void closeCamera() {
        // The session is closed before the device it belongs to.
        closeSession();
        if (mCameraDevice != null) {
            mCameraDevice.close();
            mCameraDevice = null;
        }
        if (mMediaRecorder != null) {
            mMediaRecorder.release();
            mMediaRecorder = null;
        }
    }

    private void closeSession() {
        if (mSession != null) {
            mSession.close();
            mSession = null;
        }
    }

    /** A 4:3 size no wider than 1080, as MediaRecorder handles it everywhere. */
    private static Size chooseVideoSize(Size[] choices) {
        // Example: given 1920x1080, 1440x1080 and 960x720, the first fails because 1920 !=
        // 1080*4/3 = 1440, the second is 4:3 but wider than 1080, so 960x720 is returned. If
        // nothing matches, the last offered size is used whatever its ratio.
        for (Size size : choices) {
            if (size.getWidth() == size.getHeight() * 4 / 3 && size.getWidth() <= 1080) {
                return size;
            }
        }
        return choices[choices.length - 1];
    }

    /** The smallest size of the video's ratio that covers the view, else the first one offered. */
    private static Size chooseOptimalSize(Size[] choices, int width, int height, Size aspectRatio) {
        // Example with the view 1080 wide and 1440 high and a 960x720 video: 1920x1440 and
        // 1440x1080 both keep the ratio (1440 = 1920*720/960 and 1080 = 1440*720/960) and cover
        // 1440 by 1080, so the smaller 1440x1080 wins. The equality uses integer division, so
        // sizes that only come near the ratio are dropped.
        List<Size> bigEnough = new ArrayList<>();
        int w = aspectRatio.getWidth();
        int h = aspectRatio.getHeight();
        for (Size option : choices) {
            // Sizes are landscape and the view portrait.
            if (option.getHeight() == option.getWidth() * h / w
                    && option.getWidth() >= height && option.getHeight() >= width) {
                bigEnough.add(option);
            }
        }
        Size best = null;
        for (Size size : bigEnough) {
            // Areas are compared as long so that width times height cannot overflow.
            if (best == null || (long) size.getWidth() * size.getHeight() < (long) best.getWidth() * best.getHeight()) {
                best = size;
            }
        }
        // If no size is big enough, the first offered size is used whatever its ratio.
        return best != null ? best : choices[0];
    }

    private void startPreview() {
        if (mCameraDevice == null || !mTextureView.isAvailable() || mPreviewSize == null) {
            return;
        }
        try {
            // Any earlier session, such as a recording one, is closed first so mSession never
            // points at a replaced session.
            closeSession();
            SurfaceTexture texture = mTextureView.getSurfaceTexture();
            // The buffer size must match mPreviewSize so frames arrive at the chosen size rather
            // than at the view's pixel size.
            texture.setDefaultBufferSize(mPreviewSize.getWidth(), mPreviewSize.getHeight());
            mRequestBuilder = mCameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            Surface previewSurface = new Surface(texture);
            mRequestBuilder.addTarget(previewSurface);
            mCameraDevice.createCaptureSession(Arrays.asList(previewSurface), new CameraCaptureSession.StateCallback() {
                @Override
                public void onConfigured(CameraCaptureSession session) {
                    // mSession is set only once the session is configured; until then
                    // updatePreview returns early.
                    mSession = session;
                    updatePreview();
                }

                @Override
                public void onConfigureFailed(CameraCaptureSession session) {
                    showToast("打开相机失败", 4);
                }
            }, null);
        } catch (CameraAccessException e) {
            Log.e(TAG, e.toString());
        }
    }

    private void updatePreview() {
        if (mCameraDevice == null || mSession == null) {
            return;
        }
        try {
            // CONTROL_MODE_AUTO leaves exposure, focus and white balance to the camera for both
            // the preview and the record template.
            mRequestBuilder.set(CaptureRequest.CONTROL_MODE, CaptureRequest.CONTROL_MODE_AUTO);
            // The repeating request keeps frames flowing to every target the builder holds, so
            // during recording the recorder surface receives them too. If the session was closed
            // in the meantime, the IllegalStateException is only logged.
            mSession.setRepeatingRequest(mRequestBuilder.build(), null, null);
        } catch (CameraAccessException | IllegalStateException e) {
            Log.e(TAG, e.toString());
        }
    }

    private void setUpMediaRecorder() throws Exception {
        // MediaRecorder needs this order: sources, then output format, then file, rates, size and
        // encoders, then prepare. A different order throws, and startRecordingVideo catches that.
        // The bit rate 1024*1024 is 1,048,576 bits per second.
        mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mMediaRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
        mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        // This call also sets pathName, which later drives the cover and the upload.
        mMediaRecorder.setOutputFile(getVideoFilePath(SAVE_VIDOE_PATH, ".mp4"));
        mMediaRecorder.setVideoEncodingBitRate(1024 * 1024);
        mMediaRecorder.setVideoFrameRate(30);
        mMediaRecorder.setVideoSize(mVideoSize.getWidth(), mVideoSize.getHeight());
        mMediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        // Back camera sensors sit at 90 degrees, front ones at 270, for a portrait screen.
        mMediaRecorder.setOrientationHint(mLensFacing == CameraCharacteristics.LENS_FACING_FRONT ? 270 : 90);
        mMediaRecorder.prepare();
    }

    private void startRecordingVideo() {
        if (mCameraDevice == null || !mTextureView.isAvailable() || mPreviewSize == null) {
            return;
        }
        try {
            // The preview session cannot also feed the recorder, so it is replaced by a session
            // with both targets. The recorder is prepared first because its surface is valid only
            // after prepare.
            closeSession();
            setUpMediaRecorder();
            SurfaceTexture texture = mTextureView.getSurfaceTexture();
            texture.setDefaultBufferSize(mPreviewSize.getWidth(), mPreviewSize.getHeight());
            mRequestBuilder = mCameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_RECORD);
            List<Surface> surfaces = new ArrayList<>();
            Surface previewSurface = new Surface(texture);
            surfaces.add(previewSurface);
            mRequestBuilder.addTarget(previewSurface);
            Surface recorderSurface = mMediaRecorder.getSurface();
            surfaces.add(recorderSurface);
            mRequestBuilder.addTarget(recorderSurface);
            mCameraDevice.createCaptureSession(surfaces, new CameraCaptureSession.StateCallback() {
                @Override
                public void onConfigured(CameraCaptureSession session) {
                    mSession = session;
                    updatePreview();
                    try {
                        // Recording starts only once the session exists to feed the recorder
                        // surface; a failure here is only logged, and the UI stays in WORKING.
                        mMediaRecorder.start();
                    } catch (Exception e) {
                        Log.e(TAG, e.toString());
                    }
                }

                @Override
                public void onConfigureFailed(CameraCaptureSession session) {
                    showToast("视频录制出错,请重试", 4);
                }
            }, null);
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
    }

    private void stopRecordingVideo() {
        try {
            // stop() throws when no valid frame was captured, e.g. after a very short press.
            mMediaRecorder.stop();
            // reset returns the recorder to its idle state so setUpMediaRecorder can configure it
            // again for the next clip; startPreview swaps the recording session back for a
            // preview-only one.
            mMediaRecorder.reset();
            startPreview();
        } catch (Exception e) {
            // Failure path: the partial file is deleted and showStartLayout sets PREPAREING, which
            // the callers read to skip the complete layout.
            Log.e("error_shoot", e.getMessage() == null ? "null" : e.getMessage());
            if (mMediaRecorder != null) {
                mMediaRecorder.reset();
            }
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            showToast("录制时间过短", 4);
            showStartLayout();
            deleteFile();
            startPreview();
        }
    }

    public void switchCamera() {
        // Reachable only outside a recording, because startConfigure hides cameraSwitch. The whole
        // camera is closed and reopened since the new lens needs its own device, sizes and
        // recorder.
        mLensFacing = mLensFacing == CameraCharacteristics.LENS_FACING_BACK
                ? CameraCharacteristics.LENS_FACING_FRONT : CameraCharacteristics.LENS_FACING_BACK;
        closeCamera();
        if (mTextureView.isAvailable()) {
            openCamera(mTextureView.getWidth(), mTextureView.getHeight());
        }
    }

    private void showStartLayout() {
        shootNext.setVisibility(View.GONE);
        shootCancel.setVisibility(View.GONE);
        shootLocal.setVisibility(View.VISIBLE);
        cameraSwitch.setVisibility(View.VISIBLE);
        // Resets elapsed time and progress, and sets PREPAREING last so the next press starts a
        // new recording.
        curTime = 0;
        progressBar.setProgress(curTime);
        shootTips.setText("拍摄视频");
        shootBtn.setImageResource(R.color.white);
        videoStatus = VideoStatus.PREPAREING;
    }

    private void showCompleteLayout(int duration) {
        shootNext.setVisibility(View.VISIBLE);
        shootCancel.setVisibility(View.VISIBLE);
        shootLocal.setVisibility(View.GONE);
        shootTips.setText(duration + "s");
        shootBtn.setImageResource(R.color.white);
        videoStatus = VideoStatus.COMPLETE;
        // Stops the pulsing button animation and the timer; the cover is then made from the
        // just-recorded file in pathName.
        shootBtn.clearAnimation();
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        getPicture(pathName);
    }

    private void startConfigure() {
        // If setup fails before getVideoFilePath runs, pathName stays null and the later cover
        // step reports a missing path instead of reusing an old file.
        pathName = null;
        videoStatus = VideoStatus.WORKING;
        shootLocal.setVisibility(View.GONE);
        cameraSwitch.setVisibility(View.GONE);
        shootTips.setText("0s");
        // The timer starts before the recorder, so curTime counts from the press and not from when
        // the session is ready.
        countDownTime();
        startRecordingVideo();
        shootBtn.setImageResource(R.color.short_video_blue);
        shootBtn.startAnimation(mAnimation);
    }

    private void countDownTime() {
        mCountDownTimer = new CountDownTimer(MAX_RECORD_TIME, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Example: after 5 ticks curTime is 5000, the bar is set to 50 and the tip reads
                // 5s.
                curTime += 1000;
                progressBar.setProgress(curTime / 100);
                shootTips.setText((curTime / 1000) + "s");
            }

            @Override
            public void onFinish() {
                progressBar.setProgress(600 * 10);
                // At the time limit the recording is stopped as if pressed, and it is kept as a 60
                // s clip if the stop succeeded.
                stopRecordingVideo();
                if (videoStatus == VideoStatus.WORKING) {
                    showCompleteLayout(60);
                }
            }
        }.start();
    }

    @OnClick({R.id.close_btn, R.id.shoot_layout, R.id.shoot_next, R.id.shoot_cancel, R.id.shoot_local, R.id.camera_switch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close_btn:
                finish();
                break;
            case R.id.shoot_next:
                // Passes the recorded or picked path, the cover from getPicture and the activity
                // id to the upload route.
                Router.build("short_video_upload").with("path", pathName).with("cover", mVideoCoverPath).with("id", activityId).go(this);
                break;
            case R.id.shoot_cancel:
                // Deletes the kept clip and returns to the preview state.
                deleteFile();
                showStartLayout();
                break;
            case R.id.shoot_layout:
                // The first press starts recording and a second press stops it; in COMPLETE the
                // press does nothing.
                if (videoStatus == VideoStatus.PREPAREING) {
                    startConfigure();
                } else if (videoStatus == VideoStatus.WORKING) {
                    stopRecordingVideo();
                    if (videoStatus == VideoStatus.WORKING) {
                        showCompleteLayout(curTime / 1000);
                    }
                }
                break;
            case R.id.shoot_local:
                chooseVideo();
                break;
            case R.id.camera_switch:
                switchCamera();
                break;
            default:
                break;
        }
    }

    private String getVideoFilePath(String filePath, String suffix) {
        File dir = new File(filePath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        pathName = filePath + File.separator + "qz" + System.currentTimeMillis() + suffix;
        return pathName;
    }

    private void deleteFile() {
        // Nothing to delete before any recording has been set up.
        if (pathName == null) {
            return;
        }
        File file = new File(pathName);
        if (file.exists() && file.isFile()) {
            file.delete();
        }
    }

    //生成封面图
    public void getPicture(String path) {
        if (path == null || !new File(path).exists()) {
            showToast("视频路径不存在", 2);
            return;
        }
        // Each call writes a new PNG named by a random UUID under the picture folder and records
        // its path in mVideoCoverPath.
        String picDir = AppContext.getApp().getExternalFilesDir(null) + "/chengyang/picture";
        new File(picDir).mkdirs();
        mVideoCoverPath = picDir + File.separator + UUID.randomUUID().toString() + ".png";
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        try {
            media.setDataSource(path);
            // With no time given, getFrameAtTime returns a representative frame, which is then
            // written out as PNG.
            Bitmap bitmap = media.getFrameAtTime();
            FileOutputStream w = new FileOutputStream(mVideoCoverPath);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, w);
            w.close();
        } catch (Exception e) {
            e.printStackTrace();
            showToast("生成封面图失败", 2);
        }
    }

    private void chooseVideo() {
        // Opens a single-video gallery picker with no camera entry, limited to videos of 2 to 60
        // s; the result arrives in onActivityResult under CHOOSE_VIDEO.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofVideo())
                .imageSpanCount(4)
                .previewVideo(true)
                .maxSelectNum(1)
                .selectionMode(PictureConfig.SINGLE)
                .isCamera(false)
                .isZoomAnim(true)
                .compress(true)
                .videoMaxSecond(60)
                .videoMinSecond(2)
                .videoQuality(1)
                .recordVideoSecond(15)
                .forResult(CHOOSE_VIDEO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CHOOSE_VIDEO) {
            // Only the first selected item is used. The cover is made from it, and the upload
            // screen then opens at once.
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList != null && selectList.size() > 0) {
                String videoPath = selectList.get(0).getPath();
                getPicture(videoPath);
                pathName = videoPath;
                Router.build("short_video_upload").with("path", pathName).with("cover", mVideoCoverPath).with("id", activityId).go(this);
            } else {
                showToast("视频出错，请重新选取！", 4);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventMessage(Event.finishActivity finishActivity) {
        // Any finishActivity event on the bus closes this screen; the subscription lasts from
        // onCreate to onDestroy.
        if (finishActivity != null) {
            finish();
        }
    }
}
