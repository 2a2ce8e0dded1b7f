/*
 * Loads the merchant shop area data from the server and hands it to the city activity. onCreate
 * registers the request under CITY before any start call can refer to that id, and
 * getMerchantShopAreas then starts it. The request takes no input, so no field has to be set
 * first.
 */
package com.telderel.artizstudio.ui.present;

import android.os.Bundle;

import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.common.network.services.retrofit.ServerAPIModel;
import com.telderel.artizstudio.model.entity.CityEntity;
import com.telderel.artizstudio.ui.contract.CityContract;
import com.telderel.artizstudio.ui.present.transformer.FilterCodeTransformer;
import com.telderel.artizstudio.ui.present.transformer.OnErrorTransformer;
import com.telderel.artizstudio.ui.present.transformer.SchedulerTransformer;
import com.telderel.artizstudio.ui.view.activity.common.CityActivity;

import rx.Observable;
import rx.functions.Action2;
import rx.functions.Func0;

public class CityPresent extends MyBasePresenter<CityActivity> implements CityContract.UserActionsListener {

	public static final int CITY = 0;

	@Override
	protected void onCreate(Bundle savedState) {
		super.onCreate(savedState);
		initCity();
	}

	private void initCity() {
		Action2<CityActivity, BaseDTO<CityEntity>> onSuccess = new Action2<CityActivity, BaseDTO<CityEntity>>() {
			@Override
			public void call(CityActivity view, BaseDTO<CityEntity> baseEntity) {
				// Only a non-null response with code 0 and non-null content reaches the view; for
				// example, code 0 with null content produces no callback at all.
				if (baseEntity != null && baseEntity.getCode() == 0) {
					if (baseEntity.getContent() != null) {
						view.getMerchantShopAreasSuccess(baseEntity.getContent());
					}
				}
			}
		};
		Func0<Observable<BaseDTO<CityEntity>>> request = new Func0<Observable<BaseDTO<CityEntity>>>() {
			@Override
			public Observable<BaseDTO<CityEntity>> call() {
				return ServerAPIModel.getMerchantShopAreas().compose(new FilterCodeTransformer<>())
						.compose(new SchedulerTransformer<>());
			}
		};
		// Registered in onCreate so the CITY id exists before getMerchantShopAreas starts it.
		restartableFirst(CITY, request, onSuccess, new OnErrorTransformer().onError());
	}

	@Override
	public void getMerchantShopAreas() {
		start(CITY, true);
	}
}
