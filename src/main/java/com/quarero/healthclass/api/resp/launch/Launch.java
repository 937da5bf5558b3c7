/*
 * Launch screen payload filled from JSON keys of the same names.
 */
package com.quarero.healthclass.api.resp.launch;

public class Launch {
    /**
     * This is an int, and it stays 0 when the JSON has no duration key.
     */
    private int duration;
    private String launch_image;

    public int getDuration() {
        return duration;
    }

    public String getLaunch_image() {
        return launch_image;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setLaunch_image(String launch_image) {
        this.launch_image = launch_image;
    }
}
