/*
 * Wraps a list of AdvertInfo records on top of BaseBean; data is null, not empty, until setData
 * runs.
 */
package com.quarero.healthclass.bean.advert;

import com.quarero.healthclass.bean.BaseBean;

import java.util.List;

public class GetAdvertInfoResp extends BaseBean {
    private List<AdvertInfo> data;

    public List<AdvertInfo> getData() {
        return data;
    }

    public void setData(List<AdvertInfo> data) {
        this.data = data;
    }
}
