/*
 * Shows a shopping screen with a vertical list of categories and a two-column grid of the selected
 * category's products, with pull-to-refresh, paging and a QR scan button on the menu bar. The
 * presenter loads categories first. loadCategoryListSuccess picks the first category when none is
 * chosen and requests its products. loadProductListSuccess replaces or appends to productList
 * depending on pageIndex. pageIndex, currentCategoryId, isStore and displayStyle are shared state:
 * every product request reads them, category clicks set them, and location events reset pageIndex.
 * Error events fall back to cached data, and a finished scan is handled in onActivityResult.
 */
package com.telderel.artizstudio.ui.view.fragment.tab1;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.pwittchen.prefser.library.TypeToken;
import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.CacheService;
import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.common.other.AppClickAgent;
import com.telderel.artizstudio.common.utils.PermissionUtil;
import com.telderel.artizstudio.common.utils.RecyclerviewUtils;
import com.telderel.artizstudio.model.PageData;
import com.telderel.artizstudio.model.entity.CategoryEntity;
import com.telderel.artizstudio.model.entity.MessageCountEntity;
import com.telderel.artizstudio.model.entity.ProductEntity;
import com.telderel.artizstudio.model.event.ChooseCitySuccessEvent;
import com.telderel.artizstudio.model.event.ErrorResponseEvent;
import com.telderel.artizstudio.model.event.LocationFailedEvent;
import com.telderel.artizstudio.model.event.LocationSuccessEvent;
import com.telderel.artizstudio.model.event.SeriesMoreEvent;
import com.telderel.artizstudio.ui.adapter.CategoryAdapter;
import com.telderel.artizstudio.ui.adapter.ProductAdapter;
import com.telderel.artizstudio.ui.contract.tab1.Tab1_CategoryContract;
import com.telderel.artizstudio.ui.present.tab1.Tab1_CategoryPresent;
import com.telderel.artizstudio.ui.view.activity.common.WebViewActivity;
import com.telderel.artizstudio.ui.view.activity.tab0.Tab0_ProductDetailActivity;
import com.telderel.artizstudio.ui.view.activity.tab0.Tab0_StoreDetailActivity;
import com.telderel.artizstudio.ui.view.activity.tab1.Tab1_ProductsActivity;
import com.telderel.artizstudio.ui.view.fragment.MyLazyFragment;
import com.telderel.artizstudio.ui.widget.MenuBar;
import com.telderel.artizstudio.ui.widget.dialog.SimpleDialog;
import com.telderel.artizstudio.ui.widget.zxing.activity.CaptureActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

/**
 * Every getPresenter() call below returns an instance of the presenter class named here.
 */
@RequiresPresenter(Tab1_CategoryPresent.class)
public class Tab1_CategoryFragment extends MyLazyFragment<Tab1_CategoryPresent> implements Tab1_CategoryContract.View, OnRefreshListener, OnLoadMoreListener {


    /**
     * Nullable because the binder looks these views up as optional; refresh alone is a required
     * lookup.
     */
    @Nullable
    @Bind(R.id.category_recycler_view)
    RecyclerView categoryRecyclerView;

    @Nullable
    @Bind(R.id.product_recycler_view)
    RecyclerView productRecyclerView;
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout refresh;

    @Nullable
    @Bind(R.id.root_layout)
    RelativeLayout rootView;

    @Nullable
    @Bind(R.id.menu_bar)
    MenuBar menuBar;

    @Nullable
    @Bind(R.id.tv_empty)
    TextView tvEmpty;

    /**
     * These lists are only cleared and refilled in place, never reassigned, and the adapters are
     * notified after each change.
     */
    private List<CategoryEntity> categoryList = new ArrayList<>();
    private List<ProductEntity> productList = new ArrayList<>();

    /**
     * Next page to request, starting at 1. Category changes, refreshes and location events reset
     * it to 1, and each successful product load increments it. Page 1 replaces the list and later
     * pages append to it.
     */
    private int pageIndex = 1;
    /**
     * 0 means no category has been chosen yet. onRefresh and onLoadMore skip loading while it is
     * not positive, and loadCategoryListSuccess fills it from the first category only while it is
     * 0.
     */
    private int currentCategoryId;
    /**
     * isStore and displayStyle are copied from the selected category and sent with every product
     * request.
     */
    private boolean isStore;
    private String displayStyle;
    private CategoryAdapter categoryAdapter;
    private ProductAdapter productAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_category;
    }

    @Override
    protected void initIntent() {
    }

    /**
     * Wires the refresh callbacks, both adapters and the QR button, then requests categories;
     * product loading follows from loadCategoryListSuccess.
     */
    @Override
    protected void initView() {

        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);
        refresh.setEnableLoadMore(true);

        categoryAdapter = new CategoryAdapter(R.layout.item_category, categoryList);
        RecyclerviewUtils.setLinearVertical(categoryRecyclerView, categoryAdapter, rootView, false, null);
        categoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                categoryClick(position);
            }
        });

        productAdapter = new ProductAdapter(R.layout.item_product, productList);
        productAdapter.setHasStableIds(true);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        RecyclerviewUtils.setCustomLayoutManager(productRecyclerView, productAdapter, gridLayoutManager);
        productAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ProductEntity product = (ProductEntity) adapter.getItem(position);
                // jumpType 1 or 2 opens the store detail and passes that type along, and 0 opens a
                // product detail. Any other value opens the product list with pId as a string.
                if (product.jumpType == 1 || product.jumpType == 2) {
                    Tab0_StoreDetailActivity.actionStart(getActivity(), product.pId, product.jumpType);
                } else if (product.jumpType == 0) {
                    Tab0_ProductDetailActivity.actionStart(getActivity(), product.pId);
                } else {
                    Tab1_ProductsActivity.actionStart(getActivity(), "" + product.pId);
                }
                AppClickAgent.onEvent("shopping_type_product", product.pId);
            }
        });

        menuBar.setOnQRClickListener(new MenuBar.MenuClickListener() {
            @Override
            public void onQRClickListener() {
                // When requestPermission returns true the scan starts at once; otherwise
                // onRequestPermissionsResult starts it after the CAMERA request is granted.
                if (PermissionUtil.requestPermission(Tab1_CategoryFragment.this, Manifest.permission.CAMERA, CAMERA)) {
                 scan();
                }
            }
        });

        //获取类别列表
        getPresenter().loadCategoryList();
    }

    /**
     * Clicking the category that is already selected does nothing. Any other category resets
     * paging, takes over that category's store flag and display style, and loads its first page.
     */
    private void categoryClick(int position) {
        CategoryEntity category = categoryList.get(position);
        int categoryId = category.categoryId;
        if (categoryId != currentCategoryId) {
            pageIndex = 1;
            currentCategoryId = categoryId;
            isStore = category.isStore;
            displayStyle = category.displayStyle;
            categoryAdapter.setPosition(position);
            // Every row is redrawn because the previously selected position is not kept here, so
            // the old highlight has to be refreshed too.
            categoryAdapter.notifyItemRangeChanged(0, categoryList.size());

            //获取商品列表
            getPresenter().loadProductList(categoryId, pageIndex, isStore, displayStyle);
            AppClickAgent.onEvent("shopping_type_producttype", categoryId);
        }
    }

    /**
     * Permission request code matched in onRequestPermissionsResult.
     */
    public static final int CAMERA = 3;

    private void scan() {
        //打开二维码扫描
        Intent openCameraIntent = new Intent(MyApplication.getContext(), CaptureActivity.class);
        // onActivityResult handles the scan by its result code alone.
        startActivityForResult(openCameraIntent, 11002);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Reset before loading so loadProductListSuccess treats the response as page 1 and
        // replaces the list.
        pageIndex = 1;
        // Nothing is loaded until a category has been chosen, so a refresh before the categories
        // arrive only ends the refresh.
        if (currentCategoryId > 0) {
            getPresenter().loadProductList(currentCategoryId, pageIndex,isStore,displayStyle);
        } else {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // pageIndex already points at the next page because each successful load increments it;
        // after page 1 arrives it is 2.
        if (currentCategoryId > 0) {
            getPresenter().loadProductList(currentCategoryId, pageIndex,isStore,displayStyle);
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * 获取商品类别列表成功回调
     *
     * @param data 列表数据
     */
    @Override
    public void loadCategoryListSuccess(List<CategoryEntity> data) {
        // A null or empty result leaves the current categories and products as they are.
        if (data != null && data.size() > 0) {
            categoryList.clear();
            categoryList.addAll(data);
            categoryAdapter.notifyDataSetChanged();
            // An existing selection is kept when categories are reloaded, as after a location
            // change, so only the first load falls back to the first category.
            if (currentCategoryId == 0) {
                currentCategoryId = data.get(0).categoryId;
                isStore = data.get(0).isStore;
                displayStyle  = data.get(0).displayStyle;
            }
            //获取该类别的商品列表
            getPresenter().loadProductList(currentCategoryId, pageIndex,isStore,displayStyle);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result other than RESULT_OK returns here, so a cancelled scan does nothing.
        switch (resultCode) {
            case Activity.RESULT_OK:
                break;
            default:
                return;
        }
        //处理扫描结果
        if (data != null) {
            Bundle bundle = data.getExtras();
            String result = bundle.getString("qr_scan_result");
            // Only results starting with http are acted on. Those containing shareRegistration
            // send everything after key= for activation, and the rest open in the web view.
            if (result.startsWith("http")) {
                if (result.contains("shareRegistration")) {
                    String strs = result.substring(result.indexOf("key=") + 4, result.length());
                    getPresenter().activationCode(strs);
                }else{
                    WebViewActivity.actionStart(getActivity(),result);
                }
            }
        }
    }


    @Override
    public void loadProductListSuccess(PageData<ProductEntity> data) {
        // Both indicators are stopped because this one callback answers both a refresh and a
        // load-more.
        refresh.finishRefresh();
        refresh.finishLoadMore();
        if (pageIndex == 1) {
            // Removal is signalled before clearing so the adapter is told the old item count.
            productAdapter.notifyItemRangeRemoved(0, productList.size());
            productList.clear();
        }
        if (data != null && data.size() > 0) {
            productList.addAll(data.items);
        }
        // Load-more stays enabled only while the page reports more data; null data disables it.
        refresh.setEnableLoadMore(data == null ? false : data.hasMore());
        productAdapter.notifyDataSetChanged();
        // Incremented even when the page was empty, so the next load-more asks for the following
        // page.
        pageIndex++;

        // The empty-state text replaces the grid whenever no products remain after this page.
        if (productList.size()==0) {
            productRecyclerView.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.VISIBLE);
        }else{
            productRecyclerView.setVisibility(View.VISIBLE);
            tvEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadProductListFailure() {
        refresh.finishRefresh();
        refresh.finishLoadMore();
    }

    /**
     * EventBus 错误回调监听
     *
     * @param event 错误信息事件
     */
    public void onEventMainThread(ErrorResponseEvent event) {
        if (event == null) {
            return;
        }
        int requestCode = event.requestCode;
        switch (requestCode) {
            // Code 2001 reloads categories from the cache stored under that code. A null or empty
            // cache changes nothing, because of the check in loadCategoryListSuccess.
            case 2001:
                List<CategoryEntity> cacheList = CacheService.getList(requestCode, new TypeToken<List<CategoryEntity>>() {
                });
                loadCategoryListSuccess(cacheList);
                break;
            case 2002:
                // Cached products replace the view only on a first-page failure, keyed by 2002
                // plus the category id: category 5 reads key 2007. A failed later page keeps what
                // is already shown.
                if (pageIndex == 1) {
                    PageData<ProductEntity> cacheData = CacheService.getPageData(requestCode + currentCategoryId, new TypeToken<PageData<ProductEntity>>() {
                    }.getType());
                    loadProductListSuccess(cacheData);
                }
                break;
        }
    }

    @Override
    public void getMessageTotalSuccess(BaseDTO<MessageCountEntity> data) {
        // The badge is updated only when the response carries content.
        if (data.getContent() != null) {
            menuBar.setMsgCount(data.getContent().messageNotSeeNum);
        }
    }

    @Override
    public void activationCodeSuccess(String infoStr) {
        // The dialog is created on first use and reused for later activation results.
        simpleDialog = simpleDialog == null ? new SimpleDialog(getActivity()) : simpleDialog;
        simpleDialog.setType(4).setTitleText("系统提示").setContentText(infoStr);
        simpleDialog.setTitleImg(R.drawable.ic_close_dialog);
        simpleDialog.setRightBtnText("好的");
        simpleDialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case CAMERA:
                // An empty result array, as when the request is interrupted, does not start a
                // scan.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    scan();
                }
                break;
        }
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        if (MyApplication.isLogin()) {
            //获取未查看消息总数
            getPresenter().getMessageTotal();
        } else {
            menuBar.setMsgCount(0 + "");
        }
    }

    //定位信息
    public void onEventMainThread(LocationSuccessEvent event) {
        // Sets the city label, resets paging and reloads categories; because the selection is
        // kept, this reloads products for the current category.
        menuBar.setCity(event.city);
        pageIndex = 1;
        getPresenter().loadCategoryList();
    }

    public void onEventMainThread(SeriesMoreEvent event){
        // Selects the first category; if it is already selected, categoryClick does nothing.
        categoryClick(0);
    }

    public void onEventMainThread(LocationFailedEvent event) {
        // Same as a location success, but with a fixed city label.
        menuBar.setCity("全国");
        pageIndex = 1;
        getPresenter().loadCategoryList();
    }

    public void onEventMainThread(ChooseCitySuccessEvent event) {
        // Takes the label from the chosen city, then reloads as in the location handlers.
        menuBar.setCity(event.cityName);
        pageIndex = 1;
        getPresenter().loadCategoryList();
    }
}
