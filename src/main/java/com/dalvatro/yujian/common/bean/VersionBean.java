package com.dalvatro.yujian.common.bean;

/**
 * Latest released version: its version name and the full url of its apk.
 */
public class VersionBean {
    private String version;
    private String url;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
