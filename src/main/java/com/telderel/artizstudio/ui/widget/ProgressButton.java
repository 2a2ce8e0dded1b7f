/*
 * Draws a rounded-rectangle button whose inner bar fills in proportion to progress out of max,
 * with a centered text label on top. Colors, max, progress and label come from XML in init; the
 * setters change the same fields, and onDraw reads all of them on every frame. Only setProgress
 * asks for a redraw, so the other setters show on the next draw. Touches are consumed, and lifting
 * the finger calls the registered listener while the button is enabled.
 */
package com.telderel.artizstudio.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.utils.ActivityUtils;

@SuppressLint("DrawAllocation")
public class ProgressButton extends View {
    private int progress = 0;           //当前进度
    private int foreground;             //前景色
    private int backgroundColor;        //整个背景色
    private int textColor = 0;        //中心文字的颜色
    /**
     * Text size in pixels, passed straight to Paint.setTextSize.
     */
    private float textSize = 54;        //文字的大小
    private int max = 100;              //进度的最大值
    private int corner = 8;             //圆角大小
    /**
     * Corner radius in pixels, derived from corner in init.
     */
    private int corner_px = 8;             // 圆角
    private Paint paint;
    private String text;      //显示的文本
    private Paint.FontMetrics fm;
    private boolean isEnabled = true;
    private OnProgressButtonClickListener buttonClickListener;

    public interface OnProgressButtonClickListener {
        void onClickListener();
    }

    public ProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ProgressButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Converted before the attributes are read; the radius comes only from corner, which no
        // attribute or setter here changes.
        corner_px = ActivityUtils.dip2px(context, corner);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ProgressButton);
        //整个背景的颜色
        backgroundColor = typedArray.getInteger(R.styleable.ProgressButton_progressButtonNormalColor,
                Color.parseColor("#C6C6C6"));
        //进度颜色
        foreground = typedArray.getInteger(R.styleable.ProgressButton_progressButtonForeground,
                Color.rgb(20, 131, 214));
        //字体颜色
        textColor = typedArray.getInteger(R.styleable.ProgressButton_progressButtonTextColor, Color.WHITE);
        max = typedArray.getInteger(R.styleable.ProgressButton_progressButtonMax, 100);
        progress = typedArray.getInteger(R.styleable.ProgressButton_progressButtonProgress, 0);
        text = typedArray.getString(R.styleable.ProgressButton_progressButtonText);
        typedArray.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint = new Paint();
        paint.setAntiAlias(true);  //消除锯齿
        paint.setStrokeWidth(0f); //线宽
        //整个圆角的边框
        Paint mPaint = new Paint();
        // Background fill, then a white outline over the same rectangle, inset 2 px at the right
        // and bottom.
        RectF bg = new RectF(0, 0, getWidth() - 2, getHeight() - 2);
        mPaint.setColor(backgroundColor);
        canvas.drawRoundRect(bg, corner_px, corner_px, mPaint);
        mPaint.setColor(Color.WHITE);
        mPaint.setStyle(Paint.Style.STROKE); //空心
        canvas.drawRoundRect(bg, corner_px, corner_px, mPaint);
        paint.setColor(foreground);//前景色
        RectF oval2 = null;
        // The corner (corner_px, in pixels) as a fraction of the width, e.g. 24 px and width 1200
        // give 0.02.
        float bit = (float) corner_px / (float) getWidth();
        float dbit = (float) progress / (float) max;
        float prog = 0;
        // prog stays 0 when progress is 0. A small fraction is raised to twice the corner fraction
        // so the rounded ends fit, e.g. width 1200, corner_px 24, max 100 and progress 1 give prog
        // 4 and a right edge of 42 px. Near the end the bar fills completely and the label is
        // replaced. Otherwise the bar is pushed ahead by one corner fraction, e.g. progress 50
        // gives prog 52 and a right edge of 618.
        if (progress != 0) {
            if (dbit <= bit && progress != 0) {
                prog = (bit * 2) * max;
            } else if (dbit >= 1 - bit) {
                prog = max;
                text = "准备安装...";
            } else {
                prog = (progress + bit * max);
            }
        }
        // The bar is inset 3 px at the left and top, and its right and bottom edges are pulled in
        // by 6 px.
        oval2 = new RectF(3, 3, (prog * getWidth() / max - 6), getHeight() - 6);
        canvas.drawRoundRect(oval2, corner_px, corner_px, paint); //根据进度画圆角矩形
        if (!"".equals(text) && text != null) {
            paint.setTextSize(textSize);
            fm = paint.getFontMetrics();              //获取画笔当前字体相关参数
            paint.setColor(textColor);                //设置文字颜色
            // Baseline that centers the text box vertically, e.g. height 100, ascent -40 and
            // descent 10 give 65, so the glyphs span 25 to 75.
            float textHeight = getHeight() / 2 - fm.descent + (fm.descent - fm.ascent) / 2;
            canvas.drawText(text, (getMeasuredWidth() - paint.measureText(text)) / 2, textHeight, paint);
        }
    }

    /**
     * 设置最大值
     *
     * @param max
     */
    public void setMax(int max) {
        this.max = max;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setForeground(int foreground) {
        this.foreground = foreground;
    }

    @Override
    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    /**
     * 设置进度数值
     *
     * @param progress
     */
    public void setProgress(int progress) {
        // Values above max are dropped without a redraw; postInvalidate lets this be called off
        // the UI thread.
        if (progress > max) {
            return;
        }
        this.progress = progress;
        postInvalidate();
    }

    public int getMax() {
        return max;
    }

    public int getProgress() {
        return progress;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true for every event keeps the gesture coming through ACTION_UP, where the
        // click is reported.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                if (isEnabled && buttonClickListener != null) {
                    buttonClickListener.onClickListener();
                }
                break;
        }
        return true;
    }

    public void setOnProgressButtonClickListener(OnProgressButtonClickListener buttonClickListener) {
        this.buttonClickListener = buttonClickListener;
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Disabling also swaps the label for a fixed string; only the local flag is stored, and
        // onTouchEvent checks it.
        if (!enabled) {
            text = "开始下载...";
        }
        isEnabled = enabled;
    }
}
