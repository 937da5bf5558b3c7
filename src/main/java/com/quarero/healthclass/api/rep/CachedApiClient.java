/*
 * Builds the ApiService on the first call and returns the same instance on later calls. The
 * instance uses an OkHttp client with CommonInterceptor, Gson to map bodies, and
 * CacheCallAdapterFactory to produce the return values.
 */
package com.quarero.healthclass.api.rep;

import com.quarero.healthclass.api.cache.CacheCallAdapterFactory;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class CachedApiClient {
    private static ApiService mApiService;

    public static ApiService getApiService() {
        if (mApiService == null) {
            OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
            //配置网络请求的拦截器
            httpClient.addInterceptor(new CommonInterceptor());

            // The base URL applies only to relative paths. Every ApiService path is a full URL, so
            // this value does not affect where those calls go.
            mApiService = new retrofit2.Retrofit.Builder()
                    .baseUrl("http://api.audio-app.example/index.php/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(CacheCallAdapterFactory.create())//支持缓存
                    .client(httpClient.build())
                    .build()
                    .create(ApiService.class);
        }
        return mApiService;
    }
}
