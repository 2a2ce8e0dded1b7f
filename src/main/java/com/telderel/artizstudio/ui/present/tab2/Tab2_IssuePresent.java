/*
 * Fetches the list of topic types and the list of topics for the view, which receives results
 * through getTopicTypesSuccess and getTopicsSuccess. onCreate registers one request factory per ID
 * with restartableFirst, each paired with a success callback and the shared OnErrorTransformer
 * handler. The public methods later trigger a request by calling start with that ID. getTopics
 * stores its filter arguments in fields first, because the factory takes no parameters and reads
 * typeID and keyWord only when it builds the request.
 */
package com.telderel.artizstudio.ui.present.tab2;

import android.os.Bundle;

import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.common.network.services.retrofit.ServerAPIModel;
import com.telderel.artizstudio.model.entity.IssueEntity;
import com.telderel.artizstudio.model.entity.IssueTypeEntity;
import com.telderel.artizstudio.ui.contract.tab2.Tab2_IssueContract;
import com.telderel.artizstudio.ui.present.MyBasePresenter;
import com.telderel.artizstudio.ui.present.transformer.FilterCodeTransformer;
import com.telderel.artizstudio.ui.present.transformer.OnErrorTransformer;
import com.telderel.artizstudio.ui.present.transformer.SchedulerTransformer;
import com.telderel.artizstudio.ui.view.activity.tab2.Tab2_IssueActivity;

import java.util.List;

import rx.Observable;
import rx.functions.Action2;
import rx.functions.Func0;

/**
 * 功能：Present层接口，用于请求网络数据，会将相应的数据返回给Android层显示，Android层不能进行网络操作，都需要由Present层处理
 */
public class Tab2_IssuePresent extends MyBasePresenter<Tab2_IssueActivity>
        implements Tab2_IssueContract.UserActionsListener {

    /**
     * Filter arguments for the topic request. getTopics sets them just before start(ISSUE, false),
     * and the ISSUE factory reads them when it builds the call.
     */
    private String typeID;
    private String keyWord;

    /**
     * 获取话题类型
     */
    public static final int ISSUE_TYPE = 0;
    /**
     * 获取话题
     */
    public static final int ISSUE = 1;

    /**
     * 功能：初始化，配置网络数据的接收与失败处理
     */
    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        initIssueType();
        initIssue();
    }

    private void initIssueType() {
        //请求网络成功后的结果处理
        Action2<Tab2_IssueActivity, BaseDTO<List<IssueTypeEntity>>> onNext = new Action2<Tab2_IssueActivity, BaseDTO<List<IssueTypeEntity>>>() {
            @Override
            public void call(Tab2_IssueActivity view, BaseDTO<List<IssueTypeEntity>> response) {
                // The view is updated only when a response exists, its code is 0 and its content
                // is non-null. Any other response is dropped without notifying the view.
                if (response != null && response.getCode() == 0 && response.getContent() != null) {
                    view.getTopicTypesSuccess(response.getContent());
                }
            }
        };

        //初始化
        restartableFirst(ISSUE_TYPE, new Func0<Observable<BaseDTO<List<IssueTypeEntity>>>>() {
            @Override
            public Observable<BaseDTO<List<IssueTypeEntity>>> call() {
                // The request goes through FilterCodeTransformer and then SchedulerTransformer
                // before it reaches onNext. Errors go to the OnErrorTransformer handler passed as
                // the last argument.
                return ServerAPIModel
                        .getTopicTypes()
                        .compose(new FilterCodeTransformer<BaseDTO<List<IssueTypeEntity>>>())
                        .compose(new SchedulerTransformer<BaseDTO<List<IssueTypeEntity>>>());
            }

        }, onNext, new OnErrorTransformer().onError());
    }

    private void initIssue() {
        //请求网络成功后的结果处理
        Action2<Tab2_IssueActivity, BaseDTO<List<IssueEntity>>> onNext = new Action2<Tab2_IssueActivity, BaseDTO<List<IssueEntity>>>() {
            @Override
            public void call(Tab2_IssueActivity view, BaseDTO<List<IssueEntity>> response) {
                if (response !=null && response.getCode() == 0 && response.getContent() != null){
                    view.getTopicsSuccess(response.getContent());
                }
            }
        };

        //初始化
        restartableFirst(ISSUE,new Func0<Observable<BaseDTO<List<IssueEntity>>>>() {
            @Override
            public Observable<BaseDTO<List<IssueEntity>>> call() {
                // typeID and keyWord are read here, when the factory runs, so the request uses
                // whatever values getTopics most recently stored.
                return ServerAPIModel
                        .getTopics(typeID,keyWord)
                        .compose(new FilterCodeTransformer<BaseDTO<List<IssueEntity>>>())
                        .compose(new SchedulerTransformer<BaseDTO<List<IssueEntity>>>());
            }
        },onNext, new OnErrorTransformer().onError());;
    }

    /**
     * 功能：获取话题类型
     */
    @Override
    public void getTopicTypes() {
        start(ISSUE_TYPE, false);
    }

    /**
     * 功能：获取话题
     * @param typeID
     * @param keyWord
     */
    @Override
    public void getTopics(String typeID, String keyWord) {
        // Both fields are assigned before start, so the ISSUE factory sees this call's filter
        // rather than the previous one.
        this.typeID = typeID;
        this.keyWord = keyWord;
        start(ISSUE, false);
    }
}
