/*
 * A single banner inside DataCategory: the image to show and the link to download, both plain
 * strings taken directly from the JSON.
 */
package com.quarero.healthclass.api.resp.program;

public class Banner {

    private String download_url;
    private String image_url;

    public String getDownload_url() {
        return download_url;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }
}
