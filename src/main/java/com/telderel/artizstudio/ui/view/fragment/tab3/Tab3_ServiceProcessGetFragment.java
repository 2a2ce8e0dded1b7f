/*
 * Shows the pickup stage of a service process from a single CustomerPhotoQJEntity read from the
 * fragment arguments under "get". A null entity shows the white placeholder. Otherwise six entity
 * fields go into the text views and the entity's mattersNeeds fill a horizontal strip. Tapping a
 * strip item opens the attention activity with that item's attachments, so initIntent must run
 * before initView.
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
import com.telderel.artizstudio.model.entity.CustomerPhotoQJEntity;
import com.telderel.artizstudio.ui.adapter.ServiceProcessBottomAdapter;
import com.telderel.artizstudio.ui.contract.tab4.Tab4_ServiceProcessGetContract;
import com.telderel.artizstudio.ui.present.tab4.Tab4_ServiceProcessGetPresent;
import com.telderel.artizstudio.ui.view.activity.tab3.Tab3_ServiceProcessAttentionActivity;
import com.telderel.artizstudio.ui.view.fragment.MyLazyFragment;
import com.telderel.artizstudio.ui.widget.PlaceHolderLinearLayout;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(Tab4_ServiceProcessGetPresent.class)
public class Tab3_ServiceProcessGetFragment extends MyLazyFragment<Tab4_ServiceProcessGetPresent> implements Tab4_ServiceProcessGetContract.View {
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
    @Bind(R.id.tv_get_place)
    TextView tvGetPlace;
    @Nullable
    @Bind(R.id.tv_is_quick)
    TextView tvIsQuick;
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
     * Both initView and the click handler read this field; it stays null when the "get" argument
     * is absent.
     */
    private CustomerPhotoQJEntity mCustomerPhotoQJEntity;
    private ServiceProcessBottomAdapter mServiceProcessBottomAdapter;

    @Override
    protected void initIntent() {
        mCustomerPhotoQJEntity = (CustomerPhotoQJEntity) getArguments().get("get");
    }

    @Override
    protected void initView() {
        // Unlike the list-based stages, only a null entity counts as empty. An entity with all
        // empty strings still shows the populated layout with blank texts.
        if (mCustomerPhotoQJEntity == null) {
            placeHolder.setVisibility(View.VISIBLE);
            ll.setVisibility(View.GONE);
            rlRoot.setBackgroundColor(MyApplication.getContext().getResources().getColor(R.color.white));
            return;
        }
        placeHolder.setVisibility(View.GONE);
        ll.setVisibility(View.VISIBLE);
        // The mapping goes one entity field to one view: qJDian to tvStore, qJDate to tvPhotoTime,
        // qJStateText to tvPhotoState, qJMan to tvPhotoType, qJPlace to tvGetPlace, and jiaJiText
        // to tvIsQuick.
        tvStore.setText(mCustomerPhotoQJEntity.qJDian);
        tvPhotoTime.setText(mCustomerPhotoQJEntity.qJDate);
        tvPhotoState.setText(mCustomerPhotoQJEntity.qJStateText);
        tvPhotoType.setText(mCustomerPhotoQJEntity.qJMan);
        tvGetPlace.setText(mCustomerPhotoQJEntity.qJPlace);
        tvIsQuick.setText(mCustomerPhotoQJEntity.jiaJiText);
        mServiceProcessBottomAdapter = new ServiceProcessBottomAdapter(R.layout.item_service_process_img, mCustomerPhotoQJEntity.mattersNeeds);
        // Each call to initView adds another decoration to rvBottom, so spacing would stack if
        // this branch ran twice on the same view.
        rvBottom.addItemDecoration(new ItemDecoration(ActivityUtils.dip2px(MyApplication.getContext(), 5f)));
        RecyclerviewUtils.setCustomLayoutManager(rvBottom, mServiceProcessBottomAdapter, new LinearLayoutManager(MyApplication.getContext(), LinearLayoutManager.HORIZONTAL, false));
        mServiceProcessBottomAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The lookup goes through the entity field, so a replaced entity would change
                // which list the click position indexes.
                Tab3_ServiceProcessAttentionActivity.actionStart(getActivity(), mCustomerPhotoQJEntity.mattersNeeds.get(position).sYSAttachs);
            }
        });
    }

    /**
     * Names the layout that must contain every id the binder looks up for this fragment.
     */
    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_service_process_get;
    }
}
