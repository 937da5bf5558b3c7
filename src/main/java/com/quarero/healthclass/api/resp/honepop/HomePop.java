/*
 * Holds the popup fields, which Gson fills from JSON keys spelled exactly like the field names.
 */
package com.quarero.healthclass.api.resp.honepop;

public class HomePop {
    private String button_caption;
    private String download_url;
    private String image_url;
    /**
     * Status stays the server's raw string. Nothing here converts or checks it, so callers compare
     * text values.
     */
    private String status;

    public String getButton_caption() {
        return button_caption;
    }

    public String getDownload_url() {
        return download_url;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getStatus() {
        return status;
    }

    public void setButton_caption(String button_caption) {
        this.button_caption = button_caption;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
