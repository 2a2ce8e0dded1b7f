/*
 * Shows one image in a dialog-style screen with a close button. show() passes a URL extra, and
 * setupView starts loadImg only for a non-blank URL. loadImg fetches the bitmap with Glide and,
 * once it arrives, puts it into the ImageView. It then sets the view's height so the image keeps
 * its aspect ratio at a fixed target width.
 */
package com.telderel.artizstudio.ui.view.activity.tab0;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.utils.ActivityUtils;
import com.telderel.artizstudio.ui.view.activity.BaseDialogActivity;

import org.apache.commons.lang3.StringUtils;

public class ProductImageViewActivity extends BaseDialogActivity {

    private ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image);

        setupView();
    }

    public static void show(Context context, String url) {
        Intent intent = new Intent(context, ProductImageViewActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    private void setupView() {
        imageView = (ImageView) findViewById(R.id.img);
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        Intent intent = getIntent();
        String url = intent.getStringExtra("url");

        if (StringUtils.isNotBlank(url)) {
            loadImg(url);
        }
    }


    private void loadImg(String path) {
        // The target width is the screen width minus 60 dp converted to pixels. It is final so the
        // anonymous Glide target can read it.
        final int width = ActivityUtils.getScreenWidth() - ActivityUtils.dip2px(MyApplication.getContext(), 60);

        // The current time is appended as an extra query parameter, with "?" or "&" chosen by
        // whether the path already has a query. For example, "a.jpg" becomes "a.jpg?123" and
        // "a.jpg?x=1" becomes "a.jpg?x=1&123". Each call therefore requests a distinct URL, so
        // Glide does not reuse an earlier cached result for it.
        Glide.with(this)
                .asBitmap()
                .load(path + (path.contains("?") ? "&" : "?") + System.currentTimeMillis())
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        if (resource != null) {
                            int originalHeight = resource.getHeight();
                            int originalWidth = resource.getWidth();
                            imageView.setImageBitmap(resource);
                            ViewGroup.LayoutParams params = imageView.getLayoutParams();
                            // Multiplying before dividing keeps integer precision. For example, a
                            // 1200×600 bitmap at a width of 900 gives 900 * 600 / 1200 = 450
                            // pixels high.
                            params.height = width * originalHeight / originalWidth;
                            imageView.setLayoutParams(params);
                        }

                    }
                });
    }
}
