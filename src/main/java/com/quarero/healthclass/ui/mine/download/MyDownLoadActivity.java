/*
 * Shows the user's downloads in two tabbed pages, with a single advertisement under them that is
 * fetched from an API and reported on. initWidget registers with EventBus, builds the tabs and
 * pager, binds the player bar, wires the advert click and starts the first advert request;
 * onDestroy undoes the binding and registration. advertInfo is the shared state: getAadverInfo
 * empties and refills it, and both the image-load callback (exposure reporting) and the click
 * handler read only its first entry. An AnyEvent with code 302 triggers a fresh fetch.
 */
package com.quarero.healthclass.ui.mine.download;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.design.widget.TabLayout;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.quarero.healthclass.AppUtil;
import com.quarero.healthclass.R;
import com.quarero.healthclass.TinberApplication;
import com.quarero.healthclass.api.GetAdvertService;
import com.quarero.healthclass.api.HttpCallBackExt;
import com.quarero.healthclass.api.rep.CachedApiClient;
import com.quarero.healthclass.base.dataBinding.BaseDataBindingFragmentActivity;
import com.quarero.healthclass.base.utils.JumpUtil;
import com.quarero.healthclass.bean.advert.Advert;
import com.quarero.healthclass.bean.advert.AdvertInfo;
import com.quarero.healthclass.bean.advert.GetAdvertInfoResp;
import com.quarero.healthclass.databinding.ActivityMyDownloadBinding;
import com.quarero.healthclass.eventbus.AnyEvent;
import com.quarero.healthclass.eventbus.IEventBus;
import com.quarero.healthclass.ui.webview.WebviewAdvertActivity;
import com.quarero.healthclass.utils.DensityUtil;
import com.quarero.healthclass.view.TabLayoutFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.kymjs.kjframe.KJHttp;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyDownLoadActivity extends BaseDataBindingFragmentActivity<ActivityMyDownloadBinding> implements IEventBus {

    /**
     * Holds the adverts from the last successful reply; only index 0 is ever shown or reported. It
     * is empty from the start of each fetch until its reply arrives.
     */
    private ArrayList<AdvertInfo> advertInfo = new ArrayList<>();
    /**
     * Created in initWidget; getAdvertService passes it on, so reports sent before initWidget
     * would get null.
     */
    private KJHttp mKJHttp;
    /**
     * Page order must match the order tabs are added in initWidget (index 0 is
     * HaveDownLoadFragment, index 1 DownLoadingFragment), because tab positions are used directly
     * as pager items.
     */
    private Class<?>[] fragmentClsArray = {HaveDownLoadFragment.class, DownLoadingFragment.class};

    @Override
    protected int getActivityLayoutId() {
        return R.layout.activity_my_download;
    }

    /**
     * 广告接口数据上报
     *
     * @param url link
     */
    public void getAdvertService(String url) {
        // Sends the URL through GetAdvertService with the shared KJHttp; success is only logged
        // and parse errors are ignored, so a failed report never changes the screen.
        HttpCallBackExt<Advert> callBack = new HttpCallBackExt<Advert>(Advert.class) {

            @Override
            public void onSuccess(Advert bean) {
                Log.i("onSuccessbean:", "onSuccess");
            }

            @Override
            public void onParseError() {
            }

        };
        GetAdvertService.getAdvertService(mKJHttp, url, callBack);
    }

    @Override
    protected void initWidget() {
        // The isRegistered check keeps a repeated initWidget from registering twice, which
        // EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mKJHttp = new KJHttp();
        mDataBinding.titleBar.setTitleTextView("我的下载");
        mDataBinding.titleBar.setLeftImageView(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mDataBinding.tabDownloadLayout.addTab(mDataBinding.tabDownloadLayout.newTab().setText("已下载"));
        mDataBinding.tabDownloadLayout.addTab(mDataBinding.tabDownloadLayout.newTab().setText("正在下载"));
        // Tabs and pages are linked both ways: swiping the pager updates the selected tab through
        // TabLayoutOnPageChangeListener, and the listener below moves the pager when a tab is
        // tapped.
        mDataBinding.viewPager.setAdapter(new TabLayoutFragmentPagerAdapter(this, fragmentClsArray));
        mDataBinding.viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mDataBinding.tabDownloadLayout));
        // Normal-state and selected colours, both resolved from the resource.
        mDataBinding.tabDownloadLayout.setTabTextColors(getResources().getColor(R.color.app_primary_color), getResources().getColor(R.color.app_primary_color));
        mDataBinding.tabDownloadLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.app_primary_color));
        mDataBinding.tabDownloadLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mDataBinding.viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Paired with unbindService in onDestroy; removing either side leaves the binding
        // unbalanced.
        mDataBinding.playerBar.bindService();

        mDataBinding.ivAdvert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Click reporting branches on the channel. Channel "3" only reports through
                // JumpUtil.getReportResult with action "1". A non-empty user_agint sends each
                // click URL through JumpUtil.Exposure with that agent before reporting. Otherwise
                // each click URL goes through getAdvertService. Between a refresh and its reply
                // there is no advert to act on.
                if (advertInfo.isEmpty()) {
                    return;
                }
                if ("3".equals(advertInfo.get(0).getAdvert_channel())) {
                    JumpUtil.getReportResult(MyDownLoadActivity.this, "", "1",
                            advertInfo.get(0).getAdvert_id(), advertInfo.get(0).getCurl(),advertInfo.get(0).getAdvert_management_id(),advertInfo.get(0).getPlace_type());
                } else if (!"".equals(advertInfo.get(0).getUser_agint())) {
                    for (int i = 0; advertInfo.get(0).getClick() != null && i < advertInfo.get(0).getClick().size(); i++) {
                        JumpUtil.Exposure(MyDownLoadActivity.this, advertInfo.get(0).getClick().get(i), advertInfo.get(0).getUser_agint());
                    }
                    JumpUtil.getReportResult(MyDownLoadActivity.this, "", "1",
                            advertInfo.get(0).getAdvert_id(), advertInfo.get(0).getCurl(),advertInfo.get(0).getAdvert_management_id(),advertInfo.get(0).getPlace_type());

                } else {
                    for (int i = 0; advertInfo.get(0).getClick() != null && i < advertInfo.get(0).getClick().size(); i++) {
                        getAdvertService(advertInfo.get(0).getClick().get(i));
                    }
                    JumpUtil.getReportResult(MyDownLoadActivity.this, "", "1",
                            advertInfo.get(0).getAdvert_id(), advertInfo.get(0).getCurl(),advertInfo.get(0).getAdvert_management_id(),advertInfo.get(0).getPlace_type());
                }

                // After reporting, a non-empty deep link is tried first and is started in a new,
                // cleared task only when some activity can handle it; otherwise, or with an empty
                // deep link, adverOnClick opens curl instead.
                if (!"".equals(advertInfo.get(0).getDeep_link())) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(advertInfo.get(0).getDeep_link()));
                    if (JumpUtil.deviceCanHandleIntent(MyDownLoadActivity.this, intent)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } else {

                        adverOnClick();
                    }
                } else {
                    adverOnClick();
                }

            }
        });
        getAadverInfo();
    }

    /**
     * Opens the advert's curl: open_type "1" loads it in WebviewAdvertActivity, otherwise
     * download_type "1" hands it to JumpUtil.downloadType, and anything else goes to the system as
     * ACTION_VIEW. It reads advertInfo.get(0) without a check, so callers must ensure the list is
     * non-empty, as the click listener does.
     */
    private void adverOnClick() {
        Intent intent = new Intent();
        if ("1".equals(advertInfo.get(0).getOpen_type())) {
            intent.setClass(MyDownLoadActivity.this, WebviewAdvertActivity.class);
            // CLEAR_TOP makes an existing WebviewAdvertActivity in the task come forward with the
            // activities above it removed, instead of another copy being stacked.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("url", advertInfo.get(0).getCurl());
            startActivity(intent);
        } else if ("1".equals(advertInfo.get(0).getDownload_type())) {
            JumpUtil.downloadType(MyDownLoadActivity.this, advertInfo.get(0).getCurl());
        } else {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(advertInfo.get(0).getCurl()));
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player bar's service binding made in initWidget.
        mDataBinding.playerBar.unbindService();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    @Subscribe
    public void onEvent(AnyEvent event) {
        // Only code 302 is handled; every other event code leaves the switch with no effect.
        switch (event.getEvent()) {
            case 302:
                //刷新广告
                getAadverInfo();
                break;
        }
    }

    private void getAadverInfo() {
        // Emptying first makes the click handler return early until onNext refills the list; if
        // the request errors, the list stays empty and clicks do nothing.
        advertInfo.clear();
        // Every device detail is sent as a string, numbers turned into text by appending "". A
        // WebView is created here only to read its default user-agent string. bindToLifecycle ties
        // the subscription to the activity, the request runs on the io scheduler and the result is
        // handled on the main thread, where the views below are touched.
        CachedApiClient.getApiService().getAadverInfo("15", "2", new WebView(MyDownLoadActivity.this).getSettings().getUserAgentString(),
                TinberApplication.getVersion(),
                Build.BRAND, Build.VERSION.RELEASE, getResources().getDisplayMetrics().widthPixels + "",
                getResources().getDisplayMetrics().heightPixels + "", "",
                "", TinberApplication.getImei(),
                AppUtil.getMacAddress().toLowerCase(),
                Settings.System.getString(getContentResolver(), Settings.Secure.ANDROID_ID),
                AppUtil.getMacFromHardware() + "", Build.MODEL, "", "", "",
                DensityUtil.density(MyDownLoadActivity.this) + "",
                Locale.getDefault().getLanguage(), AppUtil.getOperator(MyDownLoadActivity.this),
                AppUtil.getNetworkState(MyDownLoadActivity.this), "9")
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetAdvertInfoResp>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure hides the whole advert container.
                        mDataBinding.advert.setVisibility(View.GONE);

                    }

                    @Override
                    public void onNext(GetAdvertInfoResp resp) {
                        // The container is shown only when returnCD is 1 and data is non-empty;
                        // for example, returnCD 1 with an empty data list reaches the inner else
                        // and hides it, as does any other returnCD.
                        if (resp.getReturnCD() == 1) {
                            if (resp.getData().size() > 0) {
                                // Appends the reply's adverts; because getAadverInfo emptied the
                                // list first, the list now holds what this reply returned.
                                advertInfo.addAll(resp.getData());
                                mDataBinding.advert.setVisibility(View.VISIBLE);
                                if (advertInfo != null && advertInfo.size() > 0) {
                                    mDataBinding.sourceMark.setText(advertInfo.get(0).getSource_mark() + "");
                                    // Exposure is reported only once Glide delivers the image, so
                                    // an advert whose image never loads shows an empty image view
                                    // and sends no exposure report.
                                    Glide.with(MyDownLoadActivity.this)
                                            .load(advertInfo.get(0).getStuffurl())
                                            .into(new SimpleTarget<GlideDrawable>() {
                                        @Override
                                        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                                            mDataBinding.ivAdvert.setImageDrawable(resource);
                                            // Mirrors the click branches but with action "2" and
                                            // an empty curl. In the user-agent branch the report
                                            // is sent only when the exposure list is non-empty,
                                            // while the other two branches report even with no
                                            // exposure URLs.
                                            if (advertInfo != null && advertInfo.size() > 0) {
                                                if ("3".equals(advertInfo.get(0).getAdvert_channel())) {
                                                    JumpUtil.getReportResult(MyDownLoadActivity.this, "", "2",
                                                            advertInfo.get(0).getAdvert_id(), "",advertInfo.get(0).getAdvert_management_id(),advertInfo.get(0).getPlace_type());

                                                } else if (!"".equals(advertInfo.get(0).getUser_agint())) {
                                                    if (advertInfo.get(0).getExposure() != null
                                                            && advertInfo.get(0).getExposure().size() > 0) {
                                                        for (int i = 0; i < advertInfo.get(0).getExposure().size(); i++) {
                                                            JumpUtil.Exposure(MyDownLoadActivity.this,
                                                                    advertInfo.get(0).getExposure().get(i), advertInfo.get(0).getUser_agint());
                                                        }

                                                        JumpUtil.getReportResult(MyDownLoadActivity.this, "", "2",
                                                                advertInfo.get(0).getAdvert_id(), "",advertInfo.get(0).getAdvert_management_id(),advertInfo.get(0).getPlace_type());

                                                    }
                                                } else {
                                                    // The null check sits in the loop condition, so a
                                                    // null exposure list just skips the loop and the
                                                    // report below still runs.
                                                    for (int i = 0; advertInfo.get(0).getExposure() != null && i < advertInfo.get(0).getExposure().size(); i++) {
                                                        getAdvertService(advertInfo.get(0).getExposure().get(i));
                                                    }
                                                    JumpUtil.getReportResult(MyDownLoadActivity.this, "", "2",
                                                            advertInfo.get(0).getAdvert_id(), "",advertInfo.get(0).getAdvert_management_id(),advertInfo.get(0).getPlace_type());
                                                }
                                            }

                                        }
                                    });
                                }
                            } else {
                                mDataBinding.advert.setVisibility(View.GONE);
                            }
                        } else {
                            mDataBinding.advert.setVisibility(View.GONE);
                        }
                    }

                });
    }

}
