/*
 * Body of the about reply: one free text string.
 */
package com.quarero.healthclass.api.resp.about;

public class About {
    private String about;

    public String getAbout() {
        return about;
    }

    public void setAbout(String about) {
        this.about = about;
    }
}
