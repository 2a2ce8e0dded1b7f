/*
 * Lists stores matching a keyword, followed by locally saved POIs, and returns the tapped one to
 * the host activity as a result. Each fetch goes through the presenter's getGlobalMerchantShop.
 * getGlobalMerchantShopSuccess rebuilds dataList from scratch, adds the saved POIs that match the
 * keyword, redraws the whole list and switches between the list and the empty view. A
 * CommunityLocationSearchEvent replaces the keyword and fetches again.
 */
package com.telderel.artizstudio.ui.view.fragment.tab2;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.baidu.location.Poi;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.common.utils.ListDataSave;
import com.telderel.artizstudio.common.utils.RecyclerviewUtils;
import com.telderel.artizstudio.model.PageData;
import com.telderel.artizstudio.model.entity.NewSearchStoreEntity;
import com.telderel.artizstudio.model.event.CommunityLocationSearchEvent;
import com.telderel.artizstudio.ui.adapter.CommunityPublishLocationAdapter;
import com.telderel.artizstudio.ui.contract.tab2.Tab2_CommunityPublishLocationFragmentContract;
import com.telderel.artizstudio.ui.present.tab2.Tab2_CommunityPublishLocationFragmentPresent;
import com.telderel.artizstudio.ui.view.fragment.MyLazyFragment;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

import org.apache.commons.lang3.StringUtils;

/**
 * Description:发表界面关联门店
 */
@RequiresPresenter(Tab2_CommunityPublishLocationFragmentPresent.class)
public class Tab2_CommunityPublishLocationFragment extends MyLazyFragment<Tab2_CommunityPublishLocationFragmentPresent> implements Tab2_CommunityPublishLocationFragmentContract.View {
    @Nullable
    @Bind(R.id.rv)
    RecyclerView rv;
    @Nullable
    @Bind(R.id.ll_empty)
    LinearLayout llEmpty;

    private CommunityPublishLocationAdapter mCommunityPublishLocationAdapter;
    private List<NewSearchStoreEntity> dataList = new ArrayList<>();
    private String keyword = "";
    /**
     * Never changed in this class, so every request asks for page 1 and each result replaces the
     * list.
     */
    private int pageIndex = 1;

    @Override
    protected void initIntent() {

    }

    @Override
    protected void initView() {
        mCommunityPublishLocationAdapter = new CommunityPublishLocationAdapter(R.layout.item_community_publish_location, dataList);
        View headerView = LayoutInflater.from(MyApplication.getContext()).inflate(R.layout.header_relate_store, null);
        mCommunityPublishLocationAdapter.addHeaderView(headerView);
        RecyclerviewUtils.setCustomLayoutManager(rv, mCommunityPublishLocationAdapter, new LinearLayoutManager(getActivity()));

        mCommunityPublishLocationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                Intent intent = new Intent();
                // Sends the row's name and id to the caller and closes it; rows with a blank id go
                // back as type 2 and others as type 3, and the POI rows added in
                // getGlobalMerchantShopSuccess set only storeName.
                intent.putExtra("storeName", dataList.get(i).storeName);
                intent.putExtra("storeId", dataList.get(i).id);
                intent.putExtra("type", StringUtils.isBlank(dataList.get(i).id) ? "2" : "3");
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            }
        });
        getData();
    }

    @Override
    public void getGlobalMerchantShopSuccess(BaseDTO<PageData<NewSearchStoreEntity>> pageDataBaseDTO) {
        // The server page replaces everything, including POI rows from the last search.
        dataList.clear();
        dataList.addAll(pageDataBaseDTO.getContent().items);
        // Append locally saved POIs, filtered by the search keyword
        List<Poi> getPois = new ListDataSave(getActivity(), "poi").getDataList("pois", Poi.class);
        if (getPois != null) {
            for (int i = 0; i < getPois.size(); i++) {
                NewSearchStoreEntity ent = new NewSearchStoreEntity();
                ent.storeName = getPois.get(i).getName();
                // With a keyword, only POIs whose name contains it, ignoring case, are kept; e.g.
                // keyword park keeps a POI named Central Park. With a blank keyword every saved
                // POI is added.
                if (StringUtils.isNotBlank(keyword)) {
                    if (StringUtils.containsIgnoreCase(ent.storeName, keyword)) {
                        dataList.add(ent);
                    }
                } else {
                    dataList.add(ent);
                }
            }
        }

        // The whole list was rebuilt, so the adapter is told to redraw everything rather than
        // single rows.
        mCommunityPublishLocationAdapter.notifyDataSetChanged();

        // Here the recycler itself is hidden, as this screen has no refresh layout.
        if (dataList.size() == 0) {
            llEmpty.setVisibility(View.VISIBLE);
            rv.setVisibility(View.GONE);
        } else {
            llEmpty.setVisibility(View.GONE);
            rv.setVisibility(View.VISIBLE);
        }
    }

    public void onEventMainThread(CommunityLocationSearchEvent event) {
        // No page reset is needed, since pageIndex is always 1 here.
        keyword = event.keyword;
        getData();
    }

    private void getData() {
        getPresenter().getGlobalMerchantShop(keyword, pageIndex);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_community_publish_location;
    }
}
