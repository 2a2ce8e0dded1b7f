/*
 * Store screen that hosts Tab2_StoreInfoFragment in the fl_container view of act_tab2_store. The
 * top-left image closes the activity. initData adds the fragment only when the container is empty.
 */
package com.telderel.artizstudio.ui.view.activity.tab2;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.telderel.artizstudio.R;
import com.telderel.artizstudio.ui.view.activity.MyBaseActivity;
import com.telderel.artizstudio.ui.view.fragment.tab2.Tab2_StoreInfoFragment;

public class Tab2_StoreActivity extends MyBaseActivity{
    @Nullable
    @Bind(R.id.top_bar_left_img)
    ImageView top_bar_left_img;

    @Override
    protected void initIntent() {

    }

    @Override
    protected void initData() {
        FragmentManager fm = getSupportFragmentManager();
        // If the container already holds a fragment, for example one the FragmentManager restored
        // after recreation, no second copy is stacked on top.
        if (null != fm && fm.findFragmentById(R.id.fl_container) == null){
            FragmentTransaction ft = fm.beginTransaction();
            // The fragment goes into fl_container, which the layout at 299 must provide. A run
            // of initData adds an instance only when the container holds none yet.
            ft.add(R.id.fl_container, new Tab2_StoreInfoFragment());
            // commit schedules the transaction, so the fragment is not attached yet when initData
            // returns.
            ft.commit();
        }
    }

    /**
     * Opens the store screen with no extras; initIntent reads nothing.
     */
    public static void actionStart(Context context){
        Intent intent=new Intent(context,Tab2_StoreActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.act_tab2_store;
    }

    @Nullable
    @OnClick(R.id.top_bar_left_img)
    public void onViewClicked(View view) {
        // top_bar_left_img is the only bound id. Any other id falls to default and does nothing.
        switch (view.getId()){
            case R.id.top_bar_left_img:
                finish();
                break;
            default:
                break;
        }
    }
}
