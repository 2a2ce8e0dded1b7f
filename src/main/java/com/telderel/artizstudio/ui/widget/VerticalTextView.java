/*
 * Shows the label written in the layout above a value set in code, with the value enlarged 1.8
 * times and bold, both centred.
 */
package com.telderel.artizstudio.ui.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 上下两行文字：上面是布局里写的文字（如"剩余积分"），下面是 setBottomText 设的值，字号加大加粗。
 */
public class VerticalTextView extends TextView {

    private CharSequence topText;

    public VerticalTextView(Context context) {
        this(context, null);
    }

    public VerticalTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The label is captured once here, so later setText calls, including the one in
        // setBottomText, leave it unchanged.
        topText = getText();
        setGravity(Gravity.CENTER);
    }

    public void setBottomText(String bottomText) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(topText)) {
            // With no label the value appears alone, without a leading newline.
            builder.append(topText).append("\n");
        }
        int start = builder.length();
        // A null value shows "0". The spans begin at start, so they cover only the value.
        builder.append(bottomText == null ? "0" : bottomText);
        builder.setSpan(new RelativeSizeSpan(1.8f), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new StyleSpan(Typeface.BOLD), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(builder);
    }
}
