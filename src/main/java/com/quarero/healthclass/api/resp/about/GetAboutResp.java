/*
 * About reply: the fields from BaseResp plus the About object held in data.
 */
package com.quarero.healthclass.api.resp.about;

import com.quarero.healthclass.api.resp.BaseResp;

public class GetAboutResp extends BaseResp {
    private About data;

    public About getData() {
        return data;
    }

    public void setData(About data) {
        this.data = data;
    }
}
