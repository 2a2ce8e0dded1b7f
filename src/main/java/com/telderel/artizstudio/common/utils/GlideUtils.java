/*
 * Wraps Glide requests for plain, rounded-corner, width-fitted and callback-only image loads. Each
 * path builds its RequestOptions through options(type), which adds the shared square placeholder
 * and error drawable unless type is 0. Rounded loads extend those options in roundOptions with a
 * size multiplier and a RoundTransform. Loads into an ImageView use the view's context. getBitmap,
 * and the target overload when given no view, use the application context instead.
 */
package com.telderel.artizstudio.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.other.glide.RoundTransform;

/**
 * 图片加载（Glide）
 * type 为占位图类型：0 不设占位图，其他使用默认方形占位图
 */
public class GlideUtils {

    /**
     * Receives the decoded bitmap from getBitmap; it is called only when the load succeeds, so a
     * failed download produces no call at all.
     */
    public interface CallBack {
        void onCallBack(Bitmap bitmap);
    }

    /**
     * Only 0 is special: every other type value gets the same square drawable as both placeholder
     * and error image.
     */
    private static RequestOptions options(int type) {
        RequestOptions options = new RequestOptions();
        if (type != 0) {
            options = options.placeholder(R.drawable.place_normal_square).error(R.drawable.place_normal_square);
        }
        return options;
    }

    /**
     * The request is bound to the view's context and target, so Glide ties it to that lifecycle,
     * and a new load into the same view replaces a pending one.
     */
    public static void loadImg(String url, ImageView imageView, int type) {
        Glide.with(imageView.getContext())
                .load(url)
                .apply(options(type))
                .into(imageView);
    }

    /**
     * 圆角图片，radius 单位 dp
     */
    public static void loadRoundImg(String url, ImageView imageView, int radius, int type) {
        // Delegates with scale 1, which keeps the full view size.
        loadRoundImg(url, imageView, radius, type, 1);
    }

    /**
     * 圆角图片，按控件尺寸的 1/scale 加载（缩略图用）
     */
    public static void loadRoundImg(String url, ImageView imageView, int radius, int type, int scale) {
        Glide.with(imageView.getContext())
                .load(url)
                .apply(roundOptions(imageView.getContext(), radius, type, scale))
                .into(imageView);
    }

    /**
     * 同上，结果交给 target 处理；imageView 可为 null，此时使用应用的 context
     */
    public static void loadRoundImg(String url, ImageView imageView, int radius, int type, int scale,
                                    SimpleTarget<Bitmap> target) {
        // The fallback lets this run without a view; the result still reaches only target, never
        // an ImageView.
        Context context = imageView != null ? imageView.getContext() : MyApplication.getContext();
        Glide.with(context)
                .asBitmap()
                .load(url)
                .apply(roundOptions(context, radius, type, scale))
                .into(target);
    }

    /**
     * scale 2 gives a multiplier of 0.5, loading at half the target size. A scale of 1, 0 or
     * negative all give 1f, so there is no division by zero. The transform is added to the options
     * from options(type), so the placeholder settings are kept.
     */
    private static RequestOptions roundOptions(Context context, int radius, int type, int scale) {
        return options(type)
                .sizeMultiplier(scale > 1 ? 1f / scale : 1f)
                .transform(new RoundTransform(context, radius));
    }

    /**
     * 按给定宽度显示，高度随图片比例
     */
    public static void loadResizeImg(final ImageView imageView, String url, final int width) {
        // options(5) simply selects the default placeholder, since only zero versus non-zero
        // matters there.
        Glide.with(imageView.getContext())
                .asBitmap()
                .load(url)
                .apply(options(5))
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(@Nullable Bitmap resource) {
                        // A null or zero-width bitmap skips resizing, which avoids dividing by
                        // zero below; it is still passed to super.
                        if (resource != null && resource.getWidth() > 0) {
                            ViewGroup.LayoutParams params = imageView.getLayoutParams();
                            if (params != null) {
                                params.width = width;
                                // Keeps the aspect ratio with integer arithmetic, multiplying
                                // first: a 400x300 bitmap at width 200 gives 200*300/400 = 150.
                                params.height = width * resource.getHeight() / resource.getWidth();
                                imageView.setLayoutParams(params);
                            }
                        }
                        // The bitmap is set only after the layout size is updated, so the view
                        // shows it at the new size.
                        super.setResource(resource);
                    }
                });
    }

    /**
     * 下载图片，成功后回调
     */
    public static void getBitmap(String url, final CallBack callBack) {
        // The application context keeps this download alive when a screen closes; no error path is
        // reported.
        Glide.with(MyApplication.getContext())
                .asBitmap()
                .load(url)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // A null callBack is allowed: the download still runs and its result is
                        // dropped.
                        if (callBack != null) {
                            callBack.onCallBack(resource);
                        }
                    }
                });
    }
}
