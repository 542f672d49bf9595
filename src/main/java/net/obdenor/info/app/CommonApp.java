/*
 * Application class that holds app-wide static state (screen size, betting selections, location,
 * balance, login flag) and a key-value store, and sets up libraries at start. A static block turns
 * on AppCompat vector support and a default pull-to-refresh header before any instance exists.
 * onCreate runs after CrashApp installs its crash handler. It creates the store only when the
 * process name equals the package name, then starts push and statistics reporting. User info is
 * kept in the store under one key, and getToken and isLoggedIn are derived from it, so all of them
 * need store to be non-null.
 */
package net.obdenor.info.app;

import android.app.ActivityManager;
import android.content.Context;
import android.support.multidex.MultiDex;
import android.support.v7.app.AppCompatDelegate;

import com.baidu.mobstat.StatService;
import com.igexin.sdk.PushManager;
import com.jalmevia.selltool.R;

import java.util.ArrayList;
import java.util.List;

import net.obdenor.info.Lottery.model.LotteryBettingEntity;
import net.obdenor.info.helper.AppHelper;
import net.obdenor.info.model.UserInfoModel;
import net.obdenor.info.service.CXMIntentService;
import net.obdenor.info.service.CXMPushService;
import net.obdenor.info.util.DynamicTimeFormat;
import net.obdenor.smartrefresh.layout.SmartRefreshLayout;
import net.obdenor.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import net.obdenor.smartrefresh.layout.api.RefreshHeader;
import net.obdenor.smartrefresh.layout.api.RefreshLayout;
import net.obdenor.smartrefresh.layout.header.ClassicsHeader;
import net.info.store.SnappyStore;

public class CommonApp extends CrashApp {

  public static int screenWidth;
  public static int screenHeight;
  public static List<LotteryBettingEntity> bettingList = new ArrayList<>();
  public static int selectedPosition = -1;
  public static int betMultiple = 1;
  public static boolean betAddChip = false;
  public static String province;
  public static String city = "";
  public static String district = "";
  public static double latitude;
  public static double longitude;
  //购彩大厅用户选择的模式1、2
  public static int selectedMode = 1;
  //是否退出登录
  public static boolean loggedOut = false;
  //用户可用余额
  public static double balance = 0;
  //菜单国家名字
  public static String countryName = "中国";
  //充值数量
  public static double amount = 0;
  //个人中心页面地区
  public static String regionName = "中国";
  /**
   * Set in onCreate; getInstance returns null until then.
   */
  private static CommonApp instance;
  //持久化存储
  public static SnappyStore store;

  static {
    // Runs in the static block, so it is in place before any activity inflates layouts.
    AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    //设置默认的刷新头
    SmartRefreshLayout.setDefaultRefreshHeaderCreator(
        new DefaultRefreshHeaderCreator() {
          @Override
          public RefreshHeader createHeader(Context context, RefreshLayout layout) {
            layout.setPrimaryColors(R.color.background, R.color.primary_text);
            // Every refresh layout without its own header gets this classic header: its
            // last-updated text is formatted by DynamicTimeFormat with the given pattern, and its
            // title text size is 16.
            return (RefreshHeader) new ClassicsHeader(context).setTimeFormat(new DynamicTimeFormat("更新于 %s")).setTextSizeTitle(16.0F);
          }
        });
  }

  /**
   * Finds this process's name by matching its pid among the running app processes. Returns null
   * when the list is unavailable or no entry matches, and onCreate treats null as not the main
   * process.
   */
  private String getRunningProcessName(Context context) {
    ActivityManager am = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));

    List<ActivityManager.RunningAppProcessInfo> lists = am.getRunningAppProcesses();

    if (lists == null) {
      return null;
    }
    for (ActivityManager.RunningAppProcessInfo info : lists) {
      if (info.pid == android.os.Process.myPid() && info.processName != null) {
        return info.processName;
      }
    }
    return null;
  }

  public static CommonApp getInstance() {
    return instance;
  }

  /**
   * 存储用户信息
   */
  public static void saveUserInfo(UserInfoModel user) {
    // Stores the whole model under one fixed key, replacing any user saved earlier.
    store.put("key_user_info", user);
  }

  /**
   * 获取用户信息
   */
  public static UserInfoModel getUserInfo() {
    // Returns null when nothing was saved or after clearUserInfo.
    UserInfoModel userInfoModel =
        store.get("key_user_info", UserInfoModel.class);
    return userInfoModel;
  }

  /**
   * 清除用户信息
   */
  public static void clearUserInfo() {
    store.remove("key_user_info");
  }

  /**
   * 获取用户 token
   */
  public static String getToken() {
    // With no stored user this returns an empty string. Otherwise it passes through whatever the
    // model returns.
    UserInfoModel userInfoModel = getUserInfo();
    if (userInfoModel != null) {
      return userInfoModel.getToken();
    }
    return "";
  }

  /**
   * @return 是否登录了
   */
  public static Boolean isLoggedIn() {
    // True only for a non-null, non-empty token; after clearUserInfo, getToken yields "" and this
    // returns false.
    if (getToken() != null && !getToken().isEmpty()) {
      return true;
    } else {
      return false;
    }
  }

  @Override
  protected void attachBaseContext(Context base) {
    super.attachBaseContext(base);
    // Runs in attachBaseContext, before onCreate, so classes in secondary dex files can be loaded
    // by later startup code.
    MultiDex.install(this);
  }

  @Override
  public void onCreate() {
    super.onCreate();
    // Assigned before the try block, so getInstance works even if store or SDK setup throws.
    instance = this;
    // Any exception is printed and swallowed, and every later step is skipped; if the store
    // constructor throws, push and statistics are never initialised.
    try {
      // 只在主进程中创建 SnappyStore
      String processName = getRunningProcessName(this);
      if (processName != null) {
        // A process named differently from the package, such as a separate service process, gets
        // no store.
        boolean defaultProcess = processName.equals(this.getPackageName());
        if (defaultProcess) {
          store = new SnappyStore(this, "cxm_store");
        }
      }
      PushManager.getInstance().initialize(this.getApplicationContext(), CXMPushService.class);

      //注册用户自定义的推送消息处理服务，当收到推送消息时，个推SDK会调用该函数来响应用户的推送行为
      PushManager.getInstance().registerPushIntentService(this.getApplicationContext(), CXMIntentService.class);
      StatService.setAppChannel(this, AppHelper.getChannel(this), true);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
