/*
 * Shows one store forwarding task's details, loaded by id through the presenter: title, points,
 * remarks, an optional link button and a column of step images. The link button opens the task
 * link in WebViewActivity. The upload button opens Tab3_PointsUploadActivity for a new submission
 * with the same id. The page closes when a PointsUploadSuccessEvent arrives on the main thread.
 */
package com.telderel.artizstudio.ui.view.activity.tab3;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.model.entity.PointsTaskDetailsEntity;
import com.telderel.artizstudio.model.entity.SysAttachsEntity;
import com.telderel.artizstudio.model.event.PointsUploadSuccessEvent;
import com.telderel.artizstudio.ui.contract.tab4.Tab3_TurnProcessContract;
import com.telderel.artizstudio.ui.present.tab4.Tab3_TurnProcessPresent;
import com.telderel.artizstudio.ui.view.activity.MyBaseActivity;
import com.telderel.artizstudio.ui.view.activity.common.WebViewActivity;

import nucleus.factory.RequiresPresenter;

import org.apache.commons.lang3.StringUtils;

/**
 * 门店转发任务的流程说明：任务说明和步骤图片，底部"去转发"（任务链接）和"上传截图"（提交审核资料）。
 */
@RequiresPresenter(Tab3_TurnProcessPresent.class)
public class Tab3_TurnProcessActivity extends MyBaseActivity<Tab3_TurnProcessPresent> implements Tab3_TurnProcessContract.View {

    private TextView tvTitle;
    private TextView tvPoints;
    private TextView tvRemark;
    private LinearLayout llImgs;
    private TextView tvJump;
    /**
     * Task id from the Intent, used both to load the details and to start an upload.
     */
    private String id;
    /**
     * Null until the details arrive, and the link click checks it, so a tap before loading does
     * nothing.
     */
    private PointsTaskDetailsEntity entity;

    /**
     * @param id the points task
     */
    public static void actionStart(Context context, String id) {
        Intent intent = new Intent(context, Tab3_TurnProcessActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_turn_process;
    }

    @Override
    protected void initIntent() {
        id = getIntent().getStringExtra("id");
    }

    @Override
    protected void initData() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvPoints = (TextView) findViewById(R.id.tv_points);
        tvRemark = (TextView) findViewById(R.id.tv_remark);
        llImgs = (LinearLayout) findViewById(R.id.ll_imgs);
        tvJump = (TextView) findViewById(R.id.tv_jump);
        tvJump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (entity != null && StringUtils.isNotBlank(entity.jumpUrl)) {
                    WebViewActivity.actionStart(Tab3_TurnProcessActivity.this, entity.jumpUrl);
                }
            }
        });
        findViewById(R.id.tv_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // State "0": a new submission for this task.
                Tab3_PointsUploadActivity.actionStart(Tab3_TurnProcessActivity.this, "0", id);
            }
        });
        // The request goes out only after every view that the callback fills has been found.
        getPresenter().getIntegralDetail(id);
    }

    @Override
    public void getIntegralDetailSuccess(PointsTaskDetailsEntity entity) {
        this.entity = entity;
        tvTitle.setText(entity.title);
        // Example: integralValueDes "10" shows "+10", and a blank value shows nothing rather than
        // a lone plus sign.
        tvPoints.setText(StringUtils.isBlank(entity.integralValueDes) ? "" : "+" + entity.integralValueDes);
        tvRemark.setText(entity.remarks);
        // The link button shows only when the task has a link.
        if (StringUtils.isNotBlank(entity.jumpUrl)) {
            tvJump.setVisibility(View.VISIBLE);
            // A blank jumpTitle falls back to "去转发".
            tvJump.setText(StringUtils.isBlank(entity.jumpTitle) ? "去转发" : entity.jumpTitle);
        } else {
            tvJump.setVisibility(View.GONE);
        }
        // Old images are removed first so a repeated load does not stack a second set of steps.
        llImgs.removeAllViews();
        if (entity.sYSAttachs != null) {
            for (SysAttachsEntity attach : entity.sYSAttachs) {
                ImageView imageView = new ImageView(this);
                // With adjusted bounds, full width and wrapped height, each image keeps its aspect
                // ratio as it scales to the row width.
                imageView.setAdjustViewBounds(true);
                llImgs.addView(imageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                Glide.with(this).load(attach.filePath).into(imageView);
            }
        }
    }

    /**
     * After the proof is uploaded this page is done; the task list reloads itself.
     */
    public void onEventMainThread(PointsUploadSuccessEvent event) {
        finish();
    }
}
