/*
 * String keys naming app-wide events: re-login, login required, payment result, logout, going
 * home, note change and download result. The class only declares constants; senders and receivers
 * must agree on these exact strings.
 */
package com.telderel.artizstudio.model.event;

public class AppEvent {

    //token过期或其他原因需要重新登录
    public static final String EVENT_TOKEN_ERROR = "event_token_error";

    //需要登录的操作
    public static final String EVENT_LOGIN = "event_login";

    //需要登录的操作
    public static final String EVENT_LOGIN_CAR_USER = "event_login_car_user";

    //支付成功
    public static final String EVENT_PAY_SUCCESS = "event_pay_success";

    /**
     * Failure counterpart of EVENT_PAY_SUCCESS, so a payment flow can post one or the other.
     */
    public static final String EVENT_PAY_FAILURE = "event_pay_failure";

    //退出登录
    public static final String EVENT_LOGOUT = "event_logout";

    public static final String EVENT_GOTO_HOME_PAGE = "event_goto_home_page";
    public static final String EVENT_NOTE_CHANGED = "event_note_changed";

    /**
     * Download result pair; receivers tell finish from error by which key arrives.
     */
    public static final String EVENT_DOWNLOAD_FINISH = "event_download_finish";
    public static final String EVENT_DOWNLOAD_ERROR = "event_download_error";

}
