/*
 * Builds and caches the two Retrofit service proxies the app uses to reach its backend, and
 * declares their endpoints. getWsloanAPI lazily assembles an OkHttpClient with a token-carrying
 * network interceptor, 30-second timeouts and an SSL socket factory loaded from a bundled BKS
 * keystore. It then binds WsloanAPI to that client with a Gson-based converter and an RxJava call
 * adapter. getDownLoadAPI builds a separate client from the shared downClient builder after
 * passing it through ProgressHelper.addProgress, binds the streaming DownLoadAPI interface, and
 * forwards download progress in kilobytes over EventBus. Both proxies are created on first request
 * and cached in static fields, so anything read at creation time stays fixed for later calls.
 */
package com.telderel.artizstudio.common.network.services.retrofit;

import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.common.network.services.retrofit.factory.MySSLSocketFactory;
import com.telderel.artizstudio.common.network.services.retrofit.factory.fastson.FastJsonConverterFactory;
import com.telderel.artizstudio.common.network.services.retrofit.factory.gson.CustomGsonConverterFactory;
import com.telderel.artizstudio.common.utils.PrefserUtil;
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
import com.telderel.artizstudio.model.event.ProgressButtonEvent;
import com.telderel.artizstudio.ui.widget.dialog.progress.DownloadProgressHandler;
import com.telderel.artizstudio.ui.widget.dialog.progress.ProgressHelper;
import com.telderel.artizstudio.ui.widget.pinyin.TablePersonEntity;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

/**
 * Holds no instance state: every member is static, and callers reach the backend only through the
 * two getters, each of which builds its proxy the first time and returns the same object
 * afterwards. The WsloanAPI proxy serves ordinary calls that return Observables; the DownLoadAPI
 * proxy serves raw file downloads that return a Call. The two proxies sit on different
 * OkHttpClients. The token interceptor and the custom SSL socket factory set up for WsloanAPI are
 * not added to the download client here, and the download client's settings start from downClient
 * instead.
 */
public class ServerAPI {


    /**
     * 超时时间
     */
    private static final int TIME_OUT = 30;


    /**
     * Cached proxy for the main interface. It is null until the first getWsloanAPI call, and
     * because it is private and nothing in this class clears it, it then lives for the rest of the
     * process. Everything captured while it was built stays as it was at that moment, including
     * the token string read from preferences and the loaded socket factory. A setting changed
     * later does not reach calls made through this proxy unless the proxy is built again.
     */
    private static ServerAPI.WsloanAPI wsloanAPI;


    // 请求接口
    public static WsloanAPI getWsloanAPI() {
        // The whole client and Retrofit setup runs only while no proxy is cached; on every later
        // call this test is false and the method goes straight to the return. The first call
        // therefore carries the cost of reading the stored token and building the SSL socket
        // factory. Later calls only read the field, so they are cheap and repeat none of that
        // work.
        if (wsloanAPI == null) {
            //Interceptor--> include logging/header
            HttpLoggingInterceptor interceptor;
            // One logging interceptor is created and its level set to NONE, so it is installed but
            // writes nothing. Raising the level to BASIC, HEADERS or BODY turns on logging for
            // every call made through WsloanAPI, and BODY also prints full request and response
            // bodies. It is registered with addInterceptor, as an application interceptor, so it
            // sees each request before network interceptors run. Anything the network interceptor
            // below adds to a request will not appear in this log.
            interceptor = new HttpLoggingInterceptor();
            // set your desired log level
            interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

            // 通过拦截器实现Header
            OkHttpClient client = null;
            // The try block is needed because a call inside the builder chain declares the checked
            // exceptions named by the catch clauses below, and getWsloanAPI declares none of its
            // own. If one of them is thrown, the chain stops at the failing call, build() is never
            // reached, and client keeps the null it was declared with.
            try {
                // The logging interceptor runs once per call as an application interceptor.
                // TokenInterceptor is a network interceptor, which OkHttp runs for every request
                // that actually goes out, including each redirect hop, but not for responses
                // served from cache. It is constructed with whatever string PrefserUtil holds
                // under key_token_value at this moment. Connect, write and read timeouts are each
                // 30 seconds. They apply to a single connection attempt or a single read or write
                // wait, not to the call as a whole. A slow download that keeps receiving data
                // therefore does not time out.
                client = new OkHttpClient.Builder()
                        .addInterceptor (interceptor)
                        .addNetworkInterceptor(new TokenInterceptor(PrefserUtil.getString("key_token_value")))
                        .connectTimeout(TIME_OUT, TimeUnit.SECONDS)
                        .writeTimeout(TIME_OUT, TimeUnit.SECONDS)
                        .readTimeout(TIME_OUT, TimeUnit.SECONDS)
                        .sslSocketFactory(MySSLSocketFactory.getSSLSocketFactory_Certificate(MyApplication.getContext(), "BKS", R.raw.serv))
                        .addInterceptor(interceptor)
                        .build();
            } catch (CertificateException e) {
                // CertificateException is the JDK's signal that a certificate could not be parsed
                // or processed. In this chain it belongs to the socket-factory call, which is
                // given the application context, the keystore type string BKS and the raw resource
                // R.raw.serv. Like every catch clause here, this one only prints the stack trace.
                // Execution then falls through to the Retrofit setup below, with client still
                // null.
                e.printStackTrace();
            } catch (KeyStoreException e) {
                // KeyStoreException is what the JDK keystore API raises when a keystore of the
                // requested type cannot be created or used. The type here is fixed to BKS, so this
                // points at the device's providers or the store itself. Printing the trace is the
                // only handling and nothing is rethrown. Callers of getWsloanAPI therefore get no
                // checked exception, and nothing in the return type tells them this step failed.
                e.printStackTrace();
            } catch (IOException e) {
                // IOException covers failures while reading input, such as a resource stream. The
                // JDK keystore API also uses it for a store in the wrong format or with a wrong
                // password. getWsloanAPI declares no exceptions, so Java requires every checked
                // exception the block can throw to be caught inside it.
                e.printStackTrace();
            } catch (NoSuchAlgorithmException e) {
                // NoSuchAlgorithmException is raised by the JDK when a requested cryptographic
                // algorithm is not available on the device. None of the five caught types is a
                // subclass of another, so the order of these clauses does not change which one
                // runs. A catch of GeneralSecurityException placed above them, though, would make
                // the four security clauses unreachable, which Java rejects at compile time.
                e.printStackTrace();
            } catch (KeyManagementException e) {
                // KeyManagementException is the JDK's exception from SSLContext.init when key or
                // trust managers cannot be installed. After this last clause, control reaches the
                // base URL assignment whether or not the client was built, because no clause
                // returns or rethrows.
                e.printStackTrace();
            }


            // Base address for every relative path in WsloanAPI. Retrofit requires the base URL's
            // path to end in a slash. Every endpoint path in the interface starts with a slash, so
            // it resolves against the host root: a path segment added to this base would be
            // dropped, not prefixed. For example, with a base of host/v2/, the path
            // /api/User/PostLogin still becomes host/api/User/PostLogin. Methods whose annotation
            // holds a full https address ignore this value, but they still go through the same
            // OkHttpClient, interceptors and socket factory.
            String apiurl = "https://openapi.photostudio.example/";

            // Retrofit is assembled once, and only the interface proxy is kept; the Retrofit
            // object itself is not stored. CustomGsonConverterFactory is the factory Retrofit asks
            // to turn @Body maps into request bodies and to decode responses into the BaseDTO
            // types. RxJavaCallAdapterFactory.create() makes each method return an Observable that
            // sends its request only when subscribed, again on every new subscription, and
            // synchronously on the subscribing thread. Callers must therefore subscribe on a
            // background scheduler; network access on the Android main thread fails with
            // NetworkOnMainThreadException. Annotation errors in a single method surface the first
            // time that method is invoked, not here.
            wsloanAPI = new Retrofit.Builder()
                    .baseUrl(apiurl)
                    .addConverterFactory(CustomGsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .client(client)
                    .build()
                    .create(ServerAPI.WsloanAPI.class);
        }
        // After the first call, every call returns this same proxy. All screens therefore share
        // one OkHttpClient, with its single connection pool, its interceptors and the token value
        // captured when it was built.
        return wsloanAPI;
    }


    /**
     * 下载代理接口
     */
    private static ServerAPI.DownLoadAPI downLoadAPI;
    /**
     * 下载代理接口使用的 OkHttpClient 构建器
     */
    public static OkHttpClient.Builder downClient = new OkHttpClient.Builder();

    /**
     * Builds, on first use, the proxy used for file downloads, and registers where its progress
     * goes. Unlike getWsloanAPI it has no try block. Its client comes from downClient after
     * ProgressHelper.addProgress, and the only addition made in this method is a BASIC logging
     * interceptor. No token interceptor, explicit timeouts or custom SSL socket factory are set
     * here, so OkHttp defaults apply unless downClient or that helper set them. Any configuration
     * a caller puts on downClient must be done before the first call, because the client is built
     * from it only once.
     */
    public static DownLoadAPI getDownLoadAPI() {
        // Same lazy pattern as getWsloanAPI: the client build, the Retrofit setup and the
        // progress-handler registration inside this block happen only on the first call. Later
        // calls return the cached proxy without touching downClient or ProgressHelper again.
        // Changes made to downClient afterwards do not affect the client that was already built.
        if (downLoadAPI == null) {
            //Interceptor--> include logging/header
            HttpLoggingInterceptor interceptor;
            // BASIC logs one line per request, with method and URL, and one per response, with
            // status, URL, elapsed time and body size. It does not log headers or bodies, which
            // keeps large streamed file content out of the log. It is appended after
            // ProgressHelper.addProgress has processed the builder, so it comes after any
            // application interceptor that call may have added.
            interceptor = new HttpLoggingInterceptor();
            // set your desired log level
            interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);

            //re创建进度条加载 input
            OkHttpClient client = ProgressHelper.addProgress(downClient)
                    .addInterceptor(interceptor)
                    .build();
            // The download interface has only an @Url method, so a full URL passed by the caller
            // replaces this base entirely. Retrofit still needs a valid base URL to build the
            // proxy. A relative string passed to download, such as files/a.zip, would instead be
            // resolved against this base, giving its host plus /files/a.zip.
            String apiUrl = "https://openapi.photostudio.example/";
            // FastJsonConverterFactory is registered, but download returns Call<ResponseBody>.
            // Retrofit's built-in converters handle ResponseBody before any added factory, so the
            // body reaches the caller unconverted. Likewise, RxJavaCallAdapterFactory declines a
            // Call return type and Retrofit's default adapter is used instead. The single-thread
            // callbackExecutor affects that default adapter: callbacks of download calls started
            // with enqueue run one at a time on this worker thread, not on the Android main
            // thread. UI updates made from those callbacks therefore need to be posted back to the
            // main thread.
            downLoadAPI = new Retrofit.Builder()
                    .baseUrl(apiUrl)
                    .addConverterFactory(FastJsonConverterFactory.create())//下载需要
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .client(client)
                    .callbackExecutor(Executors.newFixedThreadPool(1))    //单线程回调
                    .build()
                    .create(ServerAPI.DownLoadAPI.class);
            //re创建进度条加载 output，进度以 KB 为单位发送
            ProgressHelper.setProgressHandler(new DownloadProgressHandler() {
                // The handler is registered after the proxy exists and inside the null check, so
                // it is set once, along with the first download proxy. It is passed to a static
                // method of ProgressHelper, so it is helper-wide state rather than part of one
                // call. ProgressButtonEvent carries no identifier of the download, so every
                // download reporting through this handler feeds the same stream of events.
                @Override
                protected void onProgress(long progress, long total, boolean done) {
                    // Both byte counts are divided by 1024 with integer division and cast to int,
                    // so subscribers receive whole kilobytes. For example, 1,536,000 of 3,072,000
                    // bytes gives 1500 and 3000, and anything under 1024 bytes shows as 0. The
                    // done flag is not forwarded, so a subscriber can tell completion only by
                    // comparing the two numbers. In this EventBus version, a subscriber method
                    // named onEventMainThread receives the event on the main thread, while a plain
                    // onEvent runs on whatever thread called onProgress.
                    EventBus.getDefault().post(new ProgressButtonEvent((int) (progress / 1024), (int) (total / 1024)));
                }
            });
        }
        // Returns the cached download proxy. Its download(url) method returns a Call that sends
        // nothing until execute or enqueue is called, and a Call can run only once; a retry needs
        // clone(). Because of @Streaming, Retrofit hands back the ResponseBody without reading it
        // into memory first. The caller must read that stream and close it, or the connection
        // stays held.
        return downLoadAPI;
    }


    /**
     * 下载代理接口
     */
    public interface DownLoadAPI {
        //如果文件特别的大，Retrofit 提供了 @Streaming 注解支持文件下载，避免 OOM
        @Streaming
        @GET
        Call<ResponseBody> download(@Url String url);
    }


    public interface WsloanAPI {

        //===========================用户模块==========================================

        /**
         * 登陆 获取用户信息数据
         *
         * @param params
         * @return
         */
        @POST("/api/User/PostLogin")
        Observable<BaseDTO<UserInfoEntity>> postLogin(@Body Map<String, Object> params);


        /**
         * 获取用户信息
         *
         * @param params
         * @return
         */
        @GET("/api/User/GetUserInfo")
        Observable<BaseDTO<UserInfoEntity>> getMyInfo(@QueryMap Map<String, Object> params);

        /**
         * 获取我的帖子列表
         *
         * @param params
         * @return
         */
        @GET("/api/Community/GetMyNotes")
        Observable<BaseDTO<PageData<HomeStrategyEntity>>> getMyNotes(@QueryMap Map<String, Object> params);

        /**
         * 获取我的粉丝列表
         *
         * @param params
         * @return
         */
        @GET("/api/UserFollow/GetMyFans")
        Observable<BaseDTO<PageData<FansEntity>>> getMyFans(@QueryMap Map<String, Object> params);

        /**
         * 获取他人粉丝列表
         *
         * @param params
         * @return
         */
        @GET("/api/UserFollow/GetHeFans")
        Observable<BaseDTO<PageData<FansEntity>>> getHeFans(@QueryMap Map<String, Object> params);

        /**
         * 关注或取消关注
         *
         * @param params
         * @return
         */
        @POST("/api/UserFollow/FollowUser")
        Observable<BaseDTO<Boolean>> followUser(@Body Map<String, Object> params);

        /**
         * 用户关注，对其帖子资源操作
         *
         * @param params
         * @return
         */
        @POST("/api/UserResources/UserOperation")
        Observable<BaseDTO<LikeCollectEntity>> userOperation(@Body Map<String, Object> params);

        /**
         * 我的收藏
         *
         * @param params
         * @return
         */
        @GET("/api/UserResources/MyCollection")
        Observable<BaseDTO<PageData<MyCollectEntity>>> myCollection(@QueryMap Map<String, Object> params);


        /**
         * 我的优惠券
         *
         * @param params
         * @return
         */
        @POST("/api/User/GetUserCoupon")
        Observable<BaseDTO<List<CouponEntity>>> getUserCoupon(@Body Map<String, Object> params);

        /**
         * 我的积分明细
         *
         * @param params
         * @return
         */
        @GET("/api/Integral/MyIntegralRecord")
        Observable<BaseDTO<PageData<ScoreDetailEntity>>> myIntegralRecord(@QueryMap Map<String, Object> params);

        /**
         * 积分任务完成情况
         *
         * @param params
         * @return
         */
        @POST("/api/IntegralTask/BrowseNewsTask")
        Observable<BaseDTO<Boolean>> browseNewsTask(@Body Map<String, Object> params);





        /**
         * 存取用户头像
         *
         * @param file
         * @return
         */
        @Multipart
        @POST("/api/User/UpdateAvatar")
        Observable<BaseDTO<String>> updateAvatar(@Part MultipartBody.Part file);

        /**
         * 存取用户全部
         *
         * @param params
         * @return
         */
        @POST("/api/User/UpdateUser")
        Observable<BaseDTO<Boolean>> updateUser(@Body Map<String, Object> params);

        /**
         * 绑定客户
         *
         * @param params
         * @return
         */
        @POST("/api/UserModularAuth/CustomerBinding")
        Observable<BaseDTO<Boolean>> customerBinding(@Body Map<String, Object> params);

        /**
         * 第二次提示绑定客户
         *
         * @param params
         * @return
         */
        @GET("/api/UserModularAuth/CustomerRepeat")
        Observable<BaseDTO<Boolean>> customerRepeat(@QueryMap Map<String, Object> params);








        /**
         * 获取版本更新信息
         *
         * @param params
         * @return
         */
        @GET("/api/AppEdition/GetNewestAppEdition")
        Observable<BaseDTO<VersionEntity>> checkVersion(@QueryMap Map<String, Object> params);

        /**
         * 修改用户信息
         *
         * @return
         */
        @POST("/api/User/UpdateCarUser")
        Observable<BaseDTO<String>> updateCarUser();


        /**
         * 退出登录
         *
         * @param params
         * @return
         */
        @GET("/api/User/Logout")
        Observable<BaseDTO<Boolean>> logout(@QueryMap Map<String, Object> params);

        /**
         * 重新授权
         *
         * @param params
         * @return
         */
        @GET("/api/User/Reauthorization")
        Observable<BaseDTO<String>> refreshToken(@QueryMap Map<String, Object> params);

        /**
         * 获取用户可以领取的优惠券
         *
         * @param params
         * @return
         */
        @GET("/api/Coupon/PostStoreCoupon")
        Observable<BaseDTO<List<StoreCouponEntity>>> postStoreCoupon(@QueryMap Map<String, Object> params);

        /**
         * 兑换优惠券
         *
         * @param params
         * @return
         */
        @GET("/api/Coupon/ExchangeVouchers")
        Observable<BaseDTO<Boolean>> exchangeVouchers(@QueryMap Map<String, Object> params);

        /**
         * 发送短信验证码
         *
         * @param params
         * @return
         */
        @POST("/api/User/SendSsmCode")
        Observable<BaseDTO<Boolean>> sendSmsCode(@Body Map<String, Object> params);


        /**
         * 获取验证码接口
         *
         * @param params
         * @return
         */
        @GET("/api/UserModularAuth/GetCode")
        Observable<BaseDTO<Boolean>> getCode(@QueryMap Map<String, Object> params);

        /**
         * 上传华为推送 DeviceToken
         *
         * @param params
         * @return
         */
        @FormUrlEncoded
        @POST("/api/PushMessage/AddHuaWeiDeviceToken")
        Observable<BaseDTO<Boolean>> addHuaWeiDeviceToken(@FieldMap Map<String, Object> params);

        /**
         * 上传OPPO推送 DeviceToken
         *
         * @param params
         * @return
         */
        @FormUrlEncoded
        @POST("/api/PushMessage/AddOPPODeviceToken")
        Observable<BaseDTO<Boolean>> addOPPODeviceToken(@FieldMap Map<String, Object> params);



    //===========================我的模块==========================================

        /**
         * 获取历史合同
         *
         * @param params
         * @return
         */
        @GET("/api/UserBill/MyElectronics")
        Observable<BaseDTO<List<AgreementEntity>>> myElectronics(@QueryMap Map<String, Object> params);


        /**
         * 发送合同附件邮箱
         *
         * @param params
         * @return
         */
        @POST("/api/UserBill/SendEmail")
        Observable<BaseDTO<Boolean>> sendEmail(@Body Map<String, Object> params);


    //===========================首页模块==========================================

        /**
         * 获取首页轮播图
         *
         * @param params
         * @return
         */
        @GET("/api/News/GetHomeWheelPlanting")
        Observable<BaseDTO<HomeBannerEntity>> getHomeWheelPlanting(@QueryMap Map<String, Object> params);

        /**
         * 获取首页帖子
         *
         * @return
         */
        @GET("/api/News/GetHomeNews")
        Observable<BaseDTO<List<HomeStrategyEntity>>> getHomeNews();

        /**
         * 获取全部推荐产品
         *
         * @param params
         * @return
         */
        @GET("/api/Product/GetLikeProduct")
        Observable<BaseDTO<PageData<GoodsEntity>>> getLikeProducts(@QueryMap Map<String, Object> params);

        /**
         * 获取文化创意产品
         *
         * @param params
         * @return
         */
        @GET("/api/Product/GetTextilesProductList")
        Observable<BaseDTO<PageData<ProductsEntity>>> getTextilesProductList(@QueryMap Map<String, Object> params);

        /**
         * 获取文化创意类型
         *
         * @param params
         * @return
         */
        @GET("/api/Product/GetTextilesProductType")
        Observable<BaseDTO<List<ProductTypeEntity>>> getTextilesProductType(@QueryMap Map<String, Object> params);

        /**
         * 首页基础数据
         *
         * @param params
         * @return
         */
        @GET("/api/Home/GetHomeBasics")
        Observable<BaseDTO<HomeListEntity>> getHomeBasics(@QueryMap Map<String, Object> params);


        /**
         * 获取婚礼数据
         *
         * @param params
         * @return
         */
        @GET("https://review.photostudio.example/api/Home/GetMarrieRegistPageList")
        Observable<BaseDTO<List<WeddingPlaceEntity>>> getMarriageRegistry(@QueryMap Map<String, Object> params);




        /**
         * 得到首页三主题数据
         *
         * @param params
         * @return
         */
        @GET("/api/Home/GetHomeMain")
        Observable<BaseDTO<MainEntity>> getHomeMain(@QueryMap Map<String, Object> params);

        /**
         * 得到首页优惠券
         *
         * @param params
         * @return
         */
        @GET("/api/CouponType/GetOrderCoupons")
        Observable<BaseDTO<PaySuccessOutSideEntity>> getOrderCoupons(@QueryMap Map<String, Object> params);

        /**
         * 新人领取优惠券
         *
         * @param params
         * @return
         */
        @GET("/api/CouponType/getCoupons")
        Observable<BaseDTO<List<HomeCouponListEntity>>> getCoupons(@QueryMap Map<String, Object> params);

        /**
         * 领取优惠券
         *
         * @param params
         * @return
         */
        @POST("/api/Coupon/CollectCoupons")
        Observable<BaseDTO<Boolean>> collectCoupons(@Body Map<String, Object> params);



        /**
         * 获取优惠券类型
         *
         * @param params
         * @return
         */
        @GET("/api/CouponType/GetCouponProductTypes")
        Observable<BaseDTO<List<CouponTypeEntity>>> getCouponProductTypes(@QueryMap Map<String, Object> params);

        /**
         * 获取优惠券详情
         *
         * @param params
         * @return
         */
        @GET("/api/CouponType/getCouponDetail")
        Observable<BaseDTO<HomeCouponListEntity>> getCouponDetail(@QueryMap Map<String, Object> params);

        /**
         * 一元购领取优惠券
         *
         * @param params
         * @return
         */
        @POST("/api/CouponOrder/CouponPointExchange")
        Observable<BaseDTO<Boolean>> couponPointExchange(@Body Map<String, Object> params);

        /**
         * 获取一元购优惠券详情
         *
         * @param params
         * @return
         */
        @GET("/api/CouponOrder/GetCouponDetail")
        Observable<BaseDTO<HomeCouponListEntity>> getNewCouponDetail(@QueryMap Map<String, Object> params);

        /**
         * 获取首页老黄历
         *
         * @param params
         * @return
         */
        @GET("/api/Diary/GetOldHuangCalendar")
        Observable<BaseDTO<DiaryLunarEntity>> getOldHuangCalendar(@QueryMap Map<String, Object> params);

        /**
         * 获取弹框广告
         *
         * @param params
         * @return
         */
        @GET("/api/RotationChart/GetElastiFrameCharts")
        Observable<BaseDTO<ArrayList<AdvertisementEntity>>> loadAdvertisements(@QueryMap Map<String, Object> params);

        /**
         * 获取首页分类列表
         *
         * @return
         */
        @GET("/api/ProductType/GetHomeProductType")
        Observable<BaseDTO<List<CategoryEntity>>> loadCategoryList();

        /**
         * 获取首页分类类型
         *
         * @param params
         * @return
         */
        @GET("/api/ProductType/GetHomeProductType")
        Observable<BaseDTO<List<HomeTypeEntity>>> getHomeProductType(@QueryMap Map<String, Object> params);

        /**
         * 获商家的资源数据
         *
         * @param params
         * @return
         */
        @GET("/api/Product/GetProductListById")
        Observable<BaseDTO<ResourceDataEntity>> loadStoreResources(@QueryMap Map<String, Object> params);


        /**
         * 获取商品分类型
         *
         * @param params
         * @return
         */
        @GET("/api/ProductType/GetProductTypeMerchant")
        Observable<BaseDTO<ArrayList<CategoryEntity>>> getProductTypeMerchant(@QueryMap Map<String, Object> params);

        /**
         * 获取商品分类型
         *
         * @param params
         * @return
         */
        @GET("/api/ProductType/GetProductTypeMerchantNew")
        Observable<BaseDTO<ArrayList<CategoryEntity>>> getProductTypeMerchantNew(@QueryMap Map<String, Object> params);

        /**
         * 获取搜索排行榜列表
         *
         * @return
         */
        @GET("/api/Topic/GetHotSearchs")
        Observable<BaseDTO<List<NewHotSearchEntity>>> getHotSearchs(@QueryMap Map<String, Object> params);

        /**
         * 获取搜索热词列表
         *
         * @return
         */
        @GET("/api/KeyWordSurface/GetKeyWord")
        Observable<BaseDTO<List<HotSearchEntity>>> getKeyWord(@QueryMap Map<String, Object> params);

        /**
         * 获取热门关键词列表
         *
         * @return
         */
        @GET("/api/KeyWordSurface/GetKeyWord")
        Observable<BaseDTO<List<HotKeywordEntity>>> loadHotKeywords(@QueryMap Map<String, Object> params);


        /**
         * 全局搜索
         *
         * @return
         */
        @GET("/api/KeyWordSurface/GlobalRetrieval")
        Observable<BaseDTO<NewSearchEntity>> globalRetrieval(@QueryMap Map<String, Object> params);

        /**
         * 全局搜索
         *
         * @return
         */
        @GET("/api/KeyWordSurface/GetGlobalMerchantShop")
        Observable<BaseDTO<PageData<NewSearchStoreEntity>>> getGlobalMerchantShop(@QueryMap Map<String, Object> params);

        /**
         * 全局搜索
         *
         * @return
         */
        @GET("/api/KeyWordSurface/GetGlobalProduct")
        Observable<BaseDTO<PageData<NewSearchProductEntity>>> getGlobalProduct(@QueryMap Map<String, Object> params);

        /**
         * 全局搜索
         *
         * @return
         */
        @GET("/api/KeyWordSurface/GetGlobalNews")
        Observable<BaseDTO<PageData<NewSearchNewsEntity>>> getGlobalNews(@QueryMap Map<String, Object> params);

        /**
         * 全局搜索
         *
         * @return
         */
        @GET("/api/KeyWordSurface/SearchKeyWord")
        Observable<BaseDTO<PageData<SearchResultEntity>>> searchKeyWord(@QueryMap Map<String, Object> params);

        /**
         * 通过城市找商家
         *
         * @param params
         * @return
         */
        @GET("/api/Area/GetMerchantShopList")
        Observable<BaseDTO<List<StoreInfoEntity>>> getMerchantShopList(@QueryMap Map<String, Object> params);

        /**
         * 通过城市ID获取商家名字列表
         *
         * @param params
         */
        @GET("/api/Area/GetMerchantAreas")
        Observable<BaseDTO<StoreInfoAllEntity>> getMerchantAreas(@QueryMap Map<String, Object> params);


        /**
         * 获取商家所在城市
         *
         * @param params
         * @return
         */
        @GET("/api/MerchantShop/GetMerchantShopAreas")
        Observable<BaseDTO<CityEntity>> getMerchantShopAreas(@QueryMap Map<String, Object> params);



        /**
         * 获取商家商品列表
         *
         * @param params
         * @return
         */
        @POST("/api/Product/GetStoreProductInfo")
        Observable<BaseDTO<PageData<ProductEntity>>> loadProductsByCategory(@Body Map<String, Object> params);

        /**
         * 获取商家可下单的商品列表 新建订单界面
         *
         * @param params
         * @return
         */
        @GET("/api/MerchantShop/GetOrderMerchantShop")
        Observable<BaseDTO<List<StoreEntity>>> getOrderMerchantShop(@QueryMap Map<String, Object> params);

        /**
         * 获取推荐商品列表
         *
         * @param params
         * @return
         */
        @GET("/api/Product/GetProductList")
        Observable<BaseDTO<PageData<HomeChoiceEntity>>> getProductList(@QueryMap Map<String, Object> params);

        /**
         * 获取推荐/首页 单个商品详情
         *
         * @return
         */
        @GET("/api/Product/GetProductDetail")
        Observable<BaseDTO<GoodsEntity>> loadProduct(@QueryMap Map<String, Object> params);

        /**
         * 获取文创推荐商品列表
         *
         * @return
         */
        @GET("/api/Product/SubscribeProductsByID")
        Observable<BaseDTO<List<GoodsEntity>>> getLikeProductsByType(@QueryMap Map<String, Object> params);

        /**
         * 获取推荐资源列表
         *
         * @return
         */
        @GET("/api/Product/SubscribeProducts")
        Observable<BaseDTO<List<ResourceEntity>>> getLikeResources(@QueryMap Map<String, Object> params);

        /**
         * 获取商家数据(包括商家所有资源列表)
         *
         * @return
         */
        @GET("/api/MerchantShop/GetMerchantShop")
        Observable<BaseDTO<StoreDataEntity>> loadStore(@QueryMap Map<String, Object> params);

        /**
         * 获取商家列表(不包括商家所有资源列表)
         *
         * @return
         */
        @POST("/api/MerchantShop/GetStoresByAreas")
        Observable<BaseDTO<List<StoreEntity>>> loadStores(@Body Map<String, Object> params);

        /**
         * 获取官方案例详情
         *
         * @return
         */
        @GET("/api/OfficialCase/GetOfficialCaseDetail")
        Observable<BaseDTO<ExampleEntity>> loadExample(@QueryMap Map<String, Object> params);

        /**
         * 获取官方案例列表
         *
         * @return
         */
        @GET("/api/OfficialCase/GetOfficialCaseList")
        Observable<BaseDTO<PageData<ExampleEntity>>> loadExamples(@QueryMap Map<String, Object> params);

        //-----------------------头条模块------------------------------------------------------------------//

        /**
         * 获取资讯轮播列表
         *
         * @return
         */
        @POST("/api/News/GetCarouselInfo")
        Observable<BaseDTO<List<Home2BannerEntity>>> getHome2Banner(@Body Map<String, Object> params);

        /**
         * 获取资讯列表
         *
         * @return
         */
        @GET("/api/News/GetNewsList")
        Observable<BaseDTO<PageData<HomeStrategyEntity>>> getNewsList(@QueryMap Map<String, Object> params);


        /**
         * 获取资讯类型列表
         *
         * @return
         */
        @GET("/api/NewsType/GetNewsTypeList")
        Observable<BaseDTO<List<NewsTypeEntity>>> getNewsTypeList();

        /**
         * 获取资讯类型及其资讯
         *
         * @return
         */
        @GET("/api/SmallProgram/GetNewsTypeNews")
        Observable<BaseDTO<List<CoverStoryEntity>>> getNewsTypes(@QueryMap Map<String, Object> params);

        /**
         * 获取头条评价列表
         *
         * @return
         */
        @GET("/api/NewsComment/GetNewsComments")
        Observable<BaseDTO<PageData<NoteCommentEntity>>> getNewsComments(@QueryMap Map<String, Object> params);

        /**
         * 发表评论
         *
         * @return
         */
        @POST("/api/NewsComment/ReleaseComment")
        Observable<BaseDTO<NoteCommentAgainEntity>> releaseComment(@Body Map<String, Object> params);


    //===========================积分模块==========================================



        /**
         * 获取积分规则及其配置
         *
         * @param params
         * @return
         */
        @GET("/api/Integral/SignIn")
        Observable<BaseDTO<SignInEntity>> signIn(@QueryMap Map<String, Object> params);

        /**
         * 获取积分任务规则
         *
         * @param params
         * @return
         */
        @GET("/api/IntegralTask/GetIntegralTasks")
        Observable<BaseDTO<PointsTaskOutSideEntity>> getIntegralTasks(@QueryMap Map<String, Object> params);

        /**
         * 获取积分任务规则详情
         *
         * @param params
         * @return
         */
        @GET("/api/IntegralTask/GetIntegralDetail")
        Observable<BaseDTO<PointsTaskDetailsEntity>> getIntegralDetail(@QueryMap Map<String, Object> params);

        /**
         * 帖子分享任务
         *
         * @param params
         * @return
         */
        @POST("/api/IntegralTask/NewsShareTask")
        Observable<BaseDTO<Boolean>> newsShareTask(@Body Map<String, Object> params);

        /**
         * 商品分享任务
         *
         * @param params
         * @return
         */
        @POST("/api/IntegralTask/ProductShareTask")
        Observable<BaseDTO<Boolean>> productShareTask(@Body Map<String, Object> params);

        /**
         * 保存商家任务记录
         *
         * @return
         */
        @Multipart
        @POST("/api/IntegralTask/SaveStoreTaskRecord")
        Observable<BaseDTO<Boolean>> saveStoreTaskRecord(@Part("IntegralID") RequestBody IntegralID, @Part("FabulousNum") RequestBody FabulousNum, @Part("activityDate") RequestBody activityDate,
                                                         @Part List<MultipartBody.Part> partList);

        /**
         * 获取积分商城订单列表
         *
         * @param params
         * @return
         */
        @POST("/api/Order/GetMallUserOrders")
        Observable<BaseDTO<PageData<PointsOrderEntity>>> getMallUserOrders(@Body Map<String, Object> params);

        /**
         * 获取积分任务上传记录
         *
         * @param params
         * @return
         */
        @GET("/api/IntegralTask/GetTaskRecordDetails")
        Observable<BaseDTO<PointsUploadInfoDetailsEntity>> getTaskRecordDetails(@QueryMap Map<String, Object> params);

        //===========================喜乐模板==========================================

        /**
         * GetHappinessTemplates(获取喜乐模板)
         *
         * @param params
         * @return
         */
        @GET("/api/HappinessTemplate/GetTemplateClass")
        Observable<BaseDTO<List<HappinessModelEntity>>> getTemplateClass(@QueryMap Map<String, Object> params);

        /**
         * GetHappinessTemplate(获取喜乐模板详情)
         *
         * @param params
         * @return
         */
        @GET("/api/HappinessTemplate/getTemplates")
        Observable<BaseDTO<PageData<HappinessModelInfoEntity>>> getTemplates(@QueryMap Map<String, Object> params);

        /**
         * SaveUserTemplate(创建新模板)
         *
         * @param params
         * @return
         */
        @POST("/api/UseTemplateRecord/SaveUserTemplate")
        Observable<BaseDTO<Boolean>> saveUserTemplate(@Body Map<String, Object> params);

        /**
         * AddTemplateAttach(上传图片/视频)
         *
         * @return
         */
        @Multipart
        @POST("/api/UseTemplateRecord/AddTemplateAttach")
        Observable<BaseDTO<String>> addTemplateAttach(@Part("UseTemplateID") RequestBody UseTemplateID, @Part("CustomType") RequestBody customType, @Part MultipartBody.Part file);

        /**
         * DeleteUserTemplate(刪除模板)
         *
         * @param params
         * @return
         */
        @FormUrlEncoded
        @POST("/api/UseTemplateRecord/DeleteUserTemplate")
        Observable<BaseDTO<Boolean>> deleteUserTemplate(@FieldMap Map<String, Object> params);

        /**
         * GetHappinessTemplate(获取用户模板)
         *
         * @param params
         * @return
         */
        @GET("/api/UseTemplateRecord/GetUserTemplates")
        Observable<BaseDTO<PageData<HappinessTimeEntity>>> getUserTemplates(@QueryMap Map<String, Object> params);


        //===========================结婚日历模块==========================================

        /**
         * GetUserDiarys(获取用户帖子列表)
         *
         * @param params
         * @return
         */
        @GET("/api/Diary/getUserDiarys")
        Observable<BaseDTO<List<DiaryListEntity>>> getUserDiarys(@QueryMap Map<String, Object> params);

        /**
         * GuestListOperate(保存宾客列表)
         *
         * @param params
         * @return
         */
        @POST("/api/MarrySeat/SaveGuest")
        Observable<BaseDTO<Boolean>> saveGuest(@Body Map<String, Object> params);


        /**
         * GetDiarys(获取用户帖子列表)
         *
         * @param params
         * @return
         */
        @GET("/api/Diary/GetDiarys")
        Observable<BaseDTO<List<NoteDetailEntity>>> loadNoteDetailList(@QueryMap Map<String, Object> params);

        /**
         * GetUserDiaryTypes(获取用户帖子标签)
         *
         * @param params
         * @return
         */
        @GET("/api/Diary/GetUserDiaryTypes")
        Observable<BaseDTO<List<NoteTypeEntity>>> loadNoteTypeList(@QueryMap Map<String, Object> params);

        /**
         * GetDiaryDetail(获取帖子详情)
         *
         * @param params
         * @return
         */
        @GET("/api/Diary/GetDiaryDetail")
        Observable<BaseDTO<NoteDetailEntity>> getDiaryDetail(@QueryMap Map<String, Object> params);

        /**
         * SaveDiaryType(保存帖子标签)
         *
         * @param params
         * @return
         */
        @POST("/api/DiaryType/SaveDiaryType")
        Observable<BaseDTO<Boolean>> saveDiaryType(@Body Map<String, Object> params);

        /**
         * SaveNote(保存帖子)
         *
         * @return
         */
        @Multipart
        @POST("/api/Community/SaveNote")
        Observable<BaseDTO<Boolean>> saveNote(@Part("ID") RequestBody ID, @Part("NoteType") RequestBody NoteType, @Part("Title") RequestBody Title, @Part("Remarks") RequestBody Remarks, @Part("TopicID") RequestBody TopicID,
                                              @Part("StoreID") RequestBody StoreID,
                                              @Part("ProductID") RequestBody ProductID, @Part("Position") RequestBody Position, @Part("Address") RequestBody Address, @Part("Longitude") RequestBody Longitude,
                                              @Part("Latitude") RequestBody Latitude, @Part("CityID") RequestBody CityID, @Part("CityName") RequestBody CityName, @Part("Attachs") RequestBody Attachs,
                                              @Part List<MultipartBody.Part> partList);

        /**
         * UpdateDiaryCover(上传帖子封面)
         *
         * @param file
         * @return
         */
        @Multipart
        @POST("/api/Diary/UpdateDiaryCover")
        Observable<BaseDTO<String>> updateDiaryCover(@Part MultipartBody.Part file);

        /**
         * 编辑结婚日历
         *
         * @param params
         * @return
         */
        @POST("/api/Diary/SaveDiary")
        Observable<BaseDTO<Boolean>> saveNote(@Body Map<String, Object> params);

        /**
         * 删除结婚日历
         *
         * @param params
         * @return
         */
        @FormUrlEncoded
        @POST("/api/Diary/DeleteDiary")
        Observable<BaseDTO<Boolean>> deleteNote(@FieldMap Map<String, Object> params);

        /**
         * Multipart save for a diary entry. Retrofit sends seven named text parts (ID, TypeID,
         * Title, Content, Time, IsRemind, AttachIds) followed by each element of files as its own
         * part, in parameter order. The Java parameter marryDate goes out under the part name
         * Time. Retrofit skips a named part whose RequestBody is null, and skips the list when it
         * is null, so optional fields can be left out by passing null. OkHttp refuses to build a
         * multipart body with no parts at all, so at least one part must be present. Each
         * RequestBody is sent with whatever media type it carries.
         */
        @Multipart
        @POST("/api/Diary/NewSaveDiary")
        Observable<BaseDTO<Boolean>> newSaveDiary(@Part("ID") RequestBody id, @Part("TypeID") RequestBody typeId,@Part("Title") RequestBody title,
                                                  @Part("Content") RequestBody content,@Part("Time") RequestBody marryDate,@Part("IsRemind") RequestBody isRemind,
                                                  @Part("AttachIds") RequestBody attachIds,@Part List<MultipartBody.Part> files);


        /**
         * 编辑结婚日
         *
         * @param params
         * @return
         */
        @POST("/api/Diary/UpdateMarryTime")
        Observable<BaseDTO<Boolean>> saveMarriageDate(@Body Map<String, Object> params);

        /**
         * 编辑帖子日
         *
         * @param params
         * @return
         */
        @POST("/api/Diary/UpdateDiaryTime")
        Observable<BaseDTO<Boolean>> saveNoteDate(@Body Map<String, Object> params);

        /**
         * 更改酒席的桌数
         *
         * @param params
         * @return
         */
        @POST("/api/MarrySeat/AddMarrySeat")
        Observable<BaseDTO<Boolean>> addMarrySeat(@Body Map<String, Object> params);

        /**
         * 删除帖子标签
         *
         * @param ID
         * @return
         */
        @Multipart
        @POST("/api/DiaryType/DeleteDiaryType")
        Observable<BaseDTO<Boolean>> deleteDiaryType(@Part("ID") RequestBody ID);


//---------------------------------------------录入系统---------------------------------------------

        /**
         * 获取筹备账本信息
         *
         * @param params
         * @return
         */
        @GET("/api/Prepared/GetPreparedInfo")
        Observable<BaseDTO<AccountInfoEntity>> getPreparedInfo(@QueryMap Map<String, Object> params);

        /**
         * 获取礼金录入列表
         *
         * @param params
         * @return
         */
        @POST("/api/Prepared/GetGiftIncomePageList")
        Observable<BaseDTO<PageData<AccountInfoEntity.OutlayEntity>>> getGiftIncomePageList(@Body Map<String, Object> params);

        /**
         * 获取礼金录入信息
         *
         * @param params
         * @return
         */
        @GET("/api/Prepared/GetGiftIncomeInfo")
        Observable<BaseDTO<AccountInInfoEntity>> getGiftIncomeInfo(@QueryMap Map<String, Object> params);

        /**
         * 保存礼金录入信息
         *
         * @param params
         * @return
         */
        @POST("/api/Prepared/SaveGiftIncome")
        Observable<BaseDTO<Boolean>> saveGiftIncome(@Body Map<String, Object> params);

        /**
         * 批量保存礼金录入信息
         *
         * @param params
         * @return
         */
        @POST("/api/Prepared/SaveBatchGiftIncome")
        Observable<BaseDTO<Boolean>> saveBatchGiftIncome(@Body Map<String, Object> params);

        /**
         * 删除礼金录入信息
         *
         * @param params
         * @return
         */
        @FormUrlEncoded
        @POST("/api/Prepared/DelGiftIncome")
        Observable<BaseDTO<Boolean>> delGiftIncome(@FieldMap Map<String, Object> params);

        /**
         * 获取消费信息列表和消费标签
         *
         * @param params
         * @return
         */
        @GET("/api/Prepared/GetUserConsumeTypeInfo")
        Observable<BaseDTO<List<AccountOutTypeEntity>>> getUserConsumeTypeInfo(@QueryMap Map<String, Object> params);

        /**
         * 获取所有消费,收入信息
         *
         * @param params
         * @return
         */
        @GET("/api/Prepared/GetAllConsumeTypeInfo")
        Observable<BaseDTO<List<OutInTypeEntity>>> getAllConsumeTypeInfo(@QueryMap Map<String, Object> params);

        /**
         * 获取消费信息
         *
         * @param params
         * @return
         */
        @GET("/api/Prepared/GetConsumeTagInfo")
        Observable<BaseDTO<List<AccountOutTypeEntity>>> getConsumeTagInfo(@QueryMap Map<String, Object> params);

        /**
         * 获取消费附件信息
         *
         * @param params
         * @return
         */
        @GET("/api/Prepared/GetConsumeAttachInfo")
        Observable<BaseDTO<AccountAttachEntity>> getConsumeAttachInfo(@QueryMap Map<String, Object> params);

        /**
         * 删除消费信息
         *
         * @param params
         * @return
         */
        @FormUrlEncoded
        @POST("/api/Prepared/DelConsumption")
        Observable<BaseDTO<Boolean>> delConsumption(@FieldMap Map<String, Object> params);

        /**
         * 获取会员所有宾客列表
         *
         * @param params
         * @return
         */
        @GET("/api/MarrySeat/GetUserMarryGuests")
        Observable<BaseDTO<List<TablePersonEntity>>> getUserMarryGuests(@QueryMap Map<String, Object> params);

        /**
         * 获取会员宾客礼金列表
         *
         * @param params
         * @return
         */
        @GET("/api/Prepared/GetViewUserGuest")
        Observable<BaseDTO<List<AccountPersonEntity>>> getViewUserGuest(@QueryMap Map<String, Object> params);

        /**
         * 保存某位宾客需要参与的酒席
         *
         * @param params
         * @return
         */
        @POST("/api/MarrySeat/SaveMarryGuest")
        Observable<BaseDTO<Boolean>> saveMarryGuest(@Body Map<String, Object> params);

        /**
         * 保存消费信息
         *
         * @return
         */
        @Multipart
        @POST("/api/Prepared/SaveConsumeInfo")
        Observable<BaseDTO<Boolean>> saveConsumeInfo(@Part("ID") RequestBody id, @Part("Amount") RequestBody amount, @Part("ExpenditureTypeID") RequestBody expenditureTypeID, @Part("ParentTypeID") RequestBody parentTypeID,
                                                     @Part("Remarks") RequestBody Remarks, @Part List<MultipartBody.Part> partList, @Part("AttachIds") RequestBody attachIds);

//---------------------------------------------座位安排---------------------------------------------

        /**
         * 查询所有会员宾客所在的酒席号
         *
         * @param params
         * @return
         */
        @GET("/api/MarrySeat/GetUserSeatGuests")
        Observable<BaseDTO<List<SeatEntity>>> getUserSeatGuests(@QueryMap Map<String, Object> params);

        /**
         * 获取某酒席宾客
         *
         * @param params
         * @return
         */
        @GET("/api/MarrySeat/GetToBeArranged")
        Observable<BaseDTO<SeatEntity>> getToBeArranged(@QueryMap Map<String, Object> params);

        /**
         * 删除某桌
         *
         * @param params
         * @return
         */
        @FormUrlEncoded
        @POST("/api/MarrySeat/DeleteMarrySeat")
        Observable<BaseDTO<Boolean>> deleteMarrySeat(@FieldMap Map<String, Object> params);

//---------------------------------------------APP电子图片信息---------------------------------------------

        /**
         * 获取会员上传APP需要使用的所有资源附件
         *
         * @param params
         * @return
         */
        @GET("/api/UserPhoto/GetUserPhotos")
        Observable<BaseDTO<List<SysAttachsEntity>>> getUserPhotos(@QueryMap Map<String, Object> params);

        /**
         * 删除APP展示图片
         *
         * @param file
         * @return
         */
        @POST("/api/UserPhoto/DeletePhoto")
        Observable<BaseDTO<Boolean>> deletePhoto(@Body Map<String, Object> file);

        /**
         * AddPhoto     存取APP展示图片
         *
         * @return
         */
        @Multipart
        @POST("/api/UserPhoto/AddPhoto")
        Observable<BaseDTO<String>> addPhoto(@Part("ID") RequestBody ID, @Part List<MultipartBody.Part> partList);

//-------------------------------微信支付宝-----------------------------------------------------------------//

        /**
         * 判断用户支付状态
         *
         * @param params
         * @return
         */
        @POST("/api/Order/GetPayResult")
        Observable<BaseDTO<Boolean>> getPayResult(@Body Map<String, Object> params);

        /**
         * 基本参数埋点
         *
         * @param params
         * @return
         */
        @POST("/api/AcquisitionRecords/Acquisition")
        Observable<BaseDTO<String>> uploadEvent(@Body Map<String, Object> params);

        /**
         * 获取预约婚博会的进度
         *
         * @param params
         * @return
         */
        @POST("/api/ScheduleInquiry/QuerySchedule")
        Observable<BaseDTO<String>> querySchedule(@Body Map<String, Object> params);


        //------------------------------消息通知列表------------------------------------------------------------------//

        @GET("/api/Message/GetMessage")
        Observable<BaseDTO<PageData<MessageEntity>>> getMessage(@QueryMap Map<String, Object> params);

        /**
         * Message counter endpoint: a GET whose query string is built from params. Each entry
         * becomes name=value, with the value's toString() URL-encoded, and the decoded BaseDTO
         * carries a MessageCountEntity. The order of entries in the query follows the map's
         * iteration order, which for a HashMap is unspecified. A null key or value in the map
         * makes Retrofit throw IllegalArgumentException when the request is built, before anything
         * is sent.
         */
        @GET("/api/Message/GetMessageTotal")
        Observable<BaseDTO<MessageCountEntity>> getMessageTotal(@QueryMap Map<String, Object> params);

        /**
         * Message detail endpoint, using the same query-map form as the counter above, with
         * MessageDetailsEntity as its result type. Like every WsloanAPI call it goes through the
         * shared client, so the token interceptor applies. The Observable emits one BaseDTO and
         * completes. A network failure arrives as onError, and so does a non-2xx status, as an
         * HttpException, because the element type is the decoded body rather than Response or
         * Result.
         */
        @GET("/api/Message/GetMessageDetail")
        Observable<BaseDTO<MessageDetailsEntity>> getMessageDetail(@QueryMap Map<String, Object> params);

        /**
         * The one state-changing call in this message group. It is a POST whose params map is
         * serialized as the request body by the Gson-based converter set up in getWsloanAPI,
         * whereas the three GETs above put their map into the URL. The Boolean inside BaseDTO is
         * the server's answer. The Observable is cold, so nothing is posted unless it is
         * subscribed to, and subscribing twice posts twice.
         */
        @POST("/api/Message/SeeMessage")
        Observable<BaseDTO<Boolean>> seeMessage(@Body Map<String, Object> params);

        //------------------------------服务费支付参数---------------------------------//

        /**
         * 服务费用提交订单
         *
         * @param params
         * @return
         */
        @POST("/api/Order/SubmissionOrder")
        Observable<BaseDTO<RepayEntity>> submissionOrder(@Body Map<String, Object> params);

        /**
         * 服务费用提交订单 多订单
         *
         * @param params
         * @return
         */
        @POST("/api/Order/SubmissionOrderMany")
        Observable<BaseDTO<RepayEntity>> submissionOrderMany(@Body Map<String, Object> params);

        /**
         * 预约商品提交订单
         *
         * @param params
         * @return
         */
        @POST("/api/Order/SubscribeSubmissionOrder")
        Observable<BaseDTO<RepayEntity>> createProductOrder(@Body Map<String, Object> params);

        /**
         * 服务费用再次支付
         *
         * @param params
         * @return
         */
        @POST("/api/Order/AgainPay")
        Observable<BaseDTO<RepayEntity>> againPay(@Body Map<String, Object> params);

        /**
         * 服务费用再次支付 多订单
         *
         * @param params
         * @return
         */
        @POST("/api/Order/AgainPayMany")
        Observable<BaseDTO<RepayEntity>> againPayMany(@Body Map<String, Object> params);

        /**
         * 支付后状态 多订单
         *
         * @param params
         * @return
         */
        @POST("/api/Order/GetPayResultMany")
        Observable<BaseDTO<Boolean>> getPayResultMany(@Body Map<String, Object> params);

        /**
         * 服务费用再次支付 多商家
         *
         * @param params
         * @return
         */
        @POST("/api/Order/StoreAgainPayMany")
        Observable<BaseDTO<RepayEntity>> storeAgainPayMany(@Body Map<String, Object> params);

//---------------------------------------------视频---------------------------------------------//

        /**
         * 获取视频列表
         *
         * @param params
         * @return
         */
        @GET("/api/News/GetVideos")
        Observable<BaseDTO<PageData<AliVideoEntity>>> getVideos(@QueryMap Map<String, Object> params);

        /**
         * 获取客片列表
         *
         * @param params
         * @return
         */
        @GET("/api/News/GetGuestPhotoList")
        Observable<BaseDTO<PageData<OrderShareEntity>>> getGuestPhotoList(@QueryMap Map<String, Object> params);
//---------------------------------------------支付历史纪录---------------------------------------------//

        /**
         * 订单支付记录
         *
         * @param params
         * @return
         */
        @GET("/api/RevenueRecords/MyOrderPaymentRecord")
        Observable<BaseDTO<List<StorePayDetailsEntity>>> myOrderPaymentRecord(@QueryMap Map<String, Object> params);

        /**
         * 激活码
         *
         * @param params
         * @return
         */
        @FormUrlEncoded
        @POST("/api/RevenueRecords/ActivationCode")
        Observable<BaseDTO<String>> activationCode(@FieldMap Map<String, Object> params);


        //---------------------------------------------ERP喜乐---------------------------------------------//

        /**
         * 喜乐-喜乐夫妻已注册档期-获取全部信息
         *
         * @param params
         * @return
         */
        @GET("https://erpopenapi.photostudio.example/api/ForApp/getRegisterRecord")
        Observable<BaseDTO<List<GalleryPayDetailsEntity>>> getRegisterRecord(@QueryMap Map<String, Object> params);

        /**
         * 喜乐-登记档期状态获取
         *
         * @param params
         * @return
         */
        @GET("https://erpopenapi.photostudio.example/api/ForApp/QueryRegisterRecord")
        Observable<BaseDTO<String>> queryRegisterRecord(@QueryMap Map<String, Object> params);

        /**
         * 喜乐-支付状态获取
         *
         * @param params
         * @return
         */
        @GET("https://erpopenapi.photostudio.example/api/PaymentContent/QueryRegisterRecord")
        Observable<BaseDTO<String>> queryRegisterRecord2(@QueryMap Map<String, Object> params);




        /**
         * 喜乐-获取喜乐订单状态
         *
         * @param params
         * @return
         */
        @GET("https://erpopenapi.photostudio.example/api/PaymentContent/InsertPaymentContentApp")
        Observable<BaseDTO<GalleryPayResultEntity>> insertPaymentContentApp(@QueryMap Map<String, Object> params);

        /**
         * 喜乐-去注册-登记状态获取
         *
         * @param params
         * @return
         */
        @GET("https://erpopenapi.photostudio.example/api/ForApp/AddRegisterRecordV2")
        Observable<BaseDTO<GalleryPayResultEntity>> addRegisterRecord(@QueryMap Map<String, Object> params);

        /**
         * 获取喜乐现场选购及售后服务列表
         *
         * @param params
         * @return
         */
        @GET("https://erpopenapi.photostudio.example/api/ForApp/GetOrderList")
        Observable<BaseDTO<List<GalleryOrderEntity>>> getGalleryOrderList(@QueryMap Map<String, Object> params);

        /**
         * 通过手机号获取客户信息列表
         *
         * @param params
         * @return
         */
        @GET("https://erpopenapi.photostudio.example/api/CustomerBase/GetCustomerBaseListByPhone")
        Observable<BaseDTO<List<ArtizOrderEntity>>> getCustomerBaseListByPhone(@QueryMap Map<String, Object> params);

        /**
         * 通过客户ID获取客户信息详情
         *
         * @param params
         * @return
         */
        @GET("https://erpopenapi.photostudio.example/api/CustomerBase/GetCustomerBaseDetailByCustomerID")
        Observable<BaseDTO<ArtizOrderEntity>> getCustomerBaseDetailByCustomerID(@QueryMap Map<String, Object> params);

        /**
         * 获取喜乐订单详情( 1:以提交接口,2微信 3公众号 4APP )
         *
         * @param params
         * @return
         */
        @GET("https://erpopenapi.photostudio.example/api/ForApp/GetOrderDetailsModelAsync")
        Observable<BaseDTO<GalleryOrderEntity>> getOrderDetailsModelAsync(@QueryMap Map<String, Object> params);


        /**
         * 通过客户ID获取消费内容
         *
         * @param params
         * @return
         */
        @GET("https://erpopenapi.photostudio.example/api/ConsumptionContent/GetConsumptionContentsByCustomerID")
        Observable<BaseDTO<List<ArtizOrderPayEntity>>> getConsumptionContentsByCustomerID(@QueryMap Map<String, Object> params);

        /*------------------积分模块-----------------*/

        /**
         * 获取积分订单详情
         *
         * @param params
         * @return
         */
        @GET("/api/Integral/IntegralOrderDetail")
        Observable<BaseDTO<PointsOrderDetailsEntity>> integralOrderDetail(@QueryMap Map<String, Object> params);

        /**
         * 积分商城购买记录再次支付
         *
         * @param params
         * @return
         */
        @POST("/api/Integral/AgainPayManyIntegral")
        Observable<BaseDTO<GalleryPayResultEntity>> againPayManyIntegral(@Body Map<String, Object> params);

        /**
         * 积分商城支付结果
         *
         * @param params
         * @return
         */
        @POST("/api/Integral/GetPayResultManyIntegral")
        Observable<BaseDTO<Boolean>> getPayResultManyIntegral(@Body Map<String, Object> params);

        /**
         * 积分商品购物车下单
         *
         * @param params
         * @return
         */
        @FormUrlEncoded
        @POST("/api/Integral/shoppingPayOrder")
        Observable<BaseDTO<Boolean>> shoppingSubmissionOrder(@FieldMap Map<String, Object> params);

        /**
         * 积分订单消息
         *
         * @param params
         * @return
         */
        @POST("/api/Integral/orderMessage")
        Observable<BaseDTO<String>> orderMessage(@Body Map<String, Object> params);


        /*------------------结婚图笔记宝典模块-----------------*/

        /**
         * 获取快速浏览信息(宝典信息)
         * (自服务)
         *
         * @param params
         * @return
         */
        @GET("/api/MainDesign/GetMainDesignDetails")
        Observable<BaseDTO<MainDetailsEntity>> getMainDesignDetails(@QueryMap Map<String, Object> params);

        /**
         * 获取社区帖子列表
         *
         * @param params
         * @return
         */
        @GET("/api/Community/GetCommunityNews")
        Observable<BaseDTO<PageData<HomeStrategyEntity>>> GetCommunitys(@QueryMap Map<String, Object> params);

        /**
         * 获取社区主页
         *
         * @param params
         * @return
         */
        @GET("/api/Community/GetCommunityPage")
        Observable<BaseDTO<UserSheetEntity>> getCommunityPage(@QueryMap Map<String, Object> params);

        /**
         * 获取问题详情(宝典信息)
         *
         * @param params
         * @return
         */
        @GET("/api/Community/GetNewsDetail")
        Observable<BaseDTO<PublishContentEntity>> getNewsDetail(@QueryMap Map<String, Object> params);



        /**
         * 获取话题列表
         *
         * @param params
         * @return
         */
        @GET("/api/Topic/GetTopics")
        Observable<BaseDTO<List<IssueEntity>>> getTopics(@QueryMap Map<String, Object> params);

        /**
         * 获取话题下的帖子
         *
         * @param params
         * @return
         */
        @GET("/api/Community/GetTopicCommunitys")
        Observable<BaseDTO<PageData<HomeStrategyEntity>>> getTopicCommunitys(@QueryMap Map<String, Object> params);

        /**
         * 获取笔记列表
         *
         * @param params
         * @return
         */
        @GET("/api/Note/GetNotes")
        Observable<BaseDTO<PageData<NoteEntity>>> getNotes(@QueryMap Map<String, Object> params);

        /**
         * 获取问题详情(宝典信息)
         *
         * @param params
         * @return
         */
        @GET("/api/Community/GetNoteDetail")
        Observable<BaseDTO<NoteDetailsEntity>> getInformationDetail(@QueryMap Map<String, Object> params);


        /**
         * 获取快速浏览信息(宝典信息)
         *
         * @param params
         * @return
         */
        @GET("/api/Community/GetNoteDetail")
        Observable<BaseDTO<MainDetailsEntity>> getInformationDetail2(@QueryMap Map<String, Object> params);

        /**
         * 获取话题类型
         *
         * @param params
         * @return
         */
        @GET("/api/Topic/GetTopicTypes")
        Observable<BaseDTO<List<IssueTypeEntity>>> getTopicTypes(@QueryMap Map<String, Object> params);

        /**
         * 获取话题详情
         *
         * @param params
         * @return
         */
        @GET("/api/Topic/GetTopicDetail")
        Observable<BaseDTO<IssueDetailsEntity>> getTopicDetail(@QueryMap Map<String, Object> params);

        /**
         * 获取评论
         *
         * @param params
         * @return
         */
        @GET("https://review.photostudio.example/api/Home/GetDianPingReviewInfo")
        Observable<BaseDTO<CommentEntity>> getComments(@QueryMap Map<String, Object> params);


        /**
         * 获取服务流程
         *
         * @param params
         * @return
         */
        @GET("/api/Customer/GetServiceProcess")
        Observable<BaseDTO<ServiceProcessEntity>> getServiceProcess(@QueryMap Map<String, Object> params);

        //-----------------------------------------------门店------------------------------------------//

        /**
         * 获取门店详情
         *
         * @param params
         * @return
         */
        @GET("/api/MerchantShop/GetMerchantShopDetail")
        Observable<BaseDTO<MerchantShopDetailsEntity>> getMerchantShopDetail(@QueryMap Map<String, Object> params);

        /**
         * 获取启动页广告
         */
        @GET("/api/RotationChart/GetBootAdvertisement")
        Observable<BaseDTO<WelcomeEntity>> getBootAdvertisement(@QueryMap Map<String, Object> params);

        /**
         * 获取订单详情
         *
         * @return
         */
        @POST("/api/Order/GetOrderDetails")
        Observable<BaseDTO<OrderDetailsEntity>> getOrderDetails(@Body Map<String, Object> params);

        /**
         * 获取我的订单列表
         *
         * @return
         */
        @POST("/api/Order/GetUserOrders")
        Observable<BaseDTO<PageData<OrderEntity>>> getUserOrders(@Body Map<String, Object> params);

        //-----------------------------------------------分佣中心------------------------------------------//

        /**
         * 获取我的锦囊
         *
         * @param params
         * @return
         */
        @GET("/api/Commission/GetServantShare")
        Observable<BaseDTO<List<CommissionCenterInviteEntity>>> getServantShare(@QueryMap Map<String, Object> params);

        /**
         * 获取分佣规则
         *
         * @param params
         * @return
         */
        @GET("/api/Commission/GetServantRule")
        Observable<BaseDTO<List<CommissionRuleEntity>>> getServantRule(@QueryMap Map<String, Object> params);

        //-----------------------------------------------提现------------------------------------------//

        /**
         * 获取提现列表
         *
         * @param params
         * @return
         */
        @GET("/api/CashbackOrder/GetUserCashbackOrders")
        Observable<BaseDTO<PageData<MoneyOrderEntity>>> getUserCashbackOrders(@QueryMap Map<String, Object> params);

        /**
         * 获取提现类目
         *
         * @param params
         * @return
         */
        @POST("/api/CashbackOrder/GetBusinessCategorys")
        Observable<BaseDTO<List<ImportOrderStoreTypeEntity>>> getBusinessCategorys(@Body Map<String, Object> params);

        /**
         * 删除我的订单
         *
         * @param params
         * @return
         */
        @FormUrlEncoded
        @POST("/api/Order/DeleteOrder")
        Observable<BaseDTO<Boolean>> deleteOrder(@FieldMap Map<String, Object> params);

        /**
         * 保存提现订单信息
         *
         * @return
         */
        @Multipart
        @POST("/api/CashbackOrder/SaveCashbackOrder")
        Observable<BaseDTO<Boolean>> saveCashbackOrder(@Part("BusinessName") RequestBody BusinessName, @Part("BusinessCategoryID") RequestBody BusinessCategoryID,
                                                       @Part("PaymentTypeValue") RequestBody PaymentTypeValue, @Part("EarnestAmount") RequestBody EarnestAmount, @Part("TotalAmount") RequestBody TotalAmount,
                                                       @Part List<MultipartBody.Part> partList);

        /**
         * 提交您的意见或反馈
         *
         * @param params
         * @return
         */
        @POST("/api/Feedback/Feedback")
        Observable<BaseDTO<Boolean>> postFeedback(@Body Map<String, Object> params);

        /**
         * 获取问答工单相关类型
         *
         * @param params
         * @return
         */
        @GET("/api/WorkOrder/GetByTypeComplaints")
        Observable<BaseDTO<List<WorkOrderTypeEntity>>> getByTypeComplaints(@QueryMap Map<String, Object> params);

        /**
         * 获取问答商家
         *
         * @param params
         * @return
         */
        @GET("/api/MerchantShop/GetMerchantShops")
        Observable<BaseDTO<List<WorkOrderStoreEntity>>> getMerchantShops(@QueryMap Map<String, Object> params);

        /**
         * 获取问答关联人员
         *
         * @param params
         * @return
         */
        @GET("/api/WorkOrder/getRelevantPersonnel")
        Observable<BaseDTO<List<WorkOrderTypeEntity>>> getRelevantPersonnel(@QueryMap Map<String, Object> params);

        /**
         * 保存工单信息
         *
         * @return
         */
        @Multipart
        @POST("/api/WorkOrder/SaveWorkOrder")
        Observable<BaseDTO<Boolean>> saveWorkOrder(@Part("Title") RequestBody Title, @Part("Content") RequestBody Content,
                                                   @Part("OrderTypeID") RequestBody OrderTypeID, @Part("ComplaintsID") RequestBody ComplaintsID,
                                                   @Part("ShopID") RequestBody ShopID, @Part("PersonnelID") RequestBody PersonnelID,
                                                   @Part("ReleaseTime") RequestBody ReleaseTime, @Part("Name") RequestBody Name,
                                                   @Part("Mobile") RequestBody Mobile,
                                                   @Part List<MultipartBody.Part> partList);

        /**
         * 获取工单列表
         *
         * @param params
         * @return
         */
        @GET("/api/WorkOrder/GetWorkOrders")
        Observable<BaseDTO<PageData<WorkOrderListEntity>>> getWorkOrders(@QueryMap Map<String, Object> params);

        /**
         * 获取工单分类
         *
         * @param params
         * @return
         */
        @GET("/api/WorkOrder/GetWorkOrderClass")
        Observable<BaseDTO<List<WorkOrderTypeEntity>>> getWorkOrderClass(@QueryMap Map<String, Object> params);

        /**
         * 关闭工单
         *
         * @param params
         * @return
         */
        @FormUrlEncoded
        @POST("/api/WorkOrder/CloseWorkOrder")
        Observable<BaseDTO<Boolean>> closeWorkOrder(@FieldMap Map<String, Object> params);

        /**
         * 获取工单详情信息
         *
         * @param params
         * @return
         */
        @GET("/api/WorkOrder/WorkOrderDetail")
        Observable<BaseDTO<WorkOrderListEntity>> workOrderDetail(@QueryMap Map<String, Object> params);

        /**
         * 获取融云Token
         *
         * @param params
         * @return
         */
        @GET("/api/RongIMUser/GetToken")
        Observable<BaseDTO<RongTokenEntity>> getToken(@QueryMap Map<String, Object> params);

        /**
         * 保存新地址
         *
         * @param params
         * @return
         */
        @POST("/api/User/AddUserAddress")
        Observable<BaseDTO<Boolean>> addUserAddress(@Body Map<String, Object> params);

        /**
         * 移除地址
         *
         * @param params
         * @return
         */
        @POST("/api/User/DelUserAddress")
        Observable<BaseDTO<Boolean>> delUserAddress(@Body Map<String, Object> params);

        /**
         * 更新地址
         *
         * @param params
         * @return
         */
        @POST("/api/User/EditUserAddress")
        Observable<BaseDTO<Boolean>> editUserAddress(@Body Map<String, Object> params);

        /**
         * 获取用户地址
         *
         * @param params
         * @return
         */
        @POST("/api/User/GetReceiveAddress")
        Observable<BaseDTO<List<AddressListEntity>>> getReceiveAddress(@Body Map<String, Object> params);

        /**
         * Store addresses: a GET whose query comes from params, with a BaseDTO holding a list of
         * StoreAddressEntity. The method after it, getDiscountPayResultMany, instead posts its map
         * as the request body and returns a Boolean inside BaseDTO. That is the same shape
         * getPayResultMany and getPayResultManyIntegral use on their own paths.
         */
        @GET("/api/MerchantShopAddress/GetShopAddress")
        Observable<BaseDTO<List<StoreAddressEntity>>> getShopAddress(@QueryMap Map<String, Object> params);

        // 活动支付结果 多订单
        @POST("/api/DiscountActivity/GetDiscountPayResultMany")
        Observable<BaseDTO<Boolean>> getDiscountPayResultMany(@Body Map<String, Object> params);
    }
}
