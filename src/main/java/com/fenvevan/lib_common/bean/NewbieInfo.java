/*
 * Bean for the getNewPlayerTaskList result, exposing nine String fields through plain getters and
 * setters that do no checks or conversion.
 */
package com.fenvevan.lib_common.bean;

/**
 * description: 新手任务获取实体类
 */
public class NewbieInfo {
    /**
     * All nine fields share one declaration and stay null until set, so a null from a getter means
     * the value was never supplied; a new field needs its own getter and setter pair like these.
     */
    private String bonus1,bonus2,bonus3,user,tryGame1,tryGame2,sign,userRelation,aliPayId;

    public String getAliPayId() {
        return aliPayId;
    }

    public void setAliPayId(String aliPayId) {
        this.aliPayId = aliPayId;
    }

    public String getBonus1() {
        return bonus1;
    }

    public void setBonus1(String bonus1) {
        this.bonus1 = bonus1;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getUserRelation() {
        return userRelation;
    }

    public void setUserRelation(String userRelation) {
        this.userRelation = userRelation;
    }

    public String getBonus2() {
        return bonus2;
    }

    public void setBonus2(String bonus2) {
        this.bonus2 = bonus2;
    }

    public String getTryGame2() {
        return tryGame2;
    }

    public void setTryGame2(String tryGame2) {
        this.tryGame2 = tryGame2;
    }

    public String getTryGame1() {
        return tryGame1;
    }

    public void setTryGame1(String tryGame1) {
        this.tryGame1 = tryGame1;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getBonus3() {
        return bonus3;
    }

    public void setBonus3(String bonus3) {
        this.bonus3 = bonus3;
    }
}
