/*
 * Lists the user's coupons for a status string taken from the fragment arguments, with a
 * code-exchange row shown only when status is "1". getData requests coupons using the stored
 * user's phone. getUserCouponSuccess swaps the list contents, reattaches click listeners over the
 * new data and switches between the list and a placeholder. Entering a code and tapping the
 * exchange button hides the keyboard and calls the presenter; on success the field is cleared and
 * the list reloads. A GetCouponSuccess event also triggers a reload, but only for status "1".
 */
package com.telderel.artizstudio.ui.view.fragment.tab3;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.common.utils.RecyclerviewUtils;
import com.telderel.artizstudio.common.utils.ToastHelper;
import com.telderel.artizstudio.model.entity.CouponEntity;
import com.telderel.artizstudio.model.event.GetCouponSuccess;
import com.telderel.artizstudio.ui.adapter.MineCouponAdapter;
import com.telderel.artizstudio.ui.contract.tab4.Tab3_MineCouponContract;
import com.telderel.artizstudio.ui.present.tab4.Tab3_MineCouponPresent;
import com.telderel.artizstudio.ui.view.activity.common.LoginActivity;
import com.telderel.artizstudio.ui.view.activity.tab0.Tab0_NewCouponDetailsActivity;
import com.telderel.artizstudio.ui.view.fragment.MyLazyFragment;
import com.telderel.artizstudio.ui.widget.PlaceHolderLinearLayout;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

import org.apache.commons.lang3.StringUtils;

@RequiresPresenter(Tab3_MineCouponPresent.class)
public class Tab3_MineCouponFragment extends MyLazyFragment<Tab3_MineCouponPresent> implements Tab3_MineCouponContract.View {
    @Nullable
    @Bind(R.id.rv)
    RecyclerView rv;
    @Nullable
    @Bind(R.id.placeHolder)
    PlaceHolderLinearLayout placeHolder;
    @Nullable
    @Bind(R.id.ll_coupon_exchange)
    LinearLayout llCouponExchange;
    @Nullable
    @Bind(R.id.et_exchange)
    EditText etExchange;
    private MineCouponAdapter mMineCouponAdapter;
    private List<CouponEntity> dataList = new ArrayList<>();
    private String status;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_mine_coupon;
    }

    @Override
    protected void initIntent() {
        Bundle bundle = getArguments();
        // getArguments() must be non-null, and initView later calls status.equals, so the "status"
        // key is expected to be present.
        status = bundle.getString("status");
    }

    @Override
    protected void initView() {
        mMineCouponAdapter = new MineCouponAdapter(R.layout.item_home_coupon, dataList);
        RecyclerviewUtils.setCustomLayoutManager(rv, mMineCouponAdapter, new LinearLayoutManager(getActivity()));
        // Only status "1" shows the exchange row; every other value hides it completely with GONE.
        if (status.equals("1")) {
            llCouponExchange.setVisibility(View.VISIBLE);
        } else {
            llCouponExchange.setVisibility(View.GONE);
        }
        getData();
    }

    @Override
    public void getUserCouponSuccess(final List<CouponEntity> data) {
        // The old size is captured before clearing so the removal notice covers exactly the
        // previous rows. For example, 3 old and 5 new coupons give a removal of range (0, 3)
        // followed by an insertion of (0, 5).
        int oldSize = dataList.size();
        dataList.clear();
        mMineCouponAdapter.notifyItemRangeRemoved(0, oldSize);
        dataList.addAll(data);
        mMineCouponAdapter.notifyItemRangeInserted(0, data.size());
        // Both listeners are replaced on every successful load and capture this call's data list,
        // so positions index the latest response. A plain item tap opens details only for coupons
        // whose status field is 1.
        mMineCouponAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CouponEntity couponEntity = data.get(position);
                if (couponEntity.status == 1) {
                    Tab0_NewCouponDetailsActivity.actionStart(getActivity(), couponEntity.couponTypeID);
                }
            }
        });
        mMineCouponAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A child tap opens the coupon's details for a logged-in user and otherwise sends
                // the user to the login screen.
                if (MyApplication.isLogin()) {
                    Tab0_NewCouponDetailsActivity.actionStart(getActivity(), data.get(position).couponTypeID);
                } else {
                    LoginActivity.actionStart(getActivity());
                }
            }
        });
        // The placeholder and the list are never visible together; an empty response shows only
        // the placeholder.
        if (dataList.size() == 0) {
            placeHolder.setVisibility(View.VISIBLE);
            rv.setVisibility(View.GONE);
        } else {
            placeHolder.setVisibility(View.GONE);
            rv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void exchangeVouchersSuccess(BaseDTO data) {
        ToastHelper.showToast("兑换优惠券成功");
        // The code field is cleared before reloading, so the list refetch shows the newly
        // exchanged coupon.
        etExchange.setText("");
        getData();
    }

    private void getData() {
        // With no stored user info no request is made, so the list and placeholder keep their
        // current state.
        if (MyApplication.getUserInfoEntity() != null) {
            getPresenter().getUserCoupon("0", MyApplication.getUserInfoEntity().phone, status);
        }
    }

    @Nullable
    @OnClick(R.id.tv_exchange)
    public void onViewClicked() {
        hideSoftInput();
        String code = etExchange.getText().toString().trim();
        // Input is trimmed first, so a code of only spaces counts as blank and produces just the
        // toast.
        if (StringUtils.isBlank(code)) {
            ToastHelper.showToast("请输入优惠码");
        } else {
            // The numeric user id is turned into a string by concatenation and sent with the
            // trimmed code. The result comes back in exchangeVouchersSuccess.
            getPresenter().exchangeVouchers(MyApplication.getUserInfoEntity().id + "", code);
        }
    }

    /**
     * 隐藏软件盘
     */
    public void hideSoftInput() {
        showOrHideSoftInput(false);
    }

    /**
     * 显示或隐藏软键盘
     */
    private void showOrHideSoftInput(boolean isShow) {
        //软键盘显示控制
        View view = getActivity().getCurrentFocus();
        // Nothing focused means there is no window token to hide against, so the keyboard call is
        // skipped.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (isShow)
                imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
            else
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * EventBus delivers this on the main thread through its onEventMainThread naming convention.
     * Lists with a status other than "1" ignore the event.
     */
    public void onEventMainThread(GetCouponSuccess event) {
        if (status.equals("1")) {
            getData();
        }
    }
}
