package com.telderel.artizstudio.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * 倒计时文本：init 设定格式与剩余秒数，start 开始每秒刷新一次，到 0 停止。
 * 剩余时间按 "d天 HH:mm:ss"（不足一天时 "HH:mm:ss"）代入格式中的 %s。
 */
public class CountdownTextView extends TextView {

    private String format = "%s";
    private long seconds;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            setText(String.format(format, formatTime(seconds)));
            if (seconds > 0) {
                seconds--;
                postDelayed(this, 1000);
            } else {
                running = false;
            }
        }
    };

    public CountdownTextView(Context context) {
        super(context);
    }

    public CountdownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountdownTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Sets the format (one %s) and the remaining seconds, and stops any countdown still running,
     * since a recycled row can bring this view back for another item. A negative time shows 0.
     */
    public void init(String format, long seconds) {
        removeCallbacks(tick);
        running = false;
        this.format = format;
        this.seconds = Math.max(seconds, 0);
    }

    /**
     * Starts counting down after the given delay in milliseconds.
     */
    public void start(long delayMillis) {
        removeCallbacks(tick);
        running = true;
        postDelayed(tick, delayMillis);
    }

    private static String formatTime(long total) {
        long day = total / 86400;
        long hour = total % 86400 / 3600;
        long minute = total % 3600 / 60;
        long second = total % 60;
        if (day > 0) {
            return String.format(Locale.CHINA, "%d天 %02d:%02d:%02d", day, hour, minute, second);
        }
        return String.format(Locale.CHINA, "%02d:%02d:%02d", hour, minute, second);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (running) {
            removeCallbacks(tick);
            post(tick);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
