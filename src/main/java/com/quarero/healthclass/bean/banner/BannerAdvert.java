/*
 * Holds the same three fields as Advert in a separate type; each accessor reads or writes one
 * field with no checks, so fields never set stay at 0 or false.
 */
package com.quarero.healthclass.bean.banner;

import com.quarero.healthclass.bean.BaseBean;

public class BannerAdvert extends BaseBean {
    private  int errr;
    private boolean result;
    private int ver;

    public int getErrr() {
        return errr;
    }

    public int getVer() {
        return ver;
    }

    public boolean isResult() {
        return result;
    }

    public void setErrr(int errr) {
        this.errr = errr;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public void setVer(int ver) {
        this.ver = ver;
    }
}
