/*
 * Lets the user pick one product from each required resource group of a store, with a running
 * total. initData checks the OrderData from the intent and asks the presenter for the store's
 * resources. loadStoreResourcesSuccess keeps the result in resourceData, and buildView inflates
 * one titled list per required group, adding one adapter each to adapters in the same order. A tap
 * on a row toggles that group's selection, rewrites data.mustProducts and refreshes the total.
 * next accepts the order only when every group has a selection, then goes to the add-on step or
 * the last step.
 */
package com.telderel.artizstudio.ui.view.activity.tab0;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.other.AppClickAgent;
import com.telderel.artizstudio.common.utils.NumberUtils;
import com.telderel.artizstudio.common.utils.RecyclerviewUtils;
import com.telderel.artizstudio.common.utils.ToastHelper;
import com.telderel.artizstudio.model.OrderData;
import com.telderel.artizstudio.model.entity.GoodsEntity;
import com.telderel.artizstudio.model.entity.ResourceDataEntity;
import com.telderel.artizstudio.model.entity.ResourceEntity;
import com.telderel.artizstudio.ui.adapter.ProductResourceAdapter;
import com.telderel.artizstudio.ui.contract.tab0.Tab0_OrderCreateChoiceResourceContract;
import com.telderel.artizstudio.ui.present.tab0.Tab0_OrderCreateChoiceResourcePresent;
import com.telderel.artizstudio.ui.view.activity.MyBaseActivity;
import com.telderel.artizstudio.ui.view.activity.YunQueActivity;
import com.telderel.artizstudio.ui.widget.CommonTopBar;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

import org.apache.commons.lang3.StringUtils;

/**
 * 下单选择资源
 */

@RequiresPresenter(Tab0_OrderCreateChoiceResourcePresent.class)
public class Tab0_OrderCreateChoiceResourceActivity extends MyBaseActivity<Tab0_OrderCreateChoiceResourcePresent> implements Tab0_OrderCreateChoiceResourceContract.View {

    private static final int MIN_COUNT = 3;      //折叠后显示item的最小数

    @Nullable
    @Bind(R.id.layout_content)
    ViewGroup layoutRoot;
    @Nullable
    @Bind(R.id.tv_next)
    TextView tvNext;
    @Nullable
    @Bind(R.id.tv_total_money)
    TextView tvTotalMoney;
    @Nullable
    @Bind(R.id.top_bar)
    CommonTopBar topBar;

    /**
     * Order being assembled. It is passed on to the detail, add-on and last screens, and its
     * mustProducts is rewritten on each selection change.
     */
    protected OrderData data;
    /**
     * One adapter per required group, in the order of resourceData.mustProducts, so index i refers
     * to the same group in both lists; null until buildView runs.
     */
    protected List<ProductResourceAdapter> adapters;

    /**
     * Store resources from the presenter; null until a non-null result arrives.
     */
    protected ResourceDataEntity resourceData;


    private BaseQuickAdapter.OnItemChildClickListener itemChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            GoodsEntity item = (GoodsEntity) adapter.getItem(position);
            // An empty group has no first item to read the display type from, so the tap is
            // ignored.
            if (adapter.getData() == null || adapter.getData().size() == 0) {
                return;
            }

            GoodsEntity position0 = (GoodsEntity) adapter.getData().get(0);
            // Whether the group is a menu is decided by its first item alone, and a menu opens a
            // detail view over the whole list rather than one product.
            if (position0.displayType.trim().equals("Menu")) {
                Tab0_MarriageMenuActivity.showMarriageMenuDetail(adapter.getData(),position,Tab0_OrderCreateChoiceResourceActivity.this);
            } else {
                Tab0_ProductDetailDialogActivity.actionStart(Tab0_OrderCreateChoiceResourceActivity.this, item.goodsId, true);
            }
        }
    };

    /**
     * item点击事件
     */
    private BaseQuickAdapter.OnItemClickListener itemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            ProductResourceAdapter mAdapter = (ProductResourceAdapter) adapter;
            // The adapter stores its selected row, or -1 for none. For example, with row 1
            // selected, tapping row 2 redraws row 1, marks row 2 and redraws it; tapping row 1
            // again redraws it and sets -1, which clears the selection.
            int oriPosition = mAdapter.getPosition();
            if (oriPosition >= 0) adapter.notifyItemChanged(oriPosition);  //取消原位置item
            if (position != oriPosition) {
                mAdapter.setPosition(position);            //修改位置标记
                adapter.notifyItemChanged(position);       //更新当前选中位置item
            } else {
                mAdapter.setPosition(-1);
            }

            updateTotalMoney();                            //更新总价
        }
    };

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_order_create_choice_resource;
    }

    /**
     * 页面跳转
     *
     * @param data 下单信息
     */
    public static void actionStart(Context context, OrderData data) {
        Intent intent = new Intent(context, Tab0_OrderCreateChoiceResourceActivity.class);
        intent.putExtra("OrderCreateData", data);
        context.startActivity(intent);
    }

    @Override
    protected void initIntent() {
        // The key must match the one used by actionStart.
        data = (OrderData) getIntent().getSerializableExtra("OrderCreateData");
    }

    @Override
    protected void initData() {
        // The store id is needed for the resource request, so the screen closes at once without
        // it.
        if (data == null || data.store == null) {
            ToastHelper.showToast("参数异常");
            finish();
            return;
        }

        tvNext.setText("下一步");
        // %.0f rounds to whole currency units, so a total of 1299.6 shows as ¥1300.
        tvTotalMoney.setText(String.format("¥%.0f", data.computeTotalMoney()));
        // The groups are shown only once the result reaches loadStoreResourcesSuccess, which calls
        // buildView.
        getPresenter().loadStoreResources(data.store.storeId, data.productId);     //获取资源列表
    }

    /**
     * 更新选中价格，并计算金额
     */
    protected void updateTotalMoney() {
        // Returns null when no groups exist. Otherwise it returns one entry per group that has a
        // selection, so an unselected group makes the list shorter than adapters.
        data.mustProducts = findChoiceItems(true);        //修改必填数组，计算金额需要使用
        tvTotalMoney.setText(String.format("¥%.0f", data.computeTotalMoney()));
    }

    /**
     * 获取选中的item
     *
     * @param mustChoice 是否为必选
     */
    protected List<GoodsEntity> findChoiceItems(boolean mustChoice) {
        if (adapters == null || adapters.size() <= 0) {
            return null;
        }

        List<GoodsEntity> items = new ArrayList<>();
        for (int i = 0; i < adapters.size(); i++) {
            ProductResourceAdapter adapter = adapters.get(i);
            int index = adapter.getPosition();
            if (index >= 0) {
                // The adapter index i matches the group index, and the selected row is an index
                // into products. The adapter shows a prefix of that list, so the row maps to the
                // same product even while the group is collapsed.
                items.add((mustChoice ? resourceData.mustProducts : resourceData.attachProducts).get(i).products.get(index));     //新增数据项
            }
        }

        return items;
    }

    private View.OnClickListener moreClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            String tag = String.valueOf(view.getTag());
            // The group index that buildView stored on this view under jh_id_first.
            int index = NumberUtils.parseInteger(view.getTag(R.id.jh_id_first) + "");       //需要更新的位置

            if (resourceData == null || resourceData.mustProducts == null
                    || resourceData.mustProducts.size() <= index) return;
            List<GoodsEntity> datas = resourceData.mustProducts.get(index).products;
            ProductResourceAdapter mAdapter = adapters.get(index);
            List<GoodsEntity> items = mAdapter.getData();
            int oriCount = mAdapter.getItemCount();
            // Clears the adapter's own list and refills it from a copy made by subList, so the
            // group's product list is left untouched.
            items.clear();                                                        //不影响产品列表
            TextView moreTv = (TextView) view;
            if (StringUtils.equals(tag, "close")) {   //展开
                // Expanding refills every product. With 5 products and 3 shown, the adapter is
                // told that rows 3 and 4 were inserted: start 3, count 5 - 3 = 2.
                items.addAll(subList(datas, Integer.MAX_VALUE - 1));

                mAdapter.notifyItemRangeInserted(oriCount, items.size() - oriCount);
                view.setTag("open");
                moreTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_up, 0);
            } else if (StringUtils.equals(tag, "open")) { //折叠
                // Collapsing refills at most MIN_COUNT rows. From 5 rows back to 3, rows starting
                // at 3 with count 5 - 3 = 2 are reported as removed.
                items.addAll(subList(datas, Math.min(MIN_COUNT, datas.size())));
                int curCount = items.size();
                mAdapter.notifyItemRangeRemoved(curCount, oriCount - curCount);
                view.setTag("close");
                moreTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_down, 0);
            }
        }
    };

    @Override
    public void loadStoreResourcesSuccess(ResourceDataEntity data) {
        // A null result leaves the screen empty with resourceData null, and next then shows the
        // selection prompt.
        if (data != null) {
            resourceData = data;
            buildView(data.mustProducts);
        }
    }

    /**
     * 构建视图
     */
    protected void buildView(List<ResourceEntity> datas) {
        // Builds only the required groups; add-on groups are handled after next.
        if (datas == null || datas.size() <= 0) return;

        int size = datas.size();
        adapters = new ArrayList<>(size);
        LayoutInflater inflater = LayoutInflater.from(this);
        for (int i = 0; i < size; i++) {
            ResourceEntity entity = datas.get(i);
            List<GoodsEntity> products = entity.products;
            //1.视图
            View itemView = inflater.inflate(R.layout.include_resource, null);
            TextView tvGroupTitle = (TextView) itemView.findViewById(R.id.tv_group_title);
            View viewGroupDivide = itemView.findViewById(R.id.view_group_divide);
            // The divider is hidden under the last group only.
            if (i == datas.size() - 1) {
                viewGroupDivide.setVisibility(View.GONE);
            } else {
                viewGroupDivide.setVisibility(View.VISIBLE);
            }
            tvGroupTitle.setText(entity.typeName);
            TextView tvGroupMore = (TextView) itemView.findViewById(R.id.tv_group_more);
            List<GoodsEntity> showProducts = subList(products, MIN_COUNT);
            // With MIN_COUNT 3, a group of 3 products shows all of them and no toggle, while a
            // group of 4 shows 3 plus a toggle that starts in the "close" state.
            if (products != null && products.size() > MIN_COUNT) { //显示折叠
                tvGroupMore.setVisibility(View.VISIBLE);
                tvGroupMore.setTag("close");
                tvGroupMore.setTag(R.id.jh_id_first, i);             //标记Adapter下标
                tvGroupMore.setOnClickListener(moreClickListener);
            } else {
                tvGroupMore.setVisibility(View.GONE);
            }
            RecyclerView recyclerView = (RecyclerView) itemView.findViewById(R.id.group_recycler_view);
            ProductResourceAdapter mAdapter = new ProductResourceAdapter(entity.getLayoutId(), showProducts);
            RecyclerviewUtils.setVerticalLayout(recyclerView, mAdapter);

            // Group views are appended in loop order, so the view, the adapter and the resource
            // group share index i.
            layoutRoot.addView(itemView);
            adapters.add(mAdapter);

            //2.监听器
            mAdapter.setOnItemChildClickListener(itemChildClickListener);
            mAdapter.setOnItemClickListener(itemClickListener);
        }
    }


    /**
     * 获取item列表数据
     *
     * @param items 由于数据需要实时修改，不能直接使用List.subList
     * @param size  最多取出的数量
     */
    protected List<GoodsEntity> subList(List<GoodsEntity> items, int size) {
        // Always returns a new list, empty for null input and capped at size, so the caller may
        // change it without affecting items.
        List<GoodsEntity> datas = new ArrayList<>();
        if (items == null) {
            return datas;
        }

        int endSize = Math.min(items.size(), size);
        for (int i = 0; i < endSize; i++) {
            datas.add(items.get(i));
        }

        return datas;
    }

    @Nullable
    @OnClick({R.id.view_order_detail, R.id.tv_contact_service, R.id.ll_next})
    public void onClick(View v) {
        // All bound clicks go through the protected click method.
        click(v);
    }

    protected void click(View view) {
        switch (view.getId()) {
            case R.id.view_order_detail://订单详情
                Tab0_OrderCreateDetailActivity.show(this, data);
                break;
            case R.id.tv_contact_service://联系客服
                toChat();
                // Records an analytics event for the customer service tap.
                AppClickAgent.onEvent("customerservice_orderplacing","0");
                break;
            case R.id.ll_next: //下一步
                next();
                break;
        }
    }

    private void toChat() {
        YunQueActivity.actionStart(this, "http://uclient.yunque360.com/frame.html?company_id=YOUR_COMPANY_ID");
    }

    /**
     * 下一步
     */
    protected void next() {
        // Each required group must have exactly one selection. For example, with 3 groups and only
        // 2 selected, mustProducts has 2 entries, which is fewer than 3, so the user is prompted.
        if (data.mustProducts == null || (adapters != null && data.mustProducts.size() < adapters.size())) {
            ToastHelper.showToast("请选择产品");
            return;
        }
        // Without add-on resources the add-on step is skipped.
        if (resourceData == null || resourceData.attachProducts == null || resourceData.attachProducts.size() <= 0) {
            Tab0_OrderCreateLastActivity.actionStart(data, this);
        } else {
            Tab0_OrderCreateChoiceAttachActivity.actionShow(this, data, resourceData);
        }
    }

}
