package com.quarero.healthclass.bean;

/**
 * One choice of the timed-shutdown list; only its name is shown.
 */
public class TimedShut {

    /**
     * Null until setName is called.
     */
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
