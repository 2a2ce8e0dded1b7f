/*
 * Shows the payment records carried by an order passed in at launch. actionStart puts the order
 * into the intent as a serializable extra, initIntent reads it back, and initData fills the list
 * from it. initData also switches between the list and an empty placeholder. The presenter
 * callback for loaded records does nothing, so the list comes only from the passed order.
 */
package com.telderel.artizstudio.ui.view.activity.tab3;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.utils.RecyclerviewUtils;
import com.telderel.artizstudio.model.entity.ArtizOrderEntity;
import com.telderel.artizstudio.model.entity.ArtizOrderPayEntity;
import com.telderel.artizstudio.ui.adapter.GalleryPayRecordsAdapter;
import com.telderel.artizstudio.ui.contract.tab3.Tab3_GalleryPayDetailsContract;
import com.telderel.artizstudio.ui.present.tab3.Tab3_GalleryPayDetailsPresent;
import com.telderel.artizstudio.ui.view.activity.MyBaseActivity;
import com.telderel.artizstudio.ui.widget.PlaceHolderLinearLayout;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(Tab3_GalleryPayDetailsPresent.class)
public class Tab3_GalleryPayDetailsActivity extends MyBaseActivity<Tab3_GalleryPayDetailsPresent> implements Tab3_GalleryPayDetailsContract.View {
    /**
     * The list handed to the adapter and filled from the order in initData.
     */
    private List<ArtizOrderEntity.PaymentContents> dataList = new ArrayList<>();
    private GalleryPayRecordsAdapter mGalleryPayRecordsAdapter;
    private ArtizOrderEntity detailEntity;

    @Nullable
    @Bind(R.id.rv)
    RecyclerView rv;
    @Nullable
    @Bind(R.id.place_holder)
    PlaceHolderLinearLayout placeHolder;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_gallery_pay_details;
    }

    @Override
    protected void initIntent() {
        detailEntity = (ArtizOrderEntity) getIntent().getSerializableExtra("detailEntity");
    }

    @Override
    protected void initData() {
        // The adapter is created before the records are added and attached only at the end of this
        // method. It also receives the order's opCompanys value.
        mGalleryPayRecordsAdapter = new GalleryPayRecordsAdapter(R.layout.item_gallery_pay_records, dataList, detailEntity.opCompanys);
        // detailEntity and its paymentContentsList must be non-null; a missing extra fails here or
        // on the line above.
        dataList.addAll(detailEntity.paymentContentsList);
        // An empty record list hides the list and shows the placeholder instead.
        if (dataList.size() == 0) {
            placeHolder.setVisibility(View.VISIBLE);
            rv.setVisibility(View.GONE);
        } else {
            placeHolder.setVisibility(View.GONE);
            rv.setVisibility(View.VISIBLE);
        }
        RecyclerviewUtils.setCustomLayoutManager(rv, mGalleryPayRecordsAdapter,new LinearLayoutManager(this));
    }

    @Override
    public void getRegisterRecordSuccess(List<ArtizOrderPayEntity> artizOrderPayEntities) {
    }

    public static void actionStart(Context context, ArtizOrderEntity detailEntity) {
        Intent intent = new Intent(context, Tab3_GalleryPayDetailsActivity.class);
        intent.putExtra("detailEntity", detailEntity);
        context.startActivity(intent);
    }
}
