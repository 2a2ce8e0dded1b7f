/*
 * Lets the user pick a topic and returns its name and id to the caller. Loading runs in a chain:
 * getTopicTypes fills the horizontal type strip, and its success callback requests topics for the
 * first type. Type taps and the search action both call getTopics, combining the shared typeId and
 * keyWord. Each success callback replaces the contents of its adapter's list in place, and tapping
 * a topic sets RESULT_OK and finishes.
 */
package com.telderel.artizstudio.ui.view.activity.tab2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.utils.RecyclerviewUtils;
import com.telderel.artizstudio.model.entity.IssueEntity;
import com.telderel.artizstudio.model.entity.IssueTypeEntity;
import com.telderel.artizstudio.ui.adapter.IssueAdapter;
import com.telderel.artizstudio.ui.adapter.IssueTypeAdapter;
import com.telderel.artizstudio.ui.contract.tab2.Tab2_IssueContract;
import com.telderel.artizstudio.ui.present.tab2.Tab2_IssuePresent;
import com.telderel.artizstudio.ui.view.activity.MyBaseActivity;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

import org.apache.commons.lang3.StringUtils;

@RequiresPresenter(Tab2_IssuePresent.class)
public class Tab2_IssueActivity extends MyBaseActivity<Tab2_IssuePresent> implements Tab2_IssueContract.View {

    @Nullable
    @Bind(R.id.rv_type)
    RecyclerView rvType;
    @Nullable
    @Bind(R.id.rv_list)
    RecyclerView rvList;
    @Nullable
    @Bind(R.id.et_search)
    EditText etSearch;
    @Nullable
    @Bind(R.id.tv_cancel)
    TextView tvCancel;

    private IssueTypeAdapter mIssueTypeAdapter;
    private IssueAdapter mIssueAdapter;

    private List<IssueTypeEntity> dataList = new ArrayList<>();
    private List<IssueEntity> mIssueList = new ArrayList<>();
    /**
     * Set from the first loaded type and on each type tap. It stays null when no types come back.
     */
    private String typeId;
    /**
     * Starts empty and changes only on the search action. It is reused by later type taps, so a
     * tap after a search still filters by the last keyword.
     */
    private String keyWord = "";

    public static void actionStart(Activity mAc, int request) {
        Intent intent = new Intent(mAc, Tab2_IssueActivity.class);
        mAc.startActivityForResult(intent, request);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_issue;
    }

    @Override
    protected void initIntent() {

    }

    @Override
    protected void initData() {

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // For "  wedding " the keyword becomes "wedding": the type strip is hidden and
                    // getTopics("", "wedding") is sent with an empty type id instead of typeId. A
                    // blank search shows the strip again and sends two empty strings.
                    keyWord = etSearch.getText().toString().trim();
                    if (StringUtils.isNotBlank(keyWord)){
                        rvType.setVisibility(View.GONE);
                    }else {
                        rvType.setVisibility(View.VISIBLE);
                    }

                    getPresenter().getTopics("",keyWord);
                }
                // Returning false keeps the editor's default handling after the search request.
                return false;
            }
        });

        etSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Hides the soft keyboard once the box loses focus.
                if (!hasFocus) {
                    //关闭软键盘
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mIssueTypeAdapter = new IssueTypeAdapter(R.layout.item_issue_type, dataList);
        mIssueTypeAdapter.setHasStableIds(true);
        // Types scroll horizontally in one row, while topics below use a vertical list.
        RecyclerviewUtils.setCustomLayoutManager(rvType, mIssueTypeAdapter, new LinearLayoutManager(MyApplication.getContext(), LinearLayoutManager.HORIZONTAL, false));
        mIssueTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped type becomes typeId, and topics reload with it plus the current
                // keyWord.
                mIssueTypeAdapter.setCurPosition(position);
                typeId = dataList.get(position).id;
                getPresenter().getTopics(typeId,keyWord);
            }
        });

        mIssueAdapter = new IssueAdapter(R.layout.item_issue, mIssueList);
        RecyclerviewUtils.setCustomLayoutManager(rvList, mIssueAdapter, new LinearLayoutManager(MyApplication.getContext(), LinearLayoutManager.VERTICAL, false));
        mIssueAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // The caller reads the topic's name from "issue" and its id from "issueId".
                intent.putExtra("issue", mIssueList.get(position).name);
                intent.putExtra("issueId", mIssueList.get(position).id);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        // Starts the load chain; topics are fetched only after the types arrive.
        getPresenter().getTopicTypes();
    }


    @Override
    public void getTopicTypesSuccess(List<IssueTypeEntity> list) {
        dataList.clear();
        dataList.addAll(list);
        mIssueTypeAdapter.notifyDataSetChanged();
        // With no types, no topic request is made, so the topic list stays empty and typeId stays
        // unset.
        if (list.size() != 0) {
            typeId = list.get(0).id;
            getPresenter().getTopics(typeId,keyWord);
        }

    }

    @Override
    public void getTopicsSuccess(List<IssueEntity> list) {
        // Cleared and refilled in place, because the adapter holds this same list object.
        mIssueList.clear();
        mIssueList.addAll(list);
        mIssueAdapter.notifyDataSetChanged();
    }

}
