/*
 * Data of the album-list reply: album holds TopAodCategory items and banner holds one Banner.
 * Either stays null when its key is missing.
 */
package com.quarero.healthclass.api.resp.program;

import java.util.List;

public class DataCategory {
    private List<TopAodCategory> album;
    private Banner banner;

    public List<TopAodCategory> getAlbum() {
        return album;
    }

    public Banner getBanner() {
        return banner;
    }

    public void setAlbum(List<TopAodCategory> album) {
        this.album = album;
    }

    public void setBanner(Banner banner) {
        this.banner = banner;
    }
}
