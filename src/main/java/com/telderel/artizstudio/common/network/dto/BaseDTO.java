package com.telderel.artizstudio.common.network.dto;

/**
 * 通用返回数据对象
 */
public class BaseDTO<T> extends com.wsloan.base.model.BaseDTO<T> {

}
