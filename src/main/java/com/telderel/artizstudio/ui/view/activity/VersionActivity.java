/*
 * Shows an app-update dialog for a VersionEntity and can download and install the new package.
 * onCreate binds the views, registers with EventBus and fills the text from the "Version" extra.
 * The update button obtains storage permission, then downLoadApk fetches the file and posts a
 * string event. onEventMainThread handles that event on the main thread, either starting
 * installApk or closing the dialog. ProgressButtonEvent updates drive the seek bar and its
 * percentage label.
 */
package com.telderel.artizstudio.ui.view.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.network.services.retrofit.ServerAPI;
import com.telderel.artizstudio.common.utils.ActivityUtils;
import com.telderel.artizstudio.common.utils.FileUtil;
import com.telderel.artizstudio.common.utils.PermissionUtil;
import com.telderel.artizstudio.common.utils.ToastHelper;
import com.telderel.artizstudio.model.VersionEntity;
import com.telderel.artizstudio.model.event.ProgressButtonEvent;

import de.greenrobot.event.EventBus;

import java.io.File;

import okhttp3.ResponseBody;

import org.apache.commons.lang3.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VersionActivity extends BaseDialogActivity {


    /**
     * This request code ties requestPermission in onClick to the branch in
     * onRequestPermissionsResult.
     */
    private static final int PERMISSION_STORAGE = 1;
    @Nullable
    @Bind(R.id.tv_version_name)
    TextView tvVersionName;
    @Nullable
    @Bind(R.id.tv_version_content)
    TextView tvVersionContent;
    @Nullable
    @Bind(R.id.tv_cancel)
    Button btnCancel;
    @Nullable
    @Bind(R.id.tv_update)
    Button btnUpdate;
    @Nullable
    @Bind(R.id.seek_bar_progress)
    SeekBar seekBar;
    @Nullable
    @Bind(R.id.tv_download_progress)
    TextView tvProgress;

    /**
     * Set in initData; downLoadApk, installApk and checkExitApp read it afterwards.
     */
    private VersionEntity mVersion;

    public static void showVersionUpdate(Activity activity, VersionEntity version) {
        Intent intent = new Intent(activity, VersionActivity.class);
        intent.putExtra("Version", version);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_version);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initData();
    }

    private void initData() {
        VersionEntity version = (VersionEntity) getIntent().getSerializableExtra("Version");
        if (version == null) {
            finish();
            return;
        }
        this.mVersion = version;
        // A forced update removes the cancel button; since back is also ignored, update is the
        // only way out.
        if (version.isForceUpdate()) {
            btnCancel.setVisibility(View.GONE);
        }
        tvVersionName.setText(String.format("V%s 更新内容：", version.versionName));
        String string = version.content;
        // Content holding a closing tag such as "</p>" is rendered as HTML; anything else is shown
        // as plain text.
        tvVersionContent.setText(StringUtils.contains(string, "</") ? Html.fromHtml(string) : string);
        // Consuming every touch keeps the user from dragging the bar, which only reflects download
        // progress.
        seekBar.setOnTouchListener(new View.OnTouchListener() {
            @Override public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    @Nullable @OnClick({R.id.tv_cancel, R.id.tv_update})
    void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_update:
                // true means the permission is already held, so the download starts here;
                // otherwise it starts from onRequestPermissionsResult once granted.
                if (PermissionUtil.requestPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE,PERMISSION_STORAGE)){
                    downLoadApk();
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PERMISSION_STORAGE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    downLoadApk();
                } else {
                    ToastHelper.showToast("请开启权限");
                }
        }
    }

    private void downLoadApk() {
        // Both buttons stay disabled until onEventMainThread gets the finish or error event, so a
        // second download cannot start meanwhile.
        btnUpdate.setEnabled(false);
        btnCancel.setEnabled(false);
        final String url = mVersion.url;
        final String path = mVersion.buildApkPath();
        // An older file at the target path is removed first, so installApk cannot pick up a stale
        // package.
        if (FileUtil.exists(path)) {
            FileUtil.delete(path);
        }
        File file = new File(path);
        File fileParent = file.getParentFile();
        if (!FileUtil.exists(fileParent)) {
            fileParent.mkdirs();
        }
        ServerAPI.getDownLoadAPI().download(url).enqueue(new Callback<ResponseBody>() {
            @Override public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                ResponseBody body = response.body();
                // A null body skips the copy and counts as failure. The outcome is posted as an
                // event rather than touching views here.
                boolean isSuccess = body != null && FileUtil.copy(body.byteStream(), path, true);
                if (isSuccess){
                    System.out.println("xx--" + Thread.currentThread().getName());
                    // These strings must match the ones compared in onEventMainThread, or the
                    // buttons stay disabled.
                    EventBus.getDefault().post("event_download_finish");
                } else {
                    EventBus.getDefault().post("event_download_error");
                }
            }

            @Override public void onFailure(Call<ResponseBody> call, Throwable t) {
                System.out.println("xx--" + Thread.currentThread().getName());
                EventBus.getDefault().post("event_download_error");
            }
        });
    }

    private void installApk() {
        File file = new File(mVersion.buildApkPath());
        if (!file.exists()) {
            ToastHelper.showToast("apk不存在");
            checkExitApp();
            return;
        }

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= 24) {//判读版本是否在7.0以上
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            Uri apkUri =
                    FileProvider.getUriForFile(this, getPackageName() + ".provider", file);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        startActivity(intent);
    }

    public void onEventMainThread(String event) {
        if (StringUtils.equals(event,"event_download_error")){
            btnUpdate.setEnabled(true);
            btnCancel.setEnabled(true);
            ToastHelper.showToast("下载失败");
            // On failure, a forced update restarts WelcomeActivity with ExitApp, and the dialog
            // closes either way.
            checkExitApp();
            finish();
        }else if (StringUtils.equals(event,"event_download_finish")){
            btnUpdate.setEnabled(true);
            btnCancel.setEnabled(true);
            installApk();
        }
    }

    /**
     * Acts only for a forced update: it starts WelcomeActivity as the root of a cleared task with
     * ExitApp set, so no earlier activity remains beneath it.
     */
    private void checkExitApp() {
        if (mVersion != null && mVersion.isForceUpdate()) {
            Intent intent = new Intent(this, WelcomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("ExitApp", true);
            startActivity(intent);
        }
    }

    public void onEventMainThread(ProgressButtonEvent event) {
        // Null events are dropped, as is a non-positive max that would divide by zero and progress
        // beyond max. For example, 512 of 2048 gives 51200/2048 = 25 percent.
        if (event == null || event.max <= 0 || event.max <event.progress) {
            return;
        }
        updateProgress(event.progress*100/event.max);
    }

    @Override
    public void onBackPressed() {
        //屏蔽返回键
    }

    /**
     * Moves the percentage label along the bar. If dip2px(16) is 48 on a 1080px screen, maxDraw is
     * 1080 - 384 = 696, and 50% gives 348. Values under margin are raised by margin and values
     * past maxDraw - margin are capped there. leftMargin only grows, so the label never slides
     * back.
     */
    private void updateProgress(int progress) {
        seekBar.setProgress(progress);
        seekBar.setVisibility(View.VISIBLE);
        int margin = ActivityUtils.dip2px(this, 16);
        int maxDraw = (ActivityUtils.getScreenWidth() - margin * 4 * 2);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tvProgress.getLayoutParams();
        int draw = maxDraw * progress / 100;
        if (draw < margin) {
            draw += margin;
        } else if (draw > maxDraw - margin) {
            draw = maxDraw - margin;
        }
        if (draw > params.leftMargin) {
            params.leftMargin = draw;
        }
        tvProgress.setText(progress + "%");
        tvProgress.setVisibility(View.VISIBLE);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
