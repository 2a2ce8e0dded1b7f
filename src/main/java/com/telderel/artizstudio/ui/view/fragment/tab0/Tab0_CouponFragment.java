/*
 * Lists the coupons of one type, given by the "typeId" argument. It reloads through the presenter
 * on every resume, on a CouponGetEvent, and after a coupon is collected. Each load result replaces
 * the whole list, toggles the placeholder, and installs the click handlers. The get button either
 * opens where a received coupon applies or opens the coupon's details, and it sends users who are
 * not logged in to login. The share button fills the share dialog. Tapping a row opens the
 * details.
 */
package com.telderel.artizstudio.ui.view.fragment.tab0;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.common.utils.RecyclerviewUtils;
import com.telderel.artizstudio.common.utils.ToastHelper;
import com.telderel.artizstudio.model.entity.HomeCouponListEntity;
import com.telderel.artizstudio.model.event.CouponGetEvent;
import com.telderel.artizstudio.model.event.GetCouponSuccess;
import com.telderel.artizstudio.ui.adapter.HomeCouponAdapter;
import com.telderel.artizstudio.ui.contract.tab0.Tab0_CouponFragmentContract;
import com.telderel.artizstudio.ui.present.tab0.Tab0CouponFragmentPresent;
import com.telderel.artizstudio.ui.view.activity.common.LoginActivity;
import com.telderel.artizstudio.ui.view.activity.tab0.Tab0_NewCouponDetailsActivity;
import com.telderel.artizstudio.ui.view.activity.tab0.Tab0_ProductDetailActivity;
import com.telderel.artizstudio.ui.view.activity.tab0.Tab0_StoreDetailActivity;
import com.telderel.artizstudio.ui.view.activity.tab1.Tab1_ProductsActivity;
import com.telderel.artizstudio.ui.view.fragment.MyLazyFragment;
import com.telderel.artizstudio.ui.widget.PlaceHolderLinearLayout;
import com.telderel.artizstudio.ui.widget.dialog.ShareDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(Tab0CouponFragmentPresent.class)
public class Tab0_CouponFragment extends MyLazyFragment<Tab0CouponFragmentPresent>
        implements Tab0_CouponFragmentContract.View{

    @Nullable
    @Bind(R.id.rv)
    RecyclerView rv;
    @Nullable
    @Bind(R.id.placeHolder)
    PlaceHolderLinearLayout placeHolder;

    /**
     * Read once in initIntent, and every reload sends this same value.
     */
    private String typeId;

    private HomeCouponAdapter mHomeCouponAdapter;
    private List<HomeCouponListEntity> list  = new ArrayList<>();
    private ShareDialog shareDialog;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_coupon;
    }

    @Override
    protected void initIntent() {
        typeId = getArguments().getString("typeId");
    }

    @Override
    protected void initView() {
        // Created once and reused for every share tap.
        shareDialog = new ShareDialog(getActivity(), R.style.BottomDialog);
        mHomeCouponAdapter = new HomeCouponAdapter(R.layout.item_home_coupon, list);
        RecyclerviewUtils.setCustomLayoutManager(rv, mHomeCouponAdapter,
                new LinearLayoutManager(getActivity()));
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        // Reloading on each resume keeps the list current after returning from the detail or login
        // screens.
        getCouponList();
    }

    @Override
    public void getCouponsSuccess(List<HomeCouponListEntity>data){
        // The old size is captured before clearing so that the removal covers the previous rows.
        // For example, with 5 old rows and 3 new ones, 5 are removed from position 0, then 3 are
        // inserted at position 0.
        int oldSize = list.size();
        list.clear();
        mHomeCouponAdapter.notifyItemRangeRemoved(0, oldSize);
        // data must not be null, because ArrayList.addAll throws on null.
        list.addAll(data);
        mHomeCouponAdapter.notifyItemRangeInserted(0, list.size());

        if (list.size() == 0) {
            placeHolder.setVisibility(View.VISIBLE);
            rv.setVisibility(View.GONE);
        } else {
            placeHolder.setVisibility(View.GONE);
            rv.setVisibility(View.VISIBLE);
        }
        // The listeners are set again after every load, and each set call replaces the one before
        // it.
        mHomeCouponAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                switch (view.getId()) {
                    case R.id.tv_get:
                        if (MyApplication.isLogin()) {
                            // i indexes list at click time, so it refers to the latest loaded
                            // data.
                            final HomeCouponListEntity couponListEntity = list.get(i);
                            if (couponListEntity.isReceive) {
                                // For a received coupon, jumpType 0 opens the store, 1 opens a
                                // product, and any other value opens the product list, with
                                // jumpTypeID passed as a string.
                                if (couponListEntity.jumpType == 0) {
                                    Tab0_StoreDetailActivity.actionStart(getActivity(), couponListEntity.storeID, couponListEntity.storeStyle);
                                } else if (couponListEntity.jumpType == 1) {
                                    Tab0_ProductDetailActivity.actionStart(getActivity(), couponListEntity.jumpTypeID);
                                } else {
                                    Tab1_ProductsActivity.actionStart(getActivity(), couponListEntity.jumpTypeID + "");
                                }
                            } else {
                                // A coupon that has not been received opens its details page
                                // instead.
                                Tab0_NewCouponDetailsActivity.actionStart(getActivity(), couponListEntity.id);
                            }
                        } else {
                            LoginActivity.actionStart(getActivity());
                        }
                        break;
                    case R.id.tv_give_friends:
                        // Sharing does not check login, unlike the get button.
                        final HomeCouponListEntity couponListEntity = list.get(i);
                        shareDialog.setUrl(couponListEntity.shareUrl)
                                .setTitle(couponListEntity.name)
                                .setDescribe("免费送你一张" + couponListEntity.money+"元优惠券 快快收下！")
                                .setThumb(R.drawable.ic_launcher)
                                .show();
                        break;
                }
            }
        });
        mHomeCouponAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Row taps require login, the same as the get button.
                if (MyApplication.isLogin()) {
                    Tab0_NewCouponDetailsActivity.actionStart(getActivity(), list.get(position).id);
                }else {
                    LoginActivity.actionStart(getActivity());
                }
            }
        });
    }

    public void onEventMainThread(CouponGetEvent event) {
        // Reloads the list with the same typeId.
        getCouponList();
    }

    @Override
    public void collectCouponsSuccess(BaseDTO<Boolean> data){
        // The content is unboxed, so it must be non-null. Only true shows the toast, broadcasts
        // GetCouponSuccess and reloads, and false does nothing.
        if (data.getContent()) {
            ToastHelper.showToast("领取成功");
            EventBus.getDefault().post(new GetCouponSuccess());
            getCouponList();
        }
    }

    private void getCouponList() {
        // The presenter answers in getCouponsSuccess.
        getPresenter().getCoupons(typeId);
    }

}
