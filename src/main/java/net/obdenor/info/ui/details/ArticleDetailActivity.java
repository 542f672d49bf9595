/*
 * Shows one article: onCreate reads the article id from the "data" extra, loadPrizes builds a
 * RecyclerView whose headers hold the title, time line, a WebView and a related-articles title and
 * whose footer is a "look more" text, and queryUserNotice fetches the detail from the server. The
 * response goes to showArticle, which fills the header, loads the HTML body into the WebView and
 * replaces the related-article list. The collect icon, a menu item and a posted event all call
 * toggleCollect, which adds or deletes a collection based on the isCollect flag and flips that
 * flag on success. Tapping a related article opens a new instance of this screen and finishes the
 * current one.
 */
package net.obdenor.info.ui.details;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.mobstat.StatService;
import com.jalmevia.selltool.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import net.obdenor.info.adapter.ArticleAdapter;
import net.obdenor.info.app.CommonApp;
import net.obdenor.info.base.BaseActivity;
import net.obdenor.info.base.progressbar.CircularProgressBar;
import net.obdenor.info.base.quickadapter.BaseQuickAdapter;
import net.obdenor.info.helper.AppHelper;
import net.obdenor.info.model.ArticleDetailModel;
import net.obdenor.info.model.ArticleItem;
import net.obdenor.info.model.BaseCallModel;
import net.obdenor.info.model.CommonEvent;
import net.obdenor.info.model.ShareModel;
import net.obdenor.info.net.RequestService;
import net.obdenor.info.net.ResponseCallback;
import net.obdenor.info.net.ResponseError;
import net.obdenor.info.net.RetrofitManage;
import net.obdenor.info.presenter.WebviewPresenter;
import net.obdenor.info.ui.dialog.ShareDialogFragment;
import net.obdenor.info.ui.mine.CollectActivity;
import net.obdenor.info.util.ToastUtil;
import net.obdenor.info.widgets.DefLoading;

public class ArticleDetailActivity extends BaseActivity implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {
    /**
     * Read from the "data" intent extra in onCreate and onNewIntent; sent in the detail request
     * and passed on by the footer click.
     */
    private String articleId;

    @BindView(android.R.id.list)
    RecyclerView mListView;
    @BindView(R.id.progress)
    CircularProgressBar mProgress;
    @BindView(R.id.flag)
    View mFlag;
    @BindView(R.id.web_ic_share)
    RelativeLayout mShareTv;
    @BindView(R.id.web_ic_collect)
    ImageView mCollectImg;

    /**
     * Inflated in loadPrizes; the title, time and web views are found inside it.
     */
    private View headerView;

    /**
     * Set only by showArticle from a non-null response, so share and collect do nothing until the
     * detail has loaded.
     */
    private ArticleDetailModel articleDetail;//当前文章详情
    /**
     * Found in the header by loadPrizes; onDestroy destroys it and sets it to null.
     */
    private WebView webView;//详情
    private WebviewPresenter webPresenter;
    private ArticleAdapter adapter;

    private TextView titleView;
    private TextView timeView;
    private View relatedTitleView;
    /**
     * Footer built in code; its clicks reach onClick, which opens CollectActivity.
     */
    private TextView lookMoreView;


    @Override
    protected int getLayoutId() {
        return R.layout.act_article_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Navigation goes through onBackPressed so the WebView history is stepped back before the
        // screen closes.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        articleId = getIntent().getStringExtra("data");
        // Must run first: it finds webView, which the WebviewPresenter below receives, and creates
        // the adapter that showArticle fills once the request answers.
        loadPrizes();
        queryUserNotice();

        webPresenter = new WebviewPresenter(this, webView,
                new WebviewPresenter.WebCallBack() {
                    @Override
                    public void showTitle(String title) {
                        setToolbarTitle(title);
                    }

                    @Override
                    public void share(String shareTitle, String shareDes, String shareUrl, String shareImageUrl) {
                        ShareModel shareModel = new ShareModel();
                        shareModel.setTitle(shareTitle);
                        shareModel.setDescription(shareDes);
                        shareUrl = shareUrl + "&qd=" + AppHelper.getChannel(ArticleDetailActivity.this);
                        shareModel.setUrl(shareUrl);
                        shareModel.setThumbUrl(shareImageUrl);
                        ShareDialogFragment shareDialogFragment = new ShareDialogFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("data", JSON.toJSONString(shareModel));
                        shareDialogFragment.setArguments(bundle);
                        shareDialogFragment.show(getSupportFragmentManager(), shareDialogFragment.getClass().getName());
                    }

                    @Override
                    public void setTitleHidden(boolean hidden) {
                        // Toolbar is looked up by id on every call and toggled between GONE and
                        // VISIBLE.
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

    /**
     * 通知UI
     */
    private void showArticle(ArticleDetailModel articleDetail) {
        // The collect icon uses the filled image only when isCollect is exactly "1". The add time
        // is in seconds and is multiplied by 1000, so 1500000000 becomes 1500000000000 ms for
        // Date. Any exception, such as a non-numeric add time or a null article list, is caught
        // and printed, and the update stops at that step.
        try {
            if (articleDetail != null) {
                this.articleDetail = articleDetail;
                mCollectImg.setVisibility(View.VISIBLE);
                mCollectImg.setBackgroundResource(TextUtils.equals(articleDetail.getIsCollect(), "1") ?
                        R.mipmap.ic_collected : R.mipmap.ic_collect_normal_title);
                titleView.setText(articleDetail.getTitle());
                SimpleDateFormat sdf = new SimpleDateFormat("yyy-MM-dd HH:mm");
                String time = sdf.format(new Date(Long.valueOf(articleDetail.getAddTime()) * 1000L));
                // Time line reads author, three spaces, the formatted time, three spaces, the read
                // label, then the click count or nothing when the count is empty.
                timeView.setText(new StringBuilder()
                        .append(articleDetail.getAuthor()).append("   ")
                        .append(time).append("   ")
                        .append(CommonApp.getInstance().getString(R.string.C_READ))
                        .append(!TextUtils.isEmpty(articleDetail.getClickNumber()) ? articleDetail.getClickNumber() : ""));

                // Wraps the body in a page with a UTF-8 charset, a device-width viewport without
                // zoom, and a style that keeps images within the view width.
                String data = "<html>\n<head>\n<meta charset=\"utf-8\">\n" +
                        "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1, maximum-scale=1, user-scalable=no\">\n" +
                        "<style>\n img{max-width: 100%; width:auto; height:auto;}\n</style>\n</head>\n<body>\n"
                        + articleDetail.getContent()
                        + "</body>\n</html>";
                webView.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);
                // Clearing before adding makes a repeat request, as from onNewIntent, replace the
                // related articles instead of appending to them.
                adapter.getData().clear();
                List<ArticleItem> list = articleDetail.getArticles();
                // The related title and the footer show only when the list has items.
                relatedTitleView.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
                lookMoreView.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
                adapter.addData(list);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Prepares the screen before data arrives: share button and progress hidden, list invisible
     * until the detail request succeeds. It inflates the header and the related title, builds the
     * footer in code, configures the WebView through loadData, then attaches all three to a new
     * ArticleAdapter with no data.
     */
    private void loadPrizes() {
        mShareTv.setVisibility(View.GONE);
        mProgress.setVisibility(View.GONE);
        loadingDialog = new DefLoading(this);
        mListView.setVisibility(View.INVISIBLE);
        mListView.setLayoutManager(new LinearLayoutManager(this));

        headerView = LayoutInflater.from(CommonApp.getInstance()).inflate(R.layout.header_article_detail, null);
        relatedTitleView = LayoutInflater.from(CommonApp.getInstance()).inflate(R.layout.item_common_title, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Top margin separates the related title from the article header.
        layoutParams.topMargin = (int) getResources().getDimension(R.dimen.padding_8);
        relatedTitleView.setLayoutParams(layoutParams);
        TextView titleTv = (TextView) relatedTitleView.findViewById(R.id.title);
        titleTv.setText(R.string.C_RELATED_ARTICLE);
        relatedTitleView.setVisibility(View.GONE);


        titleView = (TextView) headerView.findViewById(R.id.title);
        timeView = (TextView) headerView.findViewById(R.id.time);
        webView = (WebView) headerView.findViewById(R.id.web);
        lookMoreView = new TextView(this);
        lookMoreView.setId(R.id.btn_logout);
        LinearLayout.LayoutParams lookMoreLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lookMoreView.setLayoutParams(lookMoreLayoutParams);
        lookMoreView.setText(R.string.C_LOOK_MORE);
        lookMoreView.setTextColor(ContextCompat.getColor(CommonApp.getInstance(), R.color.secondary_text));
        lookMoreView.setPadding(0, (int) getResources().getDimension(R.dimen.padding_12), 0,
                (int) getResources().getDimension(R.dimen.padding_12));
        lookMoreView.setGravity(Gravity.CENTER);
        // Pixel unit is used because getDimension already returns pixels.
        lookMoreView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_14));
        lookMoreView.setOnClickListener(this);
        lookMoreView.setVisibility(View.GONE);

        // Runs after webView is found above, since it configures that view.
        loadData();

        adapter = new ArticleAdapter(null);
        adapter.setOnItemClickListener(this);

        // Header order decides layout: article first, related title second, then the items, then
        // the footer.
        adapter.addHeaderView(headerView);
        adapter.addHeaderView(relatedTitleView);
        adapter.addFooterView(lookMoreView);

        adapter.setOnItemClickListener(this);
        adapter.setHeaderFooterEmpty(false, false);

        mListView.setAdapter(adapter);
    }

    /**
     * Turns on JavaScript and DOM and database storage, sets the cache mode to skip the cache, and
     * sets a user agent prefixed with "app/android&". An exception is printed and leaves the
     * settings as far as they got.
     */
    private void loadData() {
        try {
            WebSettings settings = webView.getSettings();
            settings.setJavaScriptEnabled(true);//支持js
            settings.setDefaultTextEncodingName("UTF-8");
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            settings.setAllowFileAccess(true);//文件访问
            settings.setLoadsImagesAutomatically(true);//支持自动加载图片
            settings.setDomStorageEnabled(true);// 开启 DOM storage API 功能
            settings.setDatabaseEnabled(true);//开启 database storage API 功能
            settings.setAppCacheEnabled(true);//开启 Application Caches 功能
            String UA = "";
            // If getDefaultUserAgent does not exist on the device, the NoSuchMethodError is
            // swallowed and UA keeps its initial value.
            try {
                UA = "app/android&" + WebSettings.getDefaultUserAgent(this);
            } catch (NoSuchMethodError nsme) {
            }
            settings.setUserAgentString(UA);

            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    return true;
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    fadeOutFlag();
                }

                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    // A certificate error cancels the load instead of continuing it.
                    handler.cancel();// 拒绝无效证书
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Posts a JSON body holding articleId. On success the list becomes visible and response.data
     * goes to showArticle, which ignores null. An error shows a toast only when its code is
     * between 300000 and 310000 inclusive, so 300001 shows and 500 does not; onFinished also hides
     * the progress.
     */
    private void queryUserNotice() {
        JSONObject parameter = new JSONObject();
        parameter.put("articleId", articleId);
        RetrofitManage.getInstance().getService().getArticleDetail(parameter)
                .enqueue(new ResponseCallback<BaseCallModel<ArticleDetailModel>>(this) {
            @Override
            public void onFinished() {
                mProgress.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(BaseCallModel<ArticleDetailModel> response) {
                mListView.setVisibility(View.VISIBLE);
                mProgress.setVisibility(View.GONE);
                ArticleDetailModel articleDetailModel = response.data;
                showArticle(articleDetailModel);
            }

            @Override
            public void onError(ResponseError error) {
                mProgress.setVisibility(View.GONE);
                if (error.getCode() >= 300000 && error.getCode() <= 310000) {
                    ToastUtil.showMessage(error.getMessage());
                }
            }
        });
    }

    /**
     * 收藏
     */
    private void toggleCollect() {
        // With isCollect "1" it calls deleteCollect with the article id under "id"; otherwise
        // addCollect with it under "articleId". On success the flag flips between "1" and "0", the
        // icon follows and the server message is shown.
        if (articleDetail != null) {
            loadingDialog.show();
            JSONObject parameter = new JSONObject();
            parameter.put(TextUtils.equals(articleDetail.getIsCollect(), "1") ? "id" : "articleId", articleDetail.getArticleId());
            RequestService service = RetrofitManage.getInstance().getService();
            (TextUtils.equals(articleDetail.getIsCollect(), "1") ? service.deleteCollect(parameter) : service.addCollect(parameter))
                    .enqueue(new ResponseCallback<BaseCallModel>(this) {
                @Override
                public void onFinished() {
                    loadingDialog.dismiss();
                }

                @Override
                public void onSuccess(BaseCallModel response) {
                    // Flips the local flag so the next call picks the opposite request without
                    // refetching the detail.
                    if (TextUtils.equals(articleDetail.getIsCollect(), "1")) {
                        articleDetail.setIsCollect("0");
                    } else {
                        articleDetail.setIsCollect("1");
                    }
                    loadingDialog.dismiss();
                    mCollectImg.setBackgroundResource(TextUtils.equals(articleDetail.getIsCollect(), "1") ?
                            R.mipmap.ic_collected : R.mipmap.ic_collect_normal_title);
                    ToastUtil.showMessage(response.msg);
                }

                @Override
                public void onError(ResponseError error) {
                    loadingDialog.dismiss();
                    // Same code range as the detail request decides whether a toast appears.
                    if (error.getCode() >= 300000 && error.getCode() <= 310000) {
                        ToastUtil.showMessage(error.getMessage());
                    }
                }
            });
        }
    }

    /**
     * Fades mFlag's alpha from 1 to 0 over 500 ms, then sets it GONE so it no longer takes layout
     * space.
     */
    private void fadeOutFlag() {
        ObjectAnimator oa = ObjectAnimator.ofFloat(mFlag, "alpha", 1, 0);
        oa.setDuration(500);
        oa.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mFlag.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        oa.start();
    }

    /**
     * Event what 1 toggles the collection; other values fall through and do nothing.
     */
    @Override
    public void onPostEvent(CommonEvent event) {
        try {
            switch (event.getWhat()) {
                case 1:
                    toggleCollect();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the keyboard for any focused view, then goes back one WebView page if there is one,
     * else finishes.
     */
    @Override
    public void onBackPressed() {
        if (getCurrentFocus() != null) {
            AppHelper.hideKeyboard(getCurrentFocus());
        }
        if (webView.canGoBack()) {
            webView.goBack(); //后退
        } else {
            finish();
        }
    }

    /**
     * Returns true so the menu is always displayed.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.btn_collect:  //收藏
                toggleCollect();
                break;
            case R.id.btn_share:  //分享
                // Share is refused with false before the detail has loaded; the link is used as it
                // is.
                if (articleDetail == null) {
                    return false;
                }
                ShareModel shareModel = new ShareModel();
                shareModel.setTitle(articleDetail.getTitle());
                shareModel.setDescription(articleDetail.getSummary());
                shareModel.setUrl(articleDetail.getLink());
                ShareDialogFragment shareDialogFragment = new ShareDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putString("data", JSON.toJSONString(shareModel));
                shareDialogFragment.setArguments(bundle);
                shareDialogFragment.show(getSupportFragmentManager(), shareDialogFragment.getClass().getName());
                break;
        }
        // Every handled or unknown item returns true here.
        return true;
    }

    /**
     * The WebView is detached from its parent before removeAllViews and destroy, and the field is
     * nulled afterwards.
     */
    @SuppressWarnings("ConstantConditions")
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }

            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the analytics page period begun in onResume under the same page name.
        StatService.onPageEnd(this, "zixun-view");//百度统计
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onPageStart(this, "zixun-view");//百度统计
    }

    /**
     * Bound to web_ic_share by the binding class; the link gets "&qd=" and the channel appended,
     * and nothing happens before the detail has loaded.
     */
    @SuppressWarnings("UnusedParameters")
    @OnClick
    void shareClick() {
        if (articleDetail != null) {
            ShareModel shareModel = new ShareModel();
            shareModel.setTitle(articleDetail.getTitle());
            shareModel.setDescription(articleDetail.getSummary());
            String url = articleDetail.getLink() + "&qd=" + AppHelper.getChannel(this);
            shareModel.setUrl(url);
            ShareDialogFragment shareDialogFragment = new ShareDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putString("data", JSON.toJSONString(shareModel));
            shareDialogFragment.setArguments(bundle);
            shareDialogFragment.show(getSupportFragmentManager(), shareDialogFragment.getClass().getName());
        }
    }

    /**
     * Bound to web_ic_collect by the binding class.
     */
    @SuppressWarnings("UnusedParameters")
    @OnClick
    void collectClick() {
        toggleCollect();
    }

    /**
     * Opens a new screen with the tapped item's article id and finishes this one, so detail
     * screens do not stack; a bad position or cast is caught and printed.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        try {
            ArticleItem articleItem = (ArticleItem) adapter.getData().get(position);
            Intent intent = new Intent(this, ArticleDetailActivity.class);
            intent.putExtra("data", articleItem.getArticleId());
            startActivity(intent);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When a new intent reaches this instance, the id is replaced and the detail refetched, and
     * showArticle then refills the list.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        articleId = intent.getStringExtra("data");
        queryUserNotice();
    }

    /**
     * Only lookMoreView registers this listener; it opens CollectActivity with the current article
     * id.
     */
    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this, CollectActivity.class);
        intent.putExtra("data", articleId);
        startActivity(intent);
    }
}
