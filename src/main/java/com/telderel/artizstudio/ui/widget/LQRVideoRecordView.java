package com.telderel.artizstudio.ui.widget;

import android.content.Context;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 视频录制控件：用系统 Camera 预览，MediaRecorder 录制到 setOutputDirPath 指定的目录。
 * 打不开相机或录制失败时（例如没有相机的设备）直接通过监听回调 onRecrodFinish 结束。
 */
public class LQRVideoRecordView extends SurfaceView implements SurfaceHolder.Callback {

    /**
     * Recording state callbacks; all run on the main thread.
     */
    public interface OnRecordStausChangeListener {
        void onRecordStart();

        /**
         * Once a second while recording: seconds recorded so far and the limit.
         */
        void onRecording(int currentTime, int totalTime);

        /**
         * After a recording ends, or when it could not start.
         */
        void onRecrodFinish();
    }

    /** Recording stops by itself after this many seconds. */
    private static final int MAX_TIME = 60;

    private Camera mCamera;
    private MediaRecorder mMediaRecorder;
    private File mVecordFile;
    private String mOutputDirPath;
    private OnRecordStausChangeListener mListener;
    private boolean mSurfaceReady;
    /** Set by openCamera, so the preview starts as soon as the surface exists. */
    private boolean mWantPreview;
    private boolean mRecording;
    private int mTimeCount;

    private final Runnable mTimer = new Runnable() {
        @Override
        public void run() {
            mTimeCount++;
            if (mListener != null) {
                mListener.onRecording(mTimeCount, MAX_TIME);
            }
            if (mTimeCount >= MAX_TIME) {
                stop();
            } else {
                postDelayed(this, 1000);
            }
        }
    };

    public LQRVideoRecordView(Context context) {
        this(context, null);
    }

    public LQRVideoRecordView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LQRVideoRecordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getHolder().addCallback(this);
    }

    /**
     * Opens the back camera and shows its preview (once the surface exists). Does nothing when it
     * is already open.
     */
    public void openCamera() {
        mWantPreview = true;
        if (mCamera == null && mSurfaceReady) {
            startPreview();
        }
    }

    public void setOutputDirPath(String path) {
        mOutputDirPath = path;
    }

    /**
     * The file of the latest recording (null before the first one, or when the last one failed).
     */
    public File getVecordFile() {
        return mVecordFile;
    }

    /**
     * Starts recording into a new mp4 file in the output folder.
     */
    public void record(OnRecordStausChangeListener listener) {
        mListener = listener;
        if (mRecording) {
            return;
        }
        openCamera();
        File dir = mOutputDirPath == null ? null : new File(mOutputDirPath);
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        String name = "VID_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date()) + ".mp4";
        mVecordFile = new File(dir, name);
        if (mCamera == null) {
            finished();
            return;
        }
        try {
            mMediaRecorder = new MediaRecorder();
            mCamera.unlock();
            mMediaRecorder.setCamera(mCamera);
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            mMediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            mMediaRecorder.setProfile(CamcorderProfile.hasProfile(CamcorderProfile.QUALITY_480P)
                    ? CamcorderProfile.get(CamcorderProfile.QUALITY_480P)
                    : CamcorderProfile.get(CamcorderProfile.QUALITY_LOW));
            // The preview is shown in portrait, so the file is tagged the same way.
            mMediaRecorder.setOrientationHint(90);
            mMediaRecorder.setPreviewDisplay(getHolder().getSurface());
            mMediaRecorder.setOutputFile(mVecordFile.getAbsolutePath());
            mMediaRecorder.prepare();
            mMediaRecorder.start();
        } catch (Exception e) {
            e.printStackTrace();
            releaseRecorder();
            finished();
            return;
        }
        mRecording = true;
        mTimeCount = 0;
        if (mListener != null) {
            mListener.onRecordStart();
        }
        postDelayed(mTimer, 1000);
    }

    /**
     * Ends the recording; the file is then complete, or deleted (getVecordFile null) when the
     * recorder had nothing to write. The preview keeps running.
     */
    public void stop() {
        if (!mRecording) {
            return;
        }
        mRecording = false;
        removeCallbacks(mTimer);
        try {
            mMediaRecorder.stop();
        } catch (RuntimeException e) {
            // stop() right after start() has no data to write.
            e.printStackTrace();
            mVecordFile.delete();
            mVecordFile = null;
        }
        releaseRecorder();
        finished();
    }

    private void finished() {
        if (mListener != null) {
            mListener.onRecrodFinish();
        }
    }

    private void startPreview() {
        try {
            mCamera = Camera.open();
            if (mCamera == null) {
                return;
            }
            Camera.Parameters parameters = mCamera.getParameters();
            List<String> focusModes = parameters.getSupportedFocusModes();
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
                mCamera.setParameters(parameters);
            }
            mCamera.setDisplayOrientation(90);
            mCamera.setPreviewDisplay(getHolder());
            mCamera.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
            releaseCamera();
        }
    }

    private void releaseRecorder() {
        if (mMediaRecorder != null) {
            mMediaRecorder.reset();
            mMediaRecorder.release();
            mMediaRecorder = null;
        }
        if (mCamera != null) {
            try {
                mCamera.lock();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    private void releaseCamera() {
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mSurfaceReady = true;
        if (mWantPreview && mCamera == null) {
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mSurfaceReady = false;
        stop();
        releaseCamera();
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        releaseCamera();
        super.onDetachedFromWindow();
    }
}
