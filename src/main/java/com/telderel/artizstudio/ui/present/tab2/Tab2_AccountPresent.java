/*
 * Presenter for the account activity that fetches a summary info entity and a paged list of gift
 * income entries. Each request is registered in onCreate under its own id and started by the
 * matching contract method. The paged request reads the pageIndex field, which
 * getGiftIncomePageList stores just before starting it, so each page request uses the index from
 * the latest call. Success callbacks pass content to the activity only when the code is 0 and the
 * content is non-null. The paged list also reports failure to the activity otherwise, while the
 * info request stays silent.
 */
package com.telderel.artizstudio.ui.present.tab2;

import android.os.Bundle;

import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.common.network.services.retrofit.ServerAPIModel;
import com.telderel.artizstudio.model.PageData;
import com.telderel.artizstudio.model.entity.AccountInfoEntity;
import com.telderel.artizstudio.ui.contract.tab2.Tab2_AccountContract;
import com.telderel.artizstudio.ui.present.MyBasePresenter;
import com.telderel.artizstudio.ui.present.transformer.FilterCodeTransformer;
import com.telderel.artizstudio.ui.present.transformer.OnErrorTransformer;
import com.telderel.artizstudio.ui.present.transformer.SchedulerTransformer;
import com.telderel.artizstudio.ui.view.activity.tab2.Tab2_AccountActivity;

import rx.Observable;
import rx.functions.Action2;
import rx.functions.Func0;

public class Tab2_AccountPresent extends MyBasePresenter<Tab2_AccountActivity>
        implements Tab2_AccountContract.UserActionsListener {

    public static final int INFO = 0;
    public static final int GIFT = 1;

    /**
     * Page index sent with the gift income request, kept as a string and passed through unchanged;
     * null until getGiftIncomePageList runs.
     */
    private String pageIndex;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        initAddressList();
        initGift();
    }

    /**
     * Despite its name, this registers the INFO request for the prepared account info.
     */
    private void initAddressList() {
        Action2<Tab2_AccountActivity, BaseDTO<AccountInfoEntity>> onSuccess =
                new Action2<Tab2_AccountActivity, BaseDTO<AccountInfoEntity>>() {
                    @Override
                    public void call(Tab2_AccountActivity Tab2_accountActivity,
                                     BaseDTO<AccountInfoEntity> addressEntityBaseDTO) {
                        // A non-zero code or null content leaves the activity untouched, unlike
                        // the gift list handler below.
                        if (addressEntityBaseDTO != null && addressEntityBaseDTO.getCode() == 0 &&
                                addressEntityBaseDTO.getContent() != null) {
                            Tab2_accountActivity.getPreparedInfoSuccess(addressEntityBaseDTO.getContent());
                        }
                    }
                };

        restartableFirst(INFO, new Func0<Observable<BaseDTO<AccountInfoEntity>>>() {
            @Override
            public Observable<BaseDTO<AccountInfoEntity>> call() {
                return ServerAPIModel.getPreparedInfo()
                        .compose(new FilterCodeTransformer<AccountInfoEntity>())
                        .compose(new SchedulerTransformer<AccountInfoEntity>());
            }
        }, onSuccess, new OnErrorTransformer().onError());
    }

    private void initGift() {
        Action2<Tab2_AccountActivity, BaseDTO<PageData<AccountInfoEntity.OutlayEntity>>> onSuccess =
                new Action2<Tab2_AccountActivity, BaseDTO<PageData<AccountInfoEntity.OutlayEntity>>>() {
                    @Override
                    public void call(Tab2_AccountActivity Tab2_accountActivity,
                                     BaseDTO<PageData<AccountInfoEntity.OutlayEntity>> pageDataBaseDTO) {
                        if (pageDataBaseDTO != null && pageDataBaseDTO.getCode() == 0 &&
                                pageDataBaseDTO.getContent() != null) {
                            Tab2_accountActivity.getGiftIncomePageListSuccess(pageDataBaseDTO.getContent());
                        } else {
                            // Any response that fails the code or content check, including a null
                            // one, goes to the activity's error callback.
                            Tab2_accountActivity.getGiftIncomePageListErr();
                        }
                    }
                };

        restartableFirst(GIFT, new Func0<Observable<BaseDTO<PageData<AccountInfoEntity.OutlayEntity>>>>() {
            @Override
            public Observable<BaseDTO<PageData<AccountInfoEntity.OutlayEntity>>> call() {
                // pageIndex is read when the factory runs, so a second call with page "2" replaces
                // the "1" from an earlier call before the request is rebuilt.
                return ServerAPIModel.getGiftIncomePageList(pageIndex)
                        .compose(new FilterCodeTransformer<PageData<AccountInfoEntity.OutlayEntity>>())
                        .compose(new SchedulerTransformer<PageData<AccountInfoEntity.OutlayEntity>>());
            }
        }, onSuccess, new OnErrorTransformer().onError());
    }


    @Override
    public void getPreparedInfo() {
        start(INFO, true);
    }

    @Override
    public void getGiftIncomePageList(String pageIndex) {
        // Set before start so the GIFT factory reads the new index.
        this.pageIndex = pageIndex;
        start(GIFT, true);
    }


}
