/*
 * Generic response envelope with getters only; each caller picks the content type T, and nothing
 * in the class ever changes its fields.
 */
package com.wsloan.base.model;

/**
 * 接口返回的通用外壳：code（0 成功，2 登录失效，其他为业务错误）、message 与数据 content
 */
public class BaseDTO<T> {

    private int code;

    private String message;

    private T content;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getContent() {
        return content;
    }
}
