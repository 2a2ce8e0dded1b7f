/*
 * Shows one product's details in a list whose two header views carry the summary and main image,
 * followed by the remaining pictures, and offers collect, share, chat, call and order actions.
 * Start helpers put the product id and mode flags in the intent. initIntent reads them, and
 * initData builds the headers and adapter and asks the presenter to load the product. The
 * presenter answers through loadProductSuccess, which stores the product and fills the views. In
 * dialog mode the page becomes a bottom sheet that slides in, and it slides out again before
 * finishing.
 */
package com.telderel.artizstudio.ui.view.activity.tab0;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.common.other.AppClickAgent;
import com.telderel.artizstudio.common.utils.ActivityUtils;
import com.telderel.artizstudio.common.utils.AnimationUtils;
import com.telderel.artizstudio.common.utils.CallUtils;
import com.telderel.artizstudio.common.utils.GlideUtils;
import com.telderel.artizstudio.common.utils.RecyclerviewUtils;
import com.telderel.artizstudio.common.utils.ShareXCXUtil;
import com.telderel.artizstudio.common.utils.SystemUtil;
import com.telderel.artizstudio.model.OrderData;
import com.telderel.artizstudio.model.entity.GoodsEntity;
import com.telderel.artizstudio.model.entity.LikeCollectEntity;
import com.telderel.artizstudio.model.entity.StoreEntity;
import com.telderel.artizstudio.model.event.ProductShareEvent;
import com.telderel.artizstudio.ui.adapter.PictureAdapter;
import com.telderel.artizstudio.ui.contract.tab0.Tab0_ProductContract;
import com.telderel.artizstudio.ui.present.tab0.Tab0_ProductPresent;
import com.telderel.artizstudio.ui.view.activity.MyBaseActivity;
import com.telderel.artizstudio.ui.view.activity.YunQueActivity;
import com.telderel.artizstudio.ui.view.activity.common.LoginActivity;
import com.telderel.artizstudio.ui.view.activity.tab3.Tab3_QuickCreateOrderActivity;
import com.telderel.artizstudio.ui.widget.CommonTopBar;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

import org.apache.commons.lang3.StringUtils;

@RequiresPresenter(Tab0_ProductPresent.class)
public class Tab0_ProductDetailActivity extends MyBaseActivity<Tab0_ProductPresent> implements Tab0_ProductContract.View {


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_product_detail;
    }

    /**
     * Opens the normal full-page mode by passing isDialog as false.
     */
    public static void actionStart(Context context, long productId) {
        actionStart(context, productId, false);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK allows callers to pass a non-Activity context, such as the
     * application context.
     */
    public static void actionStart(Context context, long productId, boolean isDialog) {
        Intent intent = new Intent(context, Tab0_ProductDetailActivity.class);
        intent.putExtra("ProductId", productId);
        intent.putExtra("isDialog", isDialog);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Marks the start as coming from a liked product, so the order button later opens resource
     * selection instead of the normal order flow.
     */
    public static void actionStart(Context context, GoodsEntity goodsEntity) {
        Intent intent = new Intent(context, Tab0_ProductDetailActivity.class);
        intent.putExtra("ProductId", goodsEntity.goodsId);
        intent.putExtra("IsLikeProduct", true);
        context.startActivity(intent);
    }

    /**
     * Set only when a non-null product arrives; the click handlers check it before use, so actions
     * do nothing until loading completes.
     */
    private GoodsEntity goods;

    @Nullable
    @Bind(R.id.top_bar)
    CommonTopBar topBar;
    @Nullable
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Nullable
    @Bind(R.id.view_line)
    View viewLine;
    @Nullable
    @Bind(R.id.ll_bottom)
    LinearLayout llBottom;
    @Nullable
    @Bind(R.id.view_line_bottom)
    View viewLineBottom;
    @Nullable
    @Bind(R.id.rl_root)
    RelativeLayout rlRoot;
    @Nullable
    @Bind(R.id.iv_close)
    ImageView ivClose;
    @Nullable
    @Bind(R.id.view_space)
    View viewSpace;
    @Nullable
    @Bind(R.id.tv_create_order)
    TextView tvCreateOrder;

    /**
     * Read from the intent; when true, initData restyles the page as a bottom sheet and fillData
     * hides the label.
     */
    private boolean isDialog;

    private boolean isLikeProduct;

    /**
     * Turns the page into a bottom sheet: it hides the top bar, bottom bar, divider lines and
     * label, and shows a close button. The picture list height uses a 500:375 ratio to the screen
     * width, so a 1080 px wide screen gives 1440 px, and the root's height is that plus a 20 dp
     * top padding. tvLabel comes from the header, so setupHeaderView must run first. The close
     * button and the space outside the sheet both run the exit animation rather than finishing at
     * once.
     */
    private void initDialogStyle() {
        overridePendingTransition(R.anim.fade_in_fast, R.anim.fade_out_fast);
        topBar.setVisibility(View.GONE);
        viewLine.setVisibility(View.GONE);
        llBottom.setVisibility(View.GONE);
        viewLineBottom.setVisibility(View.GONE);
        tvLabel.setVisibility(View.GONE);
        ivClose.setVisibility(View.VISIBLE);
        rlRoot.setBackgroundResource(R.drawable.shape_corner_top_15_solide_white);
        int padding = ActivityUtils.dip2px(this, 20);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
        params.height = ActivityUtils.getScreenWidth() * 500 / 375;
        params.bottomMargin = 0;
        params.topMargin = padding;
        recyclerView.setLayoutParams(params);

        LinearLayout.LayoutParams rootParams = (LinearLayout.LayoutParams) rlRoot.getLayoutParams();
        rootParams.width = ActivityUtils.getScreenWidth();
        rootParams.height = padding + rootParams.width * 500 / 375;
        rlRoot.setLayoutParams(rootParams);

        SystemUtil.setImmersiveStatusBar(this, true, getResources().getColor(R.color.transparent_dlg_bg), mViewStatusBarPlace);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startEndAnim();
            }
        });

        viewSpace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startEndAnim();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the flag is already in place when the base class's onCreate
        // runs.
        isCheckOrientation = false;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void finish() {
        // The transition is overridden after super.finish() so dialog mode fades out instead of
        // using the default exit animation.
        super.finish();
        if (isDialog) {
            overridePendingTransition(R.anim.fade_in_fast, R.anim.fade_out_fast);
        }
    }

    @Override
    protected void initIntent() {
        // A missing id falls back to 0, which is still passed to the presenter.
        productId = getIntent().getLongExtra("ProductId", 0);
        isDialog = getIntent().getBooleanExtra("isDialog", isDialog);
        isLikeProduct = getIntent().getBooleanExtra("IsLikeProduct", false);
    }

    /**
     * Holds the pictures list as its data; fillData refills that same list in place and then
     * notifies this adapter.
     */
    PictureAdapter pictureAdapter;

    /**
     * Order matters here: headers are added before the list is laid out, and dialog styling runs
     * after the header fields exist.
     */
    @Override
    protected void initData() {
        pictureAdapter = new PictureAdapter(R.layout.item_picture, pictures);
        View headerView = LayoutInflater.from(MyApplication.getContext()).inflate(R.layout.header_product_detail, null);
        // The summary header is added first, so it sits above the main image header.
        setupHeaderView(headerView);
        pictureAdapter.addHeaderView(headerView);


        View headerImageView = LayoutInflater.from(MyApplication.getContext()).inflate(R.layout.header_product_details_img, null);
        headerImg = (ImageView) headerImageView.findViewById(R.id.head_img);
        // A tap opens the set-meal picture full screen only when the product has loaded and that
        // picture is not blank.
        headerImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (goods != null && StringUtils.isNotBlank(goods.setMealPicture)) {
                    ProductImageViewActivity.show(Tab0_ProductDetailActivity.this, goods.setMealPicture);
                }
            }
        });
        pictureAdapter.addHeaderView(headerImageView);
        RecyclerviewUtils.setVerticalLayout(recyclerView, pictureAdapter);
        // The second argument is true only outside dialog mode.
        getPresenter().loadProduct(productId, !isDialog);

        if (isDialog) {
            initDialogStyle();
            // Slides the sheet in over the same height that initDialogStyle gave it.
            AnimationUtils.bottomIn(rlRoot, ActivityUtils.getScreenWidth() * 500 / 375);
        }

        // The right button toggles the collected state; users who are not logged in are sent to
        // login, and nothing happens before the product loads.
        topBar.setOnTopbarClickListenerRight(new CommonTopBar.TopBarClickListenerRight() {
            @Override
            public void rightClick() {
                if (MyApplication.isLogin()) {
                    if (null != goods) {
                        getPresenter().userOperation(goods.goodsId + "");
                    }
                } else {
                    LoginActivity.actionStart(Tab0_ProductDetailActivity.this);
                }
            }
        });
        topBar.setOnTopbarClickListenerRight2(new CommonTopBar.TopBarClickListenerRight2() {
            @Override
            public void rightClick2() {
                if (goods != null) {
                    // Sharing needs both a share URL and a cover; if either is blank the tap does
                    // nothing.
                    if (StringUtils.isNotBlank(goods.shareUrl) && StringUtils.isNotBlank(goods.shareCover)) {
                        ShareXCXUtil.shareXCX(goods.name, goods.shareUrl, goods.shareCover, false, goods.goodsId + "", null);
                    }
                }
            }
        });
    }

    /**
     * 退出动画
     */
    private void startEndAnim() {
        // Slides the sheet down over the same height used to show it, and finishes only when the
        // animation ends, so the slide is not cut short.
        AnimationUtils.bottomOut(rlRoot, ActivityUtils.getScreenWidth() * 500 / 375, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                finish();
            }
        });
    }

    private ImageView ivPicture;
    private TextView tvTitle;
    private TextView tvSubTitle;
    private TextView tvPrice;
    private TextView tvOriginPrice;
    private TextView tvLabel;
    private ImageView headerImg;


    /**
     * Caches the summary header's child views; fillData and initDialogStyle write to them later.
     */
    private void setupHeaderView(View view) {
        ivPicture = (ImageView) view.findViewById(R.id.iv_picture);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvSubTitle = (TextView) view.findViewById(R.id.tv_sub_title);
        tvPrice = (TextView) view.findViewById(R.id.tv_price);
        tvOriginPrice = (TextView) view.findViewById(R.id.tv_origin_price);
        tvLabel = (TextView) view.findViewById(R.id.tv_label);
    }

    private long productId;
    /**
     * Holds every product picture except the first, which the image header shows instead.
     */
    private List<String> pictures = new ArrayList<>();
    private String productPhone;

    private GoodsEntity goodsData;

    /**
     * The button label has one text for orderStyle 0 and another for any other value. The first
     * picture goes into the image header, sized to the screen width minus 30 dp. Prices use %.0f,
     * which rounds to whole units, so 199.5 shows as ¥200. A blank popular word leaves the label
     * as it was.
     */
    private void fillData(GoodsEntity goodsEntity) {
        goodsData = goodsEntity;
        if (goodsEntity.orderStyle == 0) {
            tvCreateOrder.setText("立即预定");
        } else {
            tvCreateOrder.setText("立即下单");
        }
        productPhone = goodsEntity.mobile;
        topBar.getTopBarRightImg().setImageResource(goodsEntity.isCollec ? R.drawable.favorite_select : R.drawable.icon_coll);
        topBar.setTitleText(goodsEntity.name);
        GlideUtils.loadRoundImg(goodsEntity.coverPicture, ivPicture, 2, 3);

        if (goodsEntity.pictures != null && goodsEntity.pictures.size() != 0) {
            GlideUtils.loadResizeImg(headerImg,goodsEntity.pictures.get(0)
                    , ActivityUtils.getScreenWidth() - ActivityUtils.dip2px(MyApplication.getContext(), 30));
        }
        tvTitle.setText(goodsEntity.name);
        tvSubTitle.setText(goodsEntity.remarks);
        tvPrice.setText(String.format("¥%.0f", goodsEntity.price));
        // Adds strike-through to the paint's existing flags.
        tvOriginPrice.getPaint().setFlags(tvOriginPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        tvOriginPrice.setText(String.format("¥%.0f", goodsEntity.originalPrice));

        String label = goodsEntity.popularWord;
        if (isDialog) {
            tvLabel.setVisibility(View.GONE);
        } else if (StringUtils.isNotBlank(label)) {
            tvLabel.setVisibility(View.VISIBLE);
            tvLabel.setText(label);
        }
        // Drops the first picture because the image header already shows it; for example, four
        // pictures leave three list rows.
        pictures.clear();
        if (goodsEntity.pictures != null) {
            pictures.addAll(goodsEntity.pictures);
            if (pictures.size() > 0) {
                pictures.remove(0);
            }
            pictureAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void loadProductSuccess(GoodsEntity goodsEntity) {
        // A null result is ignored, so the page keeps its earlier content.
        if (null != goodsEntity) {
            goods = goodsEntity;
            fillData(goodsEntity);
        }
    }


    @Override
    public void userOperationSuccess(BaseDTO<LikeCollectEntity> collectEntityBaseDTO) {
        // Flips the local flag rather than reading the response, so the icon assumes the request
        // toggled the state.
        goods.isCollec = !goods.isCollec;
        topBar.getTopBarRightImg().setImageResource(goods.isCollec ? R.drawable.favorite_select : R.drawable.icon_coll);
    }

    /**
     * Opens the customer chat web page in an in-app web activity.
     */
    private void toChat() {
        String url = "http://uclient.yunque360.com/frame.html?company_id=YOUR_COMPANY_ID";
        YunQueActivity.actionStart(Tab0_ProductDetailActivity.this, url);

    }

    /**
     * Single handler for the chat, call and order buttons; the binder forwards all three here.
     */
    @Nullable
    @OnClick({R.id.tv_53_service, R.id.tv_call_400, R.id.tv_create_order})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_53_service:
                toChat();
                AppClickAgent.onEvent("customerservice_product", "0");
                break;
            case R.id.tv_call_400:
                // Dials the phone number taken from the loaded product; before loading it is still
                // unset.
                CallUtils.call(Tab0_ProductDetailActivity.this, productPhone);
                AppClickAgent.onEvent("product_details_phone", productId);
                break;
            case R.id.tv_create_order:

                // Ordering needs a logged-in user and a loaded product; users who are not logged
                // in go to login.
                if (MyApplication.isLogin()) {

                    if (null != goods) {
                        if (isLikeProduct) {
                            // 喜欢的产品下单,进入选择资源
                            Tab0_ProductOrderChoiceResourceActivity.actionStart(Tab0_ProductDetailActivity.this,goods);
                        } else {
                            // orderStyle 0 leads to date selection. Products typed yanhuiting pass
                            // product id 0 and jump type 2 instead of the product's own values.
                            if (goodsData.orderStyle == 0) {
                                if (StringUtils.equalsIgnoreCase(goods.productTypeCode, "yanhuiting")) {
                                    Tab0_OrderCreateChoiceDateActivity.actionStart(Tab0_ProductDetailActivity.this, goods.merchantShopID, 0, 2);
                                } else {
                                    Tab0_OrderCreateChoiceDateActivity.actionStart(Tab0_ProductDetailActivity.this, goods.merchantShopID, goods.goodsId, goods.jumpType);
                                }
                            } else {
                                // Any other orderStyle builds a quick order directly: this product
                                // as the only required item, one table, the store from the
                                // product's shop, and the user's own phone.
                                OrderData orderData = new OrderData();

                                orderData.productId = goodsData.goodsId;
                                orderData.phone = MyApplication.getUserInfoEntity().phone;
                                StoreEntity store = new StoreEntity();
                                store.storeId = goodsData.merchantShopID;
                                orderData.store = store;
                                orderData.tableCount = 1;
                                orderData.storeId = goodsData.merchantShopID;
                                List<GoodsEntity> mustProducts = new ArrayList<>();
                                mustProducts.add(goodsData);
                                orderData.mustProducts = mustProducts;
                                orderData.distributionType = goodsData.distributionType;
                                Tab3_QuickCreateOrderActivity.actionStart(Tab0_ProductDetailActivity.this, orderData);
                            }
                            // The reserve event is logged for both order branches, but not for
                            // liked-product orders.
                            AppClickAgent.onEvent("product_details_reserve", productId);
                        }
                    }
                } else {
                    LoginActivity.actionStart(Tab0_ProductDetailActivity.this);
                }
                break;
        }
    }

    @Override
    public void productShareTaskSuccess() {

    }

    @Override
    public void productShareTaskError() {

    }

    /**
     * Receives share events and reports the share task to the presenter, but only for logged-in
     * users.
     */
    public void onEventMainThread(ProductShareEvent productShareEvent) {
        if (MyApplication.isLogin()) {
            getPresenter().productShareTask(productId + "");
        }
    }

}
