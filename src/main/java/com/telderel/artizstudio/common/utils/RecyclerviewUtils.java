/*
 * Sets up RecyclerViews that use a BaseQuickAdapter with either a linear or a custom layout
 * manager. Every public helper ends in setCustomLayoutManager, which attaches the manager and
 * adapter, turns load more off and sets a preload distance of 10 items. The linear helpers first
 * create a WrapContentLinearLayoutManager from the application context and set its orientation.
 */
package com.telderel.artizstudio.common.utils;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telderel.artizstudio.MyApplication;

public class RecyclerviewUtils {
    public static void setLinearVertical(RecyclerView recyclerView, BaseQuickAdapter baseQuickAdapter, ViewGroup viewGroup, boolean isShowEmpty, BaseQuickAdapter.RequestLoadMoreListener mLoadMoreListener) {
        // The cast to LinearLayoutManager relies on WrapContentLinearLayoutManager being one, and
        // the orientation is set before the manager reaches the RecyclerView.
        RecyclerView.LayoutManager manager = new WrapContentLinearLayoutManager(MyApplication.getContext());
        ((LinearLayoutManager) manager).setOrientation(LinearLayoutManager.VERTICAL);
        setCustomLayoutManager(recyclerView, baseQuickAdapter, manager);
    }

    public static void setLinearVertical(RecyclerView recyclerView, BaseQuickAdapter baseQuickAdapter, boolean isShowEmpty, BaseQuickAdapter.RequestLoadMoreListener mLoadMoreListener) {
        RecyclerView.LayoutManager manager = new WrapContentLinearLayoutManager(MyApplication.getContext());
        ((LinearLayoutManager) manager).setOrientation(LinearLayoutManager.VERTICAL);
        setCustomLayoutManager(recyclerView, baseQuickAdapter, manager);
    }

    public static void setHorizontalLayout(
            RecyclerView recyclerView,
            BaseQuickAdapter baseQuickAdapter) {
        setLinearLayoutManager(recyclerView, baseQuickAdapter,
                LinearLayoutManager.HORIZONTAL);
    }

    public static void setVerticalLayout(
            RecyclerView recyclerView,
            BaseQuickAdapter baseQuickAdapter) {
        setLinearLayoutManager(recyclerView, baseQuickAdapter,
                LinearLayoutManager.VERTICAL);
    }

    public static void setVerticalLayout(
            RecyclerView recyclerView,
            BaseQuickAdapter baseQuickAdapter,
            View emptyView) {
        setLinearLayoutManager(recyclerView, baseQuickAdapter,
                LinearLayoutManager.VERTICAL);

        // A view can have only one parent, so the empty view is detached from its layout before
        // the adapter takes it. An emptyView without a parent is not applied at all.
        if (emptyView != null && emptyView.getParent() != null) {
            ((ViewGroup) emptyView.getParent()).removeView(emptyView);
            baseQuickAdapter.setEmptyView(emptyView);
        }
    }

    /**
     * status is a LinearLayoutManager orientation, either HORIZONTAL or VERTICAL.
     */
    private static void setLinearLayoutManager(
            RecyclerView recyclerView,
            BaseQuickAdapter baseQuickAdapter, int status) {
        RecyclerView.LayoutManager manager = new WrapContentLinearLayoutManager(MyApplication.getContext());
        ((LinearLayoutManager) manager).setOrientation(status);

        setCustomLayoutManager(recyclerView, baseQuickAdapter, manager);
    }

    public static void setCustomLayoutManager(RecyclerView recyclerView,
                                              BaseQuickAdapter baseQuickAdapter,
                                              RecyclerView.LayoutManager manager) {
        // For staggered grids, GAP_HANDLING_NONE stops the manager from shifting items to close
        // gaps. Removing the item animator keeps items from jumping during updates.
        if (manager instanceof StaggeredGridLayoutManager) {
            ((StaggeredGridLayoutManager) manager).setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
            recyclerView.setItemAnimator(null);
        }
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(baseQuickAdapter);
        // Load more starts disabled, and a caller must enable it later. Once it is enabled, the
        // preload number makes the adapter ask for more data when 10 items remain before the end.
        baseQuickAdapter.setEnableLoadMore(false);
        baseQuickAdapter.setPreLoadNumber(10);
    }

}
