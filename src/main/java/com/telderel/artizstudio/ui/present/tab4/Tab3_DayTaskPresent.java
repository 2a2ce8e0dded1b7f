/*
 * Loads the daily points task list once the screen asks for it and hands it to
 * Tab3_DayTaskActivity. onCreate registers one request under DAY_TASK through restartableFirst,
 * pairing a factory that builds the getIntegralTasks observable with a success action and the
 * shared error action from OnErrorTransformer. getIntegralTasks then calls start with the same id.
 * The request takes no arguments, so no fields carry data between the public method and the
 * factory.
 */
package com.telderel.artizstudio.ui.present.tab4;

import android.os.Bundle;

import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.common.network.services.retrofit.ServerAPIModel;
import com.telderel.artizstudio.model.entity.PointsTaskOutSideEntity;
import com.telderel.artizstudio.ui.contract.tab4.Tab3_DayTaskContract;
import com.telderel.artizstudio.ui.present.MyBasePresenter;
import com.telderel.artizstudio.ui.present.transformer.FilterCodeTransformer;
import com.telderel.artizstudio.ui.present.transformer.OnErrorTransformer;
import com.telderel.artizstudio.ui.present.transformer.SchedulerTransformer;
import com.telderel.artizstudio.ui.view.activity.tab3.Tab3_DayTaskActivity;

import rx.Observable;
import rx.functions.Action2;
import rx.functions.Func0;

public class Tab3_DayTaskPresent extends MyBasePresenter<Tab3_DayTaskActivity>
        implements Tab3_DayTaskContract.UserActionsListener {
    /**
     * Links the registration in initDayTask to the start call in getIntegralTasks; both must use
     * this same value.
     */
    public static final int DAY_TASK = 0;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // Registering here, during onCreate, means the DAY_TASK factory exists before
        // getIntegralTasks can start it.
        initDayTask();
    }

    private void initDayTask() {
        Action2<Tab3_DayTaskActivity, BaseDTO<PointsTaskOutSideEntity>> onSuccess = new Action2<Tab3_DayTaskActivity, BaseDTO<PointsTaskOutSideEntity>>() {
            @Override
            public void call(Tab3_DayTaskActivity tab3_dayTaskActivity, BaseDTO<PointsTaskOutSideEntity> pointsTaskOutSideEntityBaseDTO) {
                // A null reply, a non-zero code such as 1, or null content is dropped and the
                // activity gets no callback.
                if (pointsTaskOutSideEntityBaseDTO != null && pointsTaskOutSideEntityBaseDTO.getCode() == 0 && pointsTaskOutSideEntityBaseDTO.getContent() != null){
                    tab3_dayTaskActivity.getIntegralTasksSuccess(pointsTaskOutSideEntityBaseDTO.getContent());
                }
            }
        };

        restartableFirst(DAY_TASK, new Func0<Observable<BaseDTO<PointsTaskOutSideEntity>>>() {
            @Override
            public Observable<BaseDTO<PointsTaskOutSideEntity>> call() {
                // Built inside call() rather than at registration; the reply passes
                // FilterCodeTransformer first and SchedulerTransformer second.
                return ServerAPIModel.getIntegralTasks()
                        .compose(new FilterCodeTransformer<BaseDTO<PointsTaskOutSideEntity>>())
                        .compose(new SchedulerTransformer<BaseDTO<PointsTaskOutSideEntity>>());
            }
        }, onSuccess,new OnErrorTransformer().onError());
    }

    @Override
    public void getIntegralTasks() {
        start(DAY_TASK, false);
    }
}
