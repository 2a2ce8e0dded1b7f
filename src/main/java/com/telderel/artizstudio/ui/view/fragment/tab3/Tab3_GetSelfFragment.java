/*
 * Reads a storeId from the fragment arguments and asks the presenter for that store's addresses,
 * showing them in a vertical RecyclerView. Results arrive in getShopAddressSuccess, which refills
 * dataList, the list handed to the adapter. Tapping an entry's location icon starts navigation
 * through AmapUtil using that entry's address and coordinates. Tapping the entry itself posts it
 * on the default EventBus and closes the host activity, so the choice travels back as an event.
 */
package com.telderel.artizstudio.ui.view.fragment.tab3;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import artize.jiahao.com.amap.AmapUtil;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.utils.RecyclerviewUtils;
import com.telderel.artizstudio.model.entity.StoreAddressEntity;
import com.telderel.artizstudio.ui.adapter.StoreAddressAdapter;
import com.telderel.artizstudio.ui.contract.tab3.Tab3_GetSelfContract;
import com.telderel.artizstudio.ui.present.tab3.Tab3_GetSelfPresent;
import com.telderel.artizstudio.ui.view.fragment.MyLazyFragment;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(Tab3_GetSelfPresent.class)
public class Tab3_GetSelfFragment extends MyLazyFragment<Tab3_GetSelfPresent> implements Tab3_GetSelfContract.View {
    @Nullable
    @Bind(R.id.rv)
    RecyclerView rv;
    private StoreAddressAdapter mStoreAddressAdapter;
    private List<StoreAddressEntity> dataList = new ArrayList<>();
    private String storeId;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_get_self;
    }

    @Override
    protected void initIntent() {
        Bundle bundle = getArguments();
        // Arguments must have been set on the fragment, because getArguments() returns null
        // otherwise. A missing "storeId" key leaves storeId null, and that null is later passed to
        // the request.
        storeId = bundle.getString("storeId");
    }

    @Override
    protected void initView() {
        mStoreAddressAdapter = new StoreAddressAdapter(R.layout.item_get_from_store, dataList);
        RecyclerviewUtils.setCustomLayoutManager(rv, mStoreAddressAdapter, new LinearLayoutManager(getActivity()));
        mStoreAddressAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes dataList, the same list passed to the adapter and refilled in
                // place by getShopAddressSuccess.
                StoreAddressEntity addressEntity = dataList.get(position);
                switch (view.getId()) {
                    case R.id.iv_location:
                        AmapUtil amapUtil = new AmapUtil(getActivity());
                        amapUtil.navigation(getActivity(), addressEntity.address, addressEntity.longitude, addressEntity.latitude);
                        break;
                    default:
                }
            }
        });
        mStoreAddressAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The chosen entity is posted to whatever subscribers are registered on the
                // default bus before the activity finishes, so the selection leaves this screen
                // only through the event.
                EventBus.getDefault().post(dataList.get(position));
                getActivity().finish();
            }
        });
        // The request is sent only after the adapter and both listeners exist, and its result
        // comes back through getShopAddressSuccess.
        getPresenter().getShopAddress(storeId);
    }

    @Override
    public void getShopAddressSuccess(List<StoreAddressEntity> data) {
        // Clearing and refilling the same list keeps the reference held by the adapter and the
        // click listeners. notifyDataSetChanged then redraws every row, and an empty response
        // simply leaves no rows.
        dataList.clear();
        dataList.addAll(data);
        mStoreAddressAdapter.notifyDataSetChanged();
    }
}
