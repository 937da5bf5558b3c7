/*
 * Small working replacement of KJFrame's KJHttp (org.kymjs.kjframe), which no registry serves.
 * It keeps only the members the app calls: get(...) sends the GET through OkHttp and hands the
 * reply to the callback on the main thread; cancelAll() drops the requests still running.
 */
package org.kymjs.kjframe;

import android.os.Handler;
import android.os.Looper;

import org.kymjs.kjframe.http.HttpCallBack;
import org.kymjs.kjframe.http.HttpParams;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class KJHttp {
    private final OkHttpClient mClient = new OkHttpClient();
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Sends a GET to url. The app always passes no params and useCache false, so neither is used
     * here. The body goes to callback.onSuccess(String), an error or a non-2xx reply to
     * callback.onFailure(int, String), both on the main thread; a cancelled request calls neither.
     */
    public void get(String url, HttpParams params, boolean useCache, final HttpCallBack callback) {
        Request request = new Request.Builder().url(url).get().build();
        mClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                if (!call.isCanceled()) {
                    deliverFailure(callback, -1, String.valueOf(e.getMessage()));
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    final String body = response.body().string();
                    if (response.isSuccessful()) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess(body);
                            }
                        });
                    } else {
                        deliverFailure(callback, response.code(), body);
                    }
                } catch (IOException e) {
                    onFailure(call, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    private void deliverFailure(final HttpCallBack callback, final int errorNo, final String strMsg) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(errorNo, strMsg);
            }
        });
    }

    /**
     * Cancels every request of this instance that has not finished yet.
     */
    public void cancelAll() {
        mClient.dispatcher().cancelAll();
    }
}
