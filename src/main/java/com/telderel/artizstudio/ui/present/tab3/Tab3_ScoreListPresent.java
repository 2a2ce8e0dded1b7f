/*
 * Fetches one page of the user's points records for ScoreListActivity. onCreate registers the
 * request under SCORE_DETAIL_LIST. myIntegralRecord stores the page index and starts the request,
 * and the factory reads that index when it builds the call. The reply passes through
 * FilterCodeTransformer and SchedulerTransformer. Passing and failing checks go to separate
 * activity methods, and request errors go to OnErrorTransformer's handler.
 */
package com.telderel.artizstudio.ui.present.tab3;

import android.os.Bundle;

import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.common.network.services.retrofit.ServerAPIModel;
import com.telderel.artizstudio.model.PageData;
import com.telderel.artizstudio.model.entity.ScoreDetailEntity;
import com.telderel.artizstudio.ui.contract.tab3.Tab3_ScoreListContract;
import com.telderel.artizstudio.ui.present.MyBasePresenter;
import com.telderel.artizstudio.ui.present.transformer.FilterCodeTransformer;
import com.telderel.artizstudio.ui.present.transformer.OnErrorTransformer;
import com.telderel.artizstudio.ui.present.transformer.SchedulerTransformer;
import com.telderel.artizstudio.ui.view.activity.tab3.ScoreListActivity;

import rx.Observable;
import rx.functions.Action2;
import rx.functions.Func0;

public class Tab3_ScoreListPresent extends MyBasePresenter<ScoreListActivity> implements Tab3_ScoreListContract.UserActionsListener {
    private static final int SCORE_DETAIL_LIST = 1;
    /**
     * This is the page requested by the latest myIntegralRecord call; the presenter never advances
     * it by itself.
     */
    private int pageIndex;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        initPointsList();
    }

    private void initPointsList() {
        Action2<ScoreListActivity, BaseDTO<PageData<ScoreDetailEntity>>> success = new Action2<ScoreListActivity, BaseDTO<PageData<ScoreDetailEntity>>>() {
            @Override
            public void call(ScoreListActivity scoreListActivity, BaseDTO<PageData<ScoreDetailEntity>> baseDTO) {
                // A null reply, a nonzero code or a null page calls myIntegralRecordErr. Each
                // reply that arrives here therefore triggers exactly one of the two activity
                // methods.
                if(baseDTO!= null && baseDTO.getCode()==0 && baseDTO.getContent()!=null){
                    scoreListActivity.myIntegralRecordSuccess(baseDTO.getContent());
                }else {
                    scoreListActivity.myIntegralRecordErr();
                }
            }
        };

        restartableFirst(SCORE_DETAIL_LIST, new Func0<Observable<BaseDTO<PageData<ScoreDetailEntity>>>>() {
            @Override
            public Observable<BaseDTO<PageData<ScoreDetailEntity>>> call() {
                // pageIndex is read when the factory runs, so the page sent is the one most
                // recently stored.
                return ServerAPIModel.myIntegralRecord(pageIndex)
                        .compose(new FilterCodeTransformer<BaseDTO<PageData<ScoreDetailEntity>>>())
                        .compose(new SchedulerTransformer<BaseDTO<PageData<ScoreDetailEntity>>>());
            }
        }, success, new OnErrorTransformer().onError());
    }

    @Override
    public void myIntegralRecord(int pageIndex) {
        // The page is stored before start because the factory reads this field, not the parameter.
        this.pageIndex = pageIndex;
        start(SCORE_DETAIL_LIST,true);
    }
}
