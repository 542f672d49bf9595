package com.jalmevia.selltool.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import butterknife.internal.DebouncingOnClickListener;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.executor.GlideExecutor;
import com.igexin.sdk.PushManager;
import com.jalmevia.selltool.R;
import com.jalmevia.selltool.ui.welcome.SplashActivity;

import androidx.test.platform.app.InstrumentationRegistry;

import net.obdenor.info.MainActivity;
import net.obdenor.info.adapter.MineAdapter;
import net.obdenor.info.app.CommonApp;
import net.obdenor.info.base.quickadapter.BaseQuickAdapter;
import net.obdenor.info.model.BaseCallModel;
import net.obdenor.info.model.MineItem;
import net.obdenor.info.model.PlayFootballItem;
import net.obdenor.info.model.UserInfoModel;
import net.obdenor.info.net.RequestService;
import net.obdenor.info.net.RetrofitManage;
import net.obdenor.info.presenter.WebviewPresenter;
import net.obdenor.info.util.ToastUtil;
import net.obdenor.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import stubserver.StubServer;

/**
 * The host's part, as Android would do it, for the launcher and the tests: the stand-in server on
 * loopback, the main looper, starting the activities the app asks for, and what a screen shows.
 */
public final class Host {
    private static StubServer server;
    private static Application process;
    private static final GlideExecutor GLIDE_SOURCE = GlideExecutor.newSourceExecutor();
    private static final GlideExecutor GLIDE_DISK_CACHE = GlideExecutor.newDiskCacheExecutor();
    private static final GlideExecutor GLIDE_ANIMATION = GlideExecutor.newAnimationExecutor();

    private Host() {
    }

    /**
     * Each test is a fresh start of the app, but the JVM keeps the static state of the libraries and
     * of the app's classes from earlier tests: a new process starts without it. Runs on the first use
     * of the host with each new application object.
     */
    private static void freshProcess() {
        Application app = RuntimeEnvironment.getApplication();
        if (app == process) {
            return;
        }
        process = app;
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        ReflectionHelpers.setStaticField(ToastUtil.class, "lastShownTime", 0L);
        ReflectionHelpers.setStaticField(ToastUtil.class, "lastMessage", "");
        ReflectionHelpers.setStaticField(ToastUtil.class, "lastResId", 0);
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
        // A new Glide for the new app, on worker threads that all the apps share: an answer to an
        // earlier app that reaches its screen late still finds its Glide running, as it would on a device.
        ReflectionHelpers.setStaticField(Glide.class, "glide", null);
        Glide.init(app, new GlideBuilder().setSourceExecutor(GLIDE_SOURCE)
                .setDiskCacheExecutor(GLIDE_DISK_CACHE).setAnimationExecutor(GLIDE_ANIMATION));
    }

    /**
     * Starts the stand-in server once (port from stub.port, any free one by default) and points the
     * app at it. Each Robolectric sandbox holds its own server, while the property is the JVM's: it is
     * set again on each call.
     */
    public static synchronized StubServer server() {
        freshProcess();
        if (server == null) {
            try {
                server = new StubServer();
                server.start(Integer.getInteger("stub.port", 0));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        System.setProperty("app.server", "http://127.0.0.1:" + server.port() + "/");
        return server;
    }

    /**
     * Registers the mobile with its SMS code and password through the app's own client, and stores
     * the user as the register screen does, so the app is logged in. Returns the stored user.
     */
    public static UserInfoModel signIn(String mobile, String password) {
        server();
        try {
            api().sendSmsCode(body("smsType", "1", "mobile", mobile)).execute();
            JSONObject reg = body("loginSource", "1", "mobile", mobile, "passWord", password, "smsCode", server().smsCode(mobile, "1"));
            BaseCallModel<UserInfoModel> body = api().registerUser(reg).execute().body();
            if (body == null || body.code != 0) {
                throw new AssertionError("register failed: " + (body == null ? "no body" : body.msg));
            }
            CommonApp.saveUserInfo(body.data);
            return body.data;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the app's clock run, so timers and posted delays fire. */
    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Lets pending network answers arrive and run: runs the main looper until the server has been
     * quiet for a while (at least 300 ms; at most 15 s).
     */
    public static void settle() {
        long end = System.currentTimeMillis() + 15000;
        for (int quiet = 0; quiet < 30 && System.currentTimeMillis() < end; ) {
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            quiet = server().busy() ? 0 : quiet + 1;
        }
        idle();
    }

    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        freshProcess();
        // The device plays any sound the app asks for: each media source is half a second long.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The intent of the next activity the app started, or null. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Starts the next activity the app asked for, as the system would; null if it asked for none. */
    @SuppressWarnings("unchecked")
    public static Activity startNext() {
        Intent intent = nextStarted();
        while (intent != null && intent.getComponent() == null) {
            System.out.println("   (the app asks the system for " + intent + ")");
            intent = nextStarted();
        }
        if (intent == null) {
            return null;
        }
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return launch(type, intent);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the next activity the app asked for, as startNext does; it must be of this type. */
    public static <T extends Activity> T startNext(Class<T> type) {
        Activity next = startNext();
        assertEquals(type, next == null ? null : next.getClass());
        return type.cast(next);
    }

    /**
     * The launcher start of an installed app (not its first start) as the mobile's user, signed in
     * here unless the mobile is null: the splash, its 2 s, then the main screen it opens.
     */
    public static MainActivity startMain(String mobile) {
        server();
        if (mobile != null) {
            signIn(mobile, "abc123");
        }
        CommonApp.store.putBoolean("key_first_open", false);
        launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        settle();
        idleFor(2000);
        MainActivity main = (MainActivity) startNext();
        settle();
        return main;
    }

    /** Opens the Mine tab and taps its menu row with this id, scrolled into view; starts the screen that the row opens. */
    public static Activity openFromMine(MainActivity main, int id) {
        main.findViewById(R.id.main_layout_tab4).performClick();
        settle();
        while (nextStarted() != null) {
            // what the main screen asked for at its start (permissions, pop-ups)
        }
        RecyclerView menu = MainActivity.findFragmentByTag(main.getSupportFragmentManager(), "UserFragment").getView()
                .findViewById(android.R.id.list);
        MineAdapter rows = (MineAdapter) menu.getAdapter();
        for (int r = 0; r < rows.getData().size(); r++) {
            if (((MineItem) rows.getData().get(r)).getId() == id) {
                menu.scrollToPosition(r + rows.getHeaderLayoutCount());
            }
        }
        idleFor(50);
        menu.findViewById(id).performClick();
        idle();
        Activity next = startNext();
        settle();
        return next;
    }

    /** The user comes back to this screen: pause, then resume, as the system does. */
    public static void resume(Activity activity) {
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
    }

    /** The page's JS bridge object ("test") of a WebViewActivity showing an H5 page. */
    public static WebviewPresenter.AndroidtoJs bridge(Activity web) {
        return (WebviewPresenter.AndroidtoJs) shadowOf(find(web.getWindow().getDecorView(), WebView.class)).getJavascriptInterface("test");
    }

    /** The push stand-in delivers the payload and the services run; returns the notifications posted so far. */
    public static List<Notification> push(String payload) {
        Application app = RuntimeEnvironment.getApplication();
        PushManager.getInstance().push(app, payload.getBytes(StandardCharsets.UTF_8));
        runServices();
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    /** Scrolls the list to its first item that passes the test and taps its row. */
    public static void tapItem(RecyclerView list, Predicate<Object> which) {
        BaseQuickAdapter<?, ?> items = (BaseQuickAdapter<?, ?>) list.getAdapter();
        int at = items.getHeaderLayoutCount();
        while (!which.test(items.getData().get(at - items.getHeaderLayoutCount()))) {
            at++;
        }
        list.scrollToPosition(at);
        idleFor(50);
        list.findViewHolderForAdapterPosition(at).itemView.performClick();
    }

    /** Runs the services the app started, as the system would (the push stand-in starts the app's services). */
    @SuppressWarnings("unchecked")
    public static void runServices() {
        int id = 1;
        for (Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService(); intent != null;
                intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) {
            try {
                Class<? extends Service> type = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
                Robolectric.buildService(type, intent).create().startCommand(0, id++);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The screen's name, title and the texts a user sees on it. */
    public static String screen(Activity activity) {
        Set<String> texts = new LinkedHashSet<>(shownTexts(activity.getWindow().getDecorView()));
        return activity.getClass().getSimpleName() + " [" + activity.getTitle() + "]: " + String.join(" | ", texts);
    }

    /** The texts a user sees under the view, joined by " | ", with each run of white space made one space. */
    public static String texts(View view) {
        return String.join(" | ", shownTexts(view)).replaceAll("\\s+", " ");
    }

    /** The non-blank texts a user sees under the view, in order, each trimmed and on one line. */
    public static List<String> shownTexts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    /** The text of the screen's TextView. */
    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The user types into the screen's field: it gets the text and the focus. */
    public static void type(Activity activity, int id, String text) {
        TextView v = activity.findViewById(id);
        v.setText(text);
        shadowOf(activity).setCurrentFocus(v);
    }

    /** A pull on the list's refresh layout, as a finger would do it. */
    public static void pullToRefresh(SmartRefreshLayout refresh) {
        long t = SystemClock.uptimeMillis();
        float x = refresh.getWidth() / 2f;
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 20, 0));
        for (int i = 1; i <= 10; i++) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x, 20 + i * 60, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, 620, 0));
        idleFor(1000);
        settle();
    }

    /** The pictures FileHelper saved: the app's external pictures folder, or its files folder without one. */
    public static String[] savedPictures() {
        Context c = RuntimeEnvironment.getApplication();
        File ext = c.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        String[] l = ext == null ? null : ext.list();
        return l != null && l.length > 0 ? l : new File(c.getFilesDir(), Environment.DIRECTORY_PICTURES).list();
    }

    /** The app's own API client. */
    public static RequestService api() {
        return RetrofitManage.getInstance().getService();
    }

    /** A request body from keys and values in turn. */
    public static JSONObject body(Object... keysAndValues) {
        JSONObject o = new JSONObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            o.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return o;
    }

    /** Clicks the view and runs what the click posted. */
    public static void click(View view) {
        view.performClick();
        idle();
    }

    /** The text stands apart from the fill that the view's background shows in its current state. */
    public static boolean readable(View view) {
        int fill = ((android.graphics.drawable.GradientDrawable) view.getBackground().getCurrent()).getColor().getDefaultColor();
        return fill != ((TextView) view).getCurrentTextColor();
    }

    /** The user as the server holds it now. */
    public static UserInfoModel serverUser() throws IOException {
        return api().getUserInfoExceptPass(body("time", "" + System.currentTimeMillis())).execute().body().data;
    }

    /** Recharges through the app's client and the gateway's paid notice. */
    public static void recharge(int yuan) throws IOException {
        String id = api().recharge(body("payCode", "app_weixin", "totalAmount", "" + yuan)).execute().body().data.getPayLogId();
        assertTrue(server().markPaid(id));
    }

    /** Verifies the real name with a valid ID number made from the mobile, as IdentifyActivity does. */
    public static void realName(String mobile, String name) throws IOException {
        String base = "1101051990" + mobile.substring(4);
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int s = 0;
        for (int i = 0; i < 17; i++) s += (base.charAt(i) - '0') * w[i];
        assertEquals(0, api().realNameAuth(body("realName", name, "idcode", base + "10X98765432".charAt(s % 11))).execute().body().code);
    }

    /** A 2-yuan single bet on 总进球 5 of the last match on sale, paid at the gateway; then the match ends 5:0. */
    public static void winBet() throws IOException {
        List<PlayFootballItem> days = api().getMatchList(body("playType", "4")).execute().body().data.getPlayList()
                .get(0).getPlayList();
        String matchId = days.get(days.size() - 1).getMatchId();
        JSONObject group = body("playType", "4", "betCells", new JSONArray().fluentAdd(body("cellCode", "5")));
        JSONObject play = body("matchId", matchId, "isDan", "0", "matchBetCells", new JSONArray().fluentAdd(group));
        String orderId = api().createFootballOrderBySimulate(body("playType", "4", "betType", "11", "times", "1",
                "matchBetPlays", new JSONArray().fluentAdd(play))).execute().body().data.getOrderId();
        String token = server().payToken(orderId);
        api().unifiedPayBefore(body("bonusId", "-1", "payToken", token)).execute();
        String payLogId = api().createUnifiedOrder(body("payToken", token, "payCode", "app_weixin")).execute().body().data.getPayLogId();
        assertTrue(server().markPaid(payLogId));
        assertTrue(server().finishMatch(matchId, "5:0", "2:0"));
    }

    /** Each TextView's text under the view as it stands, each followed by '|'; with visibleOnly, only those themselves visible. */
    public static String rawTexts(View view, boolean visibleOnly) {
        StringBuilder b = new StringBuilder();
        if (view instanceof TextView && (!visibleOnly || view.getVisibility() == View.VISIBLE)) {
            b.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                b.append(rawTexts(((ViewGroup) view).getChildAt(i), visibleOnly));
            }
        }
        return b.toString();
    }

    /** The first view of the type in the tree under the view (the view itself included), or null. */
    public static <V> V find(View view, Class<V> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence t = ((TextView) view).getText();
            if (t != null && t.toString().trim().length() > 0) {
                texts.add(t.toString().trim().replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
