/*
 * Shows the signed-in user's diary list under a header that has two forms: a cover picture with
 * the marriage date, or, with no cover yet, a placeholder with a ticking clock and a lunar note.
 * initData builds the adapter, header, dialogs and listeners, and onResume asks the presenter for
 * the diaries each time. The presenter's success callbacks refill dataList or update the header.
 * Scrolling adds up scrollY, which fades the two top bars in over the header's height and swaps
 * the back icon. Choosing a cover runs the permission requests, then the camera or album, then a
 * crop whose file is uploaded.
 */
package com.telderel.artizstudio.ui.view.activity.tab3;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bigkoo.pickerview.TimePickerView;
import com.jaeger.library.StatusBarUtil;
import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.utils.ActivityUtils;
import com.telderel.artizstudio.common.utils.DeviceUtil;
import com.telderel.artizstudio.common.utils.GlideUtils;
import com.telderel.artizstudio.common.utils.PermissionUtil;
import com.telderel.artizstudio.common.utils.PhoteUtils;
import com.telderel.artizstudio.common.utils.RecyclerviewUtils;
import com.telderel.artizstudio.common.utils.SystemUtil;
import com.telderel.artizstudio.common.utils.ToastHelper;
import com.telderel.artizstudio.common.utils.UriUtil;
import com.telderel.artizstudio.common.utils.date.DateUtil;
import com.telderel.artizstudio.model.entity.DiaryListEntity;
import com.telderel.artizstudio.model.entity.DiaryLunarEntity;
import com.telderel.artizstudio.model.entity.UserInfoEntity;
import com.telderel.artizstudio.ui.adapter.DiaryAdapter;
import com.telderel.artizstudio.ui.contract.tab3.Tab3_NoteListContract;
import com.telderel.artizstudio.ui.present.tab3.Tab3_NoteListPresent;
import com.telderel.artizstudio.ui.view.activity.MyBaseActivity;
import com.telderel.artizstudio.ui.view.activity.common.DateChoiceActivity;
import com.telderel.artizstudio.ui.widget.dialog.SimpleDialog;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import nucleus.factory.RequiresPresenter;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.jsoup.helper.StringUtil;

@RequiresPresenter(Tab3_NoteListPresent.class)
public class NoteListActivity extends MyBaseActivity<Tab3_NoteListPresent> implements Tab3_NoteListContract.View {
    /**
     * Bottom sheet for picking a photo source, built in initPicDialog; the header and cover click
     * listeners only call show on it.
     */
    private Dialog dialog;
    private ImageView ivPic;

    /**
     * Request code for the date choice screen, matched again in onActivityResult.
     */
    private static final int REQUEST_CODE_MARRIAGE_DATE = 101;
    /**
     * Empty until filled from the user's marryTime or a saved result; it is also the starting
     * value handed to the date choice screen.
     */
    private String marriageDate = "";
    private DiaryAdapter adapter;
    private RelativeLayout rlMarryPicture;
    private TextView tvLunar;
    public DiaryListEntity.Diarys optNote;
    private TextView tvDay;
    private TextView tvMonth;
    private TextView tvTime;

    @Nullable
    @Bind(R.id.top_bar_title)
    TextView tvTitle;

    @Nullable
    @Bind(R.id.view_divide)
    View viewDivide;

    @Nullable
    @Bind(R.id.view_topBar)
    View viewTopBar;

    @Nullable
    @Bind(R.id.view_topBar2)
    View viewTopBar2;

    @Nullable
    @Bind(R.id.iv_back)
    ImageView ivBack;

    @Nullable
    @Bind(R.id.iv_collect)
    ImageView ivCollect;

    @Nullable
    @Bind(R.id.rv)
    RecyclerView rv;

    /**
     * Id of the note whose date is being edited, set in saveDate and read when the time picker
     * reports a choice.
     */
    private String saveDateNoteId;
    /**
     * Vertical offset of the list, kept as a running sum of scroll deltas rather than read back
     * from the view.
     */
    private int scrollY;
    /**
     * Header picture height in pixels, set in setupHeaderView; while it is zero the scroll
     * listener does not track or fade anything.
     */
    private int height;
    private TextView tvMarriageDate;
    /**
     * Same list object the adapter was built with, so it is refilled in place rather than
     * replaced.
     */
    private List<DiaryListEntity> dataList = new ArrayList<>();

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, NoteListActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_note_list;
    }

    @Override
    protected void initIntent() {

    }

    @Override
    protected void initData() {
        UserInfoEntity userInfo = MyApplication.getUserInfoEntity();
        // With no user info the activity closes before any view is set up, because the header and
        // icon logic below read fields of userInfo.
        if (userInfo == null) {
            finish();
            return;
        }
        hideStatus();
        // The photo dialog is created before the header, whose click listeners will show it.
        initPicDialog();
        SystemUtil.setImmersiveStatusBar(this, false, 0, mViewStatusBarPlace);
        StatusBarUtil.setColor(this, 0);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // The adapter is handed dataList itself, which getUserDiarysSuccess later clears and
        // refills.
        adapter = new DiaryAdapter(this, R.layout.item_diary_title, dataList);
        RecyclerviewUtils.setCustomLayoutManager(rv, adapter, new LinearLayoutManager(this));
        View headerView = LayoutInflater.from(this).inflate(R.layout.header_note_list, null);
        setupHeaderView(headerView);
        // The header is attached before any diaries arrive, so it stays as the first row above
        // every list item.
        adapter.addHeaderView(headerView);
        initPickView();
        // Both top bars start fully transparent; setTopBarAlpha raises their alpha as the list
        // scrolls.
        viewTopBar.setAlpha(0);
        viewTopBar2.setAlpha(0);
        viewTopBar2.setVisibility(View.VISIBLE);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // height is set during header setup, so this guard skips deltas if it is still
                // zero and avoids a fade computed against a meaningless height.
                if (height != 0) {
                    scrollY += dy;
                    setTopBarAlpha();
                }
            }
        });

        // Clears the foreground image, because the add icon is shown through the background set
        // below.
        ivCollect.setImageResource(0);
        ivCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NoteEditActivity.actionStart(NoteListActivity.this, null);
            }
        });

        // Without a cover the white back arrow is used; with a cover a shadowed arrow is used, and
        // the add icon is the same in both cases.
        if (StringUtil.isBlank(userInfo.diaryCover)) {
            ivBack.setBackgroundResource(R.drawable.back_white_x);
            ivCollect.setBackgroundResource(R.drawable.icon_add);
        } else {
            ivBack.setBackgroundResource(R.drawable.icon_back_shadow);
            ivCollect.setBackgroundResource(R.drawable.icon_add);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here also refreshes the list after returning from NoteEditActivity or any
        // other screen.
        getPresenter().getUserDiarys();
    }

    private TimePickerView pvTime;

    /**
     * The picker opens on the current time; a choice is formatted as yyyy-MM-dd HH:mm:ss and sent
     * together with saveDateNoteId, so saveDate must have stored an id first.
     */
    private void initPickView() {
        //时间选择器
        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                getPresenter().saveNoteDate(saveDateNoteId, DateUtil.DateToString(date, "yyyy-MM-dd HH:mm:ss"));
            }
        })
                .build();

        Calendar calendar = Calendar.getInstance();
        pvTime.setDate(calendar);
    }

    /**
     * Each message refreshes the clock and posts the next one 1000 ms later, so the single message
     * sent in setupHeaderView keeps the clock ticking once a second until onDestroy clears the
     * queue.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            setCurrentTime(tvDay, tvMonth, tvTime);
            handler.sendMessageDelayed(handler.obtainMessage(), 1000);
        }
    };

    /**
     * Sets the header height from the screen width as 831 * width / 1125 in integer math,
     * multiplying first to keep precision; a 1080 px screen gives 897480 / 1125 = 797 px. The same
     * LayoutParams object goes to both the picture and the root layout, so they share that height.
     */
    private void setupHeaderView(View headerView) {
        ivPic = (ImageView) headerView.findViewById(R.id.iv_header_picture);
        ViewGroup.LayoutParams layoutParams = ivPic.getLayoutParams();
        int width = ActivityUtils.getScreenWidth();
        layoutParams.height = 831 * width / 1125;
        height = layoutParams.height;
        ivPic.setLayoutParams(layoutParams);
        RelativeLayout rlRoot = (RelativeLayout) headerView.findViewById(R.id.rl_root);
        rlRoot.setLayoutParams(layoutParams);
        rlRoot.setVisibility(View.VISIBLE);
        // Tapping anywhere on the header root opens the photo source dialog, including in the
        // placeholder form that has no cover yet.
        rlRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.show();
            }
        });
        tvMarriageDate = (TextView) headerView.findViewById(R.id.tv_marriage_date);
        rlMarryPicture = (RelativeLayout) headerView.findViewById(R.id.rl_no_marry_picture);
        tvDay = (TextView) headerView.findViewById(R.id.tv_day);
        tvMonth = (TextView) headerView.findViewById(R.id.tv_month);
        tvTime = (TextView) headerView.findViewById(R.id.tv_time);
        tvLunar = (TextView) headerView.findViewById(R.id.tv_lunar);

        UserInfoEntity userInfo = MyApplication.getUserInfoEntity();
        // The marriage date answers taps from the start, so it works once a first cover shows it.
        tvMarriageDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DateChoiceActivity.choice(NoteListActivity.this, marriageDate, REQUEST_CODE_MARRIAGE_DATE);
            }
        });
        // A blank cover shows the placeholder, starts the clock loop and asks for lunar data.
        // Otherwise the cover is loaded and the marriage date shown, with marriageDate taken from
        // marryTime when that is non-null.
        if (StringUtil.isBlank(userInfo.diaryCover)) {
            rlMarryPicture.setVisibility(View.VISIBLE);
            ivPic.setVisibility(View.GONE);
            tvMarriageDate.setVisibility(View.GONE);
            setCurrentTime(tvDay, tvMonth, tvTime);
            handler.sendMessageDelayed(handler.obtainMessage(), 1000);
            getPresenter().getOldHuangCalendar();
        } else {
            rlMarryPicture.setVisibility(View.GONE);
            ivPic.setVisibility(View.VISIBLE);
            tvMarriageDate.setVisibility(View.VISIBLE);
            if (userInfo != null) {
                GlideUtils.loadImg(userInfo.diaryCover, ivPic, 5);
                if (userInfo.marryTime != null)
                    marriageDate = userInfo.marryTime;
                // The label and the date sit on two lines; an empty marriageDate leaves only the
                // label line.
                tvMarriageDate.setText(String.format("结婚日期\n%s", marriageDate));
            }
            ivPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.show();
                }
            });
        }
    }

    /**
     * Without a notch, alpha = scrollY / (height - 50 dp); if dip2px gives 150 for 50 dp and
     * height is 797, a scrollY of 323 yields 323 / 647 ≈ 0.5. With a notch, 25 dp is taken off
     * scrollY and 75 dp off height, so the fade starts later. Both bars always get the same value.
     */
    private void setTopBarAlpha() {
        if (DeviceUtil.hasNotchScreen(this)) {
            viewTopBar.setAlpha((float) (scrollY - ActivityUtils.dip2px(this, 25)) / (height - ActivityUtils.dip2px(this, 75)));
            viewTopBar2.setAlpha((float) (scrollY - ActivityUtils.dip2px(this, 25)) / (height - ActivityUtils.dip2px(this, 75)));
        } else {
            viewTopBar.setAlpha((float) scrollY / (height - ActivityUtils.dip2px(this, 50)));
            viewTopBar2.setAlpha((float) scrollY / (height - ActivityUtils.dip2px(this, 50)));
        }
        setImageBack();
    }

    /**
     * Switches to the dark back arrow once scrollY passes height minus 50 dp, or 75 dp on a notch
     * screen. In the non-notch case this is the point where the alpha above reaches 1.
     */
    private void setImageBack() {
        boolean notchScreen = DeviceUtil.hasNotchScreen(this);
        if ((scrollY) >= (height - ActivityUtils.dip2px(this, notchScreen ? 75 : 50))) {
            ivBack.setBackgroundResource(R.drawable.back);
        } else {
            ivBack.setBackgroundResource(R.drawable.back_white_x);
        }
    }

    /**
     * Each field reads the clock again, so the day, month and time come from separate calls a few
     * moments apart.
     */
    private void setCurrentTime(TextView tvDay, TextView tvMonth, TextView tvTime) {
        tvDay.setText("" + DateUtil.getInteger(new Date(), Calendar.DAY_OF_MONTH));
        tvMonth.setText(DateUtil.getEnMonth(DateUtil.getInteger(new Date(), Calendar.MONTH)));
        tvTime.setText(DateUtil.getFormatTime(System.currentTimeMillis(), "HH:mm:ss"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Cancelled or failed results are ignored for every request code, including the crop.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // The camera writes to PhoteUtils.imageUri, so a null there means there is nothing to
            // crop.
            case PhoteUtils.REQUEST_CAMERA: // photo taken with the camera
                if (PhoteUtils.imageUri != null)
                    PhoteUtils.startUCrop(NoteListActivity.this, PhoteUtils.imageUri, 1, 1);
                break;
            case PhoteUtils.REQUEST_ALBUM: // photo picked from the album
                if (intent != null && intent.getData() != null)
                    PhoteUtils.startUCrop(this, intent.getData(), 1, 1);
                break;
            case UCrop.REQUEST_CROP:
                File file = new File(UriUtil.getPath(this, UCrop.getOutput(intent)));
                final RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
                MultipartBody.Part body =
                        MultipartBody.Part.createFormData("file", file.getName(), requestBody);
                getPresenter().updateDiaryCover(body);
                break;
            case REQUEST_CODE_MARRIAGE_DATE:
                if (intent != null) {
                    // The chosen date comes back in the ChoiceDate extra and is only shown after
                    // the presenter reports it saved.
                    String date = intent.getStringExtra("ChoiceDate");
                    getPresenter().saveMarriageDate(date);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Only one pending note id is held, so if this is called again before a time is chosen, the
     * later id wins.
     */
    public void saveDate(String noteId) {
        saveDateNoteId = noteId;
        pvTime.show();
    }

    /**
     * Only the right button deletes; it closes the dialog first, and deleteNoteSuccess then
     * reloads the list.
     */
    public void showDeleteDialog(final long id, final long noteId) {
        SimpleDialog simpleDialog = new SimpleDialog(this);
        simpleDialog.setType(2).setTitleText("删除流程").setContentText("确认要删除该流程吗？");
        simpleDialog.setRightClickListener(new SimpleDialog.OnDialogClickListener() {
            @Override
            public void onClick(SimpleDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
                getPresenter().deleteNote(id, noteId);
            }
        });
        simpleDialog.show();
    }

    /**
     * The dialog_photo layout's men and women views are relabelled as take photo and upload from
     * album. The window is pinned to the bottom of the screen at full width.
     */
    private void initPicDialog() {
        dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_photo, null);
        TextView pai = (TextView) view.findViewById(R.id.men);
        TextView select = (TextView) view.findViewById(R.id.women);
        pai.setText("拍照");
        select.setText("从相册上传");
        pai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePhoto(NoteListActivity.this);
                dialog.dismiss();
            }
        });
        select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takeGallery(NoteListActivity.this);
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
    }

    /**
     * 拍照
     */
    public void takePhoto(Context context) {
        // Storage is requested first under code 3 and the camera under code 5, and the camera
        // opens only when both calls return true. Otherwise onRequestPermissionsResult carries the
        // chain on under the same codes.
        if (PermissionUtil.requestPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, 3))
            if (PermissionUtil.requestPermission(this, Manifest.permission.CAMERA, 5))
                camera();
    }

    /**
     * 从图库获取图片
     */
    public void takeGallery(Context context) {
        if (PermissionUtil.requestPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, 4))
            gallery();
    }

    public void gallery() {
        PhoteUtils.openAlbum(this);
    }

    public void camera() {
        PhoteUtils.openCamera(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 4: // storage, for the gallery
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    gallery();
                }
                break;
            case 3: // storage, for the camera
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (PermissionUtil.requestPermission(this, Manifest.permission.CAMERA, 5))
                        camera();
                }
                break;
            case 5: // camera
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    camera();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**************************************Present回调***************************************/
    @Override
    public void deleteNoteSuccess(long id) {
        ToastHelper.showToast("删除成功");
        getPresenter().getUserDiarys();
    }

    @Override
    public void saveNoteDateSuccess(boolean result) {
        ToastHelper.showToast("修改成功");
        getPresenter().getUserDiarys();
    }

    @Override
    public void saveMarriageSuccess(String result) {
        // Keeping the saved value means the next date choice opens on it.
        marriageDate = result;
        tvMarriageDate.setText(String.format("结婚日期\n%s", result));
    }

    @Override
    public void getOldHuangCalendarSuccess(DiaryLunarEntity result) {
        tvLunar.setText("宜  " + result.should);
    }

    @Override
    public void updateDiaryCoverSuccess(String diaryCover) {
        GlideUtils.loadImg(diaryCover, ivPic, 5);
        rlMarryPicture.setVisibility(View.GONE);
        ivPic.setVisibility(View.VISIBLE);
        tvMarriageDate.setVisibility(View.VISIBLE);
        UserInfoEntity userInfo = MyApplication.getUserInfoEntity();
        if (StringUtil.isBlank(marriageDate) && userInfo != null && userInfo.marryTime != null)
            marriageDate = userInfo.marryTime;
        tvMarriageDate.setText(String.format("结婚日期\n%s", marriageDate));
        ivBack.setBackgroundResource(R.drawable.icon_back_shadow);
        ivCollect.setBackgroundResource(R.drawable.icon_add);
    }

    @Override
    public void getUserDiarysSuccess(List<DiaryListEntity> result) {
        // The list is refilled in place because the adapter holds this exact object; an empty
        // result leaves only the header showing.
        dataList.clear();
        if (result.size() != 0) {
            dataList.addAll(result);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }
}
