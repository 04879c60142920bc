/*
 * Holds one sign-in record: its date, a boolean flag and an award text, where only the flag and
 * the award can be changed after creation.
 */
package com.fenvevan.lib_common.bean;

/**
 * description: 签到实体类
 */
public class PunchClockInfo {
    private String signDate;
    private boolean flag;
    private String award;

    public String getSignDate() {
        return signDate;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public String getAward() {
        return award;
    }

    public void setAward(String award) {
        this.award = award;
    }
}
