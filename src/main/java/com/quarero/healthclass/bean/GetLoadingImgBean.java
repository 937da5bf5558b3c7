/*
 * Adds one LoadingImg data object to the inherited message and returnCD fields.
 */
package com.quarero.healthclass.bean;

public class GetLoadingImgBean extends BaseBean{
    private LoadingImg data;

    public LoadingImg getData() {
        return data;
    }

    public void setData(LoadingImg data) {
        this.data = data;
    }
}
