/*
 * Draws its text one character at a time, wrapping when the next character would overflow the line
 * width and at each ';' character. The constructor reads raw integer attributes for size, color,
 * paddings and margins, and subtracts the horizontal ones from the display width to get the line
 * width. onDraw then paints the current text with that paint and width and sets the view height
 * from the number of lines it produced.
 */
package com.telderel.artizstudio.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.WindowManager;

public class LineFeedTextView extends AppCompatTextView {

    //声明自定义控件的属性
    private final String namespace = "http://www.angellecho.com/";
    private Paint paint1 = new Paint();
    private String text;
    private float textSize, paddingLeft, paddingRight, marginLeft,
            marginRight;
    private int textColor;
    private float textShowWidth;
    //要显示的文字和文字大小
    public LineFeedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        //接收属性
        text = attrs.getAttributeValue(
                "http://schemas.android.com/apk/res/android", "text");
        textSize = attrs.getAttributeIntValue(namespace, "textSize", 15);
        textColor = attrs.getAttributeIntValue(namespace, "textColor", -1);
        paddingLeft = attrs.getAttributeIntValue(namespace, "paddingLeft", 0);
        paddingRight = attrs.getAttributeIntValue(namespace, "paddingRight", 0);
        marginLeft = attrs.getAttributeIntValue(namespace, "marginLeft", 0);
        marginRight = attrs.getAttributeIntValue(namespace, "marginRight", 0);
        //设置文字大小
        paint1.setTextSize(textSize);
        //设置画笔颜色
        paint1.setColor(textColor);
        //取消锯齿
        paint1.setAntiAlias(true);
        WindowManager wm = ((Activity) context).getWindowManager();

        //获取屏幕可显示区域的宽度
        int width = wm.getDefaultDisplay().getWidth();
        //计算实际文字显示宽度
        textShowWidth = width - paddingLeft - paddingRight - marginLeft - marginRight;

    }
    @Override
    protected void onDraw(Canvas canvas) {

        this.text = this.getText().toString();

        if (text == null) {
            return;
        }
        //逐个字符判断是否换行
        int lines = 0;

        float textWidth = 0;

        float width = textWidth;

        char[] c = text.toCharArray();

        for (int index = 0; index < c.length; index++) {
            textWidth = paint1.measureText(c, index, 1);
            // The separator is not drawn; it only starts a new line.
            if (c[index] == ';') {//标识换行则换行
                lines++;
                width = 0;//重新开始
                continue;
            }
            //判断宽度是否超出
            if (textShowWidth - width < textWidth) {
                lines++;
                width = 0;
            }
            // super.onDraw is not called, so only these glyphs appear; each baseline sits at
            // (lines + 1) * textSize, e.g. 45 on the third line with size 15.
            canvas.drawText(c, index, 1, width + paddingLeft, ((lines + 1) * textSize), paint1);
            width += textWidth;
        }

        // Height grows with the line count: two lines at size 15 give 2 * 15 + 5 = 35px.
        this.setHeight(((lines + 1) * ((int) textSize) + 5));
    }
}
