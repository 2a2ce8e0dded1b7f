/*
 * Shows the final stage of a service process from a RefinementsEntity passed in the fragment
 * arguments, or a white placeholder when that entity holds no entries. initIntent reads the
 * entity, and initView then builds a vertical list whose footer shows the finish date, plus a
 * horizontal strip of items. Tapping a strip item opens the attention activity with that item's
 * attachments. initView depends on initIntent having run first, and on the bound views being
 * present.
 */
package com.telderel.artizstudio.ui.view.fragment.tab3;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.utils.ActivityUtils;
import com.telderel.artizstudio.common.utils.ItemDecoration;
import com.telderel.artizstudio.common.utils.RecyclerviewUtils;
import com.telderel.artizstudio.model.entity.RefinementsEntity;
import com.telderel.artizstudio.ui.adapter.ServiceProcessBottomAdapter;
import com.telderel.artizstudio.ui.adapter.ServiceProcessCompleteAdapter;
import com.telderel.artizstudio.ui.contract.tab4.Tab4_ServiceProcessCompleteContract;
import com.telderel.artizstudio.ui.present.tab4.Tab4_ServiceProcessCompletePresent;
import com.telderel.artizstudio.ui.view.activity.tab3.Tab3_ServiceProcessAttentionActivity;
import com.telderel.artizstudio.ui.view.fragment.MyLazyFragment;
import com.telderel.artizstudio.ui.widget.PlaceHolderLinearLayout;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(Tab4_ServiceProcessCompletePresent.class)
public class Tab3_ServiceProcessCompleteFragment extends MyLazyFragment<Tab4_ServiceProcessCompletePresent> implements Tab4_ServiceProcessCompleteContract.View {
    @Nullable
    @Bind(R.id.place_holder)
    PlaceHolderLinearLayout placeHolder;
    @Nullable
    @Bind(R.id.rv)
    RecyclerView rv;
    @Nullable
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Nullable
    @Bind(R.id.rl_root)
    RelativeLayout rlRoot;
    @Nullable
    @Bind(R.id.rv_bottom)
    RecyclerView rvBottom;
    @Nullable
    @Bind(R.id.ll)
    LinearLayout ll;

    /**
     * Filled only by initIntent; null means the placeholder branch in initView.
     */
    private RefinementsEntity mRefinementsEntity;
    private ServiceProcessCompleteAdapter mServiceProcessCompleteAdapter;
    private ServiceProcessBottomAdapter mServiceProcessBottomAdapter;

    @Override
    protected void initIntent() {
        // The key "complete" must match the key the caller used when it built this fragment's
        // arguments.
        mRefinementsEntity = (RefinementsEntity) getArguments().get("complete");
    }

    @Override
    protected void initView() {
        // Any of three cases shows the placeholder: a null entity, a null list or an empty list.
        // For example, an entity with 0 customerFCModels shows the placeholder and skips
        // everything else, even if mattersNeeds has items.
        if (mRefinementsEntity == null || mRefinementsEntity.customerFCModels == null || mRefinementsEntity.customerFCModels.size() == 0) {
            placeHolder.setVisibility(View.VISIBLE);
            ll.setVisibility(View.GONE);
            rlRoot.setBackgroundColor(MyApplication.getContext().getResources().getColor(R.color.white));
            return;
        }
        placeHolder.setVisibility(View.GONE);
        ll.setVisibility(View.VISIBLE);
        mServiceProcessCompleteAdapter = new ServiceProcessCompleteAdapter(R.layout.item_service_process_complete, mRefinementsEntity.customerFCModels);
        // The footer is inflated without a parent, so its root layout attributes are not resolved
        // against a container.
        View view = LayoutInflater.from(MyApplication.getContext()).inflate(R.layout.footer_service_process_complete, null);
        // The text is filled before the footer is attached. The tv_time found here belongs to the
        // footer view, not to the fragment's bound tvTime field.
        setupFooterView(view);
        mServiceProcessCompleteAdapter.addFooterView(view);
        RecyclerviewUtils.setCustomLayoutManager(rv, mServiceProcessCompleteAdapter, new LinearLayoutManager(MyApplication.getContext()));
        // The strip adapter is given the same mattersNeeds list that the click handler later
        // indexes.
        mServiceProcessBottomAdapter = new ServiceProcessBottomAdapter(R.layout.item_service_process_img, mRefinementsEntity.mattersNeeds);
        // The spacing value 5 goes through ActivityUtils.dip2px before it reaches the decoration.
        rvBottom.addItemDecoration(new ItemDecoration(ActivityUtils.dip2px(MyApplication.getContext(), 5f)));
        RecyclerviewUtils.setCustomLayoutManager(rvBottom, mServiceProcessBottomAdapter, new LinearLayoutManager(MyApplication.getContext(), LinearLayoutManager.HORIZONTAL, false));
        mServiceProcessBottomAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes mRefinementsEntity.mattersNeeds directly, which lines up
                // because that list is what this adapter was built from.
                Tab3_ServiceProcessAttentionActivity.actionStart(getActivity(), mRefinementsEntity.mattersNeeds.get(position).sYSAttachs);
            }
        });
    }

    private void setupFooterView(View view) {
        TextView tvTime = (TextView) view.findViewById(R.id.tv_time);
        // This null check never fires in the current flow, because initView reaches this call only
        // after confirming the entity is non-null.
        if (mRefinementsEntity != null) {
            tvTime.setText(mRefinementsEntity.allFinishDate);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_service_process_complete;
    }
}
