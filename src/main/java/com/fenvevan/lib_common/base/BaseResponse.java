/*
 * Holds a parsed API reply behind getters only; with no setters, only reflection, such as a JSON
 * parser, fills its fields.
 */
package com.fenvevan.lib_common.base;

/**
 * description: 接口返回数据的统一封装，code为200时表示成功
 */
public class BaseResponse<T> {
    private int code;
    // 服务端的提示信息字段为 "message"
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return message;
    }

    public T getData() {
        return data;
    }
}
