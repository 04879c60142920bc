/*
 * Bean for the sumPayAndIncome and getUserLevelVIPSumIncome results, keeping both totals as
 * Strings that stay null until set.
 */
package com.fenvevan.lib_common.bean;

/**
 * description: 通用相关获取实体类
 */
public class CommonInfo {
    private String sumIncome;
    private String sumPay;

    public String getSumIncome() {
        return sumIncome;
    }

    public void setSumIncome(String sumIncome) {
        this.sumIncome = sumIncome;
    }

    public String getSumPay() {
        return sumPay;
    }

    public void setSumPay(String sumPay) {
        this.sumPay = sumPay;
    }
}
