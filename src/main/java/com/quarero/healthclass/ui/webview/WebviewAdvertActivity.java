/*
 * Loads the page named by the "url" intent extra into a WebView and gives it browser-like
 * navigation. initData configures the WebView settings and then calls refreshData to load the
 * address. initWidget wires the title bar's back and close actions and installs a chrome client,
 * which drives the progress bar and copies the page title into the title bar. The title bar back
 * arrow and the hardware back key both step back through WebView history first, and they finish
 * the activity only when no history is left.
 */
package com.quarero.healthclass.ui.webview;

import android.annotation.SuppressLint;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.quarero.healthclass.R;
import com.quarero.healthclass.base.dataBinding.BaseDataBindingFragmentActivity;
import com.quarero.healthclass.databinding.ActivityWebviewBinding;

import org.kymjs.kjframe.KJHttp;

public class WebviewAdvertActivity extends BaseDataBindingFragmentActivity<ActivityWebviewBinding> {
    private KJHttp mKJHttp;

    @Override
    protected int getActivityLayoutId() {
        return R.layout.activity_webview;
    }

    String url;

    private void refreshData() {
        // The address is read from the launching intent's "url" extra, so the page shown is the
        // one the caller passed when starting this activity.
        url = getIntent().getStringExtra("url");

        mDataBinding.pointPrizeInfoWebview.loadUrl(url);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setWebView() {
        mDataBinding.pointPrizeInfoWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // At 100 the bar is hidden. Any lower value makes the bar visible again if it was
                // hidden and then sets its progress. For example, a new navigation after a
                // finished load that reports 10 shows the bar again at 10.
                if (newProgress == 100) {
                    mDataBinding.pb.setVisibility(View.GONE);
                } else {
                    if (mDataBinding.pb.getVisibility() == View.GONE) {
                        mDataBinding.pb.setVisibility(View.VISIBLE);
                    }
                    mDataBinding.pb.setProgress(newProgress);
                }

                super.onProgressChanged(view, newProgress);
                // The title is read from the view on every progress update, so the title bar
                // follows the page while it loads.
                mDataBinding.titleBar.setTitleTextView(view.getTitle());
            }
        });
    }

    @Override
    public void initData() {
        mKJHttp = new KJHttp();
        //support zoom, 显示放大缩小 controler
        mDataBinding.pointPrizeInfoWebview.getSettings().setBuiltInZoomControls(true);

        // NARROW_COLUMNS, the wide viewport and overview mode together lay the page out at the
        // width its viewport tag declares. The page is then zoomed out so that width fits the
        // screen.
        mDataBinding.pointPrizeInfoWebview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        mDataBinding.pointPrizeInfoWebview.getSettings().setUseWideViewPort(true);
        mDataBinding.pointPrizeInfoWebview.getSettings().setLoadWithOverviewMode(true);// setUseWideViewPort方法设置webview推荐使用的窗口。setLoadWithOverviewMode方法是设置webview加载的页面的模式。

        mDataBinding.pointPrizeInfoWebview.getSettings().setSavePassword(true);
        mDataBinding.pointPrizeInfoWebview.getSettings().setSaveFormData(true);
        // JavaScript, DOM storage and database storage are all switched on, so pages can run
        // script and keep local state through these web storage APIs.
        mDataBinding.pointPrizeInfoWebview.getSettings().setJavaScriptEnabled(true);
        mDataBinding.pointPrizeInfoWebview.getSettings().setGeolocationEnabled(true);
        mDataBinding.pointPrizeInfoWebview.getSettings().setDomStorageEnabled(true);
        mDataBinding.pointPrizeInfoWebview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mDataBinding.pointPrizeInfoWebview.getSettings().setDatabaseEnabled(true);
        // The settings above are applied before refreshData calls loadUrl, so the first load
        // already uses them.
        refreshData();
    }

    @Override
    public void initWidget() {
        mDataBinding.titleBar.setLeftImageView(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The back arrow steps back in page history while there is any. Only on the first
                // page does it fall through to onBackPressed, which here just finishes.
                if (mDataBinding.pointPrizeInfoWebview.canGoBack()) {
                    mDataBinding.pointPrizeInfoWebview.goBack();
                } else {
                    onBackPressed();
                }
            }
        });
        mDataBinding.titleBar.setCloseTextView("关闭", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close finishes the activity at once, whatever the page history holds.
                WebviewAdvertActivity.this.finish();
            }
        });
        setWebView();
    }

    @Override
    public void onBackPressed() {
        // This finishes without checking page history. The history step lives only in the back
        // arrow listener and in onKeyDown.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (mDataBinding.pointPrizeInfoWebview.canGoBack()) {
                mDataBinding.pointPrizeInfoWebview.goBack();
            } else {
                onBackPressed();
            }
            // Returning true consumes the back key, so the default key handling does not also
            // finish the activity.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * The activity only receives touches that no view consumed. Of these, only ACTION_MOVE is
     * forwarded to the WebView, and every event is reported as handled while the WebView binding
     * is non-null.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mDataBinding.pointPrizeInfoWebview == null) {
            return super.onTouchEvent(event);
        } else {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    break;

                case MotionEvent.ACTION_MOVE:
                    mDataBinding.pointPrizeInfoWebview.onTouchEvent(event);
                    break;

                case MotionEvent.ACTION_UP:
                    break;
            }
        }
        return true;
    }
}
