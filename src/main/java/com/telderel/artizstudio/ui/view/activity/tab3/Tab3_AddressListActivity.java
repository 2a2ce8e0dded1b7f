/*
 * Shows the user's addresses in a vertical list, which is reloaded from the presenter on every
 * onResume so that changes made on the edit screen appear on return. The top bar's right button
 * opens Tab3_EditAddressActivity with null to create an address. Tapping a row, or a child view
 * inside it, opens the same screen with that row's entry. getReceiveAddressSuccess replaces the
 * list with the response content and shows or hides the divider.
 */
package com.telderel.artizstudio.ui.view.activity.tab3;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.common.utils.RecyclerviewUtils;
import com.telderel.artizstudio.model.entity.AddressListEntity;
import com.telderel.artizstudio.ui.adapter.AddressListAdapter;
import com.telderel.artizstudio.ui.contract.tab3.Tab3_AddressListContract;
import com.telderel.artizstudio.ui.present.tab3.Tab3_AddressListPresent;
import com.telderel.artizstudio.ui.view.activity.MyBaseActivity;
import com.telderel.artizstudio.ui.widget.CommonTopBar;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(Tab3_AddressListPresent.class)
public class Tab3_AddressListActivity extends MyBaseActivity<Tab3_AddressListPresent> implements Tab3_AddressListContract.View {
    @Nullable
    @Bind(R.id.topbar)
    CommonTopBar topbar;
    @Nullable
    @Bind(R.id.div_view)
    View divView;
    @Nullable
    @Bind(R.id.rv_address_list)
    RecyclerView rvAddressList;
    private AddressListAdapter mAddressListAdapter;
    /**
     * Backs the adapter directly and is replaced in full on each successful load.
     */
    private List<AddressListEntity> addressList = new ArrayList<AddressListEntity>();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_address_list;
    }

    @Override
    protected void initIntent() {

    }

    @Override
    protected void initData() {
        mAddressListAdapter = new AddressListAdapter(R.layout.item_address_list, addressList);
        RecyclerviewUtils.setCustomLayoutManager(rvAddressList, mAddressListAdapter, new LinearLayoutManager(this));
        topbar.setOnTopbarClickListenerRight(new CommonTopBar.TopBarClickListenerRight() {
            @Override
            public void rightClick() {
                // Passing null tells the edit screen that there is no existing address, which
                // makes it a new entry.
                Tab3_EditAddressActivity.actionStart(Tab3_AddressListActivity.this, null);
            }
        });
        mAddressListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Tab3_EditAddressActivity.actionStart(Tab3_AddressListActivity.this, addressList.get(position));
            }
        });
        mAddressListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Child clicks open the same edit screen as a tap on the row itself.
                Tab3_EditAddressActivity.actionStart(Tab3_AddressListActivity.this, addressList.get(position));
            }
        });

    }

    /**
     * Starts the screen with no extras; initIntent reads nothing.
     */
    public static void actionStart(Context activity) {
        activity.startActivity(new Intent(activity, Tab3_AddressListActivity.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here rather than only once keeps the list current after the edit screen
        // closes.
        getPresenter().getReceiveAddress();
    }


    @Override
    public void getReceiveAddressSuccess(BaseDTO<List<AddressListEntity>> listBaseDTO) {
        // Null content leaves the current list and the divider as they were. An empty list clears
        // the shown addresses.
        if (listBaseDTO.getContent() != null) {
            addressList.clear();
            addressList.addAll(listBaseDTO.getContent());
            mAddressListAdapter.notifyDataSetChanged();
            // The divider is hidden when there are no addresses and shown again when there are
            // some.
            if (listBaseDTO.getContent().size() == 0) {
                divView.setVisibility(View.GONE);
            } else {
                divView.setVisibility(View.VISIBLE);
            }
        }
    }
}
