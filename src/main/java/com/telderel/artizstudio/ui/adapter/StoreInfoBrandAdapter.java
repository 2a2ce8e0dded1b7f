/*
 * Splits a flat brand list into pages of eight for a ViewPager, each page a four-column grid
 * backed by its own StoreInfoBrandRvAdapter. instantiateItem slices out the page, pads it to eight
 * cells and adds the page adapter to rvAdapterList. One selectedEntity is shared by all pages.
 * Tapping a real brand stores it, sends its id to every page adapter created so far and asks the
 * owning fragment to refresh for that id.
 */
package com.telderel.artizstudio.ui.adapter;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.utils.RecyclerviewUtils;
import com.telderel.artizstudio.model.entity.CityInfoBrandEntity;
import com.telderel.artizstudio.ui.view.fragment.tab2.Tab2_StoreInfoFragment;

import java.util.ArrayList;
import java.util.List;

public class StoreInfoBrandAdapter extends PagerAdapter {

    private List<CityInfoBrandEntity> dataList;
    public Tab2_StoreInfoFragment instance;

    private List<StoreInfoBrandRvAdapter> rvAdapterList = new ArrayList<>();

    /**
     * The brand currently highlighted, so a rebuilt page shows the same selection.
     */
    private CityInfoBrandEntity selectedEntity;

    public StoreInfoBrandAdapter(List<CityInfoBrandEntity> dataList, Tab2_StoreInfoFragment instance) {
        this.dataList = dataList;
        this.instance = instance;
    }

    @Override
    public int getCount() {
        // The page count is the ceiling of size/8, built from integer division. With 19 brands,
        // 19/8 = 2, plus 1 for the remainder of 3, gives three pages; an empty list gives zero.
        return (int)(dataList.size()%8 == 0 ? Math.floor(dataList.size()/8) : Math.floor(dataList.size()/8)+1);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Each page is its inflated view, so removing that view from the container is all the
        // cleanup needed.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        final List<CityInfoBrandEntity> pageDataList = new ArrayList<>();

        View inflate = View.inflate(MyApplication.getContext(), R.layout.item_store_info_vp, null);
        RecyclerView rv = (RecyclerView) inflate.findViewById(R.id.rv);
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(MyApplication.getContext(), 4);

        pageDataList.clear();
        if (dataList.size() != 0) {
            // This is true only for a partial last page. With 19 brands, page 2 equals 19/8 and
            // copies 19%8 = 3 items (indexes 16 to 18). Full pages take the else branch.
            if (position == dataList.size() / 8) {
                //页尾
                for (int i = 0; i < (dataList.size() % 8 == 0 ? 8 : dataList.size() % 8); i++) {
                    pageDataList.add(dataList.get(position*8+i));
                }
            } else {
                for (int i = 0; i < 8; i++) {
                    pageDataList.add(dataList.get(position*8+i));
                }
            }
        }
        // Counted before padding, so taps on filler cells can be told apart from real brands.
        final int availableCount = pageDataList.size();
        // Blank entities fill the page up to eight cells, which keeps two rows of four. The
        // 19-brand last page gets five fillers.
        while (pageDataList.size() < 8) {
            pageDataList.add(new CityInfoBrandEntity());
        }

        final StoreInfoBrandRvAdapter rvAdapter = new StoreInfoBrandRvAdapter(R.layout.item_store_info_vp_item, pageDataList);
        rvAdapterList.add(rvAdapter);

        RecyclerviewUtils.setCustomLayoutManager(rv, rvAdapter, gridLayoutManager);

        // Until a brand is tapped, the first brand of the whole list is highlighted. Every page
        // built afterwards shows the current selection.
        if (selectedEntity == null && position == 0 && dataList.size() != 0) {
            selectedEntity = dataList.get(0);
        }
        if (selectedEntity != null) {
            rvAdapter.setSelectedId(selectedEntity.id);
        }
        
        rvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (position < availableCount) {
                    selectedEntity = pageDataList.get(position);
                    for (int i = 0; i < rvAdapterList.size(); i++) {
                        // Every page adapter gets the same id, so a highlight shown on another
                        // page is cleared when that adapter rebinds.
                        rvAdapterList.get(i).setSelectedId(pageDataList.get(position).id);
                    }

                    instance.refresh(pageDataList.get(position).id);
                }
            }
        });


        // ViewPager needs the page attached to the container before it is returned;
        // isViewFromObject then matches it by identity.
        container.addView(inflate);

        return inflate;
    }
}
