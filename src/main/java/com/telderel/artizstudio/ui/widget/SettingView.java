/*
 * A vertical settings row: it inflates view_setting into itself, fills the left icon, label, value
 * and right arrow from XML attributes, and appends a divider line below. All attribute reading and
 * layout work happens once in init; afterward the public setters touch only the label, value and
 * arrow.
 */
package com.telderel.artizstudio.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telderel.artizstudio.R;
import com.wsloan.base.utils.UIHelper;

public class SettingView extends LinearLayout {

    /* 左边图标 */
    private ImageView ivLeftIcon;
    /* 右边箭头 */
    private ImageView ivRightArrow;
    /* 选项内容 */
    private TextView tvLabel;
    /* 选项值 */
    private TextView tvValue;
    /* 分割线 */
    private View divide;

    public SettingView(Context context) {
        this(context, null);
    }

    public SettingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        setOrientation(LinearLayout.VERTICAL);
        // 10 dp in pixels, the default left margin for both the divider and the icon.
        int margin = UIHelper.dip2px(context, 10f);

        //绑定视图
        View view = View.inflate(context, R.layout.view_setting, this);
        ivLeftIcon = (ImageView) view.findViewById(R.id.iv_left_icon);
        ivRightArrow = (ImageView) view.findViewById(R.id.iv_right_arrow);
        tvLabel = (TextView) view.findViewById(R.id.tv_label);
        tvValue = (TextView) view.findViewById(R.id.tv_value);

        //初始化属性信息
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SettingView);

        // Icon and arrow default to R.drawable.blank when no resource is given.
        int iconSrc = ta.getResourceId(R.styleable.SettingView_settingIconSrc, R.drawable.blank);
        int leftIconWH = ta.getDimensionPixelSize(R.styleable.SettingView_settingIconSize, 0);
        String label = ta.getString(R.styleable.SettingView_settingLabel);
        // Text sizes default to 14 sp for the label and 13 sp for the value; they are turned into
        // pixels here and applied later with COMPLEX_UNIT_PX, so they are not scaled twice.
        int labelTextSize = ta.getDimensionPixelSize(R.styleable.SettingView_settingLabelSize, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics()));
        int labelTextColor = ta.getColor(R.styleable.SettingView_settingLabelColor, 0xFF2B2B2B);
        String value = ta.getString(R.styleable.SettingView_settingValue);
        int valueTextSize = ta.getDimensionPixelSize(R.styleable.SettingView_settingValueSize, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, context.getResources().getDisplayMetrics()));
        int valueTextColor = ta.getColor(R.styleable.SettingView_settingValueColor, 0xFF999999);
        int rightDrawable = ta.getResourceId(R.styleable.SettingView_settingArrow, R.drawable.blank);
        int divideColor = ta.getColor(R.styleable.SettingView_settingDivideColor, 0xFFDDDDDD);
        int divideLeftMargin = ta.getDimensionPixelSize(R.styleable.SettingView_settingDivideMarginLeft, margin);
        int linearLeftMargin = ta.getDimensionPixelSize(R.styleable.SettingView_settingLinearMarginLeft, margin);
        ta.recycle();

        //设置布局信息
        if (leftIconWH < 0) {
            ivLeftIcon.setVisibility(View.GONE);
        } else {
            ivLeftIcon.setImageResource(iconSrc);
            // The cast requires the icon's parent inside view_setting to be a LinearLayout.
            LayoutParams l = (LayoutParams) ivLeftIcon.getLayoutParams();
            l.leftMargin = linearLeftMargin;
            l.width = l.height = leftIconWH;
            ivLeftIcon.setLayoutParams(l);
        }
        tvLabel.setText(label);
        tvLabel.setTextColor(labelTextColor);
        tvLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelTextSize);
        tvValue.setText(value);
        tvValue.setTextColor(valueTextColor);
        tvValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, valueTextSize);
        ivRightArrow.setImageResource(rightDrawable);
        // 添加分割线
        View divide = new View(context);
        divide.setBackgroundColor(divideColor);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
        params.topMargin = -1;
        params.leftMargin = divideLeftMargin;
        divide.setLayoutParams(params);
        addView(divide);
    }

    public void setTypeBold() {
        tvLabel.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
    }

    public void setTextSize(int size) {
        // Unlike the XML size, this value is read as dp and affects only the label.
        tvLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
    }

    public String getValueText() {
        return tvValue.getText().toString();
    }

    public void setValue(String value) {
        // Null leaves the current value unchanged; an empty string clears it.
        if (value != null)
            tvValue.setText(value);
    }

    public void setRightDrawable(int resId) {
        ivRightArrow.setImageResource(resId);
    }
}
