/*
 * Lists commission rules in a vertical RecyclerView. initData builds the adapter over dataList and
 * then asks the presenter for rules. getServantRuleSuccess refills that same list and notifies the
 * adapter.
 */
package com.telderel.artizstudio.ui.view.activity.tab3;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.utils.RecyclerviewUtils;
import com.telderel.artizstudio.model.entity.CommissionRuleEntity;
import com.telderel.artizstudio.ui.adapter.CommissionRuleAdapter;
import com.telderel.artizstudio.ui.contract.tab4.Tab4_CommissionRuleContract;
import com.telderel.artizstudio.ui.present.tab4.Tab4_CommissionRulePresent;
import com.telderel.artizstudio.ui.view.activity.MyBaseActivity;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

/**
 * 佣金规则界面
 */
@RequiresPresenter(Tab4_CommissionRulePresent.class)
public class Tab3_CommissionRuleActivity extends MyBaseActivity<Tab4_CommissionRulePresent> implements Tab4_CommissionRuleContract.View {

    @Nullable
    @Bind(R.id.rv)
    RecyclerView rv;
    private CommissionRuleAdapter    mCommissionRuleAdapter;
    /**
     * Shared with mCommissionRuleAdapter by reference, so it must be changed in place rather than
     * replaced.
     */
    private List<CommissionRuleEntity> dataList = new ArrayList<>();
    @Override
    protected void initIntent() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_commission_rule;
    }

    @Override
    protected void initData() {
        // The adapter has to exist before getServantRule is called, because the success callback
        // notifies it.
        mCommissionRuleAdapter = new CommissionRuleAdapter(R.layout.item_picture,dataList);
        RecyclerviewUtils.setCustomLayoutManager(rv,mCommissionRuleAdapter,new LinearLayoutManager(this));
        getPresenter().getServantRule();
    }

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, Tab3_CommissionRuleActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void getServantRuleSuccess(List<CommissionRuleEntity> list) {
        // Calling clear and then addAll replaces the old rules, so a repeated load shows no
        // duplicates. It also keeps the list instance the adapter holds.
        dataList.clear();
        dataList.addAll(list);
        // Redraws all rows, since the whole content changed.
        mCommissionRuleAdapter.notifyDataSetChanged();
    }
}
