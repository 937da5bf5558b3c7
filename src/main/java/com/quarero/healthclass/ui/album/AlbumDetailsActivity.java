/*
 * Shows one album's program list with paged loading and pull-to-refresh, plus a single advert
 * banner with its impression and click reporting. initWidget reads the album from the intent, sets
 * up the list, player binding, refresh listener and advert click handler, and starts the advert
 * request; initData then loads the first page. Each successful page response appends rows, caches
 * each program and advances the shared pages counter used by the next load-more. The advert list
 * is refilled on every advert request, and only its first entry is shown, reported and opened. An
 * event with code 302 re-requests the advert.
 */
package com.quarero.healthclass.ui.album;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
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
import com.quarero.healthclass.api.resp.program.OverProgram;
import com.quarero.healthclass.api.resp.program.Programdata;
import com.quarero.healthclass.api.resp.program.TopAodCategory;
import com.quarero.healthclass.base.BaseDataBindingActivity;
import com.quarero.healthclass.base.download.ProgramCacheHelper;
import com.quarero.healthclass.base.recycler.DataBindingRecyclerAdapter;
import android.support.v7.widget.DividerItemDecoration;
import com.quarero.healthclass.base.utils.JumpUtil;
import com.quarero.healthclass.bean.advert.Advert;
import com.quarero.healthclass.bean.advert.AdvertInfo;
import com.quarero.healthclass.bean.advert.GetAdvertInfoResp;
import com.quarero.healthclass.databinding.ActivityAlbumDetailsBinding;
import com.quarero.healthclass.eventbus.AnyEvent;
import com.quarero.healthclass.eventbus.IEventBus;
import com.quarero.healthclass.player.PlayerHelper;
import com.quarero.healthclass.preference.player.PlayerSettings;
import com.quarero.healthclass.ui.download.ProgramDownLoadActivity;
import com.quarero.healthclass.ui.player.PlayerActivity;
import com.quarero.healthclass.ui.webview.WebviewAdvertActivity;
import com.quarero.healthclass.utils.DensityUtil;
import com.quarero.healthclass.utils.OnlyToast;
import com.quarero.healthclass.view.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.kymjs.kjframe.KJHttp;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AlbumDetailsActivity extends BaseDataBindingActivity<ActivityAlbumDetailsBinding> implements IEventBus {
    /**
     * Number of the next page to request. It starts at 1, is advanced only after a successful
     * page, and is reset to 1 by pull-to-refresh.
     */
    private int pages = 1;
    /**
     * Album shown by this screen, taken from the "topAod" extra in initWidget; getOverProgram and
     * the download button both read its type and id.
     */
    TopAodCategory aod;
    private DataBindingRecyclerAdapter<OverProgram> mAdapter;
    private PlayerHelper mPlayerHelper;
    private KJHttp mKJHttp;
    /**
     * Adverts from the latest advert response. It is emptied at the start of each request, so it
     * may be empty while a request is pending or after a failure; only index 0 is ever used.
     */
    private ArrayList<AdvertInfo> advertInfo = new ArrayList<>();

    /**
     * Opens the first advert's curl when no usable deep link exists. open_type "1" opens it in the
     * in-app web view, else download_type "1" hands it to JumpUtil.downloadType, else it goes to
     * any app that handles ACTION_VIEW for that URI. The caller must ensure advertInfo is not
     * empty.
     */
    private void AdverOnClick() {
        Intent intent = new Intent();
        if ("1".equals(advertInfo.get(0).getOpen_type())) {
            intent.setClass(AlbumDetailsActivity.this, WebviewAdvertActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("url", advertInfo.get(0).getCurl());
            startActivity(intent);
        } else if ("1".equals(advertInfo.get(0).getDownload_type())) {
            JumpUtil.downloadType(AlbumDetailsActivity.this, advertInfo.get(0).getCurl());
        } else {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(advertInfo.get(0).getCurl()));
            startActivity(intent);
        }
    }

    /**
     * Requests advert data with device and screen details and shows or hides the banner from the
     * reply; the banner is hidden on error, on a non-1 return code, or on an empty list.
     */
    private void getAadverInfo() {
        // Cleared before the request so a failed or empty reply leaves no stale advert for the
        // click handler to act on.
        advertInfo.clear();
        // Screen width and height are sent as strings in pixels, and the user agent comes from a
        // freshly built WebView, so this call must run on the main thread.
        CachedApiClient.getApiService()
                .getAadverInfo("18", "2", new WebView(this).getSettings().getUserAgentString(), TinberApplication.getVersion(), Build.BRAND, Build.VERSION.RELEASE, "" + getResources().getDisplayMetrics().widthPixels, "" + getResources().getDisplayMetrics().heightPixels, "", "", TinberApplication.getImei(), AppUtil.getMacAddress().toLowerCase(), Settings.System.getString(getContentResolver(), Settings.Secure.ANDROID_ID), AppUtil.getMacFromHardware() + "", Build.MODEL, "", "", "", DensityUtil.density(this) + "",
                        Locale.getDefault().getLanguage(),
                        AppUtil.getOperator(AlbumDetailsActivity.this), AppUtil.getNetworkState(AlbumDetailsActivity.this), "9")
                .compose(this.<GetAdvertInfoResp>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetAdvertInfoResp>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network or parse failure hides the banner; advertInfo stays empty from
                        // the earlier clear.
                        mDataBinding.advert.setVisibility(View.GONE);
                    }

                    @Override
                    public void onNext(GetAdvertInfoResp getAdvertInfoResp) {
                        // Only return code 1 with at least one entry shows the banner; any other
                        // reply hides it.
                        if (getAdvertInfoResp.getReturnCD() == 1) {
                            if (getAdvertInfoResp.getData().size() > 0) {
                                advertInfo.addAll(getAdvertInfoResp.getData());
                                mDataBinding.advert.setVisibility(View.VISIBLE);
                                // Concatenating with an empty string turns the mark into text, so
                                // a null mark is shown as the word null.
                                mDataBinding.sourceMark.setText(advertInfo.get(0).getSource_mark() + "");
                                // Impression reporting happens only in the image-ready callback,
                                // so an advert whose image never loads is never reported as shown.
                                Glide.with(AlbumDetailsActivity.this)
                                        .load(advertInfo.get(0).getStuffurl())
                                        .into(new SimpleTarget<GlideDrawable>() {
                                            @Override
                                            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                                                mDataBinding.ivAdvert.setImageDrawable(resource);
                                                // Checked again because the image arrives later, and
                                                // a new advert request in between may have cleared
                                                // the list.
                                                if (advertInfo != null && advertInfo.size() > 0) {
                                                    // Channel "3" sends only the report with type "2";
                                                    // its exposure URLs are not requested.
                                                    if ("3".equals(advertInfo.get(0).getAdvert_channel())) {
                                                        JumpUtil.getReportResult(AlbumDetailsActivity.this, "", "2", advertInfo.get(0).getAdvert_id(), "", advertInfo.get(0).getAdvert_management_id(), advertInfo.get(0).getPlace_type());
                                                    // Other channels: a non-empty user_agint sends the
                                                    // exposure URLs through JumpUtil.Exposure with that
                                                    // agent string. Otherwise each URL is requested
                                                    // through mKJHttp. Both paths then send the same
                                                    // report with type "2".
                                                    } else if (!"".equals(advertInfo.get(0).getUser_agint())) {
                                                        // The null check sits in the loop condition, so a
                                                        // missing exposure list simply skips the loop.
                                                        for (int i = 0; advertInfo.get(0).getExposure() != null && i < advertInfo.get(0).getExposure().size(); i++) {
                                                            JumpUtil.Exposure(AlbumDetailsActivity.this, advertInfo.get(0).getExposure().get(i), advertInfo.get(0).getUser_agint());
                                                        }
                                                        JumpUtil.getReportResult(AlbumDetailsActivity.this, "", "2", advertInfo.get(0).getAdvert_id(), "", advertInfo.get(0).getAdvert_management_id(), advertInfo.get(0).getPlace_type());
                                                    } else {
                                                        for (int i = 0; advertInfo.get(0).getExposure() != null && i < advertInfo.get(0).getExposure().size(); i++) {
                                                            getAdvertService(advertInfo.get(0).getExposure().get(i), "2", "");
                                                        }
                                                        JumpUtil.getReportResult(AlbumDetailsActivity.this, "", "2", advertInfo.get(0).getAdvert_id(), "", advertInfo.get(0).getAdvert_management_id(), advertInfo.get(0).getPlace_type());
                                                    }
                                                }
                                            }

                                        });
                            } else {
                                mDataBinding.advert.setVisibility(View.GONE);
                            }
                        } else {
                            mDataBinding.advert.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * Sends one tracking request to url through the shared mKJHttp client and logs the returned
     * result flag with the first advert's channel. mKJHttp must already exist when this runs.
     */
    public void getAdvertService(String url, String type, String curl) {
        HttpCallBackExt<Advert> callBack = new HttpCallBackExt<Advert>(Advert.class) {
            @Override
            public void onSuccess(Advert advert) {
                Log.i("isResult:", advertInfo.get(0).getAdvert_channel() + "：" + advert.isResult());
            }

            @Override
            public void onParseError() {
                Log.i("莫雷", "");
            }
        };
        GetAdvertService.getAdvertService(mKJHttp, url, callBack);
    }

    @Override
    protected int getActivityLayoutId() {
        return R.layout.activity_album_details;
    }

    @Override
    protected void initData() {
        // Shows the loading dialog and fetches the first page; pages is 1 here unless changed
        // earlier.
        showLoadingDialog(1);
        getOverProgram(pages);
    }

    /**
     * Loads one page of programs for the current album. It needs aod, mAdapter and mPlayerHelper,
     * which initWidget assigns. The index is the pages value at call time, so a load-more right
     * after page 1 succeeds asks for page 2.
     */
    private void getOverProgram(final int index) {
        CachedApiClient.getApiService()
                .getProgramList(aod.getAlbum_type(), aod.getAlbum_id(), index)
                .compose(this.<Programdata>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Programdata>() {
                    @Override
                    public void onCompleted() {
                        // Both indicators are closed because the same request serves pull-down
                        // refresh and pull-up load-more.
                        mDataBinding.programPullToRefreshView.refreshFinish(PullToRefreshLayout.SUCCEED);
                        mDataBinding.programPullToRefreshView.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                        // After a later page, the view nudges down 120 pixels to reveal the
                        // appended rows; it is posted so it runs after the pending layout of those
                        // rows.
                        if (index > 1) {
                            mDataBinding.overProgramScrollview.post(new Runnable() {
                                @Override
                                public void run() {
                                    mDataBinding.overProgramScrollview.smoothScrollBy(0, 120);
                                }
                            });
                        }
                        // Called on both completion and error, so any per-request cleanup happens
                        // once either way.
                        onRequestFinish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Both indicators are finished with 1 here. A failed first page resets the
                        // list; a failed later page keeps the rows already loaded.
                        mDataBinding.programPullToRefreshView.refreshFinish(PullToRefreshLayout.FAIL);
                        mDataBinding.programPullToRefreshView.loadmoreFinish(PullToRefreshLayout.FAIL);
                        if (index == 1) {
                            mAdapter.refresh(null);
                        }
                        onRequestFinish();
                    }

                    @Override
                    public void onNext(Programdata programdata) {

                        // Return code 1 is a page of data; -1 means no page exists; any other code
                        // changes nothing.
                        if (programdata.getReturnCD() == 1) {
                            mDataBinding.tvtotal.setText("节目列表(" + programdata.getData().getTotal() + ")");
                            // Rows are appended, so page order in the list follows request order;
                            // refresh clears the adapter before page 1 is requested again.
                            mAdapter.addAll(programdata.getData().getProgram());
                            for (OverProgram op : programdata.getData().getProgram()) {
                                // A false result from the cache save gets one more attempt, whose
                                // result is not checked.
                                if (!ProgramCacheHelper.getInstance().saveProgramInfo(op)) {
                                    ProgramCacheHelper.getInstance().saveProgramInfo(op);
                                }
                            }
                            // Example: page 1 succeeds, pages becomes 2, and the next load-more
                            // asks for page 2.
                            pages++;
                            mDataBinding.overProgramScrollview.setCanpullUP(true);
                            mPlayerHelper.initUI();
                        } else if (programdata.getReturnCD() == -1) {
                           // Example: pages is 3 after two good pages; page 3 returns -1, so
                           // pull-up is turned off and a last-page toast appears. If page 1
                           // returns -1, pages is still 1 and the list is reset to empty.
                           if(pages>1){
                               mDataBinding.overProgramScrollview.setCanpullUP(false);
                               OnlyToast.show("已经到最后一页了");
                           }else{
                           mAdapter.refresh(null);
                           }
                        }
                    }
                });
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // EventBus throws when the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mDataBinding.albumRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mDataBinding.albumRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // The album must be read before it is bound to the layout and before any page request uses
        // its id and type.
        aod = (TopAodCategory) getIntent().getSerializableExtra("topAod");
        mDataBinding.setAlbum(aod);
        mDataBinding.titleBar.setTitleTextView(aod.getAlbum_name());
        mDataBinding.titleBar.setLeftImageView(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mDataBinding.albumRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no data; rows arrive only through addAll in getOverProgram.
        mAdapter = new DataBindingRecyclerAdapter<>(null, R.layout.item_over_program, 21);
        mDataBinding.albumRecyclerView.setAdapter(mAdapter);
        // This grid manager, set last, is the one in effect: one column with vertical scrolling
        // off, so the enclosing scroll view does all scrolling and pull-up detection.
        mDataBinding.albumRecyclerView.setLayoutManager(new GridLayoutManager(this, 1) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        // A tapped program stops current playback, is saved as the last played program before
        // play() is called, and then the player screen opens.
        mAdapter.setOnItemClickListener(new DataBindingRecyclerAdapter.OnItemClickListener<OverProgram>() {
            @Override
            public void onItemClick(int position, OverProgram item) {
                mPlayerHelper.stop();
                PlayerSettings.saveLastPlayProgram(item);
                mPlayerHelper.play();
                Intent intent = new Intent(AlbumDetailsActivity.this, PlayerActivity.class);
                startActivity(intent);
            }
        });
        mAdapter.setOnItemClickListener(new DataBindingRecyclerAdapter.OnItemClickListener<OverProgram>() {
            @Override
            public void onItemClick(int position, OverProgram item) {
                mPlayerHelper.stop();
                PlayerSettings.saveLastPlayProgram(item);
                mPlayerHelper.play();
                Intent intent = new Intent(AlbumDetailsActivity.this, PlayerActivity.class);
                startActivity(intent);
            }
        });

        // Binds the playback service and the player bar; both are unbound in onDestroy.
        mPlayerHelper = new PlayerHelper(this, null);
        mPlayerHelper.bindPlayService();
        mDataBinding.playerBar.bindService();
        mDataBinding.overProgramScrollview.setCanpullUP(true);
        // Load-more requests the page in pages; refresh resets pages to 1 and empties the adapter
        // before requesting page 1.
        mDataBinding.programPullToRefreshView.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                getOverProgram(pages);
            }

            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                pages = 1;
                mAdapter.clear();
                getOverProgram(pages);
            }
        });

        // The HTTP client is created before the advert request, because the impression path in the
        // image callback sends URLs through it.
        mKJHttp = new KJHttp();
        getAadverInfo();
        // Taps on the advert image report the click and then open either the deep link or the
        // advert URL.
        mDataBinding.ivAdvert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Click reporting depends on the channel. Channel "3" only sends the click report.
               // A non-empty user_agint first sends each click URL with that agent, but only when
               // the click list is non-empty. Otherwise the click URLs go through mKJHttp. All
               // three paths send a report with type "1". Between event 302 and its reply there is
               // no advert to act on.
               if (advertInfo.isEmpty()) {
                   return;
               }
               if ("3".equals(advertInfo.get(0).getAdvert_channel())) {
                    //监测点击上报
                        JumpUtil.getReportResult(AlbumDetailsActivity.this, "", "1", advertInfo.get(0).getAdvert_id(), advertInfo.get(0).getCurl(), advertInfo.get(0).getAdvert_management_id(), advertInfo.get(0).getPlace_type());
                    } else if (!"".equals(advertInfo.get(0).getUser_agint())) {
                        // Click URLs are sent only when the list is present and non-empty.
                        if (advertInfo.get(0).getClick() != null && advertInfo.get(0).getClick().size() > 0) {
                            for (int i = 0; i < advertInfo.get(0).getClick().size(); i++) {
                                JumpUtil.Exposure(AlbumDetailsActivity.this, advertInfo.get(0).getClick().get(i), advertInfo.get(0).getUser_agint());
                            }
                        }
                        JumpUtil.getReportResult(AlbumDetailsActivity.this, "", "1", advertInfo.get(0).getAdvert_id(), advertInfo.get(0).getCurl(), advertInfo.get(0).getAdvert_management_id(), advertInfo.get(0).getPlace_type());
                    } else {
                        for (int i = 0; advertInfo.get(0).getClick() != null && i < advertInfo.get(0).getClick().size(); i++) {
                            getAdvertService(advertInfo.get(0).getClick().get(i), "1", advertInfo.get(0).getCurl());
                        }
                        JumpUtil.getReportResult(AlbumDetailsActivity.this, "", "1", advertInfo.get(0).getAdvert_id(), advertInfo.get(0).getCurl(), advertInfo.get(0).getAdvert_management_id(), advertInfo.get(0).getPlace_type());
                    }
                    // A non-empty deep link is opened only when some app can handle it; otherwise,
                    // or with an empty link, the advert opens through AdverOnClick.
                    if (!"".equals(advertInfo.get(0).getDeep_link())) {
                        Uri deeplink = Uri.parse(advertInfo.get(0).getDeep_link());
                        Intent intent = new Intent(Intent.ACTION_VIEW, deeplink);
                        if (JumpUtil.deviceCanHandleIntent(AlbumDetailsActivity.this, intent)) {

                            // CLEAR_TASK together with NEW_TASK starts the target in a fresh task,
                            // clearing any existing task for that target.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        } else {
                            AdverOnClick();
                        }
                    } else {
                        AdverOnClick();
                    }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unregisters from EventBus and releases the player service and player bar bindings made
        // in initWidget.
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        mPlayerHelper.unbindPlayService();
        mDataBinding.playerBar.unbindService();
    }

    @Subscribe
    @Override
    public void onEvent(AnyEvent event) {
        // Only event code 302 is handled; it re-requests the advert, which clears and refills
        // advertInfo.
        switch (event.getEvent()) {
            case 302:
                getAadverInfo();
                break;
            default:
                break;
        }
    }

    /**
     * Handles taps by view id: the hotline view opens the recommendation screen with a top-enter
     * animation, and the download view opens the download screen for this album.
     */
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.hotline_tv:
                startActivity(new Intent(this, RecommendActivity.class));
                overridePendingTransition(R.anim.enter_from_top,R.anim.exit_to_bottom);
                break;
            case R.id.download_tv:
                Intent in = new Intent(this, ProgramDownLoadActivity.class);
                // CLEAR_TOP brings an existing download screen forward and removes activities
                // above it; album type and id tell it which album to list.
                in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                in.putExtra("album_type", aod.getAlbum_type());
                in.putExtra("album_id", aod.getAlbum_id());
                startActivity(in);
                break;
        }
    }
}
