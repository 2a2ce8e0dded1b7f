/*
 * Collects and submits a work order. initData closes the screen when there is no user, and
 * otherwise asks the presenter for stores, work order types and related personnel. Each success
 * callback turns its list into a name array and defaults its id to the first entry. Tapping a
 * label opens a wheel or date picker, and onActivityResult maps the picked name back to an id; a
 * newly picked type also fetches a fresh question list. Attachments pass through a bottom dialog,
 * a storage-permission check, then either the album and cropper or the video gallery before
 * notifyAfterAdded. Commit validates every field, builds multipart parts and calls saveWorkOrder.
 */
package com.telderel.artizstudio.ui.view.activity.tab3;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.common.utils.ActivityUtils;
import com.telderel.artizstudio.common.utils.ImageUtil;
import com.telderel.artizstudio.common.utils.ItemDecoration;
import com.telderel.artizstudio.common.utils.PermissionUtil;
import com.telderel.artizstudio.common.utils.PhoteUtils;
import com.telderel.artizstudio.common.utils.RecyclerviewUtils;
import com.telderel.artizstudio.common.utils.ToastHelper;
import com.telderel.artizstudio.common.utils.UriUtil;
import com.telderel.artizstudio.common.utils.VideoUtils;
import com.telderel.artizstudio.common.utils.date.DateUtil;
import com.telderel.artizstudio.model.entity.WorkOrderStoreEntity;
import com.telderel.artizstudio.model.entity.WorkOrderTypeEntity;
import com.telderel.artizstudio.ui.adapter.AddWorkOrderAdapter;
import com.telderel.artizstudio.ui.contract.tab3.Tab3_AddWorkOrderContract;
import com.telderel.artizstudio.ui.present.tab3.Tab3_AddWorkOrderPresent;
import com.telderel.artizstudio.ui.view.activity.MyBaseActivity;
import com.telderel.artizstudio.ui.view.activity.common.DateChoiceActivity;
import com.telderel.artizstudio.ui.view.activity.common.WheelChoiceActivity;
import com.telderel.artizstudio.ui.widget.LabelEditView;
import com.telderel.artizstudio.ui.widget.LabelTextView;
import com.yalantis.ucrop.UCrop;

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

import org.jsoup.helper.StringUtil;

/**
 * The presenter is created from this annotation and reached through getPresenter(). Its results
 * come back through the Tab3_AddWorkOrderContract.View methods at the end of the class.
 */
@RequiresPresenter(Tab3_AddWorkOrderPresent.class)
public class Tab3_AddWorkOrderActivity extends MyBaseActivity<Tab3_AddWorkOrderPresent> implements Tab3_AddWorkOrderContract.View{
    @Nullable
    @Bind(R.id.rv)
    RecyclerView rv;
    @Nullable
    @Bind(R.id.lb_type)
    LabelTextView lbType;
    @Nullable
    @Bind(R.id.lb_question)
    LabelTextView lbQuestion;
    @Nullable
    @Bind(R.id.lb_store)
    LabelTextView lbStore;
    @Nullable
    @Bind(R.id.lb_person)
    LabelTextView lbPerson;
    @Nullable
    @Bind(R.id.lb_date)
    LabelTextView lbDate;
    @Nullable
    @Bind(R.id.et_title)
    EditText etTitle;
    @Nullable
    @Bind(R.id.et_content)
    EditText etContent;
    @Nullable
    @Bind(R.id.et_name)
    LabelEditView etName;
    @Nullable
    @Bind(R.id.et_contract)
    LabelEditView etContract;
    /**
     * Holds the local file paths of attachments added on this screen, in the order they were
     * added. An image contributes the path of its saved JPEG, and a video contributes its picked
     * file path. These are the files that commit uploads.
     */
    private List<String> pictureList = new ArrayList<>();

    /**
     * Holds the bitmaps shown in the grid: one per attachId first, then one per pictureList entry,
     * then the add-button bitmap while fewer than six items exist. For example, two local pictures
     * and no attachIds give [pic0, pic1, add].
     */
    private List<Bitmap> finalPictureList = new ArrayList<>();
    private AddWorkOrderAdapter mAddWorkOrderAdapter;
    private Dialog takePhotoDialog;
    public static final int TYPE_PIC = 1;  //图片
    public static final int TYPE_VIDEO = 2;  //视频
    private static final int REQUEST_CODE_STORE = 10;
    private static final int REQUEST_CODE_DATE = 11;
    private static final int REQUEST_CODE_TYPE = 12;
    private static final int REQUEST_CODE_TYPE_QUESTION = 13;
    private static final int REQUEST_CODE_RELATE_PERSON = 14;
    private Bitmap initializeBitmap;
    private boolean isVideo;
    /**
     * Holds the upload parts for a submit. They are rebuilt from pictureList on every commit.
     */
    private List<MultipartBody.Part> parts=new ArrayList<>();
    /**
     * Grid positions 0 to size-1 belong to these ids, and the positions after them belong to
     * pictureList. Both the delete and the add logic rely on this split.
     */
    private List<String> attachIds=new ArrayList<>();
    private StringBuilder ids = new StringBuilder();
    /**
     * Records whether the user chose picture or video. onRequestPermissionsResult reads it to
     * resume the right picker once storage access is granted.
     */
    private int publishType;
    private List<WorkOrderStoreEntity> storesList = new ArrayList<>();
    /**
     * These id fields are what commit sends. Each one is defaulted to the first entry when its
     * list arrives, and replaced when the user picks a name.
     */
    private String shopId;          //关联店铺
    private String typeId;          //工单分类
    private String complaintsId;    //问题分类
    private String personId;        //相关人员
    private String date;            //发生时间
    private String[] storeNames;
    /**
     * Each index field is passed to the wheel picker as the preselected row and is updated from
     * the picker's result, so reopening a picker starts at the last choice.
     */
    private int storeIndex=0;       //关联店铺选择位置
    private List<WorkOrderTypeEntity> typeList =new ArrayList<>();
    private String[] typeNames;
    private int typeIndex=0;       //工单分类选择位置
    private List<WorkOrderTypeEntity> typeQuestionList =new ArrayList<>();
    private String[] typeQuestionNames;
    private int typeQuestionIndex=0;    //问题分类选择位置
    private List<WorkOrderTypeEntity> relatePersonList =new ArrayList<>();
    private String[] relatePersonNames;
    private int relatePersonIndex=0;    //相关人员选择位置

    @Override
    protected int getLayoutResId() {
        return R.layout.act_add_work_order;
    }

    @Override
    protected void initIntent() {
    }

    @Override
    protected void initData() {
        // Without user info the phone prefill below has no source. The screen therefore closes
        // before touching any view or starting any request.
        if(MyApplication.getUserInfoEntity()==null){
            finish();
            return;
        }
        // Today's date in yyyy-MM-dd form. It seeds the date picker when the date label is tapped.
        date = DateUtil.getFormatTime(System.currentTimeMillis(),"yyyy-MM-dd");
        etContract.setType(2);
        // The 11-character limit matches the length check made on commit.
        etContract.setMaxLength(11);
        initRv();
        initPicDialog();

        etContract.setValueText(MyApplication.getUserInfoEntity().phone);
        // The three requests are independent. Until each one answers, its names array stays null
        // and the matching label ignores taps.
        getPresenter().getMerchantShops();
        getPresenter().getWorkOrderClass();//获取分类type
        getPresenter().getRelevantPersonnel();//获取相关人员列表
    }

    private void initPicDialog() {
        // The sheet is anchored to the bottom at full width, and its two options are relabelled as
        // picture and video.
        takePhotoDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_photo, null);
        TextView men = (TextView) view.findViewById(R.id.men);
        TextView women = (TextView) view.findViewById(R.id.women);
        men.setText("图片");
        women.setText("视频");
        men.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // publishType is set before the permission request. If the system has to ask the
                // user, case 4 of onRequestPermissionsResult uses this value to open the matching
                // picker afterwards.
                publishType = TYPE_PIC;
                takeGallery();
                takePhotoDialog.dismiss();
            }
        });
        women.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                publishType = TYPE_VIDEO;
                takeVideo();
                takePhotoDialog.dismiss();
            }
        });
        takePhotoDialog.setContentView(view);
        Window window = takePhotoDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }

    public void takeGallery() {
        // When requestPermission returns true, the album opens at once. Otherwise it can only open
        // from onRequestPermissionsResult under request code 4 after the permission is granted.
        if (PermissionUtil.requestPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, 4))
            gallery();
    }

    public void takeVideo() {
        // Same permission path as takeGallery. After a later grant, publishType is TYPE_VIDEO, so
        // case 4 reopens the video gallery.
        if (PermissionUtil.requestPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, 4))
            PhoteUtils.openGalleryVideo(this);

    }

    public void gallery() {
        PhoteUtils.openAlbum(this);
    }

    public void camera() {
        PhoteUtils.openCamera(this);
    }


    /**
     * 适配器设置、点击事件及删除
     */
    private void initRv() {
//        将初始的图片添加到finalPictureList集合
        initializeBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.btn_publish);
        // attachIds is still empty at this point, so the add-button bitmap becomes the single
        // starting cell of the grid.
        if (attachIds.size()<6) {
            finalPictureList.add(initializeBitmap);
        }

        // All three lists are mutated in place further down, and each change is followed by
        // notifyDataSetChanged to redraw.
        mAddWorkOrderAdapter = new AddWorkOrderAdapter(R.layout.item_add_note, finalPictureList, pictureList,attachIds);
        // The grid has three columns, and 2dp of item spacing is converted to pixels for this
        // device.
        GridLayoutManager layoutManager = new GridLayoutManager(Tab3_AddWorkOrderActivity.this,  3);
        rv.addItemDecoration(new ItemDecoration(ActivityUtils.dip2px(Tab3_AddWorkOrderActivity.this, 2.0F)));
        RecyclerviewUtils.setCustomLayoutManager(rv, mAddWorkOrderAdapter, layoutManager);
        mAddWorkOrderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The delete click maps the grid position to a list. When there are no attachIds,
                // the position indexes pictureList and finalPictureList directly.
                if(attachIds.size()==0) {
                    pictureList.remove(position);
                    finalPictureList.remove(position);
                    if(position<=attachIds.size()-1){
                        attachIds.remove(position);
                    }

                }else{

                    // Positions below attachIds.size() remove an attachment id. Later positions
                    // are shifted into pictureList. For example, with two attachIds and three
                    // pictures, position 1 removes attachIds[1] and position 3 removes
                    // pictureList[1] (3 − 2). finalPictureList loses that position in either case.
                    if(position<=attachIds.size()-1){
                        finalPictureList.remove(position);
                        attachIds.remove(position);

                    }else{
                        pictureList.remove(position - attachIds.size());
                        finalPictureList.remove(position);
                    }

                }
                // A total of exactly five after a delete means the add cell had been dropped when
                // the sixth item arrived, so it is appended again. For example, deleting one of
                // six items shows five items plus the add cell.
                if ((pictureList.size()+attachIds.size()) == 5) finalPictureList.add(initializeBitmap);

                mAddWorkOrderAdapter.notifyDataSetChanged();


            }

        });

        mAddWorkOrderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the add cell opens the dialog. That cell exists, as the last position, only
                // while the total is below six.
                if ((pictureList.size()+attachIds.size()) < 6 && position == finalPictureList.size() - 1) {
                    takePhotoDialog.show();
                }
            }
        });

    }


    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, Tab3_AddWorkOrderActivity.class));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored and every selection stays unchanged. The null
        // checks on data below therefore apply only to OK results.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {

            case UCrop.REQUEST_CROP: {
                Bitmap bitmap = null;
                // The cropped image is read back from the cropper's output URI. If there is no
                // output or the read fails, bitmap stays null, and notifyAfterAdded then adds
                // nothing but still refreshes the grid.
                if (UCrop.getOutput(data) != null) {
                    final Uri resultUri = UCrop.getOutput(data);
                    try {
                        bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), resultUri);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                isVideo = false;
                notifyAfterAdded(bitmap, null);
                break;
            }
            case PhoteUtils.REQUEST_ALBUM: {
                if (data != null) {
                    Uri contentUri = data.getData();
                    // The picked image goes to the cropper, and its result returns through the
                    // UCrop.REQUEST_CROP case above.
                    PhoteUtils.startUCrop(this,contentUri, 1f, 1f);
                }
                break;
            }
            case 6:
                // This branch treats the returned URI as a video. It queries the URI, resolves a
                // file path, and opens the file in a MediaPlayer, which is released again at once;
                // prepare failures are only printed. It then builds a thumbnail and passes the
                // thumbnail and the path on.
                Uri uri = data.getData();
                ContentResolver cr = this.getContentResolver();
                Cursor cursor = cr.query(uri, null, null, null, null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        String path = UriUtil.getPath(this, uri);
                        MediaPlayer player = new MediaPlayer();
                        try {
                            player.setDataSource(path);
                            player.prepare();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        player.release();
                        cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));
                        Bitmap btp = VideoUtils.getLocalVideoBitmap(path);
                        // isVideo must be set before notifyAfterAdded, because that method uses it
                        // to decide whether to save the bitmap as a JPEG.
                        isVideo = true;
                        notifyAfterAdded(btp, path);
                    }
                    cursor.close();
                }
                break;
            case REQUEST_CODE_STORE: // 关联店铺
                if (data != null) {
                    // Only the index comes from the result extras. The id is recovered by matching
                    // the returned name against storesList.
                    storeIndex = data.getIntExtra("ChoiceIndex", storeIndex);
                    String value = data.getStringExtra("ChoiceItem");
                    lbStore.setValueText(value);
                    // Matching compares the full name over the whole list. With duplicate names
                    // the last match wins, and with no match shopId keeps its previous value.
                    for (int i = 0; i < storesList.size(); i++) {
                            if(value.equals(storesList.get(i).storeName)){
                                shopId = storesList.get(i).id;
                            }
                    }
                }
                break;
            case REQUEST_CODE_DATE:
                if (data != null) {
                    date = data.getStringExtra("ChoiceDate");
                    lbDate.setValueText(date);
                }
                break;
            case REQUEST_CODE_TYPE: // 工单分类
                if (data != null) {
                    typeIndex = data.getIntExtra("ChoiceIndex", typeIndex);
                    String value = data.getStringExtra("ChoiceItem");
                    lbType.setValueText(value);
                    // Every matching type also requests its question list. That list's callback
                    // resets the question label and selection.
                    for (int i = 0; i < typeList.size(); i++) {
                        if(value.equals(typeList.get(i).tagName)){
                            typeId = typeList.get(i).id;
                            getPresenter().getByTypeComplaints(typeId);
                        }
                    }
                }
                break;
            case REQUEST_CODE_TYPE_QUESTION: // 问题分类
                if (data != null) {
                    typeQuestionIndex = data.getIntExtra("ChoiceIndex", typeQuestionIndex);
                    String value = data.getStringExtra("ChoiceItem");
                    lbQuestion.setValueText(value);
                    // The question id is matched by name within the current type's list only.
                    for (int i = 0; i < typeQuestionList.size(); i++) {
                        if(value.equals(typeQuestionList.get(i).tagName)){
                            complaintsId = typeQuestionList.get(i).id;
                        }
                    }
                }
                break;
            case REQUEST_CODE_RELATE_PERSON: // 相关人员
                if (data != null) {
                    relatePersonIndex = data.getIntExtra("ChoiceIndex", relatePersonIndex);
                    String value = data.getStringExtra("ChoiceItem");
                    lbPerson.setValueText(value);
                    // The person id is matched by name in the same way; with no match, personId
                    // keeps its earlier default.
                    for (int i = 0; i < relatePersonList.size(); i++) {
                        if(value.equals(relatePersonList.get(i).tagName)){
                            personId = relatePersonList.get(i).id;
                        }
                    }
                }
                break;

        }
    }

    private void notifyAfterAdded(Bitmap bitmap, String url) {
        // A null bitmap adds nothing, but the grid is still refreshed below.
        if (bitmap != null) {

            if (!isVideo) {
                // An image gets a file name built from the current time in yyyyMMddHHmmss form
                // plus .jpg. Images saved within the same second therefore share a name. A video
                // keeps the path passed in.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
                String fileName = sdf.format(new Date());
                url = ImageUtil.saveFile(this, fileName + ".jpg", bitmap);
            }
            pictureList.add(url);
            // The new item is inserted just before the add cell. For example, with no attachIds
            // and two pictures, adding a third makes pictureList size 3 and inserts it at index 2,
            // which moves the add cell to index 3.
            finalPictureList.add(pictureList.size()+attachIds.size()-1, bitmap);
            // At six items, the list holds seven entries with the add cell at index 6. Removing
            // that cell stops further additions until a delete brings it back.
            if ((pictureList.size()+attachIds.size()) == 6) finalPictureList.remove(6);
        }
        mAddWorkOrderAdapter.notifyDataSetChanged();

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 3:
                // After storage is granted under code 3, the camera permission is requested under
                // code 5, and the camera opens when that request returns true.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    if (PermissionUtil.requestPermission(this, Manifest.permission.CAMERA, 5))
                        camera();
                }
                return;
            case 4:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // publishType decides which picker resumes now that storage access is granted.
                    if (publishType == TYPE_PIC) gallery();
                    else PhoteUtils.openGalleryVideo(this);
                }
                return;
            default:
                // Any other request code is left to the base class.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                return;
        }

    }

    // 关联店铺,工单分类,问题分类,相关人员,发生时间
    @Nullable
    @OnClick({R.id.lb_store,
            R.id.lb_type,  R.id.lb_question,  R.id.lb_person,
            R.id.lb_date,R.id.tv_commit})
    public void onViewClicked(View view) {
        // Each wheel picker opens only once its names array has arrived, so earlier taps do
        // nothing. The date picker always opens, seeded with the current date value.
        switch (view.getId()) {
            case R.id.lb_store:     // 关联店铺
                if(storeNames != null) {
                    WheelChoiceActivity.choice(Tab3_AddWorkOrderActivity.this, storeNames, storeIndex, REQUEST_CODE_STORE);
                }
                break;
            case R.id.lb_type:      // 工单分类
                if (typeNames != null) {
                    WheelChoiceActivity.choice(Tab3_AddWorkOrderActivity.this, typeNames, typeIndex, REQUEST_CODE_TYPE);
                }
                break;
            case R.id.lb_question:  // 问题分类
                if (typeQuestionNames != null) {
                    WheelChoiceActivity.choice(Tab3_AddWorkOrderActivity.this, typeQuestionNames, typeQuestionIndex, REQUEST_CODE_TYPE_QUESTION);
                }
                break;
            case R.id.lb_person:    // 相关人员
                if (relatePersonNames != null) {
                    WheelChoiceActivity.choice(Tab3_AddWorkOrderActivity.this, relatePersonNames, relatePersonIndex, REQUEST_CODE_RELATE_PERSON);
                }
                break;
            case R.id.lb_date://发生时间

                DateChoiceActivity.choice(Tab3_AddWorkOrderActivity.this,date,REQUEST_CODE_DATE);
                break;
            case R.id.tv_commit://确认提交
                // The checks run in order and only the first failure is shown. Nothing is sent
                // until every check passes.
                if(StringUtil.isBlank(etTitle.getText().toString())) {//标题
                    ToastHelper.showToast("标题不能为空");
                }else if(StringUtil.isBlank(etContent.getText().toString())){//问题描述
                    ToastHelper.showToast("问题描述不能为空");
                }else if(StringUtil.isBlank(lbType.getValueText().toString())){//工单分类
                    ToastHelper.showToast("工单分类不能为空");
                }else if(StringUtil.isBlank(lbQuestion.getValueText().toString())){//投诉类型
                    ToastHelper.showToast("投诉问题不能为空");
                }else if(StringUtil.isBlank(lbStore.getValueText().toString())){//相关门店
                    ToastHelper.showToast("相关门店不能为空");
                }else if(StringUtil.isBlank(lbPerson.getValueText().toString())){//相关人员
                    ToastHelper.showToast("相关人员不能为空");
                }else if(StringUtil.isBlank(lbDate.getValueText().toString())){//发生时间
                    ToastHelper.showToast("发生时间不能为空");
                }else if(StringUtil.isBlank(etName.getValueText())){//姓名
                    ToastHelper.showToast("姓名不能为空");
                }else if(StringUtil.isBlank(etContract.getValueText())){//联系方式
                    ToastHelper.showToast("联系方式不能为空");
                }else if(!(etContract.getValueText().startsWith("1")&&etContract.getValueText().length()==11)){//联系方式
                    ToastHelper.showToast("请输入正确的联系方式");
                }else {
                    // 重新提交时避免附件重复
                    parts.clear();
                    for (String filePath : pictureList) {
                        File file = new File(filePath);
                        RequestBody requestFile = null;
                        if(filePath.endsWith("mp4")||filePath.endsWith("mov")||filePath.endsWith("MP4")||filePath.endsWith("MOV")) {
                            requestFile =
                                    RequestBody.create(MediaType.parse("video/*"), file);
                        }else{
                            requestFile =
                                    RequestBody.create(MediaType.parse("image/*"), file);
                        }
                        MultipartBody.Part body =
                                MultipartBody.Part.createFormData("file", file.getName(), requestFile);
                        parts.add(body);
                    }
                    // With no attachments, a single empty form part is added, so the list passed
                    // on always has at least one part.
                    if(parts.size()==0){
                        MultipartBody.Part part = MultipartBody.Part.createFormData("", "");
                        parts.add(part);
                    }
                    // Each text value goes as its own application/json body, in this order: title,
                    // content, type id, question id, store id, person id, date label text, name
                    // and contact. Title and content are trimmed first.
                    getPresenter().saveWorkOrder(
                            RequestBody.create(MediaType.parse("application/json"), etTitle.getText().toString().trim()),
                            RequestBody.create(MediaType.parse("application/json"), etContent.getText().toString().trim()),
                            RequestBody.create(MediaType.parse("application/json"), typeId),
                            RequestBody.create(MediaType.parse("application/json"), complaintsId),
                            RequestBody.create(MediaType.parse("application/json"), shopId),
                            RequestBody.create(MediaType.parse("application/json"), personId),
                            RequestBody.create(MediaType.parse("application/json"), lbDate.getValueText()),
                            RequestBody.create(MediaType.parse("application/json"), etName.getValueText()),
                            RequestBody.create(MediaType.parse("application/json"), etContract.getValueText()),
                            parts
                    );

                }
                break;

        }
    }

    /**
     *  关联门店
     * @param dataListBaseDTO
     */
    @Override
    public void getMerchantShops(BaseDTO<List<WorkOrderStoreEntity>> dataListBaseDTO) {
        // Null content leaves storeNames null, so the store label stays inactive. Otherwise the
        // names array is index-aligned with storesList, and shopId defaults to the first store.
        if(dataListBaseDTO.getContent()!=null) {
            storesList = dataListBaseDTO.getContent();//获取店铺列表
            String[] stringStores = new String[storesList.size()];
            for (int i = 0; i < storesList.size(); i++) {
                stringStores[i] = storesList.get(i).storeName;
                if (i == 0) {
                    shopId = storesList.get(i).id;
                }
            }
            storeNames = stringStores;
        }
    }

    /**
     * 工单分类type  及问题分类获取最上层
     * @param dataListBaseDTO
     */
    @Override
    public void getWorkOrderClassSuccess(BaseDTO<List<WorkOrderTypeEntity>> dataListBaseDTO) {
        // The names array follows typeList order. The first type's questions are requested
        // immediately, so a question list is ready before the user picks anything.
        if (dataListBaseDTO.getContent() != null) {
            typeList = dataListBaseDTO.getContent();//获取工单分类列表
            String[] stringTypes = new String[typeList.size()];
            for (int i = 0; i < typeList.size(); i++) {
                stringTypes[i] = typeList.get(i).tagName;
                if (i == 0) {
                    typeId = typeList.get(i).id;
                    getPresenter().getByTypeComplaints(typeId);      //初始获取问题分类  第一个子分类
                }
            }
            typeNames = stringTypes;
        }
    }

    /**
     * 获取问题分类
     * @param dataListBaseDTO
     */
    @Override
    public void getByTypeComplaintsSuccess(BaseDTO<List<WorkOrderTypeEntity>> dataListBaseDTO) {
        if (dataListBaseDTO.getContent() != null) {
            typeQuestionList = dataListBaseDTO.getContent();
            // The question list belongs to the newly loaded type, so the old selection and label
            // are cleared. complaintsId then defaults to the first question.
            typeQuestionIndex = 0;
            lbQuestion.setValueText("");
            String[] stringQuestions = new String[typeQuestionList.size()];
            for (int i = 0; i < typeQuestionList.size(); i++) {
                stringQuestions[i] = typeQuestionList.get(i).tagName;
                if (i == 0) {
                    complaintsId = typeQuestionList.get(i).id;
                }
            }
            typeQuestionNames = stringQuestions;
        }
    }

    /**
     * 获取相关人员信息
     * @param dataListBaseDTO
     */
    @Override
    public void getRelevantPersonnelSuccess(BaseDTO<List<WorkOrderTypeEntity>> dataListBaseDTO) {
        // The names array is index-aligned with relatePersonList, and personId defaults to the
        // first person.
        if (dataListBaseDTO.getContent() != null) {
            relatePersonList = dataListBaseDTO.getContent();//获取相关人员列表
            String[] stringTypes = new String[relatePersonList.size()];
            for (int i = 0; i < relatePersonList.size(); i++) {
                stringTypes[i] = relatePersonList.get(i).tagName;
                if (i == 0) {
                    personId = relatePersonList.get(i).id;
                }
            }
            relatePersonNames = stringTypes;
        }
    }

    /**
     * 提交工单成功
     * @param saveBoolean
     */
    @Override
    public void saveWorkOrderSuccess(Boolean saveBoolean) {
        // The Boolean is not inspected: any success callback shows the message and closes the
        // screen.
        ToastHelper.showToast("工单提交成功");
        finish();
    }

}
