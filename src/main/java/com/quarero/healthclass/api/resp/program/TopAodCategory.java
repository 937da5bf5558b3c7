/*
 * One album entry in the album list, filled by Gson from keys named like the fields. It implements
 * Serializable and has no explicit serialVersionUID, so adding or removing fields changes the
 * computed one, and data serialized before that change will no longer deserialize.
 */
package com.quarero.healthclass.api.resp.program;

import java.io.Serializable;

public class TopAodCategory implements Serializable {

    private String album_type;//专辑类型
    /**
     * Kept as the server's text; this class never parses it into a date.
     */
    private String updated_time;
    private String album_id;
    private String album_logo;
    private String album_name;
    private String album_describe;
    private String category_id;
    /**
     * Gson builds this class through its implicit no-arg constructor, so the initializer runs and
     * 0 remains whenever the JSON has no advert_type key.
     */
    private int advert_type = 0;//  0:默认值

    public int getAdvert_type() {
        return advert_type;
    }

    public String getAlbum_describe() {
        return album_describe;
    }

    public String getAlbum_id() {
        return album_id;
    }

    public String getAlbum_logo() {
        return album_logo;
    }

    public String getAlbum_name() {
        return album_name;
    }

    public String getAlbum_type() {
        return album_type;
    }

    public String getCategory_id() {
        return category_id;
    }

    public String getUpdated_time() {
        return updated_time;
    }

    public void setAdvert_type(int advert_type) {
        this.advert_type = advert_type;
    }

    public void setAlbum_describe(String album_describe) {
        this.album_describe = album_describe;
    }

    public void setAlbum_id(String album_id) {
        this.album_id = album_id;
    }

    public void setAlbum_logo(String album_logo) {
        this.album_logo = album_logo;
    }

    public void setAlbum_name(String album_name) {
        this.album_name = album_name;
    }

    public void setAlbum_type(String album_type) {
        this.album_type = album_type;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public void setUpdated_time(String updated_time) {
        this.updated_time = updated_time;
    }
}
