/*
 * Lets the user pick a store and one product, then go on to create an order. initData builds the
 * list and asks the presenter for stores. loadStoresSuccess picks a store, fills the names used by
 * the store picker and requests that store's products, which loadStoreResourcesSuccess flattens
 * into dataList. Tapping a row toggles the adapter's single selected position, recomputes the
 * total and fills the shared OrderData, which next() passes on only once it holds a product.
 * Choosing another store or changing city clears the selection and reloads.
 */
package com.telderel.artizstudio.ui.view.activity.tab3;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.utils.LocationUtils;
import com.telderel.artizstudio.common.utils.RecyclerviewUtils;
import com.telderel.artizstudio.common.utils.ToastHelper;
import com.telderel.artizstudio.model.OrderData;
import com.telderel.artizstudio.model.entity.GoodsEntity;
import com.telderel.artizstudio.model.entity.ResourceDataEntity;
import com.telderel.artizstudio.model.entity.ResourceEntity;
import com.telderel.artizstudio.model.entity.StoreEntity;
import com.telderel.artizstudio.model.entity.UserInfoEntity;
import com.telderel.artizstudio.model.event.ChooseCitySuccessEvent;
import com.telderel.artizstudio.ui.adapter.QuickPlaceOrderAdapter;
import com.telderel.artizstudio.ui.contract.tab3.Tab3_QuickPlaceOrderContract;
import com.telderel.artizstudio.ui.present.tab3.Tab3_QuickPlaceOrderPresent;
import com.telderel.artizstudio.ui.view.activity.MyBaseActivity;
import com.telderel.artizstudio.ui.view.activity.YunQueActivity;
import com.telderel.artizstudio.ui.view.activity.common.WheelChoiceActivity;
import com.telderel.artizstudio.ui.view.activity.tab0.Tab0_OrderCreateDetailActivity;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

/**
 * 快速下单Activity
 */
@RequiresPresenter(Tab3_QuickPlaceOrderPresent.class)
public class Tab3_QuickPlaceOrderActivity extends MyBaseActivity<Tab3_QuickPlaceOrderPresent> implements
        Tab3_QuickPlaceOrderContract.View {
    /**
     * onActivityResult compares against this code, so results from other screens are ignored.
     */
    private static final int REQUEST_CODE_CHOICE_STORE = 10;
    @Nullable
    @Bind(R.id.tv_store)
    TextView tvStore;
    @Nullable
    @Bind(R.id.rv)
    RecyclerView rv;
    @Nullable
    @Bind(R.id.tv_next)
    TextView tvNext;
    @Nullable
    @Bind(R.id.tv_total_money)
    TextView tvTotalMoney;
    private QuickPlaceOrderAdapter mQuickPlaceOrderAdapter;
    /**
     * Index into both stores and names. It is given to the picker as the start position and used
     * as the fallback when the result has no "ChoiceIndex".
     */
    private int choiceIndex = 0;

    /**
     * Store names in the same order as stores. It stays null until the first store load, and until
     * then the picker never opens.
     */
    private String[] names;
    private StoreEntity store;
    private int storeId;
    /**
     * Order being built across taps; its mustProducts holds at most one goods item.
     */
    private OrderData data;
    private List<StoreEntity> stores;
    protected ResourceDataEntity resourceData;
    private int jumpType = 1;

    /**
     * The adapter holds this same list object, so it is cleared and refilled in place, never
     * replaced.
     */
    private List<GoodsEntity> dataList = new ArrayList<>();
    public static final int READ_PHONE_STATE = 0;
    public static final int LOCATION = 1;
    public static final int EXTERNAL_STORAGE = 2;

    @Override
    protected void initIntent() {
        // Null when the activity is started without a store; loadStoresSuccess then falls back to
        // the first store.
        store = (StoreEntity) getIntent().getSerializableExtra("store");
    }

    @Override
    protected void initData() {
        tvNext.setText("下一步");
        if (!MyApplication.isLocationSuccess) {
            LocationUtils.showDialog(this, "无法获取定位请手动选择");
        }
        data = new OrderData();
        mQuickPlaceOrderAdapter = new QuickPlaceOrderAdapter(R.layout.item_quick_place_order, dataList);
        RecyclerviewUtils.setCustomLayoutManager(rv, mQuickPlaceOrderAdapter, new LinearLayoutManager(this));
        mQuickPlaceOrderAdapter.setOnItemChildClickListener(itemChildClickListener);
        mQuickPlaceOrderAdapter.setOnItemClickListener(itemClickListener);
        // Stores are requested only after the adapter exists, because the loaded products end up
        // in it.
        getStores();
    }

    private void getStores() {
        getPresenter().loadStores();
    }

    public static void actionStart(Context context, StoreEntity store) {
        Intent intent = new Intent(context, Tab3_QuickPlaceOrderActivity.class);
        intent.putExtra("store", store);
        context.startActivity(intent);
    }

    private void showStoreChoiceUI() {
        if (null != names) {
            WheelChoiceActivity.choice(this, names, choiceIndex, REQUEST_CODE_CHOICE_STORE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (null == data) {
                return;
            }
            if (requestCode == REQUEST_CODE_CHOICE_STORE) {
                choiceIndex = data.getIntExtra("ChoiceIndex", choiceIndex);
                //重新设置文本
                tvStore.setText(data.getStringExtra("ChoiceItem"));
                // This works because names was built from stores in the same order, so the picker
                // index maps straight back to a store.
                store = stores.get(choiceIndex);
                storeId = store.storeId;
                // -1 means no row is selected, so the updateTotalMoney call below sets
                // mustProducts to an empty list and the total for nothing.
                mQuickPlaceOrderAdapter.setPosition(-1);
                if (null != this.data.mustProducts) {
                    this.data.mustProducts.clear();
                }
                updateTotalMoney();
                // Products are fetched for the storeId set just above.
                getProducts();
            }
        }
    }

    @Override
    public void loadStoresSuccess(List<StoreEntity> datas) {
        names = new String[datas.size()];
        if (datas != null && datas.size() > 0) {
            // A store passed in the intent takes precedence; otherwise the first store in the list
            // is used.
            if (store == null) {
                storeId = datas.get(0).storeId;
                store = datas.get(0);
                tvStore.setText(store.storeName);
                int index = 0;
                for (StoreEntity s : datas) {
                    names[index] = s.storeName;
                    index++;
                }
            } else {
                storeId = store.storeId;
                tvStore.setText(store.storeName);
                int index = 0;
                for (StoreEntity s : datas) {
                    names[index] = s.storeName;
                    index++;
                }
            }
            // Kept so that a picker index can be turned back into a StoreEntity.
            stores = datas;
            getProducts();
        } else {
            // With no stores, no products are requested, and stores keeps its earlier value.
            LocationUtils.showDialog(this, "当前城市无门店,请选择其他门店");
        }
    }

    @Override
    public void loadStoreResourcesSuccess(ResourceDataEntity resourceData) {
        // Cleared first so rows from the previous store do not remain.
        dataList.clear();
        this.resourceData = resourceData;
        if (resourceData.mustProducts != null && resourceData.mustProducts.size() > 0) {
            // Each group adds its products to one flat list. For example, groups of 2 and 3
            // products give 5 rows at positions 0 to 4.
            for (ResourceEntity r : resourceData.mustProducts) {
                dataList.addAll(r.products);
            }
        }
        // Called even when the list is empty, so rows from the old store disappear.
        mQuickPlaceOrderAdapter.notifyDataSetChanged();

    }

    @Nullable
    @OnClick({R.id.ll_next, R.id.ll_store, R.id.tv_contact_service, R.id.view_order_detail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_store:
                // The picker opens only after stores have loaded.
                if (stores != null && stores.size() != 0) {
                    showStoreChoiceUI();
                }
                break;
            case R.id.ll_next:
                next();
                break;
            case R.id.tv_contact_service:
                toChat();
                break;
            case R.id.view_order_detail:
                Tab0_OrderCreateDetailActivity.show(this, data);
                break;
            default:
                break;
        }
    }

    private void toChat() {
        YunQueActivity.actionStart(this, "http://uclient.yunque360.com/frame.html?company_id=YOUR_COMPANY_ID");
    }

    private void getProducts() {
        // storeId must already be set by loadStoresSuccess or by a store choice.
        getPresenter().loadStoreResources(storeId, 0L);
    }

    private void setOrderData(int position) {
        // position indexes dataList, so nothing is set until products exist.
        if (null == resourceData || null == resourceData.mustProducts || resourceData.mustProducts.size() <= 0) {
            return;
        }
        // This also runs when a tap deselects a row, so productId keeps the tapped item while
        // mustProducts is empty. next() checks mustProducts, so such an order cannot go on.
        data.productId = dataList.get(position).goodsId;//选择产品
        data.store = store;// 门店
        UserInfoEntity userInfoEntity = MyApplication.getUserInfoEntity();
        if (userInfoEntity != null) {
            data.phone = userInfoEntity.phone;//电话
        }
        // Fixed at 1 on this screen.
        data.tableCount = 1;//颗数/桌
        data.storeId = storeId;
    }

    protected void updateTotalMoney() {
        data.mustProducts = findChoiceItems();
        // "%.0f" rounds to a whole amount: a total of 128.6 shows as ¥129.
        tvTotalMoney.setText(String.format("¥%.0f", data.computeTotalMoney()));
    }

    protected List<GoodsEntity> findChoiceItems() {
        List<GoodsEntity> tmp = new ArrayList<GoodsEntity>();
        // The adapter's position is the only record of the selection; -1 gives an empty list.
        int position = mQuickPlaceOrderAdapter.getPosition();
        if (position >= 0) {
            tmp.add(dataList.get(position));
        }
        return tmp;
    }

    protected void next() {
        if (null == data.mustProducts || data.mustProducts.size() == 0) {
            ToastHelper.showToast("请选择产品");
            return;
        }
        Tab3_QuickCreateOrderActivity.actionStart(this, data);
    }

    /**
     * Resetting store to null makes the next loadStoresSuccess pick the first store of the new
     * city's list.
     */
    public void onEventMainThread(ChooseCitySuccessEvent event) {
        store = null;
        choiceIndex = 0;
        // The old city's products and choice go too, so nothing of the old store is ordered.
        dataList.clear();
        resourceData = null;
        mQuickPlaceOrderAdapter.setPosition(-1);
        mQuickPlaceOrderAdapter.notifyDataSetChanged();
        updateTotalMoney();
        getStores();
    }

    private BaseQuickAdapter.OnItemClickListener itemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // Toggles the single selection. With row 2 selected, tapping row 5 refreshes row 2,
            // selects 5 and refreshes it. Tapping row 5 again refreshes it and sets the position
            // to -1.
            int position1 = mQuickPlaceOrderAdapter.getPosition();
            if (position1 >= 0) {
                mQuickPlaceOrderAdapter.notifyItemChanged(position1);
            }
            if (position != position1) {
                mQuickPlaceOrderAdapter.setPosition(position);
                mQuickPlaceOrderAdapter.notifyItemChanged(position);
            } else {
                mQuickPlaceOrderAdapter.setPosition(-1);
            }
            // The total is recomputed from the new position before the order data is filled.
            updateTotalMoney();
            setOrderData(position);
        }
    };
    /**
     * Does nothing; child-view clicks in rows are ignored.
     */
    private BaseQuickAdapter.OnItemChildClickListener itemChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        }
    };

    @Override
    protected int getLayoutResId() {
        return R.layout.act_quick_place_order;
    }
}
