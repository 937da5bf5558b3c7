package com.quarero.healthclass.player;

/**
 * One page of the player bar: cover, title and a line under it.
 */
public class PlaybarItem {
    /**
     * Set once in the constructor with no setters, so a page changes only when a new item is
     * built.
     */
    private String title;
    private String desc;
    private String imageUrl;

    public PlaybarItem(String title, String desc, String imageUrl) {
        this.title = title;
        this.desc = desc;
        this.imageUrl = imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
