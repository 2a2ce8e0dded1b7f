/*
 * Fetches a list of wedding places for the activity through one registered request.
 * getMarriageRegistry stores its JSON string argument and then starts LIST. The factory registered
 * in onCreate sends that stored string when it runs. The activity receives the list only when the
 * response is non-null, has code 0 and has non-null content.
 */
package com.telderel.artizstudio.ui.present.tab2;

import android.os.Bundle;

import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.common.network.services.retrofit.ServerAPIModel;
import com.telderel.artizstudio.model.entity.WeddingPlaceEntity;
import com.telderel.artizstudio.ui.contract.tab2.Tab2_WeddingPlaceContract;
import com.telderel.artizstudio.ui.present.MyBasePresenter;
import com.telderel.artizstudio.ui.present.transformer.FilterCodeTransformer;
import com.telderel.artizstudio.ui.present.transformer.OnErrorTransformer;
import com.telderel.artizstudio.ui.present.transformer.SchedulerTransformer;
import com.telderel.artizstudio.ui.view.activity.tab2.Tab2_WeddingPlaceActivity;

import java.util.List;

import rx.functions.Action2;

public class Tab2_WeddingPlacePresent extends MyBasePresenter<Tab2_WeddingPlaceActivity>
        implements Tab2_WeddingPlaceContract.UserActionsListener {
    public static final int LIST = 0;
    /**
     * Holds the request body string between getMarriageRegistry and the factory that reads it.
     */
    private String json;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        initList();
    }

    private void initList() {
        Action2<Tab2_WeddingPlaceActivity, BaseDTO<List<WeddingPlaceEntity>>> onSuccess = (activity, result) -> {
            if (result != null && result.getCode() == 0 && result.getContent() != null) {
                activity.getMarriageRegistrySuccess(result.getContent());
            }
        };
        // The factory reads json at run time, so it sends whatever getMarriageRegistry stored
        // last, not a value captured at registration.
        restartableFirst(LIST,
                () -> ServerAPIModel.getMarriageRegistry(json)
                        .compose(new FilterCodeTransformer<>())
                        .compose(new SchedulerTransformer<>()),
                onSuccess,
                new OnErrorTransformer().onError());
    }

    @Override
    public void getMarriageRegistry(String json) {
        this.json = json;
        // json is assigned before start so the request carries this call's string.
        start(LIST, true);
    }
}
