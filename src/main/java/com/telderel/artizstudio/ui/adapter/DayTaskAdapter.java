/*
 * Renders points-task rows in two independent passes. The first fills the remark, progress and
 * sign-in texts by taskShowType. The second picks the action button's look from isOpen, then
 * typeCode, then the store record and review state, or else completion. Every branch writes each
 * view it touches, because a recycled holder keeps the previous task's texts, colours and
 * visibility. Only taps on tv_btn are forwarded, through the base adapter's child-click listener.
 */
package com.telderel.artizstudio.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.utils.GlideUtils;
import com.telderel.artizstudio.model.entity.PointsTaskEntity;

import java.util.List;

public class DayTaskAdapter extends BaseQuickAdapter<PointsTaskEntity, BaseViewHolder> {

    public DayTaskAdapter(int layoutResId, @Nullable List<PointsTaskEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, PointsTaskEntity item) {
        GlideUtils.loadImg(item.icon, (ImageView) holder.getView(R.id.iv), 5);
        holder.setText(R.id.tv_name, item.title);
        // The points value is prefixed with a plus sign, so integralValueDes 10 shows as +10.
        holder.setText(R.id.tv_points, "+" + item.integralValueDes);
        TextView tvRemark = holder.getView(R.id.tv_remark);
        TextView tvBtn = holder.getView(R.id.tv_btn);
        ImageView ivBtn = holder.getView(R.id.iv_btn);

        //任务(0:长期任务 1每日任务)
        if (item.taskShowType.equals("0")){
            tvRemark.setText(item.remarks);
            holder.setText(R.id.tv_progress, "");
            holder.setText(R.id.tv_total_progress, "");
            holder.setText(R.id.tv_signed, "");
            holder.setText(R.id.tv_sign_day, "");
            holder.setText(R.id.tv_day, "");
        }else{
            tvRemark.setText("完成");
            // Progress reads completeNum followed by "/" and frequency, so 2 and 3 show as 2/3.
            holder.setText(R.id.tv_progress, item.completeNum);
            holder.setText(R.id.tv_total_progress, "/" + item.frequency);
            // Only the task whose code is mrrw_qiand shows the streak, built from 已签到,
            // continuitySignIn and 天; every other code clears those three views.
            if (item.code.equals("mrrw_qiand")){
                holder.setText(R.id.tv_signed, "  已签到");
                holder.setText(R.id.tv_sign_day, item.continuitySignIn);
                holder.setText(R.id.tv_day, "天");
            }else{
                holder.setText(R.id.tv_signed, "");
                holder.setText(R.id.tv_sign_day, "");
                holder.setText(R.id.tv_day, "");
            }
        }

        //按钮显示样式(开启，否则未开启)
        if (!item.isOpen){
            tvBtn.setBackground(MyApplication.getContext().getResources().getDrawable(R.drawable.shape_corner_50_stroke_gray17));
            tvBtn.setTextColor(MyApplication.getContext().getResources().getColor(R.color.gray_17));
            tvBtn.setVisibility(View.VISIBLE);
            ivBtn.setVisibility(View.GONE);
            tvBtn.setText(item.operationTitle);
        }else{
            // StoreForward tasks ignore isComplete. A storeTaskRecordID of 0 offers 去完成, and any
            // other id leaves the choice to the review state.
            if (item.typeCode.equals("StoreForward")){
                if (item.storeTaskRecordID == 0){
                    tvBtn.setVisibility(View.VISIBLE);
                    ivBtn.setVisibility(View.GONE);
                    tvBtn.setBackground(MyApplication.getContext().getResources().getDrawable(R.drawable.shape_corner_50_stroke_price));
                    tvBtn.setTextColor(MyApplication.getContext().getResources().getColor(R.color.price));
                    tvBtn.setText("去完成");
                }else{
                    if (item.stateValue == 0){ //0待审核 1通过 其他不通过
                        tvBtn.setVisibility(View.VISIBLE);
                        ivBtn.setVisibility(View.GONE);
                        tvBtn.setBackground(MyApplication.getContext().getResources().getDrawable(R.drawable.shape_corner_50_stroke_price));
                        tvBtn.setTextColor(MyApplication.getContext().getResources().getColor(R.color.price));
                        tvBtn.setText("审核中");
                    }else if (item.stateValue == 1){
                        tvBtn.setVisibility(View.VISIBLE);
                        ivBtn.setVisibility(View.GONE);
                        // Only a passed review uses the grey style; pending and failed share the
                        // price-coloured style and differ only in text.
                        tvBtn.setBackground(MyApplication.getContext().getResources().getDrawable(R.drawable.shape_corner_50_stroke_gray17));
                        tvBtn.setTextColor(MyApplication.getContext().getResources().getColor(R.color.gray_17));
                        tvBtn.setText("已完成");
                    }else{
                        tvBtn.setVisibility(View.VISIBLE);
                        ivBtn.setVisibility(View.GONE);
                        tvBtn.setBackground(MyApplication.getContext().getResources().getDrawable(R.drawable.shape_corner_50_stroke_price));
                        tvBtn.setTextColor(MyApplication.getContext().getResources().getColor(R.color.price));
                        tvBtn.setText("审核失败");
                    }
                }
            }else{
                if (item.isComplete){ //是否完成
                    // A completed sign-in task swaps the text button for the image button, while
                    // other completed tasks keep a grey text button. The grey background, colour
                    // and text are still applied to tvBtn even when it is hidden.
                    if (item.code.equals("mrrw_qiand")){
                        tvBtn.setVisibility(View.GONE);
                        ivBtn.setVisibility(View.VISIBLE);
                    }else{
                        tvBtn.setVisibility(View.VISIBLE);
                        ivBtn.setVisibility(View.GONE);
                    }
                    tvBtn.setBackground(MyApplication.getContext().getResources().getDrawable(R.drawable.shape_corner_50_stroke_gray17));
                    tvBtn.setTextColor(MyApplication.getContext().getResources().getColor(R.color.gray_17));
                    tvBtn.setText(item.operationTitle);
                }else{
                    // An open but incomplete task shows a price-coloured button labelled with its
                    // operationTitle.
                    tvBtn.setVisibility(View.VISIBLE);
                    ivBtn.setVisibility(View.GONE);
                    tvBtn.setBackground(MyApplication.getContext().getResources().getDrawable(R.drawable.shape_corner_50_stroke_price));
                    tvBtn.setTextColor(MyApplication.getContext().getResources().getColor(R.color.price));
                    tvBtn.setText(item.operationTitle);

                }
            }
        }
        holder.addOnClickListener(R.id.tv_btn);
    }
}
