/*
 * Shows one coupon's details and lets the user claim it or, once it is claimed, jump to where it
 * can be used. actionStart packs the coupon and store values into the Intent, initIntent reads
 * them back, and initData asks the presenter for the coupon detail, which returns through
 * getCouponDetailSuccess to fill the text views. The isReceive field decides what a tap on the
 * button does: when false it asks the presenter to claim the coupon, and collectCouponsSuccess
 * flips it to true on success; when true it opens a store, a product or a product list chosen by
 * jumpType.
 */
package com.telderel.artizstudio.ui.view.activity.tab0;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.common.utils.NumberUtils;
import com.telderel.artizstudio.common.utils.SystemUtil;
import com.telderel.artizstudio.common.utils.ToastHelper;
import com.telderel.artizstudio.common.utils.date.DateUtil;
import com.telderel.artizstudio.model.entity.HomeCouponListEntity;
import com.telderel.artizstudio.model.event.CouponGetEvent;
import com.telderel.artizstudio.model.event.GetCouponSuccess;
import com.telderel.artizstudio.ui.contract.tab0.Tab0_CouponDetailsContract;
import com.telderel.artizstudio.ui.present.tab0.Tab0_CouponDetailsPresent;
import com.telderel.artizstudio.ui.view.activity.MyBaseActivity;
import com.telderel.artizstudio.ui.view.activity.YunQueActivity;
import com.telderel.artizstudio.ui.view.activity.common.LoginActivity;
import com.telderel.artizstudio.ui.view.activity.tab1.Tab1_ProductsActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

/**
 * 类注释: 优惠券  详情
 */

@RequiresPresenter(Tab0_CouponDetailsPresent.class)
public class Tab0_CouponDetailsActivity extends MyBaseActivity<Tab0_CouponDetailsPresent> implements Tab0_CouponDetailsContract.View {
    @Nullable
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Nullable
    @Bind(R.id.tv_money)
    TextView tvMoney;
    @Nullable
    @Bind(R.id.tv_limit)
    TextView tvLimit;
    @Nullable
    @Bind(R.id.tv_date)
    TextView tvDate;
    @Nullable
    @Bind(R.id.tv_rule)
    TextView tvRule;
    @Nullable
    @Bind(R.id.tv_btn)
    TextView tvBtn;
    /**
     * Values carried in the Intent; couponTypeId is also the id handed to the store, product or
     * product list screen opened from the button, parsed according to jumpType.
     */
    private String couponId;
    private String couponTypeId;
    private String storeId;
    private String jumpType;
    private String storeStyle;
    /**
     * Whether the coupon is already claimed; it starts from the Intent (false when the extra is
     * absent) and is afterwards only ever set to true, by the detail or claim callbacks.
     */
    private boolean isReceive;

    @Override
    protected void initIntent() {
        this.couponId=getIntent().getStringExtra("couponId");
        this.couponTypeId=getIntent().getStringExtra("couponTypeId");
        this.storeId=getIntent().getStringExtra("storeId");
        this.jumpType=getIntent().getStringExtra("jumpType");
        this.storeStyle=getIntent().getStringExtra("storeStyle");
        this.isReceive=getIntent().getBooleanExtra("isReceive",false);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_coupon_details;
    }

    @Override
    protected void initData() {
        // Applies the immersive status bar in the red_6 color using the base class's
        // mViewStatusBarPlace view, then requests the coupon by couponId; the text views are
        // filled only when the presenter calls back.
        SystemUtil.setImmersiveStatusBar(this, true, MyApplication.getContext().getResources().getColor(R.color.red_6), mViewStatusBarPlace);
        getPresenter().getCouponDetail(this.couponId);

    }

    /**
     * The keys written here must match the ones read in initIntent; isReceive is stored as a
     * boolean extra and every other value as a string.
     */
    public static void actionStart(Context context,String couponId,String couponTypeId,boolean isReceive,String jumpType,String storeId,String storeStyle){
        Intent intent=new Intent(context,Tab0_CouponDetailsActivity.class);
        intent.putExtra("couponId",couponId);
        intent.putExtra("couponTypeId",couponTypeId);
        intent.putExtra("jumpType",jumpType);
        intent.putExtra("storeId",storeId);
        intent.putExtra("storeStyle",storeStyle);
        intent.putExtra("isReceive",isReceive);
        context.startActivity(intent);
    }

    /**
     * The button label follows the entity's isReceive. The tap branch reads the field that was set
     * from the Intent or by collectCouponsSuccess, and this method sets that field when the coupon is already claimed.
     */
    @Override
    public void getCouponDetailSuccess(HomeCouponListEntity homeCouponListEntity) {
        tvTitle.setText(homeCouponListEntity.name);
        tvMoney.setText(homeCouponListEntity.money);
        // Example: an orderAmountLower of 100 produces the text 订单满100元可用, the minimum order the
        // coupon needs.
        tvLimit.setText("订单满"+ homeCouponListEntity.orderAmountLower +"元可用");
        // Both dates are reformatted to yyyy.MM.dd by DateUtil and shown as a start - end range
        // after the 有效期 label.
        tvDate.setText("有效期: " + DateUtil.StringToString(homeCouponListEntity.useStarttime,"yyyy.MM.dd")+ " - " + DateUtil.StringToString(homeCouponListEntity.useEndtime,"yyyy.MM.dd"));
        tvRule.setText(homeCouponListEntity.remarks);
        if(homeCouponListEntity.isReceive){
            this.isReceive=true;
            tvBtn.setText("去使用");
        }else{
            tvBtn.setText("立即领取");
        }

    }

    @Override
    public void collectCouponsSuccess(BaseDTO<Boolean> booleanBaseDTO) {
        // Only a true content counts as a claim; false leaves the button text and isReceive
        // unchanged and shows no toast.
        if(booleanBaseDTO.getContent()){
            ToastHelper.showToast("领取成功");
            // Two events go out on the default EventBus, GetCouponSuccess before the button update
            // and CouponGetEvent after it, so subscribers to either type hear of the claim.
            EventBus.getDefault().post(new GetCouponSuccess());
            this.tvBtn.setText("去使用");
            this.isReceive=true;
            EventBus.getDefault().post(new CouponGetEvent());              //领取优惠券成功event
        }
    }


    @OnClick({R.id.tv_btn, R.id.tv_kf})
    @Nullable
    public void onViewClicked(View view) {
        // Both taps require login; a logged-out user is sent to the login screen and nothing else
        // happens, whichever view was tapped.
        if(!MyApplication.isLogin()){
            LoginActivity.actionStart(this);
            return;
        }
        switch (view.getId()) {
            case R.id.tv_btn:
                if(isReceive){
                    // jumpType is parsed from its string at each comparison: 0 opens store detail
                    // with couponTypeId and storeStyle parsed as ints, 1 opens product detail with
                    // couponTypeId parsed as a long, and any other value opens the product list
                    // with the raw couponTypeId string.
                    if(NumberUtils.parseInteger(jumpType)== 0){              //跳转类型    0店铺/1产品详情/其他产品列表
                        Tab0_StoreDetailActivity.actionStart(this,NumberUtils.parseInteger(couponTypeId),NumberUtils.parseInteger(storeStyle));
                    }else if(NumberUtils.parseInteger(jumpType)==1){
                        Tab0_ProductDetailActivity.actionStart(this,NumberUtils.parseLong(couponTypeId));
                    }else{
                        Tab1_ProductsActivity.actionStart(this,couponTypeId);
                    }

                }else{
                    // Claims by sending a one-element id list with storeId and the user's id as a
                    // string; when there is no user info entity the tap does nothing, even though
                    // the login check passed.
                    List<String> ids=new ArrayList<>();
                    ids.add(couponId);
                    if(MyApplication.getUserInfoEntity()!=null){
                        getPresenter().collectCoupons(ids,storeId,MyApplication.getUserInfoEntity().id+"");
                    }
                }
                break;
            case R.id.tv_kf:
                chat();
                break;
        }
    }


    /**
     * 联系客服
     */
    private void  chat(){
        YunQueActivity.actionStart(this,"http://uclient.yunque360.com/frame.html?company_id=YOUR_COMPANY_ID");
    }
}
