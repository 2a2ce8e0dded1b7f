/*
 * Renders the entries of one diary group. Each card has a date block parsed from the time string,
 * or an empty-date placeholder when the time is blank, then title and content. The cover is either
 * a frame taken from a video URL off the main thread or a rounded image loaded by GlideUtils.
 * Cards are separated by a bottom gap except after the last. Both date areas are registered as
 * child-click targets, which DiaryAdapter routes to its owner's saveDate.
 */
package com.telderel.artizstudio.ui.adapter;

import android.graphics.Bitmap;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.utils.ActivityUtils;
import com.telderel.artizstudio.common.utils.GlideUtils;
import com.telderel.artizstudio.common.utils.NumberUtils;
import com.telderel.artizstudio.common.utils.VideoUtils;
import com.telderel.artizstudio.common.utils.date.DateUtil;
import com.telderel.artizstudio.model.entity.DiaryListEntity;

import java.util.List;
import java.util.concurrent.Callable;

import org.jsoup.helper.StringUtil;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class DiarySubAdapter extends BaseQuickAdapter<DiaryListEntity.Diarys, BaseViewHolder> {
    /**
     * This is the same list the base adapter holds, and its size locates the last card.
     */
    private List<DiaryListEntity.Diarys> list;

    public DiarySubAdapter(@LayoutRes int layoutResId, @Nullable List<DiaryListEntity.Diarys> data) {
        super(layoutResId, data);
        this.list = data;
    }

    @Override
    protected void convert(BaseViewHolder holder, DiaryListEntity.Diarys item) {
        LinearLayout llDate= holder.getView(R.id.ll_date);
        LinearLayout llEmptyDate= holder.getView(R.id.ll_empty_date);
        TextView tvDay = holder.getView(R.id.tv_day);
        TextView tvMonth = holder.getView(R.id.tv_month);
        TextView tvTime = holder.getView(R.id.tv_time);

        if(StringUtil.isBlank(item.time)){
            llDate.setVisibility(View.GONE);
            llEmptyDate.setVisibility(View.VISIBLE);
        }else{
            llDate.setVisibility(View.VISIBLE);
            llEmptyDate.setVisibility(View.GONE);
            // For a time shaped yyyy-MM-dd HH:mm:ss, the third part is "dd HH:mm:ss". Its first
            // two characters give the day, the second part is the month number passed to
            // DateUtil.getCnMonth, and the text after the space, cut to five characters, gives
            // HH:mm.
            String[] sourceStrArray = item.time.split("-");
            // With fewer than three parts, ll_date stays visible but its texts keep whatever this
            // holder showed before.
            if(sourceStrArray.length >= 3){
                tvDay.setText(sourceStrArray[2].substring(0,2));
                tvMonth.setText(DateUtil.getCnMonth(NumberUtils.parseInteger(sourceStrArray[1])) + "月");
                String[] sourceStrArray1 = sourceStrArray[2].split(" ");
                if(sourceStrArray1.length >= 2){
                    tvTime.setText(sourceStrArray1[1].substring(0,5));
                }
            }
        }


        holder.setText(R.id.tv_title, item.title);
        holder.setText(R.id.tv_content, item.content);


        ImageView ivCorver = holder.getView(R.id.iv_corver);
        if(StringUtil.isBlank(item.cover)){
            ivCorver.setVisibility(View.GONE);
        }else{
            ivCorver.setVisibility(View.VISIBLE);
            // Only the four listed endings, all lower or all upper case, count as video; a
            // mixed-case ending such as Mp4 goes to Glide instead.
            if(item.cover.endsWith("mp4") || item.cover.endsWith("MP4") || item.cover.endsWith("mov") || item.cover.endsWith("MOV")){
                // 视频封面：在 IO 线程取帧，主线程显示
                Observable.fromCallable(new Callable<Bitmap>() {
                    @Override
                    public Bitmap call() throws Exception {
                        return VideoUtils.getNetVideoBitmap(item.cover);
                    }
                })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Bitmap>() {
                            @Override
                            public void call(Bitmap bitmap) {
                                ivCorver.setImageBitmap(bitmap);
                            }
                        });

            }else{
                GlideUtils.loadRoundImg(item.cover, ivCorver, 5, 3);
            }
        }


        CardView cardView = holder.getView(R.id.cardview);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams)cardView.getLayoutParams();
        // The last card gets no bottom margin and the others get 7 dp (21 px at 3x density), so
        // gaps appear only between cards.
        if(holder.getPosition() == list.size() - 1){
            layoutParams.bottomMargin = 0;
        }else{
            layoutParams.bottomMargin = ActivityUtils.dip2px(MyApplication.getContext(), 7);
        }
        cardView.setLayoutParams(layoutParams);


        holder.addOnClickListener(R.id.ll_empty_date, R.id.ll_date);

    }


}
