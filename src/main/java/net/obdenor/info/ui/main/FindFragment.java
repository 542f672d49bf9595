/*
 * Shows a web page inside a pull-to-refresh container: initView creates a WebView4Scroll, sets its
 * settings, user agent and clients, then loads the page URL with display flags appended. Pulling
 * to refresh reloads the page, navigations inside the page are routed through SchemeUtil, and load
 * errors hide the web view after a toast. onResume and onPause mark the start and end of a page
 * view for StatService, and onDestroyView stops and destroys the web view.
 */
package net.obdenor.info.ui.main;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.mobstat.StatService;
import com.jalmevia.selltool.R;

import net.obdenor.info.base.BaseFragment;
import net.obdenor.info.logger.Timber;
import net.obdenor.info.util.Constants;
import net.obdenor.info.util.SchemeUtil;
import net.obdenor.info.util.ToastUtil;
import net.obdenor.info.widgets.WebView4Scroll;
import net.obdenor.smartrefresh.layout.SmartRefreshLayout;
import net.obdenor.smartrefresh.layout.api.RefreshLayout;
import net.obdenor.smartrefresh.layout.listener.OnRefreshListener;

public class FindFragment extends BaseFragment implements OnRefreshListener {

    private WebView4Scroll webView;
    private String url = "";

    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.container)
    LinearLayout mContainer;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;

    public static FindFragment newInstance() {
        FindFragment fragment = new FindFragment();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_find;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        StringBuilder builder = new StringBuilder();
        builder.append(getString(com.bigkoo.pickerview.R.string.app_name)).append(" · ").append(getString(R.string.bottom_find));
        mTitle.setText(builder);

        mRefresh.setOnRefreshListener(this);
        // The H5 base URL plus a path and a from=app_find query; loadUrl later adds the prefix
        // check and display flags.
        url = Constants.H5_BASE_URL + "faxian/zixun?from=app_find";
        webView = new WebView4Scroll(getActivity());
        // -1 for both dimensions is MATCH_PARENT, so the web view fills the container.
        mContainer.addView(webView, new LinearLayout.LayoutParams(-1, -1));

        // 配置WebSetting
        WebSettings webSettings = webView.getSettings();
        // 允许JS执行
        webSettings.setJavaScriptEnabled(true);
        // 设置DOM storage API是否可用。
        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);
        // 是否开启放大开关
        webSettings.setDisplayZoomControls(false);
        // 设置网页文字大小百分比
        webSettings.setTextZoom(100);

        // 设置自定义的UA
        String UA = "";
        // On success the agent becomes app/android&<default agent>; if the platform lacks
        // getDefaultUserAgent, the NoSuchMethodError is ignored and the prefix is never added.
        String splitter = "&";
        try {
            UA = WebSettings.getDefaultUserAgent(getActivity());
            UA = "app/android" + splitter + UA;
        } catch (NoSuchMethodError ignore) {
        }
        Timber.log("UA " + UA);
        webSettings.setUserAgentString(UA);

        // 不使用cache
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(webChromeClient);

        webView.setViewGroup(mRefresh);

        loadUrl();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // The refresh indicator is stopped right after the reload starts, without waiting for the
        // page to finish.
        webView.reload();
        mRefresh.finishRefresh();
    }

    /**
     * 加载url
     */
    private void loadUrl() {
        if (!TextUtils.isEmpty(url)) {
            // 加上后缀标示 showtitle&showBar
            if (!url.startsWith("http") && !url.startsWith("file")) {
                url = "http://" + url;
            }
            StringBuilder builder = new StringBuilder(url);
            if (builder.indexOf("?") < 0) {
                builder.append("?");
            }
            // Each flag is added only if its name appears nowhere in the URL, and the result is
            // stored back in url, so a repeated call does not duplicate them.
            if (builder.indexOf("showtitle") < 0) {
                builder.append("&").append("showtitle=").append("1");
            }
            if (builder.indexOf("showBar") < 0) {
                builder.append("&").append("showBar=").append("1");
            }
            url = builder.toString();
            webView.loadUrl(url);
            Timber.log("url == " + url);
        }
    }

    /**
     * WebView.setWebViewClient(WebViewClient)
     */
    private android.webkit.WebViewClient webViewClient = new android.webkit.WebViewClient() {

        @Override
        public void onPageFinished(WebView view, String url) {
            // webView页面加载结束的回调
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // 页面开始加载时显示webView
            view.setVisibility(View.VISIBLE);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            try {
                ToastUtil.showResource(R.string.C_NET_ERROR);
                // The web view is hidden on error; onPageStarted makes it visible again when the
                // next load begins.
                view.setVisibility(View.GONE);
                super.onReceivedError(view, errorCode, description, failingUrl);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // 拦截URL, 处理跳转
            Timber.log("shouldOverrideUrlLoading url == " + url);
            // Returning true makes the WebView skip the navigation, false lets it load the URL
            // itself, so SchemeUtil's result decides which happens.
            return SchemeUtil.handleScheme(getActivity(), url, null);
        }
    };

    /**
     * wabview.setWebChromeClient(webChromeClient)
     */
    private WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        // Ends the page view that onResume started under the same name.
        StatService.onPageEnd(getActivity(), "faxian-view");
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onPageStart(getActivity(), "faxian-view");
    }

    @Override
    public void onDestroyView() {
        // Stopped and removed from the container before destroy, then nulled so a repeated call
        // skips this block.
        if (webView != null) {
            webView.stopLoading();
            mContainer.removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroyView();
    }
}
