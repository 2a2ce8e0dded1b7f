/*
 * Full-screen advertisement page. startAction puts a list of advertisement entities into the
 * intent, initIntent hides the status bar and reads the list back, and initData passes it with two
 * dot drawables to the AdvertisementView. Opening and every finish use the same fast fade pair,
 * and the close icon simply finishes.
 */
package com.telderel.artizstudio.ui.view.activity.tab0;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.telderel.artizstudio.R;
import com.telderel.artizstudio.model.entity.AdvertisementEntity;
import com.telderel.artizstudio.ui.contract.tab0.Tab0_AdvertisementContract;
import com.telderel.artizstudio.ui.present.tab0.Tab0_AdvertisementPresent;
import com.telderel.artizstudio.ui.view.activity.MyBaseActivity;
import com.telderel.artizstudio.ui.widget.banner.AdvertisementView;

import java.util.ArrayList;

import nucleus.factory.RequiresPresenter;

/**
 * 广告页
 */
@RequiresPresenter(Tab0_AdvertisementPresent.class)
public class Tab0_AdvertisementActivity extends MyBaseActivity<Tab0_AdvertisementPresent> implements Tab0_AdvertisementContract.View{


    @Nullable
    @Bind(R.id.advertisement_view)
    AdvertisementView advertisementView;
    //本地广告数据
    private ArrayList<AdvertisementEntity> advertisements;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The flag is cleared before super.onCreate so it is already false while the base
        // activity's creation runs.
        isCheckOrientation = false;
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.fade_in_fast, R.anim.fade_out_fast);
    }
    public static void startAction(Context context, ArrayList<AdvertisementEntity> advertisements) {
        Intent intent = new Intent(context, Tab0_AdvertisementActivity.class);
        // An ArrayList goes in through the Serializable overload, which matches the
        // getSerializableExtra read in initIntent.
        intent.putExtra("Advertisements",advertisements);
        context.startActivity(intent);
    }
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_advertisement;
    }

    @Override
    protected void initIntent() {
        //获取广告数据
        hideStatus();
        // The cast is unchecked, and the result is null if the extra was never set.
        advertisements = (ArrayList<AdvertisementEntity>) getIntent().getSerializableExtra("Advertisements");
    }

    @Override
    protected void initData() {

        // The page receives the list exactly as it came from the intent.
        advertisementView.initAdvertisementView(this, advertisements, R.drawable.dot_main, R.drawable.dot_gray);
    }


    @Nullable
    @OnClick(R.id.iv_close)
    void onClick(View view){
        finish();
    }


    @Override
    public void finish() {
        super.finish();
        // Calling overridePendingTransition right after super.finish applies the fade to the exit
        // on every close path, including the close icon.
        overridePendingTransition(R.anim.fade_in_fast, R.anim.fade_out_fast);
    }
}
