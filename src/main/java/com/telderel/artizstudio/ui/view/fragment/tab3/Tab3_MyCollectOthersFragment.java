/*
 * Shows the user's collected news as a two-column staggered grid with pull-to-refresh, load-more
 * and likes. Requests ask for type "News". The first page is requested from onFragmentResume, not
 * from initView. Each successful reply clears on page 1, appends, notifies the adapter, and
 * switches between the grid and a placeholder that leads back to the home tab. A tap on an item
 * opens the in-app news screen or a web view, depending on jumpType. A tap on a child view sends a
 * like, and its reply is matched back to its item through pendingLikes.
 */
package com.telderel.artizstudio.ui.view.fragment.tab3;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.SparseArray;
import android.view.View;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.common.utils.ActivityUtils;
import com.telderel.artizstudio.common.utils.GridSpacingItemDecoration;
import com.telderel.artizstudio.common.utils.RecyclerviewUtils;
import com.telderel.artizstudio.model.PageData;
import com.telderel.artizstudio.model.entity.LikeCollectEntity;
import com.telderel.artizstudio.model.entity.MyCollectEntity;
import com.telderel.artizstudio.ui.adapter.MyCollectOthersAdapter;
import com.telderel.artizstudio.ui.contract.tab3.Tab3_MyCollectOthersContract;
import com.telderel.artizstudio.ui.present.tab3.Tab3_MyCollectOthersPresent;
import com.telderel.artizstudio.ui.view.activity.MainActivity;
import com.telderel.artizstudio.ui.view.activity.common.LoginActivity;
import com.telderel.artizstudio.ui.view.activity.common.WebViewActivity;
import com.telderel.artizstudio.ui.view.activity.tab0.Tab0_NewsDetailsActivity;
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
 * 功能：我收藏的资讯
 */
@RequiresPresenter(Tab3_MyCollectOthersPresent.class)
public class Tab3_MyCollectOthersFragment extends MyLazyFragment<Tab3_MyCollectOthersPresent> implements Tab3_MyCollectOthersContract.View,
        OnRefreshListener,OnRefreshLoadMoreListener{

    /**
     * Next page to request. It goes up after each success that carries a page and back to 1 on
     * refresh or resume.
     */
    private int pageIndex = 1;

    /**
     * Items whose like request is outstanding, keyed by the position sent with the request.
     */
    private SparseArray<MyCollectEntity> pendingLikes = new SparseArray<>();

    /**
     * initView and initRecyclerview use these views without null checks, so the layout must
     * contain all three ids.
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

    private MyCollectOthersAdapter mMyCollectOthersAdapter;
    /**
     * The adapter wraps this same list. Positions from clicks index into it directly; like replies
     * find their item through pendingLikes.
     */
    private List<MyCollectEntity> dataList = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_my_collect_others;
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
                MainActivity.instance.switchTab(0);
            }
        });

    }

    /**
     * Each call resets to page 1 and reloads, so the success handler replaces the list instead of
     * appending to it.
     */
    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        pageIndex = 1;
        getData();
    }

    private void initRecyclerview(){
        mMyCollectOthersAdapter = new MyCollectOthersAdapter(R.layout.item_wallerfall, dataList);
        //瀑布流布局管理器
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        //分割线
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, ActivityUtils.dip2px(getActivity(),10), true));
        RecyclerviewUtils.setCustomLayoutManager(recyclerView, mMyCollectOthersAdapter, manager);
        mMyCollectOthersAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                toDetails(position);
            }
        });

        mMyCollectOthersAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A logged-out user is sent to the login screen, and no like request is made.
                if (MyApplication.isLogin())
                    toLike(position);
                else
                    LoginActivity.actionStart(getActivity());
            }
        });
    }

    /**
     * 点赞
     * @param position
     */
    private void toLike(int position) {
        int userID = MyApplication.getUserInfoEntity().id;
        // The item is recorded under the position sent with the request. userOperationSuccess
        // removes the entry when the reply arrives, and a second like at the same position before
        // then overwrites it.
        pendingLikes.put(position, dataList.get(position));
        getPresenter().userOperation(userID+"","News",dataList.get(position).id,"Appreciate",true,position);
    }

    /**
     * 跳转到详情
     * @param position
     */
    private void toDetails(int position) {
        // A jumpType of "4" opens the in-app news screen by id. Any other value opens the item's
        // url in a web view, titled with newsTypeName.
        if (dataList.get(position).jumpType.equals("4")) {//内部新闻跳转
            Tab0_NewsDetailsActivity.actionStart(getActivity(), dataList.get(position).id);
        } else {//外部链接跳转
            WebViewActivity.actionStart(getActivity(), dataList.get(position).url, dataList.get(position).newsTypeName);
        }
    }

    @Override
    public void myCollectionSuccess(BaseDTO<PageData<MyCollectEntity>> content) {

        refresh.finishRefresh();
        refresh.finishLoadMore();

        PageData<MyCollectEntity> pageData = content.getContent();
        if (pageData != null) {
            // Page 1 empties dataList and announces the change before the new items are added.
            if (pageIndex == 1) {
                dataList.clear();
                mMyCollectOthersAdapter.notifyDataSetChanged();
            }
            List<MyCollectEntity> list = pageData.items;
            int curSize = list != null ? list.size() : 0;

            if (list != null) {
                dataList.addAll(list);
                if (pageIndex <= 1) {
                    mMyCollectOthersAdapter.notifyDataSetChanged();
                } else {
                    // For example, with 10 items held and a page of 10, dataList becomes 20 and
                    // rows 10 to 19 are announced as inserted.
                    mMyCollectOthersAdapter.notifyItemRangeInserted(
                            dataList.size() - curSize, curSize);
                }
            }

            // Load-more stays on only while fewer items are held than the server total. For
            // example, 18 of 18 turns it off.
            boolean enableLoadMore = dataList.size() < pageData.totalItems;
            refresh.setEnableLoadMore(enableLoadMore);

            // Advances only when the page data came back, so a null page is asked for again.
            pageIndex++;
        }

        // With no items, the placeholder replaces the refresh layout, which hides the grid and its
        // gestures.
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
        // Only the indicators stop. The page number stays, so the next load retries the same page.
        refresh.finishRefresh();
        refresh.finishLoadMore();
    }

    @Override
    public void userOperationSuccess(LikeCollectEntity content) {
        if (content == null)
            return;

        // The echoed position serves only to find the recorded item. Its current row comes from
        // indexOf, so a reload in between still updates the right row, or nothing if the item is
        // gone.
        int position = dataList.indexOf(pendingLikes.get(content.position));
        // The entry is removed before the index check, so a reply whose item has left the list
        // still clears its record.
        pendingLikes.remove(content.position);
        if (position < 0)
            return;

        // Only an "Appreciate" reply changes the row; any other operation type leaves it as it is.
        String operationType = content.operationType.trim();

        if (operationType.equals("Appreciate")){
            // Flips the liked flag and adjusts the count by one locally. For example, 5 becomes 6
            // on like and 4 on unlike. The position is found from the item that was liked.
            dataList.get(position).isGive = !dataList.get(position).isGive;
            if (dataList.get(position).isGive)
                dataList.get(position).giveNum = dataList.get(position).giveNum+1;
            else
                dataList.get(position).giveNum = dataList.get(position).giveNum-1;
            // Only this row is redrawn, so the new flag and count show without a reload.
            mMyCollectOthersAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        getData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // Resetting first makes the reply count as page 1, so the success handler clears dataList
        // before adding.
        pageIndex = 1;
        getData();
    }

    private void getData() {
        // pageIndex picks the page. The placeholder state and load-more flag are then decided from
        // the reply.
        getPresenter().myCollection("News",pageIndex);
    }


}
