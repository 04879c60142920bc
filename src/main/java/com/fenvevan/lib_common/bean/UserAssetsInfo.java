/*
 * Holds a user's asset summary, such as balance and level, as strings with getters only;
 * ConstantUtils caches one and starts from an empty instance, whose getters all return null.
 */
package com.fenvevan.lib_common.bean;

/**
 * description: 用户资产实体类
 */
public class UserAssetsInfo {
    private String uid;
    private String balance;
    private String totalDay;
    private String level;
    private String vip;
    private String relationNo;

    public String getUid() {
        return uid;
    }

    public String getBalance() {
        return balance;
    }

    public String getTotalDay() {
        return totalDay;
    }

    public String getLevel() {
        return level;
    }

    public String getVip() {
        return vip;
    }

    public String getRelationNo() {
        return relationNo;
    }
}
