/*
 * Shows the details of one customer photo session, handed in through the fragment arguments under
 * the key photo. initIntent reads that entity. initView then either shows a placeholder when there
 * is none, or fills the text fields from it and lists its matters needs in a horizontal strip.
 * Tapping an item in that strip opens the attention activity with that item's attachments. The
 * Nucleus annotation ties the fragment to its presenter type, and the matching view binder fills
 * the view fields.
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
import com.telderel.artizstudio.model.entity.CustomerPhotoEntity;
import com.telderel.artizstudio.ui.adapter.ServiceProcessBottomAdapter;
import com.telderel.artizstudio.ui.contract.tab4.Tab4_ServiceProcessPhotoContract;
import com.telderel.artizstudio.ui.present.tab4.Tab4_ServiceProcessPhotoPresent;
import com.telderel.artizstudio.ui.view.activity.tab3.Tab3_ServiceProcessAttentionActivity;
import com.telderel.artizstudio.ui.view.fragment.MyLazyFragment;
import com.telderel.artizstudio.ui.widget.PlaceHolderLinearLayout;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(Tab4_ServiceProcessPhotoPresent.class)
public class Tab3_ServiceProcessPhotoFragment extends MyLazyFragment<Tab4_ServiceProcessPhotoPresent> implements Tab4_ServiceProcessPhotoContract.View {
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
    @Bind(R.id.tv_photo_person)
    TextView tvPhotoPerson;
    @Nullable
    @Bind(R.id.tv_photo_zl)
    TextView tvPhotoZl;
    @Nullable
    @Bind(R.id.tv_hzs)
    TextView tvHzs;
    @Nullable
    @Bind(R.id.tv_zxs)
    TextView tvZxs;
    @Nullable
    @Bind(R.id.tv_zx_zl)
    TextView tvZxZl;
    @Nullable
    @Bind(R.id.rl_root)
    RelativeLayout rlRoot;
    @Nullable
    @Bind(R.id.rv_bottom)
    RecyclerView rvBottom;
    @Nullable
    @Bind(R.id.ll)
    LinearLayout ll;

    private CustomerPhotoEntity mCustomerPhotoEntity;
    private ServiceProcessBottomAdapter mServiceProcessBottomAdapter;

    /**
     * Arguments must be set before this runs. A missing key leaves the entity null, which initView
     * turns into the placeholder state.
     */
    @Override
    protected void initIntent() {
        mCustomerPhotoEntity = (CustomerPhotoEntity) getArguments().get("photo");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_service_process_photo;
    }

    @Override
    protected void initView() {
        // Empty state: the placeholder takes the screen and the content container is hidden, with
        // the root painted white behind them.
        if (mCustomerPhotoEntity == null) {
            placeHolder.setVisibility(View.VISIBLE);
            ll.setVisibility(View.GONE);
            rlRoot.setBackgroundColor(MyApplication.getContext().getResources().getColor(R.color.white));
        } else {

            placeHolder.setVisibility(View.GONE);
            ll.setVisibility(View.VISIBLE);
            tvStore.setText(mCustomerPhotoEntity.pZDian);
            tvPhotoTime.setText(mCustomerPhotoEntity.photoDate);
            tvPhotoState.setText(mCustomerPhotoEntity.photoStateText);
            tvPhotoType.setText(mCustomerPhotoEntity.photoType);
            tvPhotoPerson.setText(mCustomerPhotoEntity.cameraman);
            tvPhotoZl.setText(mCustomerPhotoEntity.photoAssistant);
            tvHzs.setText(mCustomerPhotoEntity.dresser);
            tvZxs.setText(mCustomerPhotoEntity.photoMakeUP);
            tvZxZl.setText(mCustomerPhotoEntity.photoMakeUP2);

            // The adapter is given the entity's mattersNeeds list, and the click handler below
            // indexes that same list with the adapter position.
            mServiceProcessBottomAdapter = new ServiceProcessBottomAdapter(R.layout.item_service_process_img, mCustomerPhotoEntity.mattersNeeds);
            // Spacing between strip items is 5 dp, converted to pixels for the current screen
            // before it is handed to the decoration.
            rvBottom.addItemDecoration(new ItemDecoration(ActivityUtils.dip2px(MyApplication.getContext(), 5)));
            // The layout manager is horizontal and not reversed, so the strip scrolls sideways in
            // item order.
            RecyclerviewUtils.setCustomLayoutManager(rvBottom, mServiceProcessBottomAdapter, new LinearLayoutManager(MyApplication.getContext(), LinearLayoutManager.HORIZONTAL, false));
            mServiceProcessBottomAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Uses the position from the adapter to pick the matching entry, and passes
                    // only its sYSAttachs to the next screen.
                    Tab3_ServiceProcessAttentionActivity.actionStart(getActivity(), mCustomerPhotoEntity.mattersNeeds.get(position).sYSAttachs);
                }
            });
        }
    }
}
