/*
 * Shows the advertisement screen at most once per day per user. It checks a day stamp stored in
 * preferences, then fetches the ad list on an I/O thread. On the main thread it saves today's
 * stamp and opens the activity, but only when the list is non-empty. A failed or empty fetch
 * leaves the stamp unset, so another call on the same day fetches again.
 */
package com.telderel.artizstudio.common.other;

import android.content.Context;

import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.common.network.services.retrofit.ServerAPIModel;
import com.telderel.artizstudio.common.utils.PrefserUtil;
import com.telderel.artizstudio.common.utils.date.DateUtil;
import com.telderel.artizstudio.model.entity.AdvertisementEntity;
import com.telderel.artizstudio.model.entity.UserInfoEntity;
import com.telderel.artizstudio.ui.view.activity.tab0.Tab0_AdvertisementActivity;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * @desc 广告管理类
 */
public class Advertisement {
    /**
     * When false, the stored stamp is ignored, and every call fetches and may show ads.
     */
    private static boolean isShowOnceInDay = true;     //一天只显示一次
    private static String Key_Activity = "Last_Load_Activity_Time";

    public static void show(final Context context) {
        final String today = DateUtil.getFormatTime(System.currentTimeMillis(), "yyyyMMdd");

        UserInfoEntity user = MyApplication.getUserInfoEntity();
        // The stamp key is per user, and the suffix is 0 when no user is logged in. For example,
        // id 42 gives "Last_Load_Activity_Time42".
        final String key = Key_Activity + (user == null ? 0 : user.id);
        if (isShowOnceInDay) {
            if (today.equals(PrefserUtil.getString(key))) {
                return;
            }
        }

        ServerAPIModel.loadAdvertisements()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseDTO<ArrayList<AdvertisementEntity>>>() {
                    @Override
                    public void call(BaseDTO<ArrayList<AdvertisementEntity>> res) {
                        if (res != null) {
                            ArrayList<AdvertisementEntity> content = res.getContent();
                            if (content != null && content.size() > 0) {
                                // Saved before the launch, so a later call on the same day returns
                                // early at the check above.
                                PrefserUtil.save(key, today);
                                Tab0_AdvertisementActivity.startAction(context, content);
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Nothing is saved, so a later call can try again.
                    }
                });
    }
}
