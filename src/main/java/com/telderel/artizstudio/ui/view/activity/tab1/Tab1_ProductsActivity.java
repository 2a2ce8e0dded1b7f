/*
 * Shows a two-column grid of products filtered by product type, with a newest toggle and a
 * three-state price sort, loaded page by page through the presenter. initIntent reads the
 * preselected type id, and initData sets up the menu bar, refresh layout and adapter, then asks
 * for the type list. When the types arrive, a selection dialog is built, and the entry matching
 * the launch id triggers getData, which sends clickedTypeId, isNew, isPrice and pageIndex.
 * getTextilesProductListSuccess then replaces or appends rows, advances pageIndex and switches
 * between the grid and the empty placeholder.
 */
package com.telderel.artizstudio.ui.view.activity.tab1;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.common.utils.NumberUtils;
import com.telderel.artizstudio.common.utils.RecyclerviewUtils;
import com.telderel.artizstudio.model.PageData;
import com.telderel.artizstudio.model.entity.MessageCountEntity;
import com.telderel.artizstudio.model.entity.ProductTypeEntity;
import com.telderel.artizstudio.model.entity.ProductsEntity;
import com.telderel.artizstudio.ui.adapter.ProductsAdapter;
import com.telderel.artizstudio.ui.contract.tab1.Tab1_ProductsContract;
import com.telderel.artizstudio.ui.present.tab1.Tab1_ProductsPresent;
import com.telderel.artizstudio.ui.view.activity.MyBaseActivity;
import com.telderel.artizstudio.ui.view.activity.tab0.Tab0_ProductDetailActivity;
import com.telderel.artizstudio.ui.view.activity.tab0.Tab0_StoreDetailActivity;
import com.telderel.artizstudio.ui.view.dialog.ProductsTypeDialog;
import com.telderel.artizstudio.ui.widget.MenuBar;
import com.telderel.artizstudio.ui.widget.PlaceHolderLinearLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

/**
 * 产品
 *
 */
@RequiresPresenter(Tab1_ProductsPresent.class)
public class Tab1_ProductsActivity extends MyBaseActivity<Tab1_ProductsPresent> implements Tab1_ProductsContract.View, OnRefreshListener, OnLoadMoreListener {
    @Nullable
    @Bind(R.id.tv_type)
    TextView tvType;
    @Nullable
    @Bind(R.id.rv)
    RecyclerView rv;
    @Nullable
    @Bind(R.id.refresh)
    SmartRefreshLayout refresh;
    @Nullable
    @Bind(R.id.tv_news)
    TextView tvNews;
    @Nullable
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Nullable
    @Bind(R.id.iv_price)
    ImageView ivPrice;
    @Nullable
    @Bind(R.id.view_line)
    View viewLine;
    @Nullable
    @Bind(R.id.menu_bar)
    MenuBar menuBar;
    @Nullable
    @Bind(R.id.place_holder)
    PlaceHolderLinearLayout placeHolder;
    /**
     * Filter flags sent with every list request; null means that filter or sort is off.
     * setPriceState cycles isPrice through null, true and false.
     */
    private Boolean isNew = null;
    private Boolean isPrice = null;
    private ProductsAdapter mProductsAdapter;
    /**
     * Holds the id passed in at launch and is used only to preselect a type. clickedTypeId is the
     * value actually sent with requests, and it changes when the user picks from the dialog.
     */
    private String typeId;
    private String clickedTypeId;
    /**
     * The next page to request, starting at 1. It is reset to 1 on refresh or a filter change and
     * incremented after each successful response.
     */
    private int pageIndex = 1;
    /**
     * Backing list shared with mProductsAdapter, so it is changed in place and the adapter
     * notified rather than the list being replaced.
     */
    private List<ProductsEntity> dataList = new ArrayList<>();
    /**
     * The latest type list, including the prepended entry. The dialog listener looks up clicked
     * positions in this field.
     */
    private List<ProductTypeEntity> typeNameDataList = new ArrayList<>();
    private ProductsTypeDialog mProductsTypeDialog;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_products;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binds the annotated fields to the layout's views; until this runs they are all null.
        ButterKnife.bind(this);
    }

    @Override
    protected void initIntent() {
        // Null when the intent has no extra; no type then matches in
        // getTextilesProductTypeSuccess.
        typeId = getIntent().getStringExtra("typeId");
    }

    @Override
    protected void initData() {
        menuBar.getIvQRImage().setVisibility(View.GONE);
        menuBar.getTvSearch().setText("搜索你喜欢的产品");
        menuBar.getLocationImage().setImageResource(R.drawable.back);
        menuBar.getLocationImage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Pull-to-refresh and load-more are both handled by this activity, through onRefresh and
        // onLoadMore.
        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);
        refresh.setEnableLoadMore(true);
        //init recyclerview
        mProductsAdapter = new ProductsAdapter(R.layout.item_products, dataList);
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        RecyclerviewUtils.setCustomLayoutManager(rv, mProductsAdapter, manager);
        mProductsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ProductsEntity productsEntity = (ProductsEntity) adapter.getItem(position);
                // jumpType 1 or 2 opens the store detail screen with that type, 0 opens the
                // product detail, and any other value does nothing. The id string is converted
                // with NumberUtils.parseInteger.
                if (productsEntity.jumpType == 1 || productsEntity.jumpType == 2) {
                    Tab0_StoreDetailActivity.actionStart(Tab1_ProductsActivity.this, NumberUtils.parseInteger(productsEntity.id), productsEntity.jumpType);
                } else if (productsEntity.jumpType == 0) {
                    Tab0_ProductDetailActivity.actionStart(Tab1_ProductsActivity.this, NumberUtils.parseInteger(productsEntity.id));
                }
            }
        });

        // Only the type list is fetched here; the first product request waits until types arrive
        // and one matches typeId.
        getPresenter().getTextilesProductType();
    }

    public static void actionStart(Context context, String typeId) {
        Intent intent = new Intent(context, Tab1_ProductsActivity.class);
        intent.putExtra("typeId", typeId);
        context.startActivity(intent);
    }

    @Override
    public void getTextilesProductListSuccess(PageData<ProductsEntity> dto) {
        // Both indicators are stopped whichever action started the request.
        refresh.finishRefresh();
        refresh.finishLoadMore();

        // A first-page response replaces the rows: the adapter is told the old range is gone, then
        // the list is cleared.
        if (pageIndex == 1) {
            mProductsAdapter.notifyItemRangeRemoved(0, dataList.size());
            dataList.clear();
        }

        // Example: 10 rows are shown and a page of 10 arrives, so insertStart is 10 and positions
        // 10 to 19 are announced as inserted.
        int insertStart = dataList.size();
        if (dto != null && dto.size() > 0) {
            dataList.addAll(dto.items);
        }
        // Load-more stays enabled only while the response reports more pages; a null dto disables
        // it.
        refresh.setEnableLoadMore(dto != null && dto.hasMore());
        mProductsAdapter.notifyItemRangeInserted(insertStart, dataList.size() - insertStart);
        // Advances even when the page came back empty.
        pageIndex++;

        if (dataList.size() == 0) {
            refresh.setVisibility(View.GONE);
            placeHolder.setVisibility(View.VISIBLE);
        } else {
            refresh.setVisibility(View.VISIBLE);
            placeHolder.setVisibility(View.GONE);
        }
    }

    @Override
    public void getTextilesProductListError() {
        // pageIndex is left unchanged on failure, so the next load-more asks for the same page
        // again.
        refresh.finishRefresh();
        refresh.finishLoadMore();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so the unread count is fetched again each time; a
        // logged-out user sees 0.
        if (MyApplication.isLogin()) {
            getPresenter().getMessageTotal();
        } else {
            menuBar.setMsgCount("0");
        }
    }

    @Override
    public void getTextilesProductTypeSuccess(List<ProductTypeEntity> typeList) {
        // An extra entry with id "0" is inserted at the head of the received list. That same list
        // object is then kept in typeNameDataList.
        ProductTypeEntity allType = new ProductTypeEntity();
        allType.typeName = "全部";
        allType.id = "0";
        typeList.add(0, allType);
        typeNameDataList = typeList;

        //构建 产品弹窗
        if (mProductsTypeDialog == null) {
            // The dialog is built only once, from the first list. Its listener reads
            // typeNameDataList, so a clicked position is resolved against the latest list.
            mProductsTypeDialog = new ProductsTypeDialog(this, typeList, new ProductsTypeDialog.ItemClickListener() {
                @Override
                public void onItemClickListener(int position) {
                    clickedTypeId = typeNameDataList.get(position).id;
                    tvType.setText(typeNameDataList.get(position).typeName);
                    // Picking a type restarts paging from page 1 with the new clickedTypeId.
                    pageIndex = 1;
                    getData();
                }
            });
        }
        //选中传过来的Id
        for (int i = 0; i < typeList.size(); i++) {
            // A match with the launch typeId highlights the label, preselects that row in the
            // dialog and requests data. With no match, nothing loads until the user picks a type
            // or refreshes.
            if (typeList.get(i).id.equals(typeId)) {
                tvType.setText(typeList.get(i).typeName);
                tvType.setTextColor(getResources().getColor(R.color.price));
                clickedTypeId = typeList.get(i).id;
                mProductsTypeDialog.setPosition(i);
                getData();
            }
        }
    }

    @Override
    public void getMessageTotalSuccess(BaseDTO<MessageCountEntity> dto) {
        // The badge is updated only when the response carries content.
        if (dto.getContent() != null) {
            menuBar.setMsgCount(dto.getContent().messageNotSeeNum);
        }
    }

    private void getData() {
        // pageIndex is sent as a string.
        getPresenter().getTextilesProductList(clickedTypeId, isNew, isPrice, pageIndex + "");
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageIndex = 1;
        getData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Uses the current pageIndex, which was already advanced past the last loaded page.
        getData();
    }


    @Nullable
    @OnClick({R.id.tv_type, R.id.iv_price, R.id.tv_price, R.id.tv_news})
    public void onViewClicked(View view) {
        // All four bound views route here, and the view id decides the action.
        switch (view.getId()) {
            case R.id.tv_type: {
                if (mProductsTypeDialog != null) {
                    // The dialog is anchored at viewLine. Before the type list arrives there is no
                    // dialog, so the tap is ignored.
                    mProductsTypeDialog.showPopupWindow(viewLine);
                }
                break;
            }
            case R.id.tv_news: {
                // Switches isNew between null and false, recolors the label, then reloads from
                // page 1.
                if (isNew == null) {
                    isNew = false;
                    tvNews.setTextColor(getResources().getColor(R.color.price));
                } else {
                    isNew = null;
                    tvNews.setTextColor(getResources().getColor(R.color.gray_1));
                }
                onRefresh(refresh);
                break;
            }
            case R.id.tv_price:
            case R.id.iv_price: {
                // The price text and the arrow icon both advance the same sort state, then reload
                // from page 1.
                setPriceState();
                onRefresh(refresh);
                break;
            }
        }
    }

    private void setPriceState() {
        // Three-state cycle: off (gray text, sort_no) goes to true (sort_up), then false
        // (sort_down), then back to off. For example, three taps starting from off end back at
        // off.
        if (isPrice == null) {
            isPrice = true;
            tvPrice.setTextColor(getResources().getColor(R.color.price));
            ivPrice.setImageResource(R.drawable.sort_up);
        } else if (isPrice) {
            isPrice = false;
            tvPrice.setTextColor(getResources().getColor(R.color.price));
            ivPrice.setImageResource(R.drawable.sort_down);
        } else {
            isPrice = null;
            tvPrice.setTextColor(getResources().getColor(R.color.gray_1));
            ivPrice.setImageResource(R.drawable.sort_no);
        }
    }
}
