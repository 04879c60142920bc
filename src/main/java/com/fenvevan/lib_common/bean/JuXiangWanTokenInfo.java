/*
 * Reply that carries a user token: a numeric code and a Data object holding utoken. data starts as
 * an empty Data, so getData().getUtoken() on a new object returns null instead of throwing.
 */
package com.fenvevan.lib_common.bean;

/**
 * description: 聚享玩token
 */
public class JuXiangWanTokenInfo {
    private int code;
    private Data data = new Data();

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        private String utoken;

        public String getUtoken() {
            return utoken;
        }

        public void setUtoken(String utoken) {
            this.utoken = utoken;
        }
    }
}
