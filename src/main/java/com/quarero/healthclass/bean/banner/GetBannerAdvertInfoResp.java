/*
 * Wraps one BannerAdvertInfo, not a list, on top of BaseBean; data stays null until setData runs.
 */
package com.quarero.healthclass.bean.banner;

import com.quarero.healthclass.bean.BaseBean;

public class GetBannerAdvertInfoResp extends BaseBean {
    private BannerAdvertInfo data;

    public BannerAdvertInfo getData() {
        return data;
    }

    public void setData(BannerAdvertInfo data) {
        this.data = data;
    }
}
