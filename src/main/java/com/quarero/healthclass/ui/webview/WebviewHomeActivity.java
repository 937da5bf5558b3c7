/*
 * Shows the web page given in the "url" extra, lets the page upload files, and returns to
 * HomeActivity on exit. setWebView, called from initWidget, configures the settings and installs
 * two clients. The chrome client drives the progress bar and title and opens file pickers; the
 * view client keeps http and https links in this WebView. initData wires the close action and
 * loads the page through refreshData. A picker request stores the page's callback in a field and
 * starts a chooser, and onActivityResult hands the result back and clears that field. Close, the
 * back arrow and the hardware back key open HomeActivity once there is no page history left.
 */
package com.quarero.healthclass.ui.webview;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quarero.healthclass.R;
import com.quarero.healthclass.base.dataBinding.BaseDataBindingFragmentActivity;
import com.quarero.healthclass.databinding.ActivityWebviewBinding;
import com.quarero.healthclass.player.PlayerHelper;
import com.quarero.healthclass.ui.home.HomeActivity;

@SuppressWarnings("deprecation")
public class WebviewHomeActivity extends BaseDataBindingFragmentActivity<ActivityWebviewBinding> {
    private static final String EXTRA_PRIZE_ID = "prizeID";
    private static final String EXTRA_RECEIVE_TYPE = "receiveType";

    private static final int RECEIVE_TYPE_POINT_PRIZE = 1;

    private boolean hasDoExchange = false;
    private PlayerHelper mPlayerHelper;
    /**
     * This is the request code both picker paths pass to startActivityForResult, and
     * onActivityResult matches on it.
     */
    public final static int FILECHOOSER_RESULTCODE = 1;
    /**
     * This holds the pending callback for the openFileChooser path. It is non-null from the picker
     * request until onActivityResult delivers a result.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * This holds the pending callback for the onShowFileChooser path and is cleared after
     * onActivityResult delivers to it.
     */
    public ValueCallback<Uri[]> mUploadMsgForAndroid5;
    private Handler mHandler = new Handler();

    @Override
    protected int getActivityLayoutId() {
        return R.layout.activity_webview;
    }

    String url;

    private void refreshData() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // API level 大于等于 19 时自动加载图片
            mDataBinding.pointPrizeInfoWebview.getSettings().setLoadsImagesAutomatically(true);
        } else {
            // API level 低于 19 时不自动加载图片
            mDataBinding.pointPrizeInfoWebview.getSettings().setLoadsImagesAutomatically(false);
        }
        //关闭缩放支持
        mDataBinding.pointPrizeInfoWebview.getSettings().setSupportZoom(false);

        // The address comes from the launching intent's "url" extra, and the load happens right
        // after zoom is turned off above.
        url = getIntent().getStringExtra("url");

        mDataBinding.pointPrizeInfoWebview.loadUrl(url);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setWebView() {
        mDataBinding.pointPrizeInfoWebview.getSettings().setJavaScriptEnabled(true);
        mDataBinding.pointPrizeInfoWebview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mDataBinding.pointPrizeInfoWebview.getSettings().setAllowFileAccess(true);// 允许访问文件数据
        // refreshData sets zoom support to false, so the zoom support value that holds is the one
        // from whichever of setWebView and refreshData runs last.
        mDataBinding.pointPrizeInfoWebview.getSettings().setSupportZoom(true);
        mDataBinding.pointPrizeInfoWebview.getSettings().setBuiltInZoomControls(true);
        mDataBinding.pointPrizeInfoWebview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);//是否允许通过javascript打开网页
        // With LOAD_CACHE_ELSE_NETWORK, a cached copy is used whenever one exists, even an expired
        // one. The network is used only when nothing is cached.
        mDataBinding.pointPrizeInfoWebview.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        mDataBinding.pointPrizeInfoWebview.getSettings().setDomStorageEnabled(true);
        mDataBinding.pointPrizeInfoWebview.getSettings().setDatabaseEnabled(true);   //开启 database storage API 功能
        mDataBinding.pointPrizeInfoWebview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mDataBinding.pointPrizeInfoWebview.getSettings().setJavaScriptEnabled(true);

        mDataBinding.pointPrizeInfoWebview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // Without multiple windows, a link or script that opens a new window loads in this one;
        // this client has no onCreateWindow for a second window.
        mDataBinding.pointPrizeInfoWebview.getSettings().setSupportMultipleWindows(false);

        mDataBinding.pointPrizeInfoWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // At 100 the bar is hidden; any lower value makes it visible again if hidden and
                // sets its progress. For example, a new navigation reporting 20 shows the bar at
                // 20.
                if (newProgress == 100) {
                    mDataBinding.pb.setVisibility(View.GONE);
                } else {
                    if (mDataBinding.pb.getVisibility() == View.GONE) {
                        mDataBinding.pb.setVisibility(View.VISIBLE);
                    }
                    mDataBinding.pb.setProgress(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The title bar shows the title the page reports, updated each time a new title
                // arrives.
                mDataBinding.titleBar.setTitleTextView(title);
            }

            //扩展浏览器上传文件
            public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType) {
                // Only one pending upload callback is kept; a second request while one is open is
                // ignored until onActivityResult clears mUploadMessage.
                if (mUploadMessage == null) {
                    mUploadMessage = uploadFile;
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    intent.setType("*/*");
                    WebviewHomeActivity.this.startActivityForResult(Intent.createChooser(intent, "File Chooser"), FILECHOOSER_RESULTCODE);
                }
            }

            // These openFileChooser methods carry no @Override; the one- and three-argument forms
            // forward to the two-argument form, dropping capture.
            public void openFileChooser(ValueCallback<Uri> uploadFile) {
                openFileChooser(uploadFile, "");
            }

            public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
                openFileChooser(uploadFile, acceptType);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                //Android 5.以上 处理方法
                mUploadMsgForAndroid5 = filePathCallback;
                // createIntent builds the picker intent from the page's file input parameters.
                // Returning true tells the WebView that filePathCallback will be answered later,
                // here from onActivityResult.
                WebviewHomeActivity.this.startActivityForResult(fileChooserParams.createIntent(), FILECHOOSER_RESULTCODE);
                return true;
            }

        });
        mDataBinding.pointPrizeInfoWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean isLoad = false;
                // http and https addresses are loaded in this view. Any other scheme, such as
                // tel:, returns true, so the WebView does not load it and nothing in this client
                // handles it.
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    view.loadUrl(url);
                } else {
                    isLoad = true;
                }
                return isLoad;
            }
        });
    }


    @Override
    public void initData() {
        mDataBinding.titleBar.setCloseTextView("关闭", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close starts HomeActivity and finishes this activity, whatever the page history
                // holds.
                Intent intent = new Intent(WebviewHomeActivity.this, HomeActivity.class);
                startActivity(intent);
                finish();
            }
        });
        // initData installs the close action and then loads the page through refreshData.
        refreshData();
    }

    @Override
    public void initWidget() {
        mDataBinding.titleBar.setLeftImageView(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow steps back through page history first, and on the first page it
                // opens HomeActivity and finishes.
                if (mDataBinding.pointPrizeInfoWebview.canGoBack()) {
                    mDataBinding.pointPrizeInfoWebview.goBack();
                } else {
                    Intent intent = new Intent(WebviewHomeActivity.this, HomeActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        });
        setWebView();
    }

    @Override
    public void onBackPressed() {
        // Unlike the back arrow and the back key handled in onKeyDown, this only finishes and does
        // not start HomeActivity.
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
                Intent intent = new Intent(WebviewHomeActivity.this, HomeActivity.class);
                startActivity(intent);
                finish();
            }
            // Returning true consumes the back key, so the default handling does not finish the
            // activity as well.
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
     * Hands the chosen file, or null when the chooser was cancelled, to the page's pending upload
     * callback and clears it, so the next upload request is taken.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes pass only through super and leave both pending callbacks
        // untouched.
        if (requestCode != FILECHOOSER_RESULTCODE) {
            return;
        }
        if (mUploadMessage != null) {
            mUploadMessage.onReceiveValue(data == null || resultCode != RESULT_OK ? null : data.getData());
            mUploadMessage = null;
        }
        if (mUploadMsgForAndroid5 != null) {
            // parseResult gives a one-element Uri array holding the picked file for RESULT_OK with
            // data. A cancelled pick gives null.
            mUploadMsgForAndroid5.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
            mUploadMsgForAndroid5 = null;
        }
    }
}
