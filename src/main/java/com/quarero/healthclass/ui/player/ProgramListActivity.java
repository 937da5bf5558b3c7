/*
 * A bottom-anchored panel that lists the programs of the album last played and, when one is
 * tapped, stores it as the next program, starts playback and closes. Pages are fetched one at a
 * time with mIndex as the page counter: each successful page is appended, cached and advances
 * mIndex, and pulling up requests the next page. A banner advert is fetched alongside; its
 * exposure is reported once the image loads, and a tap reports the click before opening a deep
 * link, web page, download or view intent. Event-bus messages can close the panel or reload the
 * advert, and the player service is bound in initWidget and unbound in onDestroy.
 */
package com.quarero.healthclass.ui.player;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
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
import com.quarero.healthclass.base.dataBinding.BaseDataBindingFragmentActivity;
import com.quarero.healthclass.base.download.ProgramCacheHelper;
import com.quarero.healthclass.base.recycler.DataBindingRecyclerAdapter;
import android.support.v7.widget.DividerItemDecoration;
import com.quarero.healthclass.base.utils.JumpUtil;
import com.quarero.healthclass.bean.advert.Advert;
import com.quarero.healthclass.bean.advert.AdvertInfo;
import com.quarero.healthclass.bean.advert.GetAdvertInfoResp;
import com.quarero.healthclass.databinding.ActivityProgramListBinding;
import com.quarero.healthclass.eventbus.AnyEvent;
import com.quarero.healthclass.eventbus.IEventBus;
import com.quarero.healthclass.player.PlayerHelper;
import com.quarero.healthclass.preference.player.PlayerSettings;
import com.quarero.healthclass.ui.webview.WebviewAdvertActivity;
import com.quarero.healthclass.utils.DensityUtil;
import com.quarero.healthclass.view.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.kymjs.kjframe.KJHttp;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ProgramListActivity extends BaseDataBindingFragmentActivity<ActivityProgramListBinding> implements IEventBus {

    private DataBindingRecyclerAdapter<OverProgram> mAdapter;
    private PlayerHelper mPlayerHelper;

    /**
     * Next page to request, starting at 1; only a page answered with return code 1 moves it
     * forward.
     */
    private int mIndex = 1;
    private KJHttp mKJHttp;
    /**
     * Advert data shared by the loader, the image callback and the click handler, all of which use
     * only element 0.
     */
    private ArrayList<AdvertInfo> advertInfo = new ArrayList<>();


    /**
     * Reads the program last stored by the player; reqGetOverProgram reads its album name, type
     * and id without a null check, so a stored program is expected.
     */
    private OverProgram getProgramInfo() {
        return PlayerSettings.getLastProgramInfo();
    }

    /**
     * Shows the loading dialog, then asks for page mIndex. The first call gets page 1 and each
     * later pull-up gets the following page.
     */
    private void refreshData() {
        showLoadingDialog(1);
        reqGetOverProgram(mIndex);
    }

    /**
     * Page 1 clears the adapter first, so a fresh load replaces the list rather than appending to
     * it.
     */
    private void reqGetOverProgram(final int index) {
        if (index == 1) {
            mAdapter.refresh(null);
        }

        OverProgram programInfo = getProgramInfo();
        mDataBinding.setProgramName(programInfo.getAlbum_name());
        // Fetches on the io scheduler and delivers on the main thread; bindToLifecycle ties the
        // subscription to the activity's lifecycle.
        CachedApiClient.getApiService().getProgramList(programInfo.getProgram_type(), programInfo.getAlbum_id(), index)
                .compose(this.<Programdata>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Programdata>() {

                    @Override
                    public void onCompleted() {
                        // onNext has already advanced mIndex, so after a successful first page it
                        // is 2 and this branch runs; it stays 1 only when no page has succeeded
                        // yet.
                        if (mIndex != 1) {
                            mDataBinding.programPullToRefreshView.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                        }
                        // Posting runs the scroll after the list has laid out the new rows,
                        // nudging the view 120 pixels so the appended items come into sight.
                        mDataBinding.programListRecyclerView.post(new Runnable() {
                            @Override
                            public void run() {
                                mDataBinding.programListRecyclerView.smoothScrollBy(0, 120);
                            }
                        });
                        onRequestFinish();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        mDataBinding.programPullToRefreshView.loadmoreFinish(PullToRefreshLayout.FAIL);
                        onRequestFinish();
                    }

                    @Override
                    public void onNext(Programdata programdata) {
                        // Return code 1 means success; any other code disables pull-up, so no more
                        // pages are requested.
                        if (programdata.getReturnCD() == 1) {
                            mAdapter.addAll(programdata.getData().getProgram());
                            // For example, mIndex 1 becomes 2 here, so the next onLoadMore
                            // requests page 2.
                            mIndex++;

                            //保存节目数据
                            boolean needUpdateUI = false;
                            for (OverProgram data : programdata.getData().getProgram()) {
                                // The save call comes before the || so it still runs for every
                                // program once the flag is true; in the other order,
                                // short-circuiting would skip saving the remaining items.
                                needUpdateUI = ProgramCacheHelper.getInstance().saveProgramInfo(data) || needUpdateUI;
                            }
                            if (needUpdateUI) {
                                // The player UI is redrawn once per page, and only if at least one
                                // save reported a change.
                                mPlayerHelper.initUI();
                            }

                            // Pull-up stays enabled while pages keep succeeding; it is disabled
                            // only when the server returns a code other than 1.
                            mDataBinding.programListScrollview.setCanpullUP(true);
                        } else {
                            mDataBinding.programListScrollview.setCanpullUP(false);
                        }
                    }
                });
    }

    @Override
    protected int getActivityLayoutId() {
        return R.layout.activity_program_list;
    }

    @Override
    protected void initData() {
        // The check prevents registering twice, which greenrobot's EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        //设置弹出层的样式-------开始
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        // Full width, content height, gravity at the bottom and a transparent background make the
        // activity look like a sheet rising from the bottom of the screen.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        this.getWindow().setAttributes(params);
        this.getWindow().setBackgroundDrawableResource(R.color.transparent);
        //设置弹出层的样式-------结束

        refreshData();
    }

    @Override
    protected void initWidget() {
        mDataBinding.programListRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mDataBinding.programListRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));   //设置分割线
        // The adapter starts with no data; rows are filled by reqGetOverProgram.
        mAdapter = new DataBindingRecyclerAdapter<OverProgram>(null, R.layout.item_program_list, 21);
        mDataBinding.programListRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new DataBindingRecyclerAdapter.OnItemClickListener<OverProgram>() {
            @Override
            public void onItemClick(int position, OverProgram program) {
                //播放
                PlayerSettings.saveLastPlayProgram(program);
                // The chosen program is saved as the last one before play is called, then the
                // panel finishes.
                mPlayerHelper.play();
                mContext.finish();
            }
        });

        mDataBinding.closeTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                // A zero enter animation and exit_to_bottom make the panel slide down as it
                // closes.
                overridePendingTransition(0, R.anim.exit_to_bottom);
            }
        });

        // Bound here and released in onDestroy; item clicks and page loads both use this helper.
        mPlayerHelper = new PlayerHelper(this, null);
        mPlayerHelper.bindPlayService();        //绑定播放服务

        // Pull-down is off, so onRefresh stays empty and new content comes only from pull-up
        // through onLoadMore.
        mDataBinding.programListScrollview.setCanPullDown(false);   //顶部不允许下拉刷新
        mDataBinding.programPullToRefreshView.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {

            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                refreshData();
            }
        });
        // Replaces the LinearLayoutManager set above with a single-column grid whose vertical
        // scrolling is disabled, so the list itself never scrolls vertically.
        mDataBinding.programListRecyclerView.setLayoutManager(new GridLayoutManager(this,1){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        //广告*****************
        mKJHttp = new KJHttp();

           // Requested once when the widgets are built; event 302 calls it again later.
           getAadverInfo();
        mDataBinding.ivAdvert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Channel 3 reports the click straight away. Other channels first send every click
                // URL: with a user agent string through JumpUtil.Exposure, without one through
                // getAdvertService. Type "1" marks a click report. Between event 302 and its reply
                // there is no advert to act on.
                if (advertInfo.isEmpty()) {
                    return;
                }
                if ("3".equals(advertInfo.get(0).getAdvert_channel())) {
                    JumpUtil.getReportResult(ProgramListActivity.this, "", "1", advertInfo.get(0).getAdvert_id(), advertInfo.get(0).getCurl(), advertInfo.get(0).getAdvert_management_id(), advertInfo.get(0).getPlace_type());
                } else {
                    // When a user agent string is present but the click list is null or empty, no
                    // click report is sent at all.
                    if (!"".equals(advertInfo.get(0).getUser_agint())) {
                        if (advertInfo.get(0).getClick() != null && advertInfo.get(0).getClick().size() > 0) {
                            for (int i = 0; i < advertInfo.get(0).getClick().size(); i++) {
                                JumpUtil.Exposure(ProgramListActivity.this, advertInfo.get(0).getClick().get(i), advertInfo.get(0).getUser_agint());
                            }
                            JumpUtil.getReportResult(ProgramListActivity.this, "", "1", advertInfo.get(0).getAdvert_id(), advertInfo.get(0).getCurl(), advertInfo.get(0).getAdvert_management_id(), advertInfo.get(0).getPlace_type());

                        }
                    } else {
                        for (int i = 0; advertInfo.get(0).getClick() != null && i < advertInfo.get(0).getClick().size(); i++) {
                            getAdvertService(advertInfo.get(0).getClick().get(i), "1", advertInfo.get(0).getCurl());
                        }
                        JumpUtil.getReportResult(ProgramListActivity.this, "", "1", advertInfo.get(0).getAdvert_id(), advertInfo.get(0).getCurl(), advertInfo.get(0).getAdvert_management_id(), advertInfo.get(0).getPlace_type());
                    }
                }

                //优先进入deep link
                if (!"".equals(advertInfo.get(0).getDeep_link())) {
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(advertInfo.get(0).getDeep_link()));
                    if (JumpUtil.deviceCanHandleIntent(ProgramListActivity.this, i)) {
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(i);
                    } else {
                        AdverOnClick();
                    }
                } else {
                    AdverOnClick();
                }

            }
        });
        //广告*****************
    }

    /**
     * Picks the target from advert element 0. Open type "1" opens curl in WebviewAdvertActivity.
     * Otherwise, download type "1" hands curl to JumpUtil.downloadType. Anything else sends curl
     * to a plain ACTION_VIEW intent.
     */
    private void AdverOnClick() {
        Intent i = new Intent();
        if ("1".equals(advertInfo.get(0).getOpen_type())) {//wap
            i.setClass(ProgramListActivity.this, WebviewAdvertActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.putExtra("url", advertInfo.get(0).getCurl());
            startActivity(i);
        } else if ("1".equals(advertInfo.get(0).getDownload_type())) {//下载类型
            JumpUtil.downloadType(this, advertInfo.get(0).getCurl());
        } else {
            i.setAction(Intent.ACTION_VIEW);
            i.setData(Uri.parse(advertInfo.get(0).getCurl()));
            startActivity(i);
        }
    }

    /**
     * Clears the old advert before requesting, so a reload replaces it. The request carries the
     * WebView user agent, app version, device brand, model, OS release, screen size, density,
     * IMEI, MAC addresses, Android ID, language, operator and network state.
     */
    private void getAadverInfo() {
        advertInfo.clear();
        CachedApiClient.getApiService().getAadverInfo("17","2", new WebView(this).getSettings().getUserAgentString(), TinberApplication
                .getVersion(), android.os.Build.BRAND, android.os.Build.VERSION.RELEASE, getResources().getDisplayMetrics().widthPixels + "", getResources().getDisplayMetrics().heightPixels + "",
                "", "",
                TinberApplication.getImei(), AppUtil.getMacAddress().toLowerCase(), Settings.System.getString(getContentResolver(), Settings.System.ANDROID_ID), AppUtil.getMacFromHardware() + "", android.os.Build.MODEL, "", "", "",
                DensityUtil.density(this) + "", Locale.getDefault().getLanguage(), AppUtil.getOperator(this), AppUtil.getNetworkState(this), "9")
                .compose(this.<GetAdvertInfoResp>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetAdvertInfoResp>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request hides the whole advert area.
                        mDataBinding.advert.setVisibility(View.GONE);
                    }

                    @Override
                    public void onNext(GetAdvertInfoResp resp) {
                        // The banner is shown only when the return code is 1 and at least one
                        // advert comes back; every other case hides it.
                        if (resp.getReturnCD() == 1) {
                            if (resp.getData().size() > 0) {
                                advertInfo.addAll(resp.getData());
                                mDataBinding.advert.setVisibility(View.VISIBLE);
                                mDataBinding.sourceMark.setText(advertInfo.get(0).getSource_mark() + "");

                                // Exposure is reported inside onResourceReady, so it is sent only
                                // once the image has actually loaded into ivAdvert.
                                Glide
                                        .with(ProgramListActivity.this)
                                        .load(advertInfo.get(0).getStuffurl())
                                        .into(new SimpleTarget<GlideDrawable>() {

                                            @Override
                                            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                                                mDataBinding.ivAdvert.setImageDrawable(resource);
                                                if (advertInfo != null && advertInfo.size() > 0) {
                                                    // Exposure mirrors the click paths with type "2" and
                                                    // an empty target URL. Channel 3 reports directly.
                                                    // With a user agent, each exposure URL goes through
                                                    // JumpUtil.Exposure. Without one, each goes through
                                                    // getAdvertService. Both of the latter then send the
                                                    // report.
                                                    if ("3".equals(advertInfo.get(0).getAdvert_channel())) {
                                                        JumpUtil.getReportResult(ProgramListActivity.this, "", "2", advertInfo.get(0).getAdvert_id(), "", advertInfo.get(0).getAdvert_management_id(), advertInfo.get(0).getPlace_type());
                                                    } else if (!"".equals(advertInfo.get(0).getUser_agint())) {
                                                        for (int i = 0; advertInfo.get(0).getExposure() != null && i < advertInfo.get(0).getExposure().size(); i++) {

                                                            JumpUtil.Exposure(ProgramListActivity.this, advertInfo.get(0).getExposure().get(i), advertInfo.get(0).getUser_agint());

                                                        }
                                                        JumpUtil.getReportResult(ProgramListActivity.this, "", "2", advertInfo.get(0).getAdvert_id(), "", advertInfo.get(0).getAdvert_management_id(), advertInfo.get(0).getPlace_type());
                                                    } else {
                                                        for (int i = 0; advertInfo.get(0).getExposure() != null && i < advertInfo.get(0).getExposure().size(); i++) {
                                                            getAdvertService(advertInfo.get(0).getExposure().get(i), "2", "");
                                                        }
                                                        JumpUtil.getReportResult(ProgramListActivity.this, "", "2", advertInfo.get(0).getAdvert_id(), "", advertInfo.get(0).getAdvert_management_id(), advertInfo.get(0).getPlace_type());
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
     * Sends purl through GetAdvertService on the shared KJHttp instance; the callback only logs
     * the parse failure or the result flag of the first advert.
     */
    public void getAdvertService(String purl, String exposure_type, String turl) {
        HttpCallBackExt callback = new HttpCallBackExt<Advert>(Advert.class) {
            @Override
            public void onParseError() {
                Log.i("AdTester", "");
            }

            @Override
            public void onSuccess(Advert advert) {
                Log.i("isResult:", advertInfo.get(0).getAdvert_channel() + "：" + advert.isResult());
            }
        };
        GetAdvertService.getAdvertService(mKJHttp, purl, callback);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the binding made in initWidget, then drops the EventBus registration made in
        // initData.
        mPlayerHelper.unbindPlayService();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe
    @Override
    public void onEvent(AnyEvent event) {
        // Event 8 closes the panel; event 302 clears and re-requests the advert.
        switch (event.getEvent()) {
            case 8:
                finish();
                break;
            case 302:
                getAadverInfo();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back-key event is handled; returning true consumes it, so the default
        // handling and its animation are skipped in favour of the slide-down exit.
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && event.getRepeatCount() == 0) {
            onBackPressed();
            overridePendingTransition(0, R.anim.exit_to_bottom);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // The activity receives only touches that no view consumed, so a touch-down on such an
        // area closes the panel with the same slide-down animation.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                onBackPressed();
                overridePendingTransition(0, R.anim.exit_to_bottom);
                break;
        }
        return super.onTouchEvent(event);
    }
}
