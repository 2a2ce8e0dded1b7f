/*
 * Shows the dress stage of a service process: a vertical list of dress entries and a horizontal
 * strip of needs items, both taken from two serialized lists in the fragment arguments. initIntent
 * reads both lists, and initView then chooses between the placeholder and the populated layout.
 * Tapping a strip item opens the attention activity with that item's attachments. Only the dress
 * list decides which layout is shown.
 */
package com.telderel.artizstudio.ui.view.fragment.tab3;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.utils.ActivityUtils;
import com.telderel.artizstudio.common.utils.ItemDecoration;
import com.telderel.artizstudio.common.utils.RecyclerviewUtils;
import com.telderel.artizstudio.model.entity.LFCustomerDressFCEntity;
import com.telderel.artizstudio.model.entity.ServiceProcessMattersNeedsEntity;
import com.telderel.artizstudio.ui.adapter.ServiceProcessBottomAdapter;
import com.telderel.artizstudio.ui.adapter.ServiceProcessDressAdapter;
import com.telderel.artizstudio.ui.contract.tab4.Tab4_ServiceProcessDressContract;
import com.telderel.artizstudio.ui.present.tab4.Tab4_ServiceProcessDressPresent;
import com.telderel.artizstudio.ui.view.activity.tab3.Tab3_ServiceProcessAttentionActivity;
import com.telderel.artizstudio.ui.view.fragment.MyLazyFragment;
import com.telderel.artizstudio.ui.widget.PlaceHolderLinearLayout;

import java.util.List;

import nucleus.factory.RequiresPresenter;

/**
 * The presenter class named in the annotation fixes the generic type that MyLazyFragment is
 * parameterized with here.
 */
@RequiresPresenter(Tab4_ServiceProcessDressPresent.class)
public class Tab3_ServiceProcessDressFragment extends MyLazyFragment<Tab4_ServiceProcessDressPresent> implements Tab4_ServiceProcessDressContract.View {
    @Nullable
    @Bind(R.id.rv)
    RecyclerView rv;
    @Nullable
    @Bind(R.id.place_holder)
    PlaceHolderLinearLayout placeHolder;
    @Nullable
    @Bind(R.id.rv_bottom)
    RecyclerView rvBottom;
    @Nullable
    @Bind(R.id.ll)
    LinearLayout ll;
    @Nullable
    @Bind(R.id.rl_root)
    RelativeLayout rlRoot;

    /**
     * Feeds the vertical list; an empty or null value selects the placeholder.
     */
    private List<LFCustomerDressFCEntity> lFCustomerDressFCs;
    /**
     * Feeds the bottom strip and the click handler; it plays no part in the placeholder decision.
     */
    private List<ServiceProcessMattersNeedsEntity> mattersNeeds;
    private ServiceProcessDressAdapter mServiceProcessDressAdapter;
    private ServiceProcessBottomAdapter mServiceProcessBottomAdapter;

    @Override
    protected void initIntent() {
        // These are unchecked casts; an argument of another Serializable type under "dress" or
        // "dressBottom" fails here with a ClassCastException.
        lFCustomerDressFCs = (List<LFCustomerDressFCEntity>) getArguments().getSerializable("dress");
        mattersNeeds = (List<ServiceProcessMattersNeedsEntity>) getArguments().getSerializable("dressBottom");
    }

    @Override
    protected void initView() {
        // With 3 dress entries and a null mattersNeeds, the populated branch still runs and hands
        // null to the strip adapter.
        if (lFCustomerDressFCs == null || lFCustomerDressFCs.size() == 0) {
            placeHolder.setVisibility(View.VISIBLE);
            ll.setVisibility(View.GONE);
            rlRoot.setBackgroundColor(MyApplication.getContext().getResources().getColor(R.color.white));
            return;
        }
        placeHolder.setVisibility(View.GONE);
        ll.setVisibility(View.VISIBLE);
        // The dress adapter gets the argument list itself, so both share one list.
        mServiceProcessDressAdapter = new ServiceProcessDressAdapter(R.layout.item_service_process_dress, lFCustomerDressFCs);
        RecyclerviewUtils.setCustomLayoutManager(rv, mServiceProcessDressAdapter, new LinearLayoutManager(MyApplication.getContext()));
        mServiceProcessBottomAdapter = new ServiceProcessBottomAdapter(R.layout.item_service_process_img, mattersNeeds);
        rvBottom.addItemDecoration(new ItemDecoration(ActivityUtils.dip2px(MyApplication.getContext(), 5f)));
        // The strip scrolls horizontally in normal left-to-right order (reverseLayout false),
        // unlike the vertical main list above.
        RecyclerviewUtils.setCustomLayoutManager(rvBottom, mServiceProcessBottomAdapter, new LinearLayoutManager(MyApplication.getContext(), LinearLayoutManager.HORIZONTAL, false));
        mServiceProcessBottomAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the mattersNeeds field, the same list given to
                // mServiceProcessBottomAdapter.
                Tab3_ServiceProcessAttentionActivity.actionStart(getActivity(), mattersNeeds.get(position).sYSAttachs);
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_service_process_dress;
    }
}
