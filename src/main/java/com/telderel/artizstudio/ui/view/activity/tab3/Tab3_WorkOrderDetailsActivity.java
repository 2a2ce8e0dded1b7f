/*
 * Shows one work order. It reads the order id from the starting intent, builds a three-column grid
 * of attachments and asks the presenter for the order's details. When the presenter calls back
 * with the result, it fills the text views and the grid. Attachments are kept in two parallel
 * lists, full entries for the adapter and file paths for the image viewer, so one tapped position
 * indexes both. Tapping an image opens the scalable image viewer, and any other attachment is
 * played as a video.
 */
package com.telderel.artizstudio.ui.view.activity.tab3;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.common.utils.ActivityUtils;
import com.telderel.artizstudio.common.utils.ItemDecoration;
import com.telderel.artizstudio.common.utils.RecyclerviewUtils;
import com.telderel.artizstudio.model.entity.WorkOrderListEntity;
import com.telderel.artizstudio.ui.adapter.WorkOrderDetailsAdapter;
import com.telderel.artizstudio.ui.contract.tab3.Tab3_WorkOrderDetailsContract;
import com.telderel.artizstudio.ui.present.tab3.Tab3_WorkOrderDetailsPresent;
import com.telderel.artizstudio.ui.view.activity.MyBaseActivity;
import com.telderel.artizstudio.ui.view.activity.ScaleImageActivity;
import com.telderel.artizstudio.ui.view.activity.common.VideoActivity;
import com.telderel.artizstudio.ui.widget.SmoothImageView;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

/**
 * 工单详情
 */
@RequiresPresenter(value = Tab3_WorkOrderDetailsPresent.class)
public class Tab3_WorkOrderDetailsActivity extends MyBaseActivity<Tab3_WorkOrderDetailsPresent> implements
        Tab3_WorkOrderDetailsContract.View {

    @Nullable
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Nullable
    @Bind(R.id.tv_content)
    TextView tvContent;
    @Nullable
    @Bind(R.id.rv)
    RecyclerView rv;
    @Nullable
    @Bind(R.id.tv_type)
    TextView tvType;
    @Nullable
    @Bind(R.id.tv_question)
    TextView tvQuestion;
    @Nullable
    @Bind(R.id.tv_relate_store)
    TextView tvRelateStore;
    @Nullable
    @Bind(R.id.tv_relate_person)
    TextView tvRelatePerson;
    @Nullable
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Nullable
    @Bind(R.id.tv_name)
    TextView tvName;
    @Nullable
    @Bind(R.id.tv_contract)
    TextView tvContract;

    /**
     * Order id taken from the "id" extra and sent unchanged to the presenter's detail request.
     */
    private String id;

    private WorkOrderDetailsAdapter mWorkOrderDetailsAdapter;
    /**
     * File paths of the attachments, appended in the same order as dataList, so index i refers to
     * the same attachment in both lists.
     */
    private ArrayList<String> list = new ArrayList<>();
    /**
     * Attachment entries backing the adapter. The adapter is given this same list, so adding to it
     * and then notifying updates the grid.
     */
    private List<WorkOrderListEntity.SYSAttachsEntity> dataList = new ArrayList<>();

    @Override
    protected void initIntent() {
        id = getIntent().getStringExtra("id");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_work_order_details;
    }

    @Override
    protected void initData() {
        mWorkOrderDetailsAdapter = new WorkOrderDetailsAdapter(R.layout.item_add_note, dataList);
        // Three columns, so position 4 lands in the second row, second column.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        // Spacing between grid cells, given in dp and converted to pixels for this screen.
        ItemDecoration decoration = new ItemDecoration(ActivityUtils.dip2px(this, 2.0F));
        rv.addItemDecoration(decoration);
        RecyclerviewUtils.setCustomLayoutManager(rv, mWorkOrderDetailsAdapter, layoutManager);
        mWorkOrderDetailsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The fileType prefix picks the viewer. Anything starting with "image" opens the
                // image viewer with all paths, the tapped index and that cell's iv view.
                // Everything else goes to the video screen by its filePath.
                if (dataList.get(position).fileType.startsWith("image")) {
                    ScaleImageActivity.actionStart(Tab3_WorkOrderDetailsActivity.this, list,
                            position,
                            (SmoothImageView) adapter.getViewByPosition(rv, position, R.id.iv));
                } else {
                    VideoActivity.actionStart(Tab3_WorkOrderDetailsActivity.this, dataList.get(position).filePath);
                }
            }
        });

        // The details are requested last, after the adapter and click listener exist, so the
        // success callback has a grid to fill.
        getPresenter().workOrderDetail(id);
    }

    /**
     * Starts this screen with the work order id under the "id" extra that initIntent reads.
     */
    public static void actionStart(Context context, String data) {
        Intent intent = new Intent(context, Tab3_WorkOrderDetailsActivity.class);
        intent.putExtra("id", data);
        context.startActivity(intent);
    }

    /**
     * API调用成功
     *
     * @param entityBaseDTO
     */
    @Override
    public void workOrderDetailSuccess(BaseDTO<WorkOrderListEntity> entityBaseDTO) {
        // A null content leaves every view unchanged.
        WorkOrderListEntity entity = entityBaseDTO.getContent();
        if (entity != null) {
            tvTitle.setText(entity.title);
            tvContent.setText(entity.content);
            tvType.setText(entity.orderType);
            tvQuestion.setText(entity.complaints);
            tvRelateStore.setText(entity.shopStoreName);
            tvRelatePerson.setText(entity.personnel);
            tvName.setText(entity.name);
            tvContract.setText(entity.mobile);
            tvTime.setText(entity.releaseTime);

            // Each attachment is added to both lists in the same pass to keep their indices
            // aligned, and the adapter is notified after every addition.
            for (int i = 0; i < entity.sYSAttachs.size(); i++) {
                dataList.add(entity.sYSAttachs.get(i));
                mWorkOrderDetailsAdapter.notifyDataSetChanged();
                list.add(entity.sYSAttachs.get(i).filePath);
            }

            // With no attachments, the grid is removed from the layout entirely.
            if (entity.sYSAttachs.size() == 0) {
                rv.setVisibility(View.GONE);
            }
        }
    }
}
