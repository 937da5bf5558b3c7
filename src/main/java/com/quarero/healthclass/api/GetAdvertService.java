/*
 * Sends a parameterless GET to the given URL through the passed KJHttp client, delivering the
 * parsed Advert to the callback.
 */
package com.quarero.healthclass.api;

import com.quarero.healthclass.bean.advert.Advert;

import org.kymjs.kjframe.KJHttp;

public class GetAdvertService {

    public static final void getAdvertService(KJHttp http, String url, HttpCallBackExt<Advert> callBack) {
        http.get(url, null, false, callBack);
    }

}
