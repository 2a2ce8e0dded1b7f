/*
 * Shows the invite pictures in a horizontally paged carousel and lets the user save or share the
 * picture on screen. initData asks the presenter for the list, and getServantShareSuccess builds
 * MyPageAdapter over it. That callback also sizes the pager from the first entry's aspect ratio
 * and keeps mCurCommissionCenterInviteEntity pointing at the selected page. The save and share
 * clicks both read that field, so they act on the page that was last selected. Saving fetches the
 * picture as a bitmap through GlideUtils; when permission is not granted at once, it resumes in
 * onRequestPermissionsResult under the SAVE_TO_GALLERY request code.
 */
package com.telderel.artizstudio.ui.view.activity.tab3;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.utils.ActivityUtils;
import com.telderel.artizstudio.common.utils.FileUtil;
import com.telderel.artizstudio.common.utils.GlideUtils;
import com.telderel.artizstudio.common.utils.PermissionUtil;
import com.telderel.artizstudio.model.entity.CommissionCenterInviteEntity;
import com.telderel.artizstudio.ui.contract.tab4.Tab4_CommissionCenterInviteContract;
import com.telderel.artizstudio.ui.present.tab4.Tab4_CommissionCenterInvitePresent;
import com.telderel.artizstudio.ui.view.activity.MyBaseActivity;
import com.telderel.artizstudio.ui.widget.dialog.ShareDialog;

import java.util.List;

import nucleus.factory.RequiresPresenter;

/**
 * 邀请界面
 */
@RequiresPresenter(Tab4_CommissionCenterInvitePresent.class)
public class Tab3_CommissionCenterInviteActivity extends MyBaseActivity<Tab4_CommissionCenterInvitePresent>
        implements Tab4_CommissionCenterInviteContract.View {
    /**
     * Request code that the save click passes to PermissionUtil.requestPermission and that
     * onRequestPermissionsResult matches, so both sides must use the same value.
     */
    public static final int SAVE_TO_GALLERY = 1;
    /**
     * Request code that onRequestPermissionsResult handles exactly like SAVE_TO_GALLERY.
     */
    public static final int CAMERA = 2;
    @Nullable
    @Bind(R.id.vp)
    ViewPager   vp;
    @Nullable
    @Bind(R.id.ll)
    LinearLayout ll;
    private Bitmap                      saveBitmap;
    /**
     * Entry of the page on screen. It is set to the first entry on load and to list.get(i) on each
     * page change, and it stays null if the loaded list is empty.
     */
    private CommissionCenterInviteEntity mCurCommissionCenterInviteEntity;
    private ShareDialog                 shareDialog;

    @Override
    protected void initIntent() {
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_commissioncenter_invite;
    }

    @Override
    protected void initData() {
        shareDialog = new ShareDialog(this, R.style.BottomDialog, true);
        // The answer arrives in getServantShareSuccess.
        getPresenter().getServantShare();
    }

    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, Tab3_CommissionCenterInviteActivity.class));
    }

    @Override
    public void getServantShareSuccess(final List<CommissionCenterInviteEntity> list) {
        // An empty list hides the ll row and leaves the current entry unset. The adapter is still
        // installed, so the pager shows no pages.
        if (list.size() == 0) {
            ll.setVisibility(View.GONE);
        } else {
            ll.setVisibility(View.VISIBLE);
            mCurCommissionCenterInviteEntity = list.get(0);
        }
        MyPageAdapter adapter = new MyPageAdapter(Tab3_CommissionCenterInviteActivity.this, list);
        vp.setPageMargin(ActivityUtils.dip2px(MyApplication.getContext(), 10));//设置page间距
        vp.setAdapter(adapter); //设置适配器
        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Index i equals the list index because the adapter maps pages one-to-one onto
                // list.
                mCurCommissionCenterInviteEntity = list.get(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        // Sizes the pager from the first entry only. A zero width is skipped to avoid dividing by
        // zero, which leaves the layout's own size in place.
        if (list.size() != 0 && list.get(0).width != 0) {
            // The cast requires vp's parent to be a LinearLayout.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) vp.getLayoutParams();
            layoutParams.width = ActivityUtils.getScreenWidth() - ActivityUtils.dip2px(MyApplication.getContext(), 64);
            // Multiplying before dividing keeps integer precision. For example, an 888 px wide
            // pager over a 750 x 1334 image gets 888 * 1334 / 750 = 1579 px of height.
            layoutParams.height = (layoutParams.width) * list.get(0).height / list.get(0).width;
            vp.setLayoutParams(layoutParams);
        }
    }

    @Nullable
    @OnClick({R.id.iv_save_photo, R.id.iv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_save_photo:
                // The bitmap arrives in a callback. If requestPermission returns false, nothing is
                // saved here, and onRequestPermissionsResult loads the bitmap again.
                GlideUtils.getBitmap(mCurCommissionCenterInviteEntity.picture, new GlideUtils.CallBack() {
                    @Override
                    public void onCallBack(Bitmap bitmap) {
                        if (PermissionUtil.requestPermission(Tab3_CommissionCenterInviteActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, SAVE_TO_GALLERY)) {
                            if (FileUtil.saveImageToGallery(Tab3_CommissionCenterInviteActivity.this, bitmap)) {
                                Toast.makeText(Tab3_CommissionCenterInviteActivity.this, "图片保存成功", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(Tab3_CommissionCenterInviteActivity.this, "请检查网络", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });

                break;
            case R.id.iv_share:
                // Shares the current entry's picture as the thumbnail, with the link button
                // hidden.
                shareDialog.hideLinkBtn().setThumb(mCurCommissionCenterInviteEntity.picture).show();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case SAVE_TO_GALLERY:
                // Proceeds only when the first requested permission was granted. A denied or
                // cancelled request, which gives an empty grantResults, does nothing.
                if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    GlideUtils.getBitmap(mCurCommissionCenterInviteEntity.picture, new GlideUtils.CallBack() {
                        @Override
                        public void onCallBack(Bitmap bitmap) {
                            if (FileUtil.saveImageToGallery(Tab3_CommissionCenterInviteActivity.this, bitmap)) {
                                Toast.makeText(Tab3_CommissionCenterInviteActivity.this, "图片保存成功", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(Tab3_CommissionCenterInviteActivity.this, "请检查网络", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
                break;
            case CAMERA:
                if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    GlideUtils.getBitmap(mCurCommissionCenterInviteEntity.picture, new GlideUtils.CallBack() {
                        @Override
                        public void onCallBack(Bitmap bitmap) {
                            if (FileUtil.saveImageToGallery(Tab3_CommissionCenterInviteActivity.this, bitmap)) {
                                Toast.makeText(Tab3_CommissionCenterInviteActivity.this, "图片保存成功", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(Tab3_CommissionCenterInviteActivity.this, "请检查网络", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
                break;
        }
    }

    /**
     * Pages one inflated view per list entry. The returned view doubles as the page key, which is
     * why isViewFromObject compares by identity.
     */
    public static class MyPageAdapter extends PagerAdapter {
        private List<CommissionCenterInviteEntity> list;

        public MyPageAdapter(Context context, List<CommissionCenterInviteEntity> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated without a parent; the card inside is sized below to match the pager.
            View view = LayoutInflater.from(MyApplication.getContext()).inflate(R.layout.item_commissioncenter_invite, null);
            CardView cardView = (CardView) view.findViewById(R.id.cardview);
            // Uses the same first-entry ratio and width formula as the pager in
            // getServantShareSuccess, so every card fits the pager. The cast needs the card's
            // parent to be a RelativeLayout.
            if (list.size() != 0 && list.get(0).width != 0) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) cardView.getLayoutParams();
                layoutParams.width = ActivityUtils.getScreenWidth() - ActivityUtils.dip2px(MyApplication.getContext(), 64);
                layoutParams.height = (layoutParams.width) * list.get(0).height / list.get(0).width;
                cardView.setLayoutParams(layoutParams);
            }
            ImageView iv = (ImageView) view.findViewById(R.id.iv);
            GlideUtils.loadImg(list.get(position).picture, iv, 5);
            // The view must be added to container here, and destroyItem removes the same object.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
