/*
 * Loads the points task list through the presenter into a list shared with DayTaskAdapter, and
 * sends a row's child click to a task page, a web page or the home page. getIntegralTasksSuccess
 * refills that list in place so the adapter keeps reading the same object. onEventMainThread
 * reloads the list when a PointsUploadSuccessEvent arrives.
 */
package com.telderel.artizstudio.ui.view.activity.tab3;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.utils.RecyclerviewUtils;
import com.telderel.artizstudio.model.entity.PointsTaskEntity;
import com.telderel.artizstudio.model.entity.PointsTaskOutSideEntity;
import com.telderel.artizstudio.model.event.AppEvent;
import com.telderel.artizstudio.model.event.PointsUploadSuccessEvent;
import com.telderel.artizstudio.ui.adapter.DayTaskAdapter;
import com.telderel.artizstudio.ui.contract.tab4.Tab3_DayTaskContract;
import com.telderel.artizstudio.ui.present.tab4.Tab3_DayTaskPresent;
import com.telderel.artizstudio.ui.view.activity.MyBaseActivity;
import com.telderel.artizstudio.ui.view.activity.common.WebViewActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

import org.apache.commons.lang3.StringUtils;

/**
 * 每日任务（积分任务）列表。
 */
@RequiresPresenter(Tab3_DayTaskPresent.class)
public class Tab3_DayTaskActivity extends MyBaseActivity<Tab3_DayTaskPresent> implements Tab3_DayTaskContract.View {

    private RecyclerView rv;
    private DayTaskAdapter mDayTaskAdapter;
    /**
     * The adapter and the click handler both read this list, so it is only cleared and refilled,
     * never reassigned.
     */
    private List<PointsTaskEntity> list = new ArrayList<>();

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, Tab3_DayTaskActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_day_task;
    }

    @Override
    protected void initIntent() {

    }

    @Override
    protected void initData() {
        rv = (RecyclerView) findViewById(R.id.rv);
        mDayTaskAdapter = new DayTaskAdapter(R.layout.item_day_task, list);
        RecyclerviewUtils.setCustomLayoutManager(rv, mDayTaskAdapter, new LinearLayoutManager(this));
        mDayTaskAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's own data list, so the task matches the
                // clicked row.
                toTask(list.get(position));
            }
        });
        getPresenter().getIntegralTasks();
    }

    /**
     * The row button: a task not opened yet or already done does nothing. A store forwarding task
     * goes through its steps and proof upload (states as in Tab3_PointsUploadActivity: "0" to
     * submit, "1" in review, "2" passed); any other task opens its link, or else the home page,
     * where browsing and sharing are done.
     */
    private void toTask(PointsTaskEntity item) {
        if (!item.isOpen) {
            return;
        }
        if ("StoreForward".equals(item.typeCode)) {
            // A record id of 0 means nothing has been submitted yet, so the flow starts at the
            // steps page.
            if (item.storeTaskRecordID == 0) {
                Tab3_TurnProcessActivity.actionStart(this, item.id);
            } else if (item.stateValue == 0) {
                // The page state passed is stateValue plus one: 0 opens as "1" and 1 as "2". The
                // upload page receives the record id, not the task id.
                Tab3_PointsUploadActivity.actionStart(this, "1", String.valueOf(item.storeTaskRecordID));
            } else if (item.stateValue == 1) {
                Tab3_PointsUploadActivity.actionStart(this, "2", String.valueOf(item.storeTaskRecordID));
            } else {
                // Review failed: the task is done again.
                Tab3_TurnProcessActivity.actionStart(this, item.id);
            }
            return;
        }
        // Completion is checked only for the other task types, so a store forwarding task stays
        // clickable after it is done.
        if (item.isComplete) {
            return;
        }
        if (StringUtils.isNotBlank(item.jumpUrl)) {
            WebViewActivity.actionStart(this, item.jumpUrl);
        } else {
            // The event is posted before finish so a listener can switch to the home page while
            // this page closes.
            EventBus.getDefault().post(AppEvent.EVENT_GOTO_HOME_PAGE);
            finish();
        }
    }

    @Override
    public void getIntegralTasksSuccess(PointsTaskOutSideEntity entity) {
        // Clearing first makes a reload replace the rows rather than append them, and a null task
        // list leaves the list empty.
        list.clear();
        if (entity.integralTasks != null) {
            list.addAll(entity.integralTasks);
        }
        mDayTaskAdapter.notifyDataSetChanged();
    }

    /**
     * A proof upload changes its task's state, so the list is loaded again.
     */
    public void onEventMainThread(PointsUploadSuccessEvent event) {
        getPresenter().getIntegralTasks();
    }
}
