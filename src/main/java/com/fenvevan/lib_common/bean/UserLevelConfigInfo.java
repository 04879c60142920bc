/*
 * Bean for the getLevelVIPConfig result, holding six VIP entries, six L entries, a base and a
 * rate, all as Strings. Only VIP0 and L0 have defaults, and the rest stay null until set, so code
 * that parses them as numbers has to handle null.
 */
package com.fenvevan.lib_common.bean;

/**
 * description: 用户LevelVIP相关配置实体类
 */
public class UserLevelConfigInfo {

    /**
     * VIP0 returns "100" until a setter overwrites it, while VIP1 to VIP5 return null.
     */
    private String VIP0 = "100";
    private String VIP1;
    private String VIP2;
    private String VIP3;
    private String VIP4;
    private String VIP5;
    /**
     * L0 returns "0" until overwritten; L1 to L5 have no default.
     */
    private String L0 = "0";
    private String L1;
    private String L2;
    private String L3;
    private String L4;
    private String L5;
    private String base;
    private String rate;

    public String getVIP0() {
        return VIP0;
    }

    public void setVIP0(String VIP0) {
        this.VIP0 = VIP0;
    }

    public String getL0() {
        return L0;
    }

    /**
     * The parameter is the lowercase l0, so assigning L0 without this still writes the field; the
     * other L setters rely on the same difference in case.
     */
    public void setL0(String l0) {
        L0 = l0;
    }

    public String getVIP1() {
        return VIP1;
    }

    public void setVIP1(String VIP1) {
        this.VIP1 = VIP1;
    }

    public String getVIP2() {
        return VIP2;
    }

    public void setVIP2(String VIP2) {
        this.VIP2 = VIP2;
    }

    public String getVIP3() {
        return VIP3;
    }

    public void setVIP3(String VIP3) {
        this.VIP3 = VIP3;
    }

    public String getVIP4() {
        return VIP4;
    }

    public void setVIP4(String VIP4) {
        this.VIP4 = VIP4;
    }

    public String getVIP5() {
        return VIP5;
    }

    public void setVIP5(String VIP5) {
        this.VIP5 = VIP5;
    }

    public String getL1() {
        return L1;
    }

    public void setL1(String l1) {
        L1 = l1;
    }

    public String getL2() {
        return L2;
    }

    public void setL2(String l2) {
        L2 = l2;
    }

    public String getL3() {
        return L3;
    }

    public void setL3(String l3) {
        L3 = l3;
    }

    public String getL4() {
        return L4;
    }

    public void setL4(String l4) {
        L4 = l4;
    }

    public String getL5() {
        return L5;
    }

    public void setL5(String l5) {
        L5 = l5;
    }

    public String getBase() {
        return base;
    }

    public void setBase(String base) {
        this.base = base;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }
}
