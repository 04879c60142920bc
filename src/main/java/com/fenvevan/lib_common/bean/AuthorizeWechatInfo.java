/*
 * User id and token pair; unlike AuthorizeAlipayInfo it has setters, so callers can build it or
 * change it after parsing.
 */
package com.fenvevan.lib_common.bean;

/**
 * description: 微信授权登录实体类
 */
public class AuthorizeWechatInfo {
    private String userId;
    private String token;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
