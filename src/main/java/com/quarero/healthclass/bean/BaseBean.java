/*
 * Holds a message string and an integer returnCD; GetLoadingImgBean extends it with a LoadingImg
 * payload in data.
 */
package com.quarero.healthclass.bean;

public class BaseBean {

    private String message;
    private int returnCD;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getReturnCD() {
        return returnCD;
    }

    public void setReturnCD(int returnCD) {
        this.returnCD = returnCD;
    }

}
