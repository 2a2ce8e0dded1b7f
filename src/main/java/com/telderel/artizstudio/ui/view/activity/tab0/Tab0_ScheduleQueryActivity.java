/*
 * Date-picking screen for querying a product's schedule. initData sets up a multi-select calendar
 * that runs from the current month to the same month two years later, with dates before today
 * disabled, and keeps a month header in step with paging. On submit, the chosen dates are joined
 * into a comma-separated list of year-month-day strings. That list is sent through the presenter
 * together with the product id and the current user's id. The presenter's success callback,
 * queryScheduleSuccess, opens the confirmation screen with the phone and closes this one.
 */
package com.telderel.artizstudio.ui.view.activity.tab0;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.other.AppClickAgent;
import com.telderel.artizstudio.common.utils.ToastHelper;
import com.telderel.artizstudio.ui.contract.tab0.Tab0_ScheduleQueryContract;
import com.telderel.artizstudio.ui.present.tab0.Tab0_ScheduleQueryPresent;
import com.telderel.artizstudio.ui.view.activity.MyBaseActivity;
import com.telderel.artizstudio.ui.widget.CommonTopBar;
import com.telderel.artizstudio.ui.widget.calendarview.bean.DateBean;
import com.telderel.artizstudio.ui.widget.calendarview.listener.OnMultiChooseListener;
import com.telderel.artizstudio.ui.widget.calendarview.listener.OnPagerChangeListener;
import com.telderel.artizstudio.ui.widget.calendarview.weiget.CalendarView;

import java.util.Calendar;
import java.util.List;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(Tab0_ScheduleQueryPresent.class)
public class Tab0_ScheduleQueryActivity extends MyBaseActivity<Tab0_ScheduleQueryPresent> implements Tab0_ScheduleQueryContract.View {


    @Nullable
    @Bind(R.id.topbar)
    CommonTopBar topbar;
    @Nullable
    @Bind(R.id.tv_current_date)
    TextView tvCurrentDate;
    @Nullable
    @Bind(R.id.calendar_view)
    CalendarView calendarView;
    /**
     * Not used on this screen; it is only passed on to the confirmation screen.
     */
    private String phone;
    /**
     * Defaults to 0 when the extra is missing.
     */
    private long productId;

    @Override
    protected void initIntent() {
        productId = getIntent().getLongExtra("productId", 0);
        phone = getIntent().getStringExtra("phone");
    }

    public static void actionStart(Context context, long productId, String phone) {
        Intent intent = new Intent(context, Tab0_ScheduleQueryActivity.class);
        intent.putExtra("productId", productId);
        intent.putExtra("phone", phone);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        Calendar currentDate = Calendar.getInstance();
        int year = currentDate.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so 1 is added to get the month as people write it.
        int month = currentDate.get(Calendar.MONTH) + 1;
        int day = currentDate.get(Calendar.DAY_OF_MONTH);
        // The day string has no zero padding, while the month strings below are padded to two
        // digits. It is passed with a null end bound.
        String current = String.format("%s.%s.%s", year, month, day);
        calendarView.setDisableStartEndDate(current,null);
        String currentMonth = String.format("%s.%02d", year, month);
        // add changes currentDate in place, so it has to run after the day fields above have been
        // read.
        currentDate.add(Calendar.YEAR, 2);
        // The end month reuses the current month number, so the range spans from this month to the
        // same month two years on.
        String lastDate = String.format("%s.%02d", currentDate.get(Calendar.YEAR), month);
        tvCurrentDate.setText(currentMonth);
        // The calendar is configured through the chained setters, and init() is called last to
        // apply them.
        calendarView.setStartEndDate(currentMonth, lastDate)
                .setInitDate(currentMonth)
                .setChooseMode(false)
                .init();
        calendarView.setOnMultiChooseListener(new OnMultiChooseListener() {
            @Override
            public void onMultiChoose(View view, DateBean date, boolean isClick) {
                // Selections are not tracked here; they are read from the calendar with
                // getMultiDate at submit time.
                date.getSolar();
            }
        });
        calendarView.setOnPagerChangeListener(new OnPagerChangeListener() {
            @Override
            public void onPagerChanged(int[] date) {
                // Guards against a null or short array before reading the year at index 0 and the
                // month at index 1.
                if (date != null && date.length >= 2)
                    tvCurrentDate.setText(String.format("%s-%02d", date[0], date[1]));
            }
        });
    }


    @Nullable
    @OnClick(R.id.tv_commit)
    public void onViewClicked() {
        List<DateBean> multiDate = calendarView.getMultiDate();
        // A null or empty selection shows a toast and sends nothing.
        if (multiDate != null && multiDate.size() > 0) {
            StringBuilder builder = new StringBuilder();
            for (DateBean dateBean : multiDate) {
                int[] solar = dateBean.getSolar();
                // Only dates with all three parts are added; each is appended as year-MM-dd
                // followed by a comma.
                if (solar != null && solar.length == 3) {
                    builder.append(String.format("%s-%02d-%02d", solar[0], solar[1], solar[2]));
                    builder.append(",");
                }

            }
            // drop the trailing separator
            if (builder.length() > 0)
                builder.deleteCharAt(builder.length() - 1);
            // If no selected entry had three parts, builder is empty and the query still goes out
            // with an empty date string. The user id comes from the user info stored in
            // MyApplication.
            getPresenter().querySchedule(productId,MyApplication.getUserInfoEntity().id,builder.toString());
            // The analytics event is recorded once the request has been sent, without waiting for
            // the result.
            AppClickAgent.onEvent("store_schedule_sub", productId);
        }else {
            ToastHelper.showToast("请先选择档期");
        }

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_schedule_query;
    }

    @Override
    public void queryScheduleSuccess() {
        // Runs when the presenter reports success. finish removes the picker, so pressing back
        // from the confirmation screen does not return to it.
        Tab0_ScheduleCommitSucActivity.actionStart(this,phone);
        finish();
    }
}
