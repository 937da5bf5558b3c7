/*
 * One recommended entry as the server sends it: a logo and a name for display, describe as its
 * text, and url as its target. The getters and setters do no checks.
 */
package com.quarero.healthclass.api.resp.recommend;

public class Recommend {
    private String logo;
    private String name;
    private String describe;
    private String url;

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public String getDescribe() {
        return describe;
    }

    public String getUrl() {
        return url;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
