/*
 * Shows one service-process record passed in through the fragment arguments under the key
 * "choose". initIntent reads the record. initView then either shows a placeholder on a white root
 * when the record is absent, or fills the store, date, state and type labels and a horizontal list
 * of matter items. Tapping an item opens the attention screen with that item's attachments. No
 * presenter call appears here.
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
import com.telderel.artizstudio.model.entity.CustomerPhotoSelEntity;
import com.telderel.artizstudio.ui.adapter.ServiceProcessBottomAdapter;
import com.telderel.artizstudio.ui.contract.tab4.Tab4_ServiceProcessChooseContract;
import com.telderel.artizstudio.ui.present.tab4.Tab4_ServiceProcessChoosePresent;
import com.telderel.artizstudio.ui.view.activity.tab3.Tab3_ServiceProcessAttentionActivity;
import com.telderel.artizstudio.ui.view.fragment.MyLazyFragment;
import com.telderel.artizstudio.ui.widget.PlaceHolderLinearLayout;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(Tab4_ServiceProcessChoosePresent.class)
public class Tab3_ServiceProcessChooseFragment extends MyLazyFragment<Tab4_ServiceProcessChoosePresent>
        implements Tab4_ServiceProcessChooseContract.View {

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

    private CustomerPhotoSelEntity mCustomerPhotoSelEntity;
    private ServiceProcessBottomAdapter mServiceProcessBottomAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_service_process_choose;
    }

    @Override
    protected void initIntent() {
        // The argument is cast to CustomerPhotoSelEntity. A missing key gives null, and initView
        // then takes the placeholder branch.
        mCustomerPhotoSelEntity = (CustomerPhotoSelEntity) getArguments().get("choose");
    }

    @Override
    protected void initView() {
        if (mCustomerPhotoSelEntity == null) {
            placeHolder.setVisibility(View.VISIBLE);
            ll.setVisibility(View.GONE);
            // Only the empty case sets a background color; the filled case keeps the layout's own
            // background.
            rlRoot.setBackgroundColor(MyApplication.getContext().getResources().getColor(R.color.white));
        } else {
            placeHolder.setVisibility(View.GONE);
            ll.setVisibility(View.VISIBLE);
            tvStore.setText(mCustomerPhotoSelEntity.sPDian);
            tvPhotoTime.setText(mCustomerPhotoSelEntity.sPDate);
            tvPhotoState.setText(mCustomerPhotoSelEntity.sPStateText);
            tvPhotoType.setText(mCustomerPhotoSelEntity.sPtMan);
            // The adapter is built on the entity's mattersNeeds, and the click handler below
            // indexes that same list by position.
            mServiceProcessBottomAdapter = new ServiceProcessBottomAdapter(R.layout.item_service_process_img, mCustomerPhotoSelEntity.mattersNeeds);
            // The gap given to ItemDecoration is 5 converted by dip2px with the application
            // context.
            rvBottom.addItemDecoration(new ItemDecoration(ActivityUtils.dip2px(MyApplication.getContext(), 5)));
            RecyclerviewUtils.setCustomLayoutManager(rvBottom, mServiceProcessBottomAdapter,
                    new LinearLayoutManager(MyApplication.getContext(), LinearLayoutManager.HORIZONTAL, false));
            mServiceProcessBottomAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                    // Only the tapped item's sYSAttachs is passed to the attention screen.
                    Tab3_ServiceProcessAttentionActivity.actionStart(getActivity(), mCustomerPhotoSelEntity.mattersNeeds.get(i).sYSAttachs);
                }
            });
        }
    }
}
