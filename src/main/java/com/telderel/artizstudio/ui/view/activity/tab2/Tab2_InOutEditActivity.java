/*
 * Screen for creating or editing a ledger entry that is either an expense or a gift income.
 * initIntent reads the extras that actionStart writes; initData then shows one panel and asks the
 * presenter for data, and the presenter answers through the ...Success callbacks that fill the
 * form. For expenses, loading the type list leads to loading the selected type's sub-types.
 * Attachments are tracked in three lists kept in step: server attachment ids, local paths of new
 * images, and the bitmaps shown in the grid with a trailing add tile. Camera or album images pass
 * through permission requests and a uCrop crop before being added. Saving calls the presenter;
 * success posts an EventBus event and closes the screen.
 */
package com.telderel.artizstudio.ui.view.activity.tab2;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.telderel.artizstudio.common.utils.DecimalDigitsInputFilter;
import com.telderel.artizstudio.common.utils.FormatUtils;
import com.telderel.artizstudio.common.utils.ImageUtil;
import com.telderel.artizstudio.common.utils.ItemDecoration;
import com.telderel.artizstudio.common.utils.PermissionUtil;
import com.telderel.artizstudio.common.utils.PhoteUtils;
import com.telderel.artizstudio.common.utils.RecyclerviewUtils;
import com.telderel.artizstudio.common.utils.ToastHelper;
import com.telderel.artizstudio.model.entity.AccountAttachEntity;
import com.telderel.artizstudio.model.entity.AccountInInfoEntity;
import com.telderel.artizstudio.model.entity.AccountOutTypeEntity;
import com.telderel.artizstudio.model.entity.AccountPersonEntity;
import com.telderel.artizstudio.model.entity.OutInTypeEntity;
import com.telderel.artizstudio.model.event.AccountDeleteEvent;
import com.telderel.artizstudio.model.event.AccountGroupSaveEvent;
import com.telderel.artizstudio.model.event.AccountSaveEvent;
import com.telderel.artizstudio.ui.adapter.AccountOutTypeAdapter;
import com.telderel.artizstudio.ui.adapter.AccountPicAddAdapter;
import com.telderel.artizstudio.ui.adapter.AccpuntOutSubTypeAdapter;
import com.telderel.artizstudio.ui.contract.tab2.Tab2_InOutEditContract;
import com.telderel.artizstudio.ui.present.tab2.Tab2_InOutEditPresent;
import com.telderel.artizstudio.ui.view.activity.MyBaseActivity;
import com.telderel.artizstudio.ui.widget.dialog.SimpleDialog;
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
import org.jsoup.helper.StringUtil;

/**
 * nucleus builds the Tab2_InOutEditPresent named here and returns it from getPresenter(); the
 * presenter reports back through the Tab2_InOutEditContract.View methods below.
 */
@RequiresPresenter(Tab2_InOutEditPresent.class)
public class Tab2_InOutEditActivity extends MyBaseActivity<Tab2_InOutEditPresent> implements Tab2_InOutEditContract.View {

    @Nullable
    @Bind(R.id.ll_top)
    LinearLayout llTop;
    @Nullable
    @Bind(R.id.tv_top_out)
    TextView tvTopOut;
    @Nullable
    @Bind(R.id.tv_top_in)
    TextView tvTopIn;
    @Nullable
    @Bind(R.id.ll_out)
    LinearLayout llOut;
    @Nullable
    @Bind(R.id.ll_in)
    LinearLayout llIn;
    @Nullable
    @Bind(R.id.tv_out_delete)
    TextView tvOutDelete;
    @Nullable
    @Bind(R.id.tv_in_delete)
    TextView tvInDelete;
    @Nullable
    @Bind(R.id.view_out_delete_line)
    View viewOutDeleteLine;
    @Nullable
    @Bind(R.id.view_in_delete_line)
    View viewInDeleteLine;
    @Nullable
    @Bind(R.id.rv_type)
    RecyclerView rvType;
    @Nullable
    @Bind(R.id.rv_sub_type)
    RecyclerView rvSubType;
    @Nullable
    @Bind(R.id.view_sub_line)
    View viewSubLine;
    @Nullable
    @Bind(R.id.rv_edit_pic)
    RecyclerView rvEditPic;
    @Nullable
    @Bind(R.id.tv_photo)
    TextView tvPhoto;
    @Nullable
    @Bind(R.id.et_out)
    EditText etOut;
    @Nullable
    @Bind(R.id.et_out_remark)
    EditText etOutRemark;
    @Nullable
    @Bind(R.id.tv_persons)
    TextView tvPersons;
    @Nullable
    @Bind(R.id.rl_persons)
    RelativeLayout rlPersons;
    @Nullable
    @Bind(R.id.et_in)
    EditText etIn;
    @Nullable
    @Bind(R.id.et_name)
    EditText etName;
    @Nullable
    @Bind(R.id.et_content)
    EditText etContent;


    /**
     * First-level expense types. The list is shared by reference with mAccountOutTypeAdapter and
     * is appended to in getConsumeTagInfoSuccess.
     */
    private List<AccountOutTypeEntity> typeList = new ArrayList<>();
    /**
     * Sub-types of the selected type, shared with mAccpuntOutSubTypeAdapter; cleared and refilled
     * on each sub-type response.
     */
    private List<AccountOutTypeEntity> subTypeList = new ArrayList<>();
    /**
     * File paths of images added in this session; these are the files uploaded on save.
     */
    private List<String> pictureList = new ArrayList<>();
    /**
     * Bitmaps shown in the picture grid, in order: server attachments (same order as attachIds),
     * then new images (same order as pictureList), then initializeBitmap as an add tile while the
     * total is under 6. Example: 2 attachments and 1 new image give size 4 with the tile last.
     */
    private List<Bitmap> finalPictureList = new ArrayList<>();
    /**
     * Ids of server attachments still kept; joined with commas and sent on save.
     */
    private List<String> attachIds = new ArrayList<>();
    /**
     * Add-tile bitmap. The same instance is removed at 6 images and added back at 5.
     */
    private Bitmap initializeBitmap;
    private AccountOutTypeAdapter mAccountOutTypeAdapter;
    private AccpuntOutSubTypeAdapter mAccpuntOutSubTypeAdapter;
    private AccountPicAddAdapter mAccountPicAddAdapter;
    /**
     * A non-blank typeName marks edit mode (opened from an entry's detail). itemId identifies that
     * entry; blank means a new one.
     */
    private String typeName, subTypeName, itemId;
    private boolean isOut;
    private Dialog takePhotoDialog;
    /**
     * Intent extra keys shared by actionStart and initIntent.
     */
    private static final String TYPE = "typeName", OUT = "isOut", SUB = "subTypeName", ID = "itemId";
    /**
     * Ids sent on save. curSubTypeId becomes "0" when the selected type has no sub-types.
     */
    private String curTypeId, curSubTypeId;
    /**
     * Number of Glide attachment loads that have finished, counting both successes and failures.
     */
    private int loadCount = 0;
    /**
     * Reused buffers for the multipart file parts and the comma-joined attachment ids of the
     * current save.
     */
    private List<MultipartBody.Part> parts = new ArrayList<>();
    private StringBuilder ids = new StringBuilder();

    @Override
    protected void initIntent() {
        typeName = getIntent().getStringExtra(TYPE);
        // With the default false, an intent without this extra opens in income mode.
        isOut = getIntent().getBooleanExtra(OUT, false);
        subTypeName = getIntent().getStringExtra(SUB);
        itemId = getIntent().getStringExtra(ID);
    }

    /**
     * Depends on initIntent having set isOut and typeName and on the bound views. tv_top_out can
     * call it a second time; isOut is true by then, so the expense branch runs and the picture
     * dialog is built again.
     */
    @Override
    protected void initData() {
        //图片弹出
        initPicDialog();
        // LengthFilter caps each amount field at 7 characters; the DecimalDigitsInputFilter runs
        // before it.
        etOut.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2), new InputFilter.LengthFilter(7)});
        etIn.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2), new InputFilter.LengthFilter(7)});
        if (isOut) {//支出
            // Edit mode: the expense/income switch is hidden so the kind cannot change, and delete
            // is shown. The picture grid is not built here; getConsumeAttachInfoSuccess builds it
            // once the attachments are known.
            if (StringUtils.isNotBlank(typeName)) {//如果从支出账目详情点击过来
                llTop.setVisibility(View.GONE);
                tvOutDelete.setVisibility(View.VISIBLE);
                viewOutDeleteLine.setVisibility(View.VISIBLE);
                getPresenter().getConsumeAttachInfo(itemId);
            } else {
                // New expense: the grid is built at once with only the add tile, so showHideRvPic
                // shows the tvPhoto prompt instead.
                llTop.setVisibility(View.VISIBLE);
                tvTopOut.setBackgroundResource(R.drawable.shape_corner_5_left_solide_red);
                tvTopIn.setBackgroundResource(R.drawable.shape_corner_5_right_solide_white_stroke_red);
                tvTopOut.setTextColor(getResources().getColor(R.color.white_3));
                tvTopIn.setTextColor(getResources().getColor(R.color.red_3));
                tvOutDelete.setVisibility(View.GONE);
                viewOutDeleteLine.setVisibility(View.GONE);
                //图片的适配器
                initAddPicRv();
                //判断照片显示
                showHideRvPic();
            }
            llOut.setVisibility(View.VISIBLE);
            llIn.setVisibility(View.GONE);
            mAccountOutTypeAdapter = new AccountOutTypeAdapter(R.layout.item_drawable_text, typeList);
            RecyclerviewUtils.setCustomLayoutManager(rvType, mAccountOutTypeAdapter, new LinearLayoutManager(MyApplication.getContext(), LinearLayoutManager.HORIZONTAL, false));
            // A type click highlights the row, stores its id and requests that type's sub-types;
            // the response replaces subTypeList.
            mAccountOutTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    mAccountOutTypeAdapter.setCurPosition(position);
                    curTypeId = typeList.get(position).id;
                    getSubTypeList();
                }
            });

            //已选子目录的适配器
            mAccpuntOutSubTypeAdapter = new AccpuntOutSubTypeAdapter(R.layout.item_account_sub_type, subTypeList);
            RecyclerviewUtils.setCustomLayoutManager(rvSubType, mAccpuntOutSubTypeAdapter, new LinearLayoutManager(MyApplication.getContext(), LinearLayoutManager.HORIZONTAL, false));
            mAccpuntOutSubTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    mAccpuntOutSubTypeAdapter.setCurPosition(position);
                    curSubTypeId = subTypeList.get(position).id;
                }
            });

            // Requested in both new and edit mode; the callback picks the type to highlight and
            // then loads its sub-types.
            getPresenter().getConsumeTagInfo();
        } else {//收入
            // Edit mode: the guest-import row is hidden, and getGiftIncomeInfoSuccess fills the
            // fields.
            if (StringUtils.isNotBlank(typeName)) {//如果从收入账目详情点击过来的

                llTop.setVisibility(View.GONE);
                tvInDelete.setVisibility(View.VISIBLE);
                viewInDeleteLine.setVisibility(View.VISIBLE);
                rlPersons.setVisibility(View.GONE);
                getPresenter().getGiftIncomeInfo(itemId);
            } else {
                //查看该收入关联的客户,如果有，显示导入账目，如果没有，隐藏该部分
                llTop.setVisibility(View.VISIBLE);
                tvTopOut.setBackgroundResource(R.drawable.shape_corner_5_left_solide_white_stroke_red);
                tvTopIn.setBackgroundResource(R.drawable.shape_corner_5_right_solide_red);
                tvTopOut.setTextColor(getResources().getColor(R.color.red_3));
                tvTopIn.setTextColor(getResources().getColor(R.color.white_3));
                tvInDelete.setVisibility(View.GONE);
                viewInDeleteLine.setVisibility(View.GONE);
                rlPersons.setVisibility(View.VISIBLE);
                // The guest-list response decides whether rlPersons stays visible and sets its
                // text.
                getPresenter().getViewUserGuest();
            }
            llOut.setVisibility(View.GONE);
            llIn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the picture grid. The tile is appended after any attachment bitmaps already in
     * finalPictureList, and only when fewer than 6 attachments exist. Example: 3 attachments give
     * [a0, a1, a2, tile]; 6 give no tile.
     */
    private void initAddPicRv() {
        initializeBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.book_btn_publish);
        if (attachIds.size() < 6) {
            finalPictureList.add(initializeBitmap);
        }
        mAccountPicAddAdapter = new AccountPicAddAdapter(R.layout.item_account_pic_add, finalPictureList, pictureList, attachIds);
        GridLayoutManager mManager = new GridLayoutManager(this, 3);
        rvEditPic.addItemDecoration(new ItemDecoration(ActivityUtils.dip2px(this, 6)));
        RecyclerviewUtils.setCustomLayoutManager(rvEditPic, mAccountPicAddAdapter, mManager);
        // Child click removes the picture at position. Positions below attachIds.size() are server
        // attachments; later ones map into pictureList at position - attachIds.size(). Example: 2
        // ids and 2 paths, position 3 → pictureList index 1, and finalPictureList index 3.
        mAccountPicAddAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (attachIds.size() == 0) {
                    pictureList.remove(position);
                    finalPictureList.remove(position);
                    if(position<=attachIds.size()-1){
                        attachIds.remove(position);
                    }
                }else {
                    if (position<=attachIds.size()-1){
                        finalPictureList.remove(position);
                        attachIds.remove(position);
                    }else {
                        pictureList.remove(position-attachIds.size());
                        finalPictureList.remove(position);
                    }
                }

                // A total of 5 after removal means it was 6, when the tile had been dropped, so
                // the tile is appended again at the end.
                if (pictureList.size() + attachIds.size() == 5) {
                    finalPictureList.add(initializeBitmap);
                }
                mAccountPicAddAdapter.notifyDataSetChanged();
                showHideRvPic();
            }
        });
        // Only the last grid item opens the chooser, and only while the total is under 6, which is
        // when that item is the add tile. At 6 the last item is a picture and the tap does
        // nothing.
        mAccountPicAddAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (pictureList.size() + attachIds.size() < 6) {
                    if (position == finalPictureList.size() - 1) {
                        takePhotoDialog.show();
                    }
                }
            }
        });
    }

    /**
     * A size of 1 means only the add tile is in the list, so the empty grid is hidden and the
     * tvPhoto prompt is shown in its place.
     */
    private void showHideRvPic() {
        if (finalPictureList.size() == 1) {
            rvEditPic.setVisibility(View.GONE);
            tvPhoto.setVisibility(View.VISIBLE);
        } else {
            rvEditPic.setVisibility(View.VISIBLE);
            tvPhoto.setVisibility(View.GONE);
        }
    }


    /**
     * Pass a blank typeName and itemId to create a new entry. Pass the entry's type, sub-type and
     * id to edit it.
     */
    public static void actionStart(Context context, boolean isOut, String typeName, String subTypeName, String itemId) {
        Intent intent = new Intent(context, Tab2_InOutEditActivity.class);
        intent.putExtra(TYPE, typeName);
        intent.putExtra(OUT, isOut);
        intent.putExtra(SUB, subTypeName);
        intent.putExtra(ID, itemId);
        context.startActivity(intent);
    }


    /**
     * One handler for every clickable view, reached through the generated binder's listeners.
     */
    @Nullable
    @OnClick({R.id.tv_top_out, R.id.tv_top_in, R.id.tv_cancel, R.id.tv_save, R.id.tv_out_delete, R.id.tv_in_delete, R.id.tv_photo, R.id.rl_persons})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_save:
                // Expense save: the amount is required and the remark may be empty. The sub-type
                // and type ids come from the current list selections.
                if (isOut) {
                    if (StringUtil.isBlank(etOut.getText().toString())) {
                        ToastHelper.showToast("金额不能为空");
                        return;
                    }
                    // built anew on each save, so a save after a refused one sends each file once
                    parts.clear();
                    ids.setLength(0);
                    for (String str : pictureList) {
                        File file = new File(str);
                        MultipartBody.Part body = null;
                        RequestBody videoFile;
                        if (str.endsWith("mp4") || str.endsWith("mov") || str.endsWith("MP4") || str.endsWith("MOV")) {
                            videoFile = RequestBody.create(MediaType.parse("video/*"), file);
                        } else {
                            videoFile = RequestBody.create(MediaType.parse("image/*"), file);
                        }
                        body = MultipartBody.Part.createFormData("file", file.getName(), videoFile);
                        parts.add(body);
                    }
                    // With no new files, one empty form part is added, so the presenter always
                    // receives at least one part.
                    if (parts.size()==0){
                        MultipartBody.Part  body1 = MultipartBody.Part.createFormData("", "");
                        parts.add(body1);
                    }
                    // Joins the ids with no trailing comma: ["7", "9"] becomes "7,9"; no ids
                    // leaves "".
                    if (attachIds.size()!=0){
                        for (int i = 0;i<attachIds.size();i++){
                            if (i==attachIds.size()-1){
                                ids.append(attachIds.get(i));
                            }else {
                                ids.append(attachIds.get(i)+",");
                            }
                        }
                    }
                    // A blank itemId is sent as "0" for a new entry; otherwise the existing
                    // entry's id is sent.
                    getPresenter().saveConsumeInfo(StringUtil.isBlank(itemId) ? "0" : itemId, etOut.getText().toString().trim(), curSubTypeId, curTypeId, etOutRemark.getText().toString().trim(), parts, ids.toString());
                } else {
                    // Income save: the amount and the giver's name are required, and the content
                    // may be empty.
                    if (StringUtil.isBlank(etIn.getText().toString())) {
                        ToastHelper.showToast("金额不能为空");
                        return;
                    } else if (StringUtil.isBlank(etName.getText().toString())) {
                        ToastHelper.showToast("送礼者名字不能为空");
                        return;
                    }
                    getPresenter().saveGiftIncome(StringUtil.isBlank(itemId) ? "0" : itemId, etIn.getText().toString().trim(), etName.getText().toString().trim(), etContent.getText().toString().trim());
                }
                break;
            case R.id.tv_out_delete:
                // The dialog is created on first use and reused. Its right button starts the
                // delete, and delConsumptionSuccess closes the screen.
                simpleDialog = (simpleDialog == null ? new SimpleDialog(this) : simpleDialog);
                simpleDialog.setType(5).setTitleText("系统提示").setContentText("确定删除吗?").setRightClickListener(new SimpleDialog.OnDialogClickListener() {
                    @Override
                    public void onClick(SimpleDialog dialog) {
                        getPresenter().delConsumption(itemId);
                    }
                });
                simpleDialog.setTitleImg(R.drawable.ic_close_dialog);
                simpleDialog.show();
                break;
            case R.id.tv_in_delete:
                // Same confirm flow for income; the right-button listener is replaced so it
                // deletes the gift income instead.
                simpleDialog = (simpleDialog == null ? new SimpleDialog(this) : simpleDialog);
                simpleDialog.setType(5).setTitleText("系统提示").setContentText("确定删除吗?").setRightClickListener(new SimpleDialog.OnDialogClickListener() {
                    @Override
                    public void onClick(SimpleDialog dialog) {
                        getPresenter().delGiftIncome(itemId);
                    }
                });
                simpleDialog.setTitleImg(R.drawable.ic_close_dialog);
                simpleDialog.show();
                break;
            // A null adapter means the screen opened in income mode and the expense panel was
            // never built, so initData builds it now with isOut already true.
            case R.id.tv_top_out:
                isOut = true;
                if (mAccountOutTypeAdapter == null) {//从收入打开：首次切到支出时再搭好支出这一边
                    initData();
                }
                tvTopOut.setBackgroundResource(R.drawable.shape_corner_5_left_solide_red);
                tvTopIn.setBackgroundResource(R.drawable.shape_corner_5_right_solide_white_stroke_red);
                tvTopOut.setTextColor(getResources().getColor(R.color.white_3));
                tvTopIn.setTextColor(getResources().getColor(R.color.red_3));
                llOut.setVisibility(View.VISIBLE);
                llIn.setVisibility(View.GONE);
                break;
            case R.id.tv_top_in:
                // Only the panel and the button styles change. Expense state is kept, and the next
                // save follows isOut.
                isOut = false;
                tvTopOut.setBackgroundResource(R.drawable.shape_corner_5_left_solide_white_stroke_red);
                tvTopIn.setBackgroundResource(R.drawable.shape_corner_5_right_solide_red);
                tvTopOut.setTextColor(getResources().getColor(R.color.red_3));
                tvTopIn.setTextColor(getResources().getColor(R.color.white_3));
                llOut.setVisibility(View.GONE);
                llIn.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_photo:
                takePhotoDialog.show();
                break;
            case R.id.rl_persons:
                Tab2_AccountPersonActivity.actionStart(this);
                break;
        }
    }


    /**
     * Bottom-anchored chooser reusing a layout whose two buttons are relabeled as camera and
     * album. Each button starts its flow and then dismisses the dialog.
     */
    private void initPicDialog() {
        takePhotoDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_photo, null);
        TextView men = (TextView) inflate.findViewById(R.id.men);
        TextView women = (TextView) inflate.findViewById(R.id.women);
        men.setText("拍照");
        women.setText("从相册上传");
        men.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePhoto(Tab2_InOutEditActivity.this);
                takePhotoDialog.dismiss();
            }
        });
        women.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takeGallery(Tab2_InOutEditActivity.this);
                takePhotoDialog.dismiss();
            }
        });

        //将布局设置给Dialog
        takePhotoDialog.setContentView(inflate);
        //获取Dialog所在的窗体
        Window dialogWindow = takePhotoDialog.getWindow();
        //设置Dialog从窗体底部弹出
        dialogWindow.setGravity(Gravity.BOTTOM);
        //获得窗体的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Stretches the dialog window to the full screen width.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
    }

    /**
     * Asks for storage permission (code 3) and then camera permission (code 5). camera() runs here
     * only when both calls return true; otherwise onRequestPermissionsResult continues the chain.
     */
    public void takePhoto(Context view) {
        if (PermissionUtil.requestPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                3)) {
            if (PermissionUtil.requestPermission(this,
                    Manifest.permission.CAMERA,
                    5)) {
                camera();
            }
        }
    }

    public void takeGallery(Context view) {

        // Storage permission uses code 4, so its grant result resumes at gallery().
        if (PermissionUtil.requestPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                4)) {
            gallery();
        }
    }

    public void gallery() {
        PhoteUtils.openAlbum(this);
    }

    public void camera() {
        PhoteUtils.openCamera(this);
    }

    /**
     * Resumes the permission chains. Code 3 granted asks for the camera next, code 4 opens the
     * album, and code 5 opens the camera. A denial or an empty result array ends the flow
     * silently. Other codes go to the superclass.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 3:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (PermissionUtil.requestPermission(this,
                            Manifest.permission.CAMERA,
                            5)) {
                        camera();
                    }
                }
                break;
            case 4:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    gallery();
                }
                break;
            case 5:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    camera();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions,
                        grantResults);
                break;
        }
    }

    /**
     * Cancelled results are ignored. Camera and album results both go to uCrop with a 1:1 aspect
     * ratio, and the crop result comes back here as UCrop.REQUEST_CROP and is added to the grid.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // The result of uCrop's crop screen is the cropped image.
            case UCrop.REQUEST_CROP:
                Uri resultUri1 = UCrop.getOutput(data);
                Bitmap bitmapOrigin1 = null;
                if (resultUri1 != null) {
                    try {
                        // A decode failure leaves the bitmap null; notifyAfterAdded then only
                        // refreshes the grid.
                        bitmapOrigin1 = MediaStore.Images.Media.getBitmap(this.getContentResolver(), resultUri1);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                notifyAfterAdded(bitmapOrigin1);
                break;
            case PhoteUtils.REQUEST_CAMERA:
                // The camera result is read from PhoteUtils.imageUri rather than from data.
                if (PhoteUtils.imageUri != null) {
                    PhoteUtils.startUCrop(this, PhoteUtils.imageUri, 1, 1);//设置裁剪比例
                }
                break;
            case PhoteUtils.REQUEST_ALBUM:
                if (data != null) {
                    if (data.getData() != null) {
                        PhoteUtils.startUCrop(this, data.getData(), 1, 1);//设置裁剪比例
                    }
                }
                break;
        }
    }

    /**
     * Saves the cropped bitmap as a timestamp-named jpg, then inserts it just before the add tile.
     * Example: 1 attachment and pictureList now 2 gives insert index 2, so [a0, p0, tile] becomes
     * [a0, p0, p1, tile]. At a total of 6 the tile sits at index 6 and is removed.
     */
    private void notifyAfterAdded(Bitmap originalCroppedBitmap) {
        if (originalCroppedBitmap != null) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
            String imgName = sdf.format(new Date()) + ".jpg";
            String path = ImageUtil.saveFile(this, imgName, originalCroppedBitmap);
            pictureList.add(path);
            finalPictureList.add(pictureList.size() + attachIds.size() - 1, originalCroppedBitmap);
            if (pictureList.size() + attachIds.size() == 6) {
                finalPictureList.remove(6);
            }
        }
        mAccountPicAddAdapter.notifyDataSetChanged();
        showHideRvPic();
    }


    /**
     * Appends the types. In edit mode the loop runs over every entry without stopping, so the last
     * type whose tagName equals typeName is selected. A new entry selects the first type, and an
     * empty list leaves curTypeId unset. The sub-types for curTypeId are requested last.
     */
    @Override
    public void getConsumeTagInfoSuccess(List<AccountOutTypeEntity> resultEntity) {
        /****一级目录****/
        typeList.addAll(resultEntity);
        if (StringUtils.isNotBlank(typeName)) {
            for (int i = 0; i < typeList.size(); i++) {
                if (typeList.get(i).tagName.equals(typeName)) {
                    mAccountOutTypeAdapter.setCurPosition(i);
                    curTypeId = typeList.get(i).id;
                }
            }
        } else {
            mAccountOutTypeAdapter.setCurPosition(0);
            if (typeList.size() > 0) {
                curTypeId = typeList.get(0).id;
            }
        }
        /****二级目录****/
        getSubTypeList();

    }

    @Override
    public void getAllConsumeTypeInfoSuccess(List<OutInTypeEntity> resultEntity) {

    }

    /**
     * With no sub-types, the sub-type row is hidden, the type adapter's arrow is turned off, the
     * divider line is shown, and "0" is stored as the sub-type id to send on save.
     */
    @Override
    public void getUserConsumeTypeInfoSuccess(List<AccountOutTypeEntity> resultEntity) {
        /****二级目录****/
        subTypeList.clear();
        if (resultEntity.size() == 0) {
            rvSubType.setVisibility(View.GONE);
            mAccountOutTypeAdapter.setShowArrow(false);
            viewSubLine.setVisibility(View.VISIBLE);
            curSubTypeId = "0";
        } else {
            mAccountOutTypeAdapter.setShowArrow(true);
            viewSubLine.setVisibility(View.GONE);
            subTypeList.addAll(resultEntity);
            rvSubType.setVisibility(View.VISIBLE);
            // Same matching as for types: the last equal tagName wins, and no match selects
            // the first sub-type.
            if (StringUtils.isNotBlank(subTypeName)) {
                mAccpuntOutSubTypeAdapter.setCurPosition(0);
                curSubTypeId = subTypeList.get(0).id;
                for (int i = 0; i < subTypeList.size(); i++) {
                    if (subTypeList.get(i).tagName.equals(subTypeName)) {
                        mAccpuntOutSubTypeAdapter.setCurPosition(i);
                        curSubTypeId = subTypeList.get(i).id;
                    }
                }
            } else {
                mAccpuntOutSubTypeAdapter.setCurPosition(0);
                if (resultEntity.size() > 0) {
                    curSubTypeId = resultEntity.get(0).id;
                } else {
                    curSubTypeId = "0";
                }
            }
        }
    }

    @Override
    public void getConsumeAttachInfoSuccess(AccountAttachEntity entity) {
        // The amount passes through FormatUtils.get2Decimal before being shown.
        etOut.setText(FormatUtils.get2Decimal(entity.consump.Amount) + "");
        etOutRemark.setText(entity.consump.Remarks);
        // With no attachments, the grid is built now with only the add tile.
        if (entity.attachs == null) {
            //图片的适配器
            initAddPicRv();
            //判断照片显示
            showHideRvPic();
        } else {
            if (entity.attachs.size() == 0) {
                //图片的适配器
                initAddPicRv();
                //判断照片显示
                showHideRvPic();
            } else {
                if (entity.attachs.size() > 0) {
                    // Each result is stored at its attachment's index, so the grid keeps attachIds
                    // order whatever order the loads finish in.
                    final Bitmap[] loaded = new Bitmap[entity.attachs.size()];
                    for (int i = 0;i<entity.attachs.size();i++){
                        final int index = i;
                        // Ids are recorded before any load finishes, so attachIds.size() is final
                        // when onAttachLoaded builds the grid.
                        attachIds.add(entity.attachs.get(i).id+"");
                        //使用Glide进行加载
                        Glide.with(MyApplication.getContext()).asBitmap().load(entity.attachs.get(i).FilePath).into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                // loadCount counts finished loads. The adapter is built only after
                                // the last one, so the add tile is appended after every attachment
                                // bitmap. Bitmaps are added in the order of attachIds.
                                onAttachLoaded(loaded, index, resource);

                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                // A failed load stores null at its index so the count still
                                // reaches the total; that slot still occupies a place in
                                // finalPictureList.
                                onAttachLoaded(loaded, index, null);
                            }
                        });
                    }
                }
                // Runs before the loads finish, while finalPictureList is still empty (size 0, not
                // 1), so the grid is shown rather than the prompt.
                showHideRvPic();
            }
        }


    }

    @Override
    public void delConsumptionSuccess() {
        ToastHelper.showToast("删除成功");
        // Posts AccountDeleteEvent on the default EventBus and then closes the screen.
        EventBus.getDefault().post(new AccountDeleteEvent());
        finish();
    }

    @Override
    public void saveConsumeInfoSuccess() {
        ToastHelper.showToast("保存成功");
        // Posts AccountSaveEvent and then closes; the income save below does the same.
        EventBus.getDefault().post(new AccountSaveEvent());
        finish();
    }

    @Override
    public void getViewUserGuestSuccess(List<AccountPersonEntity> list) {
        // A null list hides the row and leaves its text unset. Otherwise the text shows the count,
        // for example 3 → "你有3位宾客,点击批量导入礼金账目", and the row stays visible only when the count is
        // above zero.
        if (list == null) {
            rlPersons.setVisibility(View.GONE);
        } else {
            if (list.size() == 0) {
                rlPersons.setVisibility(View.GONE);
            } else {
                rlPersons.setVisibility(View.VISIBLE);
            }
            tvPersons.setText("你有" + list.size() + "位宾客,点击批量导入礼金账目");
        }

    }

    @Override
    public void saveGiftIncomeSuccess() {
        ToastHelper.showToast("保存成功");
        EventBus.getDefault().post(new AccountSaveEvent());
        finish();
    }

    @Override
    public void delGiftIncomeSuccess() {
        ToastHelper.showToast("删除成功");
        EventBus.getDefault().post(new AccountDeleteEvent());
        finish();
    }

    @Override
    public void getGiftIncomeInfoSuccess(AccountInInfoEntity entity) {
        // The amount string from the entity is shown as is, without the two-decimal formatting
        // used for expenses.
        etIn.setText(entity.amount);
        etName.setText(entity.name);
        etContent.setText(entity.content);
    }


    private void getSubTypeList() {
        // Reads curTypeId at call time, so callers set it first: the type click and
        // getConsumeTagInfoSuccess both do.
        getPresenter().getUserConsumeTypeInfo(curTypeId);
    }

    private void onAttachLoaded(Bitmap[] loaded, int index, Bitmap bitmap) {
        // Example with 3 attachments: the first two calls only store and count. On the third call
        // loadCount equals 3, the bitmaps are appended in index order, and initAddPicRv appends
        // the add tile because 3 < 6.
        loaded[index] = bitmap;
        loadCount++;
        if (loadCount == loaded.length) {
            for (Bitmap b : loaded) {
                finalPictureList.add(b);
            }
            //图片的适配器
            initAddPicRv();
            //判断照片显示
            showHideRvPic();
        }
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.act_in_out_edit;
    }

    //-----------------------------------EventBus响应方法-----------------------------------//

    public void onEventMainThread(AccountGroupSaveEvent event) {
        // An AccountGroupSaveEvent delivered on the main thread also closes this editor.
        finish();
    }
}
