/*
 * Submits an activation code and reports the server's string reply to
 * CenterInvitationCodeActivity. One restartable request is registered under CODE in onCreate.
 * activationCode writes the code field and then starts that request. The request factory reads the
 * field only when it runs, so the code sent is the one stored just before start.
 */
package com.telderel.artizstudio.ui.present;

import android.os.Bundle;

import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.common.network.services.retrofit.ServerAPIModel;
import com.telderel.artizstudio.ui.contract.CenterInvitationCodeContract;
import com.telderel.artizstudio.ui.present.transformer.FilterCodeTransformer;
import com.telderel.artizstudio.ui.present.transformer.OnErrorTransformer;
import com.telderel.artizstudio.ui.present.transformer.SchedulerTransformer;
import com.telderel.artizstudio.ui.view.activity.common.CenterInvitationCodeActivity;

import rx.Observable;
import rx.functions.Action2;
import rx.functions.Func0;

public class CenterInvitationCodePresent extends MyBasePresenter<CenterInvitationCodeActivity> implements
		CenterInvitationCodeContract.UserActionsListener {

	public static final int CODE = 1;
	/**
	 * Carries the code from activationCode to the request factory; it stays null until the first
	 * activationCode call.
	 */
	private String code;

	@Override
	protected void onCreate(Bundle savedState) {
		super.onCreate(savedState);
		initInvitionCode();
	}

	private void initInvitionCode() {
		Action2<CenterInvitationCodeActivity, BaseDTO<String>> onSuccess = new Action2<CenterInvitationCodeActivity, BaseDTO<String>>() {
			@Override
			public void call(CenterInvitationCodeActivity view, BaseDTO<String> baseEntity) {
				// Example: code 0 with content present calls activationCodeSuccess. Code 0 with
				// null content, a non-zero code or a null response produces no view call.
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
