/*
 * Shows a list of agreements, or an empty-state layout when there are none or loading fails.
 * initData builds the adapter over the shared dataList and then asks the presenter to load. The
 * presenter answers through myElectronicsSuccess or myElectronicsErr, which decide which of the
 * two views is visible. Tapping a row opens the detail screen for that entry.
 */
package com.telderel.artizstudio.ui.view.activity.tab3;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.utils.RecyclerviewUtils;
import com.telderel.artizstudio.model.entity.AgreementEntity;
import com.telderel.artizstudio.ui.adapter.AgreementAdapter;
import com.telderel.artizstudio.ui.contract.tab4.Tab4_AgreementContract;
import com.telderel.artizstudio.ui.present.tab4.Tab4_AgreementPresent;
import com.telderel.artizstudio.ui.view.activity.MyBaseActivity;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(Tab4_AgreementPresent.class)
public class Tab3_AgreementActivity extends MyBaseActivity<Tab4_AgreementPresent>
    implements Tab4_AgreementContract.View {

  @Nullable @Bind(R.id.rv) RecyclerView rv;
  @Nullable @Bind(R.id.ll_empty) LinearLayout llEmpty;

  private AgreementAdapter mAgreementAdapter;
  /**
   * The click handler reads from this list by position, so it must stay in step with what the
   * adapter shows.
   */
  private List<AgreementEntity> dataList = new ArrayList<>();

  public static void actionStart(Context context) {
    Intent intent = new Intent(context, Tab3_AgreementActivity.class);
    context.startActivity(intent);
  }

  @Override protected int getLayoutResId() {
    return R.layout.activity_agreement;
  }

  @Override protected void initIntent() {

  }

  @Override protected void initData() {
    // Adapter and layout manager must exist before the load request at the end of this method,
    // because the success callback calls notifyDataSetChanged on this adapter.
    mAgreementAdapter = new AgreementAdapter(R.layout.item_agreement, dataList);
    RecyclerviewUtils.setCustomLayoutManager(rv, mAgreementAdapter, new LinearLayoutManager(this));

    mAgreementAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Tab3_AgreementDetailsActivity.actionStart(Tab3_AgreementActivity.this, dataList.get(position));
      }
    });
    getPresenter().myElectronics();
  }

  @Override public void myElectronicsSuccess(List<AgreementEntity> list) {
    // Clearing and then refilling keeps the same list object that the adapter and the click
    // handler work on.
    dataList.clear();
    dataList.addAll(list);
    mAgreementAdapter.notifyDataSetChanged();

    // An empty result swaps the RecyclerView out for the empty-state layout; any non-empty list
    // shows the RecyclerView again.
    if (dataList.size() == 0) {
      llEmpty.setVisibility(View.VISIBLE);
      rv.setVisibility(View.GONE);
    } else {
      llEmpty.setVisibility(View.GONE);
      rv.setVisibility(View.VISIBLE);
    }
  }

  @Override public void myElectronicsErr() {
    llEmpty.setVisibility(View.VISIBLE);
    rv.setVisibility(View.GONE);
  }
}
