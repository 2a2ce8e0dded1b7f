/*
 * Turns typed arguments into request parameters for the calls on ServerAPI.getWsloanAPI(), and
 * returns each call's rx Observable of a BaseDTO-wrapped result without changing it. Most methods
 * start from a fresh map from buildParams, put keys whose spelling and casing must match exactly,
 * and pass the map to the API method of the same name. Upload methods instead wrap each text field
 * in an okhttp RequestBody labelled application/json and send MultipartBody file parts alongside.
 * One group of methods adds a sign key from getSign, an MD5 through PasswordUtil of a fixed prefix
 * plus the signed value. The class keeps no state, so its methods can be called in any order and
 * from several places at once.
 */
package com.telderel.artizstudio.common.network.services.retrofit;

import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.common.utils.PasswordUtil;
import com.telderel.artizstudio.model.CommentEntity;
import com.telderel.artizstudio.model.Home2BannerEntity;
import com.telderel.artizstudio.model.HomeChoiceEntity;
import com.telderel.artizstudio.model.HomeStrategyEntity;
import com.telderel.artizstudio.model.PageData;
import com.telderel.artizstudio.model.VersionEntity;
import com.telderel.artizstudio.model.entity.AccountAttachEntity;
import com.telderel.artizstudio.model.entity.AccountInInfoEntity;
import com.telderel.artizstudio.model.entity.AccountInfoEntity;
import com.telderel.artizstudio.model.entity.AccountOutTypeEntity;
import com.telderel.artizstudio.model.entity.AccountPersonEntity;
import com.telderel.artizstudio.model.entity.AddressListEntity;
import com.telderel.artizstudio.model.entity.AdvertisementEntity;
import com.telderel.artizstudio.model.entity.AgreementEntity;
import com.telderel.artizstudio.model.entity.AliVideoEntity;
import com.telderel.artizstudio.model.entity.ArtizOrderEntity;
import com.telderel.artizstudio.model.entity.ArtizOrderPayEntity;
import com.telderel.artizstudio.model.entity.CategoryEntity;
import com.telderel.artizstudio.model.entity.CityEntity;
import com.telderel.artizstudio.model.entity.CommissionCenterInviteEntity;
import com.telderel.artizstudio.model.entity.CommissionRuleEntity;
import com.telderel.artizstudio.model.entity.CouponEntity;
import com.telderel.artizstudio.model.entity.CouponTypeEntity;
import com.telderel.artizstudio.model.entity.CoverStoryEntity;
import com.telderel.artizstudio.model.entity.DiaryListEntity;
import com.telderel.artizstudio.model.entity.DiaryLunarEntity;
import com.telderel.artizstudio.model.entity.ExampleEntity;
import com.telderel.artizstudio.model.entity.FansEntity;
import com.telderel.artizstudio.model.entity.GalleryOrderEntity;
import com.telderel.artizstudio.model.entity.GalleryPayDetailsEntity;
import com.telderel.artizstudio.model.entity.GalleryPayResultEntity;
import com.telderel.artizstudio.model.entity.GoodsEntity;
import com.telderel.artizstudio.model.entity.HappinessModelEntity;
import com.telderel.artizstudio.model.entity.HappinessModelInfoEntity;
import com.telderel.artizstudio.model.entity.HappinessTimeEntity;
import com.telderel.artizstudio.model.entity.HomeBannerEntity;
import com.telderel.artizstudio.model.entity.HomeCouponListEntity;
import com.telderel.artizstudio.model.entity.HomeListEntity;
import com.telderel.artizstudio.model.entity.HomeTypeEntity;
import com.telderel.artizstudio.model.entity.HotKeywordEntity;
import com.telderel.artizstudio.model.entity.HotSearchEntity;
import com.telderel.artizstudio.model.entity.ImportOrderStoreTypeEntity;
import com.telderel.artizstudio.model.entity.IssueDetailsEntity;
import com.telderel.artizstudio.model.entity.IssueEntity;
import com.telderel.artizstudio.model.entity.IssueTypeEntity;
import com.telderel.artizstudio.model.entity.LikeCollectEntity;
import com.telderel.artizstudio.model.entity.MainDetailsEntity;
import com.telderel.artizstudio.model.entity.MainEntity;
import com.telderel.artizstudio.model.entity.MerchantShopDetailsEntity;
import com.telderel.artizstudio.model.entity.MessageCountEntity;
import com.telderel.artizstudio.model.entity.MessageDetailsEntity;
import com.telderel.artizstudio.model.entity.MessageEntity;
import com.telderel.artizstudio.model.entity.MoneyOrderEntity;
import com.telderel.artizstudio.model.entity.MyCollectEntity;
import com.telderel.artizstudio.model.entity.NewHotSearchEntity;
import com.telderel.artizstudio.model.entity.NewSearchEntity;
import com.telderel.artizstudio.model.entity.NewSearchNewsEntity;
import com.telderel.artizstudio.model.entity.NewSearchProductEntity;
import com.telderel.artizstudio.model.entity.NewSearchStoreEntity;
import com.telderel.artizstudio.model.entity.NewsTypeEntity;
import com.telderel.artizstudio.model.entity.NoteCommentAgainEntity;
import com.telderel.artizstudio.model.entity.NoteCommentEntity;
import com.telderel.artizstudio.model.entity.NoteDetailEntity;
import com.telderel.artizstudio.model.entity.NoteDetailsEntity;
import com.telderel.artizstudio.model.entity.NoteEntity;
import com.telderel.artizstudio.model.entity.NoteTypeEntity;
import com.telderel.artizstudio.model.entity.OrderDetailsEntity;
import com.telderel.artizstudio.model.entity.OrderEntity;
import com.telderel.artizstudio.model.entity.OrderMessageEntity;
import com.telderel.artizstudio.model.entity.OrderShareEntity;
import com.telderel.artizstudio.model.entity.OutInTypeEntity;
import com.telderel.artizstudio.model.entity.PaySuccessOutSideEntity;
import com.telderel.artizstudio.model.entity.PointsOrderDetailsEntity;
import com.telderel.artizstudio.model.entity.PointsOrderEntity;
import com.telderel.artizstudio.model.entity.PointsTaskDetailsEntity;
import com.telderel.artizstudio.model.entity.PointsTaskOutSideEntity;
import com.telderel.artizstudio.model.entity.PointsUploadInfoDetailsEntity;
import com.telderel.artizstudio.model.entity.ProductEntity;
import com.telderel.artizstudio.model.entity.ProductTypeEntity;
import com.telderel.artizstudio.model.entity.ProductsEntity;
import com.telderel.artizstudio.model.entity.PublishContentEntity;
import com.telderel.artizstudio.model.entity.RepayEntity;
import com.telderel.artizstudio.model.entity.ResourceDataEntity;
import com.telderel.artizstudio.model.entity.ResourceEntity;
import com.telderel.artizstudio.model.entity.RongTokenEntity;
import com.telderel.artizstudio.model.entity.ScoreDetailEntity;
import com.telderel.artizstudio.model.entity.SearchResultEntity;
import com.telderel.artizstudio.model.entity.SeatEntity;
import com.telderel.artizstudio.model.entity.ServiceProcessEntity;
import com.telderel.artizstudio.model.entity.SignInEntity;
import com.telderel.artizstudio.model.entity.StoreAddressEntity;
import com.telderel.artizstudio.model.entity.StoreCouponEntity;
import com.telderel.artizstudio.model.entity.StoreDataEntity;
import com.telderel.artizstudio.model.entity.StoreEntity;
import com.telderel.artizstudio.model.entity.StoreInfoAllEntity;
import com.telderel.artizstudio.model.entity.StoreInfoEntity;
import com.telderel.artizstudio.model.entity.StorePayDetailsEntity;
import com.telderel.artizstudio.model.entity.SysAttachsEntity;
import com.telderel.artizstudio.model.entity.UserInfoEntity;
import com.telderel.artizstudio.model.entity.UserSheetEntity;
import com.telderel.artizstudio.model.entity.WeddingPlaceEntity;
import com.telderel.artizstudio.model.entity.WelcomeEntity;
import com.telderel.artizstudio.model.entity.WorkOrderListEntity;
import com.telderel.artizstudio.model.entity.WorkOrderStoreEntity;
import com.telderel.artizstudio.model.entity.WorkOrderTypeEntity;
import com.telderel.artizstudio.ui.widget.pinyin.TablePersonEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.apache.commons.lang3.StringUtils;
import org.jsoup.helper.StringUtil;

import rx.Observable;

/**
 * Declares only static members and no fields, so separate calls share no request state held here,
 * and each method can be used on its own.
 */
public class ServerAPIModel {
    /**
     * Delegates to the boolean overload with true, so it produces the same kind of new empty
     * String-to-String map.
     */
    private static HashMap<String, String> getMap() {
        return getMap(true);
    }

    /**
     * Creates a new empty map on every call, so no caller ever shares an instance with another;
     * the returned map is the same empty result whichever flag value is passed.
     */
    private static HashMap<String, String> getMap(boolean isNeedToken) {
        HashMap<String, String> map = new HashMap<>();
        return map;
    }

    /**
     * Each endpoint method starts from its own new map, so keys put for one request can never
     * reach another request. The concrete HashMap return type lets methods without parameters pass
     * the result straight to the API call.
     */
    private static HashMap<String, Object> buildParams() {
        return new HashMap<>();
    }

    /**
     * 获取签名
     */
    private static String getSign(Object object) {
        // Handles three kinds of input: a HashMap has its values joined, a String is used as it
        // is, and anything else yields an empty string. A null argument takes that last branch,
        // because instanceof is false for null.
        if (object instanceof HashMap) {
            // Values are appended in the map's iteration order, which for a HashMap follows the
            // key hashes and not the order of insertion. Keys are not part of the signed text, and
            // StringBuffer appends a null value as the four letters null.
            StringBuffer sgin = new StringBuffer();
            HashMap<?, ?> map = (HashMap<?, ?>) object;
            Set<? extends Map.Entry<?, ?>> entrySet = map.entrySet();
            for (Map.Entry<?, ?> entry : entrySet) {
                sgin.append(entry.getValue());
            }
            // The fixed prefix Artiz goes in front before hashing. For example, with values 12 and
            // ab iterated in that order, the hashed text is Artiz12ab.
            return PasswordUtil.md5Encode("Artiz" + sgin.toString());
        } else if (object instanceof String) {
            // Example: getSign("A100") hashes the text ArtizA100. Every caller in this class
            // passes a String, so this is the branch in use for the signed endpoints below.
            return PasswordUtil.md5Encode("Artiz" + (String) object);
        } else {
            // An empty string comes back instead of an exception, so an unsupported argument still
            // produces a request, only with an empty sign value.
            return "";
        }

    }

    //公共-获取产品类别
    public static Observable<BaseDTO<List<CategoryEntity>>> loadCategoryList() {
        // No parameters are needed, so no map is built and the API call's Observable is returned
        // directly.
        return ServerAPI.getWsloanAPI().loadCategoryList();
    }

    //公共-获取产品类别商品搜索
    public static Observable<BaseDTO<PageData<ProductEntity>>> loadProductsByCategory(int typeId, int pageIndex, int pageSize, boolean isStore, String displayStyle) {
        // TypeID picks the category, PageIndex and PageSize page the result, and IsStore is put as
        // a Boolean object rather than as the text true or false.
        Map<String, Object> params = buildParams();

        params.put("TypeID", typeId);
        params.put("PageIndex", pageIndex);
        params.put("PageSize", pageSize);
        params.put("IsStore", isStore);
        // DisplayStyle is stored as given; HashMap accepts null values, so a null style is kept as
        // a null entry rather than rejected here.
        params.put("DisplayStyle", displayStyle);

        return ServerAPI.getWsloanAPI().loadProductsByCategory(params);
    }

    //公共-获取全国所有商家列表信息
    public static Observable<BaseDTO<List<StoreEntity>>> loadStores(int provinceId, int cityId, int pageIndex, String storeStyle) {
        // ProvinceID and CityID go in as boxed ints, and StoreStyle is passed through as the
        // caller's string.
        Map<String, Object> params = buildParams();

        params.put("ProvinceID", provinceId);
        params.put("CityID", cityId);
        params.put("StoreStyle", storeStyle);

        return ServerAPI.getWsloanAPI().loadStores(params);
    }

    //首页-A1-基础信息
    public static Observable<BaseDTO<List<StoreEntity>>> getOrderMerchantShop() {
        // Nothing is added to the map, so the request carries an empty parameter set.
        HashMap<String, Object> params = buildParams();
        return ServerAPI.getWsloanAPI().getOrderMerchantShop(params);
    }

    //公共-加载商家信息
    public static Observable<BaseDTO<StoreDataEntity>> loadStore(int shopId) {
        // The key is lower-camel shopID, unlike the PascalCase keys most methods here use, and it
        // has to stay spelled exactly this way.
        Map<String, Object> params = buildParams();

        params.put("shopID", shopId);

        return ServerAPI.getWsloanAPI().loadStore(params);
    }

    //商品-加载活动详情
    public static Observable<BaseDTO<GoodsEntity>> loadProduct(long productId) {
        // productID is put as a boxed long, so identifiers beyond the int range are not cut down
        // before they are sent.
        Map<String, Object> params = buildParams();

        params.put("productID", productId);

        return ServerAPI.getWsloanAPI().loadProduct(params);
    }

    //商家-获取案例
    public static Observable<BaseDTO<PageData<ExampleEntity>>> loadExamples(int merchantShopId, int pageIndex, int pageSize) {
        // MerchantShopID selects the shop whose cases are listed, and PageIndex with PageSize set
        // the page, all as boxed ints.
        Map<String, Object> params = buildParams();

        params.put("MerchantShopID", merchantShopId);
        params.put("PageIndex", pageIndex);
        params.put("PageSize", pageSize);

        return ServerAPI.getWsloanAPI().loadExamples(params);
    }

    //公共-加载案例活动详情
    public static Observable<BaseDTO<ExampleEntity>> loadExample(int officialId) {
        Map<String, Object> params = buildParams();

        // Sends a single officialID key, lower-camel like loadStore's shopID, holding the int the
        // caller supplies.
        params.put("officialID", officialId);

        return ServerAPI.getWsloanAPI().loadExample(params);
    }

    //首页—获取所有轮播图列表
    public static Observable<BaseDTO<List<Home2BannerEntity>>> getHome2Banner() {
        // Sends an empty map: the banner list is requested without any filter.
        HashMap<String, Object> params = buildParams();
        return ServerAPI.getWsloanAPI().getHome2Banner(params);
    }


    //首页—获取热门资讯
    public static Observable<BaseDTO<List<HomeStrategyEntity>>> getHomeNews() {
        // Like loadCategoryList, this call takes no map, so there is nothing to fill before
        // delegating.
        return ServerAPI.getWsloanAPI().getHomeNews();
    }

    //首页—获取活动事件表
    public static Observable<BaseDTO<PageData<HomeChoiceEntity>>> getProductList(int pageIndex, String pageSize) {
        // PageIndex is an int while PageSize arrives as a String, so the map mixes an Integer and
        // a String value. Whatever text the caller gives for pageSize is sent unchanged.
        Map<String, Object> params = buildParams();

        params.put("PageIndex", pageIndex);
        params.put("PageSize", pageSize);

        return ServerAPI.getWsloanAPI().getProductList(params);
    }

    //首页—获取新闻类型
    public static Observable<BaseDTO<List<NewsTypeEntity>>> getNewsTypeList() {
        // No parameters; the Observable from the API object is returned as is.
        return ServerAPI.getWsloanAPI().getNewsTypeList();
    }

    //首页—获取新闻事件表
    public static Observable<BaseDTO<PageData<HomeStrategyEntity>>> getNewsList(String newsTypeId, int pageIndex, int pageSize) {
        // NewsTypeID is a String here, while PageIndex and PageSize are ints, so the same map
        // holds both kinds of value.
        Map<String, Object> params = buildParams();

        params.put("NewsTypeID", newsTypeId);
        params.put("PageIndex", pageIndex);
        params.put("PageSize", pageSize);

        return ServerAPI.getWsloanAPI().getNewsList(params);
    }

    //公共—发送短信验证码
    public static Observable<BaseDTO<Boolean>> sendSmsCode(String phone) {
        // Only the Phone key is sent; the Boolean in the returned BaseDTO is whatever the API call
        // reports.
        Map<String, Object> params = buildParams();

        params.put("Phone", phone);

        return ServerAPI.getWsloanAPI().sendSmsCode(params);
    }

    //公共—是否可预约
    public static Observable<BaseDTO<String>> querySchedule(long productId, long userId, String scheduleDate) {
        // UserID and ProductID go in as boxed longs, and ScheduleDate is sent as the caller's
        // text, so its date format is set by the caller.
        Map<String, Object> params = buildParams();
        params.put("UserID", userId);
        params.put("ProductID", productId);
        params.put("ScheduleDate", scheduleDate);

        return ServerAPI.getWsloanAPI().querySchedule(params);
    }


    //产品-获取产品洽服案例
    public static Observable<BaseDTO<ResourceDataEntity>> loadStoreResources(int id, long productTypeId) {
        Map<String, Object> params = buildParams();
        // The productTypeId argument is stored under the ProductID key, so it goes out with the
        // name ProductID. Id carries the int id.
        params.put("Id", id);
        params.put("ProductID", productTypeId);

        return ServerAPI.getWsloanAPI().loadStoreResources(params);
    }


    //公共—登录
    public static Observable<BaseDTO<UserInfoEntity>> postLogin(String phone, String code, boolean isCarUser) {
        // Phone and Code go up as given, with the code usually coming from sendSmsCode's SMS.
        // IsCarUser is sent as a Boolean.
        Map<String, Object> map = buildParams();
        map.put("Phone", phone);
        map.put("Code", code);
        map.put("IsCarUser", isCarUser);

        return ServerAPI.getWsloanAPI().postLogin(map);
    }

    //首页—获取商品类型
    public static Observable<BaseDTO<List<HomeTypeEntity>>> getHomeProductType() {
        Map<String, Object> params = buildParams();
        // IsNewEdition is always the string "true", not a Boolean, so every request from this
        // method asks for the same edition.
        params.put("IsNewEdition", "true");
        return ServerAPI.getWsloanAPI().getHomeProductType(params);
    }

    //订单-获取用户订单列表
    public static Observable<BaseDTO<PageData<OrderEntity>>> getUserOrders(String userId, String phone, String pageSize, String pageIndex) {
        // All four values are strings, page size and index included, and are passed through
        // without conversion.
        Map<String, Object> params = buildParams();
        params.put("UserID", userId);
        params.put("Phone", phone);
        params.put("PageSize", pageSize);
        params.put("PageIndex", pageIndex);

        return ServerAPI.getWsloanAPI().getUserOrders(params);
    }

    //用户中心—获取用户信息
    public static Observable<BaseDTO<UserInfoEntity>> getMyInfo() {
        // Empty map: the user is identified by nothing in this map.
        HashMap<String, Object> params = buildParams();
        return ServerAPI.getWsloanAPI().getMyInfo(params);
    }

    //商品—获取商品下优惠券列表
    public static Observable<BaseDTO<List<CouponEntity>>> getUserCoupon(String storeId, String phone, String status) {
        // Status, Phone and StoreId are all strings from the caller. Note the StoreId casing here
        // against storeId in postStoreCoupon.
        Map<String, Object> params = buildParams();
        params.put("Status", status);
        params.put("Phone", phone);
        params.put("StoreId", storeId);

        return ServerAPI.getWsloanAPI().getUserCoupon(params);
    }

    //商品-商品兑换券
    public static Observable<BaseDTO<Boolean>> exchangeVouchers(String userID, String code) {
        // Both keys are lower-camel (userID, code), unlike the UserID key most order methods use.
        Map<String, Object> params = buildParams();
        params.put("userID", userID);
        params.put("code", code);

        return ServerAPI.getWsloanAPI().exchangeVouchers(params);
    }

    //商品-获取商家优惠券
    public static Observable<BaseDTO<List<StoreCouponEntity>>> postStoreCoupon(int storeId) {
        // storeId is lower-camel and an int here, while getUserCoupon sends StoreId as a string.
        Map<String, Object> params = buildParams();
        params.put("storeId", storeId);

        return ServerAPI.getWsloanAPI().postStoreCoupon(params);
    }

    //商品-领取优惠券
    public static Observable<BaseDTO<Boolean>> collectCoupons(List<String> Coupons, String StoreId, String UserID) {
        // The Coupons list object itself goes into the map, so how it is encoded is decided by the
        // API call. The user id is stored under UserId with a lowercase d, even though the
        // parameter is named UserID.
        Map<String, Object> params = buildParams();
        params.put("Coupons", Coupons);
        params.put("StoreId", StoreId);
        params.put("UserId", UserID);

        return ServerAPI.getWsloanAPI().collectCoupons(params);
    }

    //修改—提交订单
    public static Observable<BaseDTO<RepayEntity>> submissionOrder(String UserID, String MarryTime, String BudgetAmount, String Mobile,
                                                                   String TableNumber, String MerchantShopID, String Remarks, String GroomName,
                                                                   String GroomMobile, String BrideName, String BrideMobile, String CouponID,
                                                                   String PayModeCode, List<String> ProductIds, String PayAmount, String BanquetTypeValue) {
        // Sixteen values, fifteen strings and the ProductIds list, are copied into keys that
        // repeat the parameter names exactly. Null arguments are kept as null entries, because
        // HashMap accepts them.
        Map<String, Object> params = buildParams();

        params.put("UserID", UserID);
        params.put("MarryTime", MarryTime);
        params.put("BudgetAmount", BudgetAmount);
        params.put("Mobile", Mobile);
        params.put("TableNumber", TableNumber);
        params.put("MerchantShopID", MerchantShopID);
        params.put("Remarks", Remarks);

        // The second group holds the couple's names and phones, the coupon and pay mode, the
        // product list, the amount and the banquet type, each under its own parameter's name.
        params.put("GroomName", GroomName);
        params.put("GroomMobile", GroomMobile);
        params.put("BrideName", BrideName);
        params.put("BrideMobile", BrideMobile);
        params.put("CouponID", CouponID);
        params.put("PayModeCode", PayModeCode);
        params.put("ProductIds", ProductIds);
        params.put("PayAmount", PayAmount);
        params.put("BanquetTypeValue", BanquetTypeValue);

        return ServerAPI.getWsloanAPI().submissionOrder(params);
    }


    //公共-刷新TokenID
    public static Observable<BaseDTO<String>> refreshToken(String token) {
        // Sends the current token under the lower-case key token; the new value comes back as the
        // String in the BaseDTO.
        Map<String, Object> params = buildParams();
        params.put("token", token);

        return ServerAPI.getWsloanAPI().refreshToken(params);
    }

    //订单—再次支付
    public static Observable<BaseDTO<RepayEntity>> againPay(String UserID, String OrderNum, String PayModeCode) {
        // The order is found by OrderNum, and PayModeCode picks how it is paid again. The
        // RepayEntity result has the same type submissionOrder returns.
        Map<String, Object> params = buildParams();
        params.put("UserID", UserID);
        params.put("OrderNum", OrderNum);
        params.put("PayModeCode", PayModeCode);

        return ServerAPI.getWsloanAPI().againPay(params);
    }

    //订单—获取支付结果
    public static Observable<BaseDTO<Boolean>> getPayResult(String UserID, String OrderNum) {
        // UserID and OrderNum together identify the order whose payment state is asked for.
        Map<String, Object> params = buildParams();
        params.put("UserID", UserID);
        params.put("OrderNum", OrderNum);

        return ServerAPI.getWsloanAPI().getPayResult(params);
    }

    //订单—获取订单详情
    public static Observable<BaseDTO<OrderDetailsEntity>> getOrderDetails(String UserID, String Phone, String OrderId) {
        // Three string keys, UserID, Phone and OrderId, are sent, with OrderId spelled with a
        // lowercase d.
        Map<String, Object> params = buildParams();
        params.put("UserID", UserID);
        params.put("Phone", Phone);
        params.put("OrderId", OrderId);

        return ServerAPI.getWsloanAPI().getOrderDetails(params);
    }


    //用户操作(收藏，点赞)
    public static Observable<BaseDTO<LikeCollectEntity>> userOperation(String UserID, String ResourceTypeCode, String ResourceTypeID,
                                                                       String OperationTypeCode, boolean IsOperation, int position) {
        // Six keys are sent: the user, the resource type code and id, the operation code,
        // IsOperation as a Boolean and position as an Integer, so the caller's list position goes
        // out with the request.
        Map<String, Object> params = buildParams();

        params.put("UserID", UserID);
        params.put("ResourceTypeCode", ResourceTypeCode);
        params.put("ResourceTypeID", ResourceTypeID);
        params.put("OperationTypeCode", OperationTypeCode);
        params.put("IsOperation", IsOperation);
        params.put("position", position);

        return ServerAPI.getWsloanAPI().userOperation(params);
    }

    //公共-开机广告
    public static Observable<BaseDTO<WelcomeEntity>> getBootAdvertisement(double proportion) {
        // Proportion is put as a boxed Double with no rounding or formatting, so the full value
        // the caller computes is sent.
        Map<String, Object> params = buildParams();
        params.put("Proportion", proportion);

        return ServerAPI.getWsloanAPI().getBootAdvertisement(params);
    }

    //商家-获取商家详情
    public static Observable<BaseDTO<MerchantShopDetailsEntity>> getMerchantShopDetail(String shopID) {
        // shopID is a String here, while loadStore sends the same key as an int.
        Map<String, Object> params = buildParams();
        params.put("shopID", shopID);

        return ServerAPI.getWsloanAPI().getMerchantShopDetail(params);
    }

    //公共-版本更新
    public static Observable<BaseDTO<VersionEntity>> checkVersion(int VersionCode) {
        // Model is fixed to the string Android, so every version check from this method names that
        // platform. VersionCode is the int the caller supplies.
        Map<String, Object> params = buildParams();
        params.put("VersionCode", VersionCode);
        params.put("Model", "Android");

        return ServerAPI.getWsloanAPI().checkVersion(params);
    }

    //首页—获取热门搜索关键字
    public static Observable<BaseDTO<List<HotKeywordEntity>>> loadHotKeywords() {
        // The fresh map is passed inline, since no keys are needed.
        return ServerAPI.getWsloanAPI().loadHotKeywords(buildParams());
    }

    //公共—获取用户消息
    public static Observable<BaseDTO<PageData<MessageEntity>>> getMessage(int pageIndex) {
        // PageSize is fixed at the string "10", so only PageIndex changes from one page request to
        // the next.
        Map<String, Object> params = buildParams();
        params.put("PageIndex", pageIndex);
        params.put("PageSize", "10");

        return ServerAPI.getWsloanAPI().getMessage(params);
    }

    //公共—获取用户消息详情
    public static Observable<BaseDTO<MessageDetailsEntity>> getMessageDetail(String messageID) {
        // The message is chosen by a lower-camel messageID key.
        Map<String, Object> params = buildParams();
        params.put("messageID", messageID);

        return ServerAPI.getWsloanAPI().getMessageDetail(params);
    }

    //公共—批量已读消息
    public static Observable<BaseDTO<Boolean>> seeMessage(List<String> MessageIDs) {
        // The whole MessageIDs list is placed in the map, so several messages are marked as read
        // in one request.
        Map<String, Object> params = buildParams();
        params.put("MessageIDs", MessageIDs);

        return ServerAPI.getWsloanAPI().seeMessage(params);
    }


    //首页—获取热门搜索关键字
    public static Observable<BaseDTO<List<HotSearchEntity>>> getKeyWord() {
        // Same pattern as loadHotKeywords, but the result is typed as HotSearchEntity.
        return ServerAPI.getWsloanAPI().getKeyWord(buildParams());
    }

    //首页—搜索关键字
    public static Observable<BaseDTO<PageData<SearchResultEntity>>> searchKeyWord(String KeyWord, int pageIndex) {
        // KeyWord is sent as typed, and PageSize is fixed to the string "10".
        Map<String, Object> params = buildParams();
        params.put("KeyWord", KeyWord);
        params.put("PageIndex", pageIndex);
        params.put("PageSize", "10");

        return ServerAPI.getWsloanAPI().searchKeyWord(params);
    }

    //更新用户
    public static Observable<BaseDTO<Boolean>> updateUser(String NIkeName, String Age, String Email,
                                                          String MarryTime, String Remarks) {
        // The nickname key is spelled NIkeName with two capitals and has to stay that way. Age and
        // MarryTime go as strings.
        Map<String, Object> params = buildParams();
        params.put("NIkeName", NIkeName);
        params.put("Age", Age);
        params.put("Email", Email);
        params.put("MarryTime", MarryTime);
        params.put("Remarks", Remarks);

        return ServerAPI.getWsloanAPI().updateUser(params);
    }

    //我的地址—获取用户收货地址
    public static Observable<BaseDTO<List<AddressListEntity>>> getReceiveAddress() {
        // Empty map; no parameters are sent with the request.
        HashMap<String, Object> params = buildParams();
        return ServerAPI.getWsloanAPI().getReceiveAddress(params);
    }

    //我的地址-增加地址
    public static Observable<BaseDTO<Boolean>> addUserAddress(String UserID, String Phone,
                                                              String Name, String Mobile, String Province,
                                                              String City, String Region, String Address, boolean IsDefault) {
        // Nine keys are sent. IsDefault is the only Boolean, and the rest, the phone and mobile
        // among them, are strings passed unchanged.
        Map<String, Object> params = buildParams();
        params.put("UserID", UserID);
        params.put("Phone", Phone);
        params.put("Name", Name);
        params.put("Mobile", Mobile);
        params.put("Province", Province);
        params.put("City", City);
        params.put("Region", Region);
        params.put("Address", Address);
        params.put("IsDefault", IsDefault);

        return ServerAPI.getWsloanAPI().addUserAddress(params);
    }

    //我的地址-删除地址
    public static Observable<BaseDTO<Boolean>> delUserAddress(String UserID, String Phone, String AddressID) {
        // UserID and Phone identify the owner, and AddressID picks the address to remove.
        Map<String, Object> params = buildParams();
        params.put("UserID", UserID);
        params.put("Phone", Phone);
        params.put("AddressID", AddressID);

        return ServerAPI.getWsloanAPI().delUserAddress(params);
    }

    //我的地址-修改地址
    public static Observable<BaseDTO<Boolean>> editUserAddress(String UserID, String Phone, String AddressID,
                                                               String Name, String Mobile, String Province,
                                                               String City, String Region, String Address, boolean IsDefault) {
        // Sends the same keys as addUserAddress plus AddressID, so the two methods must be kept in
        // step when a field is added.
        Map<String, Object> params = buildParams();
        params.put("UserID", UserID);
        params.put("Phone", Phone);
        params.put("AddressID", AddressID);
        params.put("Name", Name);
        params.put("Mobile", Mobile);
        params.put("Province", Province);
        params.put("City", City);
        params.put("Region", Region);
        params.put("Address", Address);
        params.put("IsDefault", IsDefault);

        return ServerAPI.getWsloanAPI().editUserAddress(params);
    }

    //婚姻日记—获取细目列表
    public static Observable<BaseDTO<List<NoteTypeEntity>>> loadNoteTypeList() {
        // Empty map; the list of note types needs no arguments.
        HashMap<String, Object> params = buildParams();
        return ServerAPI.getWsloanAPI().loadNoteTypeList(params);
    }

    //婚姻日记—获取细目下日记列表
    public static Observable<BaseDTO<List<NoteDetailEntity>>> loadNoteDetailList(long typeID) {
        // typeID is lower-camel and a boxed long.
        Map<String, Object> params = buildParams();
        params.put("typeID", typeID);

        return ServerAPI.getWsloanAPI().loadNoteDetailList(params);
    }

    //婚姻日记—保存备忘录事件
    public static Observable<BaseDTO<Boolean>> saveNote(NoteDetailEntity note) {
        // Reads six fields straight from the entity, so a null note throws NullPointerException
        // before any request is built. The entity's date field goes out under the Time key.
        Map<String, Object> params = buildParams();
        params.put("ID", note.id);
        params.put("TypeID", note.typeId);
        params.put("Title", note.title);
        params.put("Content", note.content);
        params.put("Time", note.date);
        params.put("IsRemind", note.isRemind);

        return ServerAPI.getWsloanAPI().saveNote(params);
    }

    //婚姻日记—删除日记事件
    public static Observable<BaseDTO<Boolean>> deleteNote(long diaryID) {
        // diaryID is a boxed long, matching the long id saveNote reads from the entity.
        Map<String, Object> params = buildParams();
        params.put("diaryID", diaryID);

        return ServerAPI.getWsloanAPI().deleteNote(params);
    }

    //婚姻日记—更新备忘录事件时间
    public static Observable<BaseDTO<Boolean>> saveNoteDate(long iD, String date) {
        // Sends only ID and Time, the same two keys saveNote uses for these values, and none of
        // the other four fields.
        Map<String, Object> params = buildParams();
        params.put("ID", iD);
        params.put("Time", date);

        return ServerAPI.getWsloanAPI().saveNoteDate(params);
    }

    //保存用户婚期
    public static Observable<BaseDTO<Boolean>> saveMarriageDate(String Date) {
        // The Date argument is sent under MarryTime, the same key that updateUser and
        // submissionOrder use for this value.
        Map<String, Object> params = buildParams();
        params.put("MarryTime", Date);

        return ServerAPI.getWsloanAPI().saveMarriageDate(params);
    }

    //提交意见与反馈
    public static Observable<BaseDTO<Boolean>> postFeedback(String Opinion, String ContactWay) {
        // Opinion and ContactWay are both passed as raw strings, with no trimming or length check
        // here.
        Map<String, Object> params = buildParams();
        params.put("Opinion", Opinion);
        params.put("ContactWay", ContactWay);

        return ServerAPI.getWsloanAPI().postFeedback(params);
    }

    //上传头像
    public static Observable<BaseDTO<String>> updateAvatar(MultipartBody.Part avatar) {
        // The multipart part is passed through as the caller built it; no map and no sign are
        // involved.
        return ServerAPI.getWsloanAPI().updateAvatar(avatar);
    }

    //我的积分记录
    public static Observable<BaseDTO<PageData<ScoreDetailEntity>>> myIntegralRecord(int PageIndex) {
        // PageIndex is an int, and PageSize is the fixed string "10".
        Map<String, Object> params = buildParams();
        params.put("PageIndex", PageIndex);
        params.put("PageSize", "10");

        return ServerAPI.getWsloanAPI().myIntegralRecord(params);
    }

    //签到
    public static Observable<BaseDTO<SignInEntity>> signIn() {
        // Empty map; the sign-in request carries no parameters.
        HashMap<String, Object> params = buildParams();
        return ServerAPI.getWsloanAPI().signIn(params);
    }


    //获取积分订单列表
    public static Observable<BaseDTO<PageData<PointsOrderEntity>>> getMallUserOrders(String UserID, String Phone, int PageIndex) {
        // PageSize is put before PageIndex, which has no effect, since HashMap keeps no meaningful
        // order of its own.
        Map<String, Object> params = buildParams();
        params.put("UserID", UserID);
        params.put("Phone", Phone);
        params.put("PageSize", "10");
        params.put("PageIndex", PageIndex);

        return ServerAPI.getWsloanAPI().getMallUserOrders(params);
    }

    //点击进行支付
    public static Observable<BaseDTO<Boolean>> shoppingSubmissionOrder(String orderID) {
        // Sends just the lower-camel orderID.
        Map<String, Object> params = buildParams();
        params.put("orderID", orderID);

        return ServerAPI.getWsloanAPI().shoppingSubmissionOrder(params);
    }


    //获取积分订单详情
    public static Observable<BaseDTO<PointsOrderDetailsEntity>> integralOrderDetail(String orderID) {
        // Uses the same orderID key as shoppingSubmissionOrder, but asks for the detail entity.
        Map<String, Object> params = buildParams();
        params.put("orderID", orderID);

        return ServerAPI.getWsloanAPI().integralOrderDetail(params);
    }


    //获取相馆客户预约订单
    public static Observable<BaseDTO<List<GalleryOrderEntity>>> getGalleryOrderList(String MobilePhone) {
        // The sign is computed from the mobile number alone, as the MD5 of Artiz followed by the
        // number, and is sent next to that same number.
        Map<String, Object> params = buildParams();
        params.put("sign", getSign(MobilePhone));
        params.put("MobilePhone", MobilePhone);

        return ServerAPI.getWsloanAPI().getGalleryOrderList(params);
    }

    //获取相馆客户预约订单详情
    public static Observable<BaseDTO<GalleryOrderEntity>> getOrderDetailsModelAsync(String OrderId) {
        Map<String, Object> params = buildParams();
        // Signs OrderId by the same rule: for an id X the hashed text is ArtizX, so changing the
        // id without recomputing the sign would send a mismatched pair.
        params.put("sign", getSign(OrderId));
        params.put("OrderId", OrderId);

        return ServerAPI.getWsloanAPI().getOrderDetailsModelAsync(params);
    }


    //获取已支付定金
    public static Observable<BaseDTO<List<GalleryPayDetailsEntity>>> getRegisterRecord(String OrderNumber) {
        Map<String, Object> params = buildParams();
        // OrderNumber is both signed and sent; getSign sees a String, so the map branch that joins
        // values is not used.
        params.put("sign", getSign(OrderNumber));
        params.put("OrderNumber", OrderNumber);

        return ServerAPI.getWsloanAPI().getRegisterRecord(params);
    }

    //新增定金支付记录
    public static Observable<BaseDTO<GalleryPayResultEntity>> addRegisterRecord(String json) {
        Map<String, Object> params = buildParams();
        // The whole json string is signed, so any change to its characters, whitespace included,
        // yields a different sign.
        params.put("sign", getSign(json));
        params.put("json", json);

        return ServerAPI.getWsloanAPI().addRegisterRecord(params);
    }

    //获取支持方式
    public static Observable<BaseDTO<String>> queryRegisterRecord(String OrderNumberKey) {
        Map<String, Object> params = buildParams();
        // Signs and sends OrderNumberKey; queryRegisterRecord2 below builds the same two keys,
        // only in the other order.
        params.put("sign", getSign(OrderNumberKey));
        params.put("OrderNumberKey", OrderNumberKey);

        return ServerAPI.getWsloanAPI().queryRegisterRecord(params);
    }


    //微信支付成功后通知后台
    public static Observable<BaseDTO<String>> orderMessage(OrderMessageEntity entity) {
        // Reads three fields from the entity, so a null entity throws before the map is sent.
        Map<String, Object> params = buildParams();
        params.put("OrderID", entity.OrderID);
        params.put("OrderNum", entity.OrderNum);
        params.put("MerchantShopName", entity.MerchantShopName);

        return ServerAPI.getWsloanAPI().orderMessage(params);
    }

    //获取融云TOKEN
    public static Observable<BaseDTO<RongTokenEntity>> getToken() {
        // Empty map; the token comes back as a RongTokenEntity.
        HashMap<String, Object> params = buildParams();
        return ServerAPI.getWsloanAPI().getToken(params);
    }


    //退出登录
    public static Observable<BaseDTO<Boolean>> logout() {
        // Empty map; the Boolean result is whatever the API call reports.
        HashMap<String, Object> params = buildParams();
        return ServerAPI.getWsloanAPI().logout(params);
    }

    //添加华为手机ID
    public static Observable<BaseDTO<Boolean>> addHuaWeiDeviceToken(String deviceToken) {
        // deviceToken is sent as a single lower-camel key.
        Map<String, Object> params = buildParams();
        params.put("deviceToken", deviceToken);

        return ServerAPI.getWsloanAPI().addHuaWeiDeviceToken(params);
    }

    //添加OPPO手机ID
    public static Observable<BaseDTO<Boolean>> addOPPODeviceToken(String deviceToken) {
        // Builds the same key as addHuaWeiDeviceToken, but goes to a separate API method.
        Map<String, Object> params = buildParams();
        params.put("deviceToken", deviceToken);

        return ServerAPI.getWsloanAPI().addOPPODeviceToken(params);
    }

    //获取产品专题数据
    public static Observable<BaseDTO<PageData<GoodsEntity>>> getLikeProducts(int PageIndex, int PageSize) {
        // Both paging values are ints here, unlike most list methods, which fix PageSize to "10".
        Map<String, Object> params = buildParams();
        params.put("PageIndex", PageIndex);
        params.put("PageSize", PageSize);

        return ServerAPI.getWsloanAPI().getLikeProducts(params);
    }


    //获取活动图片/视频
    public static Observable<BaseDTO<List<ResourceEntity>>> getLikeResources(long productId) {
        // Sends productID as a boxed long, like loadProduct.
        Map<String, Object> params = buildParams();
        params.put("productID", productId);

        return ServerAPI.getWsloanAPI().getLikeResources(params);
    }

    //获取同类型活动
    public static Observable<BaseDTO<List<GoodsEntity>>> getLikeProductsByType(long productTypeID, long productId) {
        // productTypeID and productID are both boxed longs.
        Map<String, Object> params = buildParams();
        params.put("productTypeID", productTypeID);
        params.put("productID", productId);

        return ServerAPI.getWsloanAPI().getLikeProductsByType(params);
    }


    //商品提交订单
    public static Observable<BaseDTO<RepayEntity>> createProductOrder(long merchantShopId, String remarks, String couponID,
                                                                      String PayModeCode, long[] ProductIds) {
        // ProductIds is a long[] placed in the map as the array object, while submissionOrder
        // sends a List<String> under the same key.
        Map<String, Object> params = buildParams();
        params.put("MerchantShopID", merchantShopId);
        params.put("Remarks", remarks);
        params.put("CouponID", couponID);
        params.put("PayModeCode", PayModeCode);
        params.put("ProductIds", ProductIds);

        return ServerAPI.getWsloanAPI().createProductOrder(params);
    }

    //获取车主
    public static Observable<BaseDTO<String>> updateCarUser() {
        // No parameters are passed, so no map is built.
        return ServerAPI.getWsloanAPI().updateCarUser();
    }

    //使用激活码
    public static Observable<BaseDTO<String>> activationCode(String code) {
        // Sends the code under a lower-case key, the same spelling exchangeVouchers uses.
        Map<String, Object> params = buildParams();
        params.put("code", code);

        return ServerAPI.getWsloanAPI().activationCode(params);
    }

    //婚姻日记-增加或保存备忘录事件
    public static Observable<BaseDTO<Boolean>> newSaveDiary(String ID, String TypeID, String Title, String Content,
                                                            String Time, String IsRemind, List<MultipartBody.Part> files, String AttachIds) {
        Map<String, Object> params = buildParams();
        params.put("ID", ID);
        params.put("TypeID", TypeID);
        params.put("Title", Title);
        params.put("Content", Content);
        params.put("Time", Time);
        params.put("IsRemind", IsRemind);
        params.put("AttachIds", AttachIds);

        // Each text field becomes its own RequestBody labelled application/json and is sent as a
        // separate part next to the file parts. No blank check is applied, so every string is
        // wrapped as given, unlike the later saveNote, which passes null parts for blank values.
        return ServerAPI.getWsloanAPI().newSaveDiary(
                RequestBody.create(MediaType.parse("application/json"), ID),
                RequestBody.create(MediaType.parse("application/json"), TypeID),
                RequestBody.create(MediaType.parse("application/json"), Title),
                RequestBody.create(MediaType.parse("application/json"), Content),
                RequestBody.create(MediaType.parse("application/json"), Time),
                RequestBody.create(MediaType.parse("application/json"), IsRemind),
                RequestBody.create(MediaType.parse("application/json"), AttachIds),
                files);
    }

    //婚姻日记—获取备忘录详情
    public static Observable<BaseDTO<NoteDetailEntity>> getDiaryDetail(String diaryID) {
        // diaryID is a String here, though deleteNote sends the same key as a long.
        Map<String, Object> params = buildParams();
        params.put("diaryID", diaryID);

        return ServerAPI.getWsloanAPI().getDiaryDetail(params);
    }

    //修改—提交订单
    public static Observable<BaseDTO<RepayEntity>> submissionOrderMany(String MarryTime, String BudgetAmount,
                                                                       String Mobile, String TableNumber, String MerchantShopID,
                                                                       String Remarks, String GroomName, String GroomMobile,
                                                                       String BrideName, String BrideMobile, String CouponID,
                                                                       String PayModeCode, List<String> ProductIds,
                                                                       String PayAmount, String BanquetTypeValue, String distributionType,
                                                                       String TableID) {
        // Differs from submissionOrder by leaving out UserID and adding distributionType and
        // TableID, seventeen values in all.
        Map<String, Object> params = buildParams();

        params.put("MarryTime", MarryTime);
        params.put("BudgetAmount", BudgetAmount);
        params.put("Mobile", Mobile);
        params.put("TableNumber", TableNumber);
        params.put("MerchantShopID", MerchantShopID);
        params.put("Remarks", Remarks);

        params.put("GroomName", GroomName);
        params.put("GroomMobile", GroomMobile);
        params.put("BrideName", BrideName);
        params.put("BrideMobile", BrideMobile);
        params.put("CouponID", CouponID);
        params.put("PayModeCode", PayModeCode);
        params.put("ProductIds", ProductIds);
        params.put("PayAmount", PayAmount);
        params.put("BanquetTypeValue", BanquetTypeValue);
        // distributionType keeps its lower-camel spelling, while the keys around it are
        // PascalCase.
        params.put("distributionType", distributionType);
        params.put("TableID", TableID);

        return ServerAPI.getWsloanAPI().submissionOrderMany(params);
    }


    //订单支付
    public static Observable<BaseDTO<RepayEntity>> againPayMany(String PayModeCode, String OrderNum, String PayAmount) {
        // Unlike againPay, this sends PayAmount and no UserID.
        Map<String, Object> params = buildParams();
        params.put("PayModeCode", PayModeCode);
        params.put("OrderNum", OrderNum);
        params.put("PayAmount", PayAmount);

        return ServerAPI.getWsloanAPI().againPayMany(params);
    }

    //订单支付查询
    public static Observable<BaseDTO<Boolean>> getPayResultMany(String OrderNum) {
        // Sends OrderNum only; getPayResult also sends UserID.
        Map<String, Object> params = buildParams();
        params.put("OrderNum", OrderNum);

        return ServerAPI.getWsloanAPI().getPayResultMany(params);
    }

    //我的订单-支付记录
    public static Observable<BaseDTO<List<StorePayDetailsEntity>>> myOrderPaymentRecord(String orderNum) {
        // orderNum is lower-camel here.
        Map<String, Object> params = buildParams();
        params.put("orderNum", orderNum);

        return ServerAPI.getWsloanAPI().myOrderPaymentRecord(params);
    }

    //订单再次支付
    public static Observable<BaseDTO<RepayEntity>> storeAgainPayMany(String PayNum, String PayModeCode) {
        // The payment is chosen by PayNum, not by an order number.
        Map<String, Object> params = buildParams();
        params.put("PayNum", PayNum);
        params.put("PayModeCode", PayModeCode);

        return ServerAPI.getWsloanAPI().storeAgainPayMany(params);
    }

    //事件上传
    public static Observable<BaseDTO<String>> uploadEvent(String moduleCode, Object tableID) {
        // tableID is typed Object and put as is, so the runtime type the caller passes decides how
        // the value is encoded.
        Map<String, Object> params = buildParams();
        params.put("ModuleCode", moduleCode);
        params.put("TableID", tableID);

        return ServerAPI.getWsloanAPI().uploadEvent(params);
    }

    //获取资讯详情
    public static Observable<BaseDTO<NoteDetailsEntity>> getInformationDetail(String id) {
        // Same ID key as getInformationDetail2; the two methods differ only in which API call and
        // result type they use.
        Map<String, Object> params = buildParams();
        params.put("ID", id);

        return ServerAPI.getWsloanAPI().getInformationDetail(params);
    }

    //获取资讯详情
    public static Observable<BaseDTO<MainDetailsEntity>> getInformationDetail2(String id) {
        // The result is a MainDetailsEntity, the type getMainDesignDetails also returns.
        Map<String, Object> params = buildParams();
        params.put("ID", id);

        return ServerAPI.getWsloanAPI().getInformationDetail2(params);
    }

    //我的收藏
    public static Observable<BaseDTO<PageData<MyCollectEntity>>> myCollection(String ResourceTypeCode, int PageIndex) {

        // ResourceTypeCode chooses which kind of collected item is listed.
        Map<String, Object> params = buildParams();
        params.put("ResourceTypeCode", ResourceTypeCode);
        params.put("PageIndex", PageIndex);
        //默认为10
        params.put("PageSize", "10");

        return ServerAPI.getWsloanAPI().myCollection(params);
    }

    //获取资讯未读数量
    public static Observable<BaseDTO<MessageCountEntity>> getMessageTotal() {
        // Empty map; returns unread counts as a MessageCountEntity.
        HashMap<String, Object> params = buildParams();
        return ServerAPI.getWsloanAPI().getMessageTotal(params);
    }

    //获取商家
    public static Observable<BaseDTO<List<WorkOrderStoreEntity>>> getMerchantShops() {
        // Empty map; the shops come back as WorkOrderStoreEntity items for the work order form.
        HashMap<String, Object> params = buildParams();
        return ServerAPI.getWsloanAPI().getMerchantShops(params);
    }

    //工单类型
    public static Observable<BaseDTO<List<WorkOrderTypeEntity>>> getWorkOrderClass() {
        // Empty map; work order types share WorkOrderTypeEntity with complaint items and
        // personnel.
        HashMap<String, Object> params = buildParams();
        return ServerAPI.getWsloanAPI().getWorkOrderClass(params);
    }

    //投诉细目
    public static Observable<BaseDTO<List<WorkOrderTypeEntity>>> getByTypeComplaints(String id) {
        // ID chooses the complaint type whose items are listed.
        Map<String, Object> params = buildParams();
        params.put("ID", id);

        return ServerAPI.getWsloanAPI().getByTypeComplaints(params);
    }


    //相关人员
    public static Observable<BaseDTO<List<WorkOrderTypeEntity>>> getRelevantPersonnel() {
        // Empty map; returns a list of the same WorkOrderTypeEntity type.
        HashMap<String, Object> params = buildParams();
        return ServerAPI.getWsloanAPI().getRelevantPersonnel(params);
    }

    //提交工单
    public static Observable<BaseDTO<Boolean>> saveWorkOrder(RequestBody MerchantShopID, RequestBody HandlesID,
                                                             RequestBody Title, RequestBody Remarks, RequestBody IsCloseOrder, RequestBody ComplaintTodoID, RequestBody Mobile,
                                                             RequestBody UserID, RequestBody AttachIds, List<MultipartBody.Part> files) {
        // All ten arguments are prepared by the caller, nine RequestBody fields and the file list,
        // and forwarded in the same order. A change to the parameter order has to match the API
        // method's signature.
        return ServerAPI.getWsloanAPI().saveWorkOrder(MerchantShopID, HandlesID, Title,
                Remarks, IsCloseOrder, ComplaintTodoID, Mobile, UserID, AttachIds, files);

    }

    //获取工单列表
    public static Observable<BaseDTO<PageData<WorkOrderListEntity>>> getWorkOrders(int PageIndex) {
        // PageIndex is an int, and PageSize is the fixed string "10".
        Map<String, Object> params = buildParams();
        params.put("PageIndex", PageIndex);
        params.put("PageSize", "10");

        return ServerAPI.getWsloanAPI().getWorkOrders(params);
    }

    //关闭工单
    public static Observable<BaseDTO<Boolean>> closeWorkOrder(String WorkNumber) {
        // The WorkNumber argument goes out under lower-camel workNumber.
        Map<String, Object> params = buildParams();
        params.put("workNumber", WorkNumber);

        return ServerAPI.getWsloanAPI().closeWorkOrder(params);
    }

    //获取工单详情
    public static Observable<BaseDTO<WorkOrderListEntity>> workOrderDetail(String id) {
        // The detail comes back as WorkOrderListEntity, the same type as the list items.
        Map<String, Object> params = buildParams();
        params.put("ID", id);

        return ServerAPI.getWsloanAPI().workOrderDetail(params);
    }


    //获取商家评论列表
    public static Observable<BaseDTO<CommentEntity>> getComments(String length, String start, String storeId) {
        // star is fixed to the string "2" on every request, while start and length come from the
        // caller. star and start are separate keys, one letter apart.
        Map<String, Object> params = buildParams();
        params.put("length", length);
        params.put("storeId", storeId);
        params.put("star", "2");
        params.put("start", start);

        return ServerAPI.getWsloanAPI().getComments(params);
    }

    //获取老皇历
    public static Observable<BaseDTO<DiaryLunarEntity>> getOldHuangCalendar() {
        // Empty map; no date or other argument is sent.
        HashMap<String, Object> params = buildParams();
        return ServerAPI.getWsloanAPI().getOldHuangCalendar(params);
    }


    //上传备忘录封面图片
    public static Observable<BaseDTO<String>> updateDiaryCover(MultipartBody.Part avatar) {
        // Forwards the caller's multipart part unchanged, like updateAvatar.
        return ServerAPI.getWsloanAPI().updateDiaryCover(avatar);
    }

    //获取备忘录类型
    public static Observable<BaseDTO<List<DiaryListEntity>>> getUserDiarys() {
        // Empty map; returns the user's diary type list.
        HashMap<String, Object> params = buildParams();
        return ServerAPI.getWsloanAPI().getUserDiarys(params);
    }

    //删除单个备忘录类型
    public static Observable<BaseDTO<Boolean>> deleteDiaryType(String DiaryTypeID) {
        // The id is sent as a single RequestBody labelled application/json rather than as a map
        // entry.
        return ServerAPI.getWsloanAPI().deleteDiaryType(RequestBody.create(MediaType.parse("application/json"), DiaryTypeID));
    }

    //保存备忘录类型
    public static Observable<BaseDTO<Boolean>> saveDiaryType(int ID, String TypeName) {
        // ID is an int and TypeName a string, both under PascalCase keys.
        Map<String, Object> params = buildParams();
        params.put("ID", ID);
        params.put("TypeName", TypeName);

        return ServerAPI.getWsloanAPI().saveDiaryType(params);
    }

    //全局检索
    public static Observable<BaseDTO<NewSearchEntity>> globalRetrieval(String KeyWord, int pageIndex) {
        // KeyWord with a page of ten; the result bundles several kinds of match in one
        // NewSearchEntity.
        Map<String, Object> params = buildParams();
        params.put("KeyWord", KeyWord);
        params.put("PageIndex", pageIndex);
        params.put("PageSize", "10");

        return ServerAPI.getWsloanAPI().globalRetrieval(params);
    }

    //获取产品
    public static Observable<BaseDTO<PageData<NewSearchProductEntity>>> getGlobalProduct(String KeyWord, int pageIndex) {
        // Same keys as globalRetrieval, but only product matches are paged.
        Map<String, Object> params = buildParams();
        params.put("KeyWord", KeyWord);
        params.put("PageIndex", pageIndex);
        params.put("PageSize", "10");

        return ServerAPI.getWsloanAPI().getGlobalProduct(params);
    }

    //获取商家
    public static Observable<BaseDTO<PageData<NewSearchStoreEntity>>> getGlobalMerchantShop(String KeyWord, int pageIndex) {
        // Shops are paged twenty at a time, twice the page size of the other global search
        // methods.
        Map<String, Object> params = buildParams();
        params.put("KeyWord", KeyWord);
        params.put("PageIndex", pageIndex);
        //默认为20
        params.put("PageSize", "20");

        return ServerAPI.getWsloanAPI().getGlobalMerchantShop(params);
    }

    //获取资讯
    public static Observable<BaseDTO<PageData<NewSearchNewsEntity>>> getGlobalNews(String KeyWord, int pageIndex) {
        // News matches are paged ten at a time.
        Map<String, Object> params = buildParams();
        params.put("KeyWord", KeyWord);
        params.put("PageIndex", pageIndex);
        params.put("PageSize", "10");

        return ServerAPI.getWsloanAPI().getGlobalNews(params);
    }


    //获取所有领域省市（商家）
    public static Observable<BaseDTO<CityEntity>> getMerchantShopAreas() {
        // Empty map; the areas come back as one CityEntity.
        HashMap<String, Object> params = buildParams();
        return ServerAPI.getWsloanAPI().getMerchantShopAreas(params);
    }

    //获取商家类别分类（商家）
    public static Observable<BaseDTO<ArrayList<CategoryEntity>>> getProductTypeMerchant() {
        // Empty map; the result is typed as ArrayList rather than List.
        HashMap<String, Object> params = buildParams();
        return ServerAPI.getWsloanAPI().getProductTypeMerchant(params);
    }

    //获取商家类别分类（产品）
    public static Observable<BaseDTO<ArrayList<CategoryEntity>>> getProductTypeMerchantNew() {
        // Empty map; goes to a separate API method from getProductTypeMerchant, with the same
        // result type.
        HashMap<String, Object> params = buildParams();
        return ServerAPI.getWsloanAPI().getProductTypeMerchantNew(params);
    }

    //启动APP，获取所有轮播图列表
    public static Observable<BaseDTO<ArrayList<AdvertisementEntity>>> loadAdvertisements() {
        // Empty map; returns the advertisement list for app start.
        HashMap<String, Object> params = buildParams();
        return ServerAPI.getWsloanAPI().loadAdvertisements(params);
    }


    //获取预约列表
    public static Observable<BaseDTO<List<ArtizOrderEntity>>> getCustomerBaseListByPhone(String Phone) {
        // The phone goes under lower-case phone, and its sign is computed from the same string.
        Map<String, Object> params = buildParams();
        params.put("phone", Phone);
        params.put("sign", getSign(Phone));

        return ServerAPI.getWsloanAPI().getCustomerBaseListByPhone(params);
    }

    //根据ID获取预约详情
    public static Observable<BaseDTO<ArtizOrderEntity>> getCustomerBaseDetailByCustomerID(String orderID) {
        // Signs orderID alone; the sign covers only the value, never the key name.
        Map<String, Object> params = buildParams();
        params.put("orderID", orderID);
        params.put("sign", getSign(orderID));

        return ServerAPI.getWsloanAPI().getCustomerBaseDetailByCustomerID(params);
    }


    //获取支付信息
    public static Observable<BaseDTO<List<ArtizOrderPayEntity>>> getConsumptionContentsByCustomerID(String id) {
        // The id is sent under customerID and signed as it is.
        Map<String, Object> params = buildParams();
        params.put("customerID", id);
        params.put("sign", getSign(id));

        return ServerAPI.getWsloanAPI().getConsumptionContentsByCustomerID(params);
    }


    //新增支付信息
    public static Observable<BaseDTO<GalleryPayResultEntity>> insertPaymentContentApp(String json) {
        // Signs the full json text, as addRegisterRecord does.
        Map<String, Object> params = buildParams();
        params.put("json", json);
        params.put("sign", getSign(json));

        return ServerAPI.getWsloanAPI().insertPaymentContentApp(params);
    }

    //获取订单号（相馆支付定金）
    public static Observable<BaseDTO<String>> queryRegisterRecord2(String OrderNumberKey) {
        // Same keys and signing as queryRegisterRecord; the order of the put calls does not matter
        // in a HashMap.
        Map<String, Object> params = buildParams();
        params.put("OrderNumberKey", OrderNumberKey);
        params.put("sign", getSign(OrderNumberKey));

        return ServerAPI.getWsloanAPI().queryRegisterRecord2(params);
    }

    //删除订单（相馆支付定金）
    public static Observable<BaseDTO<Boolean>> deleteOrder(String orderNum) {
        // Sends orderNum without a sign, unlike the signed deposit methods above.
        Map<String, Object> params = buildParams();
        params.put("orderNum", orderNum);

        return ServerAPI.getWsloanAPI().deleteOrder(params);
    }

    //获取数据列表
    public static Observable<BaseDTO<PageData<HappinessTimeEntity>>> getUserTemplates(String PageIndex) {
        // PageIndex arrives as a String, and PageSize is fixed at "10".
        Map<String, Object> params = buildParams();
        params.put("PageIndex", PageIndex);
        params.put("PageSize", "10");

        return ServerAPI.getWsloanAPI().getUserTemplates(params);
    }

    //删除单个模块
    public static Observable<BaseDTO<Boolean>> deleteUserTemplate(String ID) {
        // Sends one ID key.
        Map<String, Object> params = buildParams();
        params.put("ID", ID);

        return ServerAPI.getWsloanAPI().deleteUserTemplate(params);
    }

    //获取所有模块容器
    public static Observable<BaseDTO<List<HappinessModelEntity>>> getTemplateClass() {
        // Empty map; returns every template class.
        HashMap<String, Object> params = buildParams();
        return ServerAPI.getWsloanAPI().getTemplateClass(params);
    }

    //获取模块类型
    public static Observable<BaseDTO<PageData<HappinessModelInfoEntity>>> getTemplates(String TemplateTypeID, int PageIndex) {
        // TemplateTypeID filters the list, paged ten at a time.
        Map<String, Object> params = buildParams();
        params.put("TemplateTypeID", TemplateTypeID);
        params.put("PageIndex", PageIndex);
        params.put("PageSize", "10");

        return ServerAPI.getWsloanAPI().getTemplates(params);
    }

    //保存模块模板
    public static Observable<BaseDTO<Boolean>> saveUserTemplate(String TemplateID) {
        // Sends the chosen TemplateID.
        Map<String, Object> params = buildParams();
        params.put("TemplateID", TemplateID);

        return ServerAPI.getWsloanAPI().saveUserTemplate(params);
    }


    //获取所有嘉宾
    public static Observable<BaseDTO<List<SeatEntity>>> getUserSeatGuests(String KeyWord) {
        // KeyWord filters the guests and is passed as given, null included.
        Map<String, Object> params = buildParams();
        params.put("KeyWord", KeyWord);

        return ServerAPI.getWsloanAPI().getUserSeatGuests(params);
    }

    //增加座位
    public static Observable<BaseDTO<Boolean>> addMarrySeat() {
        // Empty map; no table details are sent when adding a seat.
        HashMap<String, Object> params = buildParams();
        return ServerAPI.getWsloanAPI().addMarrySeat(params);
    }

    //通过桌子别名找到未添加的人详情
    public static Observable<BaseDTO<SeatEntity>> getToBeArranged(String marrySeatID) {
        // Selected by lower-camel marrySeatID.
        Map<String, Object> params = buildParams();
        params.put("marrySeatID", marrySeatID);

        return ServerAPI.getWsloanAPI().getToBeArranged(params);
    }

    //批量保存嘉宾
    public static Observable<BaseDTO<Boolean>> saveGuest(List<SeatEntity.MarryGuests> MarryGuestSubmits) {
        // The guest list object goes into the map under MarryGuestSubmits, the same key
        // saveMarryGuest uses.
        Map<String, Object> params = buildParams();
        params.put("MarryGuestSubmits", MarryGuestSubmits);

        return ServerAPI.getWsloanAPI().saveGuest(params);
    }


    //获取用户座位嘉宾table
    public static Observable<BaseDTO<List<TablePersonEntity>>> getUserMarryGuests(String marrySeatID) {
        // Uses the same marrySeatID key as getToBeArranged, but returns TablePersonEntity rows.
        Map<String, Object> params = buildParams();
        params.put("marrySeatID", marrySeatID);

        return ServerAPI.getWsloanAPI().getUserMarryGuests(params);
    }

    //删除单个座位
    public static Observable<BaseDTO<Boolean>> deleteMarrySeat(String ID) {
        // Sends one ID key.
        Map<String, Object> params = buildParams();
        params.put("ID", ID);

        return ServerAPI.getWsloanAPI().deleteMarrySeat(params);
    }

    //保存单条嘉宾
    public static Observable<BaseDTO<Boolean>> saveMarryGuest(List<SeatEntity.MarryGuests> MarryGuestSubmits, String ID, String TableAlias, String SeatNumber) {
        // Sends the guest list along with the seat's ID, TableAlias and SeatNumber, four keys in
        // one map.
        Map<String, Object> params = buildParams();
        params.put("MarryGuestSubmits", MarryGuestSubmits);
        params.put("ID", ID);
        params.put("TableAlias", TableAlias);
        params.put("SeatNumber", SeatNumber);

        return ServerAPI.getWsloanAPI().saveMarryGuest(params);
    }


    //获取信息
    public static Observable<BaseDTO<AccountInfoEntity>> getPreparedInfo() {
        // Empty map; returns an AccountInfoEntity.
        HashMap<String, Object> params = buildParams();
        return ServerAPI.getWsloanAPI().getPreparedInfo(params);
    }

    //公共-获取用户礼金收入列表
    public static Observable<BaseDTO<PageData<AccountInfoEntity.OutlayEntity>>> getGiftIncomePageList(String PageIndex) {
        // PageIndex is a String, and PageSize is fixed at "10".
        Map<String, Object> params = buildParams();
        params.put("PageIndex", PageIndex);
        params.put("PageSize", "10");

        return ServerAPI.getWsloanAPI().getGiftIncomePageList(params);
    }

    //公共-获取所有消费类型
    public static Observable<BaseDTO<List<AccountOutTypeEntity>>> getConsumeTagInfo() {
        // Empty map; returns every consume type.
        HashMap<String, Object> params = buildParams();
        return ServerAPI.getWsloanAPI().getConsumeTagInfo(params);
    }

    //公共-获取用户消费类型输出信息
    public static Observable<BaseDTO<List<AccountOutTypeEntity>>> getUserConsumeTypeInfo(String typeId) {
        // typeId is lower-camel.
        Map<String, Object> params = buildParams();
        params.put("typeId", typeId);

        return ServerAPI.getWsloanAPI().getUserConsumeTypeInfo(params);
    }

    //公共-获取消费详情
    public static Observable<BaseDTO<AccountAttachEntity>> getConsumeAttachInfo(String ID) {
        // Sends one ID key.
        Map<String, Object> params = buildParams();
        params.put("ID", ID);

        return ServerAPI.getWsloanAPI().getConsumeAttachInfo(params);
    }

    //公共-删除消费
    public static Observable<BaseDTO<Boolean>> delConsumption(String ID) {
        // Sends one ID key.
        Map<String, Object> params = buildParams();
        params.put("ID", ID);

        return ServerAPI.getWsloanAPI().delConsumption(params);
    }


    //公共—保存消费信息
    public static Observable<BaseDTO<Boolean>> saveConsumeInfo(String ID, String TypeID, String Name, String Amount,
                                                               String Remarks, List<MultipartBody.Part> files, String AttachIds) {
        // Five text fields are wrapped as RequestBody parts labelled application/json, then the
        // files, then AttachIds. This order differs from newSaveDiary, where AttachIds comes
        // before the files.
        return ServerAPI.getWsloanAPI().saveConsumeInfo(
                RequestBody.create(MediaType.parse("application/json"), ID),
                RequestBody.create(MediaType.parse("application/json"), TypeID),
                RequestBody.create(MediaType.parse("application/json"), Name),
                RequestBody.create(MediaType.parse("application/json"), Amount),
                RequestBody.create(MediaType.parse("application/json"), Remarks),
                files,
                RequestBody.create(MediaType.parse("application/json"), AttachIds));
    }


    //公共-获取嘉賓
    public static Observable<BaseDTO<List<AccountPersonEntity>>> getViewUserGuest() {
        // Empty map; returns the guest list.
        HashMap<String, Object> params = buildParams();
        return ServerAPI.getWsloanAPI().getViewUserGuest(params);
    }

    //公共-新增/保存礼金收入
    public static Observable<BaseDTO<Boolean>> saveGiftIncome(String ID, String Amount, String Name, String Content) {
        // The same method covers adding and saving; the four strings are passed unchanged.
        Map<String, Object> params = buildParams();
        params.put("ID", ID);
        params.put("Amount", Amount);
        params.put("Name", Name);
        params.put("Content", Content);

        return ServerAPI.getWsloanAPI().saveGiftIncome(params);
    }

    //公共-删除收入
    public static Observable<BaseDTO<Boolean>> delGiftIncome(String ID) {
        // Sends one ID key.
        Map<String, Object> params = buildParams();
        params.put("ID", ID);

        return ServerAPI.getWsloanAPI().delGiftIncome(params);
    }


    //公共-获取礼金收入详情
    public static Observable<BaseDTO<AccountInInfoEntity>> getGiftIncomeInfo(String ID) {
        // Sends one ID key.
        Map<String, Object> params = buildParams();
        params.put("ID", ID);

        return ServerAPI.getWsloanAPI().getGiftIncomeInfo(params);
    }

    //公共-批量保存礼金
    public static Observable<BaseDTO<Boolean>> saveBatchGiftIncome(List<AccountPersonEntity> list) {
        // The whole list of AccountPersonEntity objects is placed under list, so one request saves
        // them all.
        Map<String, Object> params = buildParams();
        params.put("list", list);

        return ServerAPI.getWsloanAPI().saveBatchGiftIncome(params);
    }


    //公共-获取结婚登记处
    public static Observable<BaseDTO<List<WeddingPlaceEntity>>> getMarriageRegistry(String json) {
        // Signs the json text and sends both, like the other signed calls.
        Map<String, Object> params = buildParams();
        params.put("sign", getSign(json));
        params.put("json", json);

        return ServerAPI.getWsloanAPI().getMarriageRegistry(params);
    }


    //公共-获取所有入账类型
    public static Observable<BaseDTO<List<OutInTypeEntity>>> getAllConsumeTypeInfo() {
        // Empty map; returns every income type.
        HashMap<String, Object> params = buildParams();

        return ServerAPI.getWsloanAPI().getAllConsumeTypeInfo(params);
    }

    //积分订单支付结果查询
    public static Observable<BaseDTO<Boolean>> getPayResultManyIntegral(String OrderNum) {
        // Sends OrderNum only, like getPayResultMany, but to the points order API method.
        Map<String, Object> params = buildParams();
        params.put("OrderNum", OrderNum);

        return ServerAPI.getWsloanAPI().getPayResultManyIntegral(params);
    }

    //积分再次支付
    public static Observable<BaseDTO<GalleryPayResultEntity>> againPayManyIntegral(String OrderNum, String PayModeCode) {
        // Returns a GalleryPayResultEntity rather than the RepayEntity that againPayMany returns.
        Map<String, Object> params = buildParams();
        params.put("OrderNum", OrderNum);
        params.put("PayModeCode", PayModeCode);

        return ServerAPI.getWsloanAPI().againPayManyIntegral(params);
    }


    //判断是否可以打定金
    public static Observable<BaseDTO<Boolean>> getDiscountPayResultMany(String OrderNum) {
        // Sends OrderNum; the Boolean tells whether a deposit may be paid.
        Map<String, Object> params = buildParams();
        params.put("OrderNum", OrderNum);

        return ServerAPI.getWsloanAPI().getDiscountPayResultMany(params);
    }

    //新增模板图片
    public static Observable<BaseDTO<String>> addTemplateAttach(String UseTemplateID, String CustomType, MultipartBody.Part avatar) {
        Map<String, Object> params = buildParams();
        params.put("UseTemplateID", UseTemplateID);
        params.put("CustomType", CustomType);

        // The two ids become RequestBody parts labelled application/json, next to the single image
        // part.
        return ServerAPI.getWsloanAPI().addTemplateAttach(
                RequestBody.create(MediaType.parse("application/json"), UseTemplateID),
                RequestBody.create(MediaType.parse("application/json"), CustomType),
                avatar);
    }

    //获取所有商品列表
    public static Observable<BaseDTO<PageData<ProductsEntity>>> getTextilesProductList(String ProductTypeID,
                                                                                       Boolean IsNew, Boolean IsPrice, String pageIndex) {
        // ProductTypeID is always put, even when null, so the key is present in every request.
        Map<String, Object> params = buildParams();
        params.put("ProductTypeID", ProductTypeID);

        // IsNew and IsPrice can be true, false or absent: a null Boolean leaves the key out
        // entirely instead of sending null.
        if (IsNew != null) params.put("IsNew", IsNew);
        if (IsPrice != null) params.put("IsPrice", IsPrice);

        // pageIndex is a String, and PageSize is fixed at "10".
        params.put("PageIndex", pageIndex);
        //默认10
        params.put("PageSize", "10");

        return ServerAPI.getWsloanAPI().getTextilesProductList(params);
    }

    //获取商品所有分类
    public static Observable<BaseDTO<List<ProductTypeEntity>>> getTextilesProductType() {
        // Empty map; returns every product category.
        HashMap<String, Object> params = buildParams();
        return ServerAPI.getWsloanAPI().getTextilesProductType(params);
    }

    //公共 - 获取婚礼轮播图（预约下单）
    public static Observable<BaseDTO<HomeBannerEntity>> getHomeWheelPlanting() {
        // Empty map; returns a single HomeBannerEntity.
        HashMap<String, Object> params = buildParams();
        return ServerAPI.getWsloanAPI().getHomeWheelPlanting(params);
    }

    //公共 - 获取优惠券商品类型
    public static Observable<BaseDTO<List<CouponTypeEntity>>> getCouponProductTypes() {
        // Empty map; returns the coupon product types.
        HashMap<String, Object> params = buildParams();
        return ServerAPI.getWsloanAPI().getCouponProductTypes(params);
    }

    //公共 - 获取商城优惠券
    public static Observable<BaseDTO<List<HomeCouponListEntity>>> getCoupons(String typeID) {
        // TypeID chooses which coupons are listed.
        Map<String, Object> params = buildParams();
        params.put("TypeID", typeID);

        return ServerAPI.getWsloanAPI().getCoupons(params);
    }

    //公共 - 获取商城优惠券详情
    public static Observable<BaseDTO<HomeCouponListEntity>> getCouponDetail(String id) {
        // Sends one ID key.
        Map<String, Object> params = buildParams();
        params.put("ID", id);

        return ServerAPI.getWsloanAPI().getCouponDetail(params);
    }

    //公共-获取返现订单记录
    public static Observable<BaseDTO<PageData<MoneyOrderEntity>>> getUserCashbackOrders(String PageIndex) {
        // PageIndex is a String, and PageSize is the fixed "10".
        Map<String, Object> params = buildParams();
        params.put("PageIndex", PageIndex);
        //默认10
        params.put("PageSize", "10");

        return ServerAPI.getWsloanAPI().getUserCashbackOrders(params);
    }

    //公共-提交返现订单 获取商家类别
    public static Observable<BaseDTO<List<ImportOrderStoreTypeEntity>>> getBusinessCategorys() {
        // Empty map; returns the shop categories for the cashback form.
        HashMap<String, Object> params = buildParams();
        return ServerAPI.getWsloanAPI().getBusinessCategorys(params);
    }


    //公共-提交返现订单
    public static Observable<BaseDTO<Boolean>> saveCashbackOrder(String ID, String MerchantShopName, String Account, String Amount,
                                                                 String Remarks, List<MultipartBody.Part> files) {
        // Five text parts are wrapped as RequestBody parts labelled application/json, then the
        // files; there is no AttachIds part here.
        return ServerAPI.getWsloanAPI().saveCashbackOrder(
                RequestBody.create(MediaType.parse("application/json"), ID),
                RequestBody.create(MediaType.parse("application/json"), MerchantShopName),
                RequestBody.create(MediaType.parse("application/json"), Account),
                RequestBody.create(MediaType.parse("application/json"), Amount),
                RequestBody.create(MediaType.parse("application/json"), Remarks),
                files
        );
    }

    //公共-婚礼视频
    public static Observable<BaseDTO<PageData<AliVideoEntity>>> getVideos(String NewsTypeID, String NewsID, String PageIndex) {
        // NewsTypeID and NewsID are both sent, with ten items per page.
        Map<String, Object> params = buildParams();
        params.put("NewsTypeID", NewsTypeID);
        params.put("NewsID", NewsID);
        params.put("PageIndex", PageIndex);
        //默认为10
        params.put("PageSize", "10");

        return ServerAPI.getWsloanAPI().getVideos(params);
    }

    //公共-获取相馆地址
    public static Observable<BaseDTO<List<StoreAddressEntity>>> getShopAddress(String merchantShopID) {
        // Sends merchantShopID in lower-camel.
        Map<String, Object> params = buildParams();
        params.put("merchantShopID", merchantShopID);
        return ServerAPI.getWsloanAPI().getShopAddress(params);
    }

    //公共-A4-获取婚礼所有基础数据
    public static Observable<BaseDTO<HomeListEntity>> getHomeBasics() {
        // Empty map; returns every basic data set in one HomeListEntity.
        HashMap<String, Object> params = buildParams();
        return ServerAPI.getWsloanAPI().getHomeBasics(params);
    }

    //公共-A1-获取商家
    public static Observable<BaseDTO<List<StoreInfoEntity>>> getMerchantShopList(String CityID,
                                                                                 String MerchantIDs,
                                                                                 String Longitude,
                                                                                 String Latitude) {
        // Keys are added only when they carry a value, so the server gets a narrower or wider
        // query depending on the arguments.
        Map<String, Object> params = buildParams();

        // A null, empty or whitespace-only CityID leaves the key out; for example "  " sends no
        // CityID at all.
        if (StringUtils.isNotBlank(CityID)) params.put("CityID", CityID);
        // MerchantIDs equal to "0" is left out; any other value, even an empty string, is sent.
        // equals is called on MerchantIDs itself, so the argument must not be null.
        if (!MerchantIDs.equals("0")) params.put("MerchantIDs", MerchantIDs);
        // Longitude and Latitude are always put, nulls included.
        params.put("Longitude", Longitude);
        params.put("Latitude", Latitude);

        return ServerAPI.getWsloanAPI().getMerchantShopList(params);
    }

    //公共-A2-获取所有区域内的商家
    public static Observable<BaseDTO<StoreInfoAllEntity>> getMerchantAreas(String Latitude, String Longitude) {
        // The parameters come as Latitude then Longitude, the reverse of getMerchantShopList, so
        // callers must pass them in this order.
        Map<String, Object> params = buildParams();
        params.put("Longitude", Longitude);
        params.put("Latitude", Latitude);

        return ServerAPI.getWsloanAPI().getMerchantAreas(params);
    }

    //公共-A3-获取晒图列表
    public static Observable<BaseDTO<PageData<OrderShareEntity>>> getGuestPhotoList(int PageIndex, int PageSize) {
        // Both paging values are ints supplied by the caller.
        Map<String, Object> params = buildParams();
        params.put("PageIndex", PageIndex);
        params.put("PageSize", PageSize);

        return ServerAPI.getWsloanAPI().getGuestPhotoList(params);
    }

    //N1 - 获取编辑推荐
    public static Observable<BaseDTO<List<CoverStoryEntity>>> getNewsTypes() {
        // Empty map; returns the recommended stories.
        HashMap<String, Object> params = buildParams();
        return ServerAPI.getWsloanAPI().getNewsTypes(params);
    }

    //N1 - 获取婚礼主张和婚礼设计师(MAIN)
    public static Observable<BaseDTO<MainEntity>> getHomeMain() {
        // Empty map; returns one MainEntity.
        HashMap<String, Object> params = buildParams();
        return ServerAPI.getWsloanAPI().getHomeMain(params);
    }

    //N1 - 获取婚礼主张详情和婚礼设计师(MAINDETAIL)
    public static Observable<BaseDTO<MainDetailsEntity>> getMainDesignDetails(String id) {
        // Uses jsoup's StringUtil.isBlank instead of commons StringUtils, with the same result: a
        // blank or null id leaves out the ID key.
        Map<String, Object> params = buildParams();
        if (!StringUtil.isBlank(id)) params.put("ID", id);

        return ServerAPI.getWsloanAPI().getMainDesignDetails(params);
    }


    //公共-C1 - 获取服务流程
    public static Observable<BaseDTO<ServiceProcessEntity>> getServiceProcess(String Mobile) {
        // Sends Mobile only.
        Map<String, Object> params = buildParams();
        params.put("Mobile", Mobile);

        return ServerAPI.getWsloanAPI().getServiceProcess(params);
    }

    //C2 - 获取订单有效券列表
    public static Observable<BaseDTO<PaySuccessOutSideEntity>> getOrderCoupons() {
        // Empty map; returns the valid coupons wrapped in one entity.
        HashMap<String, Object> params = buildParams();
        return ServerAPI.getWsloanAPI().getOrderCoupons(params);
    }

    //获取新优惠券详情
    public static Observable<BaseDTO<HomeCouponListEntity>> getNewCouponDetail(String id) {
        // Sends one ID key, like getCouponDetail, but to a separate API method.
        Map<String, Object> params = buildParams();
        params.put("ID", id);

        return ServerAPI.getWsloanAPI().getNewCouponDetail(params);
    }

    //优惠兑换
    public static Observable<BaseDTO<Boolean>> couponPointExchange(String couponTypeId) {
        // couponTypeId is sent under CouponTypeID.
        Map<String, Object> params = buildParams();
        params.put("CouponTypeID", couponTypeId);

        return ServerAPI.getWsloanAPI().couponPointExchange(params);
    }

    //获取积分任务
    public static Observable<BaseDTO<PointsTaskOutSideEntity>> getIntegralTasks() {
        // Empty map; returns every points task in one entity.
        HashMap<String, Object> params = buildParams();
        return ServerAPI.getWsloanAPI().getIntegralTasks(params);
    }

    //获取任务详情
    public static Observable<BaseDTO<PointsTaskDetailsEntity>> getIntegralDetail(String id) {

        // Sends one ID key.
        Map<String, Object> params = buildParams();
        params.put("ID", id);

        return ServerAPI.getWsloanAPI().getIntegralDetail(params);
    }


    //N3 - 提交资料
    public static Observable<BaseDTO<Boolean>> saveStoreTaskRecord(String TaskID, String MerchantShopName, String Content, List<MultipartBody.Part> files) {
        // Three text parts are wrapped as RequestBody parts labelled application/json, then the
        // files. No blank check is made.
        return ServerAPI.getWsloanAPI().saveStoreTaskRecord(
                RequestBody.create(MediaType.parse("application/json"), TaskID),
                RequestBody.create(MediaType.parse("application/json"), MerchantShopName),
                RequestBody.create(MediaType.parse("application/json"), Content),
                files
        );
    }

    //获取上传资料详情
    public static Observable<BaseDTO<PointsUploadInfoDetailsEntity>> getTaskRecordDetails(String id) {
        // Sends one ID key.
        Map<String, Object> params = buildParams();
        params.put("ID", id);

        return ServerAPI.getWsloanAPI().getTaskRecordDetails(params);
    }

    //N3 - 产品分享任务
    public static Observable<BaseDTO<Boolean>> productShareTask(String productId) {
        // The product id is sent under the general key ID.
        Map<String, Object> params = buildParams();
        params.put("ID", productId);

        return ServerAPI.getWsloanAPI().productShareTask(params);
    }

    //N3 - 资讯分享任务
    public static Observable<BaseDTO<Boolean>> newsShareTask(String newsTypeId) {
        // The news type id is sent under ID.
        Map<String, Object> params = buildParams();
        params.put("ID", newsTypeId);

        return ServerAPI.getWsloanAPI().newsShareTask(params);
    }

    //N3 - 浏览资讯
    public static Observable<BaseDTO<Boolean>> browseNewsTask(String newsTypeId) {
        // Sends the same single ID key as newsShareTask, but to the browse task method.
        Map<String, Object> params = buildParams();
        params.put("ID", newsTypeId);
        return ServerAPI.getWsloanAPI().browseNewsTask(params);
    }

    //N4 - 获取发布的备忘录列表
    public static Observable<BaseDTO<PageData<NoteEntity>>> getNotes(boolean IsFollow, String KeyWord, String pageIndex) {
        // IsFollow is a boolean, while KeyWord and pageIndex are strings; PageSize is fixed at
        // "10".
        Map<String, Object> params = buildParams();

        params.put("IsFollow", IsFollow);
        params.put("KeyWord", KeyWord);
        params.put("PageIndex", pageIndex);
        params.put("PageSize", "10");

        return ServerAPI.getWsloanAPI().getNotes(params);
    }

    //N4 - 获取所有社区
    public static Observable<BaseDTO<PageData<HomeStrategyEntity>>> GetCommunitys(String NewsTypeID,
                                                                                  String SelectType,
                                                                                  String KeyWord,
                                                                                  String PageIndex) {
        // KeyWord and PageIndex are always put, even when null.
        Map<String, Object> params = buildParams();

        params.put("KeyWord", KeyWord);
        params.put("PageIndex", PageIndex);

        // A blank NewsTypeID leaves the key out, so the list is not narrowed to one type.
        if (StringUtils.isNotBlank(NewsTypeID)) params.put("NewsTypeID", NewsTypeID);
        params.put("SelectType", SelectType);
        //默认为10
        params.put("PageSize", "10");
        // SelectType is always sent, and PageSize is fixed to "10" just above.
        return ServerAPI.getWsloanAPI().GetCommunitys(params);
    }

    //N4 - 获取资讯热搜
    public static Observable<BaseDTO<List<NewHotSearchEntity>>> getHotSearchs() {
        // Empty map; returns the hot searches.
        HashMap<String, Object> params = buildParams();
        return ServerAPI.getWsloanAPI().getHotSearchs(params);
    }

    //S4 - 获取推介页面
    public static Observable<BaseDTO<List<CommissionCenterInviteEntity>>> getServantShare() {
        // Empty map; returns the invite page entries.
        HashMap<String, Object> params = buildParams();
        return ServerAPI.getWsloanAPI().getServantShare(params);
    }

    //S4 - 获取规则说明
    public static Observable<BaseDTO<List<CommissionRuleEntity>>> getServantRule() {
        // Empty map; returns the rule entries.
        HashMap<String, Object> params = buildParams();
        return ServerAPI.getWsloanAPI().getServantRule(params);
    }


    //N4 - 获取资讯详情
    public static Observable<BaseDTO<PublishContentEntity>> getNewsDetail(String id) {
        // Sends one ID key; returns a PublishContentEntity.
        Map<String, Object> params = buildParams();
        params.put("ID", id);
        return ServerAPI.getWsloanAPI().getNewsDetail(params);
    }

    //N4 - 获取所有社区话题类型
    public static Observable<BaseDTO<List<IssueTypeEntity>>> getTopicTypes() {
        // Empty map; returns every topic type.
        HashMap<String, Object> params = buildParams();
        return ServerAPI.getWsloanAPI().getTopicTypes(params);
    }

    //N4 - 获取社区话题
    public static Observable<BaseDTO<List<IssueEntity>>> getTopics(String TypeID, String KeyWord) {
        // Neither filter is required: a blank TypeID or KeyWord is left out of the map.
        Map<String, Object> params = buildParams();

        // Example: TypeID "3" with a blank KeyWord sends only TypeID=3.
        if (StringUtils.isNotBlank(TypeID)) params.put("TypeID", TypeID);
        if (StringUtils.isNotBlank(KeyWord)) params.put("KeyWord", KeyWord);
        return ServerAPI.getWsloanAPI().getTopics(params);
    }

    //N4 - 我的帖子(个人的备忘录事件)
    public static Observable<BaseDTO<PageData<HomeStrategyEntity>>> getMyNotes(String SelectType, int PageIndex) {
        // SelectType chooses the kind of post, and PageSize is fixed at "10".
        Map<String, Object> params = buildParams();

        params.put("SelectType", SelectType);
        params.put("PageIndex", PageIndex);
        //默认为10
        params.put("PageSize", "10");
        return ServerAPI.getWsloanAPI().getMyNotes(params);
    }

    //N4 - 关注某人
    public static Observable<BaseDTO<Boolean>> followUser(String ID) {
        // Sends the followed user's ID.
        Map<String, Object> params = buildParams();

        params.put("ID", ID);
        return ServerAPI.getWsloanAPI().followUser(params);
    }

    //N4 - 评论列表
    public static Observable<BaseDTO<PageData<NoteCommentEntity>>> getNewsComments(String NewsID, int PageIndex) {
        // NewsID picks the post, paged ten at a time.
        Map<String, Object> params = buildParams();

        params.put("NewsID", NewsID);
        params.put("PageIndex", PageIndex);
        params.put("PageSize", "10");

        return ServerAPI.getWsloanAPI().getNewsComments(params);
    }

    //N4 - 新增/回复帖子评论
    public static Observable<BaseDTO<NoteCommentAgainEntity>> releaseComment(String NewsID, String CommentID, String Content) {
        // The same method adds and replies; CommentID is sent even when null.
        Map<String, Object> params = buildParams();

        params.put("NewsID", NewsID);
        params.put("CommentID", CommentID);
        params.put("Content", Content);

        return ServerAPI.getWsloanAPI().releaseComment(params);
    }

    //N4 - 获取话题对应的备忘录事件
    public static Observable<BaseDTO<PageData<HomeStrategyEntity>>> getTopicCommunitys(String TopicID, String SelectType, String PageIndex) {
        // TopicID and SelectType filter the list, and PageSize is fixed at "10".
        Map<String, Object> params = buildParams();

        params.put("TopicID", TopicID);
        params.put("SelectType", SelectType);
        params.put("PageIndex", PageIndex);
        params.put("PageSize", "10");

        return ServerAPI.getWsloanAPI().getTopicCommunitys(params);
    }

    //N4 - 获取话题的具体内容
    public static Observable<BaseDTO<IssueDetailsEntity>> getTopicDetail(String ID) {
        // Sends one ID key.
        Map<String, Object> params = buildParams();
        params.put("ID", ID);

        return ServerAPI.getWsloanAPI().getTopicDetail(params);
    }

    //N4 - 获取社区动态
    public static Observable<BaseDTO<UserSheetEntity>> getCommunityPage(String ID) {
        // Sends one ID key; returns a UserSheetEntity.
        Map<String, Object> params = buildParams();
        params.put("ID", ID);

        return ServerAPI.getWsloanAPI().getCommunityPage(params);
    }

    //N4 - 获取用户相册
    public static Observable<BaseDTO<List<SysAttachsEntity>>> getUserPhotos() {
        // Empty map; returns the album entries.
        HashMap<String, Object> params = buildParams();
        return ServerAPI.getWsloanAPI().getUserPhotos(params);
    }

    //N4 - 删除相册
    public static Observable<BaseDTO<Boolean>> deletePhoto(String ID) {
        // Sends one ID key.
        Map<String, Object> params = buildParams();
        params.put("ID", ID);

        return ServerAPI.getWsloanAPI().deletePhoto(params);
    }

    //N4 - 添加相册
    public static Observable<BaseDTO<String>> addPhoto(String TypeID, List<MultipartBody.Part> files) {
        // A blank TypeID is replaced by "0", so the type part is always present; for example null
        // becomes "0".
        return ServerAPI.getWsloanAPI().addPhoto(RequestBody.create(MediaType.parse("application/json"),
                StringUtils.isNotBlank(TypeID) ? TypeID : "0"), files);
    }

    //N4 - 新增/编辑备忘录事件
    public static Observable<BaseDTO<Boolean>> saveNote(String ID, String TypeID, String Title, String Content, String Time,
                                                        String IsRemind, String TopicType, String TopicID, String TagType, String TagTypeID,
                                                        String MoodType, String WeatherType, String Remarks, String AttachIds, List<MultipartBody.Part> files) {
        // Each blank text field becomes a null part, so it is left out of the request. AttachIds
        // is always wrapped, so it has no such fallback.
        return ServerAPI.getWsloanAPI().saveNote(
                StringUtils.isBlank(ID) ? null : RequestBody.create(MediaType.parse("application/json"), ID),
                StringUtils.isBlank(TypeID) ? null : RequestBody.create(MediaType.parse("application/json"), TypeID),
                StringUtils.isBlank(Title) ? null : RequestBody.create(MediaType.parse("application/json"), Title),
                StringUtils.isBlank(Content) ? null : RequestBody.create(MediaType.parse("application/json"), Content),
                StringUtils.isBlank(Time) ? null : RequestBody.create(MediaType.parse("application/json"), Time),
                StringUtils.isBlank(IsRemind) ? null : RequestBody.create(MediaType.parse("application/json"), IsRemind),
                StringUtils.isBlank(TopicType) ? null : RequestBody.create(MediaType.parse("application/json"), TopicType),
                StringUtils.isBlank(TopicID) ? null : RequestBody.create(MediaType.parse("application/json"), TopicID),
                StringUtils.isBlank(TagType) ? null : RequestBody.create(MediaType.parse("application/json"), TagType),
                StringUtils.isBlank(TagTypeID) ? null : RequestBody.create(MediaType.parse("application/json"), TagTypeID),
                StringUtils.isBlank(MoodType) ? null : RequestBody.create(MediaType.parse("application/json"), MoodType),
                StringUtils.isBlank(WeatherType) ? null : RequestBody.create(MediaType.parse("application/json"), WeatherType),
                StringUtils.isBlank(Remarks) ? null : RequestBody.create(MediaType.parse("application/json"), Remarks),
                RequestBody.create(MediaType.parse("application/json"), AttachIds), files);
    }


    //N4 - 获取我的粉丝/我关注的
    public static Observable<BaseDTO<PageData<FansEntity>>> getMyFans(String Type, String UserID, String PageIndex) {
        // No PageSize is sent; Type chooses fans or follows.
        Map<String, Object> params = buildParams();

        params.put("Type", Type);
        params.put("UserID", UserID);
        params.put("PageIndex", PageIndex);

        return ServerAPI.getWsloanAPI().getMyFans(params);
    }

    //N4 - 获取他的粉丝/他关注的
    public static Observable<BaseDTO<PageData<FansEntity>>> getHeFans(String Type, String UserID, String PageIndex) {
        // Same three keys as getMyFans, sent to a separate API method.
        Map<String, Object> params = buildParams();
        params.put("Type", Type);
        params.put("UserID", UserID);
        params.put("PageIndex", PageIndex);

        return ServerAPI.getWsloanAPI().getHeFans(params);
    }

    //N4 - 获取我的合同
    public static Observable<BaseDTO<List<AgreementEntity>>> myElectronics() {
        // Empty map; returns the contract list.
        HashMap<String, Object> params = buildParams();
        return ServerAPI.getWsloanAPI().myElectronics(params);
    }

    //公共-获取邮箱验证码
    public static Observable<BaseDTO<Boolean>> sendEmail(String ID) {
        // Sends one ID key.
        Map<String, Object> params = buildParams();
        params.put("ID", ID);
        return ServerAPI.getWsloanAPI().sendEmail(params);
    }

    //I1-检测用户是否存在
    public static Observable<BaseDTO<Boolean>> customerRepeat(String Mobile) {
        // Sends Mobile only; the Boolean reports whether the user exists.
        Map<String, Object> params = buildParams();
        params.put("Mobile", Mobile);

        return ServerAPI.getWsloanAPI().customerRepeat(params);
    }

    //I1-绑定用户
    public static Observable<BaseDTO<Boolean>> customerBinding(String Mobile, String Code, String ParentMobile, String ParentCode) {
        // Sends the user's Mobile and Code plus ParentMobile and ParentCode, four keys in all.
        Map<String, Object> params = buildParams();
        params.put("Mobile", Mobile);
        params.put("Code", Code);
        params.put("ParentMobile", ParentMobile);
        params.put("ParentCode", ParentCode);

        return ServerAPI.getWsloanAPI().customerBinding(params);
    }

    //I1-发送短信验证码
    public static Observable<BaseDTO<Boolean>> getCode(String Mobile) {
        // Sends Mobile; sendSmsCode uses the key Phone instead.
        Map<String, Object> params = buildParams();
        params.put("Mobile", Mobile);


        return ServerAPI.getWsloanAPI().getCode(params);
    }


}
