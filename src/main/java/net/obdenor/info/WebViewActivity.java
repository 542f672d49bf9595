/*
 * Shows a web page from the intent's "url" extra in a WebView and links page JavaScript to native
 * actions. loadPrizes first normalizes the URL and sets flags. The WebViewClient then works page
 * by page: it toggles the share menu item, sends the login token to pages on the starting host,
 * and sends marked link clicks through a named page function into SchemeUtil. Callbacks given to
 * WebviewPresenter drive the toolbar title, toolbar and close-button visibility, and the share
 * dialog. The WebView is built in onCreate before loadPrizes runs and is detached and destroyed in
 * onDestroy.
 */
package net.obdenor.info;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.mobstat.StatService;
import com.jalmevia.selltool.R;

import net.obdenor.info.app.CommonApp;
import net.obdenor.info.base.BaseActivity;
import net.obdenor.info.helper.AppHelper;
import net.obdenor.info.logger.Timber;
import net.obdenor.info.model.CommonEvent;
import net.obdenor.info.model.ShareModel;
import net.obdenor.info.presenter.WebviewPresenter;
import net.obdenor.info.ui.dialog.ShareDialogFragment;
import net.obdenor.info.ui.login.LoginActivity;
import net.obdenor.info.util.SchemeUtil;
import net.obdenor.info.util.ToastUtil;

public class WebViewActivity extends BaseActivity {
    private final String tag = "JsWebViewActivity";

    /**
     * Starts as the intent extra; loadPrizes replaces it with the normalized form, and
     * onPageFinished compares its host with the finished page's host.
     */
    private String url = null;

    /**
     * Built in code in onCreate and added to mContainer; onDestroy destroys it and sets it to
     * null.
     */
    private WebView webView;

    /**
     * Optional StatService page id; when empty, onResume and onPause skip the page start and end
     * calls.
     */
    private String eventId;
    private WebviewPresenter presenter;
    /**
     * onActivityResult compares against this to send results to fileCallback.
     */
    int requestCode = 0;
    /**
     * Set when a loaded or starting URL contains "usinfo" past index 0; the next onPageFinished
     * clears it whether or not the token was sent.
     */
    private boolean tokenPending = false;
    /**
     * Set when the normalized starting URL contains "cmshare=1"; it only gives the share item its
     * first visibility.
     */
    private boolean shareEnabled = false;
    /**
     * Pending receiver for a chosen file; onActivityResult delivers to it once and then clears it.
     */
    ValueCallback<Uri> fileCallback;

    @BindView(R.id.container)
    LinearLayout mContainer;
    /**
     * Null until the options menu is created, so onPageStarted checks it before toggling.
     */
    private MenuItem shareItem;
    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView webView, String url) {
            webView.evaluateJavascript("javascript:getCxmTitle()", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String s) {
                    handleResult(s);
                }

                public void handleResult(String result) {

                }
            });
            // The token goes only to a page on the starting URL's host. If the start was on host A
            // and the page finishes on host B, nothing is sent, but the flag is still cleared.
            if (tokenPending) {
                if (TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(WebViewActivity.this.url).getHost())) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("token", CommonApp.getToken());
                    // The token travels as a JSON text in single quotes, passed to the page's
                    // actionMessage function.
                    webView.loadUrl("javascript:actionMessage('" + jsonObject + "')");
                }
                tokenPending = false;
            }
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap favicon) {
            // Shows the view again after onReceivedError hid it.
            webView.setVisibility(View.VISIBLE);
            if (shareItem != null) {
                // Share is decided per page: the item is visible only while the starting URL
                // contains "cmshare=1".
                shareItem.setVisible(url.contains("cmshare=1"));
            }
            // The check uses > 0, so "usinfo" at the very start of the URL does not count.
            if (url.indexOf("usinfo") > 0) {
                tokenPending = true;
            }
        }


        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Shows a network error toast and hides the WebView until the next page start; any
            // exception is printed, not rethrown.
            try {
                ToastUtil.showResource(R.string.C_NET_ERROR);
                view.setVisibility(View.GONE);
                super.onReceivedError(view, errorCode, description, failingUrl);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Every SSL certificate error cancels the load instead of proceeding.
            handler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, final String url) {
            Timber.log("shouldOverrideUrlLoading == " + url);
            //[url]?cxmxc=xc&extparam=js
            Uri uri = Uri.parse(url);
            String xc = uri.getQueryParameter("cxmxc");
            String js = uri.getQueryParameter("extparam");
            String type = uri.getQueryParameter("type");
            // Returning true stops the WebView from loading the URL itself; the branch with both
            // parameters always returns true.
            boolean handled = true;
            if (!TextUtils.isEmpty(xc) && !TextUtils.isEmpty(js)) {
                // Types 10 and 11 need a token. Without one, LoginActivity opens and the URL is
                // consumed without running the script; a non-numeric type parses to -1 and skips
                // this check.
                if (!TextUtils.isEmpty(type) && (parseType(type) == 10 || parseType(type) == 11)) {
                    if (TextUtils.isEmpty(CommonApp.getToken())) {
                        startActivity(new Intent(WebViewActivity.this, LoginActivity.class));
                        return true;
                    }
                }
                // extparam names a page function called with no arguments. For example,
                // extparam=getInfo runs getInfo(), and its result goes to SchemeUtil together with
                // the clicked URL.
                webView.evaluateJavascript("javascript:" + js + "()", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {
                        handleResult(s);
                    }

                    public void handleResult(String result) {
                        // evaluateJavascript returns JSON-encoded values, so quotes are stripped
                        // only for the empty or "null" test; SchemeUtil gets the unstripped
                        // result.
                        String stripped = result.replace("\"", "");
                        if (TextUtils.isEmpty(stripped) || TextUtils.equals("null", stripped)) {
                            return;
                        }
                        SchemeUtil.handleScheme(WebViewActivity.this, url, result);
                    }
                });
            } else {
                // Without both parameters, SchemeUtil decides; a false result lets the WebView
                // load the URL normally.
                handled = SchemeUtil.handleScheme(WebViewActivity.this, url, null);
            }
            return handled;
        }
    };
    /**
     * A non-numeric type returns -1, which matches neither 10 nor 11.
     */
    private static int parseType(String type) {
        try {
            return Integer.parseInt(type);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * Titles reported by the page are dropped here; the toolbar title changes only through the
     * presenter callback's showTitle.
     */
    private WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView webView, String title) {
        }

    };

    private void loadPrizes() {
        if (!TextUtils.isEmpty(url)) {
            if (!url.startsWith("http") && !url.startsWith("file")) {
                url = "http://" + url;
            }
            StringBuilder stringBuilder = new StringBuilder(url);
            if (stringBuilder.indexOf("?") < 0) {
                stringBuilder.append("?");
            }
            if (stringBuilder.indexOf("showtitle") < 0) {
                stringBuilder.append("&").append("showtitle=").append("1");
            }
            if (stringBuilder.indexOf("cfrom") < 0) {
                stringBuilder.append("&").append("cfrom=").append("app");
            }
            // These flags are read from the normalized string, after the prefix and parameters
            // were added.
            if (stringBuilder.indexOf("usinfo") > 0) {
                tokenPending = true;
            }
            if (stringBuilder.indexOf("cmshare=1") > 0) {
                shareEnabled = true;
            }
            url = stringBuilder.toString();
            webView.setVisibility(View.VISIBLE);
            webView.loadUrl(url);
            Timber.log("url == " + url);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_webview;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results for this request code with a waiting callback are delivered. A cancel or
        // missing data delivers null, so the page's file chooser still gets an answer.
        if (requestCode == this.requestCode && fileCallback != null) {
            Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
            fileCallback.onReceiveValue(result);
            fileCallback = null;
        }
    }

    @Override
    public void onBackPressed() {
        // Hides the keyboard first, then steps back through WebView history and finishes only when
        // none is left.
        if (getCurrentFocus() != null) {
            AppHelper.hideKeyboard(getCurrentFocus());
        }
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        url = getIntent().getStringExtra("url");
        eventId = getIntent().getStringExtra("eventId");
        if (!TextUtils.isEmpty(eventId)) {
        }
        webView = new WebView(getApplicationContext());
        mContainer.addView(webView, new LinearLayout.LayoutParams(-1, -1));
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setTextZoom(100);
        // The user agent gets an "app/android&" prefix; if getDefaultUserAgent is absent, the
        // error is swallowed and ua keeps its initial value.
        String ua = "";
        try {
            ua = WebSettings.getDefaultUserAgent(this);
            ua = "app/android&" + ua;
        } catch (NoSuchMethodError e) {
        }
        webSettings.setUserAgentString(ua);
        // With no caching, every load goes to the network.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(webChromeClient);
        // The first load is requested before the presenter is created, so the presenter attaches
        // to a WebView that is already loading.
        loadPrizes();
        presenter = new WebviewPresenter(this, webView, new WebviewPresenter.WebCallBack() {
            @Override
            public void showTitle(String title) {
                setToolbarTitle(title);
            }

            @Override
            public void share(String title, String description, String wxwbUrl, String wchatUrl) {
                ShareModel shareModel = new ShareModel();
                shareModel.setTitle(title);
                shareModel.setDescription(description);
                // The channel is appended with '&' directly; for example, wxwbUrl "u?a=1" becomes
                // "u?a=1&qd=" followed by the channel.
                shareModel.setUrl(wxwbUrl + "&qd=" + AppHelper.getChannel(WebViewActivity.this));
                shareModel.setThumbUrl(wchatUrl);
                ShareDialogFragment shareDialogFragment = new ShareDialogFragment();
                Bundle extras = new Bundle();
                // The dialog reads its model as a JSON string under "data", the same key the menu
                // share uses for the page's raw result.
                extras.putString("data", JSON.toJSONString(shareModel));
                shareDialogFragment.setArguments(extras);
                shareDialogFragment.show(getSupportFragmentManager(), shareDialogFragment.getClass().getName());

            }

            @Override
            public void setTitleHidden(boolean hidden) {
                if (hidden) {
                    findViewById(R.id.toolbar).setVisibility(View.GONE);
                } else {
                    findViewById(R.id.toolbar).setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void setDeleteHidden(boolean hidden) {
                if (hidden) {
                    findViewById(R.id.btn_close).setVisibility(View.GONE);
                } else {
                    findViewById(R.id.btn_close).setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.article, menu);
        // The shared menu layout's collect item is always hidden here.
        menu.findItem(R.id.btn_collect).setVisible(false);
        shareItem = menu.findItem(R.id.btn_share);
        shareItem.setVisible(shareEnabled);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // The view is detached from its parent before it is stopped and destroyed.
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.stopLoading();
            webView.clearHistory();
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.btn_share:
                // Asks the page's getCxmShare for share data and passes the result unparsed to the
                // dialog, skipping it only when empty.
                webView.evaluateJavascript("javascript:getCxmShare()", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {
                        handleResult(s);
                    }

                    public void handleResult(String result) {
                        if (!TextUtils.isEmpty(result)) {
                            ShareDialogFragment shareDialogFragment = new ShareDialogFragment();
                            Bundle extras = new Bundle();
                            extras.putString("data", result);
                            shareDialogFragment.setArguments(extras);
                            shareDialogFragment.show(getSupportFragmentManager(), shareDialogFragment.getClass().getName());
                        }
                    }
                });

                break;
        }
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the StatService page timing that onResume opened for the same eventId.
        if (!TextUtils.isEmpty(eventId)) {
            StatService.onPageEnd(this, eventId);
        }
    }


    @Override
    public void onPostEvent(CommonEvent event) {
        try {
            // Event 1 reloads the page and event 7 finishes the activity; other values do nothing,
            // and exceptions are printed.
            switch (event.getWhat()) {
                case 1:
                    webView.reload();
                    break;
                case 7:
                    finish();
                    break;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(eventId)) {
            StatService.onPageStart(this, eventId);
        }

    }

    /**
     * The binding class wires this to btn_close. It calls the superclass back handling, which
     * bypasses this class's WebView history walk.
     */
    @OnClick
    void toClose() {
        super.onBackPressed();
    }
}
