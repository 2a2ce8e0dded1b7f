/*
 * Lets the user pick people to import into a table, either from the device contacts or from a
 * guest list that the presenter loads for a table id. initIntent first reads the table name, the
 * source flag and the table id, and initData depends on them. Both sources fill dataList in place
 * and then go through sortList, which orders the list by pinyin and puts names that don't start
 * with a letter last under "#". Tapping a row toggles its selection and updates the count on the
 * right-hand button. That button returns the selected entities as a Serializable list under
 * "tablePersons" with RESULT_OK.
 */
package com.telderel.artizstudio.ui.view.activity.tab2;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.utils.PermissionUtil;
import com.telderel.artizstudio.common.utils.RecyclerviewUtils;
import com.telderel.artizstudio.ui.contract.tab2.Tab2_InFromExitContract;
import com.telderel.artizstudio.ui.present.tab2.Tab2_InFromExitPresent;
import com.telderel.artizstudio.ui.view.activity.MyBaseActivity;
import com.telderel.artizstudio.ui.widget.CommonTopBar;
import com.telderel.artizstudio.ui.widget.pinyin.PersonAdapter;
import com.telderel.artizstudio.ui.widget.pinyin.PinyinUtil;
import com.telderel.artizstudio.ui.widget.pinyin.TablePersonEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nucleus.factory.RequiresPresenter;

import org.apache.commons.lang3.StringUtils;
import org.jsoup.helper.StringUtil;

@RequiresPresenter(Tab2_InFromExitPresent.class)
public class Tab2_InFromExitActivity extends MyBaseActivity<Tab2_InFromExitPresent> implements Tab2_InFromExitContract.View {

    /**
     * Request code for the contacts permission, matched again in onRequestPermissionsResult.
     */
    public static final int READ_CONTACTS = 1;

    @Nullable
    @Bind(R.id.topBar)
    CommonTopBar topBar;
    @Nullable
    @Bind(R.id.tv_tip)
    TextView tvTip;
    @Nullable
    @Bind(R.id.rv)
    RecyclerView rv;

    private boolean isAddressBook;

    private String tableName;
    private PersonAdapter mPersonAdapter;
    /**
     * The adapter holds this same list object, so it is always cleared and refilled in place
     * rather than replaced.
     */
    private List<TablePersonEntity> dataList = new ArrayList<>();
    private int inCount = 0;
    /**
     * Reused buffer for the result, rebuilt from dataList on each click of the right-hand button.
     */
    private List<TablePersonEntity> putList = new ArrayList<>();
    private String tableId;

    /**
     * sortList tests each pinyin against these letters to decide whether it sorts normally or goes
     * to the "#" tail.
     */
    private String[] letters = new String[]{"A","B","C","D","E","F","G","H","I","J","K","L","M","N","O","P","Q","R","S","T","U","V","W","X","Y","Z"};
    /**
     * Scratch list for the "#" entries during one sortList call, emptied again before that call
     * returns.
     */
    private List<TablePersonEntity> tempList = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.act_in_from_exit;
    }

    @Override
    protected void initIntent() {
        tableName = getIntent().getStringExtra("tableName");
        isAddressBook = getIntent().getBooleanExtra("isAddressBook",false);
        tableId = getIntent().getStringExtra("tableId");
    }

    @Override
    protected void initData() {
        // tableName has to be present in the intent, because trim() is called on it. Only the one
        // fixed name compared here hides the tip; any other name is shown in it.
        if (tableName.trim().equals("待安排")){
            tvTip.setVisibility(View.GONE);
        }else {
            tvTip.setText("请选择导入至 " + tableName + " 的宾客们");
        }
        topBar.setOnTopbarClickListenerRight(new CommonTopBar.TopBarClickListenerRight() {
            @Override
            public void rightClick() {
                // The result keeps dataList's order and contains only the rows whose selected flag
                // is set. Clearing first stops a second click from adding duplicates.
                putList.clear();
                for (int i = 0; i < dataList.size(); i++) {
                    if (dataList.get(i).selected){
                        putList.add(dataList.get(i));
                    }
                }
                Intent intent = new Intent();
                // The cast works because putList is an ArrayList, which is Serializable.
                intent.putExtra("tablePersons", (Serializable) putList);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        mPersonAdapter = new PersonAdapter(R.layout.item_person, dataList);
        RecyclerviewUtils.setCustomLayoutManager(rv, mPersonAdapter, new LinearLayoutManager(this));
        mPersonAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Flips the tapped row's flag, redraws every row, then recounts the selection for
                // the button label.
                dataList.get(position).selected = !dataList.get(position).selected;
                mPersonAdapter.notifyDataSetChanged();
                updateIn();
            }
        });

        if (isAddressBook){
            topBar.setTitleText("从通讯录导入");
            // If the helper returns true, the contacts are read right away. Otherwise loading
            // waits for onRequestPermissionsResult after the user answers.
            if (PermissionUtil.requestPermission(this, Manifest.permission.READ_CONTACTS, READ_CONTACTS)) {
                getAddressBook();
            }
        }else {
            topBar.setTitleText("从宾客名单导入");
            getPresenter().getUserMarryGuests(tableId);
        }
    }

    /**
     * The request code is always 1, so the caller's onActivityResult has to check for 1.
     */
    public static void actionStart(Activity mAc, String tableName, boolean isAddressBook,String tableId) {
        Intent intent = new Intent(mAc, Tab2_InFromExitActivity.class);
        intent.putExtra("tableName",tableName);
        intent.putExtra("isAddressBook",isAddressBook);
        intent.putExtra("tableId",tableId);
        mAc.startActivityForResult(intent, 1);
    }


    @Override
    public void getUserMarryGuestsSuccess(List<TablePersonEntity> list) {
        dataList.clear();
        for (TablePersonEntity entity : list){
            // A name with no pinyin gets "#", which sortList then keeps in the tail group.
            entity.pinyin = PinyinUtil.getPinyin(entity.name);
            if (StringUtil.isBlank(entity.pinyin)){
                entity.pinyin = "#";
            }
            dataList.add(entity);
        }
        sortList();
        mPersonAdapter.notifyDataSetChanged();
    }

    /**
     * Recounts with a full scan instead of tracking increments. With three rows selected the label
     * ends in "(3)"; with none it goes back to the plain label.
     */
    private void updateIn() {
        inCount = 0;
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).selected){
                inCount++;
            }
        }
        if (inCount<=0){
            topBar.setRightText("导入");
        }else {
            topBar.setRightText("导入("+inCount+")");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case READ_CONTACTS:
                // grantResults can be empty when the request is interrupted, so its length is
                // checked first. If the user denies, the list stays empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    getAddressBook();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private void getAddressBook() {
        // Only the display name is read. The Phone table has one row per number, so a contact with
        // two numbers produces two entries.
        String[] cols = { ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME };
        Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, cols,null, null, null);
        // A null cursor returns early and leaves the current list and display unchanged.
        if (cursor == null){
            return;
        }
        dataList.clear();
        for (int i = 0; i < cursor.getCount(); i++) {
            cursor.moveToPosition(i);
            String name = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
            // Blank names are skipped. Pinyin is not defaulted to "#" here, because sortList
            // assigns "#" to anything that doesn't start with a letter.
            if (!StringUtil.isBlank(name)){
                TablePersonEntity entity = new TablePersonEntity(name,"");
                entity.tableFullName = "";
                entity.pinyin = PinyinUtil.getPinyin(entity.name);
                dataList.add(entity);
            }
        }
        // The cursor is closed before sorting, since every row has already been copied into
        // entities.
        cursor.close();
        sortList();
        mPersonAdapter.notifyDataSetChanged();
    }

    // Entries whose pinyin does not start with a letter are moved to the end under "#"
    private void sortList() {
        // Sorts with the entities' own ordering first; the loop below then pulls the non-letter
        // entries out, keeping the sorted order within each group.
        Collections.sort(dataList);
        for (int i = 0; i < dataList.size(); i++) {
            boolean flag = false;
            TablePersonEntity entity = dataList.get(i);
            for (int j = 0; j < letters.length; j++) {
                // The match ignores case, so "zhang" and "Zhang" both count as starting with a
                // letter.
                if (!StringUtil.isBlank(entity.pinyin) && StringUtils.startsWithIgnoreCase(entity.pinyin,letters[j])){
                    flag = true;
                }
            }
            if (!flag){
                entity.pinyin = "#";
                tempList.add(entity);
                // After remove, i-- makes the next pass look at the element that shifted into slot
                // i. For ["bai","123","chen"], "123" moves to tempList and "chen" is still
                // checked.
                dataList.remove(i);
                i--;
            }
        }
        // Appends the "#" group after the letter group, then empties tempList so the next call
        // starts fresh.
        dataList.addAll(tempList);
        tempList.clear();
    }
}
