/*
 * Read-only user id and token pair; with no setters, only reflection-based parsing fills it.
 */
package com.fenvevan.lib_common.bean;

/**
 * description: 支付宝授权登录实体类
 */
public class AuthorizeAlipayInfo {
    private String userId;
    private String token;

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }
}
