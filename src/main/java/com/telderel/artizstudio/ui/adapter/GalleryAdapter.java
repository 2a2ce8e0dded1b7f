/*
 * Binds each file name of the chosen directory to a square grid cell, loading its thumbnail and
 * marking its selection state. Names with a video extension also get a duration label, filled in
 * by a background lookup, and a cover view that blocks out-of-range videos or cells of the other
 * media kind. The directory index, media mode and select count are fields read on every bind, so
 * changes made through the setters take effect only when cells are bound again.
 */
package com.telderel.artizstudio.ui.adapter;

import android.support.annotation.LayoutRes;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.utils.ActivityUtils;
import com.telderel.artizstudio.common.utils.GlideUtils;
import com.telderel.artizstudio.common.utils.VideoUtils;
import com.telderel.artizstudio.common.utils.date.TimeUtils;

import java.io.File;
import java.util.List;
import java.util.concurrent.Callable;

import org.apache.commons.lang3.StringUtils;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class GalleryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Candidate directories; typePosition picks the one that every item name is resolved against.
     */
    List<File> mImgDirList;
    List<String> datas;
    private int typePosition;
    /**
     * One entry per adapter position: 0 shows the check mark, and any other value is shown as the
     * cell's number.
     */
    private List<Integer> indexList;
    private boolean isVideo;
    /**
     * Non-zero means something is already selected; together with isVideo it decides which media
     * kind gets covered.
     */
    private int selectCount;
    /**
     * Path of the most recently bound cell, rewritten on each bind.
     */
    String picPath;

    CheckBox cb_gallery;
    ImageView iv_gallery;

    File mImgDir;

    /**
     * Does not refresh the list; cells already on screen keep the old directory's paths until they
     * are rebound.
     */
    public void setPosition(int typePosition) {
        this.typePosition = typePosition;
    }
    public void setIsVideo(boolean isVideo){
        this.isVideo=isVideo;
    }
    public void setSelectCount(int selectCount){
        this.selectCount=selectCount;
    }

    /**
     * indexList must have an entry for every position in data, since each bind reads it by
     * position.
     */
    public GalleryAdapter(@LayoutRes int layoutResId, List<String> data, List<File> mImgDirsList, int typePosition, List<Integer> indexList, boolean isVideo, int selectCount) {
        super(layoutResId, data);
        datas = data;
        mImgDirList = mImgDirsList;
        this.typePosition = typePosition;
        this.indexList = indexList;
        this.isVideo=isVideo;
        this.selectCount=selectCount;
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        ImageView iv=helper.getView(R.id.iv);
        ImageView iv_gou = helper.getView(R.id.iv_gou);
        TextView tv_index = helper.getView(R.id.tv_index);
        TextView tv_time=helper.getView(R.id.tv_time);
        View view_cover=helper.getView(R.id.view_cover);

        // A duration lookup still running for the cell's previous item must not reach these views.
        Object previousLookup = tv_time.getTag(R.id.tv_time);
        // The tag is keyed by R.id.tv_time, so it holds only this cell's pending lookup.
        if (previousLookup instanceof Subscription) {
            ((Subscription) previousLookup).unsubscribe();
        }
        // Cleared here so that an image bound into this cell leaves nothing behind to cancel
        // later.
        tv_time.setTag(R.id.tv_time, null);

        // Square of a third of the screen width, e.g. 1080 px gives 360 x 360; the cover gets the
        // same size so it lies exactly over the image.
        iv.setLayoutParams(new RelativeLayout.LayoutParams(ActivityUtils.getScreenWidth() / 3, ActivityUtils.getScreenWidth() / 3));
        view_cover.setLayoutParams(new RelativeLayout.LayoutParams(ActivityUtils.getScreenWidth() / 3, ActivityUtils.getScreenWidth() / 3));

        // Absolute directory path, then a slash, then the item name.
        picPath = mImgDirList.get(typePosition).getAbsolutePath() + "/" + item;

        // Case-insensitive, so "CLIP.MP4" counts as a video; every other name is treated as an
        // image.
        if(StringUtils.endsWithIgnoreCase(picPath,".mp4")
                ||StringUtils.endsWithIgnoreCase(picPath,".mkv")
                ||StringUtils.endsWithIgnoreCase(picPath,".rmvb")
                ||StringUtils.endsWithIgnoreCase(picPath,".flv")
                ||StringUtils.endsWithIgnoreCase(picPath,".avi")
                ||StringUtils.endsWithIgnoreCase(picPath,".mpg")){

            tv_time.setVisibility(View.VISIBLE);

            // keep this item's path, the field is overwritten by later bindings
            final String videoPath = picPath;
            // The duration is read on the io scheduler and delivered on the main thread, where the
            // views may be touched.
            Subscription durationLookup = Observable.fromCallable(new Callable<Integer>() {
                @Override
                public Integer call() throws Exception {
                    return VideoUtils.getLocalVideoDuration(videoPath);
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Integer>() {
                @Override
                public void call(Integer duration) {
                    tv_time.setText(TimeUtils.getTime(duration, "HH:mm:ss"));

                    // Outside that range, e.g. 700000, the video is always covered whatever the
                    // selection.
                    if(duration>= 500&&duration<=600000){//时长在0.5s-600s之间
                        view_cover.setVisibility(View.GONE);
                        if (selectCount != 0 && !isVideo) { //选择了照片、不能再选视频
                            view_cover.setVisibility(View.VISIBLE);
                        } else {
                            view_cover.setVisibility(View.GONE);
                        }
                    }else {
                        view_cover.setVisibility(View.VISIBLE);
                    }
                }
            });
            // Kept so that the next bind of this cell can unsubscribe before the result arrives.
            tv_time.setTag(R.id.tv_time, durationLookup);
        }else{
            // INVISIBLE keeps the label's space in the layout, unlike GONE.
            tv_time.setVisibility(View.INVISIBLE);
            if (selectCount != 0 && isVideo) { //选择了视频、不能再选照片
                view_cover.setVisibility(View.VISIBLE);
            } else {
                view_cover.setVisibility(View.GONE);
            }
        }
        GlideUtils.loadImg(picPath,iv,5);

        //如果indexList里有><0的数，说明该位置已选中
        if (indexList.get(helper.getPosition()) == 0) {
            tv_index.setVisibility(View.GONE);
            iv_gou.setVisibility(View.VISIBLE);
            tv_index.setText("");
        } else {
            tv_index.setVisibility(View.VISIBLE);
            iv_gou.setVisibility(View.GONE);
            tv_index.setText("" + String.valueOf(indexList.get(helper.getPosition())));
        }

        // Taps on the select area and on the cover are both reported through the adapter's child
        // click listener.
        helper.addOnClickListener(R.id.rl_select);
        helper.addOnClickListener(R.id.view_cover);
    }
}
