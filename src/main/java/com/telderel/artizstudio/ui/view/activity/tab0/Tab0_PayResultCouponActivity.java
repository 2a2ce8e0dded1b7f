/*
 * Shows the coupons carried by the payment result in the intent and lets the user claim each one.
 * onCreate reads the serialized result and copies its coupons into dataList. It then sizes and
 * loads the background picture and hands dataList to the adapter. Tapping an item's ll_get child
 * calls exchangeVouchers for that coupon. On a success code the page reloads the coupons with
 * getOrderCoupons and refills dataList so the adapter redraws their states. Both requests run on
 * the io scheduler and deliver on the main thread, and failures end in a toast.
 */
package com.telderel.artizstudio.ui.view.activity.tab0;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.common.network.services.retrofit.ServerAPIModel;
import com.telderel.artizstudio.common.utils.ActivityUtils;
import com.telderel.artizstudio.common.utils.GlideUtils;
import com.telderel.artizstudio.common.utils.RecyclerviewUtils;
import com.telderel.artizstudio.common.utils.ToastHelper;
import com.telderel.artizstudio.model.entity.PaySucccessCoupons;
import com.telderel.artizstudio.model.entity.PaySuccessOutSideEntity;
import com.telderel.artizstudio.ui.adapter.PayResultCouponAdapter;
import com.telderel.artizstudio.ui.view.activity.BaseDialogActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 支付成功获得的优惠券
 */
public class Tab0_PayResultCouponActivity extends BaseDialogActivity {
    @Nullable
    @Bind(R.id.iv_bg)
    ImageView ivBg;
    @Nullable
    @Bind(R.id.rv)
    RecyclerView rv;
    /**
     * The adapter is built on dataList itself, and the list is only cleared and refilled in place,
     * so notifyDataSetChanged picks up the new contents.
     */
    private PayResultCouponAdapter mPayResultCouponAdapter;
    private List<PaySucccessCoupons> dataList = new ArrayList<>();
    private PaySuccessOutSideEntity mPaySuccessOutSideEntity;

    public static void actionStart(Context context, PaySuccessOutSideEntity paySuccessOutSideEntity) {
        Intent intent = new Intent(context, Tab0_PayResultCouponActivity.class);
        // The entity travels as a Serializable extra and is read back with getSerializableExtra
        // under this same key in onCreate.
        intent.putExtra("PaySuccessOutSideEntity", paySuccessOutSideEntity);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_result_coupon);
        ButterKnife.bind(this);

        mPaySuccessOutSideEntity = (PaySuccessOutSideEntity) getIntent().getSerializableExtra("PaySuccessOutSideEntity");
        // Without an entity, onCreate returns early: the background is not sized or loaded and no
        // adapter is attached, so the list stays empty.
        if (mPaySuccessOutSideEntity == null) return;
        dataList.addAll(mPaySuccessOutSideEntity.coupons);

        // The cast relies on ivBg sitting in a RelativeLayout in activity_pay_result_coupon.
        RelativeLayout.LayoutParams rllp = (RelativeLayout.LayoutParams) ivBg.getLayoutParams();
        // Width is the screen width minus 40dp, and height keeps a 330 by 430 ratio. For example,
        // on a 1080px screen where dip2px gives 120px, width is 960 and height is 960 × 430 / 330
        // = 1250, with integer division dropping the fraction.
        rllp.width = ActivityUtils.getScreenWidth() - ActivityUtils.dip2px(this, 40);
        rllp.height = rllp.width * 430 / 330;
        ivBg.setLayoutParams(rllp);
        GlideUtils.loadImg(mPaySuccessOutSideEntity.couponPicture, ivBg, 5);

        mPayResultCouponAdapter = new PayResultCouponAdapter(R.layout.item_pay_result_coupon, dataList);
        RecyclerviewUtils.setCustomLayoutManager(rv, mPayResultCouponAdapter, new LinearLayoutManager(this));

        mPayResultCouponAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ll_get:
                        //领取优惠券
                        if (MyApplication.getUserInfoEntity() == null) return;
                        if (mPaySuccessOutSideEntity == null) return;

                        // The coupon code is taken from dataList at the tapped position, so the
                        // position must match the list the adapter currently shows.
                        ServerAPIModel.exchangeVouchers(MyApplication.getUserInfoEntity().id + "", dataList.get(position).code)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Observer<BaseDTO<Boolean>>() {
                                    @Override
                                    public void onCompleted() {

                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        ToastHelper.showToast("领取失败");
                                    }

                                    @Override
                                    public void onNext(BaseDTO<Boolean> baseDTO) {
                                        // Only code 0 counts as claimed. A null DTO or any other
                                        // code shows the server message when it is not blank, and
                                        // otherwise the default failure text.
                                        if (baseDTO != null && baseDTO.getCode() == 0) {
                                            ToastHelper.showToast("领取成功");

                                            //重新获取优惠券列表以刷新领取状态
                                            ServerAPIModel.getOrderCoupons()
                                                    .subscribeOn(Schedulers.io())
                                                    .observeOn(AndroidSchedulers.mainThread())
                                                    .subscribe(new Observer<BaseDTO<PaySuccessOutSideEntity>>() {
                                                        @Override
                                                        public void onCompleted() {

                                                        }

                                                        @Override
                                                        public void onError(Throwable e) {
                                                            ToastHelper.showToast("加载失败");
                                                        }

                                                        @Override
                                                        public void onNext(BaseDTO<PaySuccessOutSideEntity> paySuccessOutSideEntityBaseDTO) {
                                                            if (paySuccessOutSideEntityBaseDTO != null && paySuccessOutSideEntityBaseDTO.getCode() == 0) {

                                                                if (paySuccessOutSideEntityBaseDTO.getContent() != null) {
                                                                    // Clearing and refilling the adapter's own list
                                                                    // keeps the adapter in step; a null content leaves
                                                                    // the current list and shows nothing.
                                                                    dataList.clear();
                                                                    dataList.addAll(paySuccessOutSideEntityBaseDTO.getContent().coupons);
                                                                    mPayResultCouponAdapter.notifyDataSetChanged();
                                                                }
                                                            } else {
                                                                // A failure code shows the server's message when
                                                                // present, and "加载失败" when it is missing or blank.
                                                                ToastHelper.showToast(paySuccessOutSideEntityBaseDTO != null && StringUtils.isNotBlank(paySuccessOutSideEntityBaseDTO.getMessage()) ? paySuccessOutSideEntityBaseDTO.getMessage() : "加载失败");
                                                            }
                                                        }
                                                    });

                                        } else {
                                            ToastHelper.showToast(baseDTO != null && StringUtils.isNotBlank(baseDTO.getMessage()) ? baseDTO.getMessage() : "领取失败");
                                        }
                                    }
                                });
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @OnClick(R.id.iv_close)
    public void onViewClicked() {
        // finish closes only this page; the result page that launched it is not finished by this
        // call.
        finish();
    }
}
