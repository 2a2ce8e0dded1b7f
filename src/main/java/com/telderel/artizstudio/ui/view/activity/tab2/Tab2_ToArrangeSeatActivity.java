/*
 * Shows the guests assigned to one table, or to a seating that is being created. It lets the user
 * add guests from other screens, change each guest's seat count, and save or delete the table
 * through the presenter. actionStart passes the table name, the id and the hasTable flag;
 * initIntent reads them before initData wires the views and asks the presenter for the current
 * guests. The presenter calls back into the success methods, which either refill the shared
 * dataList or post an EventBus event and close the screen. Every change to dataList is followed by
 * an adapter refresh and by updataNeedSeatNumber, so the seat summary matches the list.
 */
package com.telderel.artizstudio.ui.view.activity.tab2;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.utils.NumberUtils;
import com.telderel.artizstudio.common.utils.RecyclerviewUtils;
import com.telderel.artizstudio.common.utils.ToastHelper;
import com.telderel.artizstudio.model.entity.SeatEntity;
import com.telderel.artizstudio.model.event.AddressBookAddedEvent;
import com.telderel.artizstudio.model.event.SaveSeatSuccessEvent;
import com.telderel.artizstudio.model.event.SeatDelEvent;
import com.telderel.artizstudio.ui.adapter.ToArrangeAdapter;
import com.telderel.artizstudio.ui.contract.tab2.Tab2_ToArrangeSeatContract;
import com.telderel.artizstudio.ui.present.tab2.Tab2_ToArrangeSeatPresent;
import com.telderel.artizstudio.ui.view.activity.MyBaseActivity;
import com.telderel.artizstudio.ui.widget.CommonTopBar;
import com.telderel.artizstudio.ui.widget.PersonControl;
import com.telderel.artizstudio.ui.widget.dialog.SimpleDialog;
import com.telderel.artizstudio.ui.widget.pinyin.TablePersonEntity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

import org.apache.commons.lang3.StringUtils;
import org.jsoup.helper.StringUtil;

/**
 * 待安排
 */
@RequiresPresenter(Tab2_ToArrangeSeatPresent.class)
public class Tab2_ToArrangeSeatActivity extends MyBaseActivity<Tab2_ToArrangeSeatPresent> implements Tab2_ToArrangeSeatContract.View {
    /**
     * Request codes that onActivityResult checks to tell which picker returned.
     */
    public static final int TABLE_PERSON = 1;
    public static final int ADDRESS_BOOK = 2;

    @Nullable
    @Bind(R.id.topBar)
    CommonTopBar topBar;
    @Nullable
    @Bind(R.id.tv_need_seat)
    TextView tvNeedSeat;
    /**
     * Backing list shared with the adapter. It is changed in place and never replaced, so the
     * adapter keeps seeing the same instance.
     */
    private List<SeatEntity.MarryGuests> dataList = new ArrayList<>();

    private ToArrangeAdapter mToArrangeAdapter;


    @Nullable
    @Bind(R.id.rv)
    RecyclerView rv;
    @Nullable
    @Bind(R.id.ll_top)
    LinearLayout llTop;
    @Nullable
    @Bind(R.id.view_div_bot)
    View viewDivBot;
    @Nullable
    @Bind(R.id.tv_delete_table)
    TextView tvDeleteTable;
    @Nullable
    @Bind(R.id.et_alisa)
    EditText etAlisa;
    @Nullable
    @Bind(R.id.pc_seat_total)
    PersonControl pcSeatTotal;

    private String tableName;
    private String tableId;
    /**
     * Total seats of the table as text. It comes from the server on load and from pcSeatTotal
     * whenever that control is stepped, and it is shown after the slash in the summary.
     */
    private String seatNumber;
    /**
     * True when editing an existing table. It shows the alias, seat-total and delete controls, and
     * it makes save call saveMarryGuest instead of saveGuest.
     */
    private boolean hasTable;

    @Override
    protected int getLayoutResId() {
        return R.layout.act_to_arrange_seat;
    }

    @Override
    protected void initIntent() {
        tableName = getIntent().getStringExtra("tableName");
        tableId = getIntent().getStringExtra("tableId");
        // A missing extra defaults to false, so the screen falls back to the new-seating layout.
        hasTable = getIntent().getBooleanExtra("hasTable", false);
    }

    @Override
    protected void initData() {
        topBar.setTitleText(tableName);
        if (hasTable) {
            llTop.setVisibility(View.VISIBLE);
            viewDivBot.setVisibility(View.VISIBLE);
            tvDeleteTable.setVisibility(View.VISIBLE);
        } else {
            llTop.setVisibility(View.GONE);
            viewDivBot.setVisibility(View.GONE);
            tvDeleteTable.setVisibility(View.GONE);
        }
        pcSeatTotal.setAddClickListener(new PersonControl.AddClickListener() {
            @Override
            public void OnAddClickListener() {
                // Both handlers re-read the control's count instead of adjusting by one, so
                // seatNumber matches whatever the control shows.
                seatNumber = pcSeatTotal.getCountNumber() + "";
                updataNeedSeatNumber();
            }

            @Override
            public void OnMinusClickListener() {
                seatNumber = pcSeatTotal.getCountNumber() + "";
                updataNeedSeatNumber();
            }
        });
        topBar.setOnTopbarClickListenerRight(new CommonTopBar.TopBarClickListenerRight() {
            @Override
            public void rightClick() {
                if (hasTable) {
                    // A blank alias, after trimming, is sent as null. The seat total is read from
                    // the control, not from seatNumber.
                    getPresenter().saveMarryGuest(dataList, tableId, StringUtils.isBlank(etAlisa.getText().toString().trim()) ? null : etAlisa.getText().toString().trim(), pcSeatTotal.getCountNumber() + "");
                } else {
                    getPresenter().saveGuest(dataList);
                }
            }
        });
        topBar.getTopBarLeftImg().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tab2_ToArrangeSeatActivity.this.finish();
            }
        });

        mToArrangeAdapter = new ToArrangeAdapter(R.layout.item_to_arrange, dataList);
        RecyclerviewUtils.setCustomLayoutManager(rv, mToArrangeAdapter, new LinearLayoutManager(this));

        mToArrangeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_delete) {
                    // The position comes from the adapter, so it indexes dataList directly. After
                    // a removal the whole list is redrawn, so later rows get their new positions.
                    dataList.remove(position);
                    mToArrangeAdapter.notifyDataSetChanged();
                    updataNeedSeatNumber();
                } else if (view.getId() == R.id.iv_add) {
                    // The row's live control is used to check the limit. dataList is updated first
                    // so the summary recount sees the new number, and then the control's display
                    // is raised to match. For example, Number "2" with a limit of 5 becomes "3",
                    // and the summary total rises by one.
                    PersonControl person = (PersonControl) mToArrangeAdapter.getViewByPosition(rv, position, R.id.person_control);
                    if (person.getCountNumber() < person.getLimit()) {
                        dataList.get(position).Number = NumberUtils.parseInteger(dataList.get(position).Number) + 1 + "";
                        updataNeedSeatNumber();
                        person.setCountNumber(person.getCountNumber() + 1 + "");
                    } else {
                        ToastHelper.showToast("不能更多了");
                    }
                } else if (view.getId() == R.id.iv_minus) {
                    PersonControl person = (PersonControl) mToArrangeAdapter.getViewByPosition(rv, position, R.id.person_control);
                    // A guest row never drops below one seat; removing the row is the only way to
                    // reach zero.
                    if (person.getCountNumber() > 1) {
                        dataList.get(position).Number = NumberUtils.parseInteger(dataList.get(position).Number) - 1 + "";
                        updataNeedSeatNumber();
                        person.setCountNumber(person.getCountNumber() - 1 + "");
                    } else {
                        ToastHelper.showToast("不能更少了");
                    }
                }
            }
        });

        // Loading starts only after the adapter exists, because getToBeArrangedSuccess notifies
        // it.
        getPresenter().getToBeArranged(tableId);
    }

    @Override
    public void getToBeArrangedSuccess(SeatEntity marryGuest) {
        // Replaces the list instead of appending to it, so a repeated load does not duplicate
        // guests.
        seatNumber = marryGuest.seatNumber;
        etAlisa.setText(marryGuest.tableAlias);
        pcSeatTotal.setCountNumber(marryGuest.seatNumber);
        dataList.clear();
        dataList.addAll(marryGuest.marryGuests);
        mToArrangeAdapter.notifyDataSetChanged();
        updataNeedSeatNumber();
    }

    @Override
    public void saveGuestSuccess() {
        // Tells listeners for SaveSeatSuccessEvent that the seating changed before this screen
        // closes.
        EventBus.getDefault().post(new SaveSeatSuccessEvent());
        finish();
    }

    @Override
    public void deleteMarrySeatSuccess() {
        //删除座位表
        ToastHelper.showToast("删除成功");
        EventBus.getDefault().post(new SeatDelEvent());
        finish();
    }

    @Override
    public void saveMarryGuestSuccess() {
        EventBus.getDefault().post(new SaveSeatSuccessEvent());
        finish();
    }

    /**
     * Sums every guest's Number, so a guest who counts for several seats adds all of them. With
     * Numbers "2", "1" and "3" and seatNumber "10", an existing table shows "6/10座位已安排" with "6"
     * in red, coloured from index 0 up to the slash. A new seating shows "需要6座".
     */
    private void updataNeedSeatNumber() {
        int i = 0;
        for (int j = 0; j < dataList.size(); j++) {
            i += NumberUtils.parseInteger(dataList.get(j).Number);
        }
        if (hasTable) {
            String needSeat = i + "/" + seatNumber + "座位已安排";
            SpannableString spannableString = new SpannableString(needSeat);
            int position = needSeat.indexOf("/");
            spannableString.setSpan(
                    new ForegroundColorSpan(getResources().getColor(R.color.red_3)),
                    0, position, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvNeedSeat.setText(spannableString);
        } else {//新建座位
            tvNeedSeat.setText("需要" + i + "座");
        }

    }

    /**
     * Entry point for other screens. The extra keys must match the ones initIntent reads.
     */
    public static void actionStart(Context context, String tableName, String tableId, boolean hasTable) {
        Intent intent = new Intent(context, Tab2_ToArrangeSeatActivity.class);
        intent.putExtra("tableName", tableName);
        intent.putExtra("tableId", tableId);
        intent.putExtra("hasTable", hasTable);
        context.startActivity(intent);
    }

    @Nullable
    @OnClick({R.id.tv_add_address_book, R.id.tv_added_person, R.id.tv_delete_table})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_add_address_book:
                Tab2_AddressBookActivity.show(this, tableName, tableId);
                break;
            case R.id.tv_added_person:            //从所有人选过来
                Tab2_InFromExitActivity.actionStart(Tab2_ToArrangeSeatActivity.this, tableName, false, tableId);
                break;
            case R.id.tv_delete_table:
                // The dialog is created once and reused; its texts and listener are set again on
                // every tap.
                if (simpleDialog == null) {
                    simpleDialog = new SimpleDialog(this);
                }
                simpleDialog.setType(5).setTitleText("系统提示").setContentText("确定删除本桌吗?");
                simpleDialog.setTitleImg(R.drawable.ic_close_dialog);
                simpleDialog.setRightBtnBackground(R.drawable.shape_solide_red_bot_corner_5);
                simpleDialog.setRightClickListener(new SimpleDialog.OnDialogClickListener() {
                    @Override
                    public void onClick(SimpleDialog dialog) {
                        // Deletion runs only after the user confirms, and deleteMarrySeatSuccess
                        // then closes the screen.
                        getPresenter().deleteMarrySeat(tableId);
                    }
                });
                simpleDialog.show();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so data is read only when it came back with
        // RESULT_OK.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case TABLE_PERSON:
                    // Picked table persons keep their own seat counts, because the second argument
                    // is true.
                    List<TablePersonEntity> list = (List<TablePersonEntity>) data.getSerializableExtra("tablePersons");
                    notifyList(list, true);
                    break;
                case ADDRESS_BOOK:
                    String origin = data.getStringExtra("addressBook");
                    if (!StringUtil.isBlank(origin)) {
                        // 去掉多余的空格
                        String[] split = origin.split("\\s+");
                        // Each whitespace-separated name becomes a guest with one seat; for
                        // example, "Ann  Bob" yields two guests.
                        for (int i = 0; i < split.length; i++) {
                            SeatEntity.MarryGuests marryGuests = new SeatEntity.MarryGuests();
                            marryGuests.Name = split[i];
                            marryGuests.Number = "1";
                            dataList.add(marryGuests);
                        }
                        mToArrangeAdapter.notifyDataSetChanged();
                        updataNeedSeatNumber();
                    }
                    break;
            }
        }
    }

    /**
     * EventBus calls this on the main thread for each posted AddressBookAddedEvent while this
     * object is registered. Guests added this way start at one seat each.
     */
    public void onEventMainThread(AddressBookAddedEvent addressBookAddedEvent) {
        notifyList(addressBookAddedEvent.list, false);
    }

    private void notifyList(List<TablePersonEntity> list, boolean isZhuCe) {
        for (TablePersonEntity tablePerson : list) {
            SeatEntity.MarryGuests marryGuests = new SeatEntity.MarryGuests();
            // A blank id is stored as null instead of as an empty string.
            marryGuests.id = StringUtil.isBlank(tablePerson.id) ? null : tablePerson.id;
            marryGuests.Name = tablePerson.name;
            // When isZhuCe is true the person's own number is kept; otherwise each guest counts
            // for one seat.
            if (isZhuCe) {
                marryGuests.Number = tablePerson.number;
            } else {
                marryGuests.Number = "1";
            }
            dataList.add(marryGuests);
        }
        mToArrangeAdapter.notifyDataSetChanged();
        updataNeedSeatNumber();
    }
}
