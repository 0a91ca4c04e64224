package com.jallanex.bean;

import java.io.Serializable;

/**
 * Version info from the server's version check. version is the versionCode as a string, url the
 * APK to download and memo the release notes.
 */
public class UtilsBean implements Serializable {

    private String version;
    private String version_name;
    private String url;
    private String memo;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getVersion_name() {
        return version_name;
    }

    public void setVersion_name(String version_name) {
        this.version_name = version_name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }
}
