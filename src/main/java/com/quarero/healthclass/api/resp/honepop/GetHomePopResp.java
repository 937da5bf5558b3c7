/*
 * Envelope for the first-pop endpoint; data holds a HomePop and stays null when the JSON has no
 * data key.
 */
package com.quarero.healthclass.api.resp.honepop;

import com.quarero.healthclass.api.resp.BaseResp;

public class GetHomePopResp extends BaseResp {
    private HomePop data;

    public HomePop getData() {
        return data;
    }

    public void setData(HomePop data) {
        this.data = data;
    }
}
