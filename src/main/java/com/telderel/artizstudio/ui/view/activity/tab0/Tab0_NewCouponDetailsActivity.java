/*
 * Shows one coupon's details and lets the user collect, redeem or use it. initIntent stores the
 * coupon id, and initData must run after it so the presenter receives that id. The presenter
 * answers through getNewCouponDetailSuccess, which keeps the entity, sets the bottom bar and the
 * action label, and builds a picture list headed by a coupon card. A tap on the action view either
 * navigates, collects the coupon for free or redeems it with points, depending on isReceive,
 * receiveType and jumpType. The success callbacks set isReceive, so the next tap takes the use
 * path.
 */
package com.telderel.artizstudio.ui.view.activity.tab0;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.common.utils.GlideUtils;
import com.telderel.artizstudio.common.utils.RecyclerviewUtils;
import com.telderel.artizstudio.common.utils.ToastHelper;
import com.telderel.artizstudio.common.utils.date.DateUtil;
import com.telderel.artizstudio.model.entity.HomeCouponListEntity;
import com.telderel.artizstudio.model.entity.SysAttachsEntity;
import com.telderel.artizstudio.ui.adapter.PicAdapter;
import com.telderel.artizstudio.ui.contract.tab0.Tab0_NewCouponDetailsContract;
import com.telderel.artizstudio.ui.present.tab0.Tab0_NewCouponDetailsPresent;
import com.telderel.artizstudio.ui.view.activity.MyBaseActivity;
import com.telderel.artizstudio.ui.view.activity.tab1.Tab1_ProductsActivity;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

import org.apache.commons.lang3.StringUtils;

//电子优惠券详情
@RequiresPresenter(Tab0_NewCouponDetailsPresent.class)
public class Tab0_NewCouponDetailsActivity extends MyBaseActivity<Tab0_NewCouponDetailsPresent>
        implements Tab0_NewCouponDetailsContract.View {
    @Nullable
    @Bind(R.id.rv)
    RecyclerView rv;
    @Nullable
    @Bind(R.id.tv_points)
    TextView tvPoints;
    @Nullable
    @Bind(R.id.tv_exchange)
    TextView tvExchange;
    @Nullable
    @Bind(R.id.rl_bottom)
    RelativeLayout rlBottom;
    /**
     * Coupon id from the launch intent's "id" extra; it is null when that extra is absent.
     */
    private String id;
    private PicAdapter mPicAdapter;
    /**
     * Backing list for the picture adapter; it is cleared and refilled on each detail response.
     */
    private List<SysAttachsEntity> dataList = new ArrayList<>();
    /**
     * Latest detail response. The header card and the click handler read its state, and the
     * success callbacks update isReceive on it.
     */
    private HomeCouponListEntity mHomeCouponListEntity;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_new_coupon_details;
    }

    @Override
    protected void initIntent() {
        id = getIntent().getStringExtra("id");
    }

    @Override
    protected void initData() {
        getPresenter().getNewCouponDetail(id);
    }

    /**
     * Stores the id under the same "id" key that initIntent reads, so the two keys must stay in
     * sync.
     */
    public static void actionStart(Context mcontext, String id) { //跳转
        Intent intent = new Intent(mcontext, Tab0_NewCouponDetailsActivity.class);
        intent.putExtra("id", id);
        mcontext.startActivity(intent);
    }




    @Override
    public void getNewCouponDetailSuccess(HomeCouponListEntity mHomeCouponListEntity) {
        this.mHomeCouponListEntity = mHomeCouponListEntity;
        // A null entity leaves every view unchanged.
        if (mHomeCouponListEntity == null) {
            return;
        }
        // Appending an empty string turns the value into text, so setText does not treat a number
        // as a string resource id.
        tvPoints.setText(mHomeCouponListEntity.integral + "");

        // There are three states. A received coupon hides the bottom bar. An unreceived coupon
        // with receiveType 0 also hides it. Any other receiveType shows the bar with the exchange
        // label.
        if (mHomeCouponListEntity.isReceive) {
            rlBottom.setVisibility(View.GONE);
            tvExchange.setText("立即使用");
        } else {
            if (mHomeCouponListEntity.receiveType == 0) {
                rlBottom.setVisibility(View.GONE);
                tvExchange.setText("免费领取");
            } else {
                rlBottom.setVisibility(View.VISIBLE);
                tvExchange.setText("立即兑换");
            }
        }
        // Clearing first keeps pictures from an earlier response from piling up in the list.
        dataList.clear();
        dataList.addAll(mHomeCouponListEntity.sYSAttachs);
        // A new adapter is built on every response, and the header card is added before the
        // adapter is attached to rv.
        mPicAdapter = new PicAdapter(R.layout.item_picture, dataList);
        // Inflating with a null parent means the header root's XML layout parameters are not
        // applied.
        View inflate = LayoutInflater.from(MyApplication.getContext()).inflate(R.layout.item_home_coupon, null);
        setupHeaderView(inflate);

        mPicAdapter.addHeaderView(inflate);
        RecyclerviewUtils.setCustomLayoutManager(rv, mPicAdapter, new LinearLayoutManager(this));

    }

    /**
     * Fills the coupon card header from mHomeCouponListEntity, so that field must be set before
     * this is called. The card's colours and backgrounds follow the same three states as the
     * bottom bar.
     */
    private void setupHeaderView(View inflate) {
        TextView tvGiveFriends = (TextView) inflate.findViewById(R.id.tv_give_friends);
        RelativeLayout rlTitle = (RelativeLayout) inflate.findViewById(R.id.rl_title);
        TextView tvGet = (TextView) inflate.findViewById(R.id.tv_get);
        TextView tvLimit = (TextView) inflate.findViewById(R.id.tv_limit);
        TextView tvSymbol = (TextView) inflate.findViewById(R.id.tv_symbol);
        TextView tvMoney = (TextView) inflate.findViewById(R.id.tv_money);
        ImageView viewCircle = (ImageView) inflate.findViewById(R.id.view_circle);
        TextView tvTitle = (TextView) inflate.findViewById(R.id.tv_title);
        TextView tvDate = (TextView) inflate.findViewById(R.id.tv_date);

        GlideUtils.loadRoundImg(mHomeCouponListEntity.coverPicture, viewCircle, 50, 5);


        if (mHomeCouponListEntity.isReceive) {
            rlTitle.setBackgroundResource(R.drawable.bj_hui);
            //已领取
            tvGet.setText("去使用");
            tvGet.setBackgroundResource(R.drawable.shape_corner_50_stroke_price);
            tvGet.setTextColor(MyApplication.getContext().getResources().getColor(R.color.price));
            tvLimit.setTextColor(MyApplication.getContext().getResources().getColor(R.color.black_3));
            tvSymbol.setTextColor(MyApplication.getContext().getResources().getColor(R.color.gray_1));
            tvMoney.setTextColor(MyApplication.getContext().getResources().getColor(R.color.gray_1));
            tvGiveFriends.setVisibility(View.VISIBLE);

        } else {
            if (mHomeCouponListEntity.receiveType == 0) {
                rlTitle.setBackgroundResource(R.drawable.bj_on);
                //免费领取
                tvGet.setText("免费领取");
                tvGet.setBackgroundResource(R.drawable.shape_corner_50_solide_price);
                tvGet.setTextColor(MyApplication.getContext().getResources().getColor(R.color.white));
                tvLimit.setTextColor(MyApplication.getContext().getResources().getColor(R.color.gray_1));
                tvSymbol.setTextColor(MyApplication.getContext().getResources().getColor(R.color.price));
                tvMoney.setTextColor(MyApplication.getContext().getResources().getColor(R.color.price));
                tvGiveFriends.setVisibility(View.VISIBLE);

            } else {
                rlTitle.setBackgroundResource(R.drawable.bj_on);
                //积分兑换
                tvGet.setText(mHomeCouponListEntity.integral + "积分");
                tvGet.setBackgroundResource(R.drawable.shape_corner_50_solide_price);
                tvGet.setTextColor(MyApplication.getContext().getResources().getColor(R.color.white));
                tvLimit.setTextColor(MyApplication.getContext().getResources().getColor(R.color.gray_1));
                tvSymbol.setTextColor(MyApplication.getContext().getResources().getColor(R.color.price));
                tvMoney.setTextColor(MyApplication.getContext().getResources().getColor(R.color.price));
                tvGiveFriends.setVisibility(View.GONE);
            }
        }

        tvTitle.setText(mHomeCouponListEntity.name);
        tvMoney.setText(mHomeCouponListEntity.money);
        tvLimit.setText("订单满" + mHomeCouponListEntity.orderAmountLower + "元可用");
        // The date range is written only when both the start and the end are non-blank; otherwise
        // tvDate keeps what the layout gives it. Each part is reformatted to yyyy.MM.dd, and the
        // two are joined with " - ".
        if (StringUtils.isNotBlank(mHomeCouponListEntity.useStarttime)
                && StringUtils.isNotBlank(mHomeCouponListEntity.useEndtime)) {
            tvDate.setText(DateUtil.StringToString(mHomeCouponListEntity.useStarttime, "yyyy.MM.dd") + " - " +
                    DateUtil.StringToString(mHomeCouponListEntity.useEndtime, "yyyy.MM.dd"));
        }

        //顶部优惠券部分隐藏
        tvGiveFriends.setVisibility(View.INVISIBLE);
        // This line and the one above it run after every branch, so both views always end up
        // invisible, whichever branch made them visible.
        tvGet.setVisibility(View.INVISIBLE);

    }

    /**
     * Empty: a failed load leaves the screen as it was laid out.
     */
    @Override
    public void getNewCouponDetailError() {

    }

    /**
     * Marks the coupon as received, so the next tap on the exchange view navigates instead of
     * collecting again. It then hides the bottom bar.
     */
    @Override
    public void collectCouponsSuccess(BaseDTO<Boolean> booleanBaseDTO) {
        mHomeCouponListEntity.isReceive = true;

        ToastHelper.showToast("领取成功");

        rlBottom.setVisibility(View.GONE);
        tvExchange.setText("去使用");
    }

    /**
     * Same state change as collecting: after a points redemption the coupon counts as received,
     * and the action switches to the use path.
     */
    @Override
    public void couponPointExchangeSuccess() {
        mHomeCouponListEntity.isReceive = true;

        ToastHelper.showToast("兑换成功");

        rlBottom.setVisibility(View.GONE);
        tvExchange.setText("去使用");
    }

    @Override
    public void couponPointExchangeError(BaseDTO<Boolean> baseDTO) {
        // Shows the message carried by baseDTO.
        ToastHelper.showToast(baseDTO.getMessage());
    }

    @Nullable
    @OnClick(R.id.tv_exchange)
    public void onViewClicked() {
        // A received coupon navigates by jumpType. 0 opens the store with storeID and storeStyle,
        // 1 opens product jumpTypeID, and any other value opens the product list with jumpTypeID
        // as a string.
        if (mHomeCouponListEntity.isReceive) {
            if (mHomeCouponListEntity.jumpType == 0) {
                Tab0_StoreDetailActivity.actionStart(this, mHomeCouponListEntity.storeID, mHomeCouponListEntity.storeStyle);
            } else if (mHomeCouponListEntity.jumpType == 1) {
                Tab0_ProductDetailActivity.actionStart(this, mHomeCouponListEntity.jumpTypeID);
            } else {
                Tab1_ProductsActivity.actionStart(this, mHomeCouponListEntity.jumpTypeID + "");
            }
        } else {
            // An unreceived coupon with receiveType 0 is collected with a one-element id list,
            // plus the store id and the current user id as strings. Any other receiveType is
            // redeemed with points by coupon id.
            if (mHomeCouponListEntity.receiveType == 0) {
                //领取优惠券
                ArrayList strings = new ArrayList<>();
                strings.add(mHomeCouponListEntity.id);
                getPresenter().collectCoupons(strings, mHomeCouponListEntity.storeID + "", MyApplication.getUserInfoEntity().id + "");
            } else {
                getPresenter().couponPointExchange(mHomeCouponListEntity.id);
            }

        }
    }
}
