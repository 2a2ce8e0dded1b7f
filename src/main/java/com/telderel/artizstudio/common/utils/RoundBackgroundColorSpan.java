/*
 * Draws a span's text over a filled rounded rectangle in place of the normal rendering. getSize
 * and draw both add 10dp to the text width, which leaves 5dp of padding on each side.
 */
package com.telderel.artizstudio.common.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import com.telderel.artizstudio.MyApplication;

public class RoundBackgroundColorSpan extends ReplacementSpan {
    private int bgColor;
    private int textColor;
    /**
     * Corner radius in dp, converted to pixels on every draw.
     */
    private int corner;

    public RoundBackgroundColorSpan(int bgColor, int textColor, int corner) {
        super();
        this.bgColor = bgColor;
        this.textColor = textColor;
        this.corner = corner;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Adds the same 10dp padding that draw uses, so the reserved width matches what is
        // drawn at any density.
        return (int) paint.measureText(text, start, end) + ActivityUtils.dip2px(MyApplication.getContext(), 10);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        // The paint is shared with the surrounding text, so its color is saved here and restored
        // at the end.
        int color = paint.getColor();
        paint.setColor(this.bgColor);
        // The box runs from 1px below top to 3dp above bottom, and the text baseline is raised by
        // the same 3dp. For example, 40px of text at 2x density gives a 60px box with the text
        // starting 10px in.
        RectF oval = new RectF(x, top + 1, x + (int) paint.measureText(text, start, end) + ActivityUtils.dip2px(MyApplication.getContext(), 10), bottom - ActivityUtils.dip2px(MyApplication.getContext(), 3));
        canvas.drawRoundRect(oval, ActivityUtils.dip2px(MyApplication.getContext(), corner), ActivityUtils.dip2px(MyApplication.getContext(), corner), paint);
        paint.setColor(textColor);
        canvas.drawText(text, start, end, x + ActivityUtils.dip2px(MyApplication.getContext(), 5), y - ActivityUtils.dip2px(MyApplication.getContext(), 3), paint);
        paint.setColor(color);
    }
}
