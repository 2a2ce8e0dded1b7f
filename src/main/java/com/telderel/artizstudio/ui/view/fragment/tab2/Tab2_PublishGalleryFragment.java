/*
 * Lets the user choose pictures or videos from one device folder at a time for a post. A
 * background thread scans the MediaStore picture table for folders, and mHandler then fills a
 * three-column grid from the folder of the newest photo and builds the folder list that opens from
 * the label. The selection lives in indexList, one slot per name in mImgs holding 0 for unpicked
 * and otherwise the pick number, together with selectCounts and isVideo; the first pick sets
 * isVideo, so later picks must be the same kind. Grid taps, add and cancel events from the large
 * preview, and folder switches all edit these fields, and the next button turns the picked names
 * into paths under the current folder.
 */
package com.telderel.artizstudio.ui.view.fragment.tab2;

import android.Manifest;
import android.content.ContentResolver;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.Interface.PopDismissListener;
import com.telderel.artizstudio.common.utils.ActivityUtils;
import com.telderel.artizstudio.common.utils.DeviceUtil;
import com.telderel.artizstudio.common.utils.PermissionUtil;
import com.telderel.artizstudio.common.utils.RecyclerviewUtils;
import com.telderel.artizstudio.common.utils.ToastHelper;
import com.telderel.artizstudio.common.utils.VideoUtils;
import com.telderel.artizstudio.common.utils.WidgetUtils;
import com.telderel.artizstudio.model.event.GalleryBigAddEvent;
import com.telderel.artizstudio.model.event.GalleryBigCancelEvent;
import com.telderel.artizstudio.model.event.PublishVpSelectedEvent;
import com.telderel.artizstudio.ui.adapter.GalleryAdapter;
import com.telderel.artizstudio.ui.adapter.PublishTypeAdapter;
import com.telderel.artizstudio.ui.contract.tab2.Tab2_PublishGalleryContract;
import com.telderel.artizstudio.ui.present.tab2.Tab2_PublishGalleryPresent;
import com.telderel.artizstudio.ui.view.activity.tab2.Tab2_CommunityPublishActivity;
import com.telderel.artizstudio.ui.view.activity.tab2.Tab2_PublishGalleryBigActivity;
import com.telderel.artizstudio.ui.view.fragment.MyLazyFragment;
import com.telderel.artizstudio.ui.widget.dialog.DismissPopUpWindow;
import com.telderel.artizstudio.ui.widget.dialog.FixedPopupWindow;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Callable;

import nucleus.factory.RequiresPresenter;

import org.apache.commons.lang3.StringUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 图片和视频
 */
@RequiresPresenter(Tab2_PublishGalleryPresent.class)
public class Tab2_PublishGalleryFragment extends MyLazyFragment<Tab2_PublishGalleryPresent> implements Tab2_PublishGalleryContract.View {

    @Nullable
    @Bind(R.id.tv_type)
    TextView tvType;
    @Nullable
    @Bind(R.id.rv)
    RecyclerView rv;
    @Nullable
    @Bind(R.id.rl)
    RelativeLayout rl;
    /**
     * Null until the scan finishes and createPopupWindow runs, which makes a label tap do nothing;
     * afterwards each opening of the folder list replaces it with a new window.
     */
    private PopupWindow popupWindow;
    /**
     * Folder-list layout inflated once in createPopupWindow and handed as content to every
     * replacement window, so its adapter and listeners carry over.
     */
    private View view;
    /**
     * Read only during the background scan to skip folders already seen; set to null when the scan
     * ends.
     */
    private List<String> mDirPaths = new ArrayList<>();
    /**
     * One record per scanned folder, added in step with mImgDirList.
     */
    private List<Tab2_PublishGalleryFragment.ImageFloder> mImageFloders = new ArrayList<>();
    /**
     * Bare file names, not paths, of the current folder; full paths are rebuilt as folder path
     * plus a slash plus the name. Its size and order must match indexList.
     */
    private List<String> mImgs = new ArrayList<>();
    /**
     * Every folder that held a queried picture, in the order first met in the newest-first cursor,
     * so entry 0 holds the most recently taken photo.
     */
    private List<File> mImgDirList = new ArrayList<>();
    /**
     * Folders from mImgDirList whose filtered listing is non-empty; typeIndex indexes this list,
     * and every path the fragment builds reads from it.
     */
    private List<File> typeDirList;
    /**
     * One slot per entry of mImgs: 0 means not picked, otherwise the item's pick number from 1 to
     * selectCounts. Example: [0,2,0,1] means the fourth item was picked first and the second item
     * next.
     */
    private List<Integer> indexList = new ArrayList<>();
    private GalleryAdapter mGalleryAdapter;
    private PublishTypeAdapter mPublishTypeAdapter;
    /**
     * Number of picked items; a grid tap adds no new pick once this reaches 9.
     */
    private int selectCounts = 0;
    private int typeIndex = 0;
    /**
     * Kind set by the first pick: true for video, false for picture. Picks of the other kind are
     * ignored until the count drops back to 0.
     */
    private boolean isVideo;
    /**
     * Per preview tap: tempVideos is the number of video names in the folder, allVideos counts
     * returned durations in the path with picks, and loadCount counts entries settled in the path
     * without picks; all three are reset at the start of each tap.
     */
    private int tempVideos = 0;
    private int allVideos;
    private int loadCount;


    /**
     * Handles the scan's completion message on the looper of the thread that created the fragment;
     * the message code is not checked. The grid is filled before the folder list is built, and
     * both run within one message, so no grid tap is handled between them while typeDirList, which
     * the grid's handlers read, is still unset.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            setAdapterData();
            createPopupWindow();
        }
    };

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_publish_gallery;
    }


    @Override
    protected void initIntent() {

    }

    @Override
    protected void initView() {
        WidgetUtils.setDrawableWithPadding(getResources().getDrawable(
                R.drawable.arrow_down), ActivityUtils.dip2px(getActivity(), 9), tvType
                , 1, ActivityUtils.dip2px(getActivity(), 10));
        // When requestPermission returns true the scan starts at once; otherwise only a grant
        // reported to onRequestPermissionsResult under request code 4 starts it.
        if (PermissionUtil.requestPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE, 4)) {
            getImages();
        }

    }

    /**
     * Accepts names ending in three picture and six video extensions, ignoring case, so a folder
     * found through the picture query also lists its videos. The dir argument is not consulted.
     */
    public FilenameFilter getFileterImage() {
        return new FilenameFilter() {
            @Override
            public boolean accept(File dir, String filename) {
                if (StringUtils.endsWithIgnoreCase(filename, ".jpg")
                        || StringUtils.endsWithIgnoreCase(filename, ".png")
                        || StringUtils.endsWithIgnoreCase(filename, ".jpeg")
                        || StringUtils.endsWithIgnoreCase(filename, ".mp4")
                        || StringUtils.endsWithIgnoreCase(filename, ".mkv")
                        || StringUtils.endsWithIgnoreCase(filename, ".rmvb")
                        || StringUtils.endsWithIgnoreCase(filename, ".flv")
                        || StringUtils.endsWithIgnoreCase(filename, ".avi")
                        || StringUtils.endsWithIgnoreCase(filename, ".mpg")) {
                    return true;
                }
                return false;
            }
        };
    }

    /**
     * Builds the first window and the folder list inside this.view. This first window is not the
     * one that shows the list: opening the list from the label replaces popupWindow with a new
     * window that wraps this.view.
     */
    private PopupWindow createPopupWindow() {
        PopupWindow mPopWindow = new PopupWindow(getActivity());
        this.popupWindow = mPopWindow;
        // -1 is MATCH_PARENT, used for both width and height.
        mPopWindow.setWidth(-1);
        this.popupWindow.setHeight(-1);
        this.popupWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.black)));
        this.view = getLayoutInflater().inflate(R.layout.pop_publish_type, null, false);
        // A tap on the list's root area dismisses whichever window popupWindow refers to at that
        // moment.
        this.view.findViewById(R.id.ll_root).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        RecyclerView popRv = (RecyclerView) this.view.findViewById(R.id.rv_type);
        typeDirList = new ArrayList();
        // Only folders whose filtered listing still has entries are offered, so typeDirList can be
        // shorter than mImgDirList and its positions can differ from it.
        for (int i = 0; i < this.mImgDirList.size(); i++) {
            // A folder removed or made unreadable since the scan lists null.
            String[] names = this.mImgDirList.get(i).list(getFileterImage());
            if (names != null && names.length != 0) {
                this.typeDirList.add(this.mImgDirList.get(i));
            }
        }
        this.mPublishTypeAdapter = new PublishTypeAdapter(R.layout.item_publish_type, typeDirList, this);
        RecyclerviewUtils.setCustomLayoutManager(popRv, mPublishTypeAdapter, new LinearLayoutManager(MyApplication.getContext()));
        // Switching folders discards the whole selection: names are reloaded, every slot is
        // zeroed, the kind resets to picture and the count to 0.
        mPublishTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Acts only while the list is on screen; by then popupWindow is the replacement
                // window opened from the label.
                if (popupWindow != null && popupWindow.isShowing()) {
                    typeIndex = position;
                    mImgs.clear();
                    String[] fileList = typeDirList.get(position).list(getFileterImage());
                    for (int i = 0; fileList != null && i < fileList.length; i++) {
                        mImgs.add(fileList[i]);
                    }
                    // Must run after mImgs is refilled, because getInitIndexList sizes the slots
                    // to mImgs; it refills the same list object in place.
                    indexList = getInitIndexList();
                    isVideo = false;
                    selectCounts = 0;
                    // The adapter receives the position within typeDirList, the same index kept in
                    // typeIndex.
                    mGalleryAdapter.setPosition(position);
                    mGalleryAdapter.setSelectCount(selectCounts);
                    Collections.sort(mImgs, new Comparator<String>() {
                        @Override
                        public int compare(String o1, String o2) {
                            return -1;
                        }
                    });
                    mGalleryAdapter.notifyDataSetChanged();
                    tvType.setText(typeDirList.get(position).getName());
                    popupWindow.dismiss();
                }
            }
        });
        // A blank view is the content here; only the windows created from the label show the
        // folder list.
        this.popupWindow.setContentView(new View(getActivity()));
        this.popupWindow.setTouchable(true);
        this.popupWindow.setFocusable(true);
        this.popupWindow.setOutsideTouchable(true);
        return this.popupWindow;
    }

    /**
     * 设置视图数据
     */
    private void setAdapterData() {
        // With no folder found, a toast is shown and the arrow is redrawn, and no grid adapter is
        // made; the handler still goes on to build the folder list, which is then empty.
        if (mImgDirList.size() == 0) {
            ToastHelper.showToast("没有查询到图片");
            WidgetUtils.setDrawableWithPadding(getResources().getDrawable(
                    R.drawable.arrow_down), ActivityUtils.dip2px(getActivity(), 0), tvType
                    , 1, ActivityUtils.dip2px(getActivity(), 10));
            return;
        }
        // The first scanned folder opens, which is the folder of the most recently taken photo.
        tvType.setText(mImgDirList.get(0).getName());
        // A folder that cannot be listed gives null; the exception that follows is caught and the
        // grid starts empty.
        try {
            String[] fileList = mImgDirList.get(0).list(getFileterImage());
            for (int i = 0; i < fileList.length; i++) {
                mImgs.add(fileList[i]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Collections.sort(mImgs, new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                return -1;//倒序
            }
        });
        // Starts at folder position 0 with every slot zeroed, picture mode and no picks;
        // getInitIndexList has to come after mImgs is filled so the slot count matches.
        this.mGalleryAdapter = new GalleryAdapter(R.layout.item_publish_photo, this.mImgs,
                this.mImgDirList, 0, getInitIndexList(), isVideo, selectCounts);
        RecyclerviewUtils.setCustomLayoutManager(this.rv, this.mGalleryAdapter, new GridLayoutManager(getActivity(), 3));
        this.mGalleryAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()) {
                    // Tapping a video's cover only checks its length: the duration is read on an
                    // IO thread, and on the main thread a toast reports it when below 500 or above
                    // 600000, the limits the messages give as half a second and ten minutes.
                    // Tapping a picture's cover does nothing here.
                    case R.id.view_cover:
                        if (StringUtils.endsWithIgnoreCase(mImgs.get(position), ("mp4")) ||
                                StringUtils.endsWithIgnoreCase(mImgs.get(position), ("mkv"))
                                || StringUtils.endsWithIgnoreCase(mImgs.get(position), ("rmvb"))
                                || StringUtils.endsWithIgnoreCase(mImgs.get(position), ("flv"))
                                || StringUtils.endsWithIgnoreCase(mImgs.get(position), ("avi"))
                                || StringUtils.endsWithIgnoreCase(mImgs.get(position), ("mpg"))) {
                            Observable.fromCallable(new Callable<Integer>() {
                                @Override
                                public Integer call() throws Exception {
                                    /**
                                     * 最大时长10分钟
                                     */
                                    return VideoUtils.getLocalVideoDuration(typeDirList.get
                                            (typeIndex).getAbsolutePath() + "/" + mImgs.get(position));
                                }
                            }).subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Action1<Integer>() {
                                        @Override
                                        public void call(Integer time) {
                                            if (time < 500) {
                                                ToastHelper.showToast("只能上传0.5秒以上的视频哦~");
                                            } else if (time > 600000) {
                                                ToastHelper.showToast("不能上传10分钟以上的视频哦~");
                                            }
                                        }
                                    });
                        }
                        break;
                    case R.id.rl_select:
                        // With 9 already picked, only a tap on a picked item is handled, so it can
                        // be removed but nothing is added.
                        if (selectCounts < 9 || indexList.get(position) != 0) {
                            // The first pick gets number 1 and sets the kind: a picture extension
                            // gives picture mode, anything else gives video mode.
                            if (selectCounts == 0) {
                                selectCounts++;
                                indexList.set(position, selectCounts);
                                if (StringUtils.endsWithIgnoreCase(mImgs.get(position), ("jpg")) ||
                                        StringUtils.endsWithIgnoreCase(mImgs.get(position), ("png")) ||
                                        StringUtils.endsWithIgnoreCase(mImgs.get(position), ("jpeg"))) {
                                    isVideo = false;
                                } else {
                                    isVideo = true;
                                }
                            } else {
                                // Unpicked item: it takes the next number only if it matches the
                                // current kind; a tap on the other kind changes nothing but
                                // redraws the cell.
                                if (indexList.get(position) == 0) {
                                    if (isVideo) {
                                        if (StringUtils.endsWithIgnoreCase(mImgs.get(position), ("mp4")) ||
                                                StringUtils.endsWithIgnoreCase(mImgs.get(position), ("mkv"))
                                                || StringUtils.endsWithIgnoreCase(mImgs.get(position), ("rmvb"))
                                                || StringUtils.endsWithIgnoreCase(mImgs.get(position), ("flv"))
                                                || StringUtils.endsWithIgnoreCase(mImgs.get(position), ("avi"))
                                                || StringUtils.endsWithIgnoreCase(mImgs.get(position), ("mpg"))) {
                                            selectCounts++;
                                            indexList.set(position, selectCounts);
                                        }
                                    } else {

                                        if (StringUtils.endsWithIgnoreCase(mImgs.get(position), ("jpg")) ||
                                                StringUtils.endsWithIgnoreCase(mImgs.get(position), ("png")) ||
                                                StringUtils.endsWithIgnoreCase(mImgs.get(position), ("jpeg"))) {
                                            selectCounts++;
                                            indexList.set(position, selectCounts);
                                        }
                                    }
                                    mGalleryAdapter.notifyItemChanged(position);
                                } else {
                                    // Removing a pick zeroes its slot and lowers every higher
                                    // number by one, so the numbers stay 1..n with no gap. Slots
                                    // before the position compare with the removed value directly,
                                    // slots after it with temp. Example: [2,0,1,3] with position 2
                                    // (value 1) removed gives [1,0,0,2], and the count falls from
                                    // 3 to 2.
                                    int temp = 0;
                                    for (int i = 0; i < indexList.size(); i++) {
                                        if (i == position) {
                                            temp = indexList.get(i);
                                            indexList.set(i, 0);
                                        } else {
                                            if (temp == 0) {
                                                if (indexList.get(i) > indexList.get(position)
                                                        && indexList.get(position) != 0) {
                                                    indexList.set(i, indexList.get(i) - 1);
                                                }
                                            } else {
                                                if (indexList.get(i) > temp) {
                                                    indexList.set(i, indexList.get(i) - 1);
                                                }
                                            }
                                        }
                                    }
                                    selectCounts--;
                                }
                            }
                            // Each branch ends by pushing kind and count to the adapter and
                            // redrawing every cell, since a removal renumbers other cells.
                            mGalleryAdapter.setIsVideo(isVideo);
                            mGalleryAdapter.setSelectCount(selectCounts);
                            mGalleryAdapter.notifyDataSetChanged();
                        }
                        break;
                }
            }
        });

        // Tapping a cell opens the large preview at that name. With no video in the folder the
        // full name list and slots are passed as they are; otherwise a filtered list is built,
        // partly from asynchronous duration reads, and the preview opens once every result it
        // waits for has arrived.
        this.mGalleryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                // Reset here because the asynchronous callbacks below count against these fields.
                loadCount = 0;
                allVideos = 0;
                tempVideos = 0;
                for (int i = 0; i < mImgs.size(); i++) {
                    if (StringUtils.endsWithIgnoreCase(mImgs.get(i), ("mp4")) ||
                            StringUtils.endsWithIgnoreCase(mImgs.get(i), ("mkv"))
                            || StringUtils.endsWithIgnoreCase(mImgs.get(i), ("rmvb"))
                            || StringUtils.endsWithIgnoreCase(mImgs.get(i), ("flv"))
                            || StringUtils.endsWithIgnoreCase(mImgs.get(i), ("avi"))
                            || StringUtils.endsWithIgnoreCase(mImgs.get(i), ("mpg"))) {
                        tempVideos++;
                    }
                }
                if (tempVideos == 0) {
                    Tab2_PublishGalleryBigActivity.actionStart(getActivity(), mImgs, indexList,
                            typeDirList.get(typeIndex).getAbsolutePath(), mImgs.get(position), selectCounts);
                } else {
                    // filterPaths and filterIndex always grow together, so each kept name stays
                    // paired with its slot value.
                    final List<String> filterPaths = new ArrayList<>();
                    final List<Integer> filterIndex = new ArrayList<>();
                    for (int i = 0; i < mImgs.size(); i++) {
                        // No pick yet: pictures are kept at once and counted in loadCount; each
                        // video is kept only if its length is within 500 to 600000 and is counted
                        // when its read returns. The preview opens from the callback that brings
                        // loadCount up to the size of mImgs, which is a video callback, because
                        // those run on the main thread only after this loop ends.
                        if (selectCounts == 0) {
                            if (StringUtils.endsWithIgnoreCase(mImgs.get(i), (".jpg")) ||
                                    StringUtils.endsWithIgnoreCase(mImgs.get(i), (".png")) ||
                                    StringUtils.endsWithIgnoreCase(mImgs.get(i), (".jpeg"))) {
                                filterPaths.add(mImgs.get(i));
                                filterIndex.add(indexList.get(i));
                                loadCount++;
                            } else {
                                final int finalI = i;
                                Observable.fromCallable(new Callable<Integer>() {
                                    @Override
                                    public Integer call() throws Exception {
                                        /**
                                         * 最大时长10分钟
                                         */
                                        return VideoUtils.getLocalVideoDuration(typeDirList.get
                                                (typeIndex).getAbsolutePath() + "/" + mImgs.get(finalI));
                                    }
                                }).subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Action1<Integer>() {
                                            @Override
                                            public void call(Integer time) {
                                                loadCount++;
                                                if (time >= 500 && time <= 600000) {
                                                    filterPaths.add(mImgs.get(finalI));
                                                    filterIndex.add(indexList.get(finalI));
                                                }
                                                List<String> afterPath = new ArrayList<>();
                                                List<Integer> afterIndex = new ArrayList<>();
                                                // Callbacks finish in any order, so the kept names
                                                // are put back into mImgs order before the preview
                                                // opens. Example: mImgs [a.jpg, b.mp4, c.mp4] with c
                                                // read first gives filterPaths [a.jpg, c.mp4,
                                                // b.mp4], rebuilt as [a.jpg, b.mp4, c.mp4] when both
                                                // lengths are within the limits.
                                                if (loadCount == mImgs.size()) {
                                                    for (int i = 0; i < mImgs.size(); i++) {
                                                        for (int j = 0; j < filterPaths.size(); j++) {
                                                            if (mImgs.get(i).equals(filterPaths.get(j))) {
                                                                afterPath.add(filterPaths.get(j));
                                                                afterIndex.add(filterIndex.get(j));
                                                            }
                                                        }
                                                    }
                                                    Tab2_PublishGalleryBigActivity.actionStart(getActivity(),
                                                            afterPath, afterIndex,
                                                            typeDirList.get(typeIndex).getAbsolutePath(), mImgs.get(position), selectCounts);
                                                }
                                            }
                                        });
                            }
                        } else {
                            // With picks, a picture name is kept only in picture mode; videos are
                            // never added in that mode.
                            if (StringUtils.endsWithIgnoreCase(mImgs.get(i), (".jpg")) ||
                                    StringUtils.endsWithIgnoreCase(mImgs.get(i), (".png")) ||
                                    StringUtils.endsWithIgnoreCase(mImgs.get(i), (".jpeg"))) {
                                if (!isVideo) {
                                    filterPaths.add(mImgs.get(i));
                                    filterIndex.add(indexList.get(i));
                                }
                                // picCount is the number of picture names in the folder. In
                                // picture mode filterPaths reaches it at the last picture, and the
                                // preview opens with pictures only; in video mode filterPaths
                                // stays empty during this loop, so the sizes do not match here
                                // while pictures exist.
                                int picCount = 0;
                                for (int j = 0; j < mImgs.size(); j++) {
                                    if (StringUtils.endsWithIgnoreCase(mImgs.get(j), (".jpg")) ||
                                            StringUtils.endsWithIgnoreCase(mImgs.get(j), (".png")) ||
                                            StringUtils.endsWithIgnoreCase(mImgs.get(j), (".jpeg"))) {
                                        picCount++;
                                    }
                                }

                                if (picCount == filterPaths.size()) {
                                    List<String> afterPath = new ArrayList<>();
                                    List<Integer> afterIndex = new ArrayList<>();
                                    for (int j = 0; j < mImgs.size(); j++) {
                                        for (int k = 0; k < filterPaths.size(); k++) {
                                            if (mImgs.get(j).equals(filterPaths.get(k))) {
                                                afterPath.add(filterPaths.get(k));
                                                afterIndex.add(filterIndex.get(k));
                                            }
                                        }
                                    }

                                    Tab2_PublishGalleryBigActivity.actionStart(getActivity(),
                                            afterPath, afterIndex,
                                            typeDirList.get(typeIndex).getAbsolutePath(), mImgs.get(position), selectCounts);
                                }
                            } else {
                                // With picks, every video's length is read even in picture mode,
                                // but only video mode keeps videos and opens the preview, after
                                // the last of the tempVideos reads returns.
                                final int finalI = i;
                                Observable.fromCallable(new Callable<Integer>() {
                                    @Override
                                    public Integer call() throws Exception {
                                        /**
                                         * 最大时长10分钟
                                         */
                                        return VideoUtils.getLocalVideoDuration(typeDirList.get
                                                (typeIndex).getAbsolutePath() + "/" + mImgs.get(finalI));
                                    }
                                }).subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Action1<Integer>() {
                                            @Override
                                            public void call(Integer time) {
                                                // allVideos counts returned durations; tempVideos is
                                                // the number of videos in the folder. In video mode
                                                // the launch happens when all have returned. Videos
                                                // are kept only in video mode.
                                                allVideos++;
                                                if (time >= 500 && time <= 600000 && isVideo) {
                                                    filterPaths.add(mImgs.get(finalI));
                                                    filterIndex.add(indexList.get(finalI));
                                                }
                                                List<String> afterPath = new ArrayList<>();
                                                List<Integer> afterIndex = new ArrayList<>();
                                                if (allVideos == tempVideos && isVideo) {
                                                    for (int i = 0; i < mImgs.size(); i++) {
                                                        for (int j = 0; j < filterPaths.size(); j++) {
                                                            if (mImgs.get(i).equals(filterPaths.get(j))) {
                                                                afterPath.add(filterPaths.get(j));
                                                                afterIndex.add(filterIndex.get(j));
                                                            }
                                                        }
                                                    }
                                                    Tab2_PublishGalleryBigActivity.actionStart(getActivity(),
                                                            afterPath, afterIndex,
                                                            typeDirList.get(typeIndex).getAbsolutePath(), mImgs.get(position), selectCounts);
                                                }
                                            }
                                        });
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Cancel from the preview: finds the name's position (the last match wins when names repeat),
     * removes that pick with the same renumbering as a grid tap, then lowers the count and
     * redraws.
     */
    public void onEventMainThread(GalleryBigCancelEvent event) {
        int pos = 0;
        for (int i = 0; i < mImgs.size(); i++) {
            if (mImgs.get(i).equals(event.path)) {
                pos = i;
            }
        }
        int temp = 0;
        for (int i = 0; i < indexList.size(); i++) {
            if (i == pos) {
                temp = indexList.get(i);
                indexList.set(i, 0);
            } else {
                if (temp == 0) {
                    if (indexList.get(i) > indexList.get(pos)
                            && indexList.get(pos) != 0) {
                        indexList.set(i, indexList.get(i) - 1);
                    }
                } else {
                    if (indexList.get(i) > temp) {
                        indexList.set(i, indexList.get(i) - 1);
                    }
                }
            }
        }
        selectCounts--;
        mGalleryAdapter.setIsVideo(isVideo);
        mGalleryAdapter.setSelectCount(selectCounts);
        mGalleryAdapter.notifyDataSetChanged();
    }

    /**
     * Add from the preview: applies the grid's pick rules to the named item, so the first pick
     * sets the kind and later picks must match it.
     */
    public void onEventMainThread(GalleryBigAddEvent event) {
        int pos = 0;
        for (int i = 0; i < mImgs.size(); i++) {
            if (mImgs.get(i).equals(event.path)) {
                pos = i;
            }
        }
        if (selectCounts == 0) {
            selectCounts++;
            indexList.set(pos, selectCounts);
            if (StringUtils.endsWithIgnoreCase(mImgs.get(pos), ("jpg")) ||
                    StringUtils.endsWithIgnoreCase(mImgs.get(pos), ("png")) ||
                    StringUtils.endsWithIgnoreCase(mImgs.get(pos), ("jpeg"))) {
                isVideo = false;
            } else {
                isVideo = true;
            }
        } else {
            // An item already picked is left unchanged.
            if (indexList.get(pos) == 0) {
                if (isVideo) {
                    if (StringUtils.endsWithIgnoreCase(mImgs.get(pos), ("mp4")) ||
                            StringUtils.endsWithIgnoreCase(mImgs.get(pos), ("mkv"))
                            || StringUtils.endsWithIgnoreCase(mImgs.get(pos), ("rmvb"))
                            || StringUtils.endsWithIgnoreCase(mImgs.get(pos), ("flv"))
                            || StringUtils.endsWithIgnoreCase(mImgs.get(pos), ("avi"))
                            || StringUtils.endsWithIgnoreCase(mImgs.get(pos), ("mpg"))) {
                        selectCounts++;
                        indexList.set(pos, selectCounts);
                    }
                } else {
                    if (StringUtils.endsWithIgnoreCase(mImgs.get(pos), ("jpg")) ||
                            StringUtils.endsWithIgnoreCase(mImgs.get(pos), ("png")) ||
                            StringUtils.endsWithIgnoreCase(mImgs.get(pos), ("jpeg"))) {
                        selectCounts++;
                        indexList.set(pos, selectCounts);
                    }
                }
                mGalleryAdapter.notifyItemChanged(pos);
            }
        }
        mGalleryAdapter.setIsVideo(isVideo);
        mGalleryAdapter.setSelectCount(selectCounts);
        mGalleryAdapter.notifyDataSetChanged();
    }


    /**
     * Clears indexList in place and adds one zero per entry of mImgs, returning that same object,
     * so callers that assign the result to the field keep the one list.
     */
    private List<Integer> getInitIndexList() {
        indexList.clear();
        for (int i = 0; i < mImgs.size(); i++) {
            indexList.add(0);
        }
        return indexList;
    }

    /**
     * 利用ContentProvider扫描手机中的图片，在子线程中完成图片的扫描，收集图片所在的文件夹
     */
    private void getImages() {
        // Scanning needs mounted external storage; without it a toast is shown and nothing is
        // filled, which leaves popupWindow null.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            ToastHelper.showToast("检测到没有内存卡");
            return;
        }

        // The query and folder listings run on a new thread; results reach the UI through
        // mHandler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                ContentResolver mContentResolver = getActivity().getContentResolver();
                // Asks only for rows with the three picture MIME types, newest taken first, so a
                // folder holding only videos is never found.
                Cursor mCursor = mContentResolver.query(mImageUri, null, MediaStore.Images.Media.MIME_TYPE +
                        "=? or " + MediaStore.Images.Media.MIME_TYPE + "=? or " +
                        MediaStore.Images.Media.MIME_TYPE + "=?", new String[]{"image/jpeg", "image/png", "image/jpg"}, MediaStore.Images.Media.DATE_TAKEN + " DESC");
                // Each distinct parent folder is recorded once, at its newest picture; later rows
                // from the same folder are skipped through mDirPaths.
                while (mCursor.moveToNext()) {
                    String path = mCursor.getString(mCursor.getColumnIndex(MediaStore.Images.Media.DATA));
                    File parentFile = new File(path).getParentFile();
                    if (parentFile == null) continue;
                    String dirPath = parentFile.getAbsolutePath();
                    String dirName = parentFile.getName();
                    if (mDirPaths.contains(dirPath)) continue;
                    else mDirPaths.add(dirPath);
                    Tab2_PublishGalleryFragment.ImageFloder imageFloder = new Tab2_PublishGalleryFragment.ImageFloder();
                    imageFloder.setFirstImagePath(path);
                    imageFloder.setDir(dirPath);
                    imageFloder.setName(dirName);
                    List<String> allImagesList = null;
                    // If the folder cannot be listed, list returns null and Arrays.asList throws;
                    // the folder is then skipped, though its path is already in mDirPaths, so
                    // later rows from it are skipped too.
                    try {
                        allImagesList = Arrays.asList(parentFile.list(getFileterImage()));
                    } catch (Exception e) {
                        e.printStackTrace();
                        continue;
                    }
                    // The count includes video names, since the filter accepts both kinds.
                    imageFloder.setCount(allImagesList.size());
                    mImageFloders.add(imageFloder);
                    mImgDirList.add(parentFile);
                }
                mCursor.close();
                // Released once the scan is done; only the scan reads it.
                mDirPaths = null;
                // The code 1 is not read by the handler, which fills the grid and builds the
                // folder list.
                mHandler.sendEmptyMessage(1);
            }
        }).start();
    }

    /**
     * setCompoundDrawables draws nothing for a drawable without bounds, so they are set to its
     * minimum size first.
     */
    private void setToRightDrawable(int drawableId) {
        Drawable drawableRight = getResources().getDrawable(
                drawableId);
        drawableRight.setBounds(0, 0,
                drawableRight.getMinimumWidth(),
                drawableRight.getMinimumHeight());
        tvType.setCompoundDrawables(null, null, drawableRight, null);
    }

    /**
     * Puts the host window's alpha back to fully opaque.
     */
    public void setBg_popup() {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = 1.0f; //0.0-1.0
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * Click handler for the close icon, next button and folder label, wired by the view binder
     * with debounced listeners.
     */
    @Nullable
    @OnClick({R.id.iv_close, R.id.tv_next, R.id.tv_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                getActivity().finish();
                break;
            case R.id.tv_next:
                // Picked names become absolute paths under the current folder, in grid order
                // rather than pick order; with none picked a toast asks for a choice instead.
                List<String> selectedImgs = new ArrayList<>();
                for (int i = 0; i < indexList.size(); i++) {
                    if (indexList.get(i) != 0) {
                        selectedImgs.add(typeDirList.get(typeIndex).getAbsolutePath() + "/" + mImgs.get(i));
                    }
                }
                if (selectedImgs.size() == 0) {
                    ToastHelper.showToast("请先选择图片或视频");
                } else {
                    Tab2_CommunityPublishActivity.actionStart(getActivity(), false, selectedImgs);
                }


                break;
            case R.id.tv_type:
                // Before the scan finishes, or when storage was not mounted, there is no window
                // and the tap is ignored.
                if (this.popupWindow == null) {
                    return;
                }
                if (this.popupWindow.isShowing()) {
                    this.popupWindow.dismiss();
                } else {
                    // The arrow points up while the list is open; each new window's dismiss
                    // listener turns it back down.
                    WidgetUtils.setDrawableWithPadding(getResources().getDrawable(R.drawable.arrow_up), ActivityUtils.dip2px(getActivity(), 9), tvType,
                            1, ActivityUtils.dip2px(getActivity(), 10));
                    // Below API 24 a full-screen FixedPopupWindow is used; from 24 on a
                    // DismissPopUpWindow whose height is the screen height minus 44 dp on notched
                    // screens and minus 70 dp elsewhere. Either way popupWindow now refers to the
                    // new window, which folder taps and PublishVpSelectedEvent check.
                    if (Build.VERSION.SDK_INT < 24) {
                        popupWindow = new FixedPopupWindow(new PopDismissListener() {
                            @Override
                            public void OnDismissListener() {
                                WidgetUtils.setDrawableWithPadding(getResources().getDrawable(R.drawable.arrow_down),
                                        ActivityUtils.dip2px(getActivity(), 9), tvType,
                                        1, ActivityUtils.dip2px(getActivity(), 10));
                            }
                        }, this.view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                    } else {
                        int[] a = new int[2];
                        rl.getLocationOnScreen(a);
                        if (DeviceUtil.hasNotchScreen(getActivity())) {
                            popupWindow = new DismissPopUpWindow(new PopDismissListener() {
                                @Override
                                public void OnDismissListener() {
                                    WidgetUtils.setDrawableWithPadding(getResources().getDrawable(R.drawable.arrow_down),
                                            ActivityUtils.dip2px(getActivity(), 9), tvType,
                                            1, ActivityUtils.dip2px(getActivity(), 10));
                                }
                            }, this.view, WindowManager.LayoutParams.MATCH_PARENT, ActivityUtils.getScreenHeight() - ActivityUtils.dip2px(getActivity(), 44));
                        } else {
                            popupWindow = new DismissPopUpWindow(new PopDismissListener() {
                                @Override
                                public void OnDismissListener() {
                                    WidgetUtils.setDrawableWithPadding(getResources().getDrawable(R.drawable.arrow_down),
                                            ActivityUtils.dip2px(getActivity(), 9), tvType,
                                            1, ActivityUtils.dip2px(getActivity(), 10));
                                }
                            }, this.view, WindowManager.LayoutParams.MATCH_PARENT, ActivityUtils.getScreenHeight() - ActivityUtils.dip2px(getActivity(), 70));
                        }
                    }
                    popupWindow.showAsDropDown(rl);
                }
                break;
        }
    }

    /**
     * Closes the folder list if it is open when this event arrives.
     */
    public void onEventMainThread(PublishVpSelectedEvent event) {
        if (this.popupWindow != null && this.popupWindow.isShowing()) {
            this.popupWindow.dismiss();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        switch (requestCode) {
            case 4:
                // Request code 4 is the one initView uses; a grant starts the scan, and a denial
                // leaves the grid unfilled. Other codes go to the superclass.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    getImages();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Holder for one scanned folder: its path, its name, the first picture met in it and the
     * number of names the filter accepts there.
     */
    public class ImageFloder {
        /**
         * 图片的文件夹路径
         */
        private String dir;

        /**
         * 第一张图片的路径
         */
        private String firstImagePath;

        /**
         * 文件夹的名称
         */
        private String name;

        /**
         * 图片的数量
         */
        private int count;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getFirstImagePath() {
            return firstImagePath;
        }

        public void setFirstImagePath(String firstImagePath) {
            this.firstImagePath = firstImagePath;
        }

        public String getDir() {
            return dir;
        }

        public void setDir(String dir) {
            this.dir = dir;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

    }
}
