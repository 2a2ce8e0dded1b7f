/*
 * Screen for composing a community note, either from local pictures or video or by editing a note
 * fetched from the server, and sending it through the presenter. initIntent reads the mode and the
 * paths or note id; initData then either asks the presenter for the note, whose reply lands in
 * getNewsDetailSuccess, or turns local paths into bitmaps, and both routes end in initRv, which
 * builds the grid with a trailing add tile. The adapters share finalPictureList (shown bitmaps),
 * pictureList (local paths) and attachIds (server ids), and every add or delete must keep the
 * three aligned. Picker results come back through onActivityResult, and the commit click validates
 * input and builds multipart parts for saveNote.
 */
package com.telderel.artizstudio.ui.view.activity.tab2;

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
import com.telderel.artizstudio.common.utils.ActivityUtils;
import com.telderel.artizstudio.common.utils.BitmapUtil;
import com.telderel.artizstudio.common.utils.GlideUtils;
import com.telderel.artizstudio.common.utils.ImageUtil;
import com.telderel.artizstudio.common.utils.ItemDecoration;
import com.telderel.artizstudio.common.utils.JsonUtils;
import com.telderel.artizstudio.common.utils.NumberUtils;
import com.telderel.artizstudio.common.utils.PermissionUtil;
import com.telderel.artizstudio.common.utils.PhoteUtils;
import com.telderel.artizstudio.common.utils.PrefserUtil;
import com.telderel.artizstudio.common.utils.RecyclerviewUtils;
import com.telderel.artizstudio.common.utils.ToastHelper;
import com.telderel.artizstudio.common.utils.UriUtil;
import com.telderel.artizstudio.common.utils.VideoUtils;
import com.telderel.artizstudio.model.entity.CityEntity;
import com.telderel.artizstudio.model.entity.PublishContentEntity;
import com.telderel.artizstudio.model.entity.PublishIdEntity;
import com.telderel.artizstudio.model.event.CommunityPublishEvent;
import com.telderel.artizstudio.ui.adapter.CommunityPublishPictureAdapter;
import com.telderel.artizstudio.ui.adapter.CommunityPublishVideoAdapter;
import com.telderel.artizstudio.ui.contract.tab3.Tab3_CommunityPublishContract;
import com.telderel.artizstudio.ui.present.tab3.Tab3_CommunityPublishPresent;
import com.telderel.artizstudio.ui.view.activity.MyBaseActivity;
import com.yalantis.ucrop.UCrop;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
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

/**
 * 社区 发布
 */
@RequiresPresenter(Tab3_CommunityPublishPresent.class)
public class Tab2_CommunityPublishActivity extends MyBaseActivity<Tab3_CommunityPublishPresent> implements Tab3_CommunityPublishContract.View {
    /**
     * Filled by the generated binder; the methods below use these without null checks, so they
     * rely on the layout providing every id.
     */
    @Nullable @Bind(R.id.rv_pic) RecyclerView rvPic;
    @Nullable @Bind(R.id.rv_video) RecyclerView rvVideo;
    @Nullable @Bind(R.id.et_title) EditText etTitle;
    @Nullable @Bind(R.id.et_content) EditText etContent;
    @Nullable @Bind(R.id.tv_store) TextView tvStore;
    @Nullable @Bind(R.id.tv_address) TextView tvAddress;

    public final static int TYPE_PIC = 1;//上传的是图片
    public final static int TYPE_VIDEO = 2;//上传的是视频


    private boolean isReadFromNet = false;//是否是从网络读取的数据
    private List<String> pathsOrId;//从网络读取时传进来的是笔记id 否则是本地图片或视频的路径
    private boolean isVideo;
    private List<String> attachIds = new ArrayList<>();//网络上的视频或者是图片的id 要删除某个item 如果网络上有id的话 要删除这个id
    private List<PublishIdEntity> mPublishIdEntitys = new ArrayList<>();//上传的视频或者图片 是要按照顺序上传的

    private CommunityPublishPictureAdapter mCommunityPublishPictureAdapter;
    private CommunityPublishVideoAdapter mCommunityPublishVideoAdapter;

    /**
     * Order inside this list: server thumbnails first, in attachIds order, then local items, in
     * pictureList order, then the optional add tile. Example: 2 server items and 3 local ones sit
     * at 0-1 and 2-4, with the tile at 5.
     */
    private List<Bitmap> finalPictureList = new ArrayList<>();//最终要显示的list中的模型 是放视频或者图片的
    /**
     * Counts finished server thumbnail loads, failures included; onThumbLoaded compares it with
     * the attachment count.
     */
    private int loadCount = 0;//视频 或者是 图片读取的数量
    /**
     * The add-tile bitmap decoded in initRv; the delete handlers append this same instance when
     * the tile has to come back.
     */
    private Bitmap initializeBitmap;

    /**
     * Remembers which picker the dialog asked for, so onRequestPermissionsResult can open that
     * picker once permission is granted.
     */
    private int publishType;
    private Dialog takePhotoDialog;

    private List<String> pictureList = new ArrayList<>();//要上传的视频或者图片的路径
    private String noteId = "";//笔记id 编辑网络上的笔记时才有
    private String storeId = "";//如果是选择地址发布 就要传回来这个
    private String productId = "";//如果是选择商品或者作品地址发布 就要传回来 作品id
    private String positionName = "";//如果是选择了地址 就要传名称
    /**
     * Set from the topic picker result; stays null when no topic was chosen and is passed to
     * saveNote as is.
     */
    private String issueId;
    /**
     * The permission request below also uses 4, but its result goes to onRequestPermissionsResult,
     * not onActivityResult, so the two do not collide.
     */
    public static final int REQUEST_ISSUE = 3;
    public static final int REQUEST_LOCATION = 4;
    /**
     * Rebuilt on each commit; it is cleared first so a second tap does not send the same files
     * twice.
     */
    private List<MultipartBody.Part> parts = new ArrayList<>();


    @Override
    protected void initIntent() {
        isReadFromNet = getIntent().getBooleanExtra("isReadFromNet", false);
        // One note id in net mode, local media paths otherwise; null when the extra is absent.
        pathsOrId = (List<String>) getIntent().getSerializableExtra("pathsOrId");
    }


    @Override
    protected void initData() {
        // Only the first element is used as the note id; the fields and grid are filled later in
        // getNewsDetailSuccess.
        if (isReadFromNet) {//如果是从网络上调用的
            if (pathsOrId != null && pathsOrId.size() != 0) {//如果把数据给完善上去
                noteId = pathsOrId.get(0);
                getPresenter().getNewsDetail(noteId);//开始获取笔记详情
            }
        } else {//这是选择的本地的视频或者图片路径
            if (pathsOrId != null && pathsOrId.size() != 0) {
                // The kind is decided by the first path alone, case ignored: "b.PNG" means
                // pictures, while anything not ending in jpg, png or jpeg, such as "a.mp4", means
                // video.
                if (StringUtils.endsWithIgnoreCase(pathsOrId.get(0), "jpg") ||
                        StringUtils.endsWithIgnoreCase(pathsOrId.get(0), "png") ||
                        StringUtils.endsWithIgnoreCase(pathsOrId.get(0), "jpeg")) {
                    isVideo = false;
                    rvPic.setVisibility(View.VISIBLE);
                    rvVideo.setVisibility(View.GONE);
                } else {
                    isVideo = true;
                    rvPic.setVisibility(View.GONE);
                    rvVideo.setVisibility(View.VISIBLE);
                }
            }

            // Video thumbnails arrive asynchronously, so a one-element array serves as a counter
            // the callback can change; initRv runs when the count equals the number of paths, and
            // thumbnails are appended in completion order.
            if (isVideo) {//是本地的视频 但就一个
                final int[] tempLoadCount = {0};
                for (int i = 0; i < pathsOrId.size(); i++) {
                    pictureList.add(pathsOrId.get(i));
                    GlideUtils.loadRoundImg(pathsOrId.get(i), null, 0, 5, 0, new SimpleTarget() {
                        @Override
                        public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
                            tempLoadCount[0]++;
                            finalPictureList.add((Bitmap) resource);
                            if (tempLoadCount[0] == pathsOrId.size()) {//一定是读完了所有的图片或者视频
                                initRv();
                            }
                        }
                    });
                }
            } else {
                // Pictures are decoded synchronously, so initRv can run straight after the loop.
                for (int i = 0; i < pathsOrId.size(); i++) {
                    pictureList.add(pathsOrId.get(i));
                    finalPictureList.add(BitmapUtil.getBitmap(pathsOrId.get(i)));
                }
                //只要是这里 那么就一定是图片
                initRv();
            }
        }
        // Built after isVideo is known because the dialog shows only the option of the current
        // kind; getNewsDetailSuccess builds it again once the server media kind is known.
        initPicDialog();
    }

    /**
     * Reuses a two-option bottom-sheet layout, labelling the first option picture and the second
     * video; only the option matching isVideo is shown, so the add tile offers more of the same
     * kind.
     */
    private void initPicDialog() {
        takePhotoDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View dialog = LayoutInflater.from(this).inflate(R.layout.dialog_photo, null);
        TextView men = (TextView) dialog.findViewById(R.id.men);
        TextView women = (TextView) dialog.findViewById(R.id.women);
        View div_view = dialog.findViewById(R.id.div_view);
        men.setText("图片");
        women.setText("视频");
        if (isVideo) {
            men.setVisibility(View.GONE);
            women.setVisibility(View.VISIBLE);
        } else {
            men.setVisibility(View.VISIBLE);
            women.setVisibility(View.GONE);
        }
        // The divider is hidden because only one option is ever visible.
        div_view.setVisibility(View.GONE);
        men.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The type is stored before the picker runs so a permission prompt can resume the
                // right picker.
                publishType = TYPE_PIC;
                takeGallery();
                takePhotoDialog.dismiss();
            }
        });
        women.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                publishType = TYPE_VIDEO;
                takeVideo();
                takePhotoDialog.dismiss();
            }
        });
        takePhotoDialog.setContentView(dialog);
        // Pinned to the bottom and stretched to full width so it behaves as an action sheet.
        Window win = takePhotoDialog.getWindow();
        win.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        win.setAttributes(lp);
    }

    /**
     * 先申请写SD卡权限 已有权限就直接打开相册
     */
    public void takeGallery() {
        // When permission is already there the album opens now; otherwise the answer comes back to
        // onRequestPermissionsResult under code 4, which reopens the picker by publishType.
        if (PermissionUtil.requestPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, 4)) {
            gallery();
        }
    }

    public void takeVideo() {
        if (PermissionUtil.requestPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, 4)) {
            PhoteUtils.openGalleryVideo(this);
        }
    }

    public void gallery() {
        PhoteUtils.openAlbum(this);
    }

    private void initRv() {
        // The limit is 1 for video and 9 for pictures, and the add tile is appended only below it.
        // Net mode counts only attachIds because pictureList is still empty; locally, 3 photos
        // give 3 < 9 so the tile lands at index 3, while one video gives 1 < 1, so no tile.
        if (isReadFromNet) {//数量没满的时候 我们就默认添加一个+号
            initializeBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.btn_publish);
            //数量没满 就在最后加上+号
            if ((attachIds.size()) < (isVideo ? 1 : 9)) {
                finalPictureList.add(initializeBitmap);
            }
        } else {
            initializeBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.btn_publish);
            //数量没满 就在最后加上+号
            if ((attachIds.size() + pathsOrId.size()) < (isVideo ? 1 : 9)) {
                finalPictureList.add(initializeBitmap);
            }
        }
        if (isVideo) {//如果是视频
            //视频的时候只能添加一个
            mCommunityPublishVideoAdapter = new CommunityPublishVideoAdapter(R.layout.item_add_note, finalPictureList, pictureList, attachIds);
        } else {
            mCommunityPublishPictureAdapter = new CommunityPublishPictureAdapter(R.layout.item_add_note, finalPictureList, pictureList, attachIds);
        }

        // Both kinds use a three-column grid.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        if (isVideo) {
            rvVideo.addItemDecoration(new ItemDecoration(ActivityUtils.dip2px(this, 2)));
            RecyclerviewUtils.setCustomLayoutManager(rvVideo, mCommunityPublishVideoAdapter, manager);
            //删除图片
            mCommunityPublishVideoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Delete handler: position indexes finalPictureList; with no server items it
                    // maps straight onto pictureList.
                    if (attachIds.size() == 0) {
                        pictureList.remove(position);
                        finalPictureList.remove(position);
                        if (position <= attachIds.size() - 1) {
                            attachIds.remove(position);
                            mPublishIdEntitys.remove(position);
                        }
                    } else {
                        // Positions below attachIds.size() are server items, removed from
                        // attachIds and mPublishIdEntitys together so the id JSON sent on commit
                        // leaves them out; higher positions are local and shifted by the server
                        // count, e.g. 2 ids and position 3 remove pictureList index 1.
                        if (position <= attachIds.size() - 1) {//如果删除的是网络上那张图片 那么就把网络上的那张图片删除
                            finalPictureList.remove(position);
                            attachIds.remove(position);
                            mPublishIdEntitys.remove(position);
                        } else {//如果删除的不是网络上改图片
                            pictureList.remove(position - attachIds.size());
                            finalPictureList.remove(position);
                        }
                    }

                    // Removing the only video drops the count to 0, so the add tile returns.
                    if (pictureList.size() + attachIds.size() == 0) {//判断还有没有图片 没有就加上一个加号
                        finalPictureList.add(initializeBitmap);
                    }
                    mCommunityPublishVideoAdapter.notifyDataSetChanged();
                }
            });
            //点击图片
            mCommunityPublishVideoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Opens the picker only when the video slot is empty and the tapped item is
                    // the last one, which is then the add tile.
                    if (pictureList.size() + attachIds.size() < 1 && position == finalPictureList.size() - 1) {
                        takePhotoDialog.show();
                    }
                }
            });
        } else {
            rvPic.addItemDecoration(new ItemDecoration(ActivityUtils.dip2px(this, 2)));
            RecyclerviewUtils.setCustomLayoutManager(rvPic, mCommunityPublishPictureAdapter, manager);
            //删除图片
            mCommunityPublishPictureAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    if (attachIds.size() == 0) {
                        pictureList.remove(position);
                        finalPictureList.remove(position);
                        if (position <= attachIds.size() - 1) {
                            attachIds.remove(position);
                            mPublishIdEntitys.remove(position);
                        }
                    } else {
                        if (position <= attachIds.size() - 1) {//如果删除的是网络上那张图片 那么就把网络上的那张图片删除
                            finalPictureList.remove(position);
                            attachIds.remove(position);
                            mPublishIdEntitys.remove(position);
                        } else {//如果删除的不是网络上改图片
                            pictureList.remove(position - attachIds.size());
                            finalPictureList.remove(position);
                        }
                    }

                    // A count of 8 after deleting means there were 9 and no tile, so the tile is
                    // added back; deleting from 8 down to 7 adds nothing because the tile is
                    // already there.
                    if (pictureList.size() + attachIds.size() == 8) {//从9张删到8张 要把加号补回来
                        finalPictureList.add(initializeBitmap);
                    }

                    mCommunityPublishPictureAdapter.notifyDataSetChanged();
                }
            });
            //点击图片
            mCommunityPublishPictureAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Below 9 the last item is the add tile, so only a tap on it opens the picker.
                    if ((pictureList.size() + attachIds.size() < 9) && position == finalPictureList.size() - 1) {
                        takePhotoDialog.show();
                    }
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed pickers are ignored.
        if (resultCode == RESULT_OK) {
            Uri uri;
            switch (requestCode) {
                case REQUEST_ISSUE://选择话题
                    String issue = data.getStringExtra("issue");
                    issueId = data.getStringExtra("issueId");
                    tvStore.setText(issue);
                    break;
                case REQUEST_LOCATION://选择地址
                    positionName = data.getStringExtra("storeName");
                    tvAddress.setText(positionName);
                    storeId = data.getStringExtra("storeId");
                    productId = data.getStringExtra("productId");
                    // The location result carries all three ids plus a type, and only one value
                    // survives: type "1" keeps productId, type "2" keeps positionName, and any
                    // other type keeps storeId; the label shown was already set above.
                    String type = data.getStringExtra("type");//选中的类型
                    if (type.equals("1")) {//如果是门店
                        storeId = "";
                        positionName = "";
                    } else if (type.equals("2")) {//如果是作品
                        storeId = "";
                        productId = "";
                    } else {//如果是后台数据库的地址
                        productId = "";
                        positionName = "";
                    }
                    break;
                // The cropped image is read back as a bitmap; if that fails the bitmap stays null
                // and notifyAfterAdded only refreshes the grid.
                case UCrop.REQUEST_CROP://剪切图片
                    final Uri resultUri = UCrop.getOutput(data);
                    Bitmap bitmap = null;
                    if (resultUri != null) {
                        try {
                            bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), UCrop.getOutput(data));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    // Forces the picture branch so the crop is saved to a file and the picture
                    // adapter is refreshed.
                    isVideo = false;
                    notifyAfterAdded(bitmap, null);
                    break;
                case 6://选择视频
                    uri = data.getData();
                    // The cursor only confirms that the picked uri has a row before its file path
                    // is resolved.
                    Cursor cursor = getContentResolver().query(uri, null, null, null, null);
                    if (cursor != null) {
                        if (cursor.moveToFirst()) {
                            String path = UriUtil.getPath(this, uri);
                            // The player is prepared and released at once; an IOException is only
                            // logged and the video is still added.
                            MediaPlayer mediaPlayer = new MediaPlayer();
                            try {
                                mediaPlayer.setDataSource(path);
                                mediaPlayer.prepare();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            mediaPlayer.release();

                            cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));
                            isVideo = true;
                            Bitmap videoThumbnail = VideoUtils.getLocalVideoBitmap(path);
                            notifyAfterAdded(videoThumbnail, path);
                        }
                        cursor.close();
                    }
                    break;
                // An album pick goes to the cropper at a 1:1 ratio, and the cropped result comes
                // back under UCrop.REQUEST_CROP.
                case PhoteUtils.REQUEST_ALBUM://相册
                    if (data != null) {
                        uri = data.getData();
                        PhoteUtils.startUCrop(this, uri, 1, 1);
                    }
                    break;

            }
        }
    }

    /**
     * 刷新UI
     *
     * @param bitmap
     */
    private void notifyAfterAdded(Bitmap bitmap, String videoPath) {
        if (bitmap != null) {
            String filePath = videoPath;
            // Pictures are saved to a timestamped jpg so pictureList holds an uploadable path; a
            // video keeps its source path.
            if (!isVideo) {
                //把剪切后的图片保存成文件
                String str = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
                filePath = ImageUtil.saveFile(this, str + ".jpg", bitmap);
            }
            pictureList.add(filePath);
            //在图片集合的+号前面添加图片
            finalPictureList.add(pictureList.size() + attachIds.size() - 1, bitmap);
            //一旦图片集合的大小等于9，那么就把"+"号删除
            if (pictureList.size() + attachIds.size() == (isVideo ? 1 : 9)) {
                finalPictureList.remove(isVideo ? 1 : 9);
            }
        }
        if (isVideo) {
            mCommunityPublishVideoAdapter.notifyDataSetChanged();
        } else {
            mCommunityPublishPictureAdapter.notifyDataSetChanged();
        }
    }

    public static void actionStart(Context context, boolean isReadFromNet, List<String> pathesOrId) {
        Intent intent = new Intent(context, Tab2_CommunityPublishActivity.class);
        intent.putExtra("isReadFromNet", isReadFromNet);
        // The list is cast to Serializable, so callers must pass a serializable list such as
        // ArrayList.
        intent.putExtra("pathsOrId", (Serializable) pathesOrId);
        // NEW_TASK lets a non-activity context start this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    @Nullable
    @OnClick({R.id.rl_issue, R.id.rl_location, R.id.tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_issue:
                Tab2_IssueActivity.actionStart(Tab2_CommunityPublishActivity.this, REQUEST_ISSUE);
                break;
            case R.id.rl_location:
                Tab2_CommunityPublishLocationActivity.actionStart(Tab2_CommunityPublishActivity.this, REQUEST_LOCATION);
                break;
            case R.id.tv_commit:
                // Checks run in order, media then title then body, and the first failure shows its
                // message and stops the commit.
                if (pictureList.size() + attachIds.size() == 0) {
                    ToastHelper.showToast("图片或视频不能为空");
                    return;
                }
                if (StringUtils.isBlank(etTitle.getText().toString().trim())) {
                    ToastHelper.showToast("标题不能为空");
                    return;
                }
                if (StringUtils.isBlank(etContent.getText().toString().trim())) {
                    ToastHelper.showToast("正文不能为空");
                    return;
                }

                // Only local paths become file parts; server attachments that are kept travel as
                // the mPublishIdEntitys JSON.
                parts.clear();
                for (String path : pictureList) {
                    File file = new File(path);
                    //建立请求体 传文件 支持多文件同时上传
                    RequestBody requestBody;
                    // Video MIME is chosen only for the exact lower- or upper-case mp4 and mov
                    // endings; every other path is sent as an image.
                    if ((path.endsWith("mp4") || path.endsWith("mov"))
                            || (path.endsWith("MP4") || path.endsWith("MOV"))) {
                        requestBody = RequestBody.create(MediaType.parse("video/*"), file);
                    } else {
                        requestBody = RequestBody.create(MediaType.parse("image/*"), file);
                    }
                    MultipartBody.Part parts1 = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
                    parts.add(parts1);
                }
                // When editing with only server attachments pictureList is empty, so one empty
                // form part is sent instead of an empty list.
                if (parts.size() == 0) {
                    MultipartBody.Part parts1 = MultipartBody.Part.createFormData("", "");
                    parts.add(parts1);
                }

                // The current city is stored as JSON in preferences and supplies the city code and
                // full name below.
                CityEntity.City currentCity = JsonUtils.str2Object(PrefserUtil.getString("current_city"), CityEntity.City.class);
                // The media kind is sent as "1" for video and "0" for pictures.
                getPresenter().saveNote(
                        noteId,
                        isVideo ? "1" : "0",
                        etTitle.getText().toString().trim(),
                        etContent.getText().toString().trim(),
                        issueId,
                        storeId,
                        productId,
                        positionName,
                        "",
                        PrefserUtil.getString("longitude"),//经度
                        PrefserUtil.getString("latitude"),//纬度
                        currentCity.CityCode,
                        currentCity.F_FullName,
                        JsonUtils.object2Str(mPublishIdEntitys),
                        parts
                );
                break;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_community_publish;
    }


    @Override
    public void getNewsDetailSuccess(final PublishContentEntity publishContentEntity) {
        etTitle.setText(publishContentEntity.title);
        etContent.setText(publishContentEntity.remarks);
        tvStore.setText(publishContentEntity.topicName);

        // The address label prefers a product, then a store, then free position text, and
        // otherwise shows a prompt.
        if (NumberUtils.parseInteger(publishContentEntity.productID) > 0) {
            tvAddress.setText(publishContentEntity.productName);
        } else if (NumberUtils.parseInteger(publishContentEntity.storeID) > 0) {
            tvAddress.setText(publishContentEntity.storeName);
        } else if (StringUtils.isNotBlank(publishContentEntity.position)) {
            tvAddress.setText(publishContentEntity.position);
        } else {
            tvAddress.setText("标记位置让更多人看到~");
        }

        if (publishContentEntity.sYSAttachs != null && publishContentEntity.sYSAttachs.size() != 0) {
            // The media kind follows the same first-item extension rule as local mode.
            if (StringUtils.endsWithIgnoreCase(publishContentEntity.sYSAttachs.get(0).filePath, "jpg") ||
                    StringUtils.endsWithIgnoreCase(publishContentEntity.sYSAttachs.get(0).filePath, "png") ||
                    StringUtils.endsWithIgnoreCase(publishContentEntity.sYSAttachs.get(0).filePath, "jpeg")) {
                isVideo = false;
                rvPic.setVisibility(View.VISIBLE);
                rvVideo.setVisibility(View.GONE);
            } else {
                isVideo = true;
                rvPic.setVisibility(View.GONE);
                rvVideo.setVisibility(View.VISIBLE);
            }
        }

        initPicDialog();
        // With no attachments the grid holds just the add tile.
        if (publishContentEntity.sYSAttachs == null || publishContentEntity.sYSAttachs.size() == 0) {
            initRv();
            return;
        }

        // The ids are added in server order. Thumbnails are added in the same order once all
        // loads have finished.
        final Bitmap[] thumbs = new Bitmap[publishContentEntity.sYSAttachs.size()];
        for (int i = 0; i < publishContentEntity.sYSAttachs.size(); i++) {
            attachIds.add(publishContentEntity.sYSAttachs.get(i).id + "");
            PublishIdEntity publishIdEntity = new PublishIdEntity();
            publishIdEntity.Sequence = publishContentEntity.sYSAttachs.get(i).sequence + "";
            publishIdEntity.ID = publishContentEntity.sYSAttachs.get(i).id;
            mPublishIdEntitys.add(publishIdEntity);
            // Each callback writes to its own captured slot, so thumbnails keep server order
            // whatever order the loads finish in.
            final int index = i;
            Glide.with(MyApplication.getContext()).asBitmap().load(publishContentEntity.sYSAttachs.get(index).filePath).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    thumbs[index] = resource;
                    onThumbLoaded(thumbs);
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    // A failed load still counts, so initRv runs even when a thumbnail is
                    // missing.
                    onThumbLoaded(thumbs);
                }
            });
        }
    }

    /**
     * Runs after each load; on the last one it appends every slot in order, swapping failed ones
     * for a 1x1 blank so positions still line up with attachIds. Example: 3 attachments with the
     * second failing give [t0, blank, t2], and then initRv runs.
     */
    private void onThumbLoaded(Bitmap[] thumbs) {
        loadCount++;
        if (loadCount == thumbs.length) {//一定是读完了所有的图片或者视频
            for (Bitmap thumb : thumbs) {
                finalPictureList.add(thumb != null ? thumb : Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
            }
            initRv();
        }
    }

    @Override
    public void saveNoteSuccess() {
        ToastHelper.showToast("发布成功");
        // The event lets any EventBus subscriber refresh after a note is published; then the
        // screen closes.
        EventBus.getDefault().post(new CommunityPublishEvent());
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            // A grant resumes the picker recorded in publishType; a denial does nothing, and other
            // codes go to the superclass.
            case 4:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //选择图片
                    if (publishType == TYPE_PIC) {
                        gallery();
                    } else {
                        //选择视频
                        PhoteUtils.openGalleryVideo(this);
                    }
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
