/*
 * Records a vlog clip of up to three minutes from the camera preview, or takes one video chosen
 * from the gallery, then saves a PNG cover frame and routes both paths plus tagId to the
 * "school_vlog_upload" page. Surface callbacks open the camera, size its preview and start
 * orientation tracking. The shoot button moves videoStatus from PREPAREING to WORKING to COMPLETE,
 * while a CountDownTimer drives the progress bar and stops recording at the limit. pathName and
 * mVideoCoverPath are shared state: getVideoFilePath or the gallery result sets the first and
 * getPicture the second, and the upload step reads both. The camera is unlocked for MediaRecorder
 * during a take and reconnected afterwards, and it is released in onPause and reopened in
 * onResume.
 */
package com.ixnevex.cloud.webtv.yunshang.school.vlog.shoot;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.media.MediaMetadataRetriever;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.OrientationEventListener;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chenenyu.router.Router;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.samsung.DeviceUtils;
import com.luck.picture.lib.samsung.SamSungVideo;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.shortvideo.shoot.ShortVideoShoot2Activity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.UUID;

//校园vlog视频录制页面
public class SchoolShoot2Activity extends BaseActivity implements SurfaceHolder.Callback, MediaRecorder.OnErrorListener {
    /**
     * Request code for the gallery picker opened by shoot_local, matched again in
     * onActivityResult.
     */
    public static final int CHOOSE_VIDEO = 155;
    /**
     * 闪光灯模式
     */
    public enum FlashMode {
        /**
         * 闪光灯开启
         */
        ON,
        /**
         * 闪光灯关闭
         */
        OFF,
        /**
         * 闪光灯自动 系统会自动检测
         */
        AUTO,
        TORCH,
    }

    /**
     * 3 * 60 * 1000 = 180000 ms; the timer length, and divided by 100 it gives the progress bar
     * maximum of 1800.
     */
    private static final long MAX_RECORD_TIME = 3 * 60 * 1000;    //总的录制时间
    private static final String TAG = "SchoolShoot2";
    @BindView(R.id.surface_view)
    SurfaceView mSurfaceView;
    @BindView(R.id.camera_switch)
    ImageView cameraSwitch;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.shoot_btn)
    RoundedImageView shootBtn;
    @BindView(R.id.shoot_tips)
    TextView shootTips;
    @BindView(R.id.shoot_next)
    ImageView shootNext;
    @BindView(R.id.shoot_cancel)
    ImageView shootCancel;
    @BindView(R.id.shoot_local)
    TextView shootLocal;//从本地选择视频
    private CountDownTimer mCountDownTimer;
    private int tagId;

    private int mCurrCameraFacing = Camera.CameraInfo.CAMERA_FACING_BACK;    //当前采集视频的摄像头
    /**
     * Directory for recorded clips under the app's external files dir; the Samsung output file is
     * written here too.
     */
    private final String SAVE_VIDOE_PATH = AppContext.getApp().getExternalFilesDir(null) + File.separator + "chengyang" + File.separator + "video";

    Animation mAnimation = null;

    private SurfaceHolder mSurfaceHolder;
    private MediaRecorder mMediaRecorder;
    private Camera mCamera;
    /**
     * Path of the current video, either recorded or picked; deleteFile, getPicture and the upload
     * route all read it.
     */
    private String pathName;

    /**
     * Elapsed recording time in milliseconds, grown by 1000 on each timer tick and reset to 0 in
     * showStartLayout.
     */
    private int curTime = 0;    //当前录制时长
    /**
     * Camera parameters saved just before recording so stopRecordingVideo can restore them once,
     * including the flash mode.
     */
    private Camera.Parameters mCaptureParameters = null;
    private OrientationEventListener mOrientationListener;
    /**
     * Surface size from surfaceChanged, used only to choose preview and picture sizes; the
     * recorded video size is fixed at 640x480.
     */
    private int mWidthPixel;    //拍摄的视频宽
    private int mHeightPixel;   //拍摄的视频高
    /**
     * Last device orientation, snapped to 0, 90, 180 or 270 degrees by the orientation listener.
     */
    private int mOrientation;
    /**
     * Wanted flash mode, applied again by setCameraParameters each time the camera is configured.
     */
    private ShortVideoShoot2Activity.FlashMode mFlashMode = ShortVideoShoot2Activity.FlashMode.AUTO;    //闪光灯模式
    private String mVideoCoverPath;   //封面图片
    /**
     * Recording state that drives both the shoot button's action and which layout is shown.
     */
    private enum VideoStatus {
        PREPAREING,//准备开始
        WORKING,//正在录制
        COMPLETE//录制完成
    }
    private VideoStatus videoStatus = VideoStatus.PREPAREING;

    @Override
    public void onError(MediaRecorder mr, int what, int extra) {
        try { // 发生错误，停止录制
            if (mr != null) {
                mr.reset();
            }
            showStartLayout();
            Log.e("@@@@", "what:" + what + " extra:" + extra);
            Toast.makeText(this, "视频录制出错,请重试", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //拍视频
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // onResume may already have opened the camera, so it is opened here only when still
            // null.
            if (mCamera == null) {
                openCamera();
            }
            if (mCamera != null) {
                mCamera.setPreviewDisplay(mSurfaceHolder);
                mCamera.startPreview();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "打开相机失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // These sizes feed getOptimalSize; parameter errors are only logged so the orientation is
        // still applied below.
        mWidthPixel = width;
        mHeightPixel = height;

        try {
            setCameraParameters();
        } catch (Exception e) {
            Log.e(TAG, "" + e.toString());
        }
        updateCameraOrientation();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The surface is gone, so the camera is released; onResume or the next surfaceCreated
        // opens it again.
        releaseCamera();
    }

    //打开摄像头
    private void openCamera() {
        try {
            // Any open camera is released first, so a failed check below leaves mCamera null and
            // callers test for null.
            if (mCamera != null) {
                releaseCamera();
            }
            // Two checks: first whether the device has any camera, then whether the wanted facing
            // exists, each with its own toast.
            if (!checkCameraFacing(Camera.CameraInfo.CAMERA_FACING_BACK) &&
                    !checkCameraFacing(Camera.CameraInfo.CAMERA_FACING_FRONT)) {
                Toast.makeText(this, "未发现有可用摄像头", Toast.LENGTH_SHORT).show();
                return;
            }
            if (!checkCameraFacing(mCurrCameraFacing)) {
                Toast.makeText(this, (mCurrCameraFacing == Camera.CameraInfo.CAMERA_FACING_BACK) ?
                        "后置摄像头不可用" : "前置摄像头不可用", Toast.LENGTH_SHORT).show();
                return;
            }
            // Opens the camera whose id equals the facing constant, 0 for back and 1 for front.
            mCamera = Camera.open(mCurrCameraFacing);
        } catch (Exception e) {
            e.printStackTrace();
            releaseCamera();
        }
    }

    //判断摄像头是否存在
    private boolean checkCameraFacing(final int facing) {
        // Scans every camera and returns true on the first one with the wanted facing; with zero
        // cameras it returns false.
        int cameraCount = Camera.getNumberOfCameras(); //获取当前摄像头的个数
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < cameraCount; i++) {
            Camera.getCameraInfo(i, info);
            if (facing == info.facing) {
                return true;
            }
        }
        return false;
    }

    //设置Camera
    private void setCameraParameters() throws RuntimeException {
        // Runs on every surfaceChanged and camera switch; setParameters throws a RuntimeException
        // on values the camera rejects, and callers catch it.
        if (mCamera != null) {
            Camera.Parameters params = mCamera.getParameters();
            //设置预览大小
            Camera.Size previewSize = getOptimalSize(params.getSupportedPreviewSizes(), mWidthPixel, mHeightPixel);
            if (previewSize != null) {
                Log.e(TAG, "preViewSize:" + previewSize.width + " : " + previewSize.height);
                params.setPreviewSize(previewSize.width, previewSize.height);
            }

            //设置图片大小
            Camera.Size pictureSize = getOptimalSize(params.getSupportedPictureSizes(), mWidthPixel, mHeightPixel);
            if (pictureSize != null) {
                Log.e(TAG, "pictureSize:" + pictureSize.width + " : " + pictureSize.height);
                params.setPictureSize(pictureSize.width, pictureSize.height);
            }
            // 设置图片格式
            params.setPictureFormat(ImageFormat.JPEG);
            // 设置JPG照片的质量
            params.setJpegQuality(100);
            // 设置照片的缩略图的质量
            params.setJpegThumbnailQuality(100);
            // 设置照片的聚焦模式
            if (params.getSupportedFocusModes()
                    .contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                params.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            }

            mCamera.setParameters(params);
            // Restarts orientation tracking for the current camera and reapplies the stored flash
            // mode after the other parameters are in place.
            startOrientationChangeListener();
            setFlashMode(mFlashMode);
        }
    }

    /**
     * Picks the supported size whose long/short side ratio is within 0.1 of the surface's, then
     * the one whose height is closest to the surface height; a null list gives null, and the
     * caller then keeps the camera default.
     */
    private Camera.Size getOptimalSize(List<Camera.Size> sizes, int width, int height) {
        double aspectTolerance = 0.1;
        // The target is always long side over short side, whatever the surface orientation; e.g.
        // 1080x1920 gives 1920/1080 ≈ 1.778.
        double targetRatio = (double) height / width;
        if (width > height) {
            targetRatio = (double) width / height;
        }
        if (sizes == null) {
            return null;
        }
        Camera.Size optimalSize = null;
        double minDiff = Double.MAX_VALUE;
        double lostDiffHeight = Double.MAX_VALUE;
        // 优先选择宽高比接近且高度最接近的尺寸
        for (Camera.Size size : sizes) {
            double ratio = (double) size.width / size.height;
            // Each size's ratio is also made long over short so it compares with targetRatio.
            if (size.height >= size.width) {
                ratio = (float) size.height / size.width;
            }
            if (Math.abs(ratio - targetRatio) > aspectTolerance) {
                continue;
            }
            if (Math.abs(size.height - height) < lostDiffHeight) {
                optimalSize = size;
                lostDiffHeight = Math.abs(size.height - height);
            }
        }
        // 没有宽高比合适的尺寸时只按高度选择
        if (optimalSize == null) {
            for (Camera.Size size : sizes) {
                if (Math.abs(size.height - height) < minDiff) {
                    optimalSize = size;
                    minDiff = Math.abs(size.height - height);
                }
                Log.d(TAG, "getOptimalSize: width:" + size.width + " height:" + size.height + " minDiff:" + minDiff);
            }
        }
        return optimalSize;
    }

    //开启方向变换Listener
    private void startOrientationChangeListener() {
        // Only one listener stays active, because the old one is disabled before the new one
        // replaces it.
        if (mOrientationListener != null) {
            mOrientationListener.disable();
        }
        OrientationEventListener orientationEventListener = new OrientationEventListener(this) {
            @Override
            public void onOrientationChanged(int rotation) {
                // Angles from 316 to 359, and -1 when the device lies flat, match no branch and
                // stay 0; e.g. 100 gives 90 and 330 gives 0.
                int newOrientation = 0;

                if ((rotation >= 0) && (rotation <= 45)) {
                    newOrientation = 0;
                } else if ((rotation > 45) && (rotation <= 135)) {
                    newOrientation = 90;
                } else if ((rotation > 135) && (rotation <= 225)) {
                    newOrientation = 180;
                } else if ((rotation > 225) && (rotation <= 315)) {
                    newOrientation = 270;
                }
                // The camera is reconfigured only when the snapped orientation actually changes,
                // not on every sensor event.
                if (newOrientation == mOrientation) {
                    return;
                }
                mOrientation = newOrientation;
                updateCameraOrientation();
            }
        };
        orientationEventListener.enable();
        mOrientationListener = orientationEventListener;
    }

    //更新相机方向
    private void updateCameraOrientation() {
        try {
            if (mCamera != null && mCamera.getParameters() != null) {
                Camera.Parameters parameters = mCamera.getParameters();
                // Adds 90 and wraps 360 to 0: orientation 0 gives 90, 180 gives 270 and 270 gives
                // 0.
                int rotation = ((mOrientation + 90) == 360) ? 0 : mOrientation + 90;
                // The front camera is mirrored, so 90 and 270 swap; e.g. orientation 0 gives 270
                // for the front camera.
                if (mCurrCameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    if (rotation == 90) {
                        rotation = 270;
                    }else if(rotation == 270){
                        rotation = 90;
                    }
                }
                // setRotation sets only the rotation of captured pictures; preview rotation is
                // fixed at 90 below, and video rotation by the orientation hint in initRecord.
                parameters.setRotation(rotation);

                mCamera.setDisplayOrientation(90);
                mCamera.setParameters(parameters);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //设置录制参数
    private void initRecord() {
        // Reuses an existing recorder after reset so each take starts from the idle state.
        try { // 开启录制
            if (mMediaRecorder == null) {
                mMediaRecorder = new MediaRecorder();
            } else {
                mMediaRecorder.reset();
            }
            // The parameters are saved before the flash is turned off, so the restore after
            // recording brings the flash back; setFlashMode also stores OFF in mFlashMode.
            mCaptureParameters = mCamera.getParameters();
            this.setFlashMode(ShortVideoShoot2Activity.FlashMode.OFF); // 录像时暂时关闭闪光灯

            // The camera must be unlocked before MediaRecorder can use it; stopRecordingVideo
            // locks it again with reconnect.
            mCamera.unlock();
            mMediaRecorder.setCamera(mCamera);  //设置录制的摄像头
            mMediaRecorder.setPreviewDisplay(mSurfaceHolder.getSurface());  //设置预览界面
            // MediaRecorder needs this order: sources, then output format, then encoders, sizes
            // and output file, then prepare.
            mMediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);    //设置视频来源为摄像头
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);   //设置麦克风录制音频
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);  //视频输出格式
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC); //音频使用的编码格式
            mMediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);    //视频使用的编码格式
            mMediaRecorder.setVideoSize(640, 480);  //设置视频录制的大小
            mMediaRecorder.setVideoEncodingBitRate(1024 * 1024);    //设置视频的比特率
            mMediaRecorder.setOrientationHint(90);  //录制视频的方向
            // getVideoFilePath also stores the new file path in pathName, which the stop, delete
            // and cover steps rely on.
            mMediaRecorder.setOutputFile(getVideoFilePath(SAVE_VIDOE_PATH, ".mp4"));    //设置视频保存的路径
            mMediaRecorder.prepare();   //准备录制
            mMediaRecorder.setOnErrorListener(this);    //录制错误Listener
        } catch (Exception e) {
            e.printStackTrace();
            // On a failed setup the camera is released but the recorder object is kept, so the
            // start call in startRecordingVideo then fails and its catch resets the UI.
            releaseCamera();
        }

    }

    /**
     * 设置当前闪光灯模式
     *
     * @param flashMode {@link ShortVideoShoot2Activity.FlashMode}
     */
    public void setFlashMode(ShortVideoShoot2Activity.FlashMode flashMode) {
        // Without an open camera nothing is stored, so mFlashMode changes only when the mode is
        // actually applied.
        if (mCamera == null || mCamera.getParameters() == null) {
            return;
        }
        mFlashMode = flashMode;
        Camera.Parameters parameters = mCamera.getParameters();
        switch (flashMode) {
            case ON:
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_ON);
                break;
            case AUTO:
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_AUTO);
                break;
            case TORCH:
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                break;
            // OFF and any other value both fall to the default branch and turn the flash off.
            default:
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                break;
        }
        mCamera.setParameters(parameters);
    }

    /**
     * 获取当前闪光灯模式
     *
     * @return {@link ShortVideoShoot2Activity.FlashMode}
     */
    public ShortVideoShoot2Activity.FlashMode getFlashMode() {
        return mFlashMode;
    }

    /**
     * 切换当前闪光灯
     */
    public ShortVideoShoot2Activity.FlashMode switchFlashMode() {
        // Cycles ON → OFF → AUTO → TORCH → ON and returns the next mode even when setFlashMode
        // could not apply it for lack of a camera; null is returned only when the stored mode is
        // null.
        if (getFlashMode() == ShortVideoShoot2Activity.FlashMode.ON) {
            setFlashMode(ShortVideoShoot2Activity.FlashMode.OFF);
            return ShortVideoShoot2Activity.FlashMode.OFF;
        } else if (getFlashMode() == ShortVideoShoot2Activity.FlashMode.OFF) {
            setFlashMode(ShortVideoShoot2Activity.FlashMode.AUTO);
            return ShortVideoShoot2Activity.FlashMode.AUTO;
        } else if (getFlashMode() == ShortVideoShoot2Activity.FlashMode.AUTO) {
            setFlashMode(ShortVideoShoot2Activity.FlashMode.TORCH);
            return ShortVideoShoot2Activity.FlashMode.TORCH;
        } else if (getFlashMode() == ShortVideoShoot2Activity.FlashMode.TORCH) {
            setFlashMode(ShortVideoShoot2Activity.FlashMode.ON);
            return ShortVideoShoot2Activity.FlashMode.ON;
        }
        return null;
    }

    /**
     * 切换摄像头
     */
    public void switchCamera() {
        // The facing is toggled before opening, so if that camera is missing the old one is
        // already released, mCamera stays null and the toggled facing remains.
        if (mCurrCameraFacing == Camera.CameraInfo.CAMERA_FACING_BACK) {    //当前是后置摄像头  点击切换前置摄像头
            mCurrCameraFacing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        } else {
            mCurrCameraFacing = Camera.CameraInfo.CAMERA_FACING_BACK;
        }
        // A take in progress is stopped first so the recorder lets go of the current camera before
        // it is released.
        if (mMediaRecorder != null && videoStatus == VideoStatus.WORKING) {
            stopRecordingVideo();
        }
        openCamera();
        if (mCamera != null) {
            try {
                setCameraParameters();
            } catch (Exception e) {
                Log.e(TAG, "" + e.toString());
            }
            updateCameraOrientation();
            try {
                // The new camera must be attached to the surface and its preview restarted,
                // because surfaceCreated does not run again.
                mCamera.setPreviewDisplay(mSurfaceHolder);
                mCamera.startPreview();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_short_video_shoot2);
        ButterKnife.bind(this);
        // Tag id from the caller, 0 when absent, passed on to the upload page.
        tagId = getIntent().getIntExtra("tagId", 0);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        initView();
    }

    private void initView() {
        mSurfaceHolder = mSurfaceView.getHolder();
        mSurfaceHolder.addCallback(this);
        // The layout is shared with the 60 s short video recorder; this one records up to 180 s.
        progressBar.setMax((int) (MAX_RECORD_TIME / 100));
        showStartLayout();
        mAnimation = AnimationUtils.loadAnimation(this, R.anim.short_video_shoot_btn_scale);
    }

    private void showStartLayout() {
        // Brings the UI back to idle: completion buttons hidden, gallery and camera switch shown,
        // time and progress zeroed, status PREPAREING.
        shootNext.setVisibility(View.GONE);
        shootCancel.setVisibility(View.GONE);
        shootLocal.setVisibility(View.VISIBLE);
        cameraSwitch.setVisibility(View.VISIBLE);
        curTime = 0;
        progressBar.setProgress(0);
        shootTips.setText("拍摄视频");
        shootBtn.setImageResource(R.color.white);
        videoStatus = VideoStatus.PREPAREING;
    }

    //结束录制
    private void showCompleteLayout(int time) {
        shootNext.setVisibility(View.VISIBLE);
        shootCancel.setVisibility(View.VISIBLE);
        shootLocal.setVisibility(View.GONE);
        shootTips.setText(time + "s");
        shootBtn.setImageResource(R.color.white);
        videoStatus = VideoStatus.COMPLETE;
        endConfigure();
    }

    private void startConfigure() {
        // Status is set to WORKING before recording starts so that a failed start can reset it
        // through showStartLayout.
        videoStatus = VideoStatus.WORKING;
        shootLocal.setVisibility(View.GONE);
        cameraSwitch.setVisibility(View.GONE);
        shootTips.setText("0s");
        // The timer starts before the recorder; if start fails, the catch in startRecordingVideo
        // cancels it.
        countDownTime();
        shootBtn.setImageResource(R.color.short_video_blue);
        shootBtn.startAnimation(mAnimation);
        startRecordingVideo();
    }

    private void endConfigure() {
        shootBtn.setAnimation(null);
        shootBtn.clearAnimation();
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        getPicture(pathName);
    }

    private void startRecordingVideo() {
        // Opens the camera again if it was released, and gives up without a toast if it still is
        // not available.
        if (mCamera == null) {
            openCamera();
        }
        if (mCamera == null) { // 再次验证
            return;
        }
        initRecord();
        if (mMediaRecorder != null) {
            try { //开始录制
                mMediaRecorder.start();
            } catch (Exception e) {
                Log.e("@@@@", e.toString());
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                shootBtn.clearAnimation();
                showStartLayout();
                Toast.makeText(this, "视频录制出错,请重试", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void stopRecordingVideo() {
        try {
            // stop runs only during a take; MediaRecorder.stop throws a RuntimeException when no
            // valid data was received, as with a very short take, and the catch handles that.
            if(videoStatus == VideoStatus.WORKING){
                mMediaRecorder.stop();  //停止录制
            }
            mMediaRecorder.reset(); // 清除状态
            mMediaRecorder.release(); // 释放MediaRecorder
            mMediaRecorder = null; // 将其置为null

            // On Samsung devices the recorded file and a new output path are given to
            // SamSungVideo, and pathName then points to that output.
            if(DeviceUtils.isSamsung()){  //如果是samSung手机
                String outPath = SAVE_VIDOE_PATH + File.separator + "qz"+(System.currentTimeMillis()+1)+".mp4";
                SamSungVideo samSungVideo = new SamSungVideo(pathName,outPath);
                samSungVideo.muxerMedia();
                pathName = outPath;
            }

            // reconnect locks the camera to this process again after MediaRecorder used it; then
            // the saved parameters return and preview restarts, once per take.
            if (mCaptureParameters != null && mCamera != null) {
                mCamera.reconnect();
                mCamera.stopPreview();
                mCamera.setParameters(mCaptureParameters);
                mCamera.startPreview();
                mCaptureParameters = null;
            }
        } catch (Exception e) {
            Log.e("error_shoot", e.getMessage() == null ? "null" : e.getMessage());
            showToast("录制时间过短", 4);
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            shootBtn.clearAnimation();
            showStartLayout();
            deleteFile();
        }
    }

    //释放相机资源
    private void releaseCamera() {
        // mCamera becomes null only if stopPreview and release both succeed.
        if (mCamera != null) {
            try {
                mCamera.stopPreview();
                mCamera.release();
                mCamera = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //开启倒计时
    private void countDownTime() {
        // Counts down 180000 ms with one tick per second; e.g. after 5 ticks curTime is 5000,
        // progress 50 of 1800 and the tip reads "5s".
        mCountDownTimer = new CountDownTimer(MAX_RECORD_TIME, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                curTime += 1000;
                progressBar.setProgress(curTime / 100);
                Log.d("progressBar:", "" + curTime / 100);
                // curTime grows in steps of 1000, so the tip shows whole seconds on each tick.
                if(curTime % 1000 == 0){
                    shootTips.setText(curTime / 1000 + "s");
                }
            }

            @Override
            public void onFinish() {
                progressBar.setProgress(18000);
                stopRecordingVideo();
                if (videoStatus == VideoStatus.WORKING) {
                    showCompleteLayout(180);
                }
            }
        }.start();
    }

    @OnClick({R.id.camera_switch, R.id.close_btn, R.id.shoot_next, R.id.shoot_cancel, R.id.shoot_layout, R.id.shoot_local})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.camera_switch: //切换摄像头
                switchCamera();
                break;
            case R.id.close_btn: //关闭当前界面
                finish();
                break;
            case R.id.shoot_next:   //完成录制跳转到视频上传
                // Hands the cover and video paths from the finished take, plus tagId, to the
                // upload route and closes this screen.
                Router.build("school_vlog_upload")
                .with("cover",mVideoCoverPath)
                .with("video",pathName)
                .with("tagId",Integer.valueOf(tagId)).go(this);
                finish();
                break;
            case R.id.shoot_layout: //开始或者终止录制
                // The same button starts a take from PREPAREING and stops it from WORKING; in
                // COMPLETE it does nothing until cancel.
                switch (videoStatus) {
                    case PREPAREING:
                        startConfigure();
                        break;
                    case WORKING:
                        stopRecordingVideo();
                        // Checked again because a failed stop has already reset the status to
                        // PREPAREING.
                        if (videoStatus == VideoStatus.WORKING) {
                            showCompleteLayout(curTime / 1000);
                        }
                        break;
                    default:
                        break;
                }
                break;
            case R.id.shoot_local: //从本地选择视频
                // Single-choice gallery of videos only, limited to clips of 2 to 180 seconds, with
                // the result coming back as CHOOSE_VIDEO.
                PictureSelector.create(this).openGallery(PictureMimeType.ofVideo()).imageSpanCount(4).previewVideo(true)
                        .maxSelectNum(1).selectionMode(PictureConfig.SINGLE).isCamera(false).isZoomAnim(true).compress(true)
                        .videoMaxSecond(3 * 60).videoMinSecond(2).videoQuality(1).recordVideoSecond(15).forResult(CHOOSE_VIDEO);
                break;
            case R.id.shoot_cancel: //取消录制
                // Discards the finished take: deletes its file, resets the UI and restarts the
                // preview on the current camera.
                videoStatus = VideoStatus.PREPAREING;
                deleteFile();
                showStartLayout();
                mCamera.startPreview();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CHOOSE_VIDEO) {
            // Only the first selected item is used, and it replaces pathName.
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList != null && selectList.size() > 0) {
                pathName = selectList.get(0).getPath();
                // Cleared first so that a non-null value afterwards shows that getPicture made the
                // cover for this video.
                mVideoCoverPath = null;
                getPicture(pathName);
                // Routes to upload only when the cover was saved; otherwise getPicture has already
                // shown a toast and the screen stays.
                if (mVideoCoverPath != null) {
                    Router.build("school_vlog_upload").with("cover", mVideoCoverPath).with("video", pathName).with("tagId", tagId).go(this);
                    finish();
                }
            }
        }
    }

    //获取文件存放路径
    private String getVideoFilePath(String fileDir, String suffix) {
        // Creates the directory if needed and names the file "qz" plus the current milliseconds
        // plus the suffix, e.g. qz<millis>.mp4.
        File file = new File(fileDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        pathName = fileDir + File.separator + "qz" + System.currentTimeMillis() + suffix;
        return pathName;
    }

    //删除视频
    private void deleteFile() {
        if (pathName != null) {
            File file = new File(pathName);
            // Only an existing regular file is deleted; a null or missing path does nothing.
            if (file.exists() && file.isFile()) {
                file.delete();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving mid-take ends it: the clip is stopped and shown as complete before the camera is
        // released for other apps.
        if (videoStatus == VideoStatus.WORKING) {
            stopRecordingVideo();
            if (videoStatus == VideoStatus.WORKING) {
                showCompleteLayout(curTime / 1000);
            }
        }
        releaseCamera();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reopens the camera released in onPause; surfaceCreated attaches it to the surface when
        // the surface is ready.
        openCamera();
        if (mCamera != null) {
            mCamera.startPreview();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Orientation events stop first, so no callback touches the camera after it is released.
        if (mOrientationListener != null) {
            mOrientationListener.disable();
        }
        releaseCamera();
        if (mMediaRecorder != null) {
            mMediaRecorder.release();
            mMediaRecorder = null;
        }
    }

    //根据视频生成预览图保存到本地
    public void getPicture(String videoPath) {
        // A missing file only shows a toast and leaves mVideoCoverPath as it was.
        File file = new File(videoPath);
        if(!file.exists()){
            showToast("视频路径不存在", 2);
        }else{
            Bitmap bitmap;
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(videoPath);
            // getFrameAtTime with no argument returns a representative frame of the video, used as
            // the cover.
            bitmap = retriever.getFrameAtTime();
            String pictureSaveDirPath = AppContext.getApp().getExternalFilesDir(null) + "/chengyang/picture";
            File file2 = new File(pictureSaveDirPath);
            if (!file2.exists()) {
                file2.mkdirs();
            }
            // A random UUID file name keeps each cover distinct inside the shared picture
            // directory.
            String pictureName = UUID.randomUUID().toString() + ".png";
            mVideoCoverPath = AppContext.getApp().getExternalFilesDir(null) + "/chengyang/picture" + File.separator + pictureName;
            try {
                FileOutputStream fos = new FileOutputStream(mVideoCoverPath);
                // PNG is lossless, so the quality value 100 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.close();
            } catch (Exception e) {
                e.printStackTrace();
                // On a write failure the cover path is cleared, which stops onActivityResult from
                // routing to upload.
                mVideoCoverPath = null;
                showToast("生成封面图失败", 2);
            }
        }
    }
}
