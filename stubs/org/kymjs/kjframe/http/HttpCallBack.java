/*
 * Small working replacement of KJFrame's HttpCallBack (org.kymjs.kjframe.http), which no registry
 * serves. KJHttp calls these on the main thread; both do nothing unless overridden.
 */
package org.kymjs.kjframe.http;

public abstract class HttpCallBack {

    /**
     * The reply body of a successful request.
     */
    public void onSuccess(String t) {
    }

    /**
     * errorNo is the HTTP status code, or -1 when no reply arrived.
     */
    public void onFailure(int errorNo, String strMsg) {
    }
}
