/*
 * Shows the diary tab: a list of the user's diaries under a header with a cover picture and a
 * marriage date, or, when no cover is set, a placeholder with a live clock and a text line filled
 * from getOldHuangCalendar. Data flows through the presenter. This view calls presenter methods
 * such as getUserDiarys, saveNoteDate or updateDiaryCover, and the presenter answers through the
 * contract callbacks at the bottom, which update dataList, the header views or the cached user in
 * MyApplication. Changing the cover runs a chain of permission requests, the camera or the album,
 * a 1:1 crop and a multipart upload, and request codes tie the steps together.
 */
package com.telderel.artizstudio.ui.view.fragment.tab2;

import android.Manifest;
import android.app.Activity;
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
import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.utils.ActivityUtils;
import com.telderel.artizstudio.common.utils.DeviceUtil;
import com.telderel.artizstudio.common.utils.GlideUtils;
import com.telderel.artizstudio.common.utils.PermissionUtil;
import com.telderel.artizstudio.common.utils.PhoteUtils;
import com.telderel.artizstudio.common.utils.RecyclerviewUtils;
import com.telderel.artizstudio.common.utils.ToastHelper;
import com.telderel.artizstudio.common.utils.UriUtil;
import com.telderel.artizstudio.common.utils.date.DateUtil;
import com.telderel.artizstudio.model.entity.DiaryListEntity;
import com.telderel.artizstudio.model.entity.DiaryLunarEntity;
import com.telderel.artizstudio.model.entity.NoteDetailEntity;
import com.telderel.artizstudio.model.entity.NoteTypeEntity;
import com.telderel.artizstudio.model.entity.UserInfoEntity;
import com.telderel.artizstudio.model.event.MarryDateEvent;
import com.telderel.artizstudio.ui.adapter.DiaryAdapter;
import com.telderel.artizstudio.ui.contract.tab2.Tab2_NoteFragmentContract;
import com.telderel.artizstudio.ui.present.tab2.Tab2_NoteFragmentPresent;
import com.telderel.artizstudio.ui.view.activity.common.DateChoiceActivity;
import com.telderel.artizstudio.ui.view.activity.tab3.NoteEditActivity;
import com.telderel.artizstudio.ui.view.fragment.MyLazyFragment;
import com.telderel.artizstudio.ui.widget.CommonTopBar;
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

@RequiresPresenter(Tab2_NoteFragmentPresent.class)
public class Tab2_NoteFragment extends MyLazyFragment<Tab2_NoteFragmentPresent> implements Tab2_NoteFragmentContract.View{
    /**
     * Bound by the generated binder with an optional lookup, so it is null if the layout has no
     * R.id.rv.
     */
    @Nullable
    @Bind(R.id.rv)
    RecyclerView rv;
    /**
     * Passed to DateChoiceActivity.choice when the marriage date text is tapped.
     */
    public static final int REQUEST_CODE_MARRIAGE_DATE = 101;
    public static final int REQUEST_CODE_NOTE_DATE = 102;

    private DiaryAdapter adapter;
    private int headerHeight=1;
    private int topBarHeight=0;
    private boolean isWhiteMode=true;
    private ImageView ivPic;
    private String marriageDate="";
    private long refreshOldTypeId;
    private int oldTypeIndex;
    private long refreshNewTypeId;
    private TimePickerView pvTime;
    /**
     * Note id captured by saveDate and read back when the time picker reports a choice.
     */
    private String saveDateNoteId;
    private List<NoteTypeEntity> typeList;
    private Dialog dialog;
    private RelativeLayout rlMarryPicture;
    private UserInfoEntity user;
    private TextView tvMarriageDate;
    private TextView tvDay;
    private TextView tvMonth;
    private TextView tvTime;
    private TextView tvLunar;
    private NoteDetailEntity optNote;

    /**
     * Backing list shared with the adapter; it is cleared and refilled in place so the adapter
     * keeps the same reference.
     */
    private List<DiaryListEntity> dataList=new ArrayList<>();
    /**
     * Clock ticker: each message redraws the day, month and time, then posts the next message one
     * second later, so a single initial post keeps it running until onDestroy removes the pending
     * messages. Built with the no-argument constructor, it runs on the looper of the thread that
     * creates the fragment.
     */
    private Handler handler=new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            setCurrentTime(tvDay,tvMonth,tvTime);
            handler.sendMessageDelayed(handler.obtainMessage(),1000);
        }
    };

    @Override
    public void onDestroy() {
        // Stops the self-rescheduling ticker; without this it would keep posting and updating
        // header views after the fragment is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_note;
    }

    @Override
    protected void initIntent() {

    }

    @Override
    protected void initView() {
        // The user is read before the header is built, because setupHeaderView chooses between the
        // clock and the cover based on it.
        user= MyApplication.getUserInfoEntity();
        // Built before the header so the dialog field is already set when the header's click
        // handlers show it.
        initPicDialog();
        adapter=new DiaryAdapter(this,R.layout.item_diary_title,dataList);
        RecyclerviewUtils.setCustomLayoutManager(rv, adapter, new LinearLayoutManager(getActivity()));
        // Inflated without a parent and handed to the adapter as its header, so it scrolls
        // together with the list.
        View view= LayoutInflater.from(getActivity()).inflate(R.layout.header_note_list,null);
        setupHeaderView(view);
        adapter.addHeaderView(view);
        initPickView();
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        // Reloads the diary list on every resume and re-reads the cached user, which
        // updateDiaryCoverSuccess may have changed; the header refresh is skipped when no user is
        // cached.
        getPresenter().getUserDiarys();
        user=MyApplication.getUserInfoEntity();
        if(user!=null) {
            GlideUtils.loadImg(MyApplication.getUserInfoEntity().diaryCover, ivPic, 5);
            if(StringUtil.isBlank(user.diaryCover)&&MyApplication.isLogin()){
                getPresenter().getOldHuangCalendar();
            }
            setHead();
        }
    }

    private void initPickView() {
        pvTime = new TimePickerView.Builder(getActivity(), new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Sends the picked moment for the note chosen in saveDate, formatted as
                // year-month-day hours:minutes:seconds; saveNoteDateSuccess then reloads the list.
                getPresenter().saveNoteDate(saveDateNoteId, DateUtil.DateToString(date,"yyyy-MM-dd HH:mm:ss"));
            }
        }).build();
        // The picker opens at the current time.
        pvTime.setDate(Calendar.getInstance());
    }

    private void setupHeaderView(View view) {
        CommonTopBar topBar=(CommonTopBar) view.findViewById(R.id.topbar);
        topBar.setLeftImgHide();
        // On notched screens the top bar is pushed down 20 dp so it clears the cutout.
        if(DeviceUtil.hasNotchScreen(getActivity())){
            RelativeLayout.LayoutParams layoutParams=(RelativeLayout.LayoutParams)topBar.getLayoutParams();
            layoutParams.topMargin=ActivityUtils.dip2px(getActivity(),20);
            topBar.setLayoutParams(layoutParams);
        }
        topBar.getTopBarRightImg().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NoteEditActivity.actionStart(getActivity(),null);
            }
        });
        ivPic=(ImageView) view.findViewById(R.id.iv_header_picture);
        ViewGroup.LayoutParams layoutParams=ivPic.getLayoutParams();
        // Keeps the cover at a 1125:831 width-to-height ratio. Multiplying before dividing keeps
        // integer precision: a 1080 px wide screen gives 1080 * 831 / 1125 = 797 px.
        layoutParams.height=ActivityUtils.getScreenWidth() * 831 / 1125;
        ivPic.setLayoutParams(layoutParams);
        RelativeLayout rlRoot=(RelativeLayout)view.findViewById(R.id.rl_root);
        // The same params object is given to the clickable root, so the root and the picture share
        // the computed height.
        rlRoot.setLayoutParams(layoutParams);
        rlRoot.setVisibility(View.VISIBLE);
        rlRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.show();
            }
        });
        tvMarriageDate=(TextView) view.findViewById(R.id.tv_marriage_date);
        rlMarryPicture=(RelativeLayout)view.findViewById(R.id.rl_no_marry_picture);
        tvDay=(TextView) view.findViewById(R.id.tv_day);
        tvMonth=(TextView) view.findViewById(R.id.tv_month);
        tvTime=(TextView) view.findViewById(R.id.tv_time);
        tvLunar=(TextView) view.findViewById(R.id.tv_lunar);
        // A blank placeholder user keeps the code below and setHead from dereferencing null when
        // no user is cached.
        if(user==null){
            user=new UserInfoEntity();
        }
        // Without a cover, the clock is drawn at once and the ticker is started; the
        // getOldHuangCalendar text is requested only for a logged-in user.
        if(StringUtil.isBlank(user.diaryCover)){
            setCurrentTime(tvDay,tvMonth,tvTime);
            handler.sendMessageDelayed(handler.obtainMessage(),1000);
            if(MyApplication.isLogin()){
                getPresenter().getOldHuangCalendar();
            }
        }else{
            GlideUtils.loadImg(user.diaryCover, ivPic, 5);
        }
            if(user!=null){
                // marryTime replaces the empty default only when it is present, so otherwise the
                // label shows an empty date.
                if(user.marryTime!=null){
                    marriageDate=user.marryTime;
                }
                tvMarriageDate.setText(String.format("结婚日期\n%s", marriageDate));
            }
            tvMarriageDate=tvMarriageDate;
            // The date and cover click handlers are attached in both states. The date text is
            // hidden while the cover is blank.
            tvMarriageDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DateChoiceActivity.choice(getActivity(), marriageDate, REQUEST_CODE_MARRIAGE_DATE);
                }
            });
            ivPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.show();
                }
            });
        // Applies the cover/no-cover visibility once all header views have been found.
        setHead();
    }

    /**
     * Toggles the header between two states: a blank cover shows the placeholder block and hides
     * the picture and date, and a set cover does the reverse. It needs user and the header views
     * to be set first.
     */
    private void setHead() {
        if(StringUtil.isBlank(user.diaryCover)){
            rlMarryPicture.setVisibility(View.VISIBLE);
            ivPic.setVisibility(View.GONE);
            tvMarriageDate.setVisibility(View.GONE);
        }else{
            rlMarryPicture.setVisibility(View.GONE);
            ivPic.setVisibility(View.VISIBLE);
            tvMarriageDate.setVisibility(View.VISIBLE);
        }
    }



    /**
     * Fills the clock views from the current time; Calendar.MONTH is zero-based, so getEnMonth
     * receives 0 for January.
     */
    private void setCurrentTime(TextView tvDay, TextView tvMonth,TextView tvTime) {
        tvDay.setText(""+DateUtil.getInteger(new Date(),Calendar.DAY_OF_MONTH));
        tvMonth.setText(DateUtil.getEnMonth(DateUtil.getInteger(new Date(),Calendar.MONTH)));
        tvTime.setText(DateUtil.getFormatTime(System.currentTimeMillis(),"HH:mm:ss"));
    }

    /**
     * The id is stored before the picker opens because the picker's callback reads it.
     */
    public void saveDate(String noteId){
        this.saveDateNoteId=noteId;
        pvTime.show();
    }

    /**
     * Deletes only when the right button is pressed, and deleteNoteSuccess then reloads the list.
     * The local dialog shadows the cover dialog field.
     */
    public void showDeleteDialog(final long noteId, final long typeId) {
        SimpleDialog dialog=new SimpleDialog(getActivity());
        dialog.setType(2).setTitleText("删除流程").setContentText("确认要删除该流程吗？");
        dialog.setRightClickListener(new SimpleDialog.OnDialogClickListener() {
            @Override
            public void onClick(SimpleDialog dialog) {
                dialog.dismiss();
                getPresenter().deleteNote(noteId,typeId);
            }
        });
        dialog.show();
    }
    private void initPicDialog() {
        // Bottom-sheet style dialog for choosing the cover source; each option dismisses it after
        // starting its flow.
        dialog = new Dialog(getActivity(), R.style.ActionSheetDialogStyle);
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_photo, null);
        TextView takePhhotoText = (TextView) dialogView.findViewById(R.id.men);
        TextView galleryText = (TextView) dialogView.findViewById(R.id.women);
        takePhhotoText.setText("拍照");
        galleryText.setText("从相册上传");
        takePhhotoText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePhoto(getActivity());
                dialog.dismiss();
            }
        });
        galleryText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takeGallery(getActivity());
                dialog.dismiss();
            }
        });
        dialogView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(dialogView);
        // The dialog window is anchored to the bottom and stretched to full width.
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
    }

    /**
     * Needs storage access and then camera access, and camera() runs here only when both checks
     * return true. Codes 3 and 5 let a later grant resume the flow in onRequestPermissionsResult.
     */
    public void takePhoto(Context activity) {
        if (PermissionUtil.requestPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, 3)) {
            if (PermissionUtil.requestPermission(this, Manifest.permission.CAMERA, 5)) {
                camera();
            }
        }
    }

    /**
     * Code 4 marks a storage request for the album, which onRequestPermissionsResult resumes.
     */
    public void takeGallery(Context activity) {
        if (PermissionUtil.requestPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, 4)) {
            gallery();
        }
    }

    /**
     * Null events are ignored; the saved date comes back through saveMarriageSuccess.
     */
    public void onEventMainThread(MarryDateEvent event){
        if(event!=null){
            getPresenter().saveMarriageDate(event.date);
        }
    }
    @Override
    public void loadNoteDetailListSuccess(int typePosition,List<NoteDetailEntity> noteList) {
        // Notes are attached only when the type list exists and the position is in range; the
        // adapter is redrawn either way.
        if (typeList!=null&&typePosition<typeList.size()) {
            NoteTypeEntity typeItem = typeList.get(typePosition);
            typeItem.notes=noteList;
            typeItem.isLoad=true;
        }
        adapter.notifyDataSetChanged();
        // A pending refresh of another type runs only once. With refreshOldTypeId 7 and
        // oldTypeIndex 1, loading position 2 triggers loadNoteDetailList(7, 1) and clears both
        // markers, so the next callback does not repeat it. Index 0 never qualifies.
        if(refreshOldTypeId>0&&oldTypeIndex>0&&oldTypeIndex!=typePosition){
            getPresenter().loadNoteDetailList(refreshOldTypeId,oldTypeIndex);
            refreshOldTypeId=0;
            oldTypeIndex=0;
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            // storage granted for taking a photo, camera still needed
            case 3:
                // An empty result array means the request was interrupted, so nothing proceeds.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Storage alone is not enough for a photo, so camera access is requested next
                    // under code 5.
                    if (PermissionUtil.requestPermission(this, Manifest.permission.CAMERA, 5)) {
                        camera();
                    }
                }
                break;
            // storage granted for the album
            case 4:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    gallery();
                }
                break;
            // camera granted
            case 5:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    camera();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results, including a cancelled crop, stop here.
        if(resultCode!=Activity.RESULT_OK){
            return;
        }
        switch (requestCode) {
            // camera result
            case PhoteUtils.REQUEST_CAMERA:
                // The camera result is read from the URI kept in PhoteUtils.imageUri and is
                // cropped at a 1:1 aspect ratio.
                if (PhoteUtils.imageUri != null) {
                    PhoteUtils.startUCrop(this, PhoteUtils.imageUri, 1, 1);
                }
                break;
            // album result
            case PhoteUtils.REQUEST_ALBUM:
                if (data == null || data.getData() == null) {
                    return;
                }
                PhoteUtils.startUCrop(this, data.getData(), 1, 1);
                break;
            case UCrop.REQUEST_CROP:
                // The crop output is resolved to a file path and sent as a multipart part named
                // file; updateDiaryCoverSuccess handles the reply.
                File file = new File(UriUtil.getPath(getActivity(), UCrop.getOutput(data)));
                RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
                MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
                getPresenter().updateDiaryCover(body);
                break;
        }
    }

    public void gallery() {
        PhoteUtils.openAlbum(this);
    }

    public void camera() {
        PhoteUtils.openCamera(this);
    }

    @Override
    public void deleteNoteSuccess(long noteId) {
        ToastHelper.showToast("删除成功");
        // Both note edits reload the whole diary list rather than patching one row.
        getPresenter().getUserDiarys();
    }

    @Override
    public void saveNoteDateSuccess(NoteDetailEntity data) {
        ToastHelper.showToast("修改成功");
        getPresenter().getUserDiarys();
    }

    @Override
    public void saveMarriageSuccess(String date) {
        // Stored so that the next DateChoiceActivity opens with the saved date.
        marriageDate=date;
        tvMarriageDate.setText(String.format("结婚日期\n%s", date));
    }

    @Override
    public void getOldHuangCalendarSuccess(DiaryLunarEntity data) {
        tvLunar.setText("宜  "+data.should);
    }

    @Override
    public void updateDiaryCoverSuccess(String avatar) {
        GlideUtils.loadImg(avatar,ivPic,5);
        // The cached user gets the new cover too, so later resumes and setHead see a non-blank
        // cover; the visibility below matches setHead's cover branch.
        user.diaryCover=avatar;
        MyApplication.setUserInfoEntity(user);
        rlMarryPicture.setVisibility(View.GONE);
        ivPic.setVisibility(View.VISIBLE);
        tvMarriageDate.setVisibility(View.VISIBLE);
    }

    @Override
    public void getUserDiarysSuccess(List<DiaryListEntity> data) {
        // Expects a non-null list; an empty one leaves only the header visible.
        dataList.clear();
        if(data.size()!=0){
            dataList.addAll(data);
        }
        adapter.notifyDataSetChanged();
    }
}
