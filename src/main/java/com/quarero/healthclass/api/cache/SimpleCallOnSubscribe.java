/*
 * Turns a Retrofit Call into an RxJava 1 source that falls back to the disk cache. Each
 * subscription clones the call and runs it synchronously on the first positive request. The
 * response is emitted, and a successful body is then cached under a key built from the URL and,
 * for POST, selected body parameters. If the call fails, the cached body is emitted wrapped as a
 * success, or the error is passed on when nothing is cached; onCompleted follows any emitted
 * value.
 */
package com.quarero.healthclass.api.cache;

import android.text.TextUtils;

import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.Headers;
import okhttp3.Request;

import okio.Buffer;

import retrofit2.Call;
import retrofit2.Response;

import rx.Observable;
import rx.Producer;
import rx.Subscriber;
import rx.Subscription;
import rx.exceptions.Exceptions;

public  class SimpleCallOnSubscribe<T> implements Observable.OnSubscribe<Response<T>> {
    private Call<T> originalCall;// 原始Call，每次订阅时拷贝后执行

    private DiskLruCacheHelper mDiskLruCacheHelper;

    private Type responseType;


    public SimpleCallOnSubscribe(DiskLruCacheHelper helper, Call<T> call, Type responseType){
        mDiskLruCacheHelper = helper;
        originalCall = call;
        this.responseType = responseType;
    }

    /**
     * Example with body "page=1&token=abc" and header cacheIgnoreKey "token": page=1 matches no
     * ignore key and is appended as "url?page=1&", token=abc is dropped, and trimming gives
     * "url?page=1". Matching is by substring, and keep keys win over ignore keys.
     */
    private String getCacheKey(Request request) {
        String key = request.url().toString();
        if ("POST".equals(request.method())) {
            String body = getRequestBody(request);
            if (!TextUtils.isEmpty(body)) {
                String[] params = body.split("&");
                Headers headers = request.headers();
                List<String> keepKeys = headers.values("cacheKeepKey");
                List<String> ignoreKeys = headers.values("cacheIgnoreKey");

                StringBuilder paramSB = new StringBuilder(key).append("?");

                if (keepKeys.size() > 0) {
                    // Looping over keep keys first orders parameters by keep key, and a parameter
                    // matching two keys is appended twice.
                    for (String keep : keepKeys) {
                        for (String param : params) {
                            if (param.contains(keep)) {
                                paramSB.append(param).append("&");
                            }
                        }
                    }
                } else if (ignoreKeys.size() > 0) {
                    // A parameter is kept only when it matches none of the ignore keys.
                    for (String param : params) {
                        boolean ignored = false;
                        for (String ignore : ignoreKeys) {
                            ignored |= param.contains(ignore);
                        }
                        if (!ignored) {
                            paramSB.append(param).append("&");
                        }
                    }
                } else {
                    paramSB.append(body).append("&");
                }

                // Removes the trailing '&', or the lone '?' when no parameter survived, so "url?"
                // becomes "url".
                paramSB.setLength(paramSB.length() - 1);
                return paramSB.toString();
            }
        }
        return key;

    }

    /**
     * Returns an empty string when writing the body fails, including when the request has no body.
     */
    private String getRequestBody(Request request) {
        Buffer buffer = new Buffer();
        try {
            request.body().writeTo(buffer);
            return buffer.readString(Charset.forName("UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            buffer.close();
        }
        return "";
    }

    @Override
    public void call(Subscriber<? super Response<T>> subscriber) {
        // A Retrofit Call can execute only once, so each subscriber runs its own clone.
        Call<T> call = originalCall.clone();
        RequestSubscription<T> arbiter = new RequestSubscription<>(call, subscriber);
        // Registering the arbiter as both subscription and producer lets unsubscribing cancel the
        // call and makes the first request trigger it.
        subscriber.add(arbiter);
        subscriber.setProducer(arbiter);
    }

    /**
     * The AtomicBoolean value records whether the call has started, so compareAndSet lets only one
     * request run it.
     */
    private class RequestSubscription<T> extends AtomicBoolean implements Producer, Subscription {

        private Call<T> call;

        private Subscriber<? super Response<T>> subscriber;

        public RequestSubscription(Call<T> call, Subscriber<? super Response<T>> subscriber) {
            this.call = call;
            this.subscriber = subscriber;
        }

        @Override
        public boolean isUnsubscribed() {
            return call.isCanceled();
        }

        @Override
        public void unsubscribe() {
            call.cancel();
        }

        @Override
        public void request(long n) {

            // Negative demand is rejected and zero demand is ignored, as Producer requires.
            if (n < 0) {
                throw new IllegalArgumentException("n < 0: " + n);
            }
            if (n == 0) {
                return;
            }
                if (compareAndSet(false, true)) {

                String key = getCacheKey(call.request());

                try {

                    // Runs on whichever thread calls request, blocking it until the reply arrives.
                    Response<T> response = call.execute();
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onNext(response);
                    }

                    // The body is cached only after it has been delivered, and only from a
                    // successful reply, so an error status keeps the stored one. An exception
                    // while caching falls into the catch block, which can emit a second onNext
                    // from the cache.
                    if (response.isSuccessful()) {
                        mDiskLruCacheHelper.put(key, response.body());
                    }
                } catch (Throwable t) {
                    // Fatal errors are rethrown instead of being answered from the cache.
                    Exceptions.throwIfFatal(t);

                    // 请求失败时读取缓存
                    T cacheObject = mDiskLruCacheHelper.get(key, responseType);

                    if (cacheObject != null) {
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onNext(Response.success(cacheObject));
                        }
                    } else {
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onError(t);
                        }
                        // Returning after onError keeps onCompleted from following a terminal
                        // error.
                        return;
                    }

                }
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onCompleted();
                }
            }
        }

    }

}
