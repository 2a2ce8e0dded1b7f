/*
 * Binds work-order rows with their title, number, time, type, assigned personnel and state text. A
 * four-step progress strip and a close label are chosen from stateValue. A surface mode, fixed for
 * the adapter's lifetime, hides the progress strip, the close action and the type and job rows,
 * and tightens the top margins. Every branch sets each view it controls, so the result depends
 * only on the item and the mode, never on what a recycled holder showed before.
 */
package com.telderel.artizstudio.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.utils.ActivityUtils;
import com.telderel.artizstudio.model.entity.WorkOrderListEntity;

import java.util.List;

public class WorkOrderListAdapter extends BaseQuickAdapter<WorkOrderListEntity, BaseViewHolder> {
    //    是否上墙 影藏所以一些东西
    private boolean isSurface;

    /**
     * isSurface cannot change after construction, so every row in one adapter uses the same layout
     * mode.
     */
    public WorkOrderListAdapter(@LayoutRes int layoutResId, @Nullable List<WorkOrderListEntity> data, boolean isSurface) {
        super(layoutResId, data);
        this.isSurface = isSurface;
    }

    @Override
    protected void convert(BaseViewHolder helper, WorkOrderListEntity item) {

        helper.setText(R.id.tv_title, item.title);
        helper.setText(R.id.tv_no, item.workNumber);
        helper.setText(R.id.tv_time, item.releaseTime);
        helper.setText(R.id.tv_process, item.releaseTime);

        TextView tv_process = helper.getView(R.id.tv_process);
        // stateValue must be non-null. Its value picks how many of the four steps are lit: "1"
        // lights step 1, "2" lights steps 1–2 and "3" lights steps 1–3. A lit step gets the
        // bj_bottom image and blue2 text, and an unlit one gets bj_bottom_sel and gray_1. Each
        // arrow turns blue once the step before it is lit.
        if (item.stateValue.equals("1")) {
            helper.setImageResource(R.id.iv_state1, R.drawable.bj_bottom);
            helper.setImageResource(R.id.iv_state2, R.drawable.bj_bottom_sel);
            helper.setImageResource(R.id.iv_state3, R.drawable.bj_bottom_sel);
            helper.setImageResource(R.id.iv_state4, R.drawable.bj_bottom_sel);
            helper.setTextColor(R.id.tv_state1, MyApplication.getContext().getResources().getColor(R.color.blue2));
            helper.setTextColor(R.id.tv_state2, MyApplication.getContext().getResources().getColor(R.color.gray_1));
            helper.setTextColor(R.id.tv_state3, MyApplication.getContext().getResources().getColor(R.color.gray_1));
            helper.setTextColor(R.id.tv_state4, MyApplication.getContext().getResources().getColor(R.color.gray_1));
            helper.setImageResource(R.id.iv_arrow1, R.drawable.arrow_right_blue);
            helper.setImageResource(R.id.iv_arrow2, R.drawable.arrow_right_ash);
            helper.setImageResource(R.id.iv_arrow3, R.drawable.arrow_right_ash);
            // An open order shows the close-order label in red.
            helper.setText(R.id.tv_close, "关闭工单");
            helper.setTextColor(R.id.tv_close, MyApplication.getContext().getResources().getColor(R.color.red));
        } else if (item.stateValue.equals("2")) {
            helper.setImageResource(R.id.iv_state1, R.drawable.bj_bottom);
            helper.setImageResource(R.id.iv_state2, R.drawable.bj_bottom);
            helper.setImageResource(R.id.iv_state3, R.drawable.bj_bottom_sel);
            helper.setImageResource(R.id.iv_state4, R.drawable.bj_bottom_sel);
            helper.setTextColor(R.id.tv_state1, MyApplication.getContext().getResources().getColor(R.color.blue2));
            helper.setTextColor(R.id.tv_state2, MyApplication.getContext().getResources().getColor(R.color.blue2));
            helper.setTextColor(R.id.tv_state3, MyApplication.getContext().getResources().getColor(R.color.gray_1));
            helper.setTextColor(R.id.tv_state4, MyApplication.getContext().getResources().getColor(R.color.gray_1));
            helper.setImageResource(R.id.iv_arrow1, R.drawable.arrow_right_blue);
            helper.setImageResource(R.id.iv_arrow2, R.drawable.arrow_right_blue);
            helper.setImageResource(R.id.iv_arrow3, R.drawable.arrow_right_ash);
            helper.setText(R.id.tv_close, "关闭工单");
            helper.setTextColor(R.id.tv_close, MyApplication.getContext().getResources().getColor(R.color.red));
        } else if (item.stateValue.equals("3")) {
            helper.setImageResource(R.id.iv_state1, R.drawable.bj_bottom);
            helper.setImageResource(R.id.iv_state2, R.drawable.bj_bottom);
            helper.setImageResource(R.id.iv_state3, R.drawable.bj_bottom);
            helper.setImageResource(R.id.iv_state4, R.drawable.bj_bottom_sel);
            helper.setTextColor(R.id.tv_state1, MyApplication.getContext().getResources().getColor(R.color.blue2));
            helper.setTextColor(R.id.tv_state2, MyApplication.getContext().getResources().getColor(R.color.blue2));
            helper.setTextColor(R.id.tv_state3, MyApplication.getContext().getResources().getColor(R.color.blue2));
            helper.setTextColor(R.id.tv_state4, MyApplication.getContext().getResources().getColor(R.color.gray_1));
            helper.setImageResource(R.id.iv_arrow1, R.drawable.arrow_right_blue);
            helper.setImageResource(R.id.iv_arrow2, R.drawable.arrow_right_blue);
            helper.setImageResource(R.id.iv_arrow3, R.drawable.arrow_right_blue);
            helper.setText(R.id.tv_close, "关闭工单");
            helper.setTextColor(R.id.tv_close, MyApplication.getContext().getResources().getColor(R.color.red));
        } else {
            helper.setImageResource(R.id.iv_state1, R.drawable.bj_bottom);
            helper.setImageResource(R.id.iv_state2, R.drawable.bj_bottom);
            helper.setImageResource(R.id.iv_state3, R.drawable.bj_bottom);
            helper.setImageResource(R.id.iv_state4, R.drawable.bj_bottom);
            helper.setTextColor(R.id.tv_state1, MyApplication.getContext().getResources().getColor(R.color.blue2));
            helper.setTextColor(R.id.tv_state2, MyApplication.getContext().getResources().getColor(R.color.blue2));
            helper.setTextColor(R.id.tv_state3, MyApplication.getContext().getResources().getColor(R.color.blue2));
            helper.setTextColor(R.id.tv_state4, MyApplication.getContext().getResources().getColor(R.color.blue2));
            helper.setImageResource(R.id.iv_arrow1, R.drawable.arrow_right_blue);
            helper.setImageResource(R.id.iv_arrow2, R.drawable.arrow_right_blue);
            helper.setImageResource(R.id.iv_arrow3, R.drawable.arrow_right_blue);
            helper.setText(R.id.tv_close, "已关闭");
            helper.setTextColor(R.id.tv_close, MyApplication.getContext().getResources().getColor(R.color.gray_3));
        }

        // The process text shows the order's state string.
        tv_process.setText(item.state);
        helper.setText(R.id.tv_type, item.orderType);
        helper.setText(R.id.tv_job, item.personnel);

        // Taps on the close label are reported through the item-child click listener. In surface
        // mode the label is GONE, so no tap can reach it.
        helper.addOnClickListener(R.id.tv_close);


        LinearLayout ll_bottom_progress = helper.getView(R.id.ll_bottom_progress);
        View view_div = helper.getView(R.id.view_div);
        View view_div2 = helper.getView(R.id.view_div2);
        TextView tv_close = helper.getView(R.id.tv_close);

        RelativeLayout ll_job = helper.getView(R.id.ll_job);
        RelativeLayout rl_type = helper.getView(R.id.rl_type);
        RelativeLayout rl_title = helper.getView(R.id.rl_title);
        RelativeLayout rl_no = helper.getView(R.id.rl_no);

        // These casts need view_div2, rl_title and rl_no to sit directly inside a LinearLayout.
        // Otherwise a ClassCastException is thrown.
        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) view_div2.getLayoutParams();
        LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) rl_title.getLayoutParams();
        LinearLayout.LayoutParams params4 = (LinearLayout.LayoutParams) rl_no.getLayoutParams();

        // Surface mode hides the progress strip, the divider, the close label and the job and type
        // rows. It also pulls the remaining rows closer together.
        if (isSurface) {
            ll_bottom_progress.setVisibility(View.GONE);
            view_div.setVisibility(View.GONE);
            tv_close.setVisibility(View.GONE);

            ll_job.setVisibility(View.GONE);
            rl_type.setVisibility(View.GONE);
            // INVISIBLE rather than GONE keeps the divider's space in the layout, and its top
            // margin is cut to 0 below.
            view_div2.setVisibility(View.INVISIBLE);

            // The top margins of view_div2, rl_title and rl_no become 0, 5 and 15 dp, against 20,
            // 20 and 25 dp in the normal layout.
            params2.topMargin = ActivityUtils.dip2px(MyApplication.getContext(), 0);
            view_div2.setLayoutParams(params2);

            params3.topMargin = ActivityUtils.dip2px(MyApplication.getContext(), 5);
            rl_title.setLayoutParams(params3);

            params4.topMargin = ActivityUtils.dip2px(MyApplication.getContext(), 15);
            rl_no.setLayoutParams(params4);
        } else {

            // The normal layout sets every one of these views and margins back explicitly, so it
            // does not rely on the values the XML starts with.
            ll_bottom_progress.setVisibility(View.VISIBLE);
            view_div.setVisibility(View.VISIBLE);
            tv_close.setVisibility(View.VISIBLE);

            ll_job.setVisibility(View.VISIBLE);
            rl_type.setVisibility(View.VISIBLE);
            view_div2.setVisibility(View.VISIBLE);

            params2.topMargin = ActivityUtils.dip2px(MyApplication.getContext(), 20);
            view_div2.setLayoutParams(params2);

            params3.topMargin = ActivityUtils.dip2px(MyApplication.getContext(), 20);
            rl_title.setLayoutParams(params3);

            params4.topMargin = ActivityUtils.dip2px(MyApplication.getContext(), 25);
            rl_no.setLayoutParams(params4);
        }


    }
}
