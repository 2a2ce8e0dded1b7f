/*
 * Lets the user add resource products to a chosen goods item before ordering. The goods arrive as
 * a serialized extra; initData seeds the running total with its price and asks the presenter for
 * resource groups. loadResourcesSuccess fills the sectioned adapter. A header tap either toggles a
 * fully loaded group or asks the presenter for that group's products, and loadProductsSuccess
 * appends them and opens the group. Item taps flip a product's isChoice flag and adjust
 * totalMoney, and findChoiceItems gathers the flagged products for the order detail screen or the
 * next order step.
 */
package com.telderel.artizstudio.ui.view.activity.tab0;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.utils.ToastHelper;
import com.telderel.artizstudio.model.OrderData;
import com.telderel.artizstudio.model.entity.GoodsEntity;
import com.telderel.artizstudio.model.entity.ResourceEntity;
import com.telderel.artizstudio.ui.adapter.ProductLikeResourceAdapter;
import com.telderel.artizstudio.ui.contract.tab0.Tab0_ProductOrderChoiceResourceContract;
import com.telderel.artizstudio.ui.present.tab0.Tab0_ProductOrderChoiceResourcePresent;
import com.telderel.artizstudio.ui.view.activity.MyBaseActivity;
import com.telderel.artizstudio.ui.view.activity.YunQueActivity;
import com.telderel.artizstudio.ui.widget.CommonTopBar;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(Tab0_ProductOrderChoiceResourcePresent.class)
public class Tab0_ProductOrderChoiceResourceActivity extends MyBaseActivity<Tab0_ProductOrderChoiceResourcePresent>
        implements Tab0_ProductOrderChoiceResourceContract.View {

    @Nullable
    @Bind(R.id.top_bar)
    CommonTopBar topBar;
    @Nullable
    @Bind(R.id.recycler_view_product)
    RecyclerView recyclerView;
    @Nullable
    @Bind(R.id.tv_total_money)
    TextView tvTotalMoney;
    @Nullable
    @Bind(R.id.tv_next)
    TextView tvNext;
    /**
     * Holds the resource groups and their products; findChoiceItems reads the selections back from
     * it.
     */
    protected ProductLikeResourceAdapter adapter;
    /**
     * Running price shown in tvTotalMoney. It starts at the main goods' price and moves by each
     * product's price as that product is toggled.
     */
    private double totalMoney = 0;
    private GoodsEntity goods;

    /**
     * Stores the goods under the "Product" key, which initIntent reads back with
     * getSerializableExtra.
     */
    public static void actionStart(Context context, GoodsEntity goods) {
        Intent intent = new Intent(context, Tab0_ProductOrderChoiceResourceActivity.class);
        intent.putExtra("Product", goods);
        context.startActivity(intent);
    }

    @Override
    protected void initIntent() {
        goods = (GoodsEntity) getIntent().getSerializableExtra("Product");
    }

    @Override
    protected void initData() {
        // Price, goodsId and the adapter all depend on goods, so without it the screen shows a
        // toast and closes before anything else runs.
        if (goods == null) {
            ToastHelper.showToast("参数异常");
            finish();
            return;
        }
        totalMoney = goods.price;

        tvNext.setText("下一步");

        setupView();
        // %.0f rounds to whole units, e.g. a total of 199.5 shows as ¥200.
        tvTotalMoney.setText(String.format("¥%.0f", totalMoney));

        getPresenter().loadResources(goods.goodsId);
    }

    private void setupView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ProductLikeResourceAdapter(this, goods.goodsId);
        recyclerView.setAdapter(adapter);
        // On the more button, the arrow is chosen from isOpen before it flips, so an open group
        // gets the down arrow as it closes.
        adapter.setHeaderChildViewClickListener(new ProductLikeResourceAdapter.OnHeaderChildViewClickListener() {
            @Override
            public void onClick(View view, ResourceEntity resource, int section) {
                if (view.getId() == R.id.tv_group_more) {
                    int rightDrawable = resource.isOpen ? R.drawable.arrow_down : R.drawable.arrow_up;
                    ((TextView) view).setCompoundDrawablesWithIntrinsicBounds(0, 0, rightDrawable, 0);
                }
                // A group whose products are all present just toggles and notifies its rows.
                // Otherwise the products are fetched, and loadProductsSuccess opens the group.
                if (resource.isLoadAll()) {
                    resource.isOpen = !resource.isOpen;
                    notifyDataSetChanged(resource, section);
                } else {
                    getPresenter().loadProducts(goods.goodsId, resource.typeId, section);
                }
            }
        });

        adapter.setItemChildViewClickListener(new ProductLikeResourceAdapter.OnItemChildViewClickListener() {
            @Override
            public void onClick(View view, GoodsEntity product, int section, int postion) {
                switch (view.getId()) {
                    // Tapping the row toggles the selection, swaps its check icon and folds the
                    // product's price into the total.
                    case R.id.root_resource:
                        product.isChoice = !product.isChoice;
                        ((ImageView) view.findViewById(R.id.iv_choice_flag)).setImageResource(
                                product.isChoice ? R.drawable.check_selected : R.drawable.check_normal
                        );

                        updateTotalMoney(product);
                        break;
                    case R.id.iv_picture:
                        Log.i("log", "dev-----show detail");
                        Tab0_ProductDetailDialogActivity.actionStart(Tab0_ProductOrderChoiceResourceActivity.this, product.goodsId, true);
                        break;
                }
            }
        });
    }

    private void notifyDataSetChanged(ResourceEntity resource, int section) {
        // Finds the adapter position just past this section. Each section up to and including it
        // contributes its item count plus one header row, e.g. sections of 3 and 4 items give
        // (3+1)+(4+1)=9 for section 1.
        int allItemCount = 0;
        for (int i = 0; i <= section; i++) {
            //加1 添加上子类头部，以免计算时出现偏差
            allItemCount += adapter.getItemCountForSection(i) + 1;
        }

        // The row count beyond three is taken before resource.reset(), e.g. productNum 7 gives 4.
        // Opening inserts that many rows at allItemCount, and closing removes the same count
        // ending at allItemCount.
        int flag = resource.productNum - 3;
        resource.reset();
        if (resource.isOpen) {//插入
            adapter.notifyItemRangeInserted(allItemCount, flag);
        } else {//删除
            adapter.notifyItemRangeRemoved(allItemCount - flag, flag);
        }
    }

    private void updateTotalMoney(GoodsEntity product) {
        if (product.isChoice) {
            totalMoney += product.price;
        } else {
            totalMoney -= product.price;
        }
        // Clamps at zero so the shown total never goes negative, e.g. 50 minus 80 shows ¥0.
        totalMoney = Math.max(0, totalMoney);
        tvTotalMoney.setText(String.format("¥%.0f", totalMoney));
    }

    /**
     * Walks every group, skipping those whose products were never loaded, and collects the
     * products with isChoice set. The main goods is appended last, and only when the adapter
     * reports a positive default pid.
     */
    private List<GoodsEntity> findChoiceItems() {
        List<GoodsEntity> allItems = new ArrayList<>();

        List<ResourceEntity> allResources = adapter.getResources();
        if (allResources != null && allResources.size() > 0) {
            for (ResourceEntity res : allResources) {
                if (res.products == null) {
                    continue;
                }
                for (GoodsEntity p : res.products) {
                    if (p.isChoice) {
                        allItems.add(p);
                    }
                }
            }
        }

        if (adapter.getDefaultPid() > 0) {
            allItems.add(goods);
        }

        return allItems;
    }

    @Nullable
    @OnClick({R.id.view_order_detail, R.id.tv_contact_service, R.id.tv_next})
    public void onClick(View v) {
        click(v);
    }

    protected void click(View view) {
        switch (view.getId()) {
            case R.id.tv_next://下一步
                next();
                break;
            case R.id.view_order_detail:
                // Sends the current selection to the detail screen without the emptiness check
                // that next() makes.
                List<GoodsEntity> goods = findChoiceItems();

                OrderData data = new OrderData();
                data.mustProducts = goods;
                data.orderType = 1;
                Tab0_OrderCreateDetailActivity.show(this, data);
                break;
            case R.id.tv_contact_service:
                toChat();
                break;
        }
    }

    private void toChat() {
        YunQueActivity.actionStart(this, "http://uclient.yunque360.com/frame.html?company_id=YOUR_COMPANY_ID");
    }

    protected void next() {
        List<GoodsEntity> goods = findChoiceItems();
        // findChoiceItems never returns null, so the empty check is what stops an order with no
        // selection.
        if (goods == null || goods.isEmpty()) {
            ToastHelper.showToast("请选择产品");
            return;
        }

        OrderData data = new OrderData();
        data.mustProducts = goods;
        data.orderType = 1;
        // storeId comes from the main goods passed in at start, not from the chosen products.
        data.storeId = this.goods.merchantShopID;

        Tab0_ProductOrderCreateLastActivity.actionStart(data, this);
    }

    @Override
    public void loadResourcesSuccess(List<ResourceEntity> entities) {
        // Replaces all groups and redraws the whole list.
        adapter.setResources(entities);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void loadProductsSuccess(List<GoodsEntity> products, int section) {
        // Appends the fetched products to any the group already holds, or adopts the list. The
        // group is then forced open, even when products is null, and only its range is notified.
        ResourceEntity resource = adapter.getResource(section);
        if (products != null) {
            if (resource.products != null) {
                resource.products.addAll(products);
            } else {
                resource.products = products;
            }
        }
        resource.isOpen = true;
        notifyDataSetChanged(resource, section);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_product_order_choice_resource;
    }

}
