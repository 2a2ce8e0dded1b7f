/*
 * Displays one diary note fetched by id. The presenter loads the note, and getDiaryDetailSuccess
 * fills the author and text views and picks one of two layouts. With attachments, each image is
 * loaded as a bitmap to learn its size, and setBanner sizes and starts the auto-looping pager once
 * every load has finished. Without attachments, it shows a clock refreshed each second by the
 * handler and a lunar-calendar line. The banner height and the scroll position together drive the
 * fading top bars and the back icon. Tapping the marriage date opens a date picker, and its result
 * goes to the presenter, which reports back through saveMarriageSuccess.
 */
package com.telderel.artizstudio.ui.view.activity.tab3;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.common.utils.ActivityUtils;
import com.telderel.artizstudio.common.utils.DeviceUtil;
import com.telderel.artizstudio.common.utils.GlideUtils;
import com.telderel.artizstudio.common.utils.date.DateUtil;
import com.telderel.artizstudio.model.entity.DiaryLunarEntity;
import com.telderel.artizstudio.model.entity.NoteDetailEntity;
import com.telderel.artizstudio.model.entity.NoteDetailsBannerParamEntity;
import com.telderel.artizstudio.model.entity.UserInfoEntity;
import com.telderel.artizstudio.model.event.NoteEvent;
import com.telderel.artizstudio.ui.adapter.NoteDetailsAdapter;
import com.telderel.artizstudio.ui.contract.tab3.NoteDetailsContract;
import com.telderel.artizstudio.ui.present.tab3.Tab3_NoteDetailsPresent;
import com.telderel.artizstudio.ui.view.activity.MyBaseActivity;
import com.telderel.artizstudio.ui.view.activity.common.DateChoiceActivity;
import com.telderel.artizstudio.ui.widget.pagerindicator.AutoLoopViewPager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import nucleus.factory.RequiresPresenter;

import org.apache.commons.lang3.StringUtils;

@RequiresPresenter(Tab3_NoteDetailsPresent.class)
public class NoteDetailActivity extends MyBaseActivity<Tab3_NoteDetailsPresent> implements NoteDetailsContract.View {

    /**
     * Created only in setBanner, so it stays null when the note has no attachments; onDestroy
     * checks for that before stopping videos.
     */
    private NoteDetailsAdapter mNoteDetailsAdapter;

    @Nullable
    @Bind(R.id.iv_avatar)
    ImageView ivAvatar;

    @Nullable
    @Bind(R.id.tv_nick_name)
    TextView tvNickName;

    @Nullable
    @Bind(R.id.tv_note_title)
    TextView tvNoteTitle;

    @Nullable
    @Bind(R.id.tv_note_content)
    TextView tvNoteContent;


    @Nullable
    @Bind(R.id.tv_note_date)
    TextView tvNoteDate;


    @Nullable
    @Bind(R.id.looper)
    AutoLoopViewPager looper;

    @Nullable
    @Bind(R.id.tv_page_index)
    TextView tvPageIndex;

    /**
     * Holds the width and height of each attachment bitmap that loaded, appended in the order the
     * loads complete. Failed loads add nothing, so the list can be shorter than the attachment
     * list.
     */
    private List<NoteDetailsBannerParamEntity> paramsList = new ArrayList<>();

    @Nullable
    @Bind(R.id.nestScrollView)
    NestedScrollView nestScrollView;

    @Nullable
    @Bind(R.id.view_topBar2)
    View viewTopBar2;

    @Nullable
    @Bind(R.id.view_topBar)
    View viewTopBar;

    @Nullable
    @Bind(R.id.iv_back)
    ImageView ivBack;

    @Nullable
    @Bind(R.id.iv_collect)
    ImageView ivCollect;

    @Nullable
    @Bind(R.id.tv_marriage_date)
    TextView tvMarriageDate;

    @Nullable
    @Bind(R.id.tv_day)
    TextView tvDay;

    @Nullable
    @Bind(R.id.tv_month)
    TextView tvMonth;

    @Nullable
    @Bind(R.id.tv_time)
    TextView tvTime;

    @Nullable
    @Bind(R.id.tv_lunar)
    TextView tvLunar;

    @Nullable
    @Bind(R.id.rl_no_marry_picture)
    RelativeLayout rlMarryPicture;

    @Nullable
    @Bind(R.id.rl_content)
    RelativeLayout rlContent;

    @Nullable
    @Bind(R.id.rl_root)
    RelativeLayout rlRoot;


    /**
     * Current pixel height of the banner pager, assigned only in onPageScrolled. It stays 0 until
     * the pager first reports a scroll, and the scroll listener ignores scrolling while it is 0.
     */
    private int height;
    /**
     * Latest vertical offset of nestScrollView, read by setTopBarAlpha and setImageBack.
     */
    private int scrollY;
    /**
     * Banner height used for the first page and for any page whose measured height is 0.
     */
    private int defaultHeight;

    private NoteDetailEntity note;
    private UserInfoEntity user;

    /**
     * Text shown after the marriage-date label and passed to the date picker. It starts empty and
     * is replaced by the user's marryTime or by a saved date.
     */
    private String marriageDate = "";

    private String id;
    /**
     * Matches the date picker's answer in onActivityResult.
     */
    private static final int REQUEST_CODE_MARRIAGE_DATE = 101;

    /**
     * Passes the note id as the "id" extra that initIntent reads. FLAG_ACTIVITY_NEW_TASK lets a
     * non-activity context start this screen.
     */
    public static void actionStart(Context context, String id) {
        Intent intent = new Intent(context, NoteDetailActivity.class);
        intent.putExtra("id", id);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_new_note_details;
    }

    @Override
    protected void initIntent() {
        id = getIntent().getStringExtra("id");
    }

    /**
     * Calls finish when no user is logged in, because later code reads user fields without null
     * checks. The top bars start fully transparent and fade in through setTopBarAlpha. The detail
     * request is sent last, after the listeners are in place.
     */
    @Override
    protected void initData() {
        user = MyApplication.getUserInfoEntity();
        if (user == null) {
            finish();
            return;
        }
        viewTopBar.setAlpha(0);
        viewTopBar2.setAlpha(0);
        if (DeviceUtil.hasNotchScreen(this)) {//刘海屏
            viewTopBar2.setVisibility(View.VISIBLE);
        } else {
            viewTopBar2.setVisibility(View.GONE);
        }
        hideStatus();
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        nestScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (height != 0) {
                    NoteDetailActivity.this.scrollY = scrollY;
                    setTopBarAlpha();
                }
            }
        });

        getPresenter().getDiaryDetail(id);

    }

    /**
     * 获取当前时间
     */
    private void setCurrentTime(TextView tvDay, TextView tvMonth, TextView tvTime) {
        // Day and time come from fresh clock reads. The raw Calendar.MONTH value, which counts
        // from 0, goes to DateUtil.getEnMonth for the month label.
        tvDay.setText("" + DateUtil.getInteger(new Date(), Calendar.DAY_OF_MONTH));
        tvMonth.setText(DateUtil.getEnMonth(DateUtil.getInteger(new Date(), Calendar.MONTH)));
        tvTime.setText(DateUtil.getFormatTime(System.currentTimeMillis(), "HH:mm:ss"));

    }

    /**
     * Maps the scroll offset to top bar opacity against the banner height, with the value passed
     * to setAlpha unclamped. Example on a screen without a notch: with height 900 and dip2px(50)
     * returning 150, scrollY 375 gives 375 / 750 = 0.5. Notched screens subtract dip2px(25) from
     * scrollY and dip2px(75) from height, so fading starts later.
     */
    private void setTopBarAlpha() {
        if (DeviceUtil.hasNotchScreen(this)) {//全屏模式
            viewTopBar.setAlpha((scrollY - ActivityUtils.dip2px(this, 25)) / (float) (height - ActivityUtils.dip2px(this, 75)));
            viewTopBar2.setAlpha((scrollY - ActivityUtils.dip2px(this, 25)) / (float) (height - ActivityUtils.dip2px(this, 75)));
        } else {
            viewTopBar.setAlpha(scrollY / (float) (height - ActivityUtils.dip2px(this, 50)));
            viewTopBar2.setAlpha(scrollY / (float) (height - ActivityUtils.dip2px(this, 50)));

        }
        setImageBack();
    }


    private void setImageBack() {
        // Shows the back drawable once scrollY reaches the banner height minus dip2px of 75
        // (notched) or 50, and back_white_x below that. The collect icon is hidden on every call.
        if (scrollY >= height - ActivityUtils.dip2px(this, DeviceUtil.hasNotchScreen(this) ? 75 : 50)) {
            ivBack.setBackgroundResource(R.drawable.back);
        } else {
            ivBack.setBackgroundResource(R.drawable.back_white_x);
        }
        ivCollect.setVisibility(View.GONE);

    }

    @Override
    public void saveMarriageSuccess(String marriageDate) {
        this.marriageDate = marriageDate;
        tvMarriageDate.setText(String.format("结婚日期\n%s", marriageDate));
    }

    @Nullable
    @OnClick({R.id.iv_edit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_edit://编辑
                NoteEditActivity.actionStart(this, note);
                break;

        }
    }

    /**
     * Closes this screen on any non-null NoteEvent.
     */
    public void onEventMainThread(NoteEvent event) {
        if (event != null) {
            finish();
        }
    }

    @Override
    public void getDiaryDetailSuccess(BaseDTO<NoteDetailEntity> entity) {
        // The root is made visible before content is checked, so a response with null content
        // shows the layout unfilled.
        rlRoot.setVisibility(View.VISIBLE);

        note = entity.getContent();
        if (note != null) {
            // With no attachments, the placeholder shows a clock, and the lunar line is requested.
            // The first handler message is posted one second after the initial setCurrentTime, so
            // the clock then refreshes every second.
            if (note.SYSAttachs == null || note.SYSAttachs.size() == 0) {
                rlMarryPicture.setVisibility(View.VISIBLE);
                rlContent.setVisibility(View.GONE);
                tvMarriageDate.setVisibility(View.GONE);
                setCurrentTime(tvDay, tvMonth, tvTime);
                handler.sendMessageDelayed(handler.obtainMessage(), 1000);
                getPresenter().getOldHuangCalendar();
            } else {
                rlMarryPicture.setVisibility(View.GONE);
                rlContent.setVisibility(View.VISIBLE);
                tvMarriageDate.setVisibility(View.VISIBLE);
                if (user != null) {
                    // Each attachment is fetched as a Bitmap only to learn its size. Success and
                    // failure both increment loadCount, and setBanner runs on the callback that
                    // brings loadCount to the attachment count. Example: with 3 attachments where
                    // one fails, paramsList ends with 2 entries and setBanner runs on the third
                    // callback.
                    for (int i = 0; i < note.SYSAttachs.size(); i++) {
                        Glide.with(NoteDetailActivity.this).asBitmap().load(note.SYSAttachs.get(i).FilePath).into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                if (resource != null) {

                                    paramsList.add(new NoteDetailsBannerParamEntity(resource.getWidth(), resource.getHeight()));
                                }
                                loadCount++;
                                if (loadCount == note.SYSAttachs.size()) {
                                    setBanner();
                                }
                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                loadCount++;
                                if (loadCount == note.SYSAttachs.size()) {
                                    setBanner();
                                }
                            }
                        });
                    }
                    // The user's stored marryTime takes priority. Without it, the label shows the
                    // current marriageDate, which is empty on the first load.
                    if (user.marryTime != null) {
                        marriageDate = user.marryTime;
                    }
                    tvMarriageDate.setText(String.format("结婚日期\n%s", marriageDate));
                }

                // Opens the date picker seeded with marriageDate. Its answer comes back through
                // onActivityResult with REQUEST_CODE_MARRIAGE_DATE.
                tvMarriageDate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DateChoiceActivity.choice(NoteDetailActivity.this, marriageDate, REQUEST_CODE_MARRIAGE_DATE);
                    }
                });
            }
            // Author details come from the logged-in user, not from the note. The avatar is drawn
            // rounded only for a non-blank URL; otherwise ivAvatar keeps its layout image.
            String avatar = user.avatar;
            if (StringUtils.isNotBlank(avatar)) {
                int radius = ActivityUtils.dip2px(this, 25);
                GlideUtils.loadRoundImg(avatar, ivAvatar, radius, 1);
            }
            tvNickName.setText(user.displayName());
            tvNoteTitle.setText(note.title);
            tvNoteContent.setText(note.content);
            tvNoteDate.setText(note.date);
        }
    }

    @Override
    public void getOldHuangCalendarSuccess(DiaryLunarEntity content) {
        tvLunar.setText("宜  " + content.should);
    }

    /**
     * Counts finished attachment loads, whether they succeeded or failed, and is compared with
     * note.SYSAttachs.size() to decide when to build the banner.
     */
    private int loadCount;

    private void setBanner() {

        // The starting height follows the first recorded bitmap's aspect ratio scaled to screen
        // width. For example, 800x600 on a 1080-wide screen gives 600 / 800 * 1080 = 810. The
        // float cast stops integer division from truncating the ratio. With no successful loads,
        // the height falls back to dip2px(300).
        if (paramsList.size() > 0) {
            defaultHeight = (int) ((float) paramsList.get(0).height / paramsList.get(0).width * ActivityUtils.getScreenWidth());
        } else {
            defaultHeight = ActivityUtils.dip2px(this, 300);
        }


        // The cast requires the pager's parent to be a RelativeLayout. The pager is sized before
        // its adapter is set.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) looper.getLayoutParams();
        params.height = defaultHeight;
        looper.setLayoutParams(params);

        // The adapter gets the full attachment list, including entries whose bitmap failed to
        // load.
        mNoteDetailsAdapter = new NoteDetailsAdapter(note.SYSAttachs, this, false);
        looper.setAdapter(mNoteDetailsAdapter);
        looper.setBoundaryCaching(true);
        looper.setAutoScrollDurationFactor(10);
        looper.setInterval(3000);

        // The counter starts at page one out of the attachment count, e.g. "1/3".
        tvPageIndex.setText("1/" + note.SYSAttachs.size());
        tvPageIndex.setVisibility(View.VISIBLE);

        looper.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // While the user drags, the pager height blends between the current and next page,
                // using the adapter's measured heights and defaultHeight for unmeasured (0)
                // entries. On the last page there is no next entry, so it returns to avoid reading
                // past the array. Example: heights [600, 0], defaultHeight 800, position 0, offset
                // 0.25 gives 600*0.75 + 800*0.25 = 650.
                if (position == mNoteDetailsAdapter.getImgHeights().length - 1)
                    return;
                float currentHeight = (mNoteDetailsAdapter.getImgHeights()[position] == 0
                        ? defaultHeight : mNoteDetailsAdapter.getImgHeights()[position])
                        * (1 - positionOffset);
                float nextHeight = (mNoteDetailsAdapter.getImgHeights()[position + 1] == 0
                        ? defaultHeight
                        : mNoteDetailsAdapter.getImgHeights()[position + 1]) * positionOffset;
                height = (int) (currentHeight + nextHeight);
                ViewGroup.LayoutParams params = looper.getLayoutParams();
                params.height = height;
                looper.setLayoutParams(params);
                // A new banner height moves the fade threshold, so the opacity is recomputed here
                // as well as on scroll.
                setTopBarAlpha();
            }

            @Override
            public void onPageSelected(int position) {
                // Positions count from 0, so the first page reads 1/n. Playing videos are stopped
                // on every page change.
                tvPageIndex.setText((position + 1) + "/" + note.SYSAttachs.size());
                mNoteDetailsAdapter.stopVideos();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // stop the clock refresh so the activity is not kept alive
        handler.removeCallbacksAndMessages(null);
        if (mNoteDetailsAdapter != null) {
            mNoteDetailsAdapter.stopVideos();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK with the marriage-date request code and non-null data forwards ChoiceDate
        // to the presenter. The field itself changes later, in saveMarriageSuccess.
        switch (resultCode) {
            case RESULT_OK:
                if (requestCode == REQUEST_CODE_MARRIAGE_DATE && data != null) {
                    String marriageDate = data.getStringExtra("ChoiceDate");
                    getPresenter().saveMarriageDate(marriageDate);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Each message redraws the clock and queues the next one a second later, so the refresh
     * repeats until onDestroy removes the pending messages. The no-argument Handler binds to the
     * thread that creates the activity.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            setCurrentTime(tvDay, tvMonth, tvTime);
            handler.sendMessageDelayed(handler.obtainMessage(), 1000);
        }
    };
}
