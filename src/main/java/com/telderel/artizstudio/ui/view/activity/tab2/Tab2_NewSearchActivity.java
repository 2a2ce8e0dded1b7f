/*
 * Search entry screen with a text box, a cancel button and a two-column grid of hot search terms
 * loaded from the presenter. Submitting the keyboard search action or tapping a grid item opens
 * the search result screen with that text. The adapter is built over dataList, and the success
 * callback refills that same list in place and then notifies the adapter, so the list object must
 * not be replaced.
 */
package com.telderel.artizstudio.ui.view.activity.tab2;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.utils.ActivityUtils;
import com.telderel.artizstudio.common.utils.ItemDecoration;
import com.telderel.artizstudio.common.utils.RecyclerviewUtils;
import com.telderel.artizstudio.model.entity.NewHotSearchEntity;
import com.telderel.artizstudio.ui.adapter.NewHotSearchAdapter;
import com.telderel.artizstudio.ui.contract.tab2.Tab2_NewSearchContract;
import com.telderel.artizstudio.ui.present.tab2.Tab2_NewSearchPresent;
import com.telderel.artizstudio.ui.view.activity.MyBaseActivity;
import com.telderel.artizstudio.ui.widget.ClearEditText;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(Tab2_NewSearchPresent.class)
public class Tab2_NewSearchActivity extends MyBaseActivity<Tab2_NewSearchPresent>
        implements Tab2_NewSearchContract.View {

    @Nullable
    @Bind(R.id.rv)
    RecyclerView rv;
    @Nullable
    @Bind(R.id.edit_search)
    ClearEditText editSearch;
    @Nullable
    @Bind(R.id.tv_cancel)
    TextView tvCancel;
    private NewHotSearchAdapter mNewHotSearchAdapter;
    /**
     * Shared with the adapter from construction; it is only cleared and refilled, never
     * reassigned.
     */
    private List<NewHotSearchEntity> dataList = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_new_search;
    }

    @Override
    protected void initIntent() {

    }

    @Override
    protected void initData() {
        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Other editor actions are ignored. The text is trimmed, and if that leaves it
                // empty, it is passed on empty.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Tab2_SearchResultActivity.actionStart(
                            Tab2_NewSearchActivity.this, editSearch.getText().toString().trim()
                    );
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tab2_NewSearchActivity.this.finish();
            }
        });
        // Created before the header is added and before the item listener is set, since both steps
        // act on this instance.
        mNewHotSearchAdapter = new NewHotSearchAdapter(R.layout.item_new_search, dataList);

        // Inflated with the application context and no parent. setupHeaderView is called on it
        // before it is added to the adapter.
        View headerView = LayoutInflater.from(MyApplication.getContext())
                .inflate(R.layout.header_new_search, null);
        setupHeaderView(headerView);
        mNewHotSearchAdapter.addHeaderView(headerView);

        // Two columns. ItemDecoration gets 8dp converted to pixels for this screen's density.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        rv.addItemDecoration(new ItemDecoration(ActivityUtils.dip2px(this, 8)));
        RecyclerviewUtils.setCustomLayoutManager(rv, mNewHotSearchAdapter, gridLayoutManager);
        mNewHotSearchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position is used directly as an index into dataList.
                Tab2_SearchResultActivity.actionStart(Tab2_NewSearchActivity.this, dataList.get(position).name);
            }
        });
        // Requested last, after the adapter is attached, so the callback finds
        // mNewHotSearchAdapter already set.
        getPresenter().getHotSearchs();
    }

    @Override
    public void getHotSearchsSuccess(List<NewHotSearchEntity> list) {
        // Clearing and then calling addAll replaces the previous terms, and an empty list leaves
        // the grid empty.
        dataList.clear();
        dataList.addAll(list);
        mNewHotSearchAdapter.notifyDataSetChanged();
    }

    @Override
    public void getHotSearchsFailed() {

    }


    public static void actionStart(Context context) {
        Intent starter = new Intent(context, Tab2_NewSearchActivity.class);
        context.startActivity(starter);
    }

    private void setupHeaderView(View parent) {

    }
}
