/*
 * A dialog-style date picker started for a result. It reads a default date and an optional year
 * range from the extras and fills year, month and day wheels with strings. The day wheel's length
 * is kept matched to the chosen year and month after each scroll of the year or month wheel. OK
 * returns the date as year-MM-dd under "ChoiceDate". The year, month and day fields hold wheel
 * indices, not calendar values.
 */
package com.telderel.artizstudio.ui.view.activity.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.utils.NumberUtils;
import com.telderel.artizstudio.common.utils.date.DateUtil;
import com.telderel.artizstudio.ui.view.activity.BaseDialogActivity;
import com.telderel.artizstudio.ui.widget.wheel.ArrayWheelAdapter;
import com.telderel.artizstudio.ui.widget.wheel.OnWheelScrollListener;
import com.telderel.artizstudio.ui.widget.wheel.WheelView;

import java.util.Calendar;

import org.apache.commons.lang3.StringUtils;

public class DateChoiceActivity extends BaseDialogActivity {
    @Nullable
    @Bind(R.id.wheel_view_year)
    WheelView wheelViewYear;
    @Nullable
    @Bind(R.id.wheel_view_month)
    WheelView wheelViewMonth;
    @Nullable
    @Bind(R.id.wheel_view_day)
    WheelView wheelViewDay;

    /**
     * Sized in setupView from the year range; the day arrays are shared, and getDaysByMonth
     * returns one of them by length.
     */
    private String[] years;
    private String[] months = new String[12];
    private String[] days28 = new String[28];
    private String[] days29 = new String[29];
    private String[] days30 = new String[30];
    private String[] days31 = new String[31];

    /**
     * minYear is inclusive and maxYear is exclusive: years holds maxYear − minYear entries.
     */
    private int minYear, maxYear;
    /**
     * year is the offset from minYear, and month and day are 0-based; all stay 0 unless the
     * default date splits into three parts.
     */
    private int year, month, day;

    /**
     * 弹出日期选择界面
     *
     * @param activity    activity
     * @param dateDefault 默认日期
     * @param requestCode requestCode
     */
    public static void choice(Activity activity, String dateDefault, int requestCode) {
        Intent intent = new Intent(activity, DateChoiceActivity.class);
        intent.putExtra("DefaultDate", dateDefault);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 弹出日期选择界面
     *
     * @param activity    activity
     * @param dateDefault 默认日期
     * @param minYear     最小选择年份
     * @param maxYear     最大选择年份
     * @param requestCode requestCode
     */
    public static void choice(Activity activity, String dateDefault, int minYear, int maxYear, int requestCode) {
        // A bound of 0 counts as unset, and setupView derives it from the other bound or from the
        // current year.
        Intent intent = new Intent(activity, DateChoiceActivity.class);
        intent.putExtra("DefaultDate", dateDefault);
        intent.putExtra("MinYear", minYear);
        intent.putExtra("MaxYear", maxYear);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_date_choice);
        // Binding must happen before setupView, which uses the wheels straight away.
        ButterKnife.bind(this);
        setupView();
    }

    protected void setupView() {
        Intent intent = getIntent();
        String dateDefault = intent.getStringExtra("DefaultDate"); // 传入的默认时间
        // A missing extra reads as 0, meaning no bound was given.
        minYear = intent.getIntExtra("MinYear", 0); // 年份选择范围最小值
        maxYear = intent.getIntExtra("MaxYear", 0);
        // 默认当前年月日
        Calendar c = Calendar.getInstance();
        int nowYear = c.get(Calendar.YEAR);
        int nowMonth = c.get(Calendar.MONTH);
        int nowDay = c.get(Calendar.DAY_OF_MONTH);
        // 年份范围
        if ((minYear == 0) && (maxYear == 0)) {
            // Neither bound given: if the current year is Y, the entries run from Y to Y+19.
            minYear = nowYear;
            maxYear = nowYear + 20;
            years = new String[20];// 生成空数组，20对应年限的长度
        } else if ((minYear > 0) && (maxYear == 0)) {
            // Only the minimum given: 20 years starting at it.
            maxYear = minYear + 20;
            years = new String[20];// 生成空数组
        } else if ((minYear == 0) && (maxYear > 0)) {
            // Only the maximum given: the 20 years before it, with the maximum itself excluded.
            minYear = maxYear - 20;
            years = new String[20];// 生成空数组
        } else if (minYear > maxYear) { // 如果最小值大于最大值，调换
            // The array is sized before the swap, and min − max equals the swapped max − min.
            years = new String[minYear - maxYear];// 生成空数组
            int temp = minYear;
            minYear = maxYear;
            maxYear = temp;
        } else {
            // A minimum M and maximum N give N − M entries, M through N−1; equal bounds give an
            // empty array.
            years = new String[maxYear - minYear];// 生成空数组
        }
        // 得到当前日期
        if (StringUtils.isBlank(dateDefault)) {
            // A blank default becomes today in yyyy-MM-dd form.
            dateDefault = DateUtil.getFormatTime(System.currentTimeMillis(), "yyyy-MM-dd");
        }
        // 按"-"或"/"拆分年月日
        if (StringUtils.length(dateDefault) >= 8) {
            // "-" is the separator when present, otherwise "/"; strings shorter than 8 characters
            // are not parsed.
            String split = dateDefault.indexOf("-") < 0 ? "/" : "-";
            String[] dates = StringUtils.split(dateDefault, split, 3);//数组长度为3，存放年、月、日

            if (dates != null && dates.length == 3) {
                // Each part is converted with the current date's part as the second argument and
                // then turned into an index. For "Y-03-15" with minYear Y−2, this gives year 2,
                // month 2 and day 14.
                year = (NumberUtils.createIntegerWithZero(dates[0], nowYear) - minYear);
                month = (NumberUtils.createIntegerWithZero(dates[1], nowMonth + 1) - 1);
                day = (NumberUtils.createIntegerWithZero(dates[2], nowDay) - 1);
            }
        }
        // 生成年份数组
        for (int i = minYear; i < maxYear; i++) {
            years[i - minYear] = String.valueOf(i);
        }

        for (int i = 0; i < 12; i++) {
            months[i] = String.format("%02d", i + 1);
        }
        // 生成天数数组
        for (int i = 0; i < 31; i++) {
            String day = String.format("%02d", i + 1);
            if (i < 28) {
                days28[i] = day;
                days29[i] = day;
                days30[i] = day;
            } else if (i < 29) {
                days29[i] = day;
                days30[i] = day;
            } else if (i < 30) {
                days30[i] = day;
            }
            days31[i] = day;
        }
        // The year and month wheels are set before resetDays, because getDaysByMonth reads their
        // current items.
        wheelViewYear.setAdapter(new ArrayWheelAdapter<>(years));
        wheelViewYear.setCurrentItem(year);

        wheelViewMonth.setAdapter(new ArrayWheelAdapter<>(months));
        wheelViewMonth.setCurrentItem(month);
        // 初始化天数
        resetDays();
        // 添加滑动监听事件
        wheelViewYear.setScrollingListener(wheelChangedListener);
        // Only the year and month wheels listen, since only they change the number of days.
        wheelViewMonth.setScrollingListener(wheelChangedListener);
    }

    /**
     * 重置日期
     */
    private void resetDays() {
        // The count is 0 before the first adapter exists, so the first call always installs a day
        // adapter.
        int oldDayCount = (wheelViewDay.getAdapter() == null ? 0 : wheelViewDay.getAdapter().getItemsCount());
        String[] newDays = getDaysByMonth();
        // The adapter is replaced only when the length changes; otherwise the current day
        // selection stays as it is.
        if (oldDayCount != newDays.length) {
            // The first call uses the index from the default date; later calls keep the wheel's
            // current index.
            int temp_day = day ;// 上次选择天数索引
            if (oldDayCount > 0) {// 如果旧值大于0时，保存当前选择的天的索引
                temp_day = wheelViewDay.getCurrentItem();
            }

            wheelViewDay.setAdapter(new ArrayWheelAdapter<>(newDays));
            // 如果当前选择的日子数大于数组长度，取数组长度
            temp_day = temp_day >= newDays.length ? newDays.length - 1 : temp_day;
            // An index past the end is clamped to the last day: 31 January (index 30) moved to
            // February in a non-leap year becomes index 27, the 28th.
            wheelViewDay.setCurrentItem(temp_day);
        }
    }

    /**
     * 根据年月选择对应的天数
     */
    private String[] getDaysByMonth() {
        // Wheel indices are turned back into a calendar year and a 1-based month.
        int py = wheelViewYear.getCurrentItem() + minYear;
        int pm = wheelViewMonth.getCurrentItem() + 1;
        if (pm == 2) {
            // Gregorian rule: a year divisible by 4 is a leap year unless it is divisible by 100
            // but not by 400.
            boolean isLeapy = ((py % 4 == 0 && py % 100 != 0) || (py % 400 == 0));
            return isLeapy ? days29 : days28;
        } else if (pm == 1 || pm == 3 || pm == 5 || pm == 7 || pm == 8 || pm == 10 || pm == 12) {
            return days31;
        } else {
            return days30;
        }
    }

    // Wheel scrolled listener
    private OnWheelScrollListener wheelChangedListener = new OnWheelScrollListener() {
        @Override
        public void onScrollingStarted(WheelView wheel) {
        }

        @Override
        public void onScrollingFinished(WheelView wheel) {
            // Days are recomputed once a scroll ends, not on every intermediate step.
            resetDays();
        }
    };

    /**
     * layout_parent closes with no result set; layout_wheel has no case, so taps on it do nothing.
     */
    @OnClick({R.id.layout_parent, R.id.layout_wheel, R.id.tv_ok})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_parent:
                finish();
                break;
            case R.id.tv_ok:
                // With minYear M, year index 3, month index 0 and day index 8, the result is
                // "(M+3)-01-09"; month and day are zero-padded, the year is not.
                String date = String.format("%s-%02d-%02d", (minYear + wheelViewYear.getCurrentItem()),
                        (wheelViewMonth.getCurrentItem() + 1), (wheelViewDay.getCurrentItem() + 1));
                setResult(Activity.RESULT_OK, getIntent().putExtra("ChoiceDate", date));
                finish();
                break;
        }
    }
}
