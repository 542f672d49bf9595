/*
 * Shows the splash screen, then after a fixed two seconds opens the guide on first launch or the
 * main screen otherwise, and closes itself. While the timer runs, it asynchronously fetches a
 * switch config and, for a logged-in user, notice settings, saving each as a boolean in
 * CommonApp.store. The timer does not wait for these calls, so their values may be stored after
 * the next screen has opened. onDestroy cancels the timer, so a splash that finishes early never
 * starts navigation.
 */
package com.jalmevia.selltool.ui.welcome;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import com.alibaba.fastjson.JSONObject;
import com.jalmevia.selltool.R;
import com.sobot.chat.SobotApi;

import net.obdenor.info.MainActivity;
import net.obdenor.info.app.CommonApp;
import net.obdenor.info.base.BaseActivity;
import net.obdenor.info.model.BaseCallModel;
import net.obdenor.info.model.ConfigQueryModel;
import net.obdenor.info.model.QueryUserNoticeModel;
import net.obdenor.info.net.ResponseCallback;
import net.obdenor.info.net.ResponseError;
import net.obdenor.info.net.RetrofitManage;
import net.obdenor.info.util.StatusBarUtil;

public class SplashActivity extends BaseActivity {

	private CountDownTimer timer = new CountDownTimer(2000, 1000) {
		@Override
		public void onTick(long j) {
		}

		@Override
		public void onFinish() {
			if (CommonApp.store.getBoolean("key_first_open", true)) {
				openGuide();
			} else {
				openMain();
			}
			onBackPressed();
		}
	};

	private void openMain() {
		startActivity(new Intent(this, MainActivity.class));
	}

	private void openGuide() {
		startActivity(new Intent(this, GuideActivity.class));
	}

	private void checkConfig() {
		JSONObject paramsJson = new JSONObject();
		// Each request carries the current time in milliseconds as a string under "str".
		paramsJson.put("str", String.valueOf(System.currentTimeMillis()));
		RetrofitManage.getInstance().getService().getSwitchConfig(paramsJson).enqueue(new ResponseCallback<BaseCallModel<ConfigQueryModel>>() {
			@Override
			public void onFinished() {
			}

			@Override
			public void onSuccess(BaseCallModel<ConfigQueryModel> call) {
				ConfigQueryModel model = call.data;
				// Only a turnOn value of exactly "1" stores true; "0", any other string, or null
				// stores false, because TextUtils.equals returns false when one side is null.
				CommonApp.store.putBoolean("key_deal_version", TextUtils.equals(model.getTurnOn(), "1"));
			}

			@Override
			public void onError(ResponseError error) {
				// Only error code 301030 resets the flag. Any other error leaves whatever value an
				// earlier run stored.
				if (error.getCode() == 301030) {
					CommonApp.store.putBoolean("key_deal_version", false);
				}
			}
		});
	}

	private void queryNotice() {
		JSONObject paramsJson = new JSONObject();
		paramsJson.put("str", String.valueOf(System.currentTimeMillis()));
		RetrofitManage.getInstance().getService().queryUserNotice(paramsJson).enqueue(new ResponseCallback<BaseCallModel<QueryUserNoticeModel>>() {
			@Override
			public void onFinished() {
			}

			@Override
			public void onSuccess(BaseCallModel<QueryUserNoticeModel> call) {
				QueryUserNoticeModel model = call.data;
				// Any nonzero value counts as on: 0 stores false, while 1 or 2 stores true.
				CommonApp.store.putBoolean("key_message_notice", model.getMessageNotice() != 0);
				CommonApp.store.putBoolean("key_bonus_notice", model.getBonusNotice() != 0);
			}

			@Override
			public void onError(ResponseError error) {
			}
		});
	}

	@Override
	protected int getLayoutId() {
		return R.layout.act_splash;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StatusBarUtil.setColor(this, R.color.orange_primary);
		if (Build.VERSION.SDK_INT >= 21) {
			Window w = getWindow();
			w.getDecorView().setSystemUiVisibility(
					View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
							View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
			w.setStatusBarColor(0);
		}
		// Started before the network calls and independent of them, so navigation always happens
		// at two seconds whether the calls have finished or not.
		timer.start();
		checkConfig();
		// The notice settings are fetched only when a token exists; without one, the stored notice
		// flags keep their earlier values.
		if (!TextUtils.isEmpty(CommonApp.getToken())) {
			queryNotice();
		}
		SobotApi.initSobotSDK(this, getString(R.string.SOBOT_KEY), "");
		// With no intent data and the activity not at the root of its task, the splash closes at
		// once. The timer already started above is then cancelled in onDestroy, so no second
		// screen is launched.
		if (getIntent().getData() == null && !isTaskRoot()) {
			finish();
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling stops onFinish from starting an activity after this one is destroyed.
		timer.cancel();
		this.timer = null;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
