/*
 * Builds a horizontal form row: a label TextView followed by a ClearEditText that fills the rest
 * of the width. Every constructor runs init, which creates and adds both children first and only
 * then reads the LabelEditView attributes, so the label width override can adjust layout params
 * that already exist. After construction the public methods work directly on the two children, and
 * getEditText hands out the field for anything they do not cover.
 */
package com.telderel.artizstudio.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telderel.artizstudio.R;
import com.wsloan.base.utils.UIHelper;

/**
 * 一行的标签文本label加编辑文本view，一般用于表单
 */

public class LabelEditView extends LinearLayout {
    private TextView tvLabel;
    private ClearEditText editValue;

    public LabelEditView(Context context) {
        super(context);
        // No attribute set is passed here, so every styled lookup in init falls back to its
        // default and the label and value start empty.
        init(context, null);
    }

    public LabelEditView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public LabelEditView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs){
        setOrientation(HORIZONTAL);

        tvLabel = createTextView(context);
        addView(tvLabel);

        editValue = createEditView(context);
        addView(editValue);

        // Each getter below supplies its own default for attributes the XML leaves out, and the
        // array must not be read after the recycle at the end of init.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.LabelEditView);
        CharSequence label = ta.getText(R.styleable.LabelEditView_labelEditLabelText);
        tvLabel.setText(label);
        int labelColor = ta.getColor(R.styleable.LabelEditView_labelEditLabelColor,
                Color.parseColor("#2b2b2b"));
        tvLabel.setTextColor(labelColor);
        float labelSize = ta.getDimension(R.styleable.LabelEditView_labelEditLabelSize,
                UIHelper.dip2px(context, 14));
        // Dimensions come back in pixels, which is why the size is applied with COMPLEX_UNIT_PX
        // rather than the scaled-pixel unit of the one-argument setTextSize.
        tvLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelSize);
        //文本输入区
        CharSequence value = ta.getText(R.styleable.LabelEditView_labelEditValueText);
        editValue.setText(value);
        CharSequence hint = ta.getText(R.styleable.LabelEditView_labelEditValueHint);
        editValue.setHint(hint);
        int valueColor = ta.getColor(R.styleable.LabelEditView_labelEditValueColor,
                Color.parseColor("#666666"));
        editValue.setTextColor(valueColor);
        float valueSize = ta.getDimension(R.styleable.LabelEditView_labelEditValueSize,
                UIHelper.dip2px(context, 14));
        editValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, valueSize);
        //文字居左或居右
        boolean alignStart = ta.getBoolean(R.styleable.LabelEditView_labelEditAlignStart, true);
        // The flag defaults to true, so the input text sits on the left unless the XML sets it to
        // false.
        if (alignStart) {
            editValue.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        } else {
            editValue.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        }
        //标签栏的宽度
        float labelWidth = ta.getDimension(R.styleable.LabelEditView_labelEditLabelWidth, 0);
        // A width of 0, the default, keeps the label at WRAP_CONTENT; only a positive value fixes
        // it, e.g. 120.7px is truncated to 120. The cast holds because createTextView installs
        // LinearLayout params.
        if (labelWidth > 0) {
            LayoutParams lp = (LayoutParams) tvLabel.getLayoutParams();
            lp.width = (int) labelWidth;
            tvLabel.setLayoutParams(lp);
        }
        ta.recycle();
        setGravity(Gravity.CENTER_VERTICAL);
    }

    private TextView createTextView(Context context){
        TextView tv = new TextView(context);
        LayoutParams lp = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.setMargins(10, 5, 10, 5);
        tv.setLayoutParams(lp);
        return tv;
    }

    private ClearEditText createEditView(Context context){
        ClearEditText et = new ClearEditText(context);
        et.setGravity(Gravity.CENTER_VERTICAL);
        // Removing the background leaves the field without its default frame, so it reads as plain
        // text beside the label.
        et.setBackground(null);
        et.setMaxLines(1);
        LayoutParams lp = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.setMargins(10, 5, 10, 5);
        et.setLayoutParams(lp);
        return et;
    }

    /**
     * 设置标签文本
     */
    public void setLabelText(String text) {
        tvLabel.setText(text);
    }

    public void setValueText(String text) {
        editValue.setText(text);
    }

    public String getValueText() {
        // Leading and trailing whitespace is dropped, so "  abc " yields "abc" and an all-space
        // entry yields an empty string.
        return editValue.getText().toString().trim();
    }

    public void setType(int type){
        editValue.setInputType(type);
    }

    public void setMaxLength(int maxLength){
        // Replaces every existing input filter with this single length limit, so filters set
        // earlier on the field are discarded.
        editValue.setFilters(new InputFilter.LengthFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    public ClearEditText getEditText(){
        return editValue;
    }
}
