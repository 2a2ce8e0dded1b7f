/*
 * Shows a swipeable full-screen preview of gallery files, one page per path, where images are
 * shown as zoomable photos and every other file is played as a video with its own controls.
 * actionStart packs the lists and selection state into the Intent, initIntent reads them back, and
 * setVpAdapter builds an ImageVideoAdapter over them and opens on the clicked path. Each
 * instantiated page stores its views in parallel lists indexed by page, so the page-change
 * listener, onPause and the bar-fading taps can reach views of other pages. Selection changes
 * renumber indexs in place and are posted on EventBus. Adding an item also closes the screen.
 */
package com.telderel.artizstudio.ui.view.activity.tab2;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Bind;

import com.github.chrisbanes.photoview.PhotoView;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.utils.GlideUtils;
import com.telderel.artizstudio.common.utils.ToastHelper;
import com.telderel.artizstudio.common.utils.VideoUtils;
import com.telderel.artizstudio.common.utils.date.TimeUtils;
import com.telderel.artizstudio.model.event.GalleryBigAddEvent;
import com.telderel.artizstudio.model.event.GalleryBigCancelEvent;
import com.telderel.artizstudio.ui.view.activity.MyBaseActivity;
import com.telderel.artizstudio.ui.widget.CustomViewPager;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.apache.commons.lang3.StringUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Pages and per-page views share one index: paths, indexs and every view list are looked up with
 * the same page position, so the lists must stay the same length as paths.
 */
public class Tab2_PublishGalleryBigActivity extends MyBaseActivity {


    /**
     * Bound by ButterKnife from R.id.vp and may be null if the layout lacks that id, but
     * setVpAdapter uses it without a check, so the layout must provide it.
     */
    @Nullable
    @Bind(R.id.vp)
    CustomViewPager viewPager;

    /**
     * Only assigned in setVpAdapter, and it shares the same paths and indexs list objects as this
     * activity rather than separate lists.
     */
    private ImageVideoAdapter adater;

    /**
     * Entries are file names joined to dirPath with "/" before loading. An entry is treated as an
     * image only when it ends in jpg, png or jpeg, ignoring case.
     */
    private List<String> paths = new ArrayList<String>();
    /**
     * Parallel to paths: a nonzero value is the item's selection order number, and 0 means not
     * selected. The select click handler renumbers this list in place.
     */
    private List<Integer> indexs = new ArrayList<>();
    /**
     * Folder prefix joined to each path with "/" for Glide, thumbnail, duration and video loading.
     */
    private String dirPath;

    /**
     * These per-page view lists hold paths.size() entries once a page is instantiated. Entry i
     * holds the latest views of page i, or null before that page is first instantiated.
     */
    private List<VideoView> videoViews = new ArrayList<>();
    /**
     * Holds each page's iv_start button, which is shown over a paused or not yet started video and
     * starts playback when clicked.
     */
    private List<ImageView> startBtnList = new ArrayList<>();
    /**
     * Holds each page's iv_small_start toggle, whose image switches between the play and stop
     * drawables as playback pauses or starts.
     */
    private List<ImageView> smallStartBtnList = new ArrayList<>();

    /**
     * rlTopList and llBottomList are the bars faded in and out by single taps on any video page,
     * for every page at once.
     */
    private List<RelativeLayout> rlTopList = new ArrayList<>();
    private List<LinearLayout> llBottomList = new ArrayList<>();
    /**
     * The PhotoView on a video page doubles as the cover that shows the thumbnail until playback
     * starts, and onPause puts a frame back into it.
     */
    private List<PhotoView> photoViews = new ArrayList<>();
    /**
     * tvIndexList shows the selection number of a selected page; ivGouList is shown instead when
     * the page's indexs entry is 0.
     */
    private List<TextView> tvIndexList = new ArrayList<>();
    private List<ImageView> ivGouList = new ArrayList<>();
    /**
     * Set to the opening page in setVpAdapter, then changed in onPageSelected.
     */
    private int curIndex = 0;

    /**
     * Created lazily on the first touch of any video page and then shared by all pages; only its
     * double-tap listener is replaced on each touch.
     */
    private GestureDetector mGesture;

    //用于小按钮的计时器
    private CountDownTimer smallCountDownTimer;

    /**
     * Path the preview should open on; setVpAdapter compares it with each entry of paths.
     */
    private String curIndexPath;
    /**
     * Number of items selected, starting from the count when this screen was opened; adding is
     * refused once it equals 9.
     */
    private int selectCount;


    /**
     * Supplies the layout that contains the R.id.vp pager.
     */
    @Override
    protected int getLayoutResId() {

        return R.layout.activity_publish_gallery_big;
    }

    /**
     * Replaces the empty field defaults with the Intent extras written by actionStart; selectCount
     * falls back to 0 when the extra is absent.
     */
    @Override
    protected void initIntent() {


        // The unchecked casts hold because actionStart stores these lists as Serializable under
        // the same keys.
        paths = (List<String>) getIntent().getSerializableExtra("paths");
        indexs = (List<Integer>) getIntent().getSerializableExtra("indexs");
        dirPath = getIntent().getStringExtra("dirPath");
        curIndexPath = getIntent().getStringExtra("curIndexPath");
        selectCount = getIntent().getIntExtra("selectCount", 0);


    }

    /**
     * Only builds the pager, which needs paths, indexs and curIndexPath already read from the
     * Intent and viewPager already bound.
     */
    @Override
    protected void initData() {


        setVpAdapter();


    }

    /**
     * Sets up the pager and opens it on the clicked path. The listener is attached after
     * setCurrentItem, so opening on the first page does not go through onPageSelected; that is why
     * curIndex is set by hand in the loop.
     */
    private void setVpAdapter() {

        // Keeps up to three pages on each side of the current one alive, so those pages keep their
        // views and any playback until swiped further away.
        viewPager.setOffscreenPageLimit(3);
        adater = new ImageVideoAdapter(this, paths, indexs);
        viewPager.setAdapter(adater);


        // The loop does not stop at a match, so if curIndexPath appears more than once the last
        // match wins; with no match the pager stays on page 0 and curIndex stays 0.
        for (int i = 0; i < paths.size(); i++) {
            if (paths.get(i).equals(curIndexPath)) {
                viewPager.setCurrentItem(i);
                curIndex = i;
            }
        }

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Pauses the video of every page except the newly selected one and resets its buttons
            // to the paused look. Entries still null are pages never instantiated, so they are
            // skipped.
            @Override
            public void onPageSelected(int position) {

                // Kept in step with the pager so onPause acts on the page the user is looking at.
                curIndex = position;

                for (int i = 0; i < videoViews.size(); i++) {
                    if (i != position) {
                        if (videoViews.get(i) != null) {
                            videoViews.get(i).pause();
                            // Buttons are only reset for these video extensions; other non-image
                            // files are still paused but keep their button state.
                            if (StringUtils.endsWithIgnoreCase(paths.get(i), "mp4")
                                    || StringUtils.endsWithIgnoreCase(paths.get(i), "mkv")
                                    || StringUtils.endsWithIgnoreCase(paths.get(i), "flv")
                                    || StringUtils.endsWithIgnoreCase(paths.get(i), "rmvb")
                                    || StringUtils.endsWithIgnoreCase(paths.get(i), "avi")
                                    || StringUtils.endsWithIgnoreCase(paths.get(i), "mpg")) {
                                startBtnList.get(i).setVisibility(View.VISIBLE);
                                smallStartBtnList.get(i).setImageResource(R.drawable.ixon_xiaoanniu);
                            }


                        }
                    }
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Entry point that starts this screen. filterPaths and filterIndexs must be the same length,
     * clickPath picks the opening page, and size is the number already selected, stored as
     * selectCount.
     */
    public static void actionStart(Context context, List<String> filterPaths, List<Integer> filterIndexs, String dirPath, String clickPath, int size) {

        Intent intent = new Intent(context, Tab2_PublishGalleryBigActivity.class);
        // The lists are cast to Serializable so they can travel as Intent extras; initIntent casts
        // them back to List.
        intent.putExtra("paths", (Serializable) filterPaths);
        intent.putExtra("indexs", (Serializable) filterIndexs);
        intent.putExtra("dirPath", dirPath);
        intent.putExtra("curIndexPath", clickPath);
        intent.putExtra("selectCount", size);

        context.startActivity(intent);

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Stops the progress timer and, when the current page is not an image, pauses its video and
     * restores the paused look, so the page is in a consistent state if the user returns.
     */
    @Override
    protected void onPause() {
        super.onPause();

        // Only the timer last stored in smallCountDownTimer can be cancelled here; it may be null
        // if no video has played.
        if (smallCountDownTimer != null) {
            smallCountDownTimer.cancel();
        }

        // Uses the same jpg, png and jpeg test as instantiateItem, so every non-image page is
        // handled as a video here.
        if (StringUtils.endsWithIgnoreCase(paths.get(curIndex), "jpg")
                || StringUtils.endsWithIgnoreCase(paths.get(curIndex), "png")
                || StringUtils.endsWithIgnoreCase(paths.get(curIndex), "jpeg")) {

        } else {
            // Relies on the current page having been instantiated, so its entries in the view
            // lists are set by now.
            videoViews.get(curIndex).pause();
            smallStartBtnList.get(curIndex).setImageResource(R.drawable.ixon_xiaoanniu);
            startBtnList.get(curIndex).setVisibility(View.VISIBLE);

             /*将 停止 时候的视频的截屏替换掉播放器*/
            VideoUtils.takeVideoCover(paths.get(curIndex), photoViews.get(curIndex));
        }


    }

    /**
     * Builds one page per path from item_publish_gallery_viewpager. instantiateItem returns the
     * inflated View itself as the page key, and destroyItem and isViewFromObject rely on that.
     */
    public class ImageVideoAdapter extends PagerAdapter {

        private Context context;
        private List<String> filterPaths;
        private List<Integer> filterIndex;

        public ImageVideoAdapter(Context context, List<String> filterPaths, List<Integer> filterIndex) {

            this.context = context;
            this.filterPaths = filterPaths;
            this.filterIndex = filterIndex;
        }

        @Override
        public int getCount() {
            // One page per path; the selection controls read indexs at the same position, so both
            // lists must have equal size.
            return filterPaths.size();
        }

        @Override
        public Object instantiateItem(final ViewGroup container, final int position) {

            // Inflated without a parent and attached to the container at the end of
            // instantiateItem.
            final View view = LayoutInflater.from(Tab2_PublishGalleryBigActivity.this).inflate(R.layout.item_publish_gallery_viewpager, null);
            final VideoView videoView = (VideoView) view.findViewById(R.id.video_view);
            final ImageView ivStart = (ImageView) view.findViewById(R.id.iv_start);
            final PhotoView ivImg = (PhotoView) view.findViewById(R.id.iv_img);
            ImageView ivBack = (ImageView) view.findViewById(R.id.iv_back);
            RelativeLayout rlSelect = (RelativeLayout) view.findViewById(R.id.rl_select);
            final TextView tvIndex = (TextView) view.findViewById(R.id.tv_index);
            final ImageView ivGou = (ImageView) view.findViewById(R.id.iv_gou);
            final LinearLayout llVideoBottom = (LinearLayout) view.findViewById(R.id.ll_video_bottom);
            final ImageView ivSmallStart = (ImageView) view.findViewById(R.id.iv_small_start);
            final SeekBar seekbar = (SeekBar) view.findViewById(R.id.seekbar);
            final TextView tvIngTime = (TextView) view.findViewById(R.id.tv_ing_time);
            final TextView tvTime = (TextView) view.findViewById(R.id.tv_time);
            final RelativeLayout rlTop = (RelativeLayout) view.findViewById(R.id.rl_top);


            // Entry position always holds the latest views of this page, including a page created
            // again after destroyItem.
            while (videoViews.size() < paths.size()) {
                videoViews.add(null);
                startBtnList.add(null);
                smallStartBtnList.add(null);
                rlTopList.add(null);
                llBottomList.add(null);
                photoViews.add(null);
                tvIndexList.add(null);
                ivGouList.add(null);
            }
            videoViews.set(position, videoView);
            startBtnList.set(position, ivStart);
            smallStartBtnList.set(position, ivSmallStart);
            rlTopList.set(position, rlTop);
            llBottomList.set(position, llVideoBottom);
            photoViews.set(position, ivImg);
            tvIndexList.set(position, tvIndex);
            ivGouList.set(position, ivGou);


            // Toggles selection of this page. A selected page is deselected and the numbers after
            // it close the gap; an unselected page is added through an event, and the screen then
            // closes.
            rlSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Worked example: indexs [2,0,1,3] and position 2 (value 1). At i=0 index is
                    // still 0, and 2 > 1 so it becomes 1; i=1 stays 0; at i=2 index becomes 1 and
                    // the entry is cleared to 0; at i=3, 3 > 1 so it becomes 2. Result: [1,0,0,2].
                    // Every number above the removed one drops by one.
                    if (indexs.get(position) != 0) {
                        ivGou.setVisibility(View.VISIBLE);
                        tvIndex.setVisibility(View.GONE);
                        int index = 0;
                        for (int i = 0; i < indexs.size(); i++) {

                            if (i == position) {
                                index = indexs.get(i);
                                indexs.set(i, 0);
                            } else {
                                // Before the loop reaches position, index is still 0, so these
                                // entries are compared with the removed number read directly from
                                // indexs; after that, the saved copy in index is used because the
                                // entry has been cleared.
                                if (index == 0) {
                                    if (indexs.get(i) > indexs.get(position) && indexs.get(position) != 0) {
                                        indexs.set(i, indexs.get(i) - 1);
                                    }
                                } else {
                                    if (indexs.get(i) > index) {
                                        indexs.set(i, indexs.get(i) - 1);
                                    }
                                }

                            }

                        }

                        // Refreshes the badge or tick on every instantiated page, because
                        // renumbering can change the numbers shown on pages other than the clicked
                        // one.
                        for (int i = 0; i < ivGouList.size(); i++) {
                            if (ivGouList.get(i) == null) {
                                continue;
                            }
                            if (indexs.get(i) != 0) {
                                ivGouList.get(i).setVisibility(View.GONE);
                                tvIndexList.get(i).setVisibility(View.VISIBLE);
                                tvIndexList.get(i).setText("" + indexs.get(i));
                            } else {
                                ivGouList.get(i).setVisibility(View.VISIBLE);
                                tvIndexList.get(i).setVisibility(View.GONE);
                            }

                        }


                        // Keeps the count in step so a later add on this screen is checked against
                        // the reduced total.
                        selectCount--;
                        EventBus.getDefault().post(new GalleryBigCancelEvent(paths.get(position)));

                    } else {
                        // The limit check is an exact test against 9, so the count must never
                        // already be above 9. When adding is refused the screen stays open and
                        // only a toast is shown.
                        if (selectCount == 9) {
                            ToastHelper.showToast("最多不能超过9个~");
                        } else {
                            // The add is only announced through the event; indexs and selectCount
                            // are not changed here because the screen finishes right after.
                            EventBus.getDefault().post(new GalleryBigAddEvent(paths.get(position)));
                            finish();
                        }

                    }

                }
            });

            // One-element array so the anonymous listeners below can read and write it. It holds
            // the video duration in ms, stays 0 until the duration is loaded, and while it is 0 no
            // progress timer is started.
            final int[] during = {0};

            // Sets the initial badge from indexs when the page is built; the click handler above
            // updates it afterwards.
            if (indexs.get(position) != 0) {
                tvIndex.setText("" + indexs.get(position));
                tvIndex.setVisibility(View.VISIBLE);
                ivGou.setVisibility(View.GONE);

            } else {
                tvIndex.setVisibility(View.GONE);
                ivGou.setVisibility(View.VISIBLE);
            }

            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });


            //判断是否为图片
            if (StringUtils.endsWithIgnoreCase(filterPaths.get(position), "jpg")
                    || StringUtils.endsWithIgnoreCase(filterPaths.get(position), "png")
                    || StringUtils.endsWithIgnoreCase(filterPaths.get(position), "jpeg")) {
                videoView.setVisibility(View.GONE);
                ivStart.setVisibility(View.GONE);

                ivImg.setVisibility(View.VISIBLE);
                // Loads the image from the folder path through GlideUtils; the page keeps no video
                // controls.
                GlideUtils.loadImg(dirPath + "/" + filterPaths.get(position), ivImg, 5);

                llVideoBottom.setVisibility(View.GONE);


            } else {

                // Per-page flag that tracks whether the bars were last faded in by a tap while the
                // video was playing. A tap that starts playback resets it to false.
                final boolean[] isShow = {false};  //是否展开了下方的seeklayout

                // Routes touches on the video through the shared GestureDetector so a confirmed
                // single tap can start playback or toggle the bars.
                videoView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {

                        if (mGesture == null) {
                            mGesture = new GestureDetector(Tab2_PublishGalleryBigActivity.this, new GestureDetector.SimpleOnGestureListener() {
                                @Override
                                public void onLongPress(MotionEvent e) {
                                    super.onLongPress(e);
                                }

                                @Override
                                public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                                    return super.onScroll(e1, e2, distanceX, distanceY);
                                }

                                @Override
                                public boolean onDown(MotionEvent e) {
                                    // Returning true from onDown makes the detector claim the
                                    // gesture, so the view keeps getting the later events of the
                                    // same gesture that single-tap detection needs.
                                    return true;
                                }
                            });
                        }

                        // Set again on every touch so the shared detector acts on the views of the
                        // page being touched, not the page that created it.
                        mGesture.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
                            @Override
                            public boolean onSingleTapConfirmed(MotionEvent e) {

                                // A tap on a stopped video starts it, hides the cover and big
                                // button, and starts progress updates if the duration is known.
                                if (!videoView.isPlaying()) {
                                    ivSmallStart.setImageResource(R.drawable.icon_stop);
                                    videoView.start();
                                    ivStart.setVisibility(View.GONE);
                                    ivImg.setVisibility(View.GONE);

                                    if (during[0] != 0) {


                                        // Runs for the remaining playback time plus 50 ms and
                                        // ticks every 200 ms. Example: duration 10000 and position
                                        // 4000 give 6050 ms, about 30 ticks, each moving the seek
                                        // bar (whose max is the duration) and the elapsed time
                                        // text.
                                        smallCountDownTimer = new CountDownTimer(videoView.getDuration() - videoView.getCurrentPosition() + 50, 200) {

                                            @Override
                                            public void onTick(long millisUntilFinished) {
                                                if (videoView.isPlaying()) {
                                                    seekbar.setProgress(videoView.getCurrentPosition());
                                                    tvIngTime.setText(TimeUtils.getTime(videoView.getCurrentPosition(), "mm:ss"));
                                                }
                                            }

                                            @Override
                                            public void onFinish() {

                                            }
                                        }.start();
                                    }

                                    // Fades the top and bottom bars of every page, image or video,
                                    // from full to no opacity over 700 ms, so the bars stay hidden
                                    // on neighbouring pages too.
                                    for (int i = 0; i < paths.size(); i++) { //隐藏视频时候的操作


                                        if (!StringUtils.endsWithIgnoreCase(paths.get(i), "jpg")
                                                && !StringUtils.endsWithIgnoreCase(paths.get(i), "png")
                                                && !StringUtils.endsWithIgnoreCase(paths.get(i), "jpeg")) {
                                            ObjectAnimator animatorOut = ObjectAnimator.ofFloat(llBottomList.get(i), "alpha", 1, 0);
                                            animatorOut.setDuration(700);
                                            animatorOut.start();

                                            ObjectAnimator animatorTopIn = ObjectAnimator.ofFloat(rlTopList.get(i), "alpha", 1, 0);
                                            animatorTopIn.setDuration(700);
                                            animatorTopIn.start();
                                        } else {

                                            ObjectAnimator animatorTopIn = ObjectAnimator.ofFloat(rlTopList.get(i), "alpha", 1, 0);
                                            animatorTopIn.setDuration(700);
                                            animatorTopIn.start();

                                            ObjectAnimator animatorOut = ObjectAnimator.ofFloat(llBottomList.get(i), "alpha", 1, 0);
                                            animatorOut.setDuration(700);
                                            animatorOut.start();

                                        }
                                    }

                                    // Bars are now hidden, so the next tap while playing fades
                                    // them back in.
                                    isShow[0] = false;


                                } else {
                                    //判断要不要展开底部的横条
                                    if (isShow[0]) {

                                        // Tapping a playing video with the bars shown hides them
                                        // on every page.
                                        for (int i = 0; i < paths.size(); i++) { //隐藏视频时候的操作

                                            if (!StringUtils.endsWithIgnoreCase(paths.get(i), "jpg")
                                                    && !StringUtils.endsWithIgnoreCase(paths.get(i), "png")
                                                    && !StringUtils.endsWithIgnoreCase(paths.get(i), "jpeg")) {
                                                ObjectAnimator animatorOut = ObjectAnimator.ofFloat(llBottomList.get(i), "alpha", 1, 0);
                                                animatorOut.setDuration(700);
                                                animatorOut.start();

                                                ObjectAnimator animatorTopIn = ObjectAnimator.ofFloat(rlTopList.get(i), "alpha", 1, 0);
                                                animatorTopIn.setDuration(700);
                                                animatorTopIn.start();
                                            } else {

                                                ObjectAnimator animatorTopIn = ObjectAnimator.ofFloat(rlTopList.get(i), "alpha", 1, 0);
                                                animatorTopIn.setDuration(700);
                                                animatorTopIn.start();

                                                ObjectAnimator animatorOut = ObjectAnimator.ofFloat(llBottomList.get(i), "alpha", 1, 0);
                                                animatorOut.setDuration(700);
                                                animatorOut.start();

                                            }
                                        }

                                        isShow[0] = false;
                                    } else {

                                        // Tapping a playing video with the bars hidden fades them
                                        // back in on every page, over the same 700 ms.
                                        for (int i = 0; i < paths.size(); i++) { //显示控制栏时候的操作

                                            if (!StringUtils.endsWithIgnoreCase(paths.get(i), "jpg")
                                                    && !StringUtils.endsWithIgnoreCase(paths.get(i), "png")
                                                    && !StringUtils.endsWithIgnoreCase(paths.get(i), "jpeg")) {
                                                ObjectAnimator animatorOut = ObjectAnimator.ofFloat(llBottomList.get(i), "alpha", 0, 1);
                                                animatorOut.setDuration(700);
                                                animatorOut.start();

                                                ObjectAnimator animatorTopIn = ObjectAnimator.ofFloat(rlTopList.get(i), "alpha", 0, 1);
                                                animatorTopIn.setDuration(700);
                                                animatorTopIn.start();
                                            } else {

                                                ObjectAnimator animatorTopIn = ObjectAnimator.ofFloat(rlTopList.get(i), "alpha", 0, 1);
                                                animatorTopIn.setDuration(700);
                                                animatorTopIn.start();

                                                ObjectAnimator animatorOut = ObjectAnimator.ofFloat(llBottomList.get(i), "alpha", 0, 1);
                                                animatorOut.setDuration(700);
                                                animatorOut.start();

                                            }
                                        }

                                        isShow[0] = true;
                                    }

                                }

                                // The single tap is always consumed; double taps are also
                                // consumed, so they neither start playback nor toggle the bars.
                                return true;
                            }

                            @Override
                            public boolean onDoubleTap(MotionEvent e) {
                                return true;
                            }

                            @Override
                            public boolean onDoubleTapEvent(MotionEvent e) {


                                return false;
                            }
                        });
                        // Returning the detector's result tells the view whether this touch event
                        // was consumed.
                        return mGesture.onTouchEvent(event);
                    }
                });


                // Shown now, but the thumbnail cover and start button are only shown once the
                // thumbnail has loaded on the main thread.
                videoView.setVisibility(View.VISIBLE);
                llVideoBottom.setVisibility(View.VISIBLE);

                // Loads the thumbnail on an io thread, then shows it on the main thread as a
                // fit-center cover with zoom turned off. Only after that is the duration loaded.
                Observable.fromCallable(new Callable<Bitmap>() {
                    @Override
                    public Bitmap call() throws Exception {
                        return VideoUtils.getLocalVideoBitmap(dirPath + "/" + filterPaths.get(position));
                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Bitmap>() {
                            @Override
                            public void call(Bitmap bitmap) {
                                // The cover sits over the VideoView until playback starts, and
                                // onPause puts a frame back into it.
                                ivImg.setVisibility(View.VISIBLE);
                                ivImg.setImageDrawable(new BitmapDrawable(bitmap));
                                ivImg.setScaleType(ImageView.ScaleType.FIT_CENTER);
                                ivImg.setZoomable(false);
                                ivStart.setVisibility(View.VISIBLE);

                                // The second load runs after the thumbnail arrives; the duration
                                // sets during[0], the total time text and the seek bar maximum,
                                // then the video path is set.
                                Observable.fromCallable(new Callable<Integer>() {
                                    @Override
                                    public Integer call() throws Exception {
                                        return VideoUtils.getLocalVideoDuration(dirPath + "/" + filterPaths.get(position));
                                    }
                                }).subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Action1<Integer>() {
                                            @Override
                                            public void call(Integer integer) {
                                                // Recording the duration here enables the progress
                                                // timers that every play path checks for.
                                                during[0] = integer;
                                                tvTime.setText(TimeUtils.getTime(integer, "mm:ss"));
                                                seekbar.setMax(integer);

                                                // The path is set only after the duration is known,
                                                // and the play button listeners are attached after
                                                // it, so the start buttons do nothing until this
                                                // point.
                                                videoView.setVideoPath(dirPath + "/" + filterPaths.get(position));


                                                //小按钮点击事件
                                                ivSmallStart.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        // The small button toggles playback: pausing stops
                                                        // the stored timer and shows the big start button,
                                                        // and playing hides the cover and starts a new
                                                        // timer.
                                                        if (videoView.isPlaying()) {

                                                            ivSmallStart.setImageResource(R.drawable.ixon_xiaoanniu);

                                                            videoView.pause();
                                                            ivStart.setVisibility(View.VISIBLE);

                                                            if (smallCountDownTimer != null) {
                                                                smallCountDownTimer.cancel();
                                                            }
                                                        } else {
                                                            // Starting from the small button mirrors the
                                                            // single-tap path, apart from fading the bars.
                                                            ivSmallStart.setImageResource(R.drawable.icon_stop);

                                                            videoView.start();
                                                            ivStart.setVisibility(View.GONE);
                                                            ivImg.setVisibility(View.GONE);
                                                            if (during[0] != 0) {

                                                                // Same timing as the single-tap timer: remaining ms
                                                                // plus 50, ticking every 200 ms.
                                                                smallCountDownTimer = new CountDownTimer(videoView.getDuration() - videoView.getCurrentPosition() + 50, 200) {

                                                                    @Override
                                                                    public void onTick(long millisUntilFinished) {
                                                                        if (videoView.isPlaying()) {
                                                                            seekbar.setProgress(videoView.getCurrentPosition());
                                                                            tvIngTime.setText(TimeUtils.getTime(videoView.getCurrentPosition(), "mm:ss"));
                                                                        }
                                                                    }

                                                                    @Override
                                                                    public void onFinish() {

                                                                    }
                                                                }.start();
                                                            }

                                                        }

                                                    }
                                                });


                                                // The big start button only starts playback, since
                                                // it is hidden while the video plays.
                                                ivStart.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        ivStart.setVisibility(View.GONE);
                                                        videoView.start();
                                                        ivImg.setVisibility(View.GONE);
                                                        ivSmallStart.setImageResource(R.drawable.icon_stop);
                                                        // The timer starts from the current position, so
                                                        // after a pause it runs only for what is left of the
                                                        // video.
                                                        if (during[0] != 0) {
                                                            smallCountDownTimer = new CountDownTimer(videoView.getDuration() - videoView.getCurrentPosition() + 50, 200) {

                                                                @Override
                                                                public void onTick(long millisUntilFinished) {
                                                                    if (videoView.isPlaying()) {
                                                                        seekbar.setProgress(videoView.getCurrentPosition());
                                                                        tvIngTime.setText(TimeUtils.getTime(videoView.getCurrentPosition(), "mm:ss"));
                                                                    }
                                                                }

                                                                @Override
                                                                public void onFinish() {

                                                                }
                                                            }.start();
                                                        }

                                                    }
                                                });


                                                // Makes the video loop: on completion it starts
                                                // again, the elapsed time and seek bar go back to
                                                // zero, and a new progress timer covers the next
                                                // run.
                                                videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                                    @Override
                                                    public void onCompletion(MediaPlayer mp) {

                                                        videoView.start();
                                                        tvIngTime.setText(TimeUtils.getTime(0, "mm:ss"));
                                                        seekbar.setProgress(0);

                                                        if (during[0] != 0) {
                                                            // This timer is kept in smallCountDownTimer like the
                                                            // others. Its ticks only update the UI while the
                                                            // video is playing.
                                                            smallCountDownTimer = new CountDownTimer(videoView.getDuration() - videoView.getCurrentPosition() + 50, 200) {

                                                                @Override
                                                                public void onTick(long millisUntilFinished) {
                                                                    if (videoView.isPlaying()) {
                                                                        seekbar.setProgress(videoView.getCurrentPosition());
                                                                        tvIngTime.setText(TimeUtils.getTime(videoView.getCurrentPosition(), "mm:ss"));
                                                                    }
                                                                }

                                                                @Override
                                                                public void onFinish() {

                                                                }
                                                            }.start();
                                                        }

                                                    }
                                                });
                                            }
                                        });

                            }
                        });


            }

            // The page view must be attached before it is returned so the pager can show it.
            container.addView(view);

            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

            // Only the view is removed; the list entries for this position keep the old views
            // until the page is instantiated again.
            container.removeView((View) object);

        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Matches because instantiateItem returns the page View itself as its key object.
            return view == object;
        }
    }

}
