/*
 * One line of an order history, read-only: money, creation time, remark, status, type, the user's
 * nickname and uid, plus payOrIncome.
 */
package com.fenvevan.lib_common.bean;

/**
 * description: 订单明细实体类
 */
public class OrderInfo {
    /**
     * The only numeric field; every other value, money included, is kept as text.
     */
    private int payOrIncome;
    private String money;
    private String createTime;
    private String remark;
    private String status;
    private String type;
    private String nickname;
    private String uid;

    public int getPayOrIncome() {
        return payOrIncome;
    }

    public String getMoney() {
        return money;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getRemark() {
        return remark;
    }

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public String getNickname() {
        return nickname;
    }

    public String getUid() {
        return uid;
    }
}
