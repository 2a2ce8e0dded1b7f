/*
 * Binds table rows on the seating page. Each row shows the table name, an arranged-seat summary
 * and the guests seated there as tags. A row flagged IsNotArrange is a holding area for guests
 * with no seat: it gets a different subtitle and no delete button. Tapping a row opens the seat
 * arrangement screen for that table, and delete taps go to the seat list activity, which handles
 * removal. Click handlers look up the row's position in the stored list when the tap happens.
 */
package com.telderel.artizstudio.ui.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.utils.ActivityUtils;
import com.telderel.artizstudio.model.entity.SeatEntity;
import com.telderel.artizstudio.ui.view.activity.tab2.Tab2_SeatListActivity;
import com.telderel.artizstudio.ui.view.activity.tab2.Tab2_ToArrangeSeatActivity;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class SeatListAdapter extends BaseQuickAdapter<SeatEntity, BaseViewHolder> {

    /**
     * The owning activity, used both as the launch context and to receive delete requests.
     */
    private Tab2_SeatListActivity context;
    /**
     * The same list handed to the superclass. It is read to find the last row and to resolve
     * entries when a tap happens.
     */
    private List<SeatEntity> data;

    public SeatListAdapter(int layoutResId, @Nullable List<SeatEntity> data, Tab2_SeatListActivity context) {
        super(layoutResId, data);
        this.data = data;
        this.context = context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, SeatEntity item) {
        /* 桌子名 */
        helper.setText(R.id.tv_table_name, item.tableFullName);

        /* 已安排 */
        TextView tvDesc = helper.getView(R.id.tv_subtitle);
        if (item.IsNotArrange) {
            tvDesc.setText("还未安排的宾客可以放在这里");
        } else {
            // Shows arranged seats over total seats, e.g. 6 of 10 gives "6/10座位已安排".
            tvDesc.setText(item.arrangeNumber + "/" + item.seatNumber + "座位已安排");
        }

        //安排好的宾客
        final TagFlowLayout mFlowLayout = helper.getView(R.id.flow_layout);
        // A fresh tag adapter is set on every bind, so a reused row shows only this table's
        // guests.
        mFlowLayout.setAdapter(new TagAdapter<SeatEntity.MarryGuests>(item.marryGuests) {
            @Override
            public View getView(FlowLayout parent, int position, SeatEntity.MarryGuests s) {
                // Inflating against the flow layout without attaching it lets each tag get layout
                // params suited to that parent.
                TextView textView = (TextView) LayoutInflater.from(MyApplication.getContext()).inflate(R.layout.item_flow_text,
                        mFlowLayout, false);
                textView.setText(s.Name);
                // Key guests are shown in red and all others in gray.
                if (!s.IsKeyWord) {
                    textView.setTextColor(MyApplication.getContext().getResources().getColor(R.color.gray_3));
                } else {
                    textView.setTextColor(MyApplication.getContext().getResources().getColor(R.color.red_3));
                }
                return textView;
            }
        });
        // A null or empty guest list hides the tag area.
        if (item.marryGuests != null && item.marryGuests.size() > 0) {
            mFlowLayout.setVisibility(View.VISIBLE);
        } else {
            mFlowLayout.setVisibility(View.GONE);
        }


        SwipeMenuLayout menuLayout = helper.getView(R.id.ll_root);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) menuLayout.getLayoutParams();
        // Only the last row gets a bottom margin of dip2px(10). All other rows are set back to 0
        // because views are reused.
        if (helper.getPosition() == data.size() - 1)
            layoutParams.bottomMargin = ActivityUtils.dip2px(MyApplication.getContext(), 10);
        else
            layoutParams.bottomMargin = ActivityUtils.dip2px(MyApplication.getContext(), 0);
        menuLayout.setLayoutParams(layoutParams);

        //未安排的一项没有删除按钮
        LinearLayout ll = helper.getView(R.id.ll_delete);
        // The holding row has no delete button.
        if (data.get(helper.getPosition()).IsNotArrange) {
            ll.setVisibility(View.GONE);
        } else {
            ll.setVisibility(View.VISIBLE);
        }

        helper.setOnClickListener(R.id.ll_content, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag passed to the arrangement screen is the opposite of IsNotArrange: false
                // for the holding row and true for real tables. The name and id come from the same
                // entry.
                if (data.get(helper.getPosition()).IsNotArrange) {
                    Tab2_ToArrangeSeatActivity.actionStart(context, data.get(helper.getPosition()).tableFullName, data.get(helper.getPosition()).id, false);
                } else {
                    Tab2_ToArrangeSeatActivity.actionStart(context, data.get(helper.getPosition()).tableFullName, data.get(helper.getPosition()).id, true);
                }
            }
        });

        /* 删除 */
        helper.setOnClickListener(R.id.tv_delete, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removal is left to the activity, which receives the row position at the time of
                // the tap.
                context.onDelete(helper.getPosition());
            }
        });
    }

}
