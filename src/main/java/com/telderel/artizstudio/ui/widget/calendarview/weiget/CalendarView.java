/*
 * A month calendar widget: a row of weekday names above a ViewPager whose pages are MonthView
 * instances, one per month from startMonth to endMonth. The builder-style setters only store
 * parsed values, and init() must run after them, since it fills in defaults, fixes the page count
 * and builds the adapter. Each MonthView turns a tap into a day and hands it to onDayClick, which
 * updates the shared chosen map. Every page draws from that map and from the disable bounds, so a
 * change appears once the affected pages are invalidated. Months are compared as month counts, and
 * days as yyyyMMdd integer keys.
 */
package com.telderel.artizstudio.ui.widget.calendarview.weiget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telderel.artizstudio.R;
import com.telderel.artizstudio.ui.widget.calendarview.bean.DateBean;
import com.telderel.artizstudio.ui.widget.calendarview.listener.OnMultiChooseListener;
import com.telderel.artizstudio.ui.widget.calendarview.listener.OnPagerChangeListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TreeMap;

/**
 * 月历：按月左右翻页，单选或多选日期，可限定可选日期范围（范围外置灰不可选）。
 * 用法：setStartEndDate("2020.01", "2022.01").setInitDate("2020.01").setChooseMode(true).init()。
 */
public class CalendarView extends LinearLayout {

    /**
     * Column headers in Sunday-first order, matching the columns MonthView computes from
     * Calendar.DAY_OF_WEEK.
     */
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    /**
     * Six rows always fit a month: at most 31 days plus an offset of up to six cells fill at most
     * 37 of the 42 cells.
     */
    private static final int ROWS = 6;

    private ViewPager viewPager;
    /**
     * Height of one day row in pixels (45dp); the weekday row takes two thirds of it.
     */
    private int rowHeight;

    /** First and last month shown, and the month shown first, as {year, month}. */
    private int[] startMonth, endMonth, initMonth;
    /** Days outside [disableStart, disableEnd] cannot be chosen; 0 means no bound. */
    private int disableStart, disableEnd;
    /**
     * Read only when a day is tapped, so changing the mode after init() changes how the next tap
     * is handled.
     */
    private boolean singleChoose = true;
    /** Chosen days in date order, keyed by yyyyMMdd. */
    private final TreeMap<Integer, DateBean> chosen = new TreeMap<>();

    private OnPagerChangeListener onPagerChangeListener;
    private OnMultiChooseListener onMultiChooseListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        rowHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 45, getResources().getDisplayMetrics());

        LinearLayout week = new LinearLayout(context);
        for (String day : WEEK) {
            TextView tv = new TextView(context);
            tv.setText(day);
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            tv.setTextColor(getResources().getColor(R.color.gray_6));
            // Zero width with weight 1 splits the weekday row into seven equal columns.
            week.addView(tv, new LayoutParams(0, rowHeight * 2 / 3, 1));
        }
        addView(week, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        viewPager = new ViewPager(context);
        // This fixed height is replaced in onMeasure whenever the parent gives an exact height.
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, rowHeight * ROWS));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With a fixed height the month fills what the week row leaves; otherwise six rows of
        // rowHeight.
        LayoutParams lp = (LayoutParams) viewPager.getLayoutParams();
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            lp.height = 0;
            lp.weight = 1;
        } else {
            lp.height = rowHeight * ROWS;
            lp.weight = 0;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * First and last month that can be paged to, as "yyyy.MM".
     */
    public CalendarView setStartEndDate(String start, String end) {
        // An unreadable string leaves the field null; init() then falls back to the current month
        // for the start, or to startMonth for the end.
        startMonth = parse(start);
        endMonth = parse(end);
        return this;
    }

    /**
     * The month shown first, as "yyyy.MM".
     */
    public CalendarView setInitDate(String date) {
        initMonth = parse(date);
        return this;
    }

    /**
     * true: one day at a time (getSingleDate); false: any number of days (getMultiDate).
     */
    public CalendarView setChooseMode(boolean singleChoose) {
        this.singleChoose = singleChoose;
        return this;
    }

    /**
     * Only days from start to end ("yyyy.M.d") can be chosen; null leaves that side open.
     */
    public CalendarView setDisableStartEndDate(String start, String end) {
        int[] s = parse(start);
        int[] e = parse(end);
        // Bounds become yyyyMMdd keys, so "2020.3.7" becomes 20200307. A value with only a year
        // and month, or an unreadable one, gives 0, which means no bound on that side.
        disableStart = s != null && s.length >= 3 ? key(s[0], s[1], s[2]) : 0;
        disableEnd = e != null && e.length >= 3 ? key(e[0], e[1], e[2]) : 0;
        return this;
    }

    /**
     * Builds the month pages; call after the setters.
     */
    public void init() {
        Calendar now = Calendar.getInstance();
        // Without a start month the calendar begins at the current month.
        if (startMonth == null) {
            startMonth = new int[]{now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1};
        }
        // An end before the start would give a page count below one, so a single page is shown
        // instead; e.g. start 2020.05 with end 2020.01 gives index -4.
        if (endMonth == null || monthIndex(endMonth) < 0) {
            endMonth = startMonth;
        }
        // Both ends are included: 2020.01 to 2022.01 gives 24 + 1 = 25 pages.
        final int count = monthIndex(endMonth) + 1;
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return count;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Pages are built as the pager needs them, and each page reads the shared chosen
                // map whenever it draws.
                MonthView monthView = new MonthView(getContext(), monthAt(position));
                container.addView(monthView);
                return monthView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (onPagerChangeListener != null) {
                    onPagerChangeListener.onPagerChanged(monthAt(position));
                }
            }
        });
        // An initial month outside the range is clamped to the nearest page: a month before
        // startMonth goes to page 0, and a month after endMonth goes to the last page.
        int initIndex = initMonth == null ? 0 : monthIndex(initMonth);
        viewPager.setCurrentItem(Math.max(0, Math.min(initIndex, count - 1)), false);
    }

    /**
     * The chosen day in single-choice mode, or null.
     */
    public DateBean getSingleDate() {
        // A tap in single-choice mode leaves exactly one entry, so the first entry is that day. In
        // multi-choice mode this returns the earliest chosen day.
        return chosen.isEmpty() ? null : chosen.firstEntry().getValue();
    }

    /**
     * The chosen days in date order.
     */
    public List<DateBean> getMultiDate() {
        // Returns a new list, so callers can change it without touching the chosen map.
        return new ArrayList<>(chosen.values());
    }

    public void setOnPagerChangeListener(OnPagerChangeListener listener) {
        this.onPagerChangeListener = listener;
    }

    public void setOnMultiChooseListener(OnMultiChooseListener listener) {
        this.onMultiChooseListener = listener;
    }

    private void onDayClick(MonthView view, int year, int month, int day) {
        int key = key(year, month, day);
        // A tap on a greyed-out day is ignored, with no state change and no callback.
        if (isDisabled(key)) {
            return;
        }
        // Single choice replaces any earlier day, and the multi-choose listener is not called in
        // this mode.
        if (singleChoose) {
            chosen.clear();
            chosen.put(key, new DateBean(year, month, day));
            // The old choice may sit on a neighbouring page.
            for (int i = 0; i < viewPager.getChildCount(); i++) {
                // Only the pages the pager currently holds are redrawn; pages built later read the
                // map when they first draw.
                viewPager.getChildAt(i).invalidate();
            }
            return;
        }
        // Multi choice toggles the day: a day already in the map is taken out, and any other day
        // is added.
        boolean choose = !chosen.containsKey(key);
        // On removal the stored bean is passed on, so the listener gets the same object it
        // received when the day was chosen.
        DateBean bean = choose ? new DateBean(year, month, day) : chosen.get(key);
        if (choose) {
            chosen.put(key, bean);
        } else {
            chosen.remove(key);
        }
        // Only the tapped page is redrawn, because a toggle affects no other month.
        view.invalidate();
        if (onMultiChooseListener != null) {
            onMultiChooseListener.onMultiChoose(view, bean, choose);
        }
    }

    /** "2020.03" gives {2020, 3}, "2020.3.7" gives {2020, 3, 7}; null or unreadable gives null. */
    private static int[] parse(String date) {
        if (date == null) {
            return null;
        }
        // Dot, hyphen and slash all separate fields, so "2020-03" and "2020/3" read the same as
        // "2020.03".
        String[] parts = date.trim().split("[.\\-/]");
        int[] result = new int[parts.length];
        try {
            for (int i = 0; i < parts.length; i++) {
                result[i] = Integer.parseInt(parts[i].trim());
            }
        } catch (NumberFormatException e) {
            return null;
        }
        // A single number such as "2020" is rejected, so every non-null result has at least a year
        // and a month.
        return result.length >= 2 ? result : null;
    }

    private static int key(int year, int month, int day) {
        // Builds yyyyMMdd as an integer, e.g. 2020, 3, 7 gives 20200307, so plain integer order is
        // date order for the TreeMap and the range checks.
        return year * 10000 + month * 100 + day;
    }

    /** Outside [disableStart, disableEnd]: shown grey and cannot be chosen. */
    private boolean isDisabled(int key) {
        // A zero bound is skipped, so with both bounds at zero nothing is disabled. The boundary
        // days themselves can still be chosen.
        return (disableStart != 0 && key < disableStart) || (disableEnd != 0 && key > disableEnd);
    }

    /** Months from startMonth to the given {year, month}. */
    private int monthIndex(int[] month) {
        // e.g. start {2020, 1} and {2022, 1} give 24; a month before the start gives a negative
        // index.
        return (month[0] - startMonth[0]) * 12 + month[1] - startMonth[1];
    }

    private int[] monthAt(int index) {
        // Counts months from year 0 with a zero-based month, so division and remainder give the
        // year and month back: start {2020, 11} with index 3 gives 24253 months, which is {2021,
        // 2}.
        int months = startMonth[0] * 12 + startMonth[1] - 1 + index;
        return new int[]{months / 12, months % 12 + 1};
    }

    /**
     * One month: six rows of seven days, Sunday first.
     */
    private class MonthView extends View {
        private final int year, month;
        /**
         * firstWeekDay is the 0-based column of day 1 (0 = Sunday); today is a yyyyMMdd key fixed
         * when the page is built.
         */
        private final int firstWeekDay, dayCount, today;
        private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final GestureDetector detector;

        MonthView(Context context, int[] yearMonth) {
            super(context);
            year = yearMonth[0];
            month = yearMonth[1];
            Calendar c = Calendar.getInstance();
            today = key(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
            // Calendar months are zero-based, hence month - 1.
            c.set(year, month - 1, 1);
            firstWeekDay = c.get(Calendar.DAY_OF_WEEK) - 1;
            dayCount = c.getActualMaximum(Calendar.DAY_OF_MONTH);
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics()));
            circlePaint.setColor(getResources().getColor(R.color.colorPrimary));
            detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDown(MotionEvent e) {
                    // Claiming the down event lets the detector see the rest of the gesture and
                    // report the tap.
                    return true;
                }

                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    // The view is split into 7 equal columns and 6 equal rows, and the touch
                    // point's cell is found by dividing by the cell size.
                    int column = (int) (e.getX() / (getWidth() / 7f));
                    int row = (int) (e.getY() / (getHeight() / (float) ROWS));
                    // e.g. a month starting on Wednesday has firstWeekDay 3; row 1, column 2 is
                    // cell 9, so the day is 9 - 3 + 1 = 7.
                    int day = row * 7 + column - firstWeekDay + 1;
                    // Cells before day 1 or after the last day are blank and do not consume the
                    // tap.
                    if (column >= 0 && column < 7 && day >= 1 && day <= dayCount) {
                        onDayClick(MonthView.this, year, month, day);
                        return true;
                    }
                    return false;
                }
            });
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            return detector.onTouchEvent(event);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float cellWidth = getWidth() / 7f;
            float cellHeight = getHeight() / (float) ROWS;
            float radius = Math.min(cellWidth, cellHeight) * 0.4f;
            for (int day = 1; day <= dayCount; day++) {
                // Inverse of the tap mapping: day 7 with firstWeekDay 3 is cell 9, drawn in row 1,
                // column 2.
                int cell = firstWeekDay + day - 1;
                float cx = cellWidth * (cell % 7) + cellWidth / 2;
                float cy = cellHeight * (cell / 7) + cellHeight / 2f;
                int key = key(year, month, day);
                // The order of the checks sets priority: a chosen day beats greyed out, which
                // beats today's highlight.
                if (chosen.containsKey(key)) {
                    canvas.drawCircle(cx, cy, radius, circlePaint);
                    textPaint.setColor(getResources().getColor(R.color.white));
                } else if (isDisabled(key)) {
                    textPaint.setColor(getResources().getColor(R.color.gray_3));
                } else if (key == today) {
                    textPaint.setColor(getResources().getColor(R.color.colorPrimary));
                } else {
                    textPaint.setColor(getResources().getColor(R.color.black_3));
                }
                // Shifting the baseline by half of ascent plus descent centres the digits
                // vertically on cy.
                canvas.drawText(String.valueOf(day), cx, cy - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
            }
        }
    }
}
