/*
 * Envelope whose data field carries a Launch, which has a display duration and an image.
 */
package com.quarero.healthclass.api.resp.launch;

import com.quarero.healthclass.api.resp.BaseResp;

public class GetLaunchResp extends BaseResp {
    private Launch data;

    public Launch getData() {
        return data;
    }

    public void setData(Launch data) {
        this.data = data;
    }
}
