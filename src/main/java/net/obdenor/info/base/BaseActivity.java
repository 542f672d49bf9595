/*
 * Abstract base for screens. onCreate sets the layout from getLayoutId, binds views, restores
 * saved fields, styles the status bar and toolbar, pins the font scale to 1, and registers with
 * EventBus until onDestroy. Start and stop callbacks across all instances share a static counter.
 * When the counter drops to zero, the app counts as backgrounded and two requests refresh a
 * feature switch and notice flags in CommonApp.store. Changes are broadcast as CommonEvent codes
 * 18 and 19. Back, the toolbar home item and taps on empty space hide the keyboard.
 */
package net.obdenor.info.base;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.jalmevia.selltool.R;

import icepick.Icepick;

import net.obdenor.info.app.CommonApp;
import net.obdenor.info.helper.AppHelper;
import net.obdenor.info.model.BaseCallModel;
import net.obdenor.info.model.CommonEvent;
import net.obdenor.info.model.ConfigQueryModel;
import net.obdenor.info.model.QueryUserNoticeModel;
import net.obdenor.info.net.ResponseCallback;
import net.obdenor.info.net.ResponseError;
import net.obdenor.info.net.RetrofitManage;
import net.obdenor.info.util.StatusBarUtil;
import net.obdenor.info.widgets.DefLoading;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends AppCompatActivity {
  /**
   * Static, so all activities share it: true once the last started activity stops, false again on
   * any onStart.
   */
  public static boolean inBackground = false;
  /**
   * Counts started but not yet stopped activities. A new activity's onStart runs before the old
   * one's onStop, so going from A to B moves it 1 to 2 to 1 and never through 0.
   */
  public static int activityCount = 0;
  @BindView(R.id.toolbar)
  public Toolbar mToolbar;
  @BindView(R.id.title)
  TextView mTitle;
  protected Context context2;
  public DefLoading loadingDialog;

  /**
   * Forces the font scale back to 1 so system font-size settings don't enlarge sp text.
   * scaledDensity is rebuilt from density: density 3.0 with fontScale 1.3 gives 3.0 instead of
   * 3.9. Does nothing when the scale is already 1, and errors are only printed.
   */
  private void adjustFontScale(Configuration configuration) {
    try {
      if (configuration.fontScale != 1) {
        configuration.fontScale = 1;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(metrics);
        metrics.scaledDensity = configuration.fontScale * metrics.density;
        getResources().updateConfiguration(configuration, metrics);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void setToolbarTitle(String title) {
    // mTitle is null when the layout has no title view, so this needs that view.
    mTitle.setText(title);
  }

  /**
   * Return 0 for no content view; then nothing is bound and mToolbar and mTitle stay null.
   */
  protected abstract int getLayoutId();

  /**
   * 初始化状态栏和标题栏
   */
  private void loadPrizes() {
    StatusBarUtil.setStatusBarColor(this, R.color.bar_background_color);
    StatusBarUtil.initStatusBar(this);

    // Toolbar setup runs only when a toolbar was bound. The action bar title is cleared so only
    // mTitle shows the activity title.
    if (mToolbar != null) {
      setSupportActionBar(mToolbar);
      if (getSupportActionBar() != null) {
        getSupportActionBar().setTitle("");
        mToolbar.setNavigationIcon(R.mipmap.ic_back);
        if (mTitle != null) {
          mTitle.setText(getTitle());
        }
        mToolbar.setBackgroundResource(R.color.bar_background_color);
      }
    }
    int color = getResources().getColor(R.color.bar_background_color);
    int color2 = getResources().getColor(R.color.orange_third_text);
    //状态栏颜色与橙色相同时使用白色图标，否则使用深色图标
    if (color == color2) {
      // setSystemUiVisibility replaces all earlier flags, so each branch sets the full set; only
      // the else branch asks for dark status bar icons.
      getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
          | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    } else {
      getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
          | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
  }

  @Override
  public void onConfigurationChanged(Configuration configuration) {

    // Pinned before super, so the framework and views receive the configuration with fontScale 1.
    adjustFontScale(configuration);

    super.onConfigurationChanged(configuration);
  }

  @Override
  public void onBackPressed() {
    if (getCurrentFocus() != null) {
      AppHelper.hideKeyboard(getCurrentFocus());
    }
    // On API 21+, finishAfterTransition plays the return transition before finishing; older
    // versions finish at once.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      finishAfterTransition();
    } else {
      finish();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    context2 = this;
    // A layout ID of 0 skips both setContentView and view binding.
    if (getLayoutId() != 0) {
      setContentView(getLayoutId());
      ButterKnife.bind(this);

    }
    Icepick.setDebug(false);
    // Icepick restores annotated fields only when the bundle has content.
    if (savedInstanceState != null && !savedInstanceState.isEmpty()) {
      Icepick.restoreInstanceState(this, savedInstanceState);
    }
    // Must run after binding, since it reads mToolbar and mTitle.
    loadPrizes();
    Configuration configuration = getResources().getConfiguration();
    // Pins the font scale at start; onConfigurationChanged covers later changes.
    adjustFontScale(configuration);
    // Paired with unregister in onDestroy. EventBus requires at least one @Subscribe method, which
    // the empty onPostEvent provides; subclasses override it to handle events.
    EventBus.getDefault().register(this);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        onBackPressed();
        break;
      default:
        break;
    }
    // Every item is reported as consumed, including ones this method ignores; only home acts, like
    // back.
    return true;
  }

  // This method will be called when a CommonEvent is posted
  @Subscribe(threadMode = ThreadMode.POSTING)
  public void onPostEvent(CommonEvent commonEvent) {
  }

  /**
   * Removes at once the fragments restored by the fragment manager under the tags prefix + 0 to
   * prefix + (count - 1). For screens that keep their fragments in fields and add new ones after a
   * recreation, so no restored fragment stays under them.
   */
  protected void removeRestoredFragments(String prefix, int count) {
    FragmentManager manager = getSupportFragmentManager();
    // A single transaction for all tags, so every removal applies together.
    FragmentTransaction restored = manager.beginTransaction();
    for (int i = 0; i < count; i++) {
      // Tags are prefix plus index: prefix "page" with count 3 checks page0, page1 and page2.
      // Missing tags are skipped.
      Fragment f = manager.findFragmentByTag(prefix + i);
      if (f != null) {
        restored.remove(f);
      }
    }
    // commitNow applies the removals synchronously, so fragments added right after don't coexist
    // with the restored ones. It throws if state was already saved.
    restored.commitNow();
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Written after the framework state; onCreate reads it back.
    Icepick.saveInstanceState(this, outState);
  }

  @Override
  protected void onStart() {
    // Updated before super, so the count is current by the time subclass code after super.onStart
    // runs.
    activityCount++;
    inBackground = false;
    super.onStart();
  }

  @Override
  protected void onStop() {
    activityCount--;
    // Zero means no activity of the app is started, which is treated as going to the background;
    // the refreshes below run only then.
    if (activityCount == 0) {
      inBackground = true;
      loadData();
      // The notice query is sent only with a token; getToken gives "" when no user is stored.
      if (!TextUtils.isEmpty(CommonApp.getToken())) {
        queryUserNotice();
      }
    }
    super.onStop();
  }


  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // Only ACTION_DOWN events that no view consumed reach here, so a tap on empty space hides the
    // keyboard.
    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      // 隐藏键盘..
      if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
        AppHelper.hideKeyboard(getCurrentFocus());
      }
    }

    return super.onTouchEvent(event);
  }

  /**
   * Requests the feature switch config; the str parameter is the current time in milliseconds.
   */
  private void loadData() {
    JSONObject jsonObject = new JSONObject();
    jsonObject.put("str", String.valueOf(System.currentTimeMillis()));
    RetrofitManage.getInstance()
        .getService()
        .getSwitchConfig(jsonObject)
        .enqueue(new ResponseCallback<BaseCallModel<ConfigQueryModel>>(this) {
          @Override
          public void onFinished() {
          }

          @Override
          public void onSuccess(BaseCallModel<ConfigQueryModel> listBaseCallModel) {
            ConfigQueryModel configQueryModel = listBaseCallModel.data;
            // A missing stored value reads as false. Stored false with turnOn "1" stores true and
            // posts event 18; stored true with "1" stores true and posts nothing.
            boolean isDealVersion = CommonApp.store.getBoolean("key_deal_version", false);
            boolean isDealVersionChanged =
                TextUtils.equals(configQueryModel.getTurnOn(), "1");
            CommonApp.store.putBoolean("key_deal_version", isDealVersionChanged);
            if (isDealVersion != isDealVersionChanged) {
              EventBus.getDefault().post(new CommonEvent(18));
            }
          }

          @Override
          public void onError(ResponseError error) {
            // Error 301030 resets the flag to false without posting event 18.
            if (error.getCode() == 301030) {
              CommonApp.store.putBoolean("key_deal_version", false);
            }
          }
        });
  }

  private void queryUserNotice() {
    JSONObject jsonObject = new JSONObject();
    jsonObject.put("str", String.valueOf(System.currentTimeMillis()));
    RetrofitManage.getInstance()
        .getService()
        .queryUserNotice(jsonObject)
        .enqueue(new ResponseCallback<BaseCallModel<QueryUserNoticeModel>>(this) {
          @Override
          public void onFinished() {
          }

          @Override
          public void onSuccess(BaseCallModel<QueryUserNoticeModel> listBaseCallModel) {
            QueryUserNoticeModel queryUserNoticeModel = listBaseCallModel.data;
            // Missing flags read as false, so the first response with any nonzero notice posts
            // event 19.
            boolean oldMessageNotice = CommonApp.store.getBoolean("key_message_notice", false);
            boolean oldBonusNotice = CommonApp.store.getBoolean("key_bonus_notice", false);

            // Any nonzero value counts as on; messageNotice 2 gives true.
            boolean isMessageNotice = queryUserNoticeModel.getMessageNotice() != 0;
            boolean isBonusNotice = queryUserNoticeModel.getBonusNotice() != 0;

            CommonApp.store.putBoolean("key_message_notice", isMessageNotice);
            CommonApp.store.putBoolean("key_bonus_notice", isBonusNotice);
            // One event 19 covers either flag changing, so listeners must read the store to tell
            // which one changed.
            if (oldMessageNotice != isMessageNotice || oldBonusNotice != isBonusNotice) {
              EventBus.getDefault().post(new CommonEvent(19));
            }
          }

          @Override
          public void onError(ResponseError error) {
          }
        });
  }
}
