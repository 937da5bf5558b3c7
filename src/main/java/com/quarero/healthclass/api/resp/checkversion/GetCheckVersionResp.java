/*
 * Envelope for the version check; data carries a CheckVersion next to the inherited returnCD and
 * message.
 */
package com.quarero.healthclass.api.resp.checkversion;

import com.quarero.healthclass.api.resp.BaseResp;

public class GetCheckVersionResp extends BaseResp {

    private CheckVersion data;

    public CheckVersion getData() {
        return data;
    }

    public void setData(CheckVersion data) {
        this.data = data;
    }
}
