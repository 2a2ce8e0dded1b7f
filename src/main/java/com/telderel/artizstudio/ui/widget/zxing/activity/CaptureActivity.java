/*
 * Scans codes from the camera preview. Each preview frame goes from the camera callback to a
 * background HandlerThread. It is decoded there with a MultiFormatReader, and the outcome is
 * posted back to the main thread. The main thread then either finishes with the text or re-arms
 * the one-shot preview callback. Only one frame is in flight at a time, because the next frame is
 * requested only after the previous decode reports back. The camera opens once onResume has run
 * and the preview surface exists, whichever comes last, and onPause closes it and quits the decode
 * thread.
 */
package com.telderel.artizstudio.ui.widget.zxing.activity;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.support.v7.app.AppCompatActivity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.telderel.artizstudio.R;

import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * 扫一扫：相机预览，逐帧用 zxing 识别二维码，识别到后以 RESULT_OK 返回，
 * 文本放在 extra "qr_scan_result"；返回键或左上角返回则取消。调用方需先取得相机权限。
 */
public class CaptureActivity extends AppCompatActivity implements SurfaceHolder.Callback {

    public static final String QR_SCAN_RESULT = "qr_scan_result";

    private SurfaceHolder surfaceHolder;
    /**
     * Set in surfaceCreated and cleared in surfaceDestroyed; when the surface survives a pause,
     * this lets onResume open the camera at once instead of waiting for a callback.
     */
    private boolean hasSurface;
    private Camera camera;
    private HandlerThread decodeThread;
    /**
     * Null whenever the activity is paused; onPreviewFrame checks it so a frame arriving after
     * onPause is dropped instead of posted.
     */
    private Handler decodeHandler;
    private final Handler mainHandler = new Handler();
    /**
     * Used only from the decode thread and for one frame at a time, since the next frame is
     * requested only after the previous decode has posted its outcome.
     */
    private final MultiFormatReader reader = new MultiFormatReader();

    private final Camera.PreviewCallback previewCallback = new Camera.PreviewCallback() {
        @Override
        public void onPreviewFrame(final byte[] data, final Camera cam) {
            if (decodeHandler == null || camera == null) {
                return;
            }
            // The preview size is read from the camera for each frame and captured together with
            // the frame bytes, so the runnable decodes with the dimensions that belong to that
            // frame.
            final Camera.Size size = cam.getParameters().getPreviewSize();
            decodeHandler.post(new Runnable() {
                @Override
                public void run() {
                    decode(data, size.width, size.height);
                }
            });
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
        surfaceHolder = surfaceView.getHolder();
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        // Limits the reader to four formats and reads byte content as UTF-8; setHints stores them,
        // so every later decodeWithState call reuses them.
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        List<BarcodeFormat> formats = Arrays.asList(BarcodeFormat.QR_CODE, BarcodeFormat.DATA_MATRIX,
                BarcodeFormat.EAN_13, BarcodeFormat.CODE_128);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        reader.setHints(hints);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new thread is made on every resume because onPause quits the old one, and a finished
        // Java thread cannot be started again.
        decodeThread = new HandlerThread("decode");
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper());
        if (hasSurface) {
            openCamera();
        } else {
            surfaceHolder.addCallback(this);
        }
    }

    @Override
    protected void onPause() {
        // The camera is closed first, which also clears the preview callback, so no new frame is
        // handed to a decode handler that is about to go away.
        closeCamera();
        decodeThread.quit();
        decodeThread = null;
        decodeHandler = null;
        // While the surface exists, the callback stays registered so surfaceDestroyed can still
        // clear hasSurface; otherwise it is removed so a surface created while paused does not
        // open the camera.
        if (!hasSurface) {
            surfaceHolder.removeCallback(this);
        }
        super.onPause();
    }

    private void openCamera() {
        // Both onResume and surfaceCreated can reach this, so a second call must not open the
        // camera again.
        if (camera != null) {
            return;
        }
        try {
            // Camera.open() opens the first back-facing camera and returns null when the device
            // has none, leaving the screen open with no preview.
            camera = Camera.open();
            if (camera == null) {
                return;
            }
            Camera.Parameters parameters = camera.getParameters();
            List<String> focusModes = parameters.getSupportedFocusModes();
            // Continuous-picture focus is used only when the device lists it; otherwise the camera
            // keeps its default focus mode.
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                camera.setParameters(parameters);
            }
            // Rotates only the on-screen preview for portrait; the frame bytes handed to decode
            // stay in sensor orientation.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(surfaceHolder);
            camera.startPreview();
            // A one-shot callback delivers exactly one frame; decode re-arms it after a miss,
            // which is what keeps decoding to one frame at a time.
            camera.setOneShotPreviewCallback(previewCallback);
        } catch (Exception e) {
            // No camera or it is in use: the screen stays open and can be left with back.
            e.printStackTrace();
            closeCamera();
        }
    }

    private void closeCamera() {
        if (camera != null) {
            // The callback is cleared before release so no frame is delivered for a camera that is
            // being torn down.
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * Runs on the decode thread. A hit returns the text; a miss asks for the next frame.
     */
    private void decode(byte[] data, int width, int height) {
        Result result = null;
        try {
            // The whole frame is used as the crop, without mirroring; only the first width×height
            // bytes are read as luminance, e.g. 921,600 bytes for a 1280×720 frame.
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException | IllegalArgumentException e) {
            // nothing found in this frame
        } finally {
            // Clears the reader's state between frames; being in finally, it runs on a hit, a miss
            // and a caught exception alike.
            reader.reset();
        }
        final Result found = result;
        // The outcome goes back to the main thread, where the camera and activity calls are made;
        // the camera null check covers a pause that happened while the frame was being decoded.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (found != null) {
                    Intent intent = new Intent();
                    intent.putExtra(QR_SCAN_RESULT, found.getText());
                    setResult(RESULT_OK, intent);
                    finish();
                } else if (camera != null) {
                    camera.setOneShotPreviewCallback(previewCallback);
                }
            }
        });
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Guards against a repeated surfaceCreated opening the camera a second time.
        if (!hasSurface) {
            hasSurface = true;
            openCamera();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Only the flag is reset here; the camera itself is closed in onPause.
        hasSurface = false;
    }
}
