/*
 * Caches the user's fuid, token, name, portrait URL and phone in static fields mirrored to Prefser
 * storage. Each setter writes the field and its preference key together. Each getter returns the
 * field when it is non-null and otherwise reads the key with a null default, so values survive a
 * process restart.
 */
package com.telderel.artizstudio.common.network.services.retrofit;

import com.github.pwittchen.prefser.library.Prefser;
import com.telderel.artizstudio.MyApplication;

public class NetCookiesManage {
    private static String fuid;
    private static String token;
    private static String name;
    private static String portraitUrl;
    private static String phone;
    /**
     * SP存储，内存中无值时从SP读取
     */
    private static Prefser prefser=new Prefser(MyApplication.getContext());


    /**
     * The fuid is stored under KEY_COOKIES rather than a key named after it, so code reading
     * preferences directly must use that key.
     */
    public static String getFuid(){
        return fuid==null? prefser.get("KEY_COOKIES", String.class,null): fuid;
    }

    public static void setFuid(String _fuid) {
        fuid = _fuid;
        prefser.put("KEY_COOKIES", fuid);
    }

    /**
     * Clearing removes the key as well as the field; otherwise the getter would fall back to the
     * stale stored value.
     */
    public static void clearFuid() {
        fuid = null;
        prefser.remove("KEY_COOKIES");
    }



    public static String getName() {
        return name==null? prefser.get("KEY_NAME", String.class,null): name;
    }

    public static void setName(String name) {
        NetCookiesManage.name = name;
        prefser.put("KEY_NAME", NetCookiesManage.name);
    }

    public static void clearName(){
        name  = null;
        prefser.remove("KEY_NAME");
    }

    public static void setToken(String _token) {
        token = _token;
        prefser.put("KEY_TOKEN", token);
    }

    public static String getToken() {

        // A value read from storage is not copied into the field, so after a restart every call
        // reads preferences again.
        return token==null? prefser.get("KEY_TOKEN", String.class,null): token;
    }

    public static void clearToken(){
        token  = null;
        prefser.remove("KEY_TOKEN");
    }

    public static void setPortrait(String portrait) {
        portraitUrl = portrait;
        prefser.put("KEY_PORTRAIT", portraitUrl);
    }

    public static String getPortrait() {
        return portraitUrl==null? prefser.get("KEY_PORTRAIT", String.class,null): portraitUrl;
    }


    public static void setPhone(String _phone) {
        phone = _phone;
        prefser.put("KEY_PHONE", phone);
    }

    public static String getPhone() {
        return phone==null? prefser.get("KEY_PHONE", String.class,null): phone;
    }

}
