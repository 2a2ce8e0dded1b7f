/*
 * Shows a customer's order from the "order" argument as a list of consumptions, with a header for
 * the couple's names and phones and a footer for the order number, date and totals. dataList keeps
 * every consumption, while tempList is the list the adapter actually draws. tempList holds the
 * first SHOW_COUNT items until the footer toggle expands it. The footer's click handler flips
 * isExpand, rebuilds tempList in place and refreshes the adapter. The pay button opens the payment
 * activity only when the unpaid amount parses above zero.
 */
package com.telderel.artizstudio.ui.view.fragment.tab3;

import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.utils.ActivityUtils;
import com.telderel.artizstudio.common.utils.NumberUtils;
import com.telderel.artizstudio.common.utils.RecyclerviewUtils;
import com.telderel.artizstudio.common.utils.WidgetUtils;
import com.telderel.artizstudio.model.entity.ConsumptionsEntity;
import com.telderel.artizstudio.model.entity.CustomerBaseEntity;
import com.telderel.artizstudio.ui.adapter.ServiceProcessOrderAdapter;
import com.telderel.artizstudio.ui.contract.tab4.Tab4_ServiceProcessOrderContract;
import com.telderel.artizstudio.ui.present.tab4.Tab4_ServiceProcessOrderPresent;
import com.telderel.artizstudio.ui.view.activity.tab3.Tab3_GalleryPayActivity;
import com.telderel.artizstudio.ui.view.fragment.MyLazyFragment;
import com.telderel.artizstudio.ui.widget.PlaceHolderLinearLayout;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(Tab4_ServiceProcessOrderPresent.class)
public class Tab3_ServiceProcessOrderFragment extends MyLazyFragment<Tab4_ServiceProcessOrderPresent> implements Tab4_ServiceProcessOrderContract.View {

    /**
     * Rows shown while collapsed: with 8 consumptions, 5 are shown and the footer toggle appears;
     * with 5 or fewer, all are shown and the toggle is hidden.
     */
    private static final int SHOW_COUNT = 5;

    @Nullable
    @Bind(R.id.rv)
    RecyclerView rv;
    @Nullable
    @Bind(R.id.place_holder)
    PlaceHolderLinearLayout placeHolder;

    @Nullable
    @Bind(R.id.cardView)
    CardView cardView;
    @Nullable
    @Bind(R.id.rl_root)
    RelativeLayout rlRoot;
    @Nullable
    @Bind(R.id.tv_amount)
    TextView tvAmount;
    @Nullable
    @Bind(R.id.tv_pay)
    TextView tvPay;


    private CustomerBaseEntity mCustomerBaseEntity;

    private ServiceProcessOrderAdapter mServiceProcessOrderAdapter;

    /**
     * Full consumption list, filled once in initView and never trimmed.
     */
    private List<ConsumptionsEntity> dataList = new ArrayList<>();
    /**
     * The very list handed to the adapter, so it is cleared and refilled in place rather than
     * replaced.
     */
    private List<ConsumptionsEntity> tempList = new ArrayList<>();

    /**
     * Starts false, matching the collapsed tempList and the down arrow set in setupFooterView.
     */
    private boolean isExpand;

    @Override
    protected void initIntent() {
        mCustomerBaseEntity = (CustomerBaseEntity) getArguments().get("order");
    }

    @Override
    protected void initView() {
        // A null order leads to the else branch: placeholder shown, card hidden, white background.
        if (mCustomerBaseEntity != null) {
            placeHolder.setVisibility(View.GONE);
            cardView.setVisibility(View.VISIBLE);
            // consumptions must be non-null here, since ArrayList.addAll throws on null.
            dataList.addAll(mCustomerBaseEntity.consumptions);

            // Trace: 8 items copies indices 0 to 4; 3 items copies all 3.
            if (dataList.size() > SHOW_COUNT) {
                for (int i = 0; i < SHOW_COUNT; i++) {
                    tempList.add(dataList.get(i));
                }
            } else {
                tempList.addAll(dataList);
            }

            // Shows the same unpaid-amount string that the pay click parses below.
            tvAmount.setText(mCustomerBaseEntity.totalNonConsumptionPaymentMon);
            mServiceProcessOrderAdapter = new ServiceProcessOrderAdapter(R.layout.item_service_process_order, tempList);
            View header = LayoutInflater.from(MyApplication.getContext()).inflate(R.layout.header_service_process_order, null);
            // The header is filled before it is attached, from fields already set by initIntent.
            setupHeaderView(header);
            mServiceProcessOrderAdapter.addHeaderView(header);

            View footer = LayoutInflater.from(MyApplication.getContext()).inflate(R.layout.footer_service_process_order, null);
            // Must follow the addAll above, because the footer's count text and toggle visibility
            // read dataList.size().
            setupFooterView(footer);
            mServiceProcessOrderAdapter.addFooterView(footer);
            RecyclerviewUtils.setVerticalLayout(rv, mServiceProcessOrderAdapter);

            tvPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A parsed value of zero or less does nothing, so the button only acts when
                    // money is still owed.
                    if (NumberUtils.parseDouble(mCustomerBaseEntity.totalNonConsumptionPaymentMon) > 0) {
                        Tab3_GalleryPayActivity.actionStart(getActivity(), mCustomerBaseEntity.totalConsumptionMon, mCustomerBaseEntity.totalNonConsumptionPaymentMon
                                , mCustomerBaseEntity.customerID, mCustomerBaseEntity.index, mCustomerBaseEntity.oPCompanys, true, mCustomerBaseEntity.cKEY);
                    }
                }
            });
        } else {
            placeHolder.setVisibility(View.VISIBLE);
            cardView.setVisibility(View.GONE);
            rlRoot.setBackgroundColor(MyApplication.getContext().getResources().getColor(R.color.white));
        }

    }

    /**
     * Takes the inflated header and writes the couple's names and phone numbers into its four text
     * views.
     */
    private void setupHeaderView(View view) {
        TextView tvBridegroom = (TextView) view.findViewById(R.id.tv_bridegroom_name);
        TextView tvBridegroomPhone = (TextView) view.findViewById(R.id.tv_bridegroom_phone);
        TextView tvBride = (TextView) view.findViewById(R.id.tv_bride_name);
        TextView tvBridePhone = (TextView) view.findViewById(R.id.tv_bride_phone);

        // Always true when called from initView, which only builds the header for a non-null
        // order.
        if (mCustomerBaseEntity != null) {
            tvBridegroom.setText(mCustomerBaseEntity.bridegroomName);
            tvBridegroomPhone.setText(mCustomerBaseEntity.bridegroomCellularphone);
            tvBride.setText(mCustomerBaseEntity.brideName);
            tvBridePhone.setText(mCustomerBaseEntity.brideCellularphone);
        }
    }

    /**
     * Fills the footer with order details and wires the expand and collapse row; tvTotal is final
     * because the click handler swaps its arrow.
     */
    private void setupFooterView(View view) {
        TextView tvOrder = (TextView) view.findViewById(R.id.tv_order_no);
        TextView tvAppointment = (TextView) view.findViewById(R.id.tv_appointment);

        TextView tvTotalMoney = (TextView) view.findViewById(R.id.tv_total_money);
        TextView tvPayed = (TextView) view.findViewById(R.id.tv_payed);
        final TextView tvTotal = (TextView) view.findViewById(R.id.tv_total);
        RelativeLayout rl = (RelativeLayout) view.findViewById(R.id.rl);

        if (mCustomerBaseEntity != null) {
            tvOrder.setText(mCustomerBaseEntity.customerID);
            tvAppointment.setText(mCustomerBaseEntity.targetDate);
            tvTotalMoney.setText(mCustomerBaseEntity.totalConsumptionMon);
            tvPayed.setText(mCustomerBaseEntity.totalPaymentMon);
            // Counts all of dataList, not just the visible rows: 8 consumptions reads as 8 even
            // while 5 are shown.
            tvTotal.setText("共" + dataList.size() + "件");
        }
        // A down arrow, 12 by 6 dp with 4 dp padding, marks the collapsed starting state.
        WidgetUtils.setDrawableWithPadding(MyApplication.getContext().getResources().getDrawable(R.drawable.down)
                , ActivityUtils.dip2px(MyApplication.getContext(), 12), ActivityUtils.dip2px(MyApplication.getContext(), 6)
                , tvTotal, 1, ActivityUtils.dip2px(MyApplication.getContext(), 4));


        // The toggle row shows only when there is something to hide; a GONE row gets no clicks, so
        // the collapse loop below always has more than SHOW_COUNT items to read.
        if (dataList.size() > SHOW_COUNT) {
            rl.setVisibility(View.VISIBLE);
        } else {
            rl.setVisibility(View.GONE);
        }
        rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing first lets both branches refill from scratch without piling up
                // duplicates.
                tempList.clear();
                isExpand = !isExpand;
                if (isExpand) {
                    // Expanded: every consumption is shown and the arrow turns up.
                    tempList.addAll(dataList);
                    WidgetUtils.setDrawableWithPadding(MyApplication.getContext().getResources().getDrawable(R.drawable.up)
                            , ActivityUtils.dip2px(MyApplication.getContext(), 12), ActivityUtils.dip2px(MyApplication.getContext(), 6)
                            , tvTotal, 1, ActivityUtils.dip2px(MyApplication.getContext(), 4));

                } else {
                    // Collapsed: back to indices 0 through SHOW_COUNT - 1, with the down arrow
                    // again.
                    for (int i = 0; i < SHOW_COUNT; i++) {
                        tempList.add(dataList.get(i));
                    }
                    WidgetUtils.setDrawableWithPadding(MyApplication.getContext().getResources().getDrawable(R.drawable.down)
                            , ActivityUtils.dip2px(MyApplication.getContext(), 12), ActivityUtils.dip2px(MyApplication.getContext(), 6)
                            , tvTotal, 1, ActivityUtils.dip2px(MyApplication.getContext(), 4));

                }
                // tempList was changed in place, so the adapter is told to redraw from it.
                mServiceProcessOrderAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_service_process_order;
    }
}
