/*
 * Envelope for the album-list endpoint; data carries the DataCategory of albums and banner.
 */
package com.quarero.healthclass.api.resp.program;

import com.quarero.healthclass.api.resp.BaseResp;

public class GetTopAodResp extends BaseResp {

    private DataCategory data;

    public DataCategory getData() {
        return data;
    }

    public void setData(DataCategory data) {
        this.data = data;
    }

}
