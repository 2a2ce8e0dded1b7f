/*
 * Shows image URLs in a ViewPager and animates the whole pager between the tapped thumbnail's
 * screen rectangle and full size. actionStart puts that Rect in the Intent, and initIntent reads
 * it back. After the first layout, a posted task lays the pager over the rectangle and animates it
 * to identity. finish runs the reverse animation only while still on the starting page, with
 * closing as a guard, and otherwise fades out.
 */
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

    /**
     * Milliseconds used for both the grow-in and the shrink-back animation.
     */
    private static final long ANIM_DURATION = 250;

    private ViewPager vp;
    private TextView tvPageIndex;
    private ArrayList<String> urls;
    private int position;
    /** Where the tapped thumbnail sits on screen; empty when unknown. */
    private Rect thumbRect;
    /**
     * Set when the shrink starts, so a second finish() during it closes at once with a fade
     * instead of starting another animation.
     */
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
        // With no thumbnail the Intent carries no thumbRect, so the viewer opens without growing
        // and closes with a fade.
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
                // Each page gets its own zoomable view, and tapping any page finishes; the
                // shrink-back happens only on the starting page.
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
        // Jumps without smooth scrolling, and showIndex is called directly so the counter is set
        // even if no page change is reported for the first page.
        vp.setCurrentItem(position, false);
        showIndex(position);
        // The grow-in animation starts once the pager has its size.
        vp.post(new Runnable() {
            @Override
            public void run() {
                // thumbTransform also moves the pivot to the top-left corner, which its scale and
                // offset values assume.
                float[] thumb = thumbTransform();
                if (thumb != null) {
                    vp.setScaleX(thumb[0]);
                    vp.setScaleY(thumb[1]);
                    vp.setTranslationX(thumb[2]);
                    vp.setTranslationY(thumb[3]);
                    // Example: a 270 by 360 thumbnail at (100, 400) over a 1080 by 1920 pager at
                    // (0, 0) starts at scale 0.25 by 0.1875, shifted 100 and 400, then grows to
                    // full size.
                    vp.animate().scaleX(1f).scaleY(1f).translationX(0).translationY(0).setDuration(ANIM_DURATION);
                }
            }
        });
    }

    private void showIndex(int position) {
        tvPageIndex.setText((position + 1) + "/" + urls.size());
        // The counter reads position plus one over the count, such as 2/5, and is hidden when
        // there is at most one image.
        tvPageIndex.setVisibility(urls.size() > 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * The scale (x, y) and offset (x, y) that lay the pager over the thumbnail, with the pivot at
     * its corner; null when there is no thumbnail to go to.
     */
    private float[] thumbTransform() {
        // Before layout the pager has zero size, and dividing by it would give infinite scales, so
        // no transform is returned.
        if (thumbRect == null || thumbRect.isEmpty() || vp.getWidth() == 0 || vp.getHeight() == 0) {
            return null;
        }
        int[] location = new int[2];
        vp.getLocationOnScreen(location);
        vp.setPivotX(0);
        vp.setPivotY(0);
        // Offsets are the thumbnail's screen position minus the pager's, so with a top-left pivot
        // the pager's corner lands on the thumbnail's corner.
        return new float[]{(float) thumbRect.width() / vp.getWidth(), (float) thumbRect.height() / vp.getHeight(),
                thumbRect.left - location[0], thumbRect.top - location[1]};
    }

    @Override
    public void finish() {
        // Only the first page shrinks back onto the thumbnail it came from.
        float[] thumb = closing || vp == null || vp.getCurrentItem() != position ? null : thumbTransform();
        if (thumb == null) {
            super.finish();
            overridePendingTransition(0, R.anim.fade_out_fast);
            return;
        }
        closing = true;
        vp.animate().scaleX(thumb[0]).scaleY(thumb[1]).translationX(thumb[2]).translationY(thumb[3])
                .setDuration(ANIM_DURATION)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        // The outer class's super.finish is called so this override is not entered
                        // again when the animation ends.
                        ScaleImageActivity.super.finish();
                        overridePendingTransition(0, 0);
                    }
                });
    }
}
