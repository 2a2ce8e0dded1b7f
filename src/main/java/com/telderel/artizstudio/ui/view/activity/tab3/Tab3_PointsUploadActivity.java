/*
 * Screen for a points-upload record made of a like count, an activity date and up to six pictures,
 * with the "state" extra choosing the mode. State "0" is editable and starts with an empty grid
 * plus an add tile, while "1" and "2" are read-only and first load the record through the
 * presenter, showing its attachments once Glide has finished all of them. Pictures live in three
 * lists kept in step: attachIds for existing attachments, pictureList for paths of newly added
 * files, and finalPictureList for the bitmaps shown, existing first, then new, then the add tile.
 * A new picture goes from the dialog through the permission checks, camera or album, UCrop
 * cropping and notifyAfterAdded. save checks the inputs and sends the new files as multipart
 * parts; on success an event is posted and the screen closes.
 */
package com.telderel.artizstudio.ui.view.activity.tab3;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.utils.ActivityUtils;
import com.telderel.artizstudio.common.utils.ImageUtil;
import com.telderel.artizstudio.common.utils.ItemDecoration;
import com.telderel.artizstudio.common.utils.PermissionUtil;
import com.telderel.artizstudio.common.utils.PhoteUtils;
import com.telderel.artizstudio.common.utils.RecyclerviewUtils;
import com.telderel.artizstudio.common.utils.ToastHelper;
import com.telderel.artizstudio.model.entity.PointsUploadInfoDetailsEntity;
import com.telderel.artizstudio.model.event.PointsUploadSuccessEvent;
import com.telderel.artizstudio.ui.adapter.PointsUploadAdapter;
import com.telderel.artizstudio.ui.contract.tab4.Tab3_PointsUploadContract;
import com.telderel.artizstudio.ui.present.tab4.Tab3_PointsUploadPresent;
import com.telderel.artizstudio.ui.view.activity.MyBaseActivity;
import com.telderel.artizstudio.ui.view.activity.common.DateChoiceActivity;
import com.telderel.artizstudio.ui.widget.LabelEditView;
import com.yalantis.ucrop.UCrop;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import nucleus.factory.RequiresPresenter;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.apache.commons.lang3.StringUtils;

@RequiresPresenter(Tab3_PointsUploadPresent.class)
public class Tab3_PointsUploadActivity extends MyBaseActivity<Tab3_PointsUploadPresent> implements Tab3_PointsUploadContract.View {
    /**
     * Passed to DateChoiceActivity.choice and matched in onActivityResult to read the chosen date
     * back.
     */
    private static final int REQUEST_CODE_DATE = 11;
    /**
     * The views are bound as optional, yet initData uses them without null checks, so the layout
     * must provide every one of them.
     */
    @Nullable
    @Bind(R.id.rv)
    RecyclerView rv;
    @Nullable
    @Bind(R.id.iv1)
    ImageView iv1;
    @Nullable
    @Bind(R.id.iv2)
    ImageView iv2;
    @Nullable
    @Bind(R.id.iv3)
    ImageView iv3;
    @Nullable
    @Bind(R.id.tv_commit)
    TextView tvCommit;
    @Nullable
    @Bind(R.id.view_like)
    LabelEditView viewLike;
    @Nullable
    @Bind(R.id.item_view_note_date)
    LabelEditView itemViewNoteDate;
    /**
     * Created only in initRv; notifyAfterAdded calls it, so a picture must not be added before
     * initRv has run.
     */
    private PointsUploadAdapter mAddNoteAdapter;
    /**
     * Filled from the date picker or from the loaded record; save refuses to send while it is
     * blank.
     */
    private String noteDate;
    /**
     * The add tile; when present it is always the last cell of finalPictureList.
     */
    private Bitmap initializeBitmap;
    private String id;

    /**
     * 状态：0 可提交
     */
    public String state;


    /**
     * Cleared and rebuilt on every save, so parts from an earlier attempt are not sent twice.
     */
    private List<MultipartBody.Part> parts = new ArrayList<>();
    /**
     * Ids of the record's existing attachments, in the same order as the first attachIds.size()
     * cells of finalPictureList.
     */
    private List<String> attachIds = new ArrayList<>();
    private List<Bitmap> finalPictureList = new ArrayList<>();//用来展示的数据源，最后一张是相册/拍照  attachIds+pictureList+1
    private List<String> pictureList = new ArrayList<>();//新增的图片地址
    /**
     * Counts finished Glide loads (ready or failed) for the attachments and is compared with their
     * total before initRv runs.
     */
    private int loadCount = 0;
    private StringBuilder ids = new StringBuilder();//已有附件id，逗号分隔

    @Override
    protected void initIntent() {
        // Both extras are set by actionStart; state is expected to be "0", "1" or "2".
        state = getIntent().getStringExtra("state");
        id = getIntent().getStringExtra("id");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_points_upload;
    }

    @Override
    protected void initData() {
        // The date text cannot be typed, so the date only arrives through DateChoiceActivity after
        // a click on the view row.
        itemViewNoteDate.getEditText().setEnabled(false);
        itemViewNoteDate.getEditText().setClearIconVisible(false);
        viewLike.setMaxLength(8);
        viewLike.setType(2);

        // A null state would make this String switch throw a NullPointerException.
        switch (state) {
            case "0":
                // Nothing is loaded in state "0", so the grid is built at once, holding only the
                // add tile.
                initRv();

                iv1.setImageResource(R.drawable.zero);
                iv2.setImageResource(R.drawable.gray_zero);
                iv3.setImageResource(R.drawable.gray_zero);

                tvCommit.setText("确认提交");
                tvCommit.setBackground(MyApplication.getContext().getResources().getDrawable(R.drawable.shape_corner_50_solide_primary));

                break;
            case "1":
                // States "1" and "2" defer initRv until getTaskRecordDetailsSuccess has the
                // attachments.
                getPresenter().getTaskRecordDetails(id);

                // The three step icons follow the state: "0" sets only iv1 to zero, "1" sets iv1
                // and iv2, "2" sets all three, and the rest stay gray_zero.
                iv1.setImageResource(R.drawable.zero);
                iv2.setImageResource(R.drawable.zero);
                iv3.setImageResource(R.drawable.gray_zero);

                tvCommit.setText("已提交");
                tvCommit.setBackground(MyApplication.getContext().getResources().getDrawable(R.drawable.shape_corner_50_solide_gray8));

                viewLike.getEditText().setEnabled(false);
                viewLike.getEditText().setClearIconVisible(false);

                break;
            case "2":
                getPresenter().getTaskRecordDetails(id);

                iv1.setImageResource(R.drawable.zero);
                iv2.setImageResource(R.drawable.zero);
                iv3.setImageResource(R.drawable.zero);

                tvCommit.setText("已提交");
                tvCommit.setBackground(MyApplication.getContext().getResources().getDrawable(R.drawable.shape_corner_50_solide_gray8));

                viewLike.getEditText().setEnabled(false);
                viewLike.getEditText().setClearIconVisible(false);

                break;
        }

        // The dialog is built in every state, but onItemClick opens it only in state "0".
        initPicDialog();

    }

    /**
     * Builds the three-column picture grid. The adapter gets the three shared lists and an
     * editable flag that is true only for state "0".
     */
    private void initRv() {
        initializeBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.btn_publish);//添加的图片
        //数据源
        if (attachIds.size() < 6 && state.equals("0")) {
            finalPictureList.add(initializeBitmap);
        }

        switch (state) {
            case "0"://可以提交的
                mAddNoteAdapter = new PointsUploadAdapter(R.layout.item_add_note, finalPictureList, pictureList, attachIds, true);
                break;
            case "1":
                mAddNoteAdapter = new PointsUploadAdapter(R.layout.item_add_note, finalPictureList, pictureList, attachIds, false);
                break;
            case "2":
                mAddNoteAdapter = new PointsUploadAdapter(R.layout.item_add_note, finalPictureList, pictureList, attachIds, false);
                break;
        }

        GridLayoutManager manager = new GridLayoutManager(this, 3);
        rv.addItemDecoration(new ItemDecoration(ActivityUtils.dip2px(this, 2)));
        RecyclerviewUtils.setCustomLayoutManager(rv, mAddNoteAdapter, manager);

        // Deletes a picture. Cells 0..attachIds.size()-1 are existing attachments and later cells
        // are new pictures. Example: with 2 attachments and 3 new pictures, position 3 removes
        // pictureList[1] and finalPictureList[3].
        mAddNoteAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                //还没有已有附件时
                if (attachIds.size() == 0) {
                    //那么就只要移除新添加的图片和finalPictureList的数据
                    pictureList.remove(position);
                    finalPictureList.remove(position);
                    if (position <= attachIds.size() - 1)
                        attachIds.remove(position);
                } else {
                    if (position <= attachIds.size() - 1) {//操作的是attachIds
                        finalPictureList.remove(position);
                        attachIds.remove(position);
                    } else {//操作的是pictureList
                        pictureList.remove(position - attachIds.size());
                        finalPictureList.remove(position);
                    }
                }
                // notifyAfterAdded drops the add tile at six pictures, so going from six down to
                // five puts it back at the end.
                if (pictureList.size() + attachIds.size() == 5) {
                    finalPictureList.add(initializeBitmap);
                }
                mAddNoteAdapter.notifyDataSetChanged();
            }
        });

        mAddNoteAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The add tile is the last cell only while there are fewer than six pictures, and
                // only state "0" may add.
                if (pictureList.size() + attachIds.size() < 6 && position == finalPictureList.size() - 1 && state.equals("0")) {
                    takePhotoDialog.show();
                }
            }
        });
    }

    /**
     * 底部弹出框选择获取图片Uri
     */
    private Dialog takePhotoDialog;

    /**
     * Builds a full-width bottom dialog whose two buttons start the camera or the album flow; each
     * button also dismisses the dialog.
     */
    private void initPicDialog() {
        //底部弹出框
        takePhotoDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        //获取布局
        View takeLayout = LayoutInflater.from(this).inflate(R.layout.dialog_photo, null);
        //初始化视图
        TextView men = takeLayout.findViewById(R.id.men);
        TextView women = takeLayout.findViewById(R.id.women);

        // The reused dialog_photo layout gets the camera and album labels here.
        men.setText("拍照");
        women.setText("从相册上传");

        men.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePhoto(Tab3_PointsUploadActivity.this);
                takePhotoDialog.dismiss();
            }
        });
        women.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takeGallery(Tab3_PointsUploadActivity.this);
                takePhotoDialog.dismiss();
            }
        });
        takeLayout.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePhotoDialog.dismiss();
            }
        });

        takePhotoDialog.setContentView(takeLayout);
        Window window = takePhotoDialog.getWindow();
        // Bottom gravity plus MATCH_PARENT width makes the dialog sit across the bottom edge.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }

    /**
     * 拍照
     */
    public void takePhoto(Context context) {
        //权限检查
        if (PermissionUtil.requestPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, 3) &&
                PermissionUtil.requestPermission(this, Manifest.permission.CAMERA, 5)) {
            // Runs only when both checks pass. Request codes 3 and 5 are the ones
            // onRequestPermissionsResult resumes from.
            camera();
        }
    }

    /**
     * 跳转相册
     */
    public void takeGallery(Context context) {
        //权限检查
        if (PermissionUtil.requestPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, 4)) {
            // Request code 4 resumes the album flow in onRequestPermissionsResult.
            gallery();
        }
    }

    /**
     * 打开相册
     */
    public void gallery() {
        PhoteUtils.openAlbum(this);
    }

    /**
     * 打开相机
     */
    public void camera() {
        PhoteUtils.openCamera(this);
    }

    /**
     * Camera and album results are both sent to UCrop with a 1:1 aspect ratio. The crop result is
     * decoded and passed to notifyAfterAdded, and the date code fills the date field.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored for every request code, the date picker included.
        if (resultCode != RESULT_OK)
            return;
        switch (requestCode) {
            case PhoteUtils.REQUEST_CAMERA://拍照
                // The camera result carries no usable data, so the capture is read from the uri
                // PhoteUtils kept when opening the camera.
                if (PhoteUtils.imageUri != null) {
                    PhoteUtils.startUCrop(this, PhoteUtils.imageUri, 1f, 1f);
                }
                break;
            case PhoteUtils.REQUEST_ALBUM://相册
                if (data != null && data.getData() != null) {
                    PhoteUtils.startUCrop(this, data.getData(), 1f, 1f);
                }
                break;
            case UCrop.REQUEST_CROP://RESULT
                // If decoding fails the bitmap stays null, and notifyAfterAdded then only
                // refreshes the adapter.
                Bitmap bitmap = null;
                if (UCrop.getOutput(data) != null) {
                    try {
                        bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), UCrop.getOutput(data));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                notifyAfterAdded(bitmap, null);
                break;
            case REQUEST_CODE_DATE:
                if (data != null) {
                    noteDate = data.getStringExtra("ChoiceDate");
                    itemViewNoteDate.setValueText(noteDate);
                }
                break;
        }
    }

    /**
     * Resumes the camera or album flow after the user answers a permission prompt, checking only
     * the first grant result.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 3:
                // Storage granted under code 3 still needs the camera permission, which may prompt
                // again under code 5.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && PermissionUtil.requestPermission(this, Manifest.permission.CAMERA, 5)) {
                    camera();
                }
                break;
            case 4:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    gallery();
                }
                break;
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

    /**
     * Saves the cropped bitmap to a file named by the current time (yyyyMMddHHmmss.jpg) and
     * records its path for upload. The bitmap is then shown in the grid.
     */
    private void notifyAfterAdded(Bitmap bitmap, String kk) {
        if (bitmap != null) {
            String filename = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date()) + ".jpg";
            String path = ImageUtil.saveFile(this, filename, bitmap);
            //要上传的数据源
            pictureList.add(path);//在attachids下面
            //集合中加上一项
            finalPictureList.add(pictureList.size() + attachIds.size() - 1, bitmap);
            // With six pictures the add tile sits at index 6, so removing that index drops it.
            if (pictureList.size() + attachIds.size() == 6) {
                //如果已添加6张图片，则删除最后一个选项(添加按钮)
                finalPictureList.remove(6);
            }
        }
        mAddNoteAdapter.notifyDataSetChanged();
    }

    /**
     * Starts the screen with the state that picks its mode and the record id used for loading and
     * saving.
     */
    public static void actionStart(Context mContext, String state, String id) {
        Intent intent = new Intent(mContext, Tab3_PointsUploadActivity.class);
        intent.putExtra("state", state);
        intent.putExtra("id", id);
        mContext.startActivity(intent);
    }

    @Override
    public void saveStoreTaskRecordSuccess() {
        ToastHelper.showToast("上传成功");
        // Posts PointsUploadSuccessEvent before closing, so EventBus subscribers can react to the
        // upload.
        EventBus.getDefault().post(new PointsUploadSuccessEvent());
        finish();
    }


    /**
     * Shows the loaded like count and date. With no attachments the grid is built at once;
     * otherwise each image is loaded with Glide and initRv waits for all of them.
     */
    @Override
    public void getTaskRecordDetailsSuccess(PointsUploadInfoDetailsEntity mPointsUploadInfoDetailsEntity) {
        noteDate = mPointsUploadInfoDetailsEntity.activityDate;
        viewLike.setValueText(mPointsUploadInfoDetailsEntity.fabulousNum);
        itemViewNoteDate.setValueText(mPointsUploadInfoDetailsEntity.activityDate);
        if (mPointsUploadInfoDetailsEntity.sYSAttachs.size() == 0) {
            initRv();
        } else {
            // One slot per attachment, so callbacks that arrive out of order still fill cells in
            // attachment order.
            final Bitmap[] loaded = new Bitmap[mPointsUploadInfoDetailsEntity.sYSAttachs.size()];
            for (int i = 0; i < mPointsUploadInfoDetailsEntity.sYSAttachs.size(); i++) {
                final int index = i;
                // Ids are added synchronously before any load finishes, so attachIds is complete
                // when initRv runs.
                attachIds.add(mPointsUploadInfoDetailsEntity.sYSAttachs.get(i).id + "");
                Glide.with(MyApplication.getContext())
                        .asBitmap()
                        .load(mPointsUploadInfoDetailsEntity.sYSAttachs.get(i).filePath)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                // Bitmaps are added in attachment order, a failed load as an empty
                                // (null) cell. initRv runs once every attachment has finished
                                // loading, ready or failed.
                                onAttachLoaded(loaded, index, resource);
                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                onAttachLoaded(loaded, index, null);
                            }
                        });
            }
        }
    }

    /**
     * Collects one finished load. When the count reaches the array length, all bitmaps are
     * appended in order and the grid is built. Example: with 3 attachments, the third callback of
     * any kind triggers initRv.
     */
    private void onAttachLoaded(Bitmap[] loaded, int index, Bitmap bitmap) {
        loaded[index] = bitmap;
        loadCount++;
        if (loadCount == loaded.length) {
            for (Bitmap b : loaded) {
                finalPictureList.add(b);
            }
            initRv();
        }
    }

    /**
     * Checks the like count, then the date, then that at least one new picture exists, and stops
     * at the first failure with a toast. It then builds one multipart part per new file and hands
     * everything to the presenter.
     */
    private void save() {
        if (StringUtils.isBlank(viewLike.getValueText())) {
            ToastHelper.showToast("请输入点赞数");
            return;
        }

        if (StringUtils.isBlank(noteDate)) {
            ToastHelper.showToast("请选择日期");
            return;
        }

        // Existing attachments alone do not pass this check; a new picture is required.
        if (pictureList.size() == 0) {
            ToastHelper.showToast("请上传图片");
            return;
        }

        parts.clear();
        for (String url : pictureList) {
            File file = new File(url);
            RequestBody requestFile;
            if (url.endsWith("mp4") || url.endsWith("mov") || url.endsWith("MP4") || url.endsWith("MOV")) {
                requestFile = RequestBody.create(MediaType.parse("video/*"), file);
            } else {
                requestFile = RequestBody.create(MediaType.parse("image/*"), file);
            }
            // MultipartBody.Part is used to send also the actual file name
            MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
            parts.add(body);
        }
        if (parts.size() == 0) {
            MultipartBody.Part body = MultipartBody.Part.createFormData("", "");
            parts.add(body);
        }
        if (attachIds.size() != 0) {
            for (int i = 0; i < attachIds.size(); i++) {
                if (i == attachIds.size() - 1) {
                    ids.append(attachIds.get(i));
                } else {
                    ids.append(attachIds.get(i) + ",");
                }
            }
        }
        // The like count is trimmed before sending; saveStoreTaskRecordSuccess handles the reply.
        getPresenter().saveStoreTaskRecord(id, viewLike.getValueText().toString().trim(), noteDate, parts);
    }

    /**
     * Both the commit and the date choice act only in state "0"; in the read-only states clicks do
     * nothing.
     */
    @Nullable
    @OnClick({R.id.view, R.id.tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_commit:
                if (state.equals("0")) {
                    save();
                }
                break;
            case R.id.view:
                if (state.equals("0")) {
                    // The current date is passed along, and the choice comes back through
                    // onActivityResult under REQUEST_CODE_DATE.
                    DateChoiceActivity.choice(this, noteDate, REQUEST_CODE_DATE);
                }
                break;
        }
    }
}
