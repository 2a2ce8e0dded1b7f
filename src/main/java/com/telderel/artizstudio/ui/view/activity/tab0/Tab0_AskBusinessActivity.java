/*
 * Screen with a cover image, a name, a list and a buy button, given a Tab0_AskBusinessPresent
 * presenter through the RequiresPresenter annotation. actionStart opens it without any extras.
 */
package com.telderel.artizstudio.ui.view.activity.tab0;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.telderel.artizstudio.R;
import com.telderel.artizstudio.ui.contract.tab0.Tab0_AskBusinessContract;
import com.telderel.artizstudio.ui.present.tab0.Tab0_AskBusinessPresent;
import com.telderel.artizstudio.ui.view.activity.MyBaseActivity;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(Tab0_AskBusinessPresent.class)
public class Tab0_AskBusinessActivity extends MyBaseActivity<Tab0_AskBusinessPresent> implements Tab0_AskBusinessContract.View{

    /**
     * These fields are filled by the generated binder with required lookups, so act_ask_business
     * must contain all three ids or binding throws.
     */
    @Bind(R.id.iv_corver)
    ImageView ivCorver;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.rv_ask_business)
    RecyclerView rvAskBusiness;

    @Override
    protected int getLayoutResId() {
        return R.layout.act_ask_business;
    }

    @Override
    protected void initIntent() {

    }

    @Override
    protected void initData() {

    }

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, Tab0_AskBusinessActivity.class);
        context.startActivity(intent);
    }

    /**
     * The binder calls this through a debouncing listener on tv_buy.
     */
    @OnClick(R.id.tv_buy)
    public void onViewClicked() {
    }
}
