/*
 * A city picker. It asks the presenter for the area list and shows it with two header rows first,
 * marks the first city of each initial-letter group, and builds a side index whose labels scroll
 * the list. Text typed in the search box filters the same area list into a second recycler.
 * Choosing a city saves it to history, posts a ChooseCitySuccessEvent and closes the screen.
 * Full-list positions are offset by two from the area list. letterIndexList stores full-list
 * positions. The City objects are shared between both lists, so the isFirst flags are set and
 * cleared by both modes.
 */
package com.telderel.artizstudio.ui.view.activity.common;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.utils.ActivityUtils;
import com.telderel.artizstudio.common.utils.CityUtils;
import com.telderel.artizstudio.common.utils.ListDataSave;
import com.telderel.artizstudio.common.utils.RecyclerviewUtils;
import com.telderel.artizstudio.model.entity.CityEntity;
import com.telderel.artizstudio.model.entity.LetterIndexEntity;
import com.telderel.artizstudio.model.event.ChooseCitySuccessEvent;
import com.telderel.artizstudio.ui.adapter.AllCityAdapter;
import com.telderel.artizstudio.ui.contract.CityContract;
import com.telderel.artizstudio.ui.present.CityPresent;
import com.telderel.artizstudio.ui.view.activity.MyBaseActivity;
import com.telderel.artizstudio.ui.widget.CommonTopBar;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

import org.apache.commons.lang3.StringUtils;
import org.jsoup.helper.StringUtil;

/**
 * Nucleus creates a CityPresent for this view; getPresenter() returns it.
 */
@RequiresPresenter(CityPresent.class)
public class CityActivity extends MyBaseActivity<CityPresent> implements CityContract.View {
    /**
     * Later code uses these views without null checks, so act_city must contain every one of these
     * ids.
     */
    @Nullable
    @Bind(R.id.topbar)
    CommonTopBar topbar;
    @Nullable
    @Bind(R.id.ll_search)
    LinearLayout llSearch;
    @Nullable
    @Bind(R.id.ll_search_surface)
    LinearLayout llSearchSurface;
    @Nullable
    @Bind(R.id.rv_all_city)
    RecyclerView rvAllCity;
    @Nullable
    @Bind(R.id.rv_search)
    RecyclerView rvSearch;
    @Nullable
    @Bind(R.id.ll_index)
    LinearLayout llIndex;
    @Nullable
    @Bind(R.id.tv_empty_search)
    TextView tvEmptySearch;
    @Nullable
    @Bind(R.id.et_search)
    EditText etSearch;

    /**
     * The full-list adapter gets the hot list and the shared history store; the search adapter
     * below gets neither list.
     */
    private AllCityAdapter mAllCityAdapter;
    private AllCityAdapter searchAdapter;
    private LinearLayoutManager lm;
    /**
     * Positions 0 and 1 hold placeholder header cities, and the areas follow from position 2 in
     * server order.
     */
    private List<CityEntity.City> allCityList = new ArrayList<>();
    /**
     * Cleared and refilled in place on every search change, and the search adapter is then
     * notified.
     */
    private List<CityEntity.City> searchResultList = new ArrayList<>();
    /**
     * One entry per letter group: the full-list position where the group starts and its first
     * letter, in list order.
     */
    private List<LetterIndexEntity> letterIndexList = new ArrayList<>();
    private List<CityEntity.City> hotList = new ArrayList<>();
    private List<CityEntity.City> histroyList = new ArrayList<>();
    /**
     * Stays null until the first successful load; the click handler and the search watcher check
     * it, so they do nothing before data arrives.
     */
    private List<CityEntity.City> allSearchCities;//所有城市（未拼接热门和历史）

    private ListDataSave dataSave = null;

    @Override
    protected void initIntent() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_city;
    }

    @Override
    protected void initData() {
        // The history store is opened under the "city" name, and the same instance is shared with
        // both adapters and itemClick.
        dataSave = new ListDataSave(MyApplication.getContext(), "city");

        mAllCityAdapter = new AllCityAdapter(this, allCityList, topbar, hotList, histroyList, dataSave);
        lm = new LinearLayoutManager(this);
        RecyclerviewUtils.setCustomLayoutManager(rvAllCity, mAllCityAdapter, lm);

        mAllCityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows 0 and 1 are the header rows and are ignored here; any later row maps to
                // area index position − 2, so tapping row 5 selects areas[3].
                if (position > 1) {
                    if (allSearchCities != null)
                        itemClick(dataSave, allSearchCities, position - 2);
                }
            }
        });

        // With no hot or history lists there are no header rows, so search positions index
        // searchResultList directly.
        searchAdapter = new AllCityAdapter(this, searchResultList, topbar, null, null, dataSave);
        RecyclerviewUtils.setCustomLayoutManager(rvSearch, searchAdapter, new LinearLayoutManager(this));
        searchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                itemClick(dataSave, searchResultList, position);
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Matching is a case-insensitive substring test on either the full name or the
                // simple spelling, so "bj" matches a city whose spelling contains "BJ".
                if (s.toString().length() > 0) {
                    if (allSearchCities != null) {
                        searchResultList.clear();
                        for (CityEntity.City c : allSearchCities) {
                            if (StringUtils.containsIgnoreCase(c.F_FullName, s.toString())
                                    || StringUtils.containsIgnoreCase(c.F_SimpleSpelling, s.toString())) {
                                // Clearing isFirst hides group headers in the results, but it
                                // changes the same City objects the full list shows; the tv_cancel
                                // branch of onViewClicked sets them again.
                                c.isFirst = false;
                                searchResultList.add(c);
                            }
                        }
                        // With no matches, the empty-result text replaces the results list.
                        if (searchResultList.size() == 0) {
                            tvEmptySearch.setVisibility(View.VISIBLE);
                            rvSearch.setVisibility(View.GONE);
                        } else {
                            tvEmptySearch.setVisibility(View.GONE);
                            rvSearch.setVisibility(View.VISIBLE);
                            searchAdapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    // Empty input clears the results and shows an empty list without the
                    // empty-result text.
                    tvEmptySearch.setVisibility(View.GONE);
                    searchResultList.clear();
                    searchAdapter.notifyDataSetChanged();
                    rvSearch.setVisibility(View.VISIBLE);
                }
            }
        });

        // The response arrives in getMerchantShopAreasSuccess.
        getPresenter().getMerchantShopAreas();
    }

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, CityActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context such as the application start this
        // screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void getMerchantShopAreasSuccess(CityEntity cityEntity) {
        // The reference is kept, not a copy, so the cities seen by search are the same objects
        // added to allCityList below.
        allSearchCities = cityEntity.areas;

        hotList.clear();
        hotList.addAll(cityEntity.hotAreas);

        allCityList.clear();
        // Placeholder entries with type 1 and type 2 fill positions 0 and 1; the first two index
        // labels scroll to them.
        CityEntity.City cd = new CityEntity.City();
        cd.type = 1;
        CityEntity.City ch = new CityEntity.City();
        ch.type = 2;
        allCityList.add(cd);
        allCityList.add(ch);
        allCityList.addAll(cityEntity.areas);

        // The first real city always starts a group; substring(0, 1) here and below requires every
        // F_SimpleSpelling to be non-null and non-empty.
        if (allCityList.size() > 2) {
            allCityList.get(2).isFirst = true;
            letterIndexList.add(new LetterIndexEntity(2, allCityList.get(2).F_SimpleSpelling.substring(0, 1)));
        }

        // A new group starts wherever the first letter of a spelling differs from the one before
        // it, compared case-sensitively. For spellings "AQ", "BJ", "BD" at positions 2–4,
        // positions 2 and 3 are marked and position 4 is not. Grouping only follows runs, so the
        // areas must already be sorted by spelling. Pairs where either first character is blank
        // are skipped.
        for (int i = 2; i < allCityList.size() - 1; i++) {
            if (!StringUtil.isBlank(allCityList.get(i).F_SimpleSpelling.substring(0, 1))
                    && !StringUtil.isBlank(allCityList.get(i + 1).F_SimpleSpelling.substring(0, 1))) {
                if (!allCityList.get(i).F_SimpleSpelling.substring(0, 1).equals(allCityList.get(i + 1).F_SimpleSpelling.substring(0, 1))) {
                    allCityList.get(i + 1).isFirst = true;
                    letterIndexList.add(new LetterIndexEntity(i + 1, allCityList.get(i + 1).F_SimpleSpelling.substring(0, 1)));
                }
            }
        }

        // Each city whose first spelling character is not blank gets that character as its letter;
        // blank ones keep whatever letter they already had.
        for (int i = 2; i < allCityList.size(); i++) {
            String ss = allCityList.get(i).F_SimpleSpelling;
            String first = ss.substring(0, 1);
            if (!StringUtil.isBlank(first)) {
                allCityList.get(i).letter = first;
            }
        }

        mAllCityAdapter.notifyDataSetChanged();

        // Order matters: child 0 and child 1 are the fixed labels, and each later child i shows
        // letterIndexList[i − 2] in upper case.
        addTextView("定位");
        addTextView("热门");
        for (int i = 0; i < letterIndexList.size(); i++) {
            addTextView(letterIndexList.get(i).letter.toUpperCase());
        }

        // Each label scrolls its row to the top of the list. Child 0 goes to position 0, child 1
        // to position 1, and child 3 to letterIndexList[1].position. finalI gives the anonymous
        // listener a final copy of the loop index.
        for (int i = 0; i < llIndex.getChildCount(); i++) {
            if (i == 0) {
                llIndex.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        lm.scrollToPositionWithOffset(0, 0);
                    }
                });
            } else if (i == 1) {
                llIndex.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        lm.scrollToPositionWithOffset(1, 0);
                    }
                });
            } else {
                final int finalI = i;
                llIndex.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        lm.scrollToPositionWithOffset(letterIndexList.get(finalI - 2).position, 0);
                    }
                });
            }
        }
    }

    /**
     * Each label is appended to llIndex, so the order of calls fixes the child index that the
     * click wiring relies on.
     */
    private void addTextView(String text) {
        TextView tv_name = new TextView(this);
        tv_name.setText(text);
        tv_name.setTextColor(getResources().getColor(R.color.blue3));
        tv_name.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, ActivityUtils.dip2px(this, 5), 0, ActivityUtils.dip2px(this, 5));

        tv_name.setLayoutParams(lp);
        llIndex.addView(tv_name);
    }

    /**
     * Search mode: the full list and the letter index are hidden, and the search bar and an
     * initially empty-message-free result list are shown.
     */
    private void showSearch() {
        llSearch.setVisibility(View.VISIBLE);
        llSearchSurface.setVisibility(View.GONE);
        rvAllCity.setVisibility(View.GONE);
        llIndex.setVisibility(View.GONE);

        rvSearch.setVisibility(View.VISIBLE);
        tvEmptySearch.setVisibility(View.GONE);
    }

    /**
     * City mode is the reverse of showSearch; both hide the empty-result text.
     */
    private void showCity() {
        llSearch.setVisibility(View.GONE);
        llSearchSurface.setVisibility(View.VISIBLE);
        rvAllCity.setVisibility(View.VISIBLE);
        llIndex.setVisibility(View.VISIBLE);

        rvSearch.setVisibility(View.GONE);
        tvEmptySearch.setVisibility(View.GONE);
    }

    @Nullable
    @OnClick({R.id.ll_search_surface, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_search_surface:
                showSearch();
                // Results kept from an earlier search are refreshed without group headers.
                for (CityEntity.City c : searchResultList) {
                    c.isFirst = false;
                }
                searchAdapter.notifyDataSetChanged();

                break;
            case R.id.tv_cancel:
                showCity();
                // The isFirst flags cleared by filtering are set again on every recorded group
                // start before the full list is redrawn.
                for (LetterIndexEntity e : letterIndexList) {
                    allCityList.get(e.position).isFirst = true;
                }
                mAllCityAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * position must be a valid index into array; the selected city is saved to history, broadcast
     * by name and CityCode, and the screen closes.
     */
    public void itemClick(ListDataSave dataSave, List<CityEntity.City> array, int position) {
        CityUtils.saveHistroy(dataSave, array.get(position));

        EventBus.getDefault().post(new ChooseCitySuccessEvent(array.get(position).F_FullName, array.get(position).CityCode));
        finish();
    }
}
