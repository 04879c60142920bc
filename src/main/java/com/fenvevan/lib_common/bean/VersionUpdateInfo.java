/*
 * Holds a version-update answer: a download link, the new version, a remark and two string flags
 * for forced and available updates, each with a getter and a setter.
 */
package com.fenvevan.lib_common.bean;

/**
 * description: 版本更新实体类
 */
public class VersionUpdateInfo {
    private String apkUrl;
    /**
     * forceUpdate and isUpdate are strings, not booleans, so callers compare their text;
     * newVersion can be compared with the installed version name through ComUtil.compareVersion.
     */
    private String forceUpdate;
    private String newVersion;
    private String remark;
    private String isUpdate;

    public String getApkUrl() {
        return apkUrl;
    }

    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }

    public String getForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(String forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public String getNewVersion() {
        return newVersion;
    }

    public void setNewVersion(String newVersion) {
        this.newVersion = newVersion;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getIsUpdate() {
        return isUpdate;
    }

    public void setIsUpdate(String isUpdate) {
        this.isUpdate = isUpdate;
    }
}
