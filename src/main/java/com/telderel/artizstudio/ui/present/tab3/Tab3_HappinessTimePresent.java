/*
 * Lists a user's saved templates page by page and deletes one on request, reporting each outcome
 * to the activity. onCreate registers two factories: HAPPINESS_TIME for the list and
 * HAPPINESS_DELETE for deletion. getUserTemplates and deleteUserTemplate each write the field
 * their factory reads and then start that factory's id. The two requests share no field, because
 * the list uses only pageIndex and deletion uses only id. A deletion reports success without
 * returning any list.
 */
package com.telderel.artizstudio.ui.present.tab3;

import android.os.Bundle;

import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.common.network.services.retrofit.ServerAPIModel;
import com.telderel.artizstudio.model.PageData;
import com.telderel.artizstudio.model.entity.HappinessTimeEntity;
import com.telderel.artizstudio.ui.contract.tab3.Tab3_HappinessTimeContract;
import com.telderel.artizstudio.ui.present.MyBasePresenter;
import com.telderel.artizstudio.ui.present.transformer.FilterCodeTransformer;
import com.telderel.artizstudio.ui.present.transformer.OnErrorTransformer;
import com.telderel.artizstudio.ui.present.transformer.SchedulerTransformer;
import com.telderel.artizstudio.ui.view.activity.tab3.Tab3_HappinessTimeActivity;

import rx.Observable;
import rx.functions.Action2;
import rx.functions.Func0;

public class Tab3_HappinessTimePresent extends MyBasePresenter<Tab3_HappinessTimeActivity>
        implements Tab3_HappinessTimeContract.UserActionsListener {
    /**
     * Distinct ids let both factories be registered on the same presenter and started
     * independently.
     */
    public static final int HAPPINESS_TIME=0;
    public static final int HAPPINESS_DELETE=1;

    /**
     * Template id read only by the delete factory.
     */
    private String id;
    /**
     * Page index kept as a String and passed unchanged to getUserTemplates.
     */
    private String pageIndex;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        initHappinessTime();
        initDelete();
    }

    private void initHappinessTime() {
        Action2<Tab3_HappinessTimeActivity, BaseDTO<PageData<HappinessTimeEntity>>> onSuccess=new Action2<Tab3_HappinessTimeActivity, BaseDTO<PageData<HappinessTimeEntity>>>() {
            @Override
            public void call(Tab3_HappinessTimeActivity tab3_happinessTimeActivity, BaseDTO<PageData<HappinessTimeEntity>> happinessTimeEntityBaseDTO) {
                // A null reply, a non-zero code or null content all lead to getUserTemplatesErr,
                // so a failed page load is always reported.
                if (happinessTimeEntityBaseDTO!=null&&happinessTimeEntityBaseDTO.getCode()==0&&happinessTimeEntityBaseDTO.getContent()!=null){
                    tab3_happinessTimeActivity.getUserTemplatesSuccess(happinessTimeEntityBaseDTO.getContent());
                }else {
                    tab3_happinessTimeActivity.getUserTemplatesErr();
                }
            }
        };
        restartableFirst(HAPPINESS_TIME, new Func0<Observable<BaseDTO<PageData<HappinessTimeEntity>>>>() {
            @Override
            public Observable<BaseDTO<PageData<HappinessTimeEntity>>> call() {
                return ServerAPIModel.getUserTemplates( pageIndex)
                        .compose(new FilterCodeTransformer<>()).compose(new SchedulerTransformer<>());
            }
        },  onSuccess,new OnErrorTransformer().onError());
    }

    private void initDelete() {
        Action2<Tab3_HappinessTimeActivity, BaseDTO<Boolean>> onSuccess=new Action2<Tab3_HappinessTimeActivity, BaseDTO<Boolean>>() {
            @Override
            public void call(Tab3_HappinessTimeActivity tab3_happinessTimeActivity, BaseDTO<Boolean> booleanBaseDTO) {
                // Success needs code 0 and a non-null Boolean. The Boolean's value is not
                // inspected, so false content still calls deleteUserTemplateSuccess.
                if (booleanBaseDTO!=null&&booleanBaseDTO.getCode()==0){
                    if (booleanBaseDTO.getContent()!=null){
                        tab3_happinessTimeActivity.deleteUserTemplateSuccess();
                    }
                }
            }
        };
        restartableFirst(HAPPINESS_DELETE, new Func0<Observable<BaseDTO<Boolean>>>() {
            @Override
            public Observable<BaseDTO<Boolean>> call() {
                return ServerAPIModel.deleteUserTemplate(id)
                        .compose(new FilterCodeTransformer<>()).compose(new SchedulerTransformer<>());
            }
        },  onSuccess,new OnErrorTransformer().onError());
    }

    @Override
    public void getUserTemplates(String pageIndex2) {
        // Stored before start because the factory reads pageIndex when it runs.
        pageIndex = pageIndex2;
        start(HAPPINESS_TIME,false);
    }

    @Override
    public void deleteUserTemplate(String id2) {
        // Stored before start so the delete factory removes this template rather than one named by
        // an earlier call.
        id = id2;
        start(HAPPINESS_DELETE,false);
    }
}
