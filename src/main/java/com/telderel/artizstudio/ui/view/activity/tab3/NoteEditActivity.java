/*
 * Screen for creating a new note or editing an existing one. It fills the form from the passed
 * NoteDetailEntity, lets the user pick a type and date through other activities, toggle a reminder
 * and attach up to six images or videos, then hands everything to the presenter. Attachments live
 * in three lists: attachIds for server attachments kept from the note, pictureList for newly
 * picked local files, and finalPictureList for the grid bitmaps. The grid lists attachments first,
 * then new picks, then the add button while fewer than six exist. onActivityResult feeds picker,
 * crop and video results into those lists, and save() turns them into multipart parts and a
 * comma-joined id string.
 */
package com.telderel.artizstudio.ui.view.activity.tab3;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.other.BaseTextWatcher;
import com.telderel.artizstudio.common.utils.ActivityUtils;
import com.telderel.artizstudio.common.utils.ImageUtil;
import com.telderel.artizstudio.common.utils.ItemDecoration;
import com.telderel.artizstudio.common.utils.PermissionUtil;
import com.telderel.artizstudio.common.utils.PhoteUtils;
import com.telderel.artizstudio.common.utils.RecyclerviewUtils;
import com.telderel.artizstudio.common.utils.ToastHelper;
import com.telderel.artizstudio.common.utils.UriUtil;
import com.telderel.artizstudio.common.utils.VideoUtils;
import com.telderel.artizstudio.model.entity.NoteDetailEntity;
import com.telderel.artizstudio.model.event.NoteDeleteEvent;
import com.telderel.artizstudio.model.event.NoteEvent;
import com.telderel.artizstudio.ui.adapter.AddNoteAdapter;
import com.telderel.artizstudio.ui.contract.tab3.Tab3_NoteEditContract;
import com.telderel.artizstudio.ui.present.tab3.Tab3_NoteEditPresent;
import com.telderel.artizstudio.ui.view.activity.MyBaseActivity;
import com.telderel.artizstudio.ui.view.activity.common.DateChoiceActivity;
import com.telderel.artizstudio.ui.widget.CommonTopBar;
import com.telderel.artizstudio.ui.widget.SettingView;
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

@RequiresPresenter(Tab3_NoteEditPresent.class)
public class NoteEditActivity extends MyBaseActivity<Tab3_NoteEditPresent> implements Tab3_NoteEditContract.View {

    /**
     * Request codes for the type and date choosers, matched in onActivityResult.
     */
    private static final int REQUEST_CODE_TYPE = 10;
    private static final int REQUEST_CODE_DATE = 11;
    @Nullable
    @Bind(R.id.top_bar)
    CommonTopBar topBar;
    @Nullable
    @Bind(R.id.item_view_note_type)
    SettingView viewNoteType;
    @Nullable
    @Bind(R.id.item_view_note_date)
    SettingView viewNoteDate;
    @Nullable
    @Bind(R.id.item_view_note_remind)
    SettingView viewNoteRemind;
    @Nullable
    @Bind(R.id.edit_title)
    EditText editTitle;
    @Nullable
    @Bind(R.id.edit_content)
    EditText editContent;
    @Nullable
    @Bind(R.id.tv_title_count)
    TextView tvTitleCount;
    //底部弹窗
    private Dialog takePhotoDialog;
    //默认-1
    private int typeIndex = -1;
    /**
     * Type id the note had when opened, 0 for a new note; it is posted together with the new id in
     * NoteEvent after saving.
     */
    private long oldNoteTypeId;
    /**
     * Type id chosen now. It starts as the note's own, is replaced by the type chooser result and
     * is reset to 0 by NoteDeleteEvent.
     */
    private long newNoteTypeId;
    /**
     * Null for a new note. When editing, save() writes the form values into this same object
     * before sending.
     */
    private NoteDetailEntity note;
    private String noteDate;
    private boolean noteRemind;
    private AddNoteAdapter mAddNoteAdapter;
    @Nullable
    @Bind(R.id.rv)
    RecyclerView rv;
    //图片数据
    private List<String> pictureList = new ArrayList<>();
    //初始化显示Bitmap及Video
    private List<Bitmap> finalPictureList = new ArrayList<>();
    /**
     * Rebuilt from pictureList on every save.
     */
    private List<MultipartBody.Part> parts = new ArrayList<>();
    /**
     * Server ids, as strings, of the note's attachments that are still kept. Removing a grid cell
     * drops its id, so only the remaining ids are sent.
     */
    private List<String> attachIds = new ArrayList<>();
    private Bitmap initializeBitmap;
    /**
     * Counts Glide callbacks for the note's attachments, successes and failures alike.
     */
    private int loadCount = 0;
    private StringBuilder ids = new StringBuilder();
    /**
     * Set from the dialog choice before the permission request, so the permission result can tell
     * whether to open the album or the video picker.
     */
    private int publishType;
    public static final int TYPE_PIC = 0x01;
    public static final int TYPE_VIDEO = 0x02;
    /**
     * Set before each notifyAfterAdded call; it chooses between saving a bitmap to a file and
     * keeping the video path.
     */
    private boolean isVideo;

    /**
     * A null note opens an empty form. Otherwise the note travels as a Serializable extra under
     * NoteDetail, which initIntent reads back.
     */
    public static void actionStart(Context context, NoteDetailEntity note) {
        Intent intent = new Intent(context, NoteEditActivity.class);
        if (note != null) {
            intent.putExtra("NoteDetail", note);
        }
        context.startActivity(intent);
    }

    @Override
    protected void initIntent() {
        note = (NoteDetailEntity) getIntent().getSerializableExtra("NoteDetail");
    }

    @Override
    protected void initData() {
        // Without user info the screen closes at once and none of the setup below runs.
        if (MyApplication.getUserInfoEntity() == null) {
            finish();
            return;
        }
        if (note != null) {
            editTitle.setText(note.title);
            editContent.setText(note.content);
            viewNoteType.setValue(note.typeName);
            noteDate = note.date;
            viewNoteDate.setValue(noteDate);
            noteRemind = note.isRemind;
            viewNoteRemind.setRightDrawable(noteRemind ? R.drawable.check_selected : R.drawable.check_normal);
            oldNoteTypeId = note.typeId;
            newNoteTypeId = note.typeId;
            topBar.setTitleText("修改流程");
            // attachIds is filled in this loop before any bitmap arrives, so initRv sees all ids.
            // Bitmaps go into finalPictureList in attachment order; a failed load leaves an empty
            // (null) cell, so cells stay aligned with attachIds. Every callback counts toward
            // loadCount.
            if (note.SYSAttachs.size() == 0) {
                // With no attachments the grid is built right away; otherwise it waits until every
                // image request has answered.
                initRv();
            } else {
                // Indexed by attachment position, so callbacks arriving in any order still land in
                // their own slot.
                final Bitmap[] loaded = new Bitmap[note.SYSAttachs.size()];
                for (int i = 0; i < note.SYSAttachs.size(); i++) {
                    final int index = i;
                    attachIds.add(note.SYSAttachs.get(i).id + "");
                    Glide.with(NoteEditActivity.this).asBitmap().load(note.SYSAttachs.get(i).FilePath).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            loaded[index] = resource;
                            onAttachLoaded(loaded);
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            onAttachLoaded(loaded);
                        }
                    });
                }

            }
        } else {
            initRv();
        }
        topBar.setOnTopbarClickListenerRight(new CommonTopBar.TopBarClickListenerRight() {
            @Override
            public void rightClick() {
                save();
            }
        });
        initPicDialog();
        // Shows how many of 30 title characters remain, floored at 0: a 12-character title shows
        // 18, a 35-character one shows 0.
        editTitle.addTextChangedListener(new BaseTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                tvTitleCount.setText(String.valueOf(Math.max(0, 30 - editTitle.getText().toString().length())));
            }
        });
    }

    /**
     * Runs on each callback. Only the call that brings loadCount to the array length copies the
     * slots, nulls included, into finalPictureList and builds the grid. With three attachments,
     * the third callback, whichever it is, does this once.
     */
    private void onAttachLoaded(Bitmap[] loaded) {
        loadCount++;
        if (loadCount == loaded.length) {
            for (Bitmap b : loaded) {
                finalPictureList.add(b);
            }
            initRv();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Code 4 is the storage permission request made by takeGallery and takeVideo. publishType,
        // set by the dialog before asking, decides what opens once access is granted. A denied or
        // cancelled request opens nothing.
        switch (requestCode) {
            // 存储权限请求
            case 4:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (publishType == TYPE_PIC) {
                        gallery();
                    } else {
                        PhoteUtils.openGalleryVideo(this);
                    }
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * Builds the bottom sheet once. Its two rows serve as the picture and video choices; each sets
     * publishType, asks for storage access and then closes the dialog. The sheet spans the full
     * width at the bottom of the screen.
     */
    private void initPicDialog() {
        takePhotoDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        //填充对话框的布局
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_photo, null);
        //初始化控件
        TextView getImg = (TextView) inflate.findViewById(R.id.men);
        TextView getVideo = (TextView) inflate.findViewById(R.id.women);
        getImg.setText("图片");
        getVideo.setText("视频");
        getImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                publishType = TYPE_PIC;
                takeGallery();
                takePhotoDialog.dismiss();
            }
        });
        getVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                publishType = TYPE_VIDEO;
                takeVideo();
                takePhotoDialog.dismiss();
            }
        });
        //将布局设置给Dialog
        takePhotoDialog.setContentView(inflate);
        //获取当前Activity所在的窗体
        Window dialogWindow = takePhotoDialog.getWindow();
        //设置Dialog从窗体底部弹出
        dialogWindow.setGravity(Gravity.BOTTOM);
        //获得窗体的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        //设置窗口宽度为充满全屏
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        //将属性设置给窗体
        dialogWindow.setAttributes(lp);
    }

    /**
     * 跳转到图库
     */
    public void takeGallery() {
        // When PermissionUtil returns true the album opens here. Otherwise it opens only if the
        // code 4 permission result comes back granted.
        if (PermissionUtil.requestPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                4)) {
            gallery();
        }
    }

    /**
     * Same flow as takeGallery, ending in the video picker.
     */
    public void takeVideo() {
        if (PermissionUtil.requestPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                4)) {
            PhoteUtils.openGalleryVideo(this);
        }
    }

    /**
     * 打开相册
     */
    public void gallery() {
        PhoteUtils.openAlbum(this);
    }

    private void initRv() {
        // The add-button image. The same Bitmap object is later re-added or removed as the
        // attachment count crosses six.
        initializeBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.btn_publish);
        // Six is the attachment limit, so a note opened with six attachments gets no add button.
        if (attachIds.size() < 6) {
            finalPictureList.add(initializeBitmap);
        }
        mAddNoteAdapter = new AddNoteAdapter(R.layout.item_add_note, finalPictureList, pictureList, attachIds);
        // Three columns, with 2dp spacing between cells.
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(this, 3);
        rv.addItemDecoration(new ItemDecoration(ActivityUtils.dip2px(this, 2f)));
        RecyclerviewUtils.setCustomLayoutManager(rv, mAddNoteAdapter, mGridLayoutManager);
        mAddNoteAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Without server attachments, a grid position indexes pictureList directly.
                if (attachIds.size() == 0) {
                    pictureList.remove(position);
                    finalPictureList.remove(position);
                    if (position <= (attachIds.size() - 1)) {
                        attachIds.remove(position);
                    }

                } else {
                    // Positions below attachIds.size() are server attachments; later ones are new
                    // picks, offset by that size. With two attachments, position 3 removes
                    // pictureList index 1 and grid cell 3.
                    if (position <= (attachIds.size() - 1)) {
                        finalPictureList.remove(position);
                        attachIds.remove(position);
                    } else {
                        pictureList.remove(position - attachIds.size());
                        finalPictureList.remove(position);
                    }
                }

                // Dropping from six items to five brings the add button back at the end, since it
                // was removed when the sixth item was added.
                if (pictureList.size() + attachIds.size() == 5) {
                    finalPictureList.add(initializeBitmap);
                }

                mAddNoteAdapter.notifyDataSetChanged();

            }
        });
        //添加点击图片事件
        mAddNoteAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the last cell, the add button, opens the dialog, and only while fewer than
                // six attachments exist.
                if (pictureList.size() + attachIds.size() < 6) {
                    if (position == finalPictureList.size() - 1) {
                        takePhotoDialog.show();
                    }
                }

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored for every request, crops included.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_TYPE:
                if (data != null) {
                    // Keeps the previous index when the chooser sends none.
                    typeIndex = data.getIntExtra("ChoiceIndex", typeIndex);
                    String typeTmp = data.getStringExtra("ChoiceItem");
                    newNoteTypeId = data.getLongExtra("ChoiceId", 0L);
                    viewNoteType.setValue(typeTmp);
                }
                break;

            case REQUEST_CODE_DATE:
                if (data != null) {
                    noteDate = data.getStringExtra("ChoiceDate");
                    viewNoteDate.setValue(noteDate);
                }
                break;
            // The album pick is handled as a picked picture, which is then cropped to a 1:1 ratio.
            case PhoteUtils.REQUEST_ALBUM:
                //选择图片后进行裁剪
                if (data != null) {
                    Uri imageUriTmp = data.getData();
                    // Crops the chosen image to a square; the cropped result returns under
                    // UCrop.REQUEST_CROP.
                    PhoteUtils.startUCrop(this, imageUriTmp, 1f, 1f);
                }
                break;
            case UCrop.REQUEST_CROP:
                //裁剪后处理
                Uri resultUri = UCrop.getOutput(data);
                // If there is no output Uri or the bitmap cannot be read, bitmap stays null and
                // notifyAfterAdded only refreshes the grid.
                Bitmap bitmap = null;
                if (resultUri != null) {
                    try {
                        bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), resultUri);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                isVideo = false;
                notifyAfterAdded(bitmap, null);
                break;
            case 6:
                //选择视频后返回
                final Uri uri = data.getData();
                Cursor cursor = getContentResolver().query(uri, null, null, null, null);

                if (cursor != null) {
                    // The video is added only when the query returns at least one row. The cursor
                    // is closed either way once it was opened.
                    if (cursor.moveToFirst()) {
                        String localPath = UriUtil.getPath(NoteEditActivity.this, uri);
                        MediaPlayer player = new MediaPlayer();
                        try {
                            player.setDataSource(localPath);
                            player.prepare();

                        } catch (IOException e) {
                            e.printStackTrace();
                        } finally {
                            player.release();
                        }
                        cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));

                        // The grid shows a frame taken from the video, while pictureList keeps the
                        // local path for upload.
                        Bitmap vBitmap = VideoUtils.getLocalVideoBitmap(localPath);
                        isVideo = true;
                        notifyAfterAdded(vBitmap, localPath);
                    }
                    cursor.close();
                }
                break;
        }
    }

    /**
     * Records one new attachment. Images are written to a file named from the current time in the
     * pattern yyyyMMddHHmmss.jpg, and the name returned by ImageUtil.saveFile is kept. Videos keep
     * the path passed in.
     */
    private void notifyAfterAdded(Bitmap bitmap, String path) {
        if (bitmap != null) {
            String pictureName = "";
            if (!isVideo) {
                //保存图片
                pictureName = ImageUtil.saveFile(NoteEditActivity.this, new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date()) + ".jpg", bitmap);
            } else {
                pictureName = path;
            }

            pictureList.add(pictureName);
            // Inserts the new item just before the add button. With two attachments and one
            // earlier pick, pictureList now has size 2, so the index is 2 + 2 - 1 = 3: [a0, a1,
            // p0, button] becomes [a0, a1, p0, p1, button].
            finalPictureList.add(pictureList.size() + (attachIds.size()) - 1, bitmap);

            // At six items the add button has been pushed to index 6. Removing index 6 drops it,
            // so no further picks are offered.
            if (pictureList.size() + attachIds.size() == 6) {
                finalPictureList.remove(6);

            }
        }

        // Runs even when bitmap is null, so a failed crop still redraws the grid.
        mAddNoteAdapter.notifyDataSetChanged();
    }

    /**
     * Clears the type selection: the shown value goes blank, the id goes to 0 and the index
     * returns to its -1 default.
     */
    public void onEventMainThread(NoteDeleteEvent event) {
        viewNoteType.setValue("");
        newNoteTypeId = 0L;
        typeIndex = -1;
    }

    @Nullable
    @OnClick({R.id.item_view_note_type, R.id.item_view_note_date, R.id.item_view_note_remind})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.item_view_note_type:
                // The current type name is passed only when editing; a new note passes an empty
                // string.
                NoteChooseTypeActivity.choice(this, typeIndex, note == null ? "" : viewNoteType.getValueText(), REQUEST_CODE_TYPE);
                break;
            case R.id.item_view_note_date:
                DateChoiceActivity.choice(this, noteDate, REQUEST_CODE_DATE);
                break;
            case R.id.item_view_note_remind:
                // The toggle is held locally and only sent by save().
                noteRemind = !noteRemind;
                viewNoteRemind.setRightDrawable(noteRemind ? R.drawable.check_selected : R.drawable.check_normal);
                break;
        }
    }

    private void save() {
        // Checks run in the order type, title, content, date. The first blank one shows its toast
        // and stops the save.
        if (StringUtils.isBlank(viewNoteType.getValueText())) {
            ToastHelper.showToast("请选择分类");
            return;
        }
        String title = editTitle.getText().toString().trim();
        if (StringUtils.isBlank(title)) {
            ToastHelper.showToast("请输入标题");
            return;
        }
        String content = editContent.getText().toString().trim();
        if (StringUtils.isBlank(content)) {
            ToastHelper.showToast("请输入内容");
            return;
        }
        if (StringUtils.isBlank(noteDate)) {
            ToastHelper.showToast("请选择日期");
            return;
        }
        // When editing, the loaded note object itself is updated, so its id is the one passed to
        // saveNote.
        NoteDetailEntity note = this.note;
        if (note == null) {
            note = new NoteDetailEntity();
        }

        note.typeId = newNoteTypeId;
        note.title = title;
        note.content = content;
        note.date = noteDate;
        note.isRemind = noteRemind;

        parts.clear();
        for (String s : pictureList) {
            File file = new File(s);

            RequestBody requestFile;
            if (s.endsWith("mp4") || s.endsWith("mov") || s.endsWith("MP4") || s.endsWith("MOV")) {
                requestFile = RequestBody.create(MediaType.parse("video/*"), file);
            } else {
                requestFile = RequestBody.create(MediaType.parse("image/*"), file);
            }

            MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
            parts.add(part);
        }
        // With no new files, a single form part with an empty name and value is added, so saveNote
        // always gets at least one part.
        if (parts.size() == 0) {
            MultipartBody.Part part = MultipartBody.Part.createFormData("", "");
            parts.add(part);
        }

        // Rebuilt on every save: ids 12 and 15 give "12,15", and no kept attachments give an empty
        // string.
        ids.setLength(0);
        if (attachIds.size() != 0) {
            for (int i = 0; i < attachIds.size(); i++) {
                if (i == attachIds.size() - 1) {
                    ids.append(attachIds.get(i));
                } else {
                    ids.append(attachIds.get(i) + ",");
                }

            }
        }
        getPresenter().saveNote(note.id, note.typeId, note.title, note.content, note.date, note.isRemind, parts, ids.toString());
    }

    @Override
    public void saveNoteSuccess() {
        ToastHelper.showToast("保存成功");
        NoteEvent noteEvent = new NoteEvent(oldNoteTypeId, newNoteTypeId);
        EventBus.getDefault().post(noteEvent);
        finish();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_note_edit;
    }
}
