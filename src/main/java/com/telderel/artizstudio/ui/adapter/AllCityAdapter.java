/*
 * Renders a city picker with three row kinds: a history header, a hot-cities header and ordinary
 * city rows, told apart by each item's type. Each header row holds its own three-column grid
 * backed by a HotCityAdapter. Clicks in either grid go to CityActivity.itemClick, together with
 * the ListDataSave and the list that was clicked. Each time the history header is bound, the
 * history list is cleared and refilled from ListDataSave under "lastCity". That list object is the
 * one the caller passed in, so the caller's reference sees the stored cities after binding.
 */
package com.telderel.artizstudio.ui.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.utils.ActivityUtils;
import com.telderel.artizstudio.common.utils.ItemDecoration;
import com.telderel.artizstudio.common.utils.ListDataSave;
import com.telderel.artizstudio.common.utils.RecyclerviewUtils;
import com.telderel.artizstudio.model.entity.CityEntity;
import com.telderel.artizstudio.ui.view.activity.common.CityActivity;
import com.telderel.artizstudio.ui.widget.CommonTopBar;

import java.util.List;

import org.jsoup.helper.StringUtil;

public class AllCityAdapter extends BaseMultiItemQuickAdapter<CityEntity.City, BaseViewHolder> {
    private CityActivity activity;
    //热门城市List
    private List<CityEntity.City> hotList;
    //历史城市List
    private List<CityEntity.City> histroyList;
    /**
     * Both grid adapters are rebuilt each time their header row is bound, so these fields hold the
     * adapter from the latest bind.
     */
    private HotCityAdapter mHotCityAdapter;
    private HotCityAdapter mHistroyAdapter;
    private CommonTopBar topbar;
    /**
     * Used both to read the stored history and as the first argument of every itemClick call.
     */
    private ListDataSave dataSave;

    public AllCityAdapter(CityActivity activity, @Nullable List<CityEntity.City> data, CommonTopBar mTopbar, List<CityEntity.City> hotList, List<CityEntity.City> histroyList, ListDataSave dataSave) {
        super(data);
        // item types: 1 = history header, 2 = hot header, 0 = normal city
        addItemType(1, R.layout.header_city_histroy);
        addItemType(2, R.layout.header_city_hot);
        addItemType(0, R.layout.item_all_city);
        this.activity = activity;
        this.topbar = mTopbar;
        this.hotList = hotList;
        this.histroyList = histroyList;
        this.dataSave = dataSave;
    }

    @Override
    protected void convert(BaseViewHolder helper, CityEntity.City item) {
        RecyclerView mRvHistroy;
        // BaseMultiItemQuickAdapter inflates each row from the layout registered for its type in
        // the constructor, so the type decides which views exist here.
        switch (helper.getItemViewType()) {
            case 0:
                TextView itemCity = helper.getView(R.id.tv_city);
                TextView tvLetter = helper.getView(R.id.tv_letter);
                itemCity.setText(item.F_FullName);
                // Takes only the first character of the spelling, for example "beijing" gives "b",
                // which is shown as "B".
                String letter = item.F_SimpleSpelling.substring(0, 1);
                // When that character is blank, the letter view keeps whatever text it had, which
                // may come from an earlier row that used the same view.
                if (!StringUtil.isBlank(letter)) {
                    tvLetter.setText(letter.toUpperCase());
                }
                // Only rows flagged isFirst show the letter, so the letter heading appears once
                // rather than above every city.
                if (item.isFirst) {
                    tvLetter.setVisibility(View.VISIBLE);
                } else {
                    tvLetter.setVisibility(View.GONE);
                }
                break;
            case 1:
                mRvHistroy = helper.getView(R.id.rv_histroy);
                LinearLayout llHistroy = helper.getView(R.id.ll_histroy);
                // Stored history is read under the key "lastCity" and replaces the contents of the
                // list that is also handed to the activity on click.
                histroyList.clear();
                histroyList.addAll(dataSave.getDataList("lastCity", CityEntity.City.class));
                // The title uses the first stored city, for example "当前城市-上海"; with nothing
                // stored, the title is left unchanged.
                if (histroyList.size() != 0) {
                    topbar.setTitleText("当前城市-" + histroyList.get(0).F_FullName);
                }
                // The click handler reads histroyList at click time, so positions refer to the
                // refilled contents.
                mHistroyAdapter = new HotCityAdapter(R.layout.item_city, histroyList, false);
                mHistroyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        activity.itemClick(dataSave, histroyList, position);
                    }
                });
                // Marks position 0, the same city whose name went into the title.
                mHistroyAdapter.setCurPosition(0);
                // The decoration check keeps rebinds from stacking another 6dp spacing each time.
                if (mRvHistroy.getItemDecorationCount() == 0) {
                    mRvHistroy.addItemDecoration(new ItemDecoration(ActivityUtils.dip2px(MyApplication.getContext(), 6)));
                }
                // The grid gets an adapter and a three-column layout manager only while it has
                // none, so adapters built on later binds are not attached to it.
                if (mRvHistroy.getAdapter() == null) {
                    RecyclerviewUtils.setCustomLayoutManager(mRvHistroy, mHistroyAdapter, new GridLayoutManager(MyApplication.getContext(), 3));
                }
                // The history block is hidden when no city is stored.
                if (histroyList.size() > 0) {
                    llHistroy.setVisibility(View.VISIBLE);
                } else {
                    llHistroy.setVisibility(View.GONE);
                }
                break;
            case 2:
                RecyclerView mRvHot = helper.getView(R.id.rv_hot);
                mHotCityAdapter = new HotCityAdapter(R.layout.item_city, hotList, true);
                if (mRvHot.getItemDecorationCount() == 0) {
                    mRvHot.addItemDecoration(new ItemDecoration(ActivityUtils.dip2px(MyApplication.getContext(), 6)));
                }
                if (mRvHot.getAdapter() == null) {
                    RecyclerviewUtils.setCustomLayoutManager(mRvHot, mHotCityAdapter, new GridLayoutManager(MyApplication.getContext(), 3));
                }
                // Marks the hot city whose name matches the first history entry. For example, with
                // history ["上海"] and hot list ["北京", "上海"], position 1 is marked; if several names
                // match, the last one wins.
                if (histroyList.size() > 0) {
                    for (int i = 0; i < hotList.size(); i++) {
                        if (histroyList.get(0).F_FullName.equals(hotList.get(i).F_FullName)) {
                            mHotCityAdapter.setCurPosition(i);
                        }
                    }
                }

                mHotCityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Gives the activity the hot list, so the position indexes hotList.
                        activity.itemClick(dataSave, hotList, position);
                    }
                });
                break;
        }

    }

}
