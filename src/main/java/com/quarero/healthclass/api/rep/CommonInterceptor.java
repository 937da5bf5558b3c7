package com.quarero.healthclass.api.rep;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The cacheKeepKey / cacheIgnoreKey headers only choose the cache key on the client side
 * (SimpleCallOnSubscribe), so they are taken off before the request goes out.
 */
public class CommonInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        // removeHeader does nothing when a header is absent, so requests without these headers
        // pass unchanged.
        Request request = chain.request().newBuilder()
                .removeHeader("cacheKeepKey")
                .removeHeader("cacheIgnoreKey")
                .build();
        return chain.proceed(request);
    }
}
