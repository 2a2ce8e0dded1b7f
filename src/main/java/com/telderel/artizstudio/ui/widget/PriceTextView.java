/*
 * Shows a price built as symbol, number and unit joined by spaces, and gives the symbol and the
 * unit their own color and size. Symbol, unit, sizes and colors are read from XML once in init,
 * which then reformats whatever text the layout supplied. Every later setContent call rebuilds the
 * string and reapplies the spans through setRichText.
 */
package com.telderel.artizstudio.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.utils.ActivityUtils;

import org.apache.commons.lang3.StringUtils;

public class PriceTextView extends AppCompatTextView {
    /**
     * Default returned when a color attribute is absent; setRichText compares against it to decide
     * whether to add a color span at all.
     */
    private static final int COLOR_NULL = -100000;
    private String symbol;
    private int symbolSize, symbolColor;
    private String unit;
    private int unitSize, unitColor;

    public PriceTextView(Context context) {
        this(context, null);
    }

    public PriceTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PriceTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PriceTextView);
        symbol = ta.getString(R.styleable.PriceTextView_priceSymbolText);
        // Sizes pass through ActivityUtils.px2dip and are later applied by AbsoluteSizeSpan with
        // its dip flag set; a missing attribute gives 0, which setRichText treats as no size span.
        symbolSize = ActivityUtils.px2dip(context, ta.getDimensionPixelSize(R.styleable.PriceTextView_priceSymbolSize, 0));
        symbolColor = ta.getColor(R.styleable.PriceTextView_priceSymbolColor, COLOR_NULL);
        unit = ta.getString(R.styleable.PriceTextView_priceUnitText);
        unitSize = ActivityUtils.px2dip(context, ta.getDimensionPixelSize(R.styleable.PriceTextView_priceUnitSize, 0));
        unitColor = ta.getColor(R.styleable.PriceTextView_priceUnitColor, COLOR_NULL);
        ta.recycle();
        if (symbol == null) symbol = "";
        if (unit == null) unit = "";
        setContent(getText().toString());
    }

    public void setContent(String num) {
        // Empty parts leave spaces that trim removes only at the ends, e.g. symbol "¥", number
        // "12" and no unit give "¥ 12".
        setRichText(String.format("%s %s %s", symbol, num, unit).trim());
    }

    public void setContent(String num, String unit) {
        // Replaces the stored unit, so later one-argument setContent calls keep using it.
        this.unit = unit;
        setRichText(String.format("%s %s %s", symbol, num, unit).trim());
    }

    private void setRichText(CharSequence text) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        if (StringUtils.isNotBlank(symbol)) {
            // The symbol span starts at index 0 because the format puts the symbol first.
            int end = StringUtils.length(symbol);
            if (symbolColor != COLOR_NULL) {
                ForegroundColorSpan span = new ForegroundColorSpan(symbolColor);
                builder.setSpan(span, 0, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (symbolSize > 0) {
                AbsoluteSizeSpan span = new AbsoluteSizeSpan(symbolSize, true);
                builder.setSpan(span, 0, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        if (StringUtils.isNotBlank(unit)) {
            // The unit span goes at the first occurrence of the unit text in the whole string.
            int start = StringUtils.indexOf(text, unit);
            int end = start + StringUtils.length(unit);
            if (unitColor != COLOR_NULL) {
                ForegroundColorSpan span = new ForegroundColorSpan(unitColor);
                builder.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (unitSize > 0) {
                AbsoluteSizeSpan span = new AbsoluteSizeSpan(unitSize, true);
                builder.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        super.setText(builder);
    }
}
