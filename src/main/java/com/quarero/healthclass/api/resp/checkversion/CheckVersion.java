/*
 * Version check result read from the server reply. Every field, type included, is a String, so
 * type is compared with the strings "0", "1" and "2", never with numbers.
 */
package com.quarero.healthclass.api.resp.checkversion;

/**
 * type: "0" up to date, "1" optional update, "2" forced update; url is the apk to download.
 */
public class CheckVersion {
    private String type;
    private String version;
    private String detail;
    private String url;

    public String getType() {
        return type;
    }

    public String getVersion() {
        return version;
    }

    public String getDetail() {
        return detail;
    }

    public String getUrl() {
        return url;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
