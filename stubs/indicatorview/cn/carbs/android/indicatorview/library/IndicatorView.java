// Stand-in for IndicatorView (cn.carbs, not served): only what this app calls.
package cn.carbs.android.indicatorview.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A row of equal-width tabs with a bar under the chosen one; a tap on another tab chooses it and
 * tells the listener. The tab texts come from the layout's android:entries (a string array).
 */
public class IndicatorView extends View {
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    private static final int COLOR_SELECTED = 0xFF333333;
    private static final int COLOR_NORMAL = 0xFF999999;
    private static final int COLOR_BAR = 0xFFE8505B;

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;
    private CharSequence[] mTexts = new CharSequence[0];
    private int mIndex;
    private OnIndicatorChangedListener mListener;

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = context.getResources().getDisplayMetrics().density;
        mTextPaint.setTextSize(15 * mDensity);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mBarPaint.setColor(COLOR_BAR);
        int entries = attrs == null ? 0 : attrs.getAttributeResourceValue(ANDROID_NS, "entries", 0);
        if (entries != 0) {
            mTexts = context.getResources().getTextArray(entries);
        }
    }

    public void setOnIndicatorChangedListener(OnIndicatorChangedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (44 * mDensity), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mTexts.length == 0) {
            return;
        }
        float tabWidth = (float) getWidth() / mTexts.length;
        float baseline = getHeight() / 2f - (mTextPaint.descent() + mTextPaint.ascent()) / 2f;
        for (int i = 0; i < mTexts.length; i++) {
            mTextPaint.setColor(i == mIndex ? COLOR_SELECTED : COLOR_NORMAL);
            canvas.drawText(mTexts[i].toString(), tabWidth * i + tabWidth / 2f, baseline, mTextPaint);
        }
        float barWidth = tabWidth / 3f;
        float left = tabWidth * mIndex + (tabWidth - barWidth) / 2f;
        canvas.drawRect(left, getHeight() - 3 * mDensity, left + barWidth, getHeight(), mBarPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mTexts.length == 0) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            int index = (int) (event.getX() / ((float) getWidth() / mTexts.length));
            index = Math.max(0, Math.min(mTexts.length - 1, index));
            if (index != mIndex) {
                int prev = mIndex;
                mIndex = index;
                invalidate();
                if (mListener != null) {
                    mListener.onIndicatorChanged(prev, index);
                }
            }
        }
        return true;
    }

    public interface OnIndicatorChangedListener {
        void onIndicatorChanged(int prevIndicatorIndex, int currentIndicatorIndex);
    }
}
