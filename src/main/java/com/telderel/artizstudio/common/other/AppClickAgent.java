/*
 * Reports named app events to the server by pairing an event code with a target id. Each onEvent
 * call queues an Uploader on a single-thread executor that is created on first use. The Uploader
 * starts the upload request on the I/O scheduler, and the result is only logged, on the main
 * thread. The constants below are the event codes passed as the first argument.
 */
package com.telderel.artizstudio.common.other;

import android.util.Log;

import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.common.network.services.retrofit.ServerAPIModel;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @desc 应用统计
 */

public class AppClickAgent {
    private static final String TAG = "AppClickAgent";
    /**
     * There is one worker thread, so Uploader tasks start in the order they were submitted. The
     * network work itself moves to Schedulers.io, so the worker only subscribes and is soon free.
     */
    private ExecutorService executorService;
    private static AppClickAgent instance;

    private AppClickAgent() {
        executorService = Executors.newSingleThreadExecutor();
    }

    /**
     * Lazily creates the single shared instance that owns the executor.
     */
    private static AppClickAgent getInstance() {
        if(instance==null){
            instance = new AppClickAgent();
        }
        return instance;
    }

    /**
     * Returns at once, and the upload happens later on the executor. targetId is typed Object and
     * passed on to uploadEvent as given.
     */
    public static void onEvent(String code, Object targetId){
        getInstance().executorService.execute(new Uploader(code , targetId));
    }

    /**
     * Holds one event's code and target id until the executor runs it.
     */
    private static class Uploader implements Runnable{
        private String code;
        private Object targetId;

        public Uploader(String code, Object targetId) {
            this.code = code;
            this.targetId = targetId;
        }

        @Override
        public void run() {
            upload();
        }

        private void upload(){
            // Failures are only logged; nothing is retried or reported back to the caller of
            // onEvent.
            ServerAPIModel.uploadEvent(code,targetId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<BaseDTO<String>>() {
                        @Override
                        public void onCompleted() {
                            // Runs on the main thread because of observeOn, so the logged thread
                            // name is that thread's.
                            Log.i(TAG, "wxn---------event upload completed: " + Thread.currentThread().getName());
                        }

                        @Override
                        public void onError(Throwable e) {
                            // An error ends the stream, so onCompleted does not follow it.
                            Log.i(TAG, "wxn---------event upload error: " + e.getMessage());
                        }

                        @Override
                        public void onNext(BaseDTO<String> response) {
                            Log.i(TAG, "wxn---------event upload success: " + response.getContent());
                        }
                    });
        }
    }

    /**
     * Event codes for the code argument of onEvent, passed on to uploadEvent as they are.
     */
    public static final String CODE_HOME_CATEGORY = "home_special";//首頁分类
    public static final String CODE_HOME_BANNER = "home_banner"; //首頁banner

    //美容院详情
    public static final String CODE_STORE_PRODUCT = "store_product"; //美容院详情-查看商品
    /**
     * This pair tells viewing a technician schedule apart from submitting one.
     */
    public static final String CODE_STORE_SCHEDULE = "store_schedule_get"; //美容院详情-查看技师排期
    public static final String CODE_STORE_SCHEDULE_SUBMIT = "store_schedule_sub"; //提交技师排期
    public static final String CODE_STORE_COUPON = "store_coupon";//美容院详情-查看优惠券
    public static final String CODE_STORE_CREATE_ORDER = "store_reserve"; //美容院详情-创建服务订单
    public static final String CODE_STORE_CALL_TOP = "store_phone_head"; //美容院详情-拨打电话（头部）
    public static final String CODE_STORE_CALL_BOTTOM = "store_phone_bottom"; //美容院详情-拨打电话（底部）

    //商品详情
    public static final String CODE_PRODUCT_SCHEDULE = "product_details_schedule";  //商品详情-查看技师排期
    public static final String CODE_PRODUCT_CREATE_ORDER = "product_details_reserve";  //商品详情-创建服務訂單
    public static final String CODE_PRODUCT_CALL = "product_details_phone";  //商品詳情-拨打电话

    //shopping 商城 ， 模塊 ： 分类
    public static final String CODE_CATEGORY_TYPE = "shopping_type_producttype";  //商品分类列表
    public static final String CODE_CATEGORY_PRODUCT = "shopping_type_product";  //商品分类-查看商品列表

    //me 个人中心
    public static final String CODE_ME_SIGN = "user_signin";  //签到
    public static final String CODE_ME_STORE = "user_integralmall";  //积分商城

    //在線客服埋點
    public static final String CODE_CUSTOMERSERVICE_TABADVISER = "customerservice_tabadviser";  //tab客服
    public static final String CODE_CUSTOMERSERVICE_MAININTERFACE = "customerservice_maininterface";  //商城首頁客服
    public static final String CODE_CUSTOMERSERVICE_ORDERPLACING = "customerservice_orderplacing";  //下單准備客服
    public static final String CODE_CUSTOMERSERVICE_ORDERPAY = "customerservice_orderpay";  //支付訂單客服
    public static final String CODE_CUSTOMERSERVICE_ORDER = "customerservice_order";  //我的-全部訂單及付款客服
    public static final String CODE_CUSTOMERSERVICE_H5SPECIAL = "customerservice_h5special";  //活動頁客服
    public static final String CODE_CUSTOMERSERVICE_MERCHANTSHOP = "customerservice_merchantshop";  //店鋪商品客服
    public static final String CODE_CUSTOMERSERVICE_PRODUCT = "customerservice_product";  //商品商品客服


}
