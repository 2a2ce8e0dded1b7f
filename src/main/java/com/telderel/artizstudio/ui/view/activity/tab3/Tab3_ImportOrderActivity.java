/*
 * Screen for entering a cashback order: merchant name, a category picked from a wheel, up to six
 * photos, full-payment or deposit mode, and a total amount. initData builds the photo dialog and
 * the grid, then asks the presenter for categories. The success callback fills dataList and the
 * parallel typeNames array that the wheel uses. Photos from the camera or gallery pass through
 * UCrop in onActivityResult, are saved to files and added to pictureList, and their bitmaps are
 * shown from finalPictureList. Submitting validates the inputs, wraps each saved file as a
 * multipart part and hands everything to the presenter, which answers through
 * saveCashbackOrderSuccess.
 */
package com.telderel.artizstudio.ui.view.activity.tab3;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.utils.ActivityUtils;
import com.telderel.artizstudio.common.utils.ImageUtil;
import com.telderel.artizstudio.common.utils.ItemDecoration;
import com.telderel.artizstudio.common.utils.PermissionUtil;
import com.telderel.artizstudio.common.utils.PhoteUtils;
import com.telderel.artizstudio.common.utils.RecyclerviewUtils;
import com.telderel.artizstudio.common.utils.ToastHelper;
import com.telderel.artizstudio.model.entity.ImportOrderStoreTypeEntity;
import com.telderel.artizstudio.ui.adapter.ImportOrderAdapter;
import com.telderel.artizstudio.ui.contract.tab3.Tab3_ImportOrderContract;
import com.telderel.artizstudio.ui.present.tab3.Tab3_ImportOrderPresent;
import com.telderel.artizstudio.ui.view.activity.MyBaseActivity;
import com.telderel.artizstudio.ui.view.activity.common.WheelChoiceActivity;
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

@RequiresPresenter(Tab3_ImportOrderPresent.class)
public class Tab3_ImportOrderActivity extends MyBaseActivity<Tab3_ImportOrderPresent> implements Tab3_ImportOrderContract.View {
    /**
     * Every view field is filled by the generated binder's optional lookups, so each one is null
     * if the layout lacks its id.
     */
    @Nullable
    @Bind(R.id.et_name)
    EditText etName;
    @Nullable
    @Bind(R.id.tv_type)
    TextView tvType;
    @Nullable
    @Bind(R.id.rv)
    RecyclerView rv;
    @Nullable
    @Bind(R.id.iv_all_money)
    ImageView ivAllMoney;
    @Nullable
    @Bind(R.id.tv_all_money)
    TextView tvAllMoney;
    @Nullable
    @Bind(R.id.iv_deposit)
    ImageView ivDeposit;
    @Nullable
    @Bind(R.id.tv_deposit)
    TextView tvDeposit;
    @Nullable
    @Bind(R.id.et_deposit)
    EditText etDeposit;
    @Nullable
    @Bind(R.id.tv_consume_all_money)
    EditText tvConsumeAllMoney;
    @Nullable
    @Bind(R.id.rl_deposit)
    RelativeLayout rlDeposit;
    @Nullable
    @Bind(R.id.view_deposit)
    View viewDeposit;

    @Override
    protected void initIntent() {
    }

    @Override
    protected void initData() {
        // The dialog must exist before the grid's add tile can show it. The category request goes
        // out last, and until its callback arrives dataList is empty and typeNames is null.
        initPicDialog();
        initRv();
        getPresenter().getBusinessCategorys();
    }

    /**
     * Categories from the presenter; curIndex indexes this list and typeNames in parallel.
     */
    private List<ImportOrderStoreTypeEntity> dataList = new ArrayList<>();
    /**
     * These lists keep one order together. finalPictureList holds the attachIds tiles first, then
     * one bitmap per pictureList path, then the add-button bitmap while the total is under six.
     * For example, 2 attachments and 3 local photos give 6 tiles: indexes 0-1, 2-4, and the add
     * tile at 5.
     */
    private List<String> pictureList = new ArrayList<>();    //用于提交图片给后台
    private List<Bitmap> finalPictureList = new ArrayList<>();    //用于RecyclerView列表展示
    private List<String> attachIds = new ArrayList<>();    //用于存放附件id
    /**
     * Rebuilt from pictureList on each submit.
     */
    private List<MultipartBody.Part> parts = new ArrayList<>();

    /**
     * Needs only a Context and passes no extras, which matches the empty initIntent.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, Tab3_ImportOrderActivity.class);
        context.startActivity(intent);
    }

    @Nullable
    @OnClick({R.id.rl_type, R.id.iv_all_money, R.id.tv_all_money, R.id.iv_deposit, R.id.tv_deposit, R.id.tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_type:
                // Opens the wheel with the loaded names and the current index; the choice comes
                // back in onActivityResult under TYPE_TYPE_REQUEST.
                WheelChoiceActivity.choice(Tab3_ImportOrderActivity.this,typeNames,curIndex,TYPE_TYPE_REQUEST);
                break;
            // The icon and the label of each payment option call the same method, so a tap on
            // either one switches the mode.
            case R.id.iv_all_money:
                chooseAllMoney();
                break;
            case R.id.tv_all_money:
                chooseAllMoney();
                break;
            case R.id.iv_deposit:
                chooseDeposit();
                break;
            case R.id.tv_deposit:
                chooseDeposit();
                break;
            case R.id.tv_commit:
                // The checks run in screen order and stop at the first failure, so only one toast
                // is shown.
                if (StringUtil.isBlank(etName.getText().toString())){
                    ToastHelper.showToast("商家名称不能为空");
                    return;
                }
                // If the category label still shows its placeholder text, no category has been
                // picked yet.
                if (tvType.getText().equals("商家类别")){
                    ToastHelper.showToast("商家类别不能为空");
                    return;
                }
                // One entry can be just the add tile, so at least two entries are needed before a
                // real photo is known to exist; attachment tiles count too.
                if (finalPictureList.size() <= 1){
                    ToastHelper.showToast("照片不能为空");
                    return;
                }
                // The deposit amount is required only in deposit mode; in full-payment mode its
                // text is still sent, even if blank.
                if (isDeposit) {
                    if (StringUtil.isBlank(etDeposit.getText().toString())) {
                        ToastHelper.showToast("定金不能为空");
                        return;
                    }
                }
                if (StringUtil.isBlank(tvConsumeAllMoney.getText().toString())){
                    ToastHelper.showToast("消费总金额不能为空");
                    return;
                }

                // Each saved path becomes a form part named file. An mp4 or mov ending, in
                // all-lowercase or all-uppercase, selects a video media type; any other ending is
                // sent as an image.
                parts = new ArrayList<>();
                for (String s:pictureList) {
                    File file = new File(s);
                    RequestBody requestBody ;
                    if(s.endsWith("mp4") || s.endsWith("mov") || s.endsWith("MP4") ||s.endsWith("MOV") ){
                        requestBody = RequestBody.create(MediaType.parse("video/*"), file);
                    }else {
                        requestBody = RequestBody.create(MediaType.parse("image/*"), file);
                    }
                    MultipartBody.Part part= MultipartBody.Part.createFormData("file", file.getName(), requestBody);
                    
                    parts.add(part);
                }
                // With no local photos the list would be empty, so one empty-named part is added
                // in its place.
                if(parts.size()==0){
                    MultipartBody.Part part= MultipartBody.Part.createFormData("","");
                    parts.add(part);
                }

                // The category id comes from dataList at curIndex, and the payment mode is sent as
                // 1 for deposit and 0 for full payment; the text fields are trimmed.
                getPresenter().saveCashbackOrder(etName.getText().toString().trim(),dataList.get(curIndex).id,isDeposit?"1":"0",etDeposit.getText().toString().trim(),tvConsumeAllMoney.getText().toString().trim(),parts);
                break;
        }
    }

    private ImportOrderAdapter mImportOrderAdapter;
    private Bitmap initializeBitmap;

    /**
     * Builds a three-column grid with 8dp spacing and starts it with the add-button bitmap, the
     * tile that opens the photo dialog.
     */
    private void initRv() {
        initializeBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.book_btn_publish);
        if (attachIds.size() < 6) {
            finalPictureList.add(initializeBitmap);
        }

        mImportOrderAdapter = new ImportOrderAdapter(R.layout.item_account_pic_add, finalPictureList, pictureList, attachIds);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        rv.addItemDecoration(new ItemDecoration(ActivityUtils.dip2px(this, 8)));
        RecyclerviewUtils.setCustomLayoutManager(rv, mImportOrderAdapter, gridLayoutManager);
        // A child click deletes a tile. Grid positions cover attachIds first, so a position past
        // them maps to pictureList at position minus attachIds.size(). For example, with 2
        // attachments, tapping tile 3 removes pictureList entry 1.
        mImportOrderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Without attachments, grid positions are the same as pictureList positions.
                if (attachIds.size() == 0) {
                    //说明没有网络地址，直接删除集合即可
                    pictureList.remove(position);
                    finalPictureList.remove(position);
                    if (position <= attachIds.size() - 1)
                        attachIds.remove(position);
                } else {
                    //说明有网络地址，由于两个集合显示的内容是不同的，因而需要分情况讨论
                    if (position <= attachIds.size() - 1) {
                        //说明你点中的是网络地址，直接在finalPictureList以及attachIds内删除掉对应的地址即可
                        finalPictureList.remove(position);
                        attachIds.remove(position);
                    } else {
                        //说明你点中的是不在attachIds内的地址，需要一些计算
                        pictureList.remove(position - attachIds.size());
                        finalPictureList.remove(position);
                    }
                }
                // A total of five after the removal means there were six before, when the add tile
                // had been removed, so it is added back; below five the add tile is still there.
                if (pictureList.size() + attachIds.size() == 5) {
                    //说明之前已满6张并移除了添加按钮，需要add回来
                    finalPictureList.add(initializeBitmap);
                }
                mImportOrderAdapter.notifyDataSetChanged();
            }
        });
        mImportOrderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The add tile is the last entry only while there are fewer than six photos; at
                // six it has been removed, and no tap opens the dialog.
                if (pictureList.size() + attachIds.size() < 6)
                    //说明还可以加入照片，点中最后一项（添加按钮）时弹出选择框
                    if (position == finalPictureList.size() - 1) {
                        takePhotoDialog.show();
                    }
            }
        });
    }

    private Dialog takePhotoDialog;

    /**
     * A bottom sheet with two choices that reuses the men and women ids of dialog_photo: the first
     * starts the camera flow, the second the gallery flow. Its window sits at the bottom of the
     * screen at full width.
     */
    private void initPicDialog() {
        //处理弹出的选择对话框
        takePhotoDialog = new Dialog(Tab3_ImportOrderActivity.this, R.style.ActionSheetDialogStyle);
        View dialogContentView = LayoutInflater.from(Tab3_ImportOrderActivity.this).inflate(R.layout.dialog_photo, null);
        TextView tvMen = (TextView) dialogContentView.findViewById(R.id.men);
        TextView tvWomen = (TextView) dialogContentView.findViewById(R.id.women);
        tvMen.setText("拍照");
        tvWomen.setText("从相册上传");
        tvMen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePhoto(Tab3_ImportOrderActivity.this);
                takePhotoDialog.dismiss();
            }
        });
        tvWomen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takeGallery(Tab3_ImportOrderActivity.this);
                takePhotoDialog.dismiss();
            }
        });
        takePhotoDialog.setContentView(dialogContentView);
        Window dialogWindow = takePhotoDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
    }

    /**
     * The camera needs the storage permission and then the camera permission, requested with codes
     * 3 and 5. camera() runs at once only when both requestPermission calls return true; otherwise
     * onRequestPermissionsResult carries the chain on.
     */
    public void takePhoto(Context context) {//拍照上传
        if (PermissionUtil.requestPermission(Tab3_ImportOrderActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, 3))
            if (PermissionUtil.requestPermission(Tab3_ImportOrderActivity.this, Manifest.permission.CAMERA, 5))
                camera();
    }

    /**
     * The gallery needs only the storage permission, requested with code 4.
     */
    public void takeGallery(Context context) {//从相册上传
        if (PermissionUtil.requestPermission(Tab3_ImportOrderActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, 4))
            gallery();
    }

    public void gallery() {
        PhoteUtils.openAlbum(this);//打开相册
    }

    public void camera() {
        PhoteUtils.openCamera(this);//打开相机
    }

    /**
     * Resumes the chains started by takePhoto and takeGallery. A storage grant under code 3 goes
     * on to request the camera permission under code 5; a grant under 5 opens the camera and a
     * grant under 4 opens the gallery. A denial ends the chain without a message.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 3:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (PermissionUtil.requestPermission(Tab3_ImportOrderActivity.this, Manifest.permission.CAMERA, 5)) {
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
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Must stay different from PhoteUtils.REQUEST_CAMERA, PhoteUtils.REQUEST_ALBUM and
     * UCrop.REQUEST_CROP, which share onActivityResult.
     */
    private static final int TYPE_TYPE_REQUEST = 0;

    /**
     * Index of the chosen category in dataList and typeNames; it starts at 0 and changes only when
     * the wheel returns.
     */
    private int curIndex;
    private String[] typeNames;

    /**
     * Cancelled results are ignored. Camera and gallery results both go through UCrop
     * before a photo is added.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        // Camera and gallery results both hand an image URI to UCrop; only the crop result adds a
        // photo.
        switch (requestCode) {
            // This branch ignores data and reads the image URI from PhoteUtils.imageUri.
            case PhoteUtils.REQUEST_CAMERA:
                //拍照返回
                if (PhoteUtils.imageUri != null)
                    PhoteUtils.startUCrop(Tab3_ImportOrderActivity.this, PhoteUtils.imageUri, 1, 1);
                break;
            case PhoteUtils.REQUEST_ALBUM:
                //相册返回
                if (data != null && data.getData() != null) {
                    PhoteUtils.startUCrop(Tab3_ImportOrderActivity.this, data.getData(), 1, 1);
                }
                break;
            // If the crop output can't be read, bitmap stays null, and notifyAfterAdded then only
            // refreshes the grid.
            case UCrop.REQUEST_CROP:
                Bitmap bitmap = null;
                if (UCrop.getOutput(data) != null) {
                    try {
                        bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), UCrop.getOutput(data));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                notifyAfterAdded(bitmap);
                break;
            case TYPE_TYPE_REQUEST:
                // Keeps the old index if the wheel returns no ChoiceIndex extra, then shows that
                // category's name.
                curIndex=data.getIntExtra("ChoiceIndex",curIndex);
                tvType.setText(dataList.get(curIndex).typeName);
                break;
        }
    }

    /**
     * Saves the bitmap to a file named by the current time to the second, records the path, and
     * inserts the bitmap just before the add tile. For example, with no attachments the first
     * photo goes to index 0. The sixth goes to index 5, which makes seven entries, so the add tile
     * at index 6 is removed.
     */
    private void notifyAfterAdded(Bitmap bitmap) {
        if (bitmap != null) {
            String fileName = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date()) + ".jpg";
            String savePath = ImageUtil.saveFile(Tab3_ImportOrderActivity.this, fileName, bitmap);
            pictureList.add(savePath);
            //把订单中初始带有的数量加进来考虑在内，防止多加或少加图片
            finalPictureList.add(pictureList.size() + attachIds.size() - 1, bitmap);//在最后一项之前插入照片
            if (pictureList.size() + attachIds.size() == 6) {
                //说明已满6张
                //移除末尾的添加按钮
                finalPictureList.remove(6);
            }
        }
        mImportOrderAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_import_order;
    }

    /**
     * Defaults to false, so the order counts as full payment until the deposit option is tapped.
     */
    private boolean isDeposit;//true:定金  false:全额

    /**
     * This and chooseDeposit work as a radio pair: each sets isDeposit, swaps the check icons and
     * text colours of the two options, and shows the deposit rows only in deposit mode.
     */
    private void chooseAllMoney() {
        isDeposit = false;
        ivAllMoney.setImageResource(R.drawable.check_selected);
        tvAllMoney.setTextColor(getResources().getColor(R.color.colorPrimary));
        ivDeposit.setImageResource(R.drawable.check_normal);
        tvDeposit.setTextColor(getResources().getColor(R.color.gray_1));
        rlDeposit.setVisibility(View.GONE);
        viewDeposit.setVisibility(View.GONE);
    }

    private void chooseDeposit() {
        isDeposit = true;
        ivAllMoney.setImageResource(R.drawable.check_normal);
        tvAllMoney.setTextColor(getResources().getColor(R.color.gray_1));
        ivDeposit.setImageResource(R.drawable.check_selected);
        tvDeposit.setTextColor(getResources().getColor(R.color.colorPrimary));
        rlDeposit.setVisibility(View.VISIBLE);
        viewDeposit.setVisibility(View.VISIBLE);
    }

    /**
     * Replaces the category list and rebuilds typeNames in the same order, so an index from the
     * wheel maps straight into dataList.
     */
    @Override
    public void getBusinessCategorysSuccess(List<ImportOrderStoreTypeEntity> data) {
        dataList.clear();
        dataList.addAll(data);
        typeNames = new String[data.size()];
        for (int i=0;i<data.size();i++){
            typeNames[i] = data.get(i).typeName;
        }
    }

    /**
     * The Boolean result is not checked; any success callback shows a toast and closes the screen.
     */
    @Override
    public void saveCashbackOrderSuccess(Boolean data) {
        ToastHelper.showToast("录入成功");
        finish();
    }
}
