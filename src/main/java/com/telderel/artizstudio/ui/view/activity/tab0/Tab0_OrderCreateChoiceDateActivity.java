/*
 * Collects the date, budget, phone, table count, banquet time, store and remark for a new order,
 * then passes them to the resource choice screen. Launching goes through actionStart, which sends
 * logged-out users to login, and initIntent reads the three extras it writes. initData asks the
 * presenter for shop details. The success callback saves the contact number and requests the store
 * list, whose callback fills the picker names and matches storeId to preselect a store and its
 * banquet time. The store picker opens only after that list arrives, and its result returns in
 * onActivityResult, while next validates the inputs in order and builds the OrderData.
 */
package com.telderel.artizstudio.ui.view.activity.tab0;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.common.utils.ActivityUtils;
import com.telderel.artizstudio.common.utils.CallUtils;
import com.telderel.artizstudio.common.utils.FormatUtils;
import com.telderel.artizstudio.common.utils.NumberUtils;
import com.telderel.artizstudio.common.utils.ToastHelper;
import com.telderel.artizstudio.common.utils.WidgetUtils;
import com.telderel.artizstudio.model.OrderData;
import com.telderel.artizstudio.model.entity.MerchantShopDetailsEntity;
import com.telderel.artizstudio.model.entity.StoreEntity;
import com.telderel.artizstudio.model.entity.UserInfoEntity;
import com.telderel.artizstudio.ui.contract.tab1.Tab1_StoreListContract;
import com.telderel.artizstudio.ui.present.tab1.Tab1_StoreListPresent;
import com.telderel.artizstudio.ui.view.activity.MyBaseActivity;
import com.telderel.artizstudio.ui.view.activity.common.LoginActivity;
import com.telderel.artizstudio.ui.view.activity.common.WheelChoiceActivity;
import com.telderel.artizstudio.ui.widget.CountEditView;
import com.telderel.artizstudio.ui.widget.LabelEditView;
import com.telderel.artizstudio.ui.widget.LabelTextView;
import com.telderel.artizstudio.ui.widget.calendarview.bean.DateBean;
import com.telderel.artizstudio.ui.widget.calendarview.listener.OnPagerChangeListener;
import com.telderel.artizstudio.ui.widget.calendarview.weiget.CalendarView;

import java.util.Calendar;
import java.util.List;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(Tab1_StoreListPresent.class)
public class Tab0_OrderCreateChoiceDateActivity extends MyBaseActivity<Tab1_StoreListPresent> implements Tab1_StoreListContract.View{

    @Nullable
    @Bind(R.id.tv_current_date)
    TextView tvCurrentDate;

    @Nullable
    @Bind(R.id.calendar_view)
    CalendarView calendarView;

    @Nullable
    @Bind(R.id.view_budget_money)
    LabelEditView editBudgetMoney;

    @Nullable
    @Bind(R.id.view_phone)
    LabelEditView editPhone;

    @Nullable
    @Bind(R.id.count_edit_view)
    CountEditView editTableCount;

    @Nullable
    @Bind(R.id.view_store)
    LabelTextView viewStore;

    @Nullable
    @Bind(R.id.edit_remark)
    EditText editRemark;

    @Nullable
    @Bind(R.id.rl_table_count)
    RelativeLayout rlTableCount;

    @Nullable
    @Bind(R.id.view_table_count)
    View viewTableCount;

    @Nullable
    @Bind(R.id.tv_noon)
    TextView tvNoon;

    @Nullable
    @Bind(R.id.tv_evening)
    TextView tvEvening;

    @Nullable
    @Bind(R.id.ll_banquet)
    LinearLayout llBanquet;

    /**
     * Request code that ties the WheelChoiceActivity result back to the store picker in
     * onActivityResult.
     */
    private static final int REQUEST_CODE_CHOICE_STORE = 10;

    /**
     * Index of the selected store in both names and stores, which share one order. It is also the
     * picker's initial position.
     */
    private int choiceIndex = 0;

    private int storeId;
    private long productId;

    /**
     * Chooses which inputs apply. The table row and banquet time show only for 2 with no
     * productId, and 1 fixes the table count at 1 in next.
     */
    private int jumpType;

    private StoreEntity store;

    /**
     * 1 means noon and 2 evening, matching the store values checked in loadStoresSuccess. It
     * starts at 1 while initNoonEvening draws both options unchecked.
     */
    private int banquetTypeValue = 1;

    /**
     * Contact number from the shop detail response, dialled when tv_contact_400 is clicked.
     */
    private String mobile;

    @Override
    protected void initIntent() {
        // All three extras default to 0 when absent, and their keys match those written by
        // actionStart.
        storeId = getIntent().getIntExtra("StoreId",0);
        productId = getIntent().getLongExtra("ProductId",0);
        jumpType = getIntent().getIntExtra("JumpType",0);
    }

    /**
     * Only a logged-in user reaches this screen. Otherwise the login screen opens from the
     * application context, and the three arguments are not passed on.
     */
    public static void actionStart(Context context, int storeId, long productId, int JumpType) {
        if (MyApplication.isLogin()){
            Intent intent = new Intent(context, Tab0_OrderCreateChoiceDateActivity.class);
            intent.putExtra("StoreId", storeId);
            intent.putExtra("ProductId", productId);
            intent.putExtra("JumpType", JumpType);
            context.startActivity(intent);
        }else {
            LoginActivity.actionStart(MyApplication.getContext());
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_order_create_choice_date;
    }

    @Override
    protected void initData() {

        initNoonEvening();

        // Calendar setup is posted through editPhone and runs on the UI thread 100 ms later, after
        // the rest of initData.
        editPhone.postDelayed(new Runnable() {
            @Override
            public void run() {
                initCalendarView();
            }
        },100);

        UserInfoEntity userInfoEntity = MyApplication.getUserInfoEntity();

        if (userInfoEntity != null)
            editPhone.setValueText(userInfoEntity.phone);

        editBudgetMoney.setType(2);

        // Length limits of 9 for the budget and 11 for the phone cap the text that next parses and
        // checks.
        editBudgetMoney.setMaxLength(9);
        editPhone.setMaxLength(11);
        editPhone.setType(2);

        // Starts the chain of shop detail request, then store list request. Both the store picker
        // and the contact number depend on it.
        getPresenter().getMerchantShopDetail(""+storeId);

        // Table count and banquet time only apply to jump type 2 without a preselected product
        if (jumpType != 2 || productId != 0){
            rlTableCount.setVisibility(View.GONE);
            viewTableCount.setVisibility(View.GONE);
            llBanquet.setVisibility(View.GONE);
        }
    }

    private void initCalendarView() {
        Calendar calendar1 = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so adding 1 gives 1 for the first month.
        int month = calendar1.get(Calendar.MONTH) + 1;

        // Today's date is passed as year.month.day without zero padding, unlike the padded year.MM
        // strings below. The second argument is null.
        calendarView.setDisableStartEndDate(String.format("%s.%s.%s",
                calendar1.get(Calendar.YEAR),month,calendar1.get(Calendar.DAY_OF_MONTH)),null);

        String startDate = String.format("%s.%02d",
                calendar1.get(Calendar.YEAR),
                month);

        // The range runs from the current month to the same month two years later, so month 05 of
        // year Y runs through month 05 of Y+2.
        calendar1.add(Calendar.YEAR,2);
        String endDate = String.format("%s.%02d",
                calendar1.get(Calendar.YEAR),
                month);

        tvCurrentDate.setText(startDate);
        calendarView.setStartEndDate(startDate, endDate).setInitDate(startDate)
                .setChooseMode(true)
                .init();

        calendarView.setOnPagerChangeListener(new OnPagerChangeListener() {
            @Override
            public void onPagerChanged(int[] date) {
                // Only the first two entries, year and month, are used. A shorter or null array
                // leaves the header unchanged, and month 3 shows as 03.
                if (date != null && date.length >= 2) {
                    tvCurrentDate.setText(String.format("%s-%02d", date[0], date[1]));
                }
            }
        });
    }

    /**
     * One handler serves five ids. Binding attaches it, and each case below is chosen by view id.
     */
    @Nullable
    @OnClick({R.id.tv_choice_resource,
            R.id.tv_noon,
            R.id.tv_evening,
            R.id.tv_contact_400,
            R.id.view_store})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.tv_choice_resource:
                next();
                break;

            case R.id.tv_contact_400:

                CallUtils.call(Tab0_OrderCreateChoiceDateActivity.this,mobile);

                break;

            case R.id.tv_noon:
                // The value is set before redrawing, so next sends the option that shows as
                // checked after a click.
                banquetTypeValue = 1;
                chooseNoon();
                break;
            case R.id.tv_evening:
                banquetTypeValue = 2;
                chooseEvening();
                break;

            case R.id.view_store:
                showStoreChoiceUI();
                break;
        }
    }

    private void initNoonEvening(){
        // Both options start with the unchecked drawable at 18 dp with 10 dp padding. chooseNoon
        // and chooseEvening redraw the pair so that only one is checked.
        WidgetUtils.setDrawableWithPadding(getResources().getDrawable(R.drawable.check_normal), ActivityUtils.dip2px(MyApplication.getContext(),18)
                , tvNoon, 0, ActivityUtils.dip2px(MyApplication.getContext(),10));
        WidgetUtils.setDrawableWithPadding(getResources().getDrawable(R.drawable.check_normal), ActivityUtils.dip2px(MyApplication.getContext(),18)
                , tvEvening, 0, ActivityUtils.dip2px(MyApplication.getContext(),10));
    }

    private void chooseNoon(){
        WidgetUtils.setDrawableWithPadding(getResources().getDrawable(R.drawable.check_selected), ActivityUtils.dip2px(MyApplication.getContext(),18)
                , tvNoon, 0, ActivityUtils.dip2px(MyApplication.getContext(),10));
        WidgetUtils.setDrawableWithPadding(getResources().getDrawable(R.drawable.check_normal), ActivityUtils.dip2px(MyApplication.getContext(),18)
                , tvEvening, 0, ActivityUtils.dip2px(MyApplication.getContext(),10));
    }

    private void chooseEvening(){
        WidgetUtils.setDrawableWithPadding(getResources().getDrawable(R.drawable.check_normal), ActivityUtils.dip2px(MyApplication.getContext(),18)
                , tvNoon, 0, ActivityUtils.dip2px(MyApplication.getContext(),10));
        WidgetUtils.setDrawableWithPadding(getResources().getDrawable(R.drawable.check_selected), ActivityUtils.dip2px(MyApplication.getContext(),18)
                , tvEvening, 0, ActivityUtils.dip2px(MyApplication.getContext(),10));
    }

    private void next(){
        // getSolar is read as year, month, day. A missing date or a day of 0 counts as no
        // selection and stops here with a toast.
        DateBean dateBean = calendarView.getSingleDate();
        if (dateBean == null || dateBean.getSolar() == null || dateBean.getSolar().length < 3
                || dateBean.getSolar()[2] == 0){
            ToastHelper.showToast("请选择日期");
            return;
        }
        int[] yearMonthDay = dateBean.getSolar();
        // Year Y, month 3 and day 9 become Y-03-09.
        String date = String.format("%s-%02d-%02d", yearMonthDay[0], yearMonthDay[1], yearMonthDay[2]);

        double budgetMoney = NumberUtils.parseDouble(editBudgetMoney.getValueText());

        // A budget that parses to 0 is refused with a toast.
        if (budgetMoney == 0){
            ToastHelper.showToast("请输入预算金额");
            return;
        }

        String phone = editPhone.getValueText();

        // checkPhoneNumber gets the activity as its context. When it returns false, no order is
        // built.
        if (!FormatUtils.checkPhoneNumber(Tab0_OrderCreateChoiceDateActivity.this, phone)) return;

        String remark = editRemark.getText().toString().trim();

        OrderData orderData = new OrderData();
        orderData.productId = productId;
        orderData.store = store;
        orderData.date = date;
        orderData.phone = phone;
        orderData.money = budgetMoney;
        orderData.banquetTypeValue = banquetTypeValue;

        // Type 1 always orders one table. Other types take the counter value, even when initData
        // hid its row.
        if (jumpType == 1) {
            orderData.tableCount = 1;
        }else {
            orderData.tableCount = editTableCount.getCount();
        }

        orderData.remark = remark;

        Tab0_OrderCreateChoiceResourceActivity.actionStart(Tab0_OrderCreateChoiceDateActivity.this,orderData);

    }

    /**
     * stores and names are filled together by loadStoresSuccess in the same order, so choiceIndex
     * indexes both. names stays null until a non-empty list arrives.
     */
    private List<StoreEntity> stores;
    private String[] names;

    @Override
    public void loadStoresSuccess(List<StoreEntity> stores) {

        // A null or empty list changes nothing, so the picker stays closed.
        if (stores != null && stores.size() > 0){
            names = new String[stores.size()];

            int index = 0;
            for (StoreEntity store : stores){
                names[index] = store.storeName;

                // Every store whose id equals storeId is applied, so with duplicates the last
                // match wins. With no match, store stays null and choiceIndex keeps its value.
                if (storeId == store.storeId) {
                    choiceIndex = index;
                    viewStore.setValueText(store.storeName);
                    if (store.banquetTypeValue == 1) {
                        banquetTypeValue = 1;
                        chooseNoon();
                    }else if (store.banquetTypeValue == 2){
                        banquetTypeValue = 2;
                        chooseEvening();
                    }
                    this.store = store;
                }
                index++;
            }
            this.stores = stores;
        }
    }

    private void showStoreChoiceUI(){
        // Does nothing until loadStoresSuccess has set names.
        if (names != null){
            WheelChoiceActivity.choice(Tab0_OrderCreateChoiceDateActivity.this,names,choiceIndex,REQUEST_CODE_CHOICE_STORE);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && data != null){
            switch (requestCode){
                case REQUEST_CODE_CHOICE_STORE:
                    // A missing ChoiceIndex keeps the current index. stores is set here because
                    // the picker opens only once names exists, and names is assigned together with
                    // stores.
                    choiceIndex = data.getIntExtra("ChoiceIndex",choiceIndex);
                    viewStore.setValueText(data.getStringExtra("ChoiceItem"));
                    store = stores.get(choiceIndex);
                    // The chosen store's banquet time replaces any noon or evening pick made
                    // earlier. A banquetTypeValue other than 1 or 2 leaves the current choice.
                    if (store.banquetTypeValue == 1) {
                        banquetTypeValue = 1;
                        chooseNoon();
                    }else if (store.banquetTypeValue == 2) {
                        banquetTypeValue = 2;
                        chooseEvening();
                    }
                    break;
            }
        }
    }

    @Override
    public void getMerchantShopDetailSuccess(BaseDTO<MerchantShopDetailsEntity> result) {
        // With no content, mobile stays unset and the store list is never requested.
        if (result.getContent() != null) {
            mobile = result.getContent().mobile;

            getPresenter().loadStores(1, 1, jumpType, result.getContent().storeStyle);
        }
    }
}
