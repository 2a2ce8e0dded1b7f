/*
 * Extracts video thumbnails and durations with MediaMetadataRetriever, releasing each retriever in
 * a finally block. takeVideoCover runs the network frame grab on an RxJava io thread and hands the
 * Bitmap to an ImageView on the main thread. The other methods block their caller and return null
 * or 0 on the failures they catch.
 */
package com.telderel.artizstudio.common.utils;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.util.Log;
import android.widget.ImageView;

import java.util.HashMap;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VideoUtils {

    private static final String TAG = "VideoUtils";

    /**
     * Blocks while the remote video is read, which is why takeVideoCover calls it on an io thread.
     * The header-map overload of setDataSource accepts remote URLs, and the empty map sends no
     * extra headers. Returns null when the source is rejected with IllegalArgumentException.
     */
    public static Bitmap getNetVideoBitmap(String videoUrl) {
        Bitmap bitmap = null;
        //MediaMetadataRetriever 是android中定义好的一个类，提供了统一
        //的接口，用于从输入的媒体文件中取得帧和元数据；
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            //根据视频地址获取缩略图
            retriever.setDataSource(videoUrl, new HashMap());
            //获得第一帧图片
            bitmap = retriever.getFrameAtTime(0);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } finally {
            try {
                // release is wrapped because it is declared to throw IOException; it runs even
                // when setDataSource failed.
                retriever.release();
            } catch (java.io.IOException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    /**
     * 截取本地视频缩略图
     *
     * @param filePath 本地视频路径
     * @return 缩略图，失败时为 null
     */
    public static Bitmap getLocalVideoBitmap(String filePath) {
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(filePath);
            // The no-argument getFrameAtTime leaves the choice of frame to the retriever, unlike
            // the time-0 frame taken for network videos.
            bitmap = retriever.getFrameAtTime();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (java.io.IOException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    /**
     * Returns at once, and the ImageView is updated later on the main thread. A null frame is
     * still emitted, so setImageBitmap(null) clears the view when no frame could be read.
     */
    public static void takeVideoCover(final String videoUrl, final ImageView imageView) {

        Observable.create(new Observable.OnSubscribe<Bitmap>() {
            @Override
            public void call(Subscriber<? super Bitmap> subscriber) {
                Bitmap netVideoBitmap = getNetVideoBitmap(videoUrl);
                subscriber.onNext(netVideoBitmap);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Bitmap>() {
                    @Override
                    public void onCompleted() {
                        Log.i(TAG, "xyz---------completed: " + Thread.currentThread().getName());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged, and the ImageView keeps whatever it already
                        // showed.
                        Log.e(TAG, "xyz---------error: " + Thread.currentThread().getName());
                    }

                    @Override
                    public void onNext(Bitmap bitmap) {
                        imageView.setImageBitmap(bitmap);
                    }
                });
    }

    /**
     * Returns the duration in milliseconds, or 0 when the file cannot be opened or has no duration
     * entry. A null or non-numeric value makes parseInt throw, and the broad catch swallows it.
     */
    public static int getLocalVideoDuration(String filePath) {
        int duration = 0;
        MediaMetadataRetriever retr = new MediaMetadataRetriever();
        try {

            retr.setDataSource(filePath);
            //取得视频的长度(单位为毫秒)
            String time = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            duration = Integer.parseInt(time);

            retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);

            retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                retr.release();
            } catch (java.io.IOException e) {
                e.printStackTrace();
            }
        }
        return duration;
    }
}
