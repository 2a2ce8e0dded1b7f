/*
 * Submits an invitation code and passes the server's string reply to InvitationCodeActivity. The
 * request is registered once in onCreate under CODE and later started by activationCode.
 * activationCode stores the code in a field first, and the request factory reads that field only
 * when the request runs.
 */
package com.telderel.artizstudio.ui.present;

import android.os.Bundle;

import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.common.network.services.retrofit.ServerAPIModel;
import com.telderel.artizstudio.ui.contract.InvitationCodeContract;
import com.telderel.artizstudio.ui.present.transformer.FilterCodeTransformer;
import com.telderel.artizstudio.ui.present.transformer.OnErrorTransformer;
import com.telderel.artizstudio.ui.present.transformer.SchedulerTransformer;
import com.telderel.artizstudio.ui.view.activity.common.InvitationCodeActivity;

import rx.Observable;
import rx.functions.Action2;
import rx.functions.Func0;

public class InvitationCodePresent extends MyBasePresenter<InvitationCodeActivity> implements
		InvitationCodeContract.UserActionsListener {

	public static final int CODE = 1;
	/**
	 * Hand-off from activationCode to the request factory; null until activationCode is first
	 * called.
	 */
	private String code;

	@Override
	protected void onCreate(Bundle savedState) {
		super.onCreate(savedState);
		initInvitionCode();
	}

	private void initInvitionCode() {
		Action2<InvitationCodeActivity, BaseDTO<String>> onSuccess = new Action2<InvitationCodeActivity, BaseDTO<String>>() {
			@Override
			public void call(InvitationCodeActivity view, BaseDTO<String> baseEntity) {
				// Code 0 with non-null content calls activationCodeSuccess. A null response, a
				// non-zero code or null content leads to no view call.
				if (baseEntity != null && baseEntity.getCode() == 0) {
					if (baseEntity.getContent() != null) {
						view.activationCodeSuccess(baseEntity.getContent());
					}
				}
			}
		};
		Func0<Observable<BaseDTO<String>>> request = new Func0<Observable<BaseDTO<String>>>() {
			@Override
			public Observable<BaseDTO<String>> call() {
				return ServerAPIModel.activationCode(code).compose(new FilterCodeTransformer<>())
						.compose(new SchedulerTransformer<>());

			}
		};
		restartableFirst(CODE, request, onSuccess, new OnErrorTransformer().onError());
	}

	@Override
	public void activationCode(String code) {
		this.code = code;
		start(CODE, false);
	}
}
