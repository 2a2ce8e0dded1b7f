/*
 * Builds a read-only horizontal row: a single-line label TextView and a single-line value TextView
 * that takes the remaining width. Every constructor runs init, which adds both children, then
 * applies text, colors, sizes, alignment, an optional fixed label width and a right-side drawable
 * from the LabelTextView attributes before recycling them. Afterwards callers change content and
 * styling through the setters, and getValueText returns the trimmed value string.
 */
package com.telderel.artizstudio.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telderel.artizstudio.R;
import com.wsloan.base.utils.UIHelper;

/**
 * lable文本，一般用于简单显示
 */

public class LabelTextView extends LinearLayout {
    private TextView tvLabel;
    private TextView tvValue;

    public LabelTextView(Context context) {
        super(context);
        init(context, null);
    }

    public LabelTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public LabelTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs){
        setOrientation(HORIZONTAL);
        tvLabel = createTextView(context, false);
        addView(tvLabel);

        tvValue = createTextView(context, true);
        addView(tvValue);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.LabelTextView);
        CharSequence label = ta.getText(R.styleable.LabelTextView_labelTextLabelText);
        tvLabel.setText(label);
        int labelColor = ta.getColor(R.styleable.LabelTextView_labelTextLabelColor,
                Color.parseColor("#2b2b2b"));
        tvLabel.setTextColor(labelColor);
        float labelSize = ta.getDimension(R.styleable.LabelTextView_labelTextLabelSize,
                UIHelper.dip2px(context, 14));
        tvLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelSize);

        CharSequence value = ta.getText(R.styleable.LabelTextView_labelTextValueText);
        tvValue.setText(value);
        int valueColor = ta.getColor(R.styleable.LabelTextView_labelTextValueColor,
                Color.parseColor("#666666"));
        tvValue.setTextColor(valueColor);
        float valueSize = ta.getDimension(R.styleable.LabelTextView_labelTextValueSize,
                UIHelper.dip2px(context, 14));
        tvValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, valueSize);
        //文字居左或居右
        boolean alignStart = ta.getBoolean(R.styleable.LabelTextView_labelTextAlignStart, true);
        // Alignment goes through the public setAlign, so callers can later flip the value between
        // left and right alignment.
        setAlign(alignStart);

        float labelWidth = ta.getDimension(R.styleable.LabelTextView_labelTextLabelWidth, 0);
        // Zero is the default and leaves the label wrapping its text; a positive dimension is
        // truncated to whole pixels and fixes the label width.
        if (labelWidth > 0) {
            LayoutParams lp = (LayoutParams) tvLabel.getLayoutParams();
            lp.width = (int) labelWidth;
            tvLabel.setLayoutParams(lp);
        }

        // Without the attribute, R.drawable.blank is used, so the value view gets a right compound
        // drawable in both cases.
        int drawRight = ta.getResourceId(R.styleable.LabelTextView_labelTextDrawableRight,
                R.drawable.blank);
        tvValue.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawRight, 0);
        ta.recycle();
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public void setAlign(boolean alignStart) {
        if (alignStart) {
            tvValue.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        } else {
            tvValue.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        }
    }

    private TextView createTextView(Context context, boolean isValue){
        TextView tv = new TextView(context);
        tv.setLines(1);
        LayoutParams lp = new LayoutParams(
                isValue ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        lp.setMargins(10, 5, 10, 5);
        tv.setLayoutParams(lp);
        return tv;
    }

    /**
     * 设置标签文本
     */
    public void setLabelText(String text) {
        tvLabel.setText(text);
    }

    /**
     * 设置主文本
     */
    public void setValueText(String text) {
        tvValue.setText(text);
    }

    public void setLabelFont(int size, int color){
        tvLabel.setTextColor(color);
        // The one-argument setTextSize treats size as scaled pixels, unlike init, which applies
        // pixel sizes; color is a color int, not a resource id.
        tvLabel.setTextSize(size);
    }

    public void setValueFont(int size, int color){
        tvValue.setTextColor(color);
        tvValue.setTextSize(size);
    }

    public String getValueText(){
        // Surrounding whitespace is removed, and an empty value gives an empty string.
        return tvValue.getText().toString().trim();
    }

    public TextView getValueTextView(){
        return tvValue;
    }
}
