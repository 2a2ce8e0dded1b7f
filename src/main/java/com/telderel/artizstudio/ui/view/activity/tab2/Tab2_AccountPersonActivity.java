/*
 * Lets the user pick guests from a contact list, give each picked guest an amount, and save them
 * as gift income in one batch. getViewUserGuest fills dataList, which is sorted by pinyin with
 * unlettered names last. Taps toggle the selected flag under rules tied to lastSelectedPosition,
 * and updateIn shows the selection count in the top bar. The top-bar button sends every selected
 * entry once all of them have amounts; on success it posts AccountGroupSaveEvent and closes.
 */
package com.telderel.artizstudio.ui.view.activity.tab2;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.utils.RecyclerviewUtils;
import com.telderel.artizstudio.common.utils.ToastHelper;
import com.telderel.artizstudio.model.entity.AccountPersonEntity;
import com.telderel.artizstudio.model.event.AccountGroupSaveEvent;
import com.telderel.artizstudio.ui.adapter.AccountPersonAdapter;
import com.telderel.artizstudio.ui.contract.tab2.Tab2_AccountPersonContract;
import com.telderel.artizstudio.ui.present.tab2.Tab2_AccountPersonPresent;
import com.telderel.artizstudio.ui.view.activity.MyBaseActivity;
import com.telderel.artizstudio.ui.widget.CommonTopBar;
import com.telderel.artizstudio.ui.widget.pinyin.PinyinUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nucleus.factory.RequiresPresenter;

import org.apache.commons.lang3.StringUtils;
import org.jsoup.helper.StringUtil;

@RequiresPresenter(Tab2_AccountPersonPresent.class)
public class Tab2_AccountPersonActivity extends MyBaseActivity<Tab2_AccountPersonPresent> implements Tab2_AccountPersonContract.View {

    @Nullable
    @Bind(R.id.topBar)
    CommonTopBar topBar;
    @Nullable
    @Bind(R.id.rv)
    RecyclerView rv;

    /**
     * The 26 initials that sortList accepts; pinyin starting with anything else is moved to the
     * end.
     */
    private String[] letters = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y",
            "Z"};

    /**
     * Scratch list for sortList; it is emptied after each sort so entries are not appended twice.
     */
    private List<AccountPersonEntity> tempList = new ArrayList<>();

    private List<AccountPersonEntity> dataList = new ArrayList<>();
    private AccountPersonAdapter mPersonAdapter;

    private int inCount = 0;

    /**
     * Reused on each save; it is cleared at every top-bar click before the selected entries are
     * collected.
     */
    private List<AccountPersonEntity> putList = new ArrayList<>();

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, Tab2_AccountPersonActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_account_person;
    }

    @Override
    protected void initIntent() {

    }

    @Override
    protected void initData() {

        topBar.setOnTopbarClickListenerRight(new CommonTopBar.TopBarClickListenerRight() {
            @Override
            public void rightClick() {
                // Counts selected entries with a non-blank amount; the save goes ahead only when
                // that count equals the number selected. With nothing selected both counts are 0,
                // so an empty list is sent.
                putList.clear();
                int mInt = 0;
                for (AccountPersonEntity accountPersonEntity : dataList) {
                    if (accountPersonEntity.selected) {
                        putList.add(accountPersonEntity);
                        if (!StringUtil.isBlank(accountPersonEntity.amount)) {
                            mInt++;
                        }
                    }
                }
                if (mInt == putList.size()) {
                    getPresenter().saveBatchGiftIncome(putList);
                } else {
                    ToastHelper.showToast("请先输入金额");
                }
            }
        });


        mPersonAdapter = new AccountPersonAdapter(R.layout.item_account_person, dataList, this);
        RecyclerviewUtils.setCustomLayoutManager(rv, mPersonAdapter, new LinearLayoutManager(this));
        mPersonAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // -1 means no selection is being tracked, so this tap simply toggles the row.
                if (lastSelectedPosition == -1) {//首次选中
                    dataList.get(position).selected = !dataList.get(position).selected;
                    lastSelectedPosition = position;
                } else {
                    int mInt = 0;
                    for (AccountPersonEntity accountPersonEntity : dataList) {
                        if (accountPersonEntity.selected) {
                            mInt++;
                        }
                    }
                    if (mInt == 0) {//选中
                        dataList.get(position).selected = true;
                        lastSelectedPosition = position;
                    } else if (!dataList.get(position).selected && !StringUtil.isBlank(dataList.get(lastSelectedPosition).amount)) {//选中
                        dataList.get(position).selected = true;
                        lastSelectedPosition = position;
                    } else if (dataList.get(position).selected) {//取消选中
                        dataList.get(position).selected = false;
                        // Deselecting also drops the typed amount, so a row that is selected again
                        // starts blank.
                        dataList.get(position).amount=null;
                        if (position == lastSelectedPosition) {
                            lastSelectedPosition = -1;
                            // Falls back to the highest-index row still selected, or -1 if none
                            // is; e.g. with rows 0 and 2 selected and row 2 tapped, it becomes 0.
                            for (int i = 0; i < dataList.size(); i++) {
                                if (dataList.get(i).selected) {
                                    lastSelectedPosition = i;
                                }
                            }
                        }
                    }
                }
                mPersonAdapter.notifyDataSetChanged();
                updateIn();
            }
        });
        getPresenter().getViewUserGuest();
    }

    private void updateIn() {
        inCount = 0;
        for (AccountPersonEntity personEntity : dataList) {
            if (personEntity.selected){
                inCount++;
            }
        }
        // Zero selections show the plain label; three selections show the label followed by (3).
        if (inCount <= 0) {
            topBar.setRightText("导入");
        } else {
            topBar.setRightText("导入(" + inCount + ")");
        }
    }

    @Override
    public void getViewUserGuestSuccess(List<AccountPersonEntity> list) {
        dataList.clear();
        for (AccountPersonEntity accountPersonEntity : list) {
            // Blank names get # so that sortList treats them as unlettered.
            if (StringUtil.isBlank(accountPersonEntity.name)) {
                accountPersonEntity.pinyin = "#";
            } else {
                accountPersonEntity.pinyin = PinyinUtil.getPinyin(accountPersonEntity.name);
            }
            dataList.add(accountPersonEntity);
        }
        sortList();
        mPersonAdapter.notifyDataSetChanged();
    }


    /**
     * Index in dataList of the row whose amount gates the next selection; -1 when none is tracked.
     */
    private int lastSelectedPosition = -1;

    /**
     * Writes an amount by list position; the position must index dataList, or List.get throws.
     */
    public void setDataListAmount(int position, String amount) {
        dataList.get(position).amount = amount;
    }


    @Override
    public void saveBatchGiftIncomeSuccess() {
        ToastHelper.showToast("导入成功");
        // Tab2_AccountActivity reloads from page 1 when it receives this event.
        EventBus.getDefault().post(new AccountGroupSaveEvent());
        finish();
    }

    /**
     * 将不带拼音的字母数据筛选到末尾
     *
     */
    private void sortList() {
        // Uses AccountPersonEntity's own ordering first. Rows whose pinyin does not start with a
        // letter A to Z, ignoring case, are then moved to the end in sorted order and relabelled
        // #.
        Collections.sort(dataList);
        boolean bz = false;
        for (int i = 0; i < dataList.size(); i++) {
            AccountPersonEntity elementItem = dataList.get(i);

            for (int j = 0; j < letters.length; j++) {
                if (!StringUtil.isBlank(elementItem.pinyin)) {
                    if (StringUtils.startsWithIgnoreCase(elementItem.pinyin, letters[j])) {
                        bz = true;
                    }
                }
            }
            if (!bz) {
                elementItem.pinyin = "#";
                tempList.add(elementItem);
                // Removing a row shifts the later rows down, so i steps back to revisit the same
                // index; e.g. sorted [#, li, wang] ends as [li, wang, #].
                dataList.remove(i);
                i--;
            }
            // Reset for each row so that one lettered row does not mark the next.
            bz = false;
        }

        dataList.addAll(tempList);
        tempList.clear();
    }

}
