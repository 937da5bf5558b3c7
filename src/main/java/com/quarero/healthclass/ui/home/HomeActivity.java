/*
 * Runs the home screen: a two-column grid of albums loaded page by page, a banner image above it,
 * and an advert tile spliced into the grid at index 6. initData binds the player service and
 * starts two request chains. getAadverInfo(1) fetches the grid advert and then loads album page 1.
 * CheckVersion either shows an update dialog or falls through to firstPop. The advert list, the
 * banner bean, the album list and the page counter are shared state, read and written by request
 * callbacks, click handlers and event 302. Impressions and clicks are reported through JumpUtil,
 * or through getAdvertService when the advert carries an empty user agent string.
 */
package com.quarero.healthclass.ui.home;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;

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
import com.quarero.healthclass.api.resp.checkversion.GetCheckVersionResp;
import com.quarero.healthclass.api.resp.honepop.GetHomePopResp;
import com.quarero.healthclass.api.resp.program.GetTopAodResp;
import com.quarero.healthclass.api.resp.program.OverProgram;
import com.quarero.healthclass.api.resp.program.TopAodCategory;
import com.quarero.healthclass.base.BaseDataBindingActivity;
import com.quarero.healthclass.base.download.ProgramCacheHelper;
import com.quarero.healthclass.base.recycler.DataBindingRecyclerAdapter;
import com.quarero.healthclass.base.utils.JumpUtil;
import com.quarero.healthclass.bean.advert.Advert;
import com.quarero.healthclass.bean.advert.AdvertInfo;
import com.quarero.healthclass.bean.advert.GetAdvertInfoResp;
import com.quarero.healthclass.bean.banner.BannerAdvertInfo;
import com.quarero.healthclass.bean.banner.GetBannerAdvertInfoResp;
import com.quarero.healthclass.databinding.ActivityHomeBinding;
import com.quarero.healthclass.eventbus.AnyEvent;
import com.quarero.healthclass.eventbus.IEventBus;
import com.quarero.healthclass.player.PlayerCallback;
import com.quarero.healthclass.player.PlayerHelper;
import com.quarero.healthclass.preference.player.PlayerSettings;
import com.quarero.healthclass.ui.album.AlbumDetailsActivity;
import com.quarero.healthclass.ui.dialog.DialogUpdateVersion;
import com.quarero.healthclass.ui.dialog.HomeDialogActivity;
import com.quarero.healthclass.ui.mine.download.MyDownLoadActivity;
import com.quarero.healthclass.ui.setting.AdapterEvent;
import com.quarero.healthclass.ui.setting.SettingActivity;
import com.quarero.healthclass.ui.webview.WebviewAdvertActivity;
import com.quarero.healthclass.utils.ApkDownLoad;
import com.quarero.healthclass.utils.DensityUtil;
import com.quarero.healthclass.utils.OnlyToast;
import com.quarero.healthclass.view.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.kymjs.kjframe.KJHttp;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Registers itself with the default EventBus in initWidget and unregisters in onPause, so onEvent
 * is only delivered between those two points.
 */
public class HomeActivity extends BaseDataBindingActivity<ActivityHomeBinding> implements IEventBus {

    /**
     * Grid adapter. It gets the whole topAodCategoryList after each successful page, and only its
     * item at index 6 is patched in place when the advert changes.
     */
    private DataBindingRecyclerAdapter<TopAodCategory> mAodAdapter;
    /**
     * Number of the next album page to ask for. It starts at 1 and grows only after a reply with
     * returnCD 1, so a failed or empty load-more asks for the same page again.
     */
    private int pages = 1;
    /**
     * HTTP client that getAdvertService uses to hit tracking URLs.
     */
    private KJHttp mKJHttp;
    /**
     * Created and bound in initData and unbound in onPause, so initData has to run before the
     * activity can pause while finishing.
     */
    private PlayerHelper mPlayerHelper;
    private int refreshTime = 0;
    private int times = 0;
    /**
     * Advert taken from index 0 of advertInfo at the moment the grid tile is clicked.
     */
    private AdvertInfo advert;
    /**
     * Adverts from the last successful getAadverInfo reply; only index 0 is ever used.
     * getAadverInfo's error path and every getBannerAadverInfo call empty it.
     */
    private ArrayList<AdvertInfo> advertInfo = new ArrayList<>();
    /**
     * All album pages appended in arrival order, plus the advert tile inserted at index 6 after
     * page 1. It is never cleared, so the adapter and the span lookup both index into it.
     */
    private List<TopAodCategory> topAodCategoryList = new ArrayList<>();
    /**
     * Starts as an empty bean. Every banner reply first sets it to null and replaces it only on
     * success, so the click handler and the image callback both check for null.
     */
    private BannerAdvertInfo bannerAdvertInfo = new BannerAdvertInfo();

    @Override
    protected int getActivityLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    protected void initWidget() {
        super.initWidget();

        // EventBus throws when the same subscriber registers twice, so registration is skipped if
        // a previous initWidget already did it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mKJHttp = new KJHttp();
        mDataBinding.titleBar.setTitleTextView(R.string.app_name);
        mDataBinding.titleBar.setLeftImageView(R.drawable.set, new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent startIntent = new Intent();
                startIntent.setClass(HomeActivity.this, SettingActivity.class);
                startActivity(startIntent);
            }
        });
        mDataBinding.titleBar.setRightImageView(R.drawable.download, new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(HomeActivity.this, MyDownLoadActivity.class);
                // CLEAR_TOP brings back an existing downloads screen in this task, dropping the
                // screens above it, instead of stacking a second copy.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        // Two spans per row. Every item takes one span except the advert tile.
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        // The advert item inserted at position 6 spans the full row
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int spanCount = 1;
                // Reads topAodCategoryList rather than the adapter, which only works because the
                // adapter is always refreshed with this same list. For example, a first page of 10
                // albums becomes 11 items; index 6 has type 99 and gets span 2, so it fills its
                // own row.
                if (position == 6 && topAodCategoryList.get(position).getAdvert_type() == 99) {
                    spanCount = 2;
                }
                return spanCount;
            }
        });
        mDataBinding.aodRecyclerView.setLayoutManager(manager);

        // The adapter starts with no data; the grid fills when reqGetTopAod hands it the list.
        mAodAdapter = new DataBindingRecyclerAdapter<>(null, R.layout.item_pickd_aod, 28);
        mDataBinding.aodRecyclerView.setAdapter(mAodAdapter);
        mAodAdapter.setOnItemClickListener(new DataBindingRecyclerAdapter.OnItemClickListener<TopAodCategory>() {
            @Override
            public void onItemClick(int position, TopAodCategory item) {
                // Type 99 marks the advert tile built in reqGetTopAod or patched in getAadverInfo;
                // every other item is a real album.
                if (item.getAdvert_type() == 99) {
                    // A refresh may have emptied the advert data; the tile then has nothing to open.
                    if (advertInfo.isEmpty()) {
                        return;
                    }
                    advert = advertInfo.get(0);
                    // Channel "3" only sends the click report, with action "1". Other channels
                    // also fire each click-tracking URL first; the impression paths use action
                    // "2".
                    if ("3".equals(advert.getAdvert_channel())) {
                        JumpUtil.getReportResult(HomeActivity.this, "", "1", advert.getAdvert_id(), advert.getCurl(), advert.getAdvert_management_id(), advert.getPlace_type());
                    } else {
                        // A null user agent also takes this branch. Here each click URL goes
                        // through JumpUtil.Exposure with that agent, and the report is sent only
                        // when the list has entries. With an empty agent, the URLs go through
                        // getAdvertService and the report is sent even when the list is null.
                        if (!"".equals(advert.getUser_agint())){
                            if (advert.getClick() != null && advert.getClick().size() > 0) {
                                for (int i = 0; i < advert.getClick().size(); i++) {
                                    JumpUtil.Exposure(HomeActivity.this, advert.getClick().get(i), advert.getUser_agint());
                                }
                                JumpUtil.getReportResult(HomeActivity.this, "", "1", advert.getAdvert_id(), advert.getCurl(), advert.getAdvert_management_id(), advert.getPlace_type());
                            }
                        }else{
                            for (int i = 0; advert.getClick() != null && i < advert.getClick().size(); i++) {
                                getAdvertService(advert.getClick().get(i));
                            }
                            JumpUtil.getReportResult(HomeActivity.this, "", "1", advert.getAdvert_id(), advert.getCurl(), advert.getAdvert_management_id(), advert.getPlace_type());
                        }
                    }
                    // A non-empty deep link is tried before the advert's own URL.
                    if (!"".equals(advert.getDeep_link())){
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(advert.getDeep_link()));
                        // The deep link is started only when some installed activity resolves it;
                        // otherwise the advert opens by its URL and open type, as when there is no
                        // deep link.
                        if (JumpUtil.deviceCanHandleIntent(HomeActivity.this, intent)){
                            // CLEAR_TASK together with NEW_TASK starts the target in a fresh task,
                            // wiping any task it already had.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }else{
                            advert(advert.getCurl(), advert.getOpen_type(), advert.getDownload_type());
                        }
                    }else{
                        advert(advert.getCurl(), advert.getOpen_type(), advert.getDownload_type());
                    }
                } else {
                    // Ordinary albums open their detail screen with the clicked item.
                    openAodDetailActivity(item);
                }
            }
        });

        // Bound here and unbound in onPause when the activity is finishing or being recreated.
        mDataBinding.playerBar.bindService();
        // Only pull-up load-more is enabled. Pull-down is off, and its onRefresh callback does
        // nothing.
        mDataBinding.radioScrollview.setCanpullUP(true);
        mDataBinding.radioScrollview.setCanPullDown(false);
        mDataBinding.radioPullToRefreshView.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {

            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // pages already holds the page after the last successful one, so each pull-up asks
                // for the next page.
                reqGetTopAod(pages);
            }
        });
        mDataBinding.advert.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A banner reply other than success leaves no banner to open.
                if (bannerAdvertInfo == null) {
                    return;
                }
                // The banner follows the same report-then-open rules as the grid tile, using
                // bannerAdvertInfo instead of advertInfo index 0.
                if ("3".equals(bannerAdvertInfo.getAdvert_channel())) {
                    JumpUtil.getReportResult(HomeActivity.this, "", "1", bannerAdvertInfo.getAdvert_id(), bannerAdvertInfo.getCurl(), bannerAdvertInfo.getAdvert_management_id(), bannerAdvertInfo.getPlace_type());
                } else {
                    if (!"".equals(bannerAdvertInfo.getUser_agint())) {
                        if (bannerAdvertInfo.getClick() != null && bannerAdvertInfo.getClick().size() > 0) {
                            for (int i = 0; i < bannerAdvertInfo.getClick().size(); i++) {
                                JumpUtil.Exposure(HomeActivity.this, bannerAdvertInfo.getClick().get(i), bannerAdvertInfo.getUser_agint());
                            }
                            JumpUtil.getReportResult(HomeActivity.this, "", "1", bannerAdvertInfo.getAdvert_id(), bannerAdvertInfo.getCurl(), bannerAdvertInfo.getAdvert_management_id(), bannerAdvertInfo.getPlace_type());
                        }
                    } else {
                        for (int i = 0; bannerAdvertInfo.getClick() != null && i < bannerAdvertInfo.getClick().size(); i++) {
                            getAdvertService(bannerAdvertInfo.getClick().get(i));
                        }
                        JumpUtil.getReportResult(HomeActivity.this, "", "1", bannerAdvertInfo.getAdvert_id(), bannerAdvertInfo.getCurl(), bannerAdvertInfo.getAdvert_management_id(), bannerAdvertInfo.getPlace_type());
                    }
                }
                // Deep link first, and only if the device can resolve it; otherwise the banner's
                // URL opens according to its open and download types.
                if (!"".equals(bannerAdvertInfo.getDeep_link())) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(bannerAdvertInfo.getDeep_link()));
                    if (JumpUtil.deviceCanHandleIntent(HomeActivity.this, intent)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } else {
                        advert(bannerAdvertInfo.getCurl(), bannerAdvertInfo.getOpen_type(), bannerAdvertInfo.getDownload_type());
                    }
                } else {
                    advert(bannerAdvertInfo.getCurl(), bannerAdvertInfo.getOpen_type(), bannerAdvertInfo.getDownload_type());
                }
            }
        });
        // Starts the banner request. The grid advert and version requests start in initData.
        getBannerAadverInfo();
        // Banner height is a third of its width
        mDataBinding.ivAdvert.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            // The listener removes itself on its first call, so the height is set only once, from
            // the first measured width; for example, a width of 1080 px gives a height of 360 px
            // by integer division.
            @Override
            public boolean onPreDraw() {
                if (mDataBinding.ivAdvert != null) {
                    mDataBinding.ivAdvert.getViewTreeObserver().removeOnPreDrawListener(this);
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mDataBinding.ivAdvert.getLayoutParams();
                    params.height = mDataBinding.ivAdvert.getWidth() / 3;
                    mDataBinding.ivAdvert.setLayoutParams(params);
                }
                // Returning true lets the current frame draw; the new height applies from the next
                // layout pass.
                return true;
            }
        });
    }

    /**
     * Fetches the grid advert. With type 1, the initial load, every outcome ends in
     * reqGetTopAod(pages). With type 2, from event 302, a successful reply with adverts patches
     * the existing tile in place. The argument list, including a new WebView whose default user
     * agent is sent, is built on the calling thread before subscribeOn moves the request to the io
     * scheduler.
     */
    private void getAadverInfo(final int type) {
        CachedApiClient.getApiService().getAadverInfo("2", "2",
                new WebView(this).getSettings().getUserAgentString(), TinberApplication.getVersion(),
                Build.BRAND, Build.VERSION.RELEASE, getResources().getDisplayMetrics().widthPixels + "",
                getResources().getDisplayMetrics().heightPixels + "", "", "", TinberApplication.getImei(),
                AppUtil.getMacAddress().toLowerCase(), Settings.System.getString(getContentResolver(), Settings.Secure.ANDROID_ID),
                AppUtil.getMacFromHardware() + "", Build.MODEL, "", "", "", DensityUtil.density(this) + "",
                Locale.getDefault().getLanguage(), AppUtil.getOperator(this), AppUtil.getNetworkState(this), "9")
                .compose(this.<GetAdvertInfoResp>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetAdvertInfoResp>() {
                    // Nothing to do here, since onNext or onError makes every decision.
                    @Override
                    public void onCompleted() {
                    }

                    // On any failure the stale adverts are dropped, so the page that follows gets
                    // no tile, and the albums still load for both types.
                    @Override
                    public void onError(Throwable e) {
                        advertInfo.clear();
                        reqGetTopAod(pages);
                    }

                    // Delivered on the main thread through observeOn, so touching the adapter and
                    // views here is allowed.
                    @Override
                    public void onNext(GetAdvertInfoResp getAdvertInfoResp) {
                        // Only returnCD 1 replaces the advert list; any other code leaves the
                        // previous adverts in place.
                        if (getAdvertInfoResp.getReturnCD() == 1) {
                            advertInfo.clear();
                            advertInfo.addAll(getAdvertInfoResp.getData());
                            // The else branch covers type 1, and also a type 2 reply with no
                            // adverts; both request the page currently held in pages.
                            if (type == 2 && advertInfo.size() > 0) {
                                // Only an advert tile already at position 6 takes the new advert.
                                if (mAodAdapter.getItemCount() <= 6 || mAodAdapter.getItem(6).getAdvert_type() != 99) {
                                    return;
                                }
                                // The tile object is changed in place and handed back through
                                // refreshItem at the same index, with the same field mapping
                                // reqGetTopAod uses when it first builds the tile.
                                TopAodCategory topAodCategory = mAodAdapter.getItem(6);
                                topAodCategory.setAlbum_id(advertInfo.get(0).getAdvert_id());
                                topAodCategory.setAlbum_logo(advertInfo.get(0).getStuffurl());
                                topAodCategory.setAlbum_name(advertInfo.get(0).getTitle());
                                topAodCategory.setAlbum_describe(advertInfo.get(0).getDesc());
                                topAodCategory.setUpdated_time("");
                                topAodCategory.setAlbum_type("");
                                topAodCategory.setAdvert_type(99);
                                mAodAdapter.refreshItem(6, topAodCategory);
                                // The impression report for the replacement advert uses action "2"
                                // and the exposure URLs, with the same channel and user-agent
                                // branching as the click handler. In the empty-agent branch, a
                                // null exposure list skips the report.
                                if (advertInfo != null && advertInfo.size() > 0) {
                                    if ("3".equals(advertInfo.get(0).getAdvert_channel())) {
                                        JumpUtil.getReportResult(HomeActivity.this, "", "2", advertInfo.get(0).getAdvert_id(), "", advertInfo.get(0).getAdvert_management_id(), advertInfo.get(0).getPlace_type());
                                    } else {
                                        if (!"".equals(advertInfo.get(0).getUser_agint())){
                                            if (advertInfo.get(0).getExposure() != null && advertInfo.get(0).getExposure().size() > 0) {
                                                for (int i = 0; i < advertInfo.get(0).getExposure().size(); i++) {
                                                    JumpUtil.Exposure(HomeActivity.this, advertInfo.get(0).getExposure().get(i), advertInfo.get(0).getUser_agint());
                                                }
                                                JumpUtil.getReportResult(HomeActivity.this, "", "2", advertInfo.get(0).getAdvert_id(), "", advertInfo.get(0).getAdvert_management_id(), advertInfo.get(0).getPlace_type());
                                            }
                                        }else{
                                            if (advertInfo.get(0).getExposure() != null) {
                                                for (int i = 0; i < advertInfo.get(0).getExposure().size(); i++) {
                                                    getAdvertService(advertInfo.get(0).getExposure().get(i));
                                                }
                                                JumpUtil.getReportResult(HomeActivity.this, "", "2", advertInfo.get(0).getAdvert_id(), "", advertInfo.get(0).getAdvert_management_id(), advertInfo.get(0).getPlace_type());
                                            }
                                        }
                                    }
                                }
                            } else {
                                reqGetTopAod(pages);
                            }
                        } else if (type == 1) {
                            reqGetTopAod(pages);
                        }
                    }
                });
    }

    /**
     * Fetches the banner shown above the grid. It empties advertInfo first, so until a later
     * getAadverInfo reply refills it, the grid tile click returns early and a page-1 load adds no
     * tile.
     */
    private void getBannerAadverInfo() {
        advertInfo.clear();
        CachedApiClient.getApiService().getBannerList("23", "2",
                new WebView(this).getSettings().getUserAgentString(), TinberApplication.getVersion(),
                Build.BRAND, Build.VERSION.RELEASE, getResources().getDisplayMetrics().widthPixels + "",
                getResources().getDisplayMetrics().heightPixels + "", "", "", TinberApplication.getImei(),
                AppUtil.getMacAddress().toLowerCase(), Settings.System.getString(getContentResolver(), Settings.Secure.ANDROID_ID),
                AppUtil.getMacFromHardware() + "", Build.MODEL, "", "", "", DensityUtil.density(this) + "",
                Locale.getDefault().getLanguage(), AppUtil.getOperator(this), AppUtil.getNetworkState(this), "9", 9)
                .compose(this.<GetBannerAdvertInfoResp>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetBannerAdvertInfoResp>() {
                    // Nothing happens on completion; onNext has already applied the reply.
                    @Override
                    public void onCompleted() {
                    }

                    // A failed banner request leaves the current image, source mark and
                    // clickability as they were.
                    @Override
                    public void onError(Throwable e) {
                        Log.i("", "");
                    }

                    // Any reply clears the previous banner; only returnCD 1 installs a new one.
                    @Override
                    public void onNext(GetBannerAdvertInfoResp getAdvertInfoResp) {
                        bannerAdvertInfo = null;
                        if (getAdvertInfoResp.getReturnCD() == 1) {
                            bannerAdvertInfo = getAdvertInfoResp.getData();
                            // is_advert "1" shows the source mark and makes the banner clickable.
                            // Any other value hides the mark and turns clicks off, although the
                            // image is still loaded.
                            if (bannerAdvertInfo.getIs_advert().equals("1")) {
                                mDataBinding.sourceMark.setVisibility(View.VISIBLE);
                                mDataBinding.advert.setClickable(true);
                            } else {
                                mDataBinding.sourceMark.setVisibility(View.GONE);
                                mDataBinding.advert.setClickable(false);
                            }
                            // Appending an empty string turns a null source mark into the text
                            // "null" rather than passing null to setText.
                            mDataBinding.sourceMark.setText(bannerAdvertInfo.getSource_mark() + "");
                            // The image loads into a SimpleTarget so the impression is reported
                            // only once the drawable has arrived and been set on the view.
                            Glide.with(HomeActivity.this)
                                    .load(bannerAdvertInfo.getStuffurl())
                                    .into(new SimpleTarget<GlideDrawable>() {

                                        @Override
                                        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable>
                                                glideAnimation) {
                                            mDataBinding.ivAdvert.setImageDrawable(resource);

                                            // Reads the field again, not the bean from this reply,
                                            // because a later reply may have replaced or nulled it
                                            // while the image loaded; only an advert banner is
                                            // reported.
                                            if (bannerAdvertInfo != null && bannerAdvertInfo.getIs_advert().equals("1")) {
                                                if (bannerAdvertInfo != null) {
                                                    if ("3".equals(bannerAdvertInfo.getAdvert_channel())) {
                                                        JumpUtil.getReportResult(HomeActivity.this, "", "2", bannerAdvertInfo.getAdvert_id(), "", bannerAdvertInfo.getAdvert_management_id(), bannerAdvertInfo.getPlace_type());
                                                    } else if (!"".equals(bannerAdvertInfo.getUser_agint())) {
                                                        for (int i = 0; bannerAdvertInfo.getExposure() != null && i < bannerAdvertInfo.getExposure().size(); i++) {
                                                            JumpUtil.Exposure(HomeActivity.this, bannerAdvertInfo.getExposure().get(i), bannerAdvertInfo.getUser_agint());
                                                        }
                                                        JumpUtil.getReportResult(HomeActivity.this, "", "2", bannerAdvertInfo.getAdvert_id(), "", bannerAdvertInfo.getAdvert_management_id(), bannerAdvertInfo.getPlace_type());
                                                    } else {
                                                        for (int i = 0; bannerAdvertInfo.getExposure() != null && i < bannerAdvertInfo.getExposure().size(); i++) {
                                                            getAdvertService(bannerAdvertInfo.getExposure().get(i));
                                                        }
                                                        JumpUtil.getReportResult(HomeActivity.this, "", "2", bannerAdvertInfo.getAdvert_id(), "", bannerAdvertInfo.getAdvert_management_id(), bannerAdvertInfo.getPlace_type());
                                                    }

                                                }
                                            }
                                        }
                                    });
                        }
                    }
                });
    }

    /**
     * Opens the home pop-up screen; CLEAR_TOP reuses an existing instance in this task instead of
     * stacking another.
     */
    private void homedialog() {
        Intent intent = new Intent(this, HomeDialogActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Last step of the startup chain: the pop-up opens only for returnCD 1 with status "1".
     * onRequestFinish runs on both completion and error.
     */
    private void firstPop() {
        CachedApiClient.getApiService().firstPop(9)
                .compose(this.<GetHomePopResp>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetHomePopResp>() {
                    @Override
                    public void onCompleted() {
                        onRequestFinish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        onRequestFinish();
                    }

                    @Override
                    public void onNext(GetHomePopResp getHomePopResp) {
                        if (getHomePopResp.getReturnCD() == 1) {
                            if ("1".equals(getHomePopResp.getData().getStatus())) {
                                homedialog();
                            }
                        }
                    }
                });
    }

    /**
     * Decides what follows startup. Type "2" shows the dialog whose buttons exit or download, and
     * type "1" shows the dialog whose buttons continue or download. Any other type, a non-success
     * code or an error goes straight to firstPop.
     */
    private void CheckVersion() {
        CachedApiClient.getApiService().CheckVersion(9, TinberApplication.getVersion())
                .compose(this.<GetCheckVersionResp>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetCheckVersionResp>() {
                    @Override
                    public void onCompleted() {
                        // onRequestFinish runs whether the reply led to a dialog or not.
                        onRequestFinish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed version check must not block startup, so the pop-up check still
                        // runs.
                        firstPop();
                        onRequestFinish();
                    }

                    @Override
                    public void onNext(GetCheckVersionResp getCheckVersionResp) {
                        if (getCheckVersionResp.getReturnCD() == 1) {
                            if (getCheckVersionResp.getData().getType().equals("2")) {
                                showUpdateDialog(getCheckVersionResp);
                            } else if (getCheckVersionResp.getData().getType().equals("1")) {
                                showUpdateAPPPromptDialog(getCheckVersionResp);
                            } else {
                                firstPop();
                            }
                        } else {
                            firstPop();
                        }
                    }
                });
    }

    /**
     * Loads one album page. The page argument controls the footer and scroll handling, while the
     * tile insertion in onNext checks the pages field, which has not yet been incremented for this
     * reply.
     */
    private void reqGetTopAod(final int page) {
        CachedApiClient.getApiService().getAlbumList(page, 9)
                .compose(this.<GetTopAodResp>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetTopAodResp>() {

                    @Override
                    public void onCompleted() {
                        // onCompleted follows every onNext, so the footer reports success whatever
                        // returnCD the reply carried.
                        mDataBinding.radioPullToRefreshView.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                        if (page > 1) {
                            // Posted so the small scroll runs after the new rows are laid out,
                            // showing part of the freshly loaded page.
                            mDataBinding.radioScrollview.post(new Runnable() {
                                @Override
                                public void run() {
                                    mDataBinding.radioScrollview.smoothScrollBy(0, 120);
                                }
                            });
                        }
                        onRequestFinish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mDataBinding.radioPullToRefreshView.loadmoreFinish(PullToRefreshLayout.FAIL);
                        // A failed later page keeps the albums already shown.
                        if (page == 1) {
                            mAodAdapter.refresh(null);
                        }
                        onRequestFinish();
                    }

                    @Override
                    public void onNext(GetTopAodResp getTopAodResp) {
                        if (getTopAodResp.getReturnCD() == 1) {
                            // Each successful page is appended to the end of the accumulated list,
                            // so after page 2 the list holds page 1, the tile, then page 2.
                            topAodCategoryList.addAll(getTopAodResp.getData().getAlbum());
                            mDataBinding.radioScrollview.setCanpullUP(true);
                            // Builds the tile from advertInfo index 0, mapping advert id, image,
                            // title and description onto album fields and marking it with type 99.
                            if (pages == 1 && advertInfo.size() > 0) {
                                TopAodCategory topAodCategory = new TopAodCategory();
                                topAodCategory.setAlbum_id(advertInfo.get(0).getAdvert_id());
                                topAodCategory.setAlbum_logo(advertInfo.get(0).getStuffurl());
                                topAodCategory.setAlbum_name(advertInfo.get(0).getTitle());
                                topAodCategory.setAlbum_describe(advertInfo.get(0).getDesc());
                                topAodCategory.setUpdated_time("");
                                topAodCategory.setAlbum_type("");
                                topAodCategory.setAdvert_type(99);
                                // Index 6 is the seventh slot; with exactly 6 albums the tile is
                                // appended at the end, and with fewer no tile is added.
                                if (topAodCategoryList.size() >= 6) {
                                    topAodCategoryList.add(6, topAodCategory);
                                }
                                // The impression report uses action "2" with the same channel and
                                // user-agent branching as the click handler, but with exposure
                                // URLs.
                                if (advertInfo != null && advertInfo.size() > 0) {
                                    if ("3".equals(advertInfo.get(0).getAdvert_channel())) {
                                        JumpUtil.getReportResult(HomeActivity.this, "", "2", advertInfo.get(0).getAdvert_id(), "", advertInfo.get(0).getAdvert_management_id(), advertInfo.get(0).getPlace_type());
                                    } else {
                                        if (!"".equals(advertInfo.get(0).getUser_agint())){
                                            if (advertInfo.get(0).getExposure() != null && advertInfo.get(0).getExposure().size() > 0) {
                                                for (int i = 0; i < advertInfo.get(0).getExposure().size(); i++) {
                                                    JumpUtil.Exposure(HomeActivity.this, advertInfo.get(0).getExposure().get(i), advertInfo.get(0).getUser_agint());
                                                }
                                                JumpUtil.getReportResult(HomeActivity.this, "", "2", advertInfo.get(0).getAdvert_id(), "", advertInfo.get(0).getAdvert_management_id(), advertInfo.get(0).getPlace_type());
                                            }
                                        }else{
                                            if (advertInfo.get(0).getExposure() != null) {
                                                for (int i = 0; i < advertInfo.get(0).getExposure().size(); i++) {
                                                    getAdvertService(advertInfo.get(0).getExposure().get(i));
                                                }
                                                JumpUtil.getReportResult(HomeActivity.this, "", "2", advertInfo.get(0).getAdvert_id(), "", advertInfo.get(0).getAdvert_management_id(), advertInfo.get(0).getPlace_type());
                                            }
                                        }
                                    }
                                }
                            }
                            // The adapter always receives the full list, not just the new page.
                            mAodAdapter.refresh(topAodCategoryList);
                            // Advances only after a success, so the next load-more asks for the
                            // following page.
                            pages++;
                        } else if (getTopAodResp.getReturnCD() == -1) {
                            mDataBinding.radioScrollview.setCanpullUP(false);
                            if (pages > 1) {
                                OnlyToast.show("已经到最后一页了");
                            }
                        }
                    }
                });

    }

    /**
     * Passes the clicked album to the detail screen under the extra key "topAod".
     */
    private void openAodDetailActivity(TopAodCategory topAodCategory) {
        Intent intent = new Intent(HomeActivity.this, AlbumDetailsActivity.class);
        intent.putExtra("topAod", topAodCategory);
        startActivity(intent);
    }

    /**
     * Player and EventBus links are released only when this instance is really ending, so an
     * ordinary pause keeps the player bar live.
     */
    @Override
    protected void onPause() {
        super.onPause();
        // A screen recreated for a configuration change is not finishing, but this instance ends too.
        if (isFinishing() || isChangingConfigurations()) {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
            mPlayerHelper.unbindPlayService();
            mDataBinding.playerBar.unbindService();
        }
    }

    /**
     * Back never reaches super.onKeyDown, so it never closes the screen directly; it opens the
     * exit dialog, and each press builds a new one.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        boolean result = false;

        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                signout();
                break;
            default:
                result = super.onKeyDown(keyCode, event);
                break;
        }
        return result;
    }

    /**
     * Exit dialog with three choices: cancel dismisses it, minimize goes to the launcher and
     * leaves the app running, and confirm ends the process.
     */
    private void signout() {
        final AlertDialog alertDialog = new AlertDialog.Builder(this, R.style.Dialog_Style).create();
        // setContentView comes after show(), once the dialog window has been created, so the
        // custom layout replaces the built-in AlertDialog content.
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setContentView(R.layout.dialog_prompt);
        // Back and outside touches do not close it, so only one of the three buttons ends the
        // dialog.
        alertDialog.setCancelable(false);
        Button cancelBtn = (Button) window.findViewById(R.id.cancelButton), minimizeBtn = (Button) window.findViewById(R.id.minimizeButton),
                determineBtn = (Button) window.findViewById(R.id.determineButton);
        cancelBtn.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        minimizeBtn.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // The launcher intent moves the user to the home screen while this task stays in
                // the background.
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                startActivity(intent);
                alertDialog.dismiss();
            }
        });
        determineBtn.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // AdapterEvent subscribers receive the map {0=true} before all activities are
                // finished and the process exits.
                Map map = new HashMap();
                map.put(0, true);
                EventBus.getDefault().post(new AdapterEvent(map));
                TinberApplication.getInstance().finishAllActivity();
                System.exit(0);
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Binds the player service, then starts the advert-then-albums chain and the
     * version-then-popup chain, which run independently.
     */
    @Override
    protected void initData() {
        super.initData();
        mPlayerHelper = new PlayerHelper(this, mCallback);
        mPlayerHelper.bindPlayService();
        getAadverInfo(1);
        CheckVersion();
    }

    /**
     * Only event 302 is handled: it reloads the grid advert in patch mode and reloads the banner.
     * Other event codes are ignored.
     */
    @Subscribe
    @Override
    public void onEvent(AnyEvent event) {
        switch (event.getEvent()) {
            case 302:
                getAadverInfo(2);
                getBannerAadverInfo();
                break;
        }
    }

    /**
     * Player callbacks. Only onLoopPlayNext does work, advancing through the programs cached for
     * the album of the last played program.
     */
    private PlayerCallback.Stub mCallback = new PlayerCallback.Stub() {

        @Override
        public void onUiUpdated() {

        }

        @Override
        public void onPlayIndex(int i) {

        }

        @Override
        public void onProgessChanged(int cur, int total) {

        }

        @Override
        public void onPlayStatusChanged(int status) {

        }

        @Override
        public void onLoopPlayNext() {
            // Only last-play type 2 is handled; with any other value nothing is queued.
            int lastPlayType = PlayerSettings.getLastPlayType();
            if (lastPlayType == 2) {
                OverProgram overProgram = PlayerSettings.getLastProgramInfo();
                List<OverProgram> programList = ProgramCacheHelper.getInstance().getProgramsByAlbumId(overProgram.getAlbum_id());
                // Stays -1 when the last program is not among the cached programs, and then
                // nothing is played.
                int playIdx = -1;
                for (int i = 0; i < programList.size(); i++) {
                    if (programList.get(i).getProgram_id().equals(overProgram.getProgram_id())) {
                        playIdx = i;
                        break;
                    }
                }
                if (playIdx != -1) {
                    // Wrap around to the first program after the last one
                    int nextPlayIdx = playIdx != (programList.size() - 1) ? playIdx + 1 : 0;
                    // The next program is saved before playIndex is called. For example, with 5
                    // cached programs, index 1 leads to 2, and index 4 wraps to 0.
                    PlayerSettings.saveLastPlayProgram(programList.get(nextPlayIdx));
                    mPlayerHelper.playIndex(nextPlayIdx);
                }
            }
        }

    };

    /**
     * Optional update dialog. The positive button goes on to firstPop; the negative button starts
     * downloading the APK from the response URL, and the pop-up check is skipped.
     */
    public void showUpdateAPPPromptDialog(final GetCheckVersionResp getCheckVersionResp) {

        DialogUpdateVersion.Builder builder = new DialogUpdateVersion.Builder(this);
        builder.setTitle(R.string.update_title);
        builder.setVersion("健康养生大课堂" + getCheckVersionResp.getData().getVersion());
        builder.setMessage(getCheckVersionResp.getData().getDetail());
        builder.setPositiveButton(R.string.latest_yhzs, new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                firstPop();
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(R.string.latest_ljgx, new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The application context is used so the download does not depend on this activity
                // staying alive.
                ApkDownLoad downLoadTask = new ApkDownLoad(getApplicationContext(), getCheckVersionResp.getData().getUrl(), "下载", "健康养生大课堂正在下载...");
                downLoadTask.execute();
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Update dialog with no way to continue: the positive button exits the process and the
     * negative button downloads the APK, and neither leads to firstPop.
     */
    public void showUpdateDialog(final GetCheckVersionResp getCheckVersionResp) {

        DialogUpdateVersion.Builder builder = new DialogUpdateVersion.Builder(this);
        builder.setTitle(R.string.update_title);
        builder.setVersion("健康养生大课堂" + getCheckVersionResp.getData().getVersion());
        builder.setMessage(getCheckVersionResp.getData().getDetail());
        builder.setPositiveButton(R.string.latest_gbyy, new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                System.exit(0);
            }
        });
        builder.setNegativeButton(R.string.latest_ljgx, new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ApkDownLoad downLoadTask = new ApkDownLoad(getApplicationContext(), getCheckVersionResp.getData().getUrl(), "下载", "健康养生大课堂正在下载...");
                downLoadTask.execute();
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Opens an advert URL. open_type "1" loads it in the in-app advert web view; otherwise
     * download_type "1" hands it to JumpUtil.downloadType, and any other value sends an
     * ACTION_VIEW intent for the URL.
     */
    private void advert(String curl, String open_type, String download_type){
        Intent intent = new Intent();
        if ("1".equals(open_type)) {
            intent.setClass(HomeActivity.this, WebviewAdvertActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("url", curl);
            startActivity(intent);
        } else {
            if ("1".equals(download_type)) {
                JumpUtil.downloadType(HomeActivity.this, curl);
            } else {
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(curl));
                startActivity(intent);
            }
        }
    }

    /**
     * Hits one tracking URL through mKJHttp. The callback parses the reply as an Advert and only
     * logs success, so parse errors and results have no effect on the screen.
     */
    public void getAdvertService(String eurl) {
        HttpCallBackExt callBackExt = new HttpCallBackExt<Advert>(Advert.class) {
            @Override
            public void onParseError() {

            }

            @Override
            public void onSuccess(Advert advert) {
                Log.i("onSuccessbean:", "onSuccess");
            }
        };
        GetAdvertService.getAdvertService(mKJHttp, eurl, callBackExt);
    }
}
