/*
 * Mutable record for one APK tracked by ApkDownloaderManager: its id, display name, package and
 * downloaded file path; toString() leaves the path out.
 */
package com.fc.tjcpl.sdk.download;

public final class DownloadApkInfo {
    public String apkLocalPath;//Apk本地路径
    public String apkPackage;//包名
    public String apkId;//Apk Id号唯一
    public String apkName;//Apk名称

    @Override
    public final String toString() {
        return "DownloadApkInfo [apkId=" + apkId + ", apkName=" + apkName + ", apkPackage=" + apkPackage + "]";
    }
}
