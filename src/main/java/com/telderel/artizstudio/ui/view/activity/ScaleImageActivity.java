package com.telderel.artizstudio.ui.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.ui.widget.SmoothImageView;

import java.util.ArrayList;

/**
 * 大图查看：全屏左右翻看图片，可缩放；从点击的缩略图位置放大打开，单击图片或返回时缩回关闭。
 */
public class ScaleImageActivity extends MyBaseActivity {

    private static final long ANIM_DURATION = 250;

    private ViewPager vp;
    private TextView tvPageIndex;
    private ArrayList<String> urls;
    private int position;
    /** Where the tapped thumbnail sits on screen; empty when unknown. */
    private Rect thumbRect;
    private boolean closing;

    /**
     * @param urls      image addresses
     * @param position  the image shown first
     * @param imageView the tapped thumbnail, which the viewer grows out of (may be null)
     */
    public static void actionStart(Activity activity, ArrayList<String> urls, int position, SmoothImageView imageView) {
        Intent intent = new Intent(activity, ScaleImageActivity.class);
        intent.putStringArrayListExtra("urls", urls);
        intent.putExtra("position", position);
        if (imageView != null) {
            int[] location = new int[2];
            imageView.getLocationOnScreen(location);
            intent.putExtra("thumbRect", new Rect(location[0], location[1],
                    location[0] + imageView.getWidth(), location[1] + imageView.getHeight()));
        }
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_scale_image;
    }

    @Override
    protected void initIntent() {
        urls = getIntent().getStringArrayListExtra("urls");
        if (urls == null) {
            urls = new ArrayList<>();
        }
        position = getIntent().getIntExtra("position", 0);
        thumbRect = getIntent().getParcelableExtra("thumbRect");
    }

    @Override
    protected void initData() {
        hideStatus();  //状态栏隐藏
        vp = (ViewPager) findViewById(R.id.vp);
        tvPageIndex = (TextView) findViewById(R.id.tv_page_index);
        vp.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                SmoothImageView imageView = new SmoothImageView(container.getContext());
                imageView.setZoomable(true);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                Glide.with(ScaleImageActivity.this).load(urls.get(position)).into(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        vp.setCurrentItem(position, false);
        showIndex(position);
        // The grow-in animation starts once the pager has its size.
        vp.post(new Runnable() {
            @Override
            public void run() {
                if (toThumb()) {
                    vp.animate().scaleX(1f).scaleY(1f).translationX(0).translationY(0).setDuration(ANIM_DURATION);
                }
            }
        });
    }

    private void showIndex(int position) {
        tvPageIndex.setText((position + 1) + "/" + urls.size());
        tvPageIndex.setVisibility(urls.size() > 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Shrinks the pager onto the thumbnail; false when there is no thumbnail to go to.
     */
    private boolean toThumb() {
        if (thumbRect == null || thumbRect.isEmpty() || vp.getWidth() == 0 || vp.getHeight() == 0) {
            return false;
        }
        int[] location = new int[2];
        vp.getLocationOnScreen(location);
        vp.setPivotX(0);
        vp.setPivotY(0);
        vp.setScaleX((float) thumbRect.width() / vp.getWidth());
        vp.setScaleY((float) thumbRect.height() / vp.getHeight());
        vp.setTranslationX(thumbRect.left - location[0]);
        vp.setTranslationY(thumbRect.top - location[1]);
        return true;
    }

    @Override
    public void finish() {
        // Only the first page shrinks back onto the thumbnail it came from.
        if (closing || vp == null || thumbRect == null || vp.getWidth() == 0 || vp.getCurrentItem() != position) {
            super.finish();
            overridePendingTransition(0, R.anim.fade_out_fast);
            return;
        }
        closing = true;
        int[] location = new int[2];
        vp.getLocationOnScreen(location);
        vp.setPivotX(0);
        vp.setPivotY(0);
        vp.animate().scaleX((float) thumbRect.width() / vp.getWidth())
                .scaleY((float) thumbRect.height() / vp.getHeight())
                .translationX(thumbRect.left - location[0])
                .translationY(thumbRect.top - location[1])
                .setDuration(ANIM_DURATION)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        ScaleImageActivity.super.finish();
                        overridePendingTransition(0, 0);
                    }
                });
    }
}
