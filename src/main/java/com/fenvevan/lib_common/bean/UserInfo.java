/*
 * Holds a user's profile, including contact details, address, payout accounts and income figures,
 * all as strings. It is Serializable, so the whole object can go through Java serialization, and
 * ConstantUtils keeps the current one in a static field that starts as an empty instance.
 */
package com.fenvevan.lib_common.bean;

import java.io.Serializable;

/**
 * description: 用户信息实体类
 */
public class UserInfo implements Serializable {
    /**
     * uid, phone and mobile all have setters; phone and mobile are separate fields, and nothing
     * here keeps them in step.
     */
    private String uid;
    private String name;
    /**
     * Avatar has a getter only, so the public methods cannot change it after creation.
     */
    private String avatar;
    private String phone;
    private String mobile;
    private String sex;
    private String birthday;
    private String province;
    private String city;
    private String address;
    private String code;
    private String interests;
    /**
     * Of the payout fields, alipayId and weixinId have no setter while alipayNo and alipayName do,
     * so only the account number and name can be edited locally.
     */
    private String alipayId;
    private String alipayNo;
    private String alipayName;
    private String weixinId;
    /**
     * The income figures are strings with getters only; ComUtil helpers such as coinToRMB or
     * decimalFormat can format them and treat null or empty as 0.
     */
    private String total;
    private String income;
    private String dayIncome;
    private String memberIncome;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getSex() {
        return sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getInterests() {
        return interests;
    }

    public void setInterests(String interests) {
        this.interests = interests;
    }

    public String getAlipayId() {
        return alipayId;
    }

    public String getAlipayNo() {
        return alipayNo;
    }

    public void setAlipayNo(String alipayNo) {
        this.alipayNo = alipayNo;
    }

    public String getAlipayName() {
        return alipayName;
    }

    public void setAlipayName(String alipayName) {
        this.alipayName = alipayName;
    }

    public String getWeixinId() {
        return weixinId;
    }

    public String getTotal() {
        return total;
    }

    public String getIncome() {
        return income;
    }

    public String getDayIncome() {
        return dayIncome;
    }

    public String getMemberIncome() {
        return memberIncome;
    }
}
