/*
 * Wraps a token response as an integer error code plus a nested Data object that holds the token
 * string.
 */
package com.fenvevan.lib_common.bean;

/**
 * description: 淘金token
 */
public class TaoJinTokenInfo {
    private int errorCode;
    /**
     * Starts as an empty Data, so getData() is non-null until setData(null) is called, and
     * getToken() stays null until set.
     */
    private Data data = new Data();

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        private String token;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}
