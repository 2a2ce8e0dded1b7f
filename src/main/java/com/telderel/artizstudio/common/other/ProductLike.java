/*
 * Drives a paged, two-column product grid inside a SmartRefreshLayout. init binds the RecyclerView
 * and adapter. refresh resets to page 1 and loads, and loadMore loads the current page. Each
 * response arrives on the main thread, is appended to the shared list and advances the page
 * counter. The refresh layout's spinners are then stopped, and load-more is switched by comparing
 * the list size with the server's total. The root view is hidden whenever the grid has no items.
 */
package com.telderel.artizstudio.common.other;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.common.network.services.retrofit.ServerAPIModel;
import com.telderel.artizstudio.common.utils.ActivityUtils;
import com.telderel.artizstudio.common.utils.GridSpacingItemDecoration;
import com.telderel.artizstudio.common.utils.RecyclerviewUtils;
import com.telderel.artizstudio.common.utils.ToastHelper;
import com.telderel.artizstudio.model.PageData;
import com.telderel.artizstudio.model.entity.GoodsEntity;
import com.telderel.artizstudio.ui.adapter.ProductLikeAdapter;
import com.telderel.artizstudio.ui.view.activity.tab0.Tab0_ProductDetailActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @desc 类描述 : 猜你喜欢
 */

public class ProductLike {
    private static final String TAG = "ProductLike";
    private RecyclerView recyclerView;
    private ProductLikeAdapter adapter;
    private int pageSize = 10;
    /**
     * Next page to request, counted from 1. It advances only after a non-null page arrives, so a
     * failed request retries the same page on the next loadMore.
     */
    private int pageIndex = 1;

    /**
     * Backing list handed to the adapter; it is changed in place and the adapter is notified of
     * each change.
     */
    private List<GoodsEntity> list = new ArrayList<>();

    private SmartRefreshLayout refresh;
    private View rootView;

    public void init(final Context context, View rootView, SmartRefreshLayout refresh) {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view_product);
        this.rootView = rootView;
        this.refresh = refresh;

        setupView(context);
    }

    private void setupView(final Context context) {
        adapter = new ProductLikeAdapter(R.layout.item_product_like, list);
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, ActivityUtils.dip2px(context, 15), false));
        RecyclerviewUtils.setCustomLayoutManager(recyclerView,adapter,layoutManager);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsEntity item = (GoodsEntity) adapter.getItem(position);
                Tab0_ProductDetailActivity.actionStart(context, item);
            }
        });
    }

    /**
     * Hides the section and empties it, so refresh shows nothing until page 1 arrives.
     */
    public void clean() {
        rootView.setVisibility(View.GONE);
        pageIndex = 1;
        list.clear();
        adapter.notifyDataSetChanged();
    }

    public void refresh() {
        clean();
        loadData();
    }

    public void loadMore() {
        loadData();
    }

    private void onLoadDataSuccess(PageData<GoodsEntity> pageData) {
        if (pageData != null) {
            rootView.setVisibility(View.VISIBLE);
            // Page 1 replaces the list and redraws everything. Later pages are appended, and only
            // the new range is announced.
            if (pageIndex <= 1) {
                list.clear();
            }
            List<GoodsEntity> data = pageData.items;
            if (data != null && data.size() > 0) {
                list.addAll(data);
            }

            if (pageIndex <= 1) {
                adapter.notifyDataSetChanged();
            } else if (data != null) {
                // The start position is the old size: with 10 rows and 10 new items, positions 10
                // to 19 are inserted.
                adapter.notifyItemRangeInserted(list.size() - data.size(), data.size());
            }

        }
        onLoadEnd(pageData);

        //load more
        if (pageData != null) {
            // Advances even when the page held no items; whether more can be loaded is decided in
            // onLoadEnd from totalItems.
            pageIndex++;
        }

        // Final visibility follows the adapter count, overriding the VISIBLE set above when
        // nothing was loaded.
        if(adapter.getItemCount()==0){
            rootView.setVisibility(View.GONE);
        }else{
            rootView.setVisibility(View.VISIBLE);
        }
    }

    private void onLoadError(int code, String message) {
        ToastHelper.showToast(message);
        // A null page stops the spinners and re-enables load-more, leaving pageIndex unchanged.
        onLoadEnd(null);
    }

    private void onLoadEnd(PageData pageData) {
        if (refresh != null) {
            refresh.finishRefresh();
            refresh.finishLoadMore();
            if (pageData != null) {
                // Load-more is switched off once the list holds every item, for example 20 rows
                // with totalItems 20. With 10 of 20 rows it stays on.
                if (list.size() >= pageData.totalItems) {
                    refresh.setEnableLoadMore(false);
                } else {
                    refresh.setEnableLoadMore(true);
                }
            } else {
                refresh.setEnableLoadMore(true);
            }

        }
    }

    private void loadData() {
        ServerAPIModel.getLikeProducts(pageIndex, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseDTO<PageData<GoodsEntity>>>() {
                    @Override
                    public void onCompleted() {
                        Log.i(TAG, "wxn---------completed: " + Thread.currentThread().getName());
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i(TAG, "wxn---------error: " + Thread.currentThread().getName());
                        onLoadError(0, e.getLocalizedMessage());
                    }

                    @Override
                    public void onNext(BaseDTO<PageData<GoodsEntity>> response) {
                        // A response code of 0 means success. Any other code, or a null response,
                        // goes to onLoadError with the server message or a fixed failure text.
                        if (response != null && response.getCode() == 0) {
                            onLoadDataSuccess(response.getContent());
                        } else {
                            if (response != null) {
                                onLoadError(response.getCode(), response.getMessage());
                            }else{
                                onLoadError(0, "请求失败");
                            }
                        }
                    }
                });
    }
}
