/*
 * Quantity picker. The constructor lays out a minus button, a numeric field and a plus button in
 * one row. A single click handler reads the field through getCount, steps the value and writes it
 * back. Typed text and button steps therefore pass through the same clamping.
 */
package com.telderel.artizstudio.ui.widget;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.utils.ActivityUtils;

/**
 * 数量输入框：减号、数字输入、加号，数量最小为 1。
 */
public class CountEditView extends LinearLayout implements View.OnClickListener {

    /**
     * Floor for both getCount and the minus button.
     */
    private static final int MIN_COUNT = 1;

    private TextView tvMinus;
    private TextView tvPlus;
    private EditText etCount;

    public CountEditView(Context context) {
        this(context, null);
    }

    public CountEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        // Both buttons are 30dp squares, and the field gets the same height.
        int size = ActivityUtils.dip2px(context, 30);
        tvMinus = createButton(context, "-", size);
        etCount = new EditText(context);
        etCount.setBackgroundResource(R.drawable.shape_stroke_gray_corner_5);
        etCount.setGravity(Gravity.CENTER);
        etCount.setInputType(InputType.TYPE_CLASS_NUMBER);
        etCount.setMaxLines(1);
        etCount.setPadding(0, 0, 0, 0);
        etCount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        etCount.setTextColor(getResources().getColor(R.color.black_3));
        // Starts at the minimum so the text and getCount agree before any input.
        etCount.setText(String.valueOf(MIN_COUNT));
        tvPlus = createButton(context, "+", size);

        // The field is 50dp wide with 5dp on each side.
        LayoutParams lp = new LayoutParams(ActivityUtils.dip2px(context, 50), size);
        lp.leftMargin = ActivityUtils.dip2px(context, 5);
        lp.rightMargin = lp.leftMargin;
        addView(tvMinus, new LayoutParams(size, size));
        addView(etCount, lp);
        addView(tvPlus, new LayoutParams(size, size));
    }

    private TextView createButton(Context context, String text, int size) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tv.setTextColor(getResources().getColor(R.color.black_3));
        tv.setBackgroundResource(R.drawable.shape_stroke_gray_corner_5);
        tv.setOnClickListener(this);
        return tv;
    }

    /**
     * The number typed in; an empty, unreadable or too small value counts as 1.
     */
    public int getCount() {
        int count;
        try {
            count = Integer.parseInt(etCount.getText().toString().trim());
        } catch (NumberFormatException e) {
            count = MIN_COUNT;
        }
        // Examples: empty text throws and gives 1; "0" parses to 0 and is raised to 1; "7" gives
        // 7; a number too large for int throws and gives 1.
        return Math.max(count, MIN_COUNT);
    }

    @Override
    public void onClick(View v) {
        int count = getCount();
        if (v == tvMinus) {
            // Minus at 1 stays at 1, since max(0, 1) is 1.
            count = Math.max(count - 1, MIN_COUNT);
        } else if (v == tvPlus) {
            count++;
        }
        // Writing the normalised value also replaces any unreadable text left in the field.
        etCount.setText(String.valueOf(count));
        // Moves the cursor behind the new number so that further typing appends to it.
        etCount.setSelection(etCount.length());
    }
}
