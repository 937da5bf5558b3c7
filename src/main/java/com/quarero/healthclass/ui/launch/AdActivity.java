/*
 * Shows a launch advert before the home screen. initWidget creates the HTTP client and handler,
 * and initData requests the launch-page data with device details. A response with return code 1 is
 * copied into fields, then the page either leaves at once (empty image URL) or loads the image
 * with Glide. Whether the image loads or fails, a skip button and countdown start, and both end in
 * startActivity. A tap on the advert sends click tracking URLs, cancels the countdown and opens a
 * deep link or the web page for curl.
 */
package com.quarero.healthclass.ui.launch;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.quarero.healthclass.AppUtil;
import com.quarero.healthclass.R;
import com.quarero.healthclass.TinberApplication;
import com.quarero.healthclass.api.GetAdvertService;
import com.quarero.healthclass.api.HttpCallBackExt;
import com.quarero.healthclass.api.rep.CachedApiClient;
import com.quarero.healthclass.base.BaseDataBindingActivity;
import com.quarero.healthclass.base.utils.JumpUtil;
import com.quarero.healthclass.bean.GetLoadingImgBean;
import com.quarero.healthclass.bean.advert.Advert;
import com.quarero.healthclass.databinding.ActivityLaunchBinding;
import com.quarero.healthclass.preference.player.PlayerSettings;
import com.quarero.healthclass.ui.home.HomeActivity;
import com.quarero.healthclass.ui.webview.WebviewHomeActivity;
import com.quarero.healthclass.utils.CountDownButtonHelper;
import com.quarero.healthclass.utils.DensityUtil;

import java.util.List;
import java.util.Locale;

import org.kymjs.kjframe.KJHttp;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 首页广告页面
 */
public class AdActivity extends BaseDataBindingActivity<ActivityLaunchBinding> {
    /**
     * The fields from deep_link to place_type are filled by afterGetLaunchImage from the response
     * data and stay null until it runs, which is why the tap handler checks loadingType for null
     * before using any of them.
     */
    private String deep_link;
    private int duration;
    private String curl;
    private String advert_id;
    private String user_agint;
    private String advert_channel;
    private String advert_management_id;
    private String place_type;
    private String open_type;
    private String loadingType;
    /**
     * Click tracking URLs, each sent once per handled tap; the list may be null, so every loop
     * tests it before reading its size.
     */
    List<String> clkmonurl;
    List<String> impmonurl;
    private KJHttp mKJHttp;
    /**
     * Created only in startActivityDelay, so it is null until the image has loaded or failed; each
     * cancel call is guarded by state == 1 for that reason.
     */
    CountDownButtonHelper countDown;
    /**
     * Starts at 99 and is set to 1 only in startActivityDelay, so a value of 1 means countDown
     * exists and is running or finished.
     */
    int state = 99;

    /**
     * Created in initWidget and bound to the thread that runs it; used to post the image decision
     * after the response fields are stored.
     */
    private Handler mHandler;

    /**
     * Handles a tap when there is no usable deep link. Each of the three branches reports "1" with
     * curl, opens WebviewHomeActivity with curl under "url" and finishes. They differ only in
     * click tracking: channel "3" sends none, a user_agint not equal to "" (null included) sends
     * each URL through JumpUtil.Exposure with that agent, and otherwise each URL goes through
     * getAdvertService.
     */
    private void AdverOnClick() {
        if ("3".equals(advert_channel)) {
            if (state == 1) {
                countDown.cancel();
            }
            JumpUtil.getReportResult(AdActivity.this, "", "1", advert_id,
                    curl, advert_management_id, place_type);
            Intent intent = new Intent(AdActivity.this,
                    WebviewHomeActivity.class);
            // CLEAR_TOP removes any activities above an existing WebviewHomeActivity in the task
            // instead of stacking a second copy on top.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("url", curl);
            AdActivity.this.startActivity(intent);
            // Finishing here means Back from the web page does not return to the advert.
            AdActivity.this.finish();
        } else if (!"".equals(user_agint)) {
            for (int i = 0; clkmonurl != null && i < clkmonurl.size(); i++) {
                JumpUtil.Exposure(AdActivity.this, clkmonurl.get(i),
                        user_agint);
            }
            if (state == 1) {
                countDown.cancel();
            }
            JumpUtil.getReportResult(AdActivity.this, "", "1", advert_id,
                    curl, advert_management_id, place_type);
            Intent intent = new Intent(AdActivity.this,
                    WebviewHomeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("url", curl);
            AdActivity.this.startActivity(intent);
            AdActivity.this.finish();
        } else {
            for (int i = 0; clkmonurl != null && i < clkmonurl.size(); i++) {
                getAdvertService(clkmonurl.get(i));
            }
            if (state == 1) {
                countDown.cancel();
            }
            JumpUtil.getReportResult(AdActivity.this, "", "1", advert_id,
                    curl, advert_management_id, place_type);
            Intent intent = new Intent(AdActivity.this,
                    WebviewHomeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("url", curl);
            AdActivity.this.startActivity(intent);
            AdActivity.this.finish();
        }

    }

    @Override
    protected int getActivityLayoutId() {
        return R.layout.activity_launch;
    }

    /**
     * Stores every advert field before posting the image decision, so the tap handler and
     * AdverOnClick read values from this same response.
     */
    private void afterGetLaunchImage(final GetLoadingImgBean getLoadingImgBean) {

        loadingType = getLoadingImgBean.getData().getLoadingType();

        deep_link = getLoadingImgBean.getData().getDeep_link();

        clkmonurl = getLoadingImgBean.getData().getClick();

        impmonurl = getLoadingImgBean.getData().getExposure();

        curl = getLoadingImgBean.getData().getCurl();

        open_type = getLoadingImgBean.getData().getOpen_type();

        advert_id = getLoadingImgBean.getData().getAdvert_id();

        advert_channel = getLoadingImgBean.getData().getAdvert_channel();

        user_agint = getLoadingImgBean.getData().getUser_agint();

        advert_management_id = getLoadingImgBean.getData()
                .getAdvert_management_id();

        place_type = getLoadingImgBean.getData().getPlace_type();
        // A delay of 0 still defers the choice to a later pass of the handler's queue, so it runs
        // after this method returns and the source mark is set.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                String launcherImage = getLoadingImgBean.getData().getLaunch_image();

                // An empty image URL leaves straight away, without a skip button or countdown.
                if (launcherImage.equals("")) {
                    startActivity();
                } else {
                    showLaunchImage(getLoadingImgBean);
                }
            }
        }, 0);


            // The source mark text is set only when a loading type came back, the same condition
            // that enables taps on the advert.
            if (getLoadingImgBean.getData().getLoadingType() != null
                    && !"".equals(getLoadingImgBean.getData().getLoadingType())) {

                mDataBinding.sourceMark.setText(""
                        + getLoadingImgBean.getData().getSource_mark());
            }
    }

    /**
     * Sends device details to the launch-page endpoint: the user agent from a fresh WebView, app
     * version, brand, OS release, screen width and height in pixels, IMEI, lowercased MAC, Android
     * ID, hardware MAC, model, density, language, operator and network state, plus fixed values.
     * bindToLifecycle ties the subscription to this activity's lifecycle; the request runs on the
     * io scheduler and results arrive on the main thread, so onNext may touch views.
     */
    private void reqGtLoadingImg() {
        CachedApiClient.getApiService().launchPage("1", "2", new WebView(this).getSettings().getUserAgentString(),
                TinberApplication.getVersion(),
                Build.BRAND,
                Build.VERSION.RELEASE,
                getResources().getDisplayMetrics().widthPixels + "",
                getResources().getDisplayMetrics().heightPixels + "",
                "", "",
                TinberApplication.getImei(),
                AppUtil.getMacAddress().toLowerCase(),
                Settings.System.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID),
                AppUtil.getMacFromHardware() + "",
                Build.MODEL, "", "", "",
                DensityUtil.density(this) + "",
                Locale.getDefault().getLanguage(),
                AppUtil.getOperator(this), AppUtil.getNetworkState(this), "9", 9)
                .compose(this.<GetLoadingImgBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetLoadingImgBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any request or parsing error goes straight to the exit path, so a failed
                        // request never holds up launch.
                        startActivity();
                    }

                    @Override
                    public void onNext(GetLoadingImgBean bean) {
                        // Only return code 1 shows an advert; any other code leaves. duration is
                        // stored first because startActivityDelay reads it later.
                        if (bean.getReturnCD() == 1) {
                            duration = bean.getData().getDuration();
                            // The home screen's ads refresh every timed_refresh minutes.
                            TinberApplication.getInstance().setAdTimedRefresh(bean.getData().getTimed_refresh());
                            afterGetLaunchImage(bean);
                        } else {
                            startActivity();
                        }
                    }
                });
    }

    /**
     * Local finals shadow the fields of the same names and are what the Glide callbacks capture.
     */
    private void showLaunchImage(final GetLoadingImgBean getLoadingImgBean) {

        String launcherImage = getLoadingImgBean.getData().getLaunch_image();

        final String advert_channel = getLoadingImgBean.getData()
                .getAdvert_channel();

        final String user_agint = getLoadingImgBean.getData().getUser_agint();

        final String advert_id = getLoadingImgBean.getData().getAdvert_id();

        final String advert_management_id = getLoadingImgBean.getData()
                .getAdvert_management_id();
        final String place_type = getLoadingImgBean.getData().getPlace_type();
        // The listener decides when the countdown starts; the target decides which image view
        // shows the drawable.
        Glide.with(this)
                .load(launcherImage)
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        // On a failed load with a loading type, exposure URLs are sent by the same
                        // channel rules as clicks, then the result is reported as "2" with an
                        // empty curl.
                        if (getLoadingImgBean.getData().getLoadingType() != null
                                && !"".equals(getLoadingImgBean.getData()
                                .getLoadingType())) {
                            if ("3".equals(advert_channel)) {
                                JumpUtil.getReportResult(AdActivity.this, "",
                                        "2", advert_id, "",
                                        advert_management_id, place_type);

                            } else if (!"".equals(user_agint)) {
                                for (int i = 0; getLoadingImgBean.getData().getExposure() != null
                                        && i < getLoadingImgBean.getData().getExposure().size(); i++) {
                                    JumpUtil.Exposure(AdActivity.this,
                                            getLoadingImgBean.getData()
                                                    .getExposure().get(i),
                                            getLoadingImgBean.getData()
                                                    .getUser_agint());
                                }
                                JumpUtil.getReportResult(AdActivity.this, "",
                                        "2", advert_id, "",
                                        advert_management_id, place_type);

                            } else {
                                for (int i = 0; getLoadingImgBean.getData().getExposure() != null
                                        && i < getLoadingImgBean.getData().getExposure().size(); i++) {
                                    getAdvertService(getLoadingImgBean.getData()
                                            .getExposure().get(i));
                                }
                                JumpUtil.getReportResult(AdActivity.this, "",
                                        "2", advert_id, "",
                                        advert_management_id, place_type);
                            }
                        }
                        // The countdown starts on failure too, so the page still closes after
                        // duration. Returning true tells Glide the failure is handled and the
                        // target is not notified.
                        startActivityDelay();
                        return true;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        startActivityDelay();
                        // Returning false lets Glide go on to deliver the drawable to the
                        // SimpleTarget below.
                        return false;
                    }
                })
                .placeholder(R.drawable.ic_default)
                .into(new SimpleTarget<GlideDrawable>() {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        // With an advert id the image goes to launchImageIv2, the view that
                        // carries the tap handler from initData; otherwise launchImageIv shows it,
                        // and this class sets no click listener on that view.
                        if (!TextUtils.isEmpty(advert_id)) {
                            mDataBinding.launchImageIv.setVisibility(View.GONE);
                            mDataBinding.launchImageIv2.setVisibility(View.VISIBLE);
                            mDataBinding.launchImageIv2.setBackgroundDrawable(resource);
                        } else {
                            mDataBinding.launchImageIv.setVisibility(View.VISIBLE);
                            mDataBinding.launchImageIv2.setVisibility(View.GONE);
                            mDataBinding.launchImageIv.setBackgroundDrawable(resource);
                        }
                    }
                });

    }

    /**
     * Leaving the ad page. Every exit path (error, skip, timeout) goes through here. On a cold
     * start this page is the task's root, so it opens the home screen first; over a running task
     * it only finishes, revealing the screen underneath.
     */
    private void startActivity() {
        if (isTaskRoot()) {
            startActivity(new Intent(AdActivity.this, HomeActivity.class));
        }
        finish();
    }

    /**
     * Fires one tracking request to the given URL through GetAdvertService on mKJHttp, so
     * initWidget must have run. Success only logs and a parse error is ignored; nothing here
     * changes navigation.
     */
    public void getAdvertService(String clkmonurl) {
        HttpCallBackExt<Advert> callback = new HttpCallBackExt<Advert>(
                Advert.class) {


            @Override
            public void onSuccess(Advert bean) {
                Log.i("onSuccessbean:", "onSuccess");

            }

            @Override
            public void onParseError() {
            }

        };
        GetAdvertService.getAdvertService(mKJHttp, clkmonurl, callback);
    }

    /**
     * Shows the skip button, starts a countdown of duration with step 1 labelled "跳过", and sets
     * state to 1 so later taps know countDown can be cancelled.
     */
    private void startActivityDelay() {
        mDataBinding.btnSkip.setVisibility(View.VISIBLE);
        countDown = new CountDownButtonHelper(mDataBinding.btnSkip, "跳过",
                duration, 1);
        countDown.start();
        state = 1;
        // A countdown that runs out leaves through the common exit path.
        countDown.setOnFinishListener(new CountDownButtonHelper.OnFinishListener() {
            @Override
            public void finish() {
                startActivity();
            }
        });

        mDataBinding.btnSkip
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The timer is cancelled before leaving so its finish listener cannot call
                        // startActivity a second time.
                        countDown.getCountDownTimer().cancel();
                        startActivity();
                    }
                });
    }

    /**
     * From Lollipop on, the status bar is made transparent and the layout extends beneath it, so
     * the launch image can fill the whole screen.
     */
    @Override
    protected void setActivityFeaturesAndFlags() {
        super.setActivityFeaturesAndFlags();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Sets the radio playback index to 0 each time this page starts.
        PlayerSettings.setRadioPlaybackIndex(0);
        reqGtLoadingImg();
        mDataBinding.launchImageIv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops the countdown so it cannot close the page while the tap is being handled; a
                // tap that does nothing leaves it running.
                if (state == 1 && loadingType != null && !"".equals(loadingType)) {
                    countDown.cancel();
                }

                // Taps do nothing until a response with a non-empty loading type has been stored.
                if (loadingType != null
                        && !"".equals(loadingType)) {
                    // A deep link is tried first, but only if JumpUtil.deviceCanHandleIntent
                    // accepts the intent; otherwise the tap falls back to AdverOnClick and the web
                    // page for curl.
                    if (!"".equals(deep_link)) {
                        Intent intent = new Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse(deep_link));
                        if (JumpUtil.deviceCanHandleIntent(
                                AdActivity.this, intent)) {
                            for (int i = 0; clkmonurl != null && i < clkmonurl.size(); i++) {
                                getAdvertService(clkmonurl.get(i));
                            }
                            if (state == 1) {
                                countDown.cancel();
                            }
                            JumpUtil.getReportResult(AdActivity.this, "",
                                    "1", advert_id, curl,
                                    advert_management_id, place_type);
                            // NEW_TASK together with CLEAR_TASK clears the task the deep-link
                            // target launches into before it starts, and finishing removes this
                            // page as well.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            AdActivity.this.startActivity(intent);
                            AdActivity.this.finish();
                        } else {
                            AdverOnClick();
                        }
                    } else {
                        AdverOnClick();
                    }
                }
            }
        });
    }


    @Override
    protected void initWidget() {
        super.initWidget();
        // The tracking requests in getAdvertService and the handler post in afterGetLaunchImage
        // both use these, so they must exist before the response is handled.
        mKJHttp = new KJHttp();
        mHandler = new Handler();
        // The empty listener makes the view clickable, so it takes taps that would otherwise fall
        // through to views below it.
        mDataBinding.imageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }
}
