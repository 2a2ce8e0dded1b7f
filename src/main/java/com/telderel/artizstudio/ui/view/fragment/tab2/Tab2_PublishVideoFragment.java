/*
 * Records a video clip inside a tab and hands the file to the community publish screen. On each
 * resume it walks the camera, microphone and storage permission checks, and once all pass it opens
 * the camera on mLQRVideoRecordView with the storage root as output folder. The record button
 * toggles recording: starting posts VideoStartStopEvent(true), calls record and starts a 100 ms
 * Handler tick that advances time and the on-screen counter. Stopping, or reaching maxTime in the
 * tick, posts the false event and stops the view. The next button passes the recorded file's path
 * to Tab2_CommunityPublishActivity, and time, isIng and the Handler are the state the click
 * handler and the tick share.
 */
package com.telderel.artizstudio.ui.view.fragment.tab2;

import android.Manifest;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.utils.PermissionUtil;
import com.telderel.artizstudio.common.utils.ToastHelper;
import com.telderel.artizstudio.model.event.VideoStartStopEvent;
import com.telderel.artizstudio.ui.contract.tab2.Tab2_PublishVideoContract;
import com.telderel.artizstudio.ui.present.tab2.Tab2_PublishVideoPresent;
import com.telderel.artizstudio.ui.view.activity.tab2.Tab2_CommunityPublishActivity;
import com.telderel.artizstudio.ui.view.activity.tab2.Tab2_PublishActivity;
import com.telderel.artizstudio.ui.view.fragment.MyLazyFragment;
import com.telderel.artizstudio.ui.widget.LQRVideoRecordView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

//发视频
@RequiresPresenter(Tab2_PublishVideoPresent.class)
public class Tab2_PublishVideoFragment extends MyLazyFragment<Tab2_PublishVideoPresent> implements Tab2_PublishVideoContract.View,

        LQRVideoRecordView.OnRecordStausChangeListener {

    private static int cameraId = 0;
    @Nullable
    @Bind(R.id.iv_video)
    ImageView ivVideo;
    @Nullable
    @Bind(R.id.ll_next)
    LinearLayout llNext;
    @Nullable
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Nullable
    @Bind(R.id.rl_top)
    RelativeLayout rlTop;
    @Nullable
    @Bind(R.id.LQRVideoRecordView)
    LQRVideoRecordView mLQRVideoRecordView;
    private boolean isIng = false;//录制中
    /**
     * Seconds as a double, stepped by 0.1 per tick; a stop resets it to -0.1 so the first tick of
     * the next recording shows 0.0.
     */
    private double time = 0;//录制时间
    private double maxTime = 60;//最大录制时间
    private boolean isFront = false;
    /**
     * External storage root, given to the record view both in init and before every recording
     * start.
     */
    private String path = Environment.getExternalStorageDirectory().getAbsolutePath();//录制保存路径
    /**
     * Timer tick, every 100 ms while recording, adding 0.1 s per tick. At maxTime it stops the
     * recorder, posts the stop event, restores the record icon and shows the next button.
     * Otherwise it reschedules while isIng is true; a stop tap removes the pending tick, so a quick
     * restart runs a single loop.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            time += 0.1;
            if (time >= maxTime) {
                isIng = false;
                EventBus.getDefault().post(new VideoStartStopEvent(false));
                ivVideo.setImageResource(R.drawable.photo);
                llNext.setVisibility(View.VISIBLE);
                mLQRVideoRecordView.stop();
            } else {
                if (isIng) {
                    // For time 12.3 the counter reads 12.3|60.0, since maxTime is a double and
                    // concatenates with its decimal.
                    tvTime.setText(String.format("%.1f", time) + "|" + maxTime);
                    handler.sendMessageDelayed(handler.obtainMessage(), 100);

                }
            }
        }
    };
    private Camera mCamera;

    private MediaRecorder mMediaRecorder;//录制视频
    public final static int SAVE_TO_GALLERY = 1;

    @Override
    protected void initView() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_publish_video;
    }

    @Override
    protected void initIntent() {

    }

    /**
     * Each requestPermission call that returns false ends this method early; the chain then
     * resumes in onRequestPermissionsResult under request codes 3, 8 and 1, so init runs only
     * after camera, audio and storage all pass.
     */
    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        if (!PermissionUtil.requestPermission(this, Manifest.permission.CAMERA, 3)) {
            return;
        }
        if (!PermissionUtil.requestPermission(this, Manifest.permission.RECORD_AUDIO, 8)) {
            return;
        }
        if (!PermissionUtil.requestPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, 1)) {
            return;
        }

        init();

    }

    @Override
    public void onFragmentPause() {
        super.onFragmentPause();
    }



    /**
     * Opens the camera preview and sets where recordings go; it is reached either from resume or
     * from a granted permission result.
     */
    private void init() {
        mLQRVideoRecordView.openCamera();
        mLQRVideoRecordView.setOutputDirPath(path);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        // Each code continues the checks after its own permission: 3 goes on to audio and then
        // storage, 8 goes on to storage, and 1 goes straight to init. A denial, an empty
        // grantResults, or false from a later check switches the host to tab 0, which requires
        // getActivity() to be a Tab2_PublishActivity or the cast throws.
        switch (requestCode) {
            case 3:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (PermissionUtil.requestPermission(this, Manifest.permission.RECORD_AUDIO, 8)) {
                        if (PermissionUtil.requestPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, 1)) {
                            init();
                        } else {
                            ((Tab2_PublishActivity) getActivity()).switchTab(0);
                        }
                    } else {
                        ((Tab2_PublishActivity) getActivity()).switchTab(0);
                    }

                } else {
                    ((Tab2_PublishActivity) getActivity()).switchTab(0);
                }
                break;
            case 8:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (PermissionUtil.requestPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, 1)) {
                        init();
                    } else {
                        ((Tab2_PublishActivity) getActivity()).switchTab(0);
                    }
                } else {
                    ((Tab2_PublishActivity) getActivity()).switchTab(0);
                }
                break;
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    init();
                } else {
                    ((Tab2_PublishActivity) getActivity()).switchTab(0);
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }


    /**
     * Receives all five taps routed by the ViewBinder and branches on the view id.
     */
    @OnClick({R.id.iv_back, R.id.iv_video, R.id.iv_turn, R.id.iv_scale, R.id.ll_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                getActivity().finish();
                break;
            case R.id.iv_video:
                // Reached when the timer ran past maxTime: the tick loop stopped recording and set
                // isIng false without resetting time, so this path restarts recording directly and
                // sets time to -0.1 so the counter begins at 0.0.
                if (time > maxTime) {

                    EventBus.getDefault().post(new VideoStartStopEvent(true));

                    isIng = true;
                    ivVideo.setImageResource(R.drawable.icon_paishe);
                    llNext.setVisibility(View.INVISIBLE);

                    time = -0.1;

                    mLQRVideoRecordView.openCamera();
                    mLQRVideoRecordView.setOutputDirPath(path);
                    mLQRVideoRecordView.record(this);


                    handler.sendMessageDelayed(handler.obtainMessage(), 100);
                    return;
                }


                // On the normal path isIng flips, so false to true starts recording and true to
                // false stops it. The start branch does not reset time; it relies on the -0.1 a
                // stop leaves, or on 0 for the first recording.
                isIng = !isIng;
                if (isIng) {
                    ivVideo.setImageResource(R.drawable.icon_paishe);
                    llNext.setVisibility(View.INVISIBLE);


                    EventBus.getDefault().post(new VideoStartStopEvent(true));
                    mLQRVideoRecordView.openCamera();
                    mLQRVideoRecordView.setOutputDirPath(path);
                    mLQRVideoRecordView.record(this);


                    handler.sendMessageDelayed(handler.obtainMessage(), 100);


                } else {
                    ivVideo.setImageResource(R.drawable.photo);
                    llNext.setVisibility(View.VISIBLE);


                    time = -0.1;

                    handler.removeCallbacksAndMessages(null);
                    EventBus.getDefault().post(new VideoStartStopEvent(false));
                    // The view is stopped after the event is posted, the same order the timer uses
                    // for its maxTime stop.
                    mLQRVideoRecordView.stop();


                }
                break;
            case R.id.iv_turn:


                break;
            case R.id.iv_scale:


                break;
            case R.id.ll_next:
                // A recording stopped right after it started leaves no file.
                if (mLQRVideoRecordView.getVecordFile() == null) {
                    ToastHelper.showToast("录制时间太短，请重新录制");
                    break;
                }
                // A one-element list holding the recorded file's absolute path is passed on to the
                // publish screen.
                List<String> urls = new ArrayList<>();
                urls.add(mLQRVideoRecordView.getVecordFile().getAbsolutePath());
                Tab2_CommunityPublishActivity.actionStart(getActivity(), false, urls);

                break;
        }
    }


    /**
     * record(this) registers this fragment for these callbacks, but they are empty: elapsed time
     * comes only from the Handler tick, not from onRecording.
     */
    @Override
    public void onRecordStart() {

    }

    @Override
    public void onRecording(int currentTime, int totalTime) {

    }

    @Override
    public void onRecrodFinish() {

    }
}
