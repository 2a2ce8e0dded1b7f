/*
 * Shows one customer photo record, passed in the fragment arguments under "look", or a placeholder
 * when there is none. initIntent reads the record into mCustomerPhotoKBEntity, and initView then
 * picks placeholder or content from that field, so initIntent has to run first. The content branch
 * fills four text views and a horizontal list built from the record's mattersNeeds. Tapping a list
 * item opens the attention activity with that item's sYSAttachs.
 */
package com.telderel.artizstudio.ui.view.fragment.tab3;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.telderel.artizstudio.model.entity.CustomerPhotoKBEntity;
import com.telderel.artizstudio.ui.adapter.ServiceProcessBottomAdapter;
import com.telderel.artizstudio.ui.contract.tab4.Tab4_ServiceProcessLookContract;
import com.telderel.artizstudio.ui.present.tab4.Tab4_ServiceProcessLookPresent;
import com.telderel.artizstudio.ui.view.activity.tab3.Tab3_ServiceProcessAttentionActivity;
import com.telderel.artizstudio.ui.view.fragment.MyLazyFragment;
import com.telderel.artizstudio.ui.widget.PlaceHolderLinearLayout;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(Tab4_ServiceProcessLookPresent.class)
public class Tab3_ServiceProcessLookFragment extends MyLazyFragment<Tab4_ServiceProcessLookPresent> implements Tab4_ServiceProcessLookContract.View {


    @Nullable
    @Bind(R.id.place_holder)
    PlaceHolderLinearLayout placeHolder;
    @Nullable
    @Bind(R.id.tv_store)
    TextView tvStore;
    @Nullable
    @Bind(R.id.tv_photo_time)
    TextView tvPhotoTime;
    @Nullable
    @Bind(R.id.tv_photo_state)
    TextView tvPhotoState;
    @Nullable
    @Bind(R.id.tv_photo_type)
    TextView tvPhotoType;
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
     * Null means no record was passed; initView keys every visibility choice on this.
     */
    private CustomerPhotoKBEntity mCustomerPhotoKBEntity;
    private ServiceProcessBottomAdapter mServiceProcessBottomAdapter;


    @Override
    protected void initIntent() {
        // Bundle.get returns null for a missing key, which leads to the placeholder branch; a
        // value of another type throws ClassCastException here.
        mCustomerPhotoKBEntity = (CustomerPhotoKBEntity) getArguments().get("look");
    }

    @Override
    protected void initView() {
        // With no record, the content block is hidden and the root turns white behind the
        // placeholder.
        if (mCustomerPhotoKBEntity == null) {
            placeHolder.setVisibility(View.VISIBLE);
            ll.setVisibility(View.GONE);
            rlRoot.setBackgroundColor(MyApplication.getContext().getResources().getColor(R.color.white));
        } else {
            placeHolder.setVisibility(View.GONE);
            ll.setVisibility(View.VISIBLE);
            tvStore.setText(mCustomerPhotoKBEntity.kBDian);
            tvPhotoTime.setText(mCustomerPhotoKBEntity.kBDate);
            tvPhotoState.setText(mCustomerPhotoKBEntity.kBStateText);
            tvPhotoType.setText(mCustomerPhotoKBEntity.kBMan);

            // The adapter and the click handler both read mattersNeeds, so a click position maps
            // straight to the item that was drawn.
            mServiceProcessBottomAdapter = new ServiceProcessBottomAdapter(R.layout.item_service_process_img, mCustomerPhotoKBEntity.mattersNeeds);
            // Spacing of 5 dp between items, converted to pixels for the current screen density.
            rvBottom.addItemDecoration(new ItemDecoration(ActivityUtils.dip2px(MyApplication.getContext(), 5)));
            RecyclerviewUtils.setCustomLayoutManager(rvBottom, mServiceProcessBottomAdapter, new LinearLayoutManager(MyApplication.getContext(), LinearLayoutManager.HORIZONTAL, false));

            mServiceProcessBottomAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // No header is added to this adapter, so position needs no offset; position 0
                    // is mattersNeeds.get(0).
                    Tab3_ServiceProcessAttentionActivity.actionStart(getActivity(), mCustomerPhotoKBEntity.mattersNeeds.get(position).sYSAttachs);
                }
            });
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_service_process_look;
    }
}
