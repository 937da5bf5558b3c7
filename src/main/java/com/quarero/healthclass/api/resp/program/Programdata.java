/*
 * Top-level envelope for the program list. Its data is itself a GetOverProgramResp, so the reply
 * nests two returnCD and message pairs.
 */
package com.quarero.healthclass.api.resp.program;

import com.quarero.healthclass.api.resp.BaseResp;

public class Programdata extends BaseResp {
    private GetOverProgramResp data;

    public GetOverProgramResp getData() {
        return data;
    }

    public void setData(GetOverProgramResp data) {
        this.data = data;
    }
}
