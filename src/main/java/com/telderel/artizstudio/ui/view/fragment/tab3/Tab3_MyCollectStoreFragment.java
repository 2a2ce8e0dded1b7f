/*
 * Shows the user's collected stores as a paged list with pull-to-refresh and load-more. Resume and
 * pull-to-refresh set pageIndex to 1 before asking the presenter for data, and load-more asks for
 * the current pageIndex. The presenter answers through myCollectionSuccess, which replaces or
 * appends rows, turns load-more on only while fewer rows are held than the reported total, and
 * swaps between the list and a placeholder. myCollectionErr only stops the refresh animations.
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
import com.telderel.artizstudio.ui.adapter.MyCollectStoreAdapter;
import com.telderel.artizstudio.ui.contract.tab3.Tab3_MyCollectStoreContract;
import com.telderel.artizstudio.ui.present.tab3.Tab3_MyCollectStorePresent;
import com.telderel.artizstudio.ui.view.activity.MainActivity;
import com.telderel.artizstudio.ui.view.activity.tab0.Tab0_StoreDetailActivity;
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
 * des:我的收藏--门店
 */
@RequiresPresenter(Tab3_MyCollectStorePresent.class)
public class Tab3_MyCollectStoreFragment extends MyLazyFragment<Tab3_MyCollectStorePresent>
        implements Tab3_MyCollectStoreContract.View, OnRefreshListener, OnRefreshLoadMoreListener {


    @Nullable
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Nullable
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout refresh;
    @Nullable
    @Bind(R.id.place_holder)
    PlaceHolderLinearLayout placeHolder;


    /**
     * The same list object is given to the adapter, and the item click handler reads rows from it
     * by position. It is changed in place and never reassigned.
     */
    private List<MyCollectEntity> dataList = new ArrayList<>();
    /**
     * Page number sent with the next request. It is set back to 1 on resume and on
     * pull-to-refresh, and goes up by one after each successful response that carries a page.
     */
    private int pageIndex = 1;
    private MyCollectStoreAdapter mMyCollectStoreAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_my_collect_store;
    }

    @Override
    protected void initIntent() {

    }

    @Override
    protected void initView() {
        // The fragment is both listener: onRefresh starts again from page 1, and onLoadMore
        // fetches whatever pageIndex now holds.
        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);
        refresh.setEnableLoadMore(true);
        initRecyclerview();
        // The placeholder's button sends the user to the home screen and selects tab 0.
        placeHolder.setToShopOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //跳转至首页门店
                MainActivity.gotoHome(getActivity());
                MainActivity.instance.switchTab(0);
            }
        });
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        // Resetting before the fetch makes the response replace the list instead of appending to
        // it each time the fragment comes back into view.
        pageIndex = 1;
        getData();
    }

    private void initRecyclerview() {
        mMyCollectStoreAdapter = new MyCollectStoreAdapter(R.layout.item_collect_store, dataList);
        RecyclerviewUtils.setCustomLayoutManager(recyclerView, mMyCollectStoreAdapter, new WrapContentLinearLayoutManager(getActivity()));
        mMyCollectStoreAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // The row is looked up by the clicked position in dataList, and its id and
                // jumpType are parsed to ints by NumberUtils before the store detail screen opens.
                Tab0_StoreDetailActivity.actionStart(getActivity(), NumberUtils.parseInteger(dataList.get(i).id),
                        NumberUtils.parseInteger(dataList.get(i).jumpType));
            }
        });
    }

    @Override
    public void myCollectionSuccess(BaseDTO<PageData<MyCollectEntity>> dto) {
        // Both finish calls run whichever gesture started the request, so the active refresh or
        // load-more animation ends in either case.
        refresh.finishRefresh();
        refresh.finishLoadMore();
        PageData<MyCollectEntity> myCollectEntityPageData = dto.getContent();
        if (myCollectEntityPageData != null) {
            // For page 1 the old rows are dropped before the new ones are added, which is what
            // makes a refresh replace the list.
            if (pageIndex == 1) {
                dataList.clear();
                mMyCollectStoreAdapter.notifyDataSetChanged();
            }
            List<MyCollectEntity> items = myCollectEntityPageData.items;
            if (items != null) {
                dataList.addAll(items);
                // The first page redraws the whole list, while later pages notify only the
                // appended range. Example: 20 rows held plus 10 new makes the size 30, so the
                // insert is notified from 20 with a count of 10.
                if (pageIndex <= 1) {
                    mMyCollectStoreAdapter.notifyDataSetChanged();
                } else {
                    mMyCollectStoreAdapter.notifyItemRangeInserted(dataList.size() - items.size(), items.size());
                }
            }
            // Example: with totalItems 25, after two pages of 10 the check 20 < 25 keeps load-more
            // on. After a third page of 5 the size reaches 25 and load-more turns off.
            refresh.setEnableLoadMore(dataList.size() < myCollectEntityPageData.totalItems);
            // This runs only when the content came back, so a null page is asked for again.
            pageIndex++;
        }
        // This runs even when the content is null. An empty first answer hides the refresh layout
        // and shows the placeholder, so pull-to-refresh is unavailable until the next resume.
        if (dataList.size() == 0) {
            placeHolder.setVisibility(View.VISIBLE);
            refresh.setVisibility(View.GONE);
        } else {
            placeHolder.setVisibility(View.GONE);
            refresh.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void myCollectionErr() {
        // pageIndex and dataList are left unchanged here, so the next load-more asks for the same
        // page again.
        refresh.finishRefresh();
        refresh.finishLoadMore();
    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        getData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageIndex = 1;
        getData();
    }

    //获取我的收藏列表
    private void getData() {
        // The first argument is a fixed type string. pageIndex is read at call time, so callers
        // set it before calling.
        getPresenter().myCollection("MerchantShop", pageIndex);
    }
}
