/*
 * Shows the user's collected products as a paged vertical list with pull-to-refresh and load-more.
 * Each request asks for type "Product" at the current pageIndex. initView wires both gestures,
 * builds the list around dataList, and asks for the first page. Each successful reply clears on
 * page 1, appends, notifies the adapter, and switches between the list and a placeholder whose
 * button goes back to the home tab. A tap on an item opens the product detail screen with the
 * item's id parsed as an integer.
 */
package com.telderel.artizstudio.ui.view.fragment.tab3;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.common.utils.NumberUtils;
import com.telderel.artizstudio.common.utils.RecyclerviewUtils;
import com.telderel.artizstudio.common.utils.WrapContentLinearLayoutManager;
import com.telderel.artizstudio.model.PageData;
import com.telderel.artizstudio.model.entity.MyCollectEntity;
import com.telderel.artizstudio.ui.adapter.MyCollectProductAdapter;
import com.telderel.artizstudio.ui.contract.tab3.Tab3_MyCollectGoodsContract;
import com.telderel.artizstudio.ui.present.tab3.Tab3_MyCollectGoodsPresent;
import com.telderel.artizstudio.ui.view.activity.MainActivity;
import com.telderel.artizstudio.ui.view.activity.tab0.Tab0_ProductDetailActivity;
import com.telderel.artizstudio.ui.view.fragment.MyLazyFragment;
import com.telderel.artizstudio.ui.widget.PlaceHolderLinearLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

/**
 * 功能：我收藏的商品
 */
@RequiresPresenter(Tab3_MyCollectGoodsPresent.class)
public class Tab3_MyCollectGoodsFragment extends MyLazyFragment<Tab3_MyCollectGoodsPresent> implements Tab3_MyCollectGoodsContract.View,
        OnRefreshListener,OnRefreshLoadMoreListener{

    /**
     * Next page to request. It goes up after each success that carries a page and back to 1 on
     * pull-to-refresh.
     */
    private int pageIndex = 1;

    /**
     * initView uses these views without null checks, so the layout must contain all three ids.
     */
    @Nullable
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;

    @Nullable
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout refresh;

    @Nullable
    @Bind(R.id.place_holder)
    PlaceHolderLinearLayout placeHolder;

    private MyCollectProductAdapter mMyCollectStoreAdapter;
    /**
     * The adapter is built around this list, so changes made here appear only after a matching
     * notify call.
     */
    private List<MyCollectEntity> dataList = new ArrayList<>();


    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_my_collect_goods;
    }

    @Override
    protected void initIntent() {

    }

    @Override
    protected void initView() {

        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);
        refresh.setEnableLoadMore(true);

        initRecyclerview();

        placeHolder.setToShopOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.gotoHome(getActivity());
                // After going home, the main activity's static instance switches to tab 0. This
                // needs that instance to exist at click time.
                MainActivity.instance.switchTab(0);
            }
        });

        getData();

    }

    private void initRecyclerview(){
        // 1.使用RecyclerView
        //2.设置数据
        mMyCollectStoreAdapter = new MyCollectProductAdapter(R.layout.item_collect_product, dataList);
        //3.设置布局
        RecyclerviewUtils.setCustomLayoutManager(recyclerView, mMyCollectStoreAdapter, new WrapContentLinearLayoutManager(getActivity()));
        mMyCollectStoreAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The string id is parsed and unboxed to an int. position indexes dataList
                // directly because the adapter shows that same list.
                Tab0_ProductDetailActivity.actionStart(getActivity(),NumberUtils.parseInteger(dataList.get(position).id).intValue());
            }
        });
    }

    @Override
    public void myCollectionSuccess(BaseDTO<PageData<MyCollectEntity>> content) {

        refresh.finishRefresh();
        refresh.finishLoadMore();

        // content itself is used without a check; only its page data is tested for null.
        PageData<MyCollectEntity> pageData = content.getContent();
        if (pageData != null) {
            if (pageIndex == 1) {
                dataList.clear();
                // The clear is announced at once so the adapter never reports rows it no longer
                // has before the new page is added.
                mMyCollectStoreAdapter.notifyDataSetChanged();
            }
            List<MyCollectEntity> list = pageData.items;
            // curSize is the number of rows just appended, which gives the start of the inserted
            // range below.
            int curSize = list != null ? list.size() : 0;

            if (list != null) {
                dataList.addAll(list);
                if (pageIndex <= 1) {
                    mMyCollectStoreAdapter.notifyDataSetChanged();
                } else {
                    // For example, with 20 items held and a page of 10, dataList grows to 30 and
                    // rows 20 to 29 are announced as inserted.
                    mMyCollectStoreAdapter.notifyItemRangeInserted(
                            dataList.size() - curSize, curSize);
                }
            }

            // With a total of 35, holding 30 leaves load-more on and holding 35 turns it off.
            boolean enableLoadMore = dataList.size() < pageData.totalItems;
            refresh.setEnableLoadMore(enableLoadMore);

            // Advances only when the page data came back, so a null page is asked for again.
            pageIndex++;
        }

        // An empty result, or a null page before anything was loaded, shows the placeholder and
        // hides the refresh layout.
        if (dataList.size()==0){
            placeHolder.setVisibility(View.VISIBLE);
            refresh.setVisibility(View.GONE);
        }else{
            placeHolder.setVisibility(View.GONE);
            refresh.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void myCollectionErr() {
        // Only the indicators stop. pageIndex stays the same, so the next gesture asks for the
        // same page.
        refresh.finishRefresh();
        refresh.finishLoadMore();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        getData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // Resetting before the request makes the success handler treat the reply as page 1 and
        // empty the list first.
        pageIndex = 1;
        getData();
    }

    private void getData() {
        getPresenter().myCollection("Product",pageIndex);
    }


}
