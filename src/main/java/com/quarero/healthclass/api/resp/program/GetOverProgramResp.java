/*
 * Program-list payload nested inside Programdata. Its inherited returnCD and message are read from
 * that inner JSON object and stay 0 and null unless the object carries them. Total arrives as a
 * string.
 */
package com.quarero.healthclass.api.resp.program;

import com.quarero.healthclass.api.resp.BaseResp;

import java.util.List;

public class GetOverProgramResp extends BaseResp {
    private String total;
    private List<OverProgram> program;

    public List<OverProgram> getProgram() {
        return program;
    }

    public String getTotal() {
        return total;
    }

    public void setProgram(List<OverProgram> program) {
        this.program = program;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
