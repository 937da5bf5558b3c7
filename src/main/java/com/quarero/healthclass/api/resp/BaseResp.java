/*
 * Common response envelope: Gson fills returnCD and message by matching the field names to JSON
 * keys, and subclasses add a data field.
 */
package com.quarero.healthclass.api.resp;

/**
 * 属性名成要和后台接口返回的字段对应，否则数据会安排不了
 */
public class BaseResp {
    private int returnCD;
    private String message;

    public String getMessage() {
        return message;
    }

    public int getReturnCD() {
        return returnCD;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setReturnCD(int returnCD) {
        this.returnCD = returnCD;
    }
}
