package com.quarero.healthclass.api.cache;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.HttpException;

import rx.Observable;
import rx.functions.Func1;

/**
 * Turns each ApiService call into an Observable of the response body. The request runs through
 * SimpleCallOnSubscribe, which stores each reply and hands on the stored one when a request fails.
 */
public class CacheCallAdapterFactory extends CallAdapter.Factory {
    private DiskLruCacheHelper mDiskLruCacheHelper;

    public static CacheCallAdapterFactory create() {
        return new CacheCallAdapterFactory();
    }

    @Override
    public CallAdapter<?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        // Returning null lets Retrofit try other factories. That covers non-Observable returns and
        // a raw Observable that has no type argument.
        if (getRawType(returnType) != Observable.class || !(returnType instanceof ParameterizedType)) {
            return null;
        }
        // Created on first use, since it reads the application context.
        if (mDiskLruCacheHelper == null) {
            // One helper is shared by every adapter this factory makes.
            mDiskLruCacheHelper = new DiskLruCacheHelper();
        }
        // The type inside Observable<...>, for example GetAboutResp for Observable<GetAboutResp>.
        final Type responseType = getParameterUpperBound(0, (ParameterizedType) returnType);
        return new CallAdapter<Observable<?>>() {
            @Override
            public Type responseType() {
                return responseType;
            }

            @Override
            public <R> Observable<?> adapt(Call<R> call) {
                return Observable.create(new SimpleCallOnSubscribe<R>(mDiskLruCacheHelper, call, responseType))
                        .flatMap(new Func1<Response<R>, Observable<R>>() {
                            @Override
                            public Observable<R> call(Response<R> response) {
                                // A non-2xx reply becomes an HttpException error instead of an
                                // emitted body.
                                if (response.isSuccessful()) {
                                    return Observable.just(response.body());
                                }
                                return Observable.error(new HttpException(response));
                            }
                        });
            }
        };
    }
}
