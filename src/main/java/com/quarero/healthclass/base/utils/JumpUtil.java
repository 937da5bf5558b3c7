/*
 * Static helpers for ads and navigation. They report an ad click or exposure to the app's API,
 * request a third-party tracking URL with a given User-Agent, check whether an Intent can be
 * resolved, start an APK download and open the player screen. Both reporting calls run in the
 * background and discard their results; failures are only logged.
 */
package com.quarero.healthclass.base.utils;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.quarero.healthclass.api.rep.CachedApiClient;
import com.quarero.healthclass.bean.BaseBean;
import com.quarero.healthclass.ui.player.PlayerActivity;
import com.quarero.healthclass.utils.ApkDownLoad;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import rx.Subscriber;
import rx.schedulers.Schedulers;

public class JumpUtil {

    /**
     * Created on the first Exposure call and reused by later ones, so they share its connection
     * pool.
     */
    private static OkHttpClient mOkHttpClient;

    /**
     * 广告上报(type: "1"点击，"2"曝光)，结果不处理
     */
    public static void getReportResult(Context context, String customerId, String type, String advertId, String curl,
                                       String advertManagementId, String placeType) {
        // subscribeOn(Schedulers.io()) moves the request off the calling thread; with no observeOn
        // the callbacks also run there, which is fine because none of them touches views.
        CachedApiClient.getApiService().getReportResult(customerId, type, advertManagementId, placeType, advertId)
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Logging is the only handling; the request is not retried.
                        Log.i("getReportResult", "" + e);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                    }
                });
    }

    /**
     * 用广告给出的User-Agent请求第三方监测地址(曝光或点击)，结果不处理
     */
    public static void Exposure(Context context, String url, String userAgent) {
        if (mOkHttpClient == null) {
            mOkHttpClient = new OkHttpClient();
        }
        // header replaces OkHttp's default User-Agent with the one the ad supplied.
        Request request = new Request.Builder().url(url).header("User-Agent", userAgent).get().build();
        // enqueue runs the call on OkHttp's dispatcher threads and returns at once, so this can be
        // called from the main thread.
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("Exposure", "" + e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Closing the body frees the connection for reuse; the content is never read.
                response.body().close();
            }
        });
    }

    /**
     * 是否有应用能处理该Intent(如deep link)
     */
    public static boolean deviceCanHandleIntent(Context context, Intent intent) {
        // Flag 0 lists every matching activity. An empty list means startActivity with this Intent
        // would throw ActivityNotFoundException.
        return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }

    /**
     * 下载广告的APK
     */
    public static void downloadType(Context context, String url) {
        // The application context is passed so the download does not hold on to the calling
        // activity.
        new ApkDownLoad(context.getApplicationContext(), url, "下载", "健康养生大课堂正在下载...").execute();
    }

    /**
     * 打开播放页面(播放页读取最后保存的节目)
     */
    public static void openPlayActivity(Context context) {
        context.startActivity(new Intent(context, PlayerActivity.class));
    }
}
