/*
 * Records up to sixty seconds of MP4 video from the device camera into the app's external files
 * folder. It saves one frame as a PNG cover and hands the video path, the cover path and the
 * incoming "id" extra to the "short_video_upload" route; a video picked from the gallery takes the
 * same route. The SurfaceHolder callbacks and the onResume/onPause pair open, configure and
 * release the single Camera instance. A tap on the shoot area moves videoStatus from PREPAREING to
 * WORKING in startConfigure and on to COMPLETE in showCompleteLayout, and cancel returns it to
 * PREPAREING. While recording, the camera is unlocked and lent to the MediaRecorder, so
 * stopRecordingVideo must reconnect it and restore the parameters saved in initRecord before the
 * preview can go on.
 */
package com.ixnevex.cloud.webtv.yunshang.shortvideo.shoot;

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
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.BusFactory;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.Event;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements SurfaceHolder.Callback so the camera's life follows the preview surface, and
 * MediaRecorder.OnErrorListener, which initRecord registers on each prepared recorder.
 */
public class ShortVideoShoot2Activity extends BaseActivity implements SurfaceHolder.Callback, MediaRecorder.OnErrorListener {

    @BindView(R.id.surface_view)
    SurfaceView mSurfaceView;
    @BindView(R.id.shoot_tips)
    TextView shootTips;
    @BindView(R.id.shoot_btn)
    RoundedImageView shootBtn;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.shoot_next)
    ImageView shootNext;
    @BindView(R.id.shoot_local)
    TextView shootLocal;
    @BindView(R.id.shoot_cancel)
    ImageView shootCancel;

    /**
     * Last bucketed device rotation (0, 90, 180 or 270) from the orientation listener;
     * updateCameraOrientation derives the JPEG rotation from it.
     */
    private int mOrientation;
    private OrientationEventListener mOrEventListener;
    private static final String TAG = "ShortVideoShoot2";
    /**
     * Request code passed to PictureSelector.forResult and matched again in onActivityResult.
     */
    public static final int CHOOSE_VIDEO = 0x9B;
    @BindView(R.id.camera_switch)
    ImageView cameraSwitch;

    public enum FlashMode {
        ON, OFF, AUTO, TORCH
    }


    /**
     * Built when the activity instance is constructed; recorded and remuxed videos both land here,
     * with names made of "qz" and the current millisecond time.
     */
    private final String SAVE_VIDOE_PATH = AppContext.getApp().getExternalFilesDir(null) + File.separator + "chengyang" + File.separator + "video";

    /**
     * Length of the CountDownTimer in milliseconds; when it runs out, onFinish stops the recording
     * as a tap would.
     */
    private static final long MAX_RECORD_TIME = 60000;//最长60秒

    private MediaRecorder mMediaRecorder;

    private Camera mCamera;

    private SurfaceHolder mSurfaceHolder;

    Animation mAnimation = null;

    /**
     * Path of the current video, shared by getVideoFilePath, the Samsung remux step,
     * onActivityResult, deleteFile, generateCover and the upload route.
     */
    private String pathName;

    /**
     * Elapsed recording time in milliseconds, raised by 1000 on each timer tick and set back to 0
     * by showStartLayout.
     */
    private int curTime = 0;

    private String activityId;//传递过来的id

    /**
     * 录制视频截图
     */
    private String mVideoCoverPath;

    /**
     * 录制状态
     */
    private enum VideoStatus {
        PREPAREING, WORKING, COMPLETE
    }

    /**
     * Only startConfigure sets WORKING, only showCompleteLayout sets COMPLETE, and showStartLayout
     * or the cancel button set PREPAREING.
     */
    private VideoStatus videoStatus = VideoStatus.PREPAREING;

    private CountDownTimer mCountDownTimer;

    // 拍摄参数
    private Camera.Parameters mCaptureParameters;

    /**
     * 当前摄像头
     */
    private int mCurrCameraFacing = Camera.CameraInfo.CAMERA_FACING_BACK;

    private FlashMode mFlashMode = FlashMode.AUTO;

    /**
     * Surface size from surfaceChanged, used by getOptimalSize; both stay 0 until the first
     * surfaceChanged call.
     */
    private int mWidthPixel, mHeightPixel;

    @Override
    public void onError(MediaRecorder mr, int what, int extra) {
        try {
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

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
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
        mWidthPixel = width;
        mHeightPixel = height;
        try {
            if (mCamera != null) {
                mCamera.stopPreview();
            }
            setCameraParameters();
        } catch (Exception e) {
            Log.e(TAG, "" + e.toString());
        }
        updateCameraOrientation();
        try {
            if (mCamera != null) {
                mCamera.startPreview();
            }
        } catch (Exception e) {
            Log.e(TAG, "" + e.toString());
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The camera is let go with the surface; surfaceCreated or onResume opens it again.
        releaseCamera();
    }

    /**
     * Releases any open camera first so that only one instance is held. It then checks that some
     * camera exists and that one with the requested facing exists; on any failure mCamera stays
     * null, and every caller tests for null.
     */
    private void openCamera() {
        if (mCamera != null) {
            releaseCamera();
        }

        try {
            if (!checkCameraFacing(Camera.CameraInfo.CAMERA_FACING_BACK)
                    && !checkCameraFacing(Camera.CameraInfo.CAMERA_FACING_FRONT)) {
                Toast.makeText(this, "未发现有可用摄像头", Toast.LENGTH_SHORT).show();
                return;
            }

            if (!checkCameraFacing(mCurrCameraFacing)) {
                Toast.makeText(this, mCurrCameraFacing == Camera.CameraInfo.CAMERA_FACING_BACK ?
                        "后置摄像头不可用" : "前置摄像头不可用", Toast.LENGTH_SHORT).show();
                return;
            }

            mCamera = Camera.open(mCurrCameraFacing);

        } catch (Exception e) {
            e.printStackTrace();
            releaseCamera();
        }

    }

    /**
     * Chooses preview and picture sizes that fit the surface, sets JPEG at quality 100 and auto
     * focus when supported, applies the flash mode, and restarts the orientation listener.
     * setParameters throws RuntimeException when the device rejects a value, so the callers wrap
     * this call.
     */
    private void setCameraParameters() throws RuntimeException {
        if (null == mCamera) {
            return;
        }
        Camera.Parameters parameters = mCamera.getParameters();
        Camera.Size preViewSize = getOptimalSize(parameters.getSupportedPreviewSizes(), mWidthPixel, mHeightPixel);

        if (null != preViewSize) {
            Log.e(TAG, "preViewSize:" + preViewSize.width + " : " + preViewSize.height);
            parameters.setPreviewSize(preViewSize.width, preViewSize.height);
        }
        Camera.Size pictureSize = getOptimalSize(parameters.getSupportedPictureSizes(), mWidthPixel, mHeightPixel);

        if (null != pictureSize) {
            Log.e(TAG, "pictureSize:" + pictureSize.width + " : " + pictureSize.height);
            parameters.setPictureSize(pictureSize.width, pictureSize.height);
        }

        parameters.setPictureFormat(ImageFormat.JPEG);
        parameters.setJpegQuality(100);
        parameters.setJpegThumbnailQuality(100);
        if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            parameters.setFocusMode(Camera.Parameters.FLASH_MODE_AUTO);
        }

        setFlashMode(mFlashMode);

        mCamera.setParameters(parameters);

        // Runs on each parameter change; the old listener is disabled first, so at most one
        // listener stays enabled.
        startOrientationChangeListener();
    }

    /**
     * MediaRecorder accepts calls only in state order: sources, then output format, then encoders,
     * size and bitrate, then the output file, then prepare. A call made out of order throws
     * IllegalStateException, which ends in the catch below.
     */
    private void initRecord() {
        try {
            if (mMediaRecorder == null) {
                mMediaRecorder = new MediaRecorder();
            } else {
                mMediaRecorder.reset();
            }
            // Saved so that stopRecordingVideo can put the camera back to these settings after
            // reconnect.
            mCaptureParameters = mCamera.getParameters();

            // Flash is forced off for recording, and since setFlashMode stores the mode,
            // mFlashMode also becomes OFF.
            setFlashMode(FlashMode.OFF);

            // Unlocking hands the camera to the recorder; stopRecordingVideo takes it back with
            // reconnect.
            mCamera.unlock();

            mMediaRecorder.setCamera(mCamera);

            mMediaRecorder.setPreviewDisplay(mSurfaceHolder.getSurface());

            mMediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);

            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);

            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);

            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);

            mMediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);

            // Fixed 640x480 output whatever the preview size, at 1024 * 1024 = 1,048,576 bits per
            // second.
            mMediaRecorder.setVideoSize(640, 480);

            mMediaRecorder.setVideoEncodingBitRate(1024 * 1024);

            // The file is tagged for portrait playback from the current sensor's mounted orientation.
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            Camera.getCameraInfo(mCurrCameraFacing, cameraInfo);
            mMediaRecorder.setOrientationHint(cameraInfo.orientation);

            // getVideoFilePath also stores the new name in pathName, which later goes to
            // deleteFile, the cover step and the upload route.
            mMediaRecorder.setOutputFile(getVideoFilePath(SAVE_VIDOE_PATH, ".mp4"));

            mMediaRecorder.prepare();

            mMediaRecorder.setOnErrorListener(this);

        } catch (Exception e) {
            e.printStackTrace();
            releaseCamera();
        }

    }

    /**
     * Does nothing without a camera; otherwise it stores the mode and applies it at once with its
     * own get-and-set of parameters.
     */
    public void setFlashMode(FlashMode flashMode) {
        if (mCamera == null || mCamera.getParameters() == null) {
            return;
        }
        mFlashMode = flashMode;
        Camera.Parameters param = mCamera.getParameters();
        switch (flashMode) {
            case ON:
                param.setFlashMode(Camera.Parameters.FLASH_MODE_ON);
                break;
            case OFF:
                param.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                break;
            case AUTO:
                param.setFlashMode(Camera.Parameters.FLASH_MODE_AUTO);
                break;
            case TORCH:
                param.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                break;
            default:
                param.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
        }
        mCamera.setParameters(param);
    }

    public FlashMode getFlashMode() {
        return mFlashMode;
    }

    /**
     * Cycles ON to OFF to AUTO to TORCH and back to ON; the final null is reached only when
     * mFlashMode is null.
     */
    public FlashMode switchFlashMode() {
        if (getFlashMode() == FlashMode.ON) {
            setFlashMode(FlashMode.OFF);
            return FlashMode.OFF;
        } else if (getFlashMode() == FlashMode.OFF) {
            setFlashMode(FlashMode.AUTO);
            return FlashMode.AUTO;
        } else if (getFlashMode() == FlashMode.AUTO) {
            setFlashMode(FlashMode.TORCH);
            return FlashMode.TORCH;
        } else if (getFlashMode() == FlashMode.TORCH) {
            setFlashMode(FlashMode.ON);
            return FlashMode.ON;
        }

        return null;
    }

    private void startOrientationChangeListener() {
        if (mOrEventListener != null) {
            mOrEventListener.disable();
        }
        mOrEventListener = new OrientationEventListener(this) {
            @Override
            public void onOrientationChanged(int rotation) {
                // Buckets the raw degrees: 0 to 45 and above 315 give 0, up to 135 gives 90, up to
                // 225 gives 180, up to 315 gives 270; for example, 100 maps to 90. A reading of
                // -1, which the listener reports when the device lies flat, matches no branch and
                // counts as 0.
                int newOrientation = 0;
                if (((rotation >= 0) && (rotation <= 45)) || (rotation > 315)) {
                    newOrientation = 0;// Portrait
                } else if ((rotation > 45) && (rotation <= 135)) {
                    newOrientation = 90; // Landscape
                } else if ((rotation > 135) && (rotation <= 225)) {
                    newOrientation = 180; // Portrait, inverse
                } else if ((rotation > 225) && (rotation <= 315)) {
                    newOrientation = 270; // Landscape, inverse
                }

                // Reacts only when the bucket changes, so the camera parameters are not rewritten
                // on every sensor event.
                if (newOrientation == mOrientation)
                    return;
                mOrientation = newOrientation;

                updateCameraOrientation();
            }
        };


        mOrEventListener.enable();
    }

    /**
     * Sets the rotation written into captured JPEGs from the device orientation, while the preview
     * is held at a fixed portrait angle.
     */
    private void updateCameraOrientation() {
        try {
            if (mCamera != null && mCamera.getParameters() != null) {
                Camera.Parameters parameters = mCamera.getParameters();

                // Rotation is orientation plus 90, wrapped to 0 at 360: 0 gives 90, 180 gives 270
                // and 270 gives 0. For the front camera 90 and 270 are swapped, so orientation 0
                // gives 270 there.
                int rotate = mOrientation + 90;
                if (mOrientation + 90 == 360) {
                    rotate = 0;
                } else {
                    rotate = (mOrientation + 90);
                }
                if (mCurrCameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    if (rotate == 90) {
                        rotate = 270;
                    } else if (rotate == 270) {
                        rotate = 90;
                    }
                }

                parameters.setRotation(rotate);
                // Preview display angle stays at 90 whatever mOrientation is, so only the picture
                // rotation follows the device.
                mCamera.setDisplayOrientation(90);
                mCamera.setParameters(parameters);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Scans every camera and returns true at the first with the given facing; with zero cameras it
     * returns false.
     */
    private boolean checkCameraFacing(final int facing) {


        final int cameraCount = Camera.getNumberOfCameras();
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < cameraCount; i++) {
            Camera.getCameraInfo(i, info);
            if (facing == info.facing) {
                return true;
            }
        }

        return false;
    }

    /**
     * Flips the facing, stops any recording, reopens the camera and repeats the setup that
     * surfaceChanged and surfaceCreated normally do, since the unchanged surface fires no
     * callbacks for the new camera. If the new facing is missing, openCamera shows a toast,
     * mCamera stays null and the flipped facing is kept, so a second tap switches back.
     */
    public void switchCamera() {
        if (mCurrCameraFacing == Camera.CameraInfo.CAMERA_FACING_BACK) {
            mCurrCameraFacing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        } else {
            mCurrCameraFacing = Camera.CameraInfo.CAMERA_FACING_BACK;
        }

        // While WORKING the recorder holds the unlocked camera, so it must be stopped and the
        // camera reconnected before openCamera releases it.
        if ((mMediaRecorder != null) && (videoStatus == VideoStatus.WORKING)) {
            stopRecordingVideo();
        }

        openCamera();

        if (null != mCamera) {
            try {
                setCameraParameters();
            } catch (Exception e) {
                Log.e(TAG, "" + e.toString());
            }
            updateCameraOrientation();
            try {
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
        // requestWindowFeature must run before setContentView, otherwise Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_short_video_shoot2);
        // Fills the @BindView fields and wires the @OnClick handler; initView uses those views, so
        // binding must come first.
        ButterKnife.bind(this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        initView();

    }

    /**
     * 通过对比得到与宽高比最接近的尺寸（如果有相同尺寸，优先选择）
     *
     * @param surfaceWidth  预览的view的宽度
     * @param surfaceHeight 预览的view的高度
     * @return 得到与原宽高比例最接近的尺寸
     */
    private Camera.Size getOptimalSize(List<Camera.Size> sizes, int surfaceWidth, int surfaceHeight) {
        // Both ratios are long side over short side, so orientation does not matter. Sizes within
        // 0.1 of the target are kept, and among them the one whose height is closest to
        // surfaceHeight wins, the first on a tie. For a 1080x1920 surface the target is 1.778;
        // 1920x1080 passes with difference 840, 1280x720 with 1200, 4:3 sizes at 1.333 are
        // skipped, so 1920x1080 is chosen.
        final double ASPECT_TOLERANCE = 0.1d;

        double targetRatio = (double) surfaceHeight / surfaceWidth;// 目标大小的宽高比
        if (surfaceWidth > surfaceHeight) {
            targetRatio = (double) surfaceWidth / surfaceHeight;// 目标大小的宽高比
        }
        Camera.Size optimalSize = null;
        double minDiff = Double.MAX_VALUE;// 最小的差距

        // A null list gives null; an empty list also gives null, since neither loop runs.
        if (sizes == null) {
            return null;
        }

        for (Camera.Size size : sizes) {
            double ratio = (double) size.width / size.height;// 尺寸的宽高比
            if (size.height >= size.width) {
                ratio = (float) size.height / size.width;
            }

            if (Math.abs(ratio - targetRatio) > ASPECT_TOLERANCE)
                continue;

            if (Math.abs(size.height - surfaceHeight) < minDiff) {
                optimalSize = size;
                minDiff = Math.abs(size.height - surfaceHeight);
            }
        }
        // Cannot find the one match the aspect ratio, ignore the
        // requirement
        if (optimalSize == null) {
            // No size was close enough in ratio, so the search runs again on height alone.
            minDiff = Double.MAX_VALUE;
            for (Camera.Size size : sizes) {
                if (Math.abs(size.height - surfaceHeight) < minDiff) {
                    optimalSize = size;
                    minDiff = Math.abs(size.height - surfaceHeight);
                }
                Log.d(TAG, "getOptimalSize: width:" + size.width + " height:" + size.height
                        + " minDiff:" + minDiff);
            }
        }
        return optimalSize;
    }

    /**
     * Registers the surface callback, subscribes to the event bus (undone in onDestroy), keeps the
     * "id" extra for the upload route, resets the controls and loads the shoot button's scale
     * animation.
     */
    private void initView() {
        mSurfaceHolder = mSurfaceView.getHolder();
        mSurfaceHolder.addCallback(this);
        BusFactory.getBus().register(this);
        activityId = getIntent().getStringExtra("id");
        showStartLayout();
        mAnimation = AnimationUtils.loadAnimation(ShortVideoShoot2Activity.this, R.anim.short_video_shoot_btn_scale);

    }


    /*
     * 开始拍摄
     * */
    private void showStartLayout() {
        //重置所有控件的显示状态
        //底部显示 “拍摄视频”
        //shoot_next下一步
        //shoot_cancel取消
        //STATUE:PREPAREING
        shootNext.setVisibility(View.GONE);
        shootCancel.setVisibility(View.GONE);
        shootLocal.setVisibility(View.VISIBLE);
        cameraSwitch.setVisibility(View.VISIBLE);

        // Clearing curTime makes the next countdown start from 0 and empties the progress bar; the
        // camera switch hidden by startConfigure is shown again here.
        curTime = 0;
        progressBar.setProgress(curTime);
        shootTips.setText("拍摄视频");
        shootBtn.setImageResource(R.color.white);

        videoStatus = VideoStatus.PREPAREING;
    }

    /*
     * 用户拍摄完，显示完成布局
     * */
    private void showCompleteLayout(int duration) {
        // Duration is in whole seconds. COMPLETE makes further shoot taps do nothing until cancel,
        // and endConfigure stops the animation and timer and writes the cover; the camera switch
        // stays hidden here.
        shootNext.setVisibility(View.VISIBLE);
        shootCancel.setVisibility(View.VISIBLE);
        shootLocal.setVisibility(View.GONE);

        shootTips.setText(duration + "s");
        shootBtn.setImageResource(R.color.white);
        videoStatus = VideoStatus.COMPLETE;
        endConfigure();
    }


    /*
    * 开启录制视频
    * */
    private void startConfigure() {
        // pathName is cleared so that a failure before the file is named leaves nothing for
        // deleteFile; the timer starts before the recorder does.
        pathName = null;
        videoStatus = VideoStatus.WORKING;
        shootLocal.setVisibility(View.GONE);
        cameraSwitch.setVisibility(View.GONE);
        shootTips.setText("0s");

        countDownTime();
        startRecordingVideo();
        shootBtn.setImageResource(R.color.short_video_blue);
        shootBtn.startAnimation(mAnimation);
    }

    /*
    * 停止录制视频
    * */
    private void endConfigure() {
        // Stops the button's scale animation and the countdown, then grabs the cover from
        // pathName, which after a Samsung remux is the remuxed file.
        shootBtn.setAnimation(null);
        shootBtn.clearAnimation();
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        generateCover();
    }

    //录制视频
    private void startRecordingVideo() {
        // Reopens the camera if onPause released it. A failing start is only logged and the status
        // stays WORKING, so the later stop throws and takes the "too short" path.
        if (mCamera == null) {
            openCamera();
        }
        if (mCamera == null) {
            return;
        }
        initRecord();
        if (mMediaRecorder != null) {
            try {
                mMediaRecorder.start();
            } catch (Exception e) {
                Log.e("@@@@", e.toString());
            }
        }
    }

    //停止录制视频
    private void stopRecordingVideo() {
        // After a good stop, videoStatus is left WORKING, and callers read that as success; any
        // failure goes through the catch, whose showStartLayout sets PREPAREING.
        try {
            //停止录制
            RuntimeException stopError = null;
            if (videoStatus == VideoStatus.WORKING) {
                // stop() throws a RuntimeException when no valid frames were captured, such as
                // after a very short press. The error is held until the camera is reconnected,
                // then the catch below reports this as "too short" and deletes the partial file.
                try {
                    mMediaRecorder.stop();
                } catch (RuntimeException e) {
                    stopError = e;
                }
            }
            // Frees the recorder and drops the reference, so the next initRecord builds a new one.
            mMediaRecorder.reset();
            mMediaRecorder.release();
            mMediaRecorder = null;

            //处理视频文件
            if (stopError == null && DeviceUtils.isSamsung()) {
                // The remuxed copy is named from the time plus 1 ms so its name differs from a
                // file created in the same millisecond, and pathName then points to the copy.
                String videoPath = SAVE_VIDOE_PATH + File.separator + "qz" + (System.currentTimeMillis() + 1) + ".mp4";
                new SamSungVideo(pathName, videoPath).muxerMedia();
                pathName = videoPath;
            }

            // reconnect
            if ((mCaptureParameters != null) && (null != mCamera)) {
                // reconnect takes back the lock given up by unlock; the saved parameters, flash
                // mode included, are restored and then cleared so they are applied only once.
                mCamera.reconnect();
                mCamera.stopPreview();
                mCamera.setParameters(mCaptureParameters);
                mCamera.startPreview();
                mCaptureParameters = null;
            }
            if (stopError != null) {
                // Rethrown only after the camera has been recovered, so the catch can reset the
                // layout.
                throw stopError;
            }

        } catch (Exception e) {
            // Every exception here is reported as a too-short recording: the start layout returns
            // and the file at pathName is deleted.
            Log.e("error_shoot", e.getMessage() == null ? "null" : e.getMessage());
            showToast("录制时间过短", 4);
            showStartLayout();
            deleteFile();
        }
    }

    /**
     * mCamera is set to null only when both stopPreview and release succeed.
     */
    private void releaseCamera() {
        if (null != mCamera) {
            try {
                mCamera.stopPreview();
                mCamera.release();
                mCamera = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 录制时间
     */
    private void countDownTime() {
        // Each tick adds 1000 ms: after 7 ticks curTime is 7000, the progress is 70 and the label
        // shows "7s".
        mCountDownTimer = new CountDownTimer(MAX_RECORD_TIME, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                curTime += 1000;
                progressBar.setProgress(curTime / 100);
                Log.d("progressBar:", (curTime / 100) + "");
                // curTime only moves in steps of 1000 from 0, so this is true on every tick and
                // the label updates each second.
                if (curTime % 1000 == 0) {
                    shootTips.setText((curTime / 1000) + "s");
                }

            }

            @Override
            public void onFinish() {
                progressBar.setProgress(600 * 10);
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
                // Shown only in the complete layout; sends the video path, cover path and id on to
                // the upload screen.
                Router.build("short_video_upload").with("path", pathName).with("cover", mVideoCoverPath).with("id", activityId).go(this);
                break;
            case R.id.shoot_cancel:
                // Deletes the recorded file and returns to PREPAREING, so the next tap records
                // again.
                videoStatus = VideoStatus.PREPAREING;
                deleteFile();
                showStartLayout();
                mCamera.startPreview();
                break;
            case R.id.shoot_layout:

                // COMPLETE has no case, so taps on the shoot area are ignored until cancel.
                switch (videoStatus) {
                    case PREPAREING:
                        startConfigure();
                        break;
                    case WORKING:
                        stopRecordingVideo();
                        // WORKING after the stop means success, and curTime / 1000 gives whole
                        // seconds. Otherwise the catch has already reset the layout, and only the
                        // animation and timer are left to stop.
                        if (videoStatus == VideoStatus.WORKING) {
                            showCompleteLayout(curTime / 1000);
                        } else {
                            shootBtn.clearAnimation();
                            if (mCountDownTimer != null) {
                                mCountDownTimer.cancel();
                            }
                        }
                        break;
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


    /**
     * 获取视频路径
     */
    private String getVideoFilePath(String filePath, String suffix) {
        // mkdirs also creates missing parents. The name is "qz", the current milliseconds and the
        // suffix, and it is stored in pathName as well as returned.
        File dir = new File(filePath);

        if (!dir.exists()) { // 判断文件是否存在
            dir.mkdirs(); // 不存在则创建
        }
        pathName = filePath + File.separator + "qz" + System.currentTimeMillis() + suffix; // 视频命名
        return pathName;
    }

    /**
     * 删除文件
     */
    private void deleteFile() {
        // A null pathName is a no-op, only a regular file is removed, and the result of delete is
        // ignored.
        if (pathName == null) {
            return;
        }
        File file = new File(pathName);
        if (file != null && file.exists() && file.isFile()) {
            file.delete();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // The camera is released on pause and reopened in onResume.
        releaseCamera();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On first launch the surface may not exist yet; surfaceCreated then binds the preview to
        // it.
        openCamera();
        if (mCamera != null) {
            mCamera.startPreview();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, and the orientation listener is disabled so it
        // stops calling updateCameraOrientation.
        BusFactory.getBus().unregister(this);
        if (mOrEventListener != null) {
            mOrEventListener.disable();
        }
        releaseCamera();
        if (mMediaRecorder != null) {
            mMediaRecorder.release();
            mMediaRecorder = null;
        }
    }

    //生成封面图
    public void getPicture(String path) {
        //视频路径是否正确
        if (new File(path).exists()) {
        } else {

            // With a missing file no cover is made and mVideoCoverPath keeps its earlier value.
            showToast("视频路径不存在", 2);
            return;
        }

        Bitmap bitmap;
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        media.setDataSource(path);

        // Without a time argument the retriever returns a frame it picks as representative of the
        // video.
        bitmap = media.getFrameAtTime();//获取一帧图片

        String picDirPath = AppContext.getApp().getExternalFilesDir(null)+ "/chengyang/picture";
        //判断图片路径是否存在
        File picDir = new File(picDirPath);
        if (!picDir.exists()) {
            picDir.mkdirs();
        }

        // Each cover gets a fresh random name in the picture folder made just above.
        String imageName = UUID.randomUUID().toString() + ".png";

        mVideoCoverPath = AppContext.getApp().getExternalFilesDir(null) + "/chengyang/picture" + File.separator + imageName;

        try {
            FileOutputStream w = new FileOutputStream(mVideoCoverPath);
            // PNG is lossless, so Bitmap.compress ignores the quality value of 100 for it.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, w);
            w.close();
        } catch (Exception e) {
            e.printStackTrace();
            showToast("生成封面图失败", 2);
        }
    }

    /*
     * 生成录制视频的封面图
     * */
    private void generateCover() {
        //获取封面图
        getPicture(pathName);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventMessage(Event.finishActivity finishActivity) {
        if (finishActivity != null) {
            finish();
        }
    }

    /*
     * 跳转选择视频
     * */
    private void chooseVideo() {
        //选择视频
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

}
