package net.obdenor.info.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import net.obdenor.info.Lottery.ui.BallLotteryMainActivity;
import net.obdenor.info.Lottery.ui.LotteryOrderDetailActivity;
import net.obdenor.info.Lottery.ui.LotteryTrendActivity;
import net.obdenor.info.MainActivity;
import net.obdenor.info.WebViewActivity;
import net.obdenor.info.app.CommonApp;
import net.obdenor.info.logger.Timber;
import net.obdenor.info.ui.about.AboutActivity;
import net.obdenor.info.ui.about.FeedbackActivity;
import net.obdenor.info.ui.coupons.CouponsActivity;
import net.obdenor.info.ui.details.AccountDetailsActivity;
import net.obdenor.info.ui.details.ArticleDetailActivity;
import net.obdenor.info.ui.discovery.ActiveCenterActivity;
import net.obdenor.info.ui.discovery.FindActivity;
import net.obdenor.info.ui.discovery.LeagueDetailActivity;
import net.obdenor.info.ui.discovery.LeaguesHomeActivity;
import net.obdenor.info.ui.discovery.OpenPrizeActivity;
import net.obdenor.info.ui.discovery.OpenPrizeDetailActivity;
import net.obdenor.info.ui.discovery.OpenPrizeFootballAcitivity;
import net.obdenor.info.ui.discovery.OpenPrizeNumListActivity;
import net.obdenor.info.ui.discovery.ProfessorClassActivity;
import net.obdenor.info.ui.discovery.TeamDetailActivity;
import net.obdenor.info.ui.football.PaymentActivity;
import net.obdenor.info.ui.football.PlayFootballActivity;
import net.obdenor.info.ui.football.detail.MatchDetailActivity;
import net.obdenor.info.ui.login.LoginActivity;
import net.obdenor.info.ui.login.RegistActivity;
import net.obdenor.info.ui.market.GoodsDetailActivity;
import net.obdenor.info.ui.market.MarketOrderDetailActivity;
import net.obdenor.info.ui.matching.MatchMainActivity;
import net.obdenor.info.ui.message.MessageCenterActivity;
import net.obdenor.info.ui.mine.CollectActivity;
import net.obdenor.info.ui.mine.IdentifyActivity;
import net.obdenor.info.ui.mine.PersonalInfoActivity;
import net.obdenor.info.ui.mine.RechargeActivity;
import net.obdenor.info.ui.order.OrderInfoActivity;
import net.obdenor.info.ui.order.OrderRecordActivity;
import net.obdenor.info.ui.shop.MoreActivity;
import net.obdenor.info.ui.shop.ShopDetailActivity;
import net.obdenor.info.ui.shop.ShopListActivity;
import net.obdenor.info.ui.withdraw.WithdrawActivity;

/**
 * Opens the links the server hands out (banners, activity and menu entries, messages, services,
 * discovery entries, the H5 bridge's pushUrl) and the links clicked inside the app's WebViews.
 *
 * <p>Link formats:
 * <ul>
 * <li>{@code http(s)://…} (or no scheme): an H5 page, opened in WebViewActivity with the extras
 * {@code url} and, when {@code extra} is not empty, {@code eventId} = extra (its page statistics
 * id). With {@code extra == null} the caller is a WebView's shouldOverrideUrlLoading: the method
 * returns false so that the WebView loads the page itself.</li>
 * <li>{@code cxm://<screen>?key=value&…}: an app link; the query values become the screen's intent
 * extras (only the names the screen reads, typed as it reads them).</li>
 * <li>{@code http(s)://…?cxmxc=<screen>&extparam=<js function>} inside a WebView: an app link to
 * {@code <screen>} whose extras come from the page link's query plus the result of the page's JS
 * function, passed as {@code extra} (a JSON object, or a JSON string holding one or a link).</li>
 * <li>any other scheme (tel:, mailto:, other apps): handed to the system when an app takes it.</li>
 * </ul>
 *
 * <p>Screens ({@code *} = needs login, else LoginActivity opens): home MainActivity · activecenter
 * ActiveCenterActivity · professorclass ProfessorClassActivity · leagues LeaguesHomeActivity ·
 * league LeagueDetailActivity(leagueId) · team TeamDetailActivity(teamId:int) · openprize
 * OpenPrizeActivity · prizelist OpenPrizeNumListActivity(lotteryid) · prizedetail
 * OpenPrizeDetailActivity(lotteryClassify, termNum:int) · footballprize OpenPrizeFootballAcitivity
 * · find FindActivity · more MoreActivity · shops ShopListActivity · shop ShopDetailActivity(id:int)
 * · goods GoodsDetailActivity(goodsId) · matches MatchMainActivity · football
 * PlayFootballActivity(playType) · lotto BallLotteryMainActivity(type:int) · trend
 * LotteryTrendActivity · article ArticleDetailActivity(data) · match MatchDetailActivity(data) ·
 * web WebViewActivity(url, eventId) · login LoginActivity · register RegistActivity · about
 * AboutActivity · feedback FeedbackActivity · recharge* RechargeActivity(data, isDisabled,
 * toastPrice) · pay* PaymentActivity(payToken, type:int) · withdraw* WithdrawActivity · coupons*
 * CouponsActivity · orders* OrderRecordActivity · order* OrderInfoActivity(id) · lottoorder*
 * LotteryOrderDetailActivity(id) · marketorder* MarketOrderDetailActivity(orderid) · accounts*
 * AccountDetailsActivity · messages* MessageCenterActivity · collect* CollectActivity(data) ·
 * identify* IdentifyActivity · profile* PersonalInfoActivity.
 * Example: {@code cxm://football?playType=6}, {@code cxm://article?data=1024}.
 */
public class SchemeUtil {

    private static final String SCHEME = "cxm";

    private static final Map<String, Object[]> SCREENS = new HashMap<>();

    static {
        screen("home", MainActivity.class, false);
        screen("activecenter", ActiveCenterActivity.class, false);
        screen("professorclass", ProfessorClassActivity.class, false);
        screen("leagues", LeaguesHomeActivity.class, false);
        screen("league", LeagueDetailActivity.class, false, "leagueId");
        screen("team", TeamDetailActivity.class, false, "teamId:int");
        screen("openprize", OpenPrizeActivity.class, false);
        screen("prizelist", OpenPrizeNumListActivity.class, false, "lotteryid");
        screen("prizedetail", OpenPrizeDetailActivity.class, false, "lotteryClassify", "termNum:int");
        screen("footballprize", OpenPrizeFootballAcitivity.class, false);
        screen("find", FindActivity.class, false);
        screen("more", MoreActivity.class, false);
        screen("shops", ShopListActivity.class, false);
        screen("shop", ShopDetailActivity.class, false, "id:int");
        screen("goods", GoodsDetailActivity.class, false, "goodsId");
        screen("matches", MatchMainActivity.class, false);
        screen("football", PlayFootballActivity.class, false, "playType");
        screen("lotto", BallLotteryMainActivity.class, false, "type:int");
        screen("trend", LotteryTrendActivity.class, false);
        screen("article", ArticleDetailActivity.class, false, "data");
        screen("match", MatchDetailActivity.class, false, "data");
        screen("web", WebViewActivity.class, false, "url", "eventId");
        screen("login", LoginActivity.class, false);
        screen("register", RegistActivity.class, false);
        screen("about", AboutActivity.class, false);
        screen("feedback", FeedbackActivity.class, false);
        screen("recharge", RechargeActivity.class, true, "data", "isDisabled", "toastPrice");
        screen("pay", PaymentActivity.class, true, "payToken", "type:int");
        screen("withdraw", WithdrawActivity.class, true);
        screen("coupons", CouponsActivity.class, true);
        screen("orders", OrderRecordActivity.class, true);
        screen("order", OrderInfoActivity.class, true, "id");
        screen("lottoorder", LotteryOrderDetailActivity.class, true, "id");
        screen("marketorder", MarketOrderDetailActivity.class, true, "orderid");
        screen("accounts", AccountDetailsActivity.class, true);
        screen("messages", MessageCenterActivity.class, true);
        screen("collect", CollectActivity.class, true, "data");
        screen("identify", IdentifyActivity.class, true);
        screen("profile", PersonalInfoActivity.class, true);
    }

    private static void screen(String name, Class<?> target, boolean login, String... extras) {
        SCREENS.put(name, new Object[]{target, login, extras});
    }

    /**
     * Opens url as described above. extra is the page statistics id of the entry (may be empty),
     * null when called from a WebView's shouldOverrideUrlLoading, or the result of the page's JS
     * function for a cxmxc link. Returns true when the link was handled here.
     */
    public static boolean handleScheme(Context context, String url, String extra) {
        if (context == null || TextUtils.isEmpty(url)) {
            return false;
        }
        Timber.log("handleScheme " + url + " extra=" + extra);
        url = url.trim();
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme() == null ? "" : uri.getScheme().toLowerCase(Locale.US);
        if (SCHEME.equals(scheme)) {
            return openScreen(context, uri.getHost(), queryOf(uri));
        }
        boolean web = scheme.isEmpty() || "http".equals(scheme) || "https".equals(scheme)
                || "file".equals(scheme) || "about".equals(scheme) || "data".equals(scheme);
        if (web && uri.isHierarchical() && !TextUtils.isEmpty(uri.getQueryParameter("cxmxc"))) {
            Map<String, String> params = queryOf(uri);
            Object result = parseResult(extra);
            if (result instanceof JSONObject) {
                for (Map.Entry<String, Object> e : ((JSONObject) result).entrySet()) {
                    params.put(e.getKey(), e.getValue() == null ? null : String.valueOf(e.getValue()));
                }
            } else if (result instanceof String && ((String) result).contains("://")) {
                return handleScheme(context, (String) result, "");
            }
            return openScreen(context, uri.getQueryParameter("cxmxc"), params);
        }
        if (web) {
            if (extra == null) {
                return false;
            }
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("url", url);
            if (!TextUtils.isEmpty(extra)) {
                intent.putExtra("eventId", extra);
            }
            start(context, intent);
            return true;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            return false;
        }
        start(context, intent);
        return true;
    }

    private static boolean openScreen(Context context, String name, Map<String, String> params) {
        Object[] screen = name == null ? null : SCREENS.get(name.toLowerCase(Locale.US));
        if (screen == null) {
            Timber.log("handleScheme: unknown screen " + name);
            return false;
        }
        if ((Boolean) screen[1] && !CommonApp.isLoggedIn()) {
            start(context, new Intent(context, LoginActivity.class));
            return true;
        }
        Intent intent = new Intent(context, (Class<?>) screen[0]);
        for (String spec : (String[]) screen[2]) {
            int colon = spec.indexOf(':');
            String key = colon < 0 ? spec : spec.substring(0, colon);
            String value = params.get(key);
            if (value == null) {
                continue;
            }
            if (colon < 0) {
                intent.putExtra(key, value);
            } else {
                try {
                    intent.putExtra(key, Integer.parseInt(value.trim()));
                } catch (NumberFormatException e) {
                    Timber.log("handleScheme: " + key + " is not a number: " + value);
                }
            }
        }
        start(context, intent);
        return true;
    }

    private static Map<String, String> queryOf(Uri uri) {
        Map<String, String> params = new HashMap<>();
        if (uri.isHierarchical()) {
            for (String key : uri.getQueryParameterNames()) {
                params.put(key, uri.getQueryParameter(key));
            }
        }
        return params;
    }

    /**
     * The JS result as evaluateJavascript gives it: JSON text, often a JSON string that itself
     * holds JSON. Returns a JSONObject, a String, or null.
     */
    private static Object parseResult(String extra) {
        if (TextUtils.isEmpty(extra)) {
            return null;
        }
        try {
            Object value = JSON.parse(extra);
            if (value instanceof String) {
                String text = ((String) value).trim();
                if (text.startsWith("{")) {
                    return JSON.parseObject(text);
                }
                return text;
            }
            return value instanceof JSONObject ? value : null;
        } catch (Exception e) {
            return extra;
        }
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
