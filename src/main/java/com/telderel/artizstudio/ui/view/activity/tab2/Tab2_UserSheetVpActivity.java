/*
 * Full-screen pager over a user's photos. The photo list and the selected id arrive as intent
 * extras. Entries with blank ids (placeholders) are dropped, and the pager opens at the entry
 * whose id matches `curId`. `MyPageAdapter` builds one zoomable `PhotoView` page per remaining
 * photo, sizes it from the first photo's dimensions and loads that entry's `filePath`.
 */
package com.telderel.artizstudio.ui.view.activity.tab2;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.github.chrisbanes.photoview.PhotoView;
import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.utils.ActivityUtils;
import com.telderel.artizstudio.common.utils.GlideUtils;
import com.telderel.artizstudio.model.entity.SheetPhotosEntity;
import com.telderel.artizstudio.ui.view.activity.MyBaseActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * job:用户的照片
 */
public class Tab2_UserSheetVpActivity extends MyBaseActivity {
    @Nullable
    @Bind(R.id.vp)
    ViewPager vp;
    /**
     * Raw list from the intent; it may contain placeholder entries with blank ids.
     */
    private List<SheetPhotosEntity> photos;
    private String curId;
    /**
     * Only entries with a non-blank id. Page positions and `curPosition` index into this list.
     */
    private List<SheetPhotosEntity> showPhotos = new ArrayList<>();

    /**
     * Stays 0 (the first page) when no id matches `curId`.
     */
    private int curPosition = 0;

    public static void actionStart(Context context,List<SheetPhotosEntity> photos,String curId) {
        Intent intent = new Intent(context, Tab2_UserSheetVpActivity.class);
        // The list is sent as a `Serializable` extra, so its runtime type must be serializable.
        intent.putExtra("photos", (Serializable) photos);
        intent.putExtra("curId",curId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void initIntent() {
        photos = (List<SheetPhotosEntity>) getIntent().getSerializableExtra("photos");
        curId = getIntent().getStringExtra("curId");
    }

    @Override
    protected void initData() {
        for (int i=0;i<photos.size();i++){
            if (StringUtils.isNotBlank(photos.get(i).id)){
                showPhotos.add(photos.get(i));
            }
        }

        for (int i=0;i<showPhotos.size();i++){
            // Every entry here has a non-blank id, so calling `equals` on it is safe; if ids
            // repeat, the last match wins.
            if (showPhotos.get(i).id.equals(curId)){
                curPosition=i;
            }
        }

        MyPageAdapter adapter = new MyPageAdapter(this,showPhotos);
        vp.setAdapter(adapter);
        vp.setCurrentItem(curPosition);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_user_sheet_vp;
    }




    public static class MyPageAdapter extends PagerAdapter {

        private List<SheetPhotosEntity> list;

        public MyPageAdapter(Context context, List<SheetPhotosEntity> list) {
            this.list = list;
        }


        @Override
        public int getCount() {
            return list.size();
        }


        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = LayoutInflater.from(MyApplication.getContext()).inflate(R.layout.item_user_sheet_vp, null);
            PhotoView photoView = (PhotoView) view.findViewById(R.id.photoView);


            //设置图片的宽高
            if (list.size()!=0 && list.get(0).width!=0){
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) photoView.getLayoutParams();
                layoutParams.width = ActivityUtils.getScreenWidth();
                layoutParams.height = layoutParams.width*list.get(0).height/list.get(0).width;
                photoView.setLayoutParams(layoutParams);
            }
            // Each page loads its own entry's `filePath`, even though its size comes from the
            // first entry.
            GlideUtils.loadImg(list.get(position).filePath,photoView,5);




            // The inflated page is returned as the key object, which `isViewFromObject` matches by
            // identity.
            container.addView(view);
            return view;
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page view that `instantiateItem` added and returned as its key.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }
    }
}
