/*
 * Shows one store: banner, name, price, address, pictures, comments and product lists, plus a
 * coupon sheet. The launching intent's `jumpType` picks one of two layouts, wedding or fashion.
 * `initData` inflates the matching stub, builds the coupon dialog and asks the presenter for the
 * store. The presenter's callbacks then fill the views; `loadStoreSuccess` in turn requests the
 * comments. If a request fails, an error event reloads the last cached response through those same
 * callbacks. The product lists start collapsed. The "more" buttons flip per-list flags and rewrite
 * each adapter's list in place, and `updateMoreText` keeps each button's label, arrow and
 * visibility in step with those flags.
 */
package com.telderel.artizstudio.ui.view.activity.tab0;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.carbs.android.indicatorview.library.IndicatorView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.pwittchen.prefser.library.TypeToken;
import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.CacheService;
import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.common.other.AppClickAgent;
import com.telderel.artizstudio.common.utils.ActivityUtils;
import com.telderel.artizstudio.common.utils.CallUtils;
import com.telderel.artizstudio.common.utils.NumberUtils;
import com.telderel.artizstudio.common.utils.RecyclerviewUtils;
import com.telderel.artizstudio.common.utils.ToastHelper;
import com.telderel.artizstudio.model.CommentEntity;
import com.telderel.artizstudio.model.PageData;
import com.telderel.artizstudio.model.entity.ExampleEntity;
import com.telderel.artizstudio.model.entity.GoodsEntity;
import com.telderel.artizstudio.model.entity.LikeCollectEntity;
import com.telderel.artizstudio.model.entity.StoreBannerEntity;
import com.telderel.artizstudio.model.entity.StoreCouponEntity;
import com.telderel.artizstudio.model.entity.StoreDataEntity;
import com.telderel.artizstudio.model.entity.StoreEntity;
import com.telderel.artizstudio.model.event.ErrorResponseEvent;
import com.telderel.artizstudio.ui.adapter.CommentAdapter;
import com.telderel.artizstudio.ui.adapter.ExampleAdapter;
import com.telderel.artizstudio.ui.adapter.PictureAdapter;
import com.telderel.artizstudio.ui.adapter.ProductSetAdapter;
import com.telderel.artizstudio.ui.adapter.StoreCouponAdapter;
import com.telderel.artizstudio.ui.adapter.WeddingHallAdapter;
import com.telderel.artizstudio.ui.adapter.WeddingMenuAdapter;
import com.telderel.artizstudio.ui.adapter.WeddingPlanAdapter;
import com.telderel.artizstudio.ui.contract.tab0.Tab0_StoreDetailContract;
import com.telderel.artizstudio.ui.present.tab0.Tab0_StoreDetailPresent;
import com.telderel.artizstudio.ui.view.activity.MyBaseActivity;
import com.telderel.artizstudio.ui.view.activity.YunQueActivity;
import com.telderel.artizstudio.ui.view.activity.common.LoginActivity;
import com.telderel.artizstudio.ui.view.activity.common.VideoActivity;
import com.telderel.artizstudio.ui.view.activity.tab3.Tab3_QuickPlaceOrderActivity;
import com.telderel.artizstudio.ui.widget.CommonTopBar;
import com.telderel.artizstudio.ui.widget.banner.BannerView;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

/**
 * 商户详情
 */
@RequiresPresenter(Tab0_StoreDetailPresent.class)
public class Tab0_StoreDetailActivity extends MyBaseActivity<Tab0_StoreDetailPresent>
        implements Tab0_StoreDetailContract.View {

    private static final int UPTATE_VIEWPAGER = 0;

    /**
     * May be null when the layout lacks the banner. `initBanner` creates one if needed, and
     * `onPause` drops this reference while the view stays inside `llRoot`.
     */
    @Nullable
    @Bind(R.id.banner_view)
    BannerView bannerView;

    /*商户信息*/
    @Nullable
    @Bind(R.id.tv_store_name)
    TextView tvStoreName;//店铺名称

    @Nullable
    @Bind(R.id.tv_price)
    TextView tvPrice;//价格

    @Nullable
    @Bind(R.id.tv_address)
    TextView tvAddress;//地址

    @Nullable
    @Bind(R.id.tv_coupon_info)
    TextView tvCouponInfo;//优惠信息


    /*婚嫁*/
    @Nullable
    @Bind(R.id.view_stub_wedding)
    ViewStub viewStubWedding;

    /**
     * The hall, plan and menu adapters and views are only assigned in wedding mode. The
     * fashion-mode example and set views below are only assigned otherwise.
     */
    private WeddingHallAdapter hallAdapter;//宴会厅
    private RecyclerView hallRecyclerView;

    private WeddingPlanAdapter planAdapter;
    private RecyclerView planRecyclerView;

    private WeddingMenuAdapter menuAdapter;
    private RecyclerView menuRecyclerView;

    private TextView tvMoreHallOrPlan;
    private TextView tvMoreMenu;


    /*时尚*/
    @Nullable
    @Bind(R.id.view_stub_fashion)
    ViewStub viewStubFashion;
    private ExampleAdapter exampleAdapter;//案例
    private RecyclerView exampleRecyclerView;

    private RecyclerView setRecyclerView;
    private ProductSetAdapter setAdapter;

    private TextView tvMoreSet;//更多套餐按钮

    /**
     * 评论信息
     */
    @Nullable
    @Bind(R.id.comment_recycler_view)
    RecyclerView commentRecyclerView;//评论
    private CommentAdapter commentAdapter;
    /**
     * Owned by `commentAdapter`, which is built over this same list. `getCommentsSuccess`
     * therefore changes the list and notifies, rather than building a new adapter.
     */
    private List<CommentEntity.Data> comments = new ArrayList<>();

    @Nullable
    @Bind(R.id.picture_recycler_view)
    RecyclerView pictureRecyclerView;//图片
    private PictureAdapter pictureAdapter;
    /**
     * Refilled in place by `initStoreInfo` whenever the store carries pictures.
     */
    private List<String> pictures = new ArrayList<>();

    @Nullable
    @Bind(R.id.top_bar)
    CommonTopBar topBar;//收藏


    /**
     * True only when `jumpType` is 2; every other value, including the default 0, selects the
     * fashion layout.
     */
    private boolean isWeddingType;//是婚嫁还是时尚
    private int jumpType;//跳转类型
    /**
     * Each product list is the backing list of its adapter. Expanding or collapsing replaces its
     * contents in place, never the list object itself.
     */
    private List<GoodsEntity> halls = new ArrayList<>();

    @Nullable
    @Bind(R.id.tv_comment)
    TextView tvComment;

    @Nullable
    @Bind(R.id.tv_comment_num)
    TextView tvCommentNum;

    @Nullable
    @Bind(R.id.tv_more_comment)
    TextView tvMoreComment;//更多评论按钮

    private List<GoodsEntity> plans = new ArrayList<>();
    private List<GoodsEntity> menus = new ArrayList<>();

    private List<ExampleEntity> examples = new ArrayList<>();
    private List<GoodsEntity> setList = new ArrayList<>();

    @Nullable
    @Bind(R.id.tv_create_order)
    TextView tvCreateOrder;//立即预定或者下单
    /**
     * Null until a store has loaded; the order button checks it before choosing an order screen.
     */
    private StoreEntity store;

    @Nullable
    @Bind(R.id.ll_root)
    LinearLayout llRoot;

    @Nullable
    @Bind(R.id.tv_question)
    TextView tvQuestion;

    @Nullable
    @Bind(R.id.tv_answer)
    TextView tvAnswer;

    /**
     * The whole loaded response, kept so that the expand/collapse handlers can ask it again for
     * the full or the shortened product lists.
     */
    private StoreDataEntity storeData;
    private int storeId;
    /**
     * The default code, replaced in `initIntent` for `jumpType` 3 or 5.
     */
    private String fashionCode = "hunshasheying";
    private String storePhone;//店铺电话
    /**
     * Whether the server reported more products than the collapsed list shows; these flags decide
     * whether the matching "more" button is visible.
     */
    private boolean isHallHasMore;
    private boolean isPlanHasMore;
    private boolean isSetHasMore;
    private boolean isMenuHasMore;

    /**
     * Adds `FLAG_ACTIVITY_NEW_TASK`, which lets a non-Activity `Context` start the screen.
     */
    public static void actionStart(Context context, int storeId, int jumpType) {
        Intent intent = new Intent(context, Tab0_StoreDetailActivity.class);
        intent.putExtra("StoreId", storeId);
        intent.putExtra("JumpType", jumpType);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void initIntent() {
        // Missing extras default to 0. Worked cases: `jumpType` 2 gives wedding mode; 3 and 5 give
        // fashion mode with their own codes; 0 or any other value gives fashion mode with the
        // default code.
        storeId = getIntent().getIntExtra("StoreId", 0);
        jumpType = getIntent().getIntExtra("JumpType", 0);
        isWeddingType = (jumpType == 2);
        if (jumpType == 3) {
            fashionCode = "hunshalifu";
        } else if (jumpType == 5) {
            fashionCode = "xifudingzhi";
        }

    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_store_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after the base `onCreate`. Because every binding is optional, a layout
        // lacking one of the views leaves that field null instead of throwing.
        ButterKnife.bind(this);
    }

    /**
     * Reads `isWeddingType`, so the intent must already have been parsed. Must run at most once: a
     * `ViewStub` can only be inflated once, and a second call would also create a second dialog
     * and request the data again.
     */
    @Override
    protected void initData() {
        if (isWeddingType) {
            // The stub replaces itself with the wedding layout, and the list and button views are
            // found inside the returned view.
            View view = viewStubWedding.inflate();
            hallRecyclerView = (RecyclerView) view.findViewById(R.id.hall_recycler_view);
            planRecyclerView = (RecyclerView) view.findViewById(R.id.plan_recycler_view);
            menuRecyclerView = (RecyclerView) view.findViewById(R.id.menu_recycler_view);
            tvMoreHallOrPlan = (TextView) view.findViewById(R.id.tv_more_hall_plan);
            tvMoreMenu = (TextView) view.findViewById(R.id.tv_more_menu);
            IndicatorView indicatorView = (IndicatorView) view.findViewById(R.id.indicator_view);
            // Indicator position 0 shows the hall list; any other position shows the plan list.
            // The position is stored in `index`, which `updateMoreText` and the "more" click
            // handler read to know which list the shared button acts on.
            indicatorView.setOnIndicatorChangedListener(new IndicatorView.OnIndicatorChangedListener() {
                @Override
                public void onIndicatorChanged(int prevIndicatorIndex, int currentIndicatorIndex) {
                    index = currentIndicatorIndex;
                    if (currentIndicatorIndex == 0) {
                        hallRecyclerView.setVisibility(View.VISIBLE);
                        planRecyclerView.setVisibility(View.GONE);
                    } else {
                        hallRecyclerView.setVisibility(View.GONE);
                        planRecyclerView.setVisibility(View.VISIBLE);
                    }
                    updateMoreText();
                }
            });

        } else {
            View view = viewStubFashion.inflate();
            exampleRecyclerView = (RecyclerView) view.findViewById(R.id.example_recycler_view);
            setRecyclerView = (RecyclerView) view.findViewById(R.id.set_recycler_view);
            tvMoreSet = (TextView) view.findViewById(R.id.tv_more_set);
            // Examples exist only in fashion mode. Page 1 is requested here, and the result
            // arrives in `loadExamplesSuccess`.
            getPresenter().loadExamples(storeId, 1);
        }

        // The dialog must exist before any coupon response arrives, because
        // `postStoreCouponSuccess` uses `rootRl`, the coupon adapter and `dialog` without creating
        // them.
        initCouponDialog();
        getPresenter().loadStore(storeId);

        // The collect button needs a login and a loaded store. The presenter's success callback,
        // `userOperationSuccess`, flips the local collect flag and the icon.
        topBar.setOnTopbarClickListenerRight(new CommonTopBar.TopBarClickListenerRight() {
            @Override
            public void rightClick() {
                if (MyApplication.isLogin()) {
                    if (storeData != null) {
                        getPresenter().userOperation(storeData.merchantShop.storeId + "");
                    }
                } else {
                    LoginActivity.actionStart(Tab0_StoreDetailActivity.this);
                }
            }
        });
        // Created before the store request returns, so the comments callback always finds an
        // adapter wired to `comments`.
        commentAdapter = new CommentAdapter(R.layout.item_all_comment, comments, 1);
        RecyclerviewUtils.setCustomLayoutManager(commentRecyclerView, commentAdapter, new LinearLayoutManager(this));
    }


    /**
     * Sizes the banner to the full screen width at a 194:345 ratio using integer math; on a
     * 1080-pixel screen the height is 1080*194/345 = 607. The banner is then placed as `llRoot`'s
     * first child.
     */
    private void initBanner(List<StoreBannerEntity> data) {
        if (bannerView == null) {
            // Covers a layout without a bound banner, and a reload after `onPause` cleared the
            // reference.
            bannerView = new BannerView<>(this);
        }

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) bannerView.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new LinearLayout.LayoutParams(ActivityUtils.getScreenWidth(),
                    ActivityUtils.getScreenWidth() * 194 / 345);
        } else {
            layoutParams.width = ActivityUtils.getScreenWidth();
            layoutParams.height = layoutParams.width * 194 / 345;
        }
        bannerView.setLayoutParams(layoutParams);

        // Whatever sits at position 0 is replaced, so `llRoot`'s first child must always be the
        // banner slot; `onResume` looks for the banner there.
        llRoot.removeViewAt(0);
        llRoot.addView(bannerView, 0);

        bannerView.initBannerView(data, R.drawable.banneron, R.drawable.banner);

    }

    /*****
     * 初始化店铺信息
     *******/
    private void initStoreInfo(StoreEntity storeEntity) {
        // A null store leaves every view as it was.
        if (storeEntity != null) {
            store = storeEntity;
            // `orderStyle` 0 selects the booking label here and the date-choice screen in
            // `onClick`; any other value selects the direct-order label and the quick-order
            // screen.
            if (storeEntity.orderStyle == 0) {
                tvCreateOrder.setText("立即预定");
            } else {
                tvCreateOrder.setText("立即下单");
            }
            topBar.getTopBarRightImg().setImageResource(storeEntity.isCollec ? R.drawable.favorite_select : R.drawable.icon_coll);
            storePhone = storeEntity.mobile;
            tvStoreName.setText(storeEntity.storeName);
            // Builds the price as "¥ " + whole price + "/unit", with spans at computed offsets.
            // For price 1999.5 and unit "set", the text is "¥ 1999/set". The span at 0–2 is blue
            // and 12sp, at 2–6 blue and 19sp, and at 6–10 gray and 11sp. The cast to int truncates
            // the decimals, and an empty unit leaves the last span zero-length.
            String Unit = TextUtils.isEmpty(storeEntity.unit) ? "" : "/" + storeEntity.unit;
            SpannableString spannableString = new SpannableString("¥ " + (int) storeEntity.price + Unit);
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blue3)), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(12, true), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blue3)), 2, ("" + (int) storeEntity.price).length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(19, true), 2, ("" + (int) storeEntity.price).length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.gray_7)), ("" + (int) storeEntity.price).length() + 2, ("" + (int) storeEntity.price).length() + 2 + Unit.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(11, true), ("" + (int) storeEntity.price).length() + 2, ("" + (int) storeEntity.price).length() + 2 + Unit.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvPrice.setText(spannableString);

            tvAddress.setText("地址: " + storeEntity.address);
            tvCouponInfo.setText(storeEntity.popularWord);
            List<String> data = storeEntity.pictures;
            // An empty or missing picture list leaves both the list and the adapter as they were.
            if (data != null && data.size() > 0) {
                pictures.clear();
                pictures.addAll(data);
                pictureAdapter = new PictureAdapter(R.layout.item_picture, pictures);
                RecyclerviewUtils.setVerticalLayout(pictureRecyclerView, pictureAdapter);
            }

        }

    }


    /*****
     * 初始化商户下商品信息
     *******/
    private void initStoreProducts(StoreDataEntity storeData) {

        // The `false` argument asks for the shortened lists, matching the `isXxxMoreShowing`
        // flags, which start false. Lists are appended to, not cleared, so each load adds to what
        // is already there.
        if (isWeddingType) {
            List<GoodsEntity> data = storeData.getProductsByCode("yanhuiting", false);
            if (data != null && data.size() > 0) {
                halls.addAll(data);
            }
            isHallHasMore = storeData.isMoreData("yanhuiting");
            hallAdapter = new WeddingHallAdapter(R.layout.item_wedding_hall, halls);
            RecyclerviewUtils.setVerticalLayout(hallRecyclerView, hallAdapter);
            // The hall and set adapters also take child clicks for the schedule button; the plan
            // adapter takes row clicks only.
            hallAdapter.setOnItemChildClickListener(itemChildClickListener);
            hallAdapter.setOnItemClickListener(itemClickListener);


            List<GoodsEntity> data1 = storeData.getProductsByCode("hunqingtaocan", false);
            if (data1 != null && data1.size() > 0) {
                plans.addAll(data1);
            }
            isPlanHasMore = storeData.isMoreData("hunqingtaocan");
            planAdapter = new WeddingPlanAdapter(R.layout.item_wedding_plan, plans);
            RecyclerviewUtils.setVerticalLayout(planRecyclerView, planAdapter);
            planAdapter.setOnItemClickListener(itemClickListener);

            List<GoodsEntity> data2 = storeData.getProductsByCode("hunyancaidan", false);
            if (data2 != null && data2.size() > 0) {
                menus.addAll(data2);
            }
            isMenuHasMore = storeData.isMoreData("hunyancaidan");
            menuAdapter = new WeddingMenuAdapter(R.layout.item_wedding_menu, menus);
            RecyclerviewUtils.setVerticalLayout(menuRecyclerView, menuAdapter);
            menuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Passes the whole menu list and the tapped position, so the menu screen opens
                    // on that item.
                    Tab0_MarriageMenuActivity.showMarriageMenuDetail(menus, position, Tab0_StoreDetailActivity.this);
                }
            });

            // A button gets its listener only when some list behind it has more data. Its
            // visibility is set separately by `updateMoreText`.
            if (isHallHasMore || isPlanHasMore) {
                tvMoreHallOrPlan.setOnClickListener(clickListener);
            }
            if (isMenuHasMore) {
                tvMoreMenu.setOnClickListener(clickListener);
            }
            updateMoreText();

        } else {
            // Fashion mode has a single product list and a single "more" flag, with no product
            // codes.
            List<GoodsEntity> data1 = storeData.getAllProducts(false);
            if (data1 != null && data1.size() > 0) {
                setList.addAll(data1);
            }
            isSetHasMore = storeData.isMoreData();
            setAdapter = new ProductSetAdapter(R.layout.item_product_set, setList);
            RecyclerviewUtils.setVerticalLayout(setRecyclerView, setAdapter);
            setAdapter.setOnItemChildClickListener(itemChildClickListener);
            setAdapter.setOnItemClickListener(itemClickListener);

            tvMoreSet.setVisibility(isSetHasMore ? View.VISIBLE : View.GONE);
            tvMoreSet.setOnClickListener(clickListener);
        }
    }


    //请求店铺信息成功
    @Override
    public void loadStoreSuccess(StoreDataEntity data) {

        // Also receives cached data after a failed request, and a null cache entry is skipped
        // here. Products are grouped before `initStoreProducts` reads them by code. Comments are
        // requested last, with `commentIndex` and the merchant's public id.
        if (data != null) {
            storeData = data;
            initBanner(data.banners);
            initStoreInfo(data.merchantShop);
            data.groupProduct();
            initStoreProducts(data);
            getPresenter().getComments("2", commentIndex + "", data.merchantShop.publicMerchantID);
        }
    }

    /**
     * When items arrive, a blank entry with `eid` -1 is appended as a final "more" tile. For
     * example, three examples become four rows, and tapping position 3 opens the full example
     * list. The adapter is built even when the page's item list is empty, but the sentinel is then
     * left out.
     */
    @Override
    public void loadExamplesSuccess(PageData data) {
        if (data != null && data.size() > 0) {
            List<ExampleEntity> data2 = data.items;
            if (data2 != null && data2.size() > 0) {
                examples.addAll(data2);
                ExampleEntity exampleEntity = new ExampleEntity();
                exampleEntity.eid = -1;
                examples.add(exampleEntity);
            }
            exampleAdapter = new ExampleAdapter(R.layout.item_example_list, examples, false);
            RecyclerviewUtils.setHorizontalLayout(exampleRecyclerView, exampleAdapter);
            exampleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {//更多案例
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    ExampleEntity item = (ExampleEntity) adapter.getItem(position);
                    if (item.eid == -1) {//进行页面跳转
                        Tab0_ExampleListActivity.actionStart(Tab0_StoreDetailActivity.this, storeId);
                    } else {//查看案例详情
                        // Items whose `jumpType` is "Video" open the video player on `jumpUrl`;
                        // all others open the example detail screen by `eid`.
                        if (item.jumpType.equals("Video")) {
                            VideoActivity.actionStart(Tab0_StoreDetailActivity.this, item.jumpUrl);
                        } else {
                            Tab0_ExampleDetailActivity.actionStart(Tab0_StoreDetailActivity.this, item.eid);
                        }
                    }
                }
            });
        }
    }

    /**
     * Replaces the coupon list in place and notifies the dialog's adapter. The sheet's root is
     * measured with unconstrained specs, and its height is then set to screen width * 422 / 375,
     * which is 1215 pixels on a 1080-pixel screen. The dialog opens only when coupons exist;
     * otherwise a toast is shown.
     */
    @Override
    public void postStoreCouponSuccess(BaseDTO<List<StoreCouponEntity>> dto) {
        couponList.clear();
        if (dto.getContent() != null) {
            couponList.addAll(dto.getContent());
        }
        mStoreCouponAdapter.notifyDataSetChanged();

        int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        rootRl.measure(width, height);

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) rootRl.getLayoutParams();
        layoutParams.height = ActivityUtils.getScreenWidth() * 422 / 375;
        rootRl.setLayoutParams(layoutParams);
        if ((dto.getContent() != null) && (dto.getContent().size() > 0)) {
            if (dialog != null && !dialog.isShowing()) {
                dialog.show();
            }
        } else {
            ToastHelper.showToast("暂无优惠券");
        }
    }

    /**
     * Reloading the list refreshes the sheet; since the dialog is already showing, it is not shown
     * a second time.
     */
    @Override
    public void collectCouponsSuccess(BaseDTO<Boolean> dto) {
        ToastHelper.showToast("领取成功");
        getStoreCouponList();
    }

    /**
     * The response body is not read; the local flag is simply inverted, so the icon stays right
     * only if each success matches exactly one tap.
     */
    @Override
    public void userOperationSuccess(BaseDTO<LikeCollectEntity> dto) {
        storeData.merchantShop.isCollec = !storeData.merchantShop.isCollec;
        topBar.getTopBarRightImg().setImageResource(storeData.merchantShop.isCollec ? R.drawable.favorite_select :
                R.drawable.icon_coll);
    }


    /**
     * Only store and example failures are handled; other request codes are ignored. A missing
     * cache entry yields null, which both success methods skip.
     */
    public void onEventMainThread(ErrorResponseEvent event) {
        if (event == null) return;
        int requestType = event.requestCode;
        switch (requestType) {
            case 11001://商户信息
                // The request code followed by the store id: store 5 gives the cache key
                // "110015".
                loadStoreSuccess(CacheService.getObject(requestType + "" + storeId,
                        StoreDataEntity.class, null));
                break;

            case 11002://典型案例列表
                // The example cache key is the request code followed by the store id, as saved.
                loadExamplesSuccess(CacheService.getPageData(requestType + "" + storeId, new TypeToken<PageData<ExampleEntity>>() {
                }.getType()));
                break;

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPause stopped the banner's paging and let go of bannerView; the banner shown is
        // llRoot's first child.
        if (llRoot != null && llRoot.getChildAt(0) instanceof BannerView) {
            ((BannerView) llRoot.getChildAt(0)).startAutoPlay();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (bannerView != null) {
            bannerView.stopVideos();
            bannerView = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bannerView != null) {
            bannerView.stopVideos();
            bannerView = null;
        }
    }

    /**
     * Page index for comments. At 0 the list is cleared before new comments are added, so a reload
     * replaces them instead of appending.
     */
    private int commentIndex = 0;

    /**
     * `recordsFiltered` is the total count as a string: "5" shows "(5)" together with the
     * more-comments link, while "2" hides the link. An empty page hides the heading, the count and
     * the link together.
     */
    @Override
    public void getCommentsSuccess(BaseDTO<CommentEntity> dto) {
        if (commentIndex == 0) {
            comments.clear();
        }
        if (dto.getContent().data.size() > 0) {
            this.comments.addAll(dto.getContent().data);
            commentAdapter.notifyDataSetChanged();
            tvComment.setVisibility(View.VISIBLE);
            tvCommentNum.setVisibility(View.VISIBLE);
            tvCommentNum.setText("(" + dto.getContent().recordsFiltered + ")");
            if (NumberUtils.parseInteger(dto.getContent().recordsFiltered) > 2) {
                tvMoreComment.setVisibility(View.VISIBLE);
            } else {
                tvMoreComment.setVisibility(View.GONE);
            }

        } else {
            tvComment.setVisibility(View.GONE);
            tvCommentNum.setVisibility(View.GONE);
            tvMoreComment.setVisibility(View.GONE);
        }
    }

    /**
     * False means collapsed. Each flag is flipped by `clickListener` and picks the up or down
     * arrow in `updateMoreText`.
     */
    private boolean isHallMoreShowing;//默认不展开
    private boolean isPlanMoreShowing;
    private boolean isSetMoreShowing;
    private boolean isMenuMoreShowing;
    /**
     * 0 for the hall tab, 1 for the plan tab; set by the wedding indicator.
     */
    private int index = 0;

    /**
     * 更改更多的文字
     */
    private void updateMoreText() {
        // The single hall/plan button takes its label, arrow and visibility from whichever tab
        // `index` selects. The arrow is the right-hand compound drawable, and zero clears the
        // other three sides.
        if (isWeddingType) {
            if (index == 0) {
                tvMoreHallOrPlan.setText("更多宴会厅");
                tvMoreHallOrPlan.setCompoundDrawablesWithIntrinsicBounds(0, 0, isHallMoreShowing ? R.drawable.arrow_up : R.drawable.arrow_down, 0);
                tvMoreHallOrPlan.setVisibility(isHallHasMore ? View.VISIBLE : View.GONE);
            } else if (index == 1) {
                tvMoreHallOrPlan.setText("更多婚庆套餐");
                tvMoreHallOrPlan.setCompoundDrawablesWithIntrinsicBounds(0, 0, isPlanMoreShowing ? R.drawable.arrow_up : R.drawable.arrow_down, 0);
                tvMoreHallOrPlan.setVisibility(isPlanHasMore ? View.VISIBLE : View.GONE);
            }
            if (isMenuHasMore) {
                tvMoreMenu.setText("更多菜单套餐");
                tvMoreMenu.setCompoundDrawablesWithIntrinsicBounds(0, 0, isMenuMoreShowing ? R.drawable.arrow_up : R.drawable.arrow_down, 0);
            }
            tvMoreMenu.setVisibility(isMenuHasMore ? View.VISIBLE : View.GONE);
        } else {
            tvMoreSet.setCompoundDrawablesWithIntrinsicBounds(0, 0, isSetMoreShowing ? R.drawable.arrow_up : R.drawable.arrow_down, 0);
            tvMoreSet.setVisibility(isSetHasMore ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Rewrites the adapter's backing list in place and reports only the change in size. Showing 3
     * rows and expanding to 8 inserts positions 3–7; collapsing 8 to 3 removes positions 3–7;
     * equal sizes send no notification, so rows already shown are not rebound. The old count is
     * read before the clear, because the adapter reports on this same list.
     */
    private void notifyDataSetChanged(List<GoodsEntity> prevData, List<GoodsEntity> currentData, BaseQuickAdapter adapter) {
        int prevItemSize = adapter.getItemCount();
        prevData.clear();
        prevData.addAll(currentData);

        int currentDataSize = currentData == null ? 0 : currentData.size();

        if (currentDataSize > prevItemSize) {
            adapter.notifyItemRangeInserted(prevItemSize, currentDataSize - prevItemSize);
        } else if (currentDataSize < prevItemSize) {
            adapter.notifyItemRangeRemoved(currentDataSize, prevItemSize - currentDataSize);
        }
        updateMoreText();
    }


    /**
     * Only the schedule button is handled. The click is logged whether or not the user is logged
     * in, and users who are not logged in go to the login screen.
     */
    private BaseQuickAdapter.OnItemChildClickListener itemChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            switch (view.getId()) {
                case R.id.tv_schedule_query:
                    GoodsEntity set = (GoodsEntity) adapter.getItem(position);
                    if (MyApplication.isLogin()) {
                        Tab0_ScheduleQueryActivity.actionStart(Tab0_StoreDetailActivity.this,
                                set.goodsId, storePhone);
                    } else {
                        LoginActivity.actionStart(Tab0_StoreDetailActivity.this);
                    }

                    AppClickAgent.onEvent("store_schedule_get", set.goodsId);
                    break;

            }
        }
    };

    /**
     * Shared by the hall, plan and set adapters; every row opens the product detail screen for its
     * `goodsId`.
     */
    private BaseQuickAdapter.OnItemClickListener itemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            GoodsEntity item = (GoodsEntity) adapter.getItem(position);
            Tab0_ProductDetailActivity.actionStart(Tab0_StoreDetailActivity.this, item.goodsId);

            AppClickAgent.onEvent("store_product", item.goodsId);
        }
    };

    /**
     * Each branch flips its flag, asks `storeData` for the matching expanded or collapsed list,
     * and applies it to the adapter through `notifyDataSetChanged`, which then refreshes the
     * button text. The hall/plan button acts on the tab chosen by `index`.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_more_hall_plan://展开/收起宴会厅
                    if (index == 0) {
                        isHallMoreShowing = !isHallMoreShowing;
                        List<GoodsEntity> data = storeData.getProductsByCode("yanhuiting", isHallMoreShowing);
                        notifyDataSetChanged(halls, data, hallAdapter);
                    } else {//展开/收起婚庆套餐
                        isPlanMoreShowing = !isPlanMoreShowing;
                        List<GoodsEntity> data1 = storeData.getProductsByCode("hunqingtaocan", isPlanMoreShowing);
                        notifyDataSetChanged(plans, data1, planAdapter);
                    }
                    break;

                case R.id.tv_more_menu://展开/收起婚宴菜单
                    isMenuMoreShowing = !isMenuMoreShowing;
                    List<GoodsEntity> data2 = storeData.getProductsByCode("hunyancaidan", isMenuMoreShowing);
                    notifyDataSetChanged(menus, data2, menuAdapter);
                    break;

                case R.id.tv_more_set:
                    isSetMoreShowing = !isSetMoreShowing;
                    List<GoodsEntity> data3 = storeData.getAllProducts(isSetMoreShowing);
                    notifyDataSetChanged(setList, data3, setAdapter);
                    break;
            }
        }
    };

    /**
     * Opens the customer chat page in the in-app web activity.
     */
    private void toChat() {
        String to = "http://uclient.yunque360.com/frame.html?company_id=YOUR_COMPANY_ID";
        YunQueActivity.actionStart(this, to);
    }


    /**
     * Handles the nine ids bound in the view binder. The question, answer and ask-business buttons
     * all open the same screen.
     */
    @Nullable
    @OnClick({R.id.iv_call, R.id.tv_53_service, R.id.tv_call_400, R.id.rl_discount, R.id.tv_ask_business,
            R.id.tv_more_comment, R.id.tv_create_order, R.id.tv_question, R.id.tv_answer})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_question://提交问题
                Tab0_AskBusinessActivity.actionStart(this);
                break;

            case R.id.tv_answer:
                Tab0_AskBusinessActivity.actionStart(this);
                break;

            case R.id.iv_call://拨打电话
                if (!TextUtils.isEmpty(storePhone)) {
                    CallUtils.call(this, storePhone);
                }
                AppClickAgent.onEvent("store_phone_head", storeId);
                break;

            case R.id.tv_53_service:
                toChat();
                AppClickAgent.onEvent("customerservice_merchantshop", "0");
                break;

            case R.id.tv_call_400://拨打电话
                CallUtils.call(this, storePhone);

                AppClickAgent.onEvent("store_phone_bottom", storeId);
                break;

            case R.id.rl_discount://获取优惠券
                getStoreCouponList();
                AppClickAgent.onEvent("store_coupon", storeId);
                break;

            case R.id.tv_ask_business:
                Tab0_AskBusinessActivity.actionStart(this);
                break;

            // Requires a login and a loaded store; without a store nothing opens, but the click is
            // still logged. The date-choice screen receives 2 for wedding mode and 1 for fashion
            // mode.
            case R.id.tv_create_order://立即下单
                if (MyApplication.isLogin()) {
                    if (store != null) {
                        if (store.orderStyle == 0) {
                            Tab0_OrderCreateChoiceDateActivity.actionStart(this, storeId, 0L,
                                    isWeddingType ? 2 : 1);
                        } else {
                            Tab3_QuickPlaceOrderActivity.actionStart(this, store);
                        }
                    }

                } else {
                    LoginActivity.actionStart(this);
                }

                AppClickAgent.onEvent("store_reserve", storeId);
                break;

            case R.id.tv_more_comment://查看更多评论
                Tab0_AllCommentActivity.actionStart(this, store.publicMerchantID);
                break;
        }
    }

    /*****
     * 店铺优惠券列表查看
     * *****/
    private Dialog dialog;
    /**
     * The dialog, its adapter, `couponList` and `rootRl` are created once in `initCouponDialog`
     * and reused on every coupon load.
     */
    private StoreCouponAdapter mStoreCouponAdapter;
    private List<StoreCouponEntity> couponList = new ArrayList<>();
    private RelativeLayout rootRl;

    /**
     * The result arrives in `postStoreCouponSuccess`, which fills and shows the sheet.
     */
    private void getStoreCouponList() {
        getPresenter().postStoreCoupon(storeId);

    }

    /**
     * Builds a sheet pinned to the bottom at full width. The "get all" button claims every coupon
     * listed, while a child click on a row claims only that coupon; both require a login.
     */
    private void initCouponDialog() {
        dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        //填充对话框的布局
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_get_coupon, null);
        rootRl = (RelativeLayout) inflate.findViewById(R.id.rl_root);

        ImageView ivClose = (ImageView) inflate.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if ((dialog != null) && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });

        TextView tv_getAll = (TextView) inflate.findViewById(R.id.tv_get_all);
        tv_getAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MyApplication.isLogin()) {
                    // Sends every listed coupon id in one request, so three coupons give a
                    // three-id request. The store and user ids are sent as strings.
                    List data = new ArrayList<>();
                    for (int i = 0; i < couponList.size(); i++) {
                        data.add(couponList.get(i).id);
                    }
                    getPresenter().collectCoupons(data, storeId + "", MyApplication.getUserInfoEntity().id + "");
                } else {
                    LoginActivity.actionStart(Tab0_StoreDetailActivity.this);
                }
            }
        });
        RecyclerView couponRecyclerView = (RecyclerView) inflate.findViewById(R.id.rv_coupon);
        mStoreCouponAdapter = new StoreCouponAdapter(R.layout.item_get_coupon, couponList);
        mStoreCouponAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                if (MyApplication.isLogin()) {
                    List data = new ArrayList<>();
                    data.add(couponList.get(position).id);
                    getPresenter().collectCoupons(data, storeId + "", MyApplication.getUserInfoEntity().id + "");
                } else {
                    LoginActivity.actionStart(Tab0_StoreDetailActivity.this);
                }
            }
        });
        RecyclerviewUtils.setLinearVertical(couponRecyclerView, mStoreCouponAdapter, false, null);
        dialog.setContentView(inflate);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
    }

}
