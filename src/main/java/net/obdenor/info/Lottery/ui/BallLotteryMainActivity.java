/*
 * Hosts the ball-number picking screen in two modes, standard (index 0) and dan-tuo (index 1).
 * Each mode lives in its own fragment, created on first use and then only shown or hidden. The
 * fragments report back through the two callback methods. Ticket info decides whether the mode
 * dropdown can be used. Each notice carries an HTML hint and a validity flag, which are stored per
 * mode and colour the confirm bar. The confirm, reset and shake actions all act on the fragment
 * that selectedIndex names. The accelerometer listener is registered only while standard mode is
 * showing and the screen is resumed, and a detected shake calls the standard fragment.
 */
package net.obdenor.info.Lottery.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalmevia.selltool.R;
import com.sobot.chat.utils.ScreenUtils;

import net.obdenor.info.Lottery.callback.LotteryMainCallBack;
import net.obdenor.info.Lottery.fragment.CourageDragFragment;
import net.obdenor.info.Lottery.fragment.StandardSelectFragment;
import net.obdenor.info.Lottery.model.LotteryBettingEntity;
import net.obdenor.info.Lottery.model.LotteryTicketInfo;
import net.obdenor.info.WebViewActivity;
import net.obdenor.info.app.CommonApp;
import net.obdenor.info.base.BaseActivity;
import net.obdenor.info.base.BaseAlertDialog;
import net.obdenor.info.ui.discovery.OpenPrizeNumListActivity;
import net.obdenor.info.util.Constants;

public class BallLotteryMainActivity extends BaseActivity implements LotteryMainCallBack {
    //标准选号
    private StandardSelectFragment standardFragment;
    //胆拖选号
    private CourageDragFragment courageDragFragment;
    private FragmentManager fragmentManager;
    private TextView totalDesText;
    private RelativeLayout leftSelectLayout;
    private RelativeLayout rightSelectLayout;
    private TextView leftSelectText;
    private TextView rightSelectText;
    private ImageView leftSelectImg;
    private ImageView rightSelectImg;
    private ImageView deleteImg;
    private Context context;
    //摇一摇相关变量
    private SensorManager sensorManager;
    private ShakeListener shakeListener;
    private Vibrator vibrator;
    //选择选号方式的 下拉list
    private PopupWindow listPopupWindow;
    private View selectPopupView;
    //更多选项的 弹出框
    private PopupWindow morePopupWindow;
    private View morePopupView;
    //箭头图标
    private ImageView selectArrow;
    //下拉箭头父布局
    private LinearLayout selectGroup;
    //记录当前的页面状态
    private int selectedIndex;
    //确认按钮
    private RelativeLayout confirmLayout;
    private String titlePrefix;
    //是否显示遗漏
    private boolean showMissed = false;
    private TextView missedToggleText;

    /**
     * Per-mode validity flags, set by onNoticeReceived. The confirm bar moves on only when the
     * flag of the visible mode is true, and selectTab reapplies the bar colour from these flags on
     * every switch.
     */
    private boolean standardSelectValid = false;
    private boolean dragSelectValid = false;
    /**
     * Per-mode hint HTML shown in totalDesText. Each starts as a fixed default and is overwritten
     * by every notice for its mode, so switching back to a mode restores its last hint.
     */
    private String standardHint = "<html><body>请至少选择<font color='red'>5</font>个红球 <font color='blue'>2</font>个蓝球 </body></html>";
    private String dragHint = "<html><body>请至少选择<font color='red'>6</font>个红球 <font color='blue'>2</font>个蓝球 </body></html>";
    @Override
    protected int getLayoutId() {
        return R.layout.ball_lottery_main_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        titlePrefix = "";

        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // Created only after context is assigned, because the listener's shakeThreshold
        // initializer reads context during construction; moving this above that assignment would
        // hand it a null context.
        shakeListener = new ShakeListener();
        //获取屏幕宽高
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        //选号方式 弹出列表 初始化
        selectPopupView = View.inflate(this, R.layout.lottery_select_layout, null);
        // The mode-choice views live inside selectPopupView, not the activity layout, so they must
        // be bound here before selectTab styles them at the end of onCreate.
        leftSelectLayout = (RelativeLayout) selectPopupView.findViewById(R.id.select_lottery_left);
        leftSelectLayout.setOnClickListener(tabClickListener);
        rightSelectLayout = (RelativeLayout) selectPopupView.findViewById(R.id.select_lottery_right);
        rightSelectLayout.setOnClickListener(tabClickListener);
        leftSelectText = (TextView) selectPopupView.findViewById(R.id.select_lottery_left_tv);
        leftSelectImg = (ImageView) selectPopupView.findViewById(R.id.select_lottery_left_img);
        rightSelectText = (TextView) selectPopupView.findViewById(R.id.select_lottery_right_tv);
        rightSelectImg = (ImageView) selectPopupView.findViewById(R.id.select_lottery_right_img);

        // 更多选项 弹出列表 初始化
        morePopupView = View.inflate(this, R.layout.lottery_more_layout, null);
        // All four rows of the more popup share tabClickListener, which dispatches on view id; the
        // fourth row's label is kept in missedToggleText so its wording can follow showMissed.
        missedToggleText = (TextView) morePopupView.findViewById(R.id.lottery_more_tv_3);
        morePopupView.findViewById(R.id.lottery_more0).setOnClickListener(tabClickListener);
        morePopupView.findViewById(R.id.lottery_more1).setOnClickListener(tabClickListener);
        morePopupView.findViewById(R.id.lottery_more2).setOnClickListener(tabClickListener);
        morePopupView.findViewById(R.id.lottery_more3).setOnClickListener(tabClickListener);

        //统计 有关视图的初始化
        totalDesText = (TextView) findViewById(R.id.ball_total_des);

        confirmLayout = (RelativeLayout) findViewById(R.id.ball_lottery_confirm);
        // Leaving for the confirm screen passes "type" 0 or 1 to match the mode and finishes this
        // screen. Dan-tuo also needs the fragment's own submitBet() check besides its
        // flag.
        confirmLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedIndex == 0) {
                    if (standardSelectValid) {
                        standardFragment.stopBalls();
                        Intent intent = new Intent(context, LotteryBettingConfirmActivity.class);
                        intent.putExtra("type", 0);
                        context.startActivity(intent);
                        finish();
                    }
                } else {
                    if (dragSelectValid) {
                        if (courageDragFragment.submitBet()) {
                            Intent intent = new Intent(context, LotteryBettingConfirmActivity.class);
                            intent.putExtra("type", 1);
                            context.startActivity(intent);
                            finish();
                        }
                    }
                }
            }
        });
        // Must be assigned before the selectTab calls further down, since selectTab begins its
        // transaction on this manager.
        fragmentManager = getSupportFragmentManager();
        if (savedInstanceState != null) {
            // Fragments restored by the fragment manager are not referenced by the fields and lack
            // their callback, so they are dropped and recreated by selectTab.
            removeRestoredFragments("", 2);
        }
        selectArrow = (ImageView) findViewById(R.id.lottery_select_arrow);
        selectGroup = (LinearLayout) findViewById(R.id.lottery_select_group);
        //选号方式
        final View toolbar = findViewById(R.id.toolbar);
        // The dropdown is anchored to the toolbar, so it opens just below it.
        selectGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showListPopupWindow(toolbar);
            }
        });
        //更多选项
        findViewById(R.id.lottery_more_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMorePopupWindow(findViewById(R.id.lottery_more_iv));
            }
        });
        deleteImg = (ImageView) findViewById(R.id.lottery_delete_img);
        // Does nothing when the visible mode has nothing selected; otherwise it asks for
        // confirmation. The positive button reads selectedIndex again at click time and resets the
        // matching fragment.
        deleteImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //重置按纽
                if (selectedIndex == 0) {
                    if (standardFragment.isNothingSelected()) {
                        return;
                    }
                } else {
                    if (courageDragFragment.isNothingSelected()) {
                        return;
                    }
                }


                BaseAlertDialog dialog = new BaseAlertDialog(context);
                dialog.setTitleText("温馨提示");
                dialog.setMessage("确定清空所选号码吗?");
                dialog.setPositiveButton("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (selectedIndex == 0) {
                            standardFragment.resetBalls();
                        } else {
                            courageDragFragment.resetBalls();
                        }
                    }
                });
                dialog.setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                dialog.show();

            }
        });
        // A value other than -1 picks an entry of CommonApp.bettingList. Status 0 or 1 opens
        // standard mode and any other status opens dan-tuo. Otherwise the intent's "type" extra
        // decides: 1 opens dan-tuo, while 0, a missing extra (-1) or any other number opens
        // standard.
        if (CommonApp.selectedPosition != -1) {
            LotteryBettingEntity bettingEntity = CommonApp.bettingList.get(CommonApp.selectedPosition);
            if (bettingEntity.getStatus() == 0 || bettingEntity.getStatus() == 1) {
                selectTab(0);
            } else {
                selectTab(1);
            }
        } else {
            int type = getIntent().getIntExtra("type", -1);
            if (type == 1) {
                selectTab(1);
            } else {
                selectTab(0);
            }
        }
        // Sets the initial label to match showMissed, which starts false; the lottery_more3 case
        // later flips the flag and the label together.
        missedToggleText.setText(showMissed ? "隐藏遗漏" : "显示遗漏");
    }

    /**
     * Shared by the two mode rows of the dropdown and the four rows of the more popup. Each case
     * dismisses the popup its row belongs to. That popup already exists when a row is clicked,
     * because these rows are only on screen inside it.
     */
    private View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.select_lottery_left:
                    selectTab(0);
                    listPopupWindow.dismiss();
                    break;
                case R.id.select_lottery_right:
                    selectTab(1);
                    listPopupWindow.dismiss();
                    break;
                case R.id.lottery_more0:
                    Intent intent = new Intent(context, LotteryTrendActivity.class);
                    context.startActivity(intent);
                    morePopupWindow.dismiss();
                    break;

                case R.id.lottery_more1:
                    StringBuilder url = new StringBuilder();
                    url.append(Constants.H5_BASE_URL);
                    url.append("daletou/playHelp");
                    Intent intent1 = new Intent(context, WebViewActivity.class);
                    intent1.putExtra("url", url.toString());
                    startActivity(intent1);
                    morePopupWindow.dismiss();
                    break;

                case R.id.lottery_more2:
                    Intent intent2 = new Intent(context, OpenPrizeNumListActivity.class);
                    intent2.putExtra("lotteryid", "2");
                    startActivity(intent2);
                    morePopupWindow.dismiss();
                    break;

                // Toggles the missed-number display on each fragment created so far; a fragment
                // created later gets the current value from selectTab.
                case R.id.lottery_more3:
                    showMissed = !showMissed;
                    if (standardFragment != null) {
                        standardFragment.setMissSwitch(showMissed);
                    }
                    if (courageDragFragment != null) {
                        courageDragFragment.setMissSwitch(showMissed);
                    }
                    morePopupWindow.dismiss();
                    missedToggleText.setText(showMissed ? "隐藏遗漏" : "显示遗漏");
                    break;
            }

        }
    };

    /**
     * Hides every fragment created so far inside the caller's transaction, so that selectTab can
     * then show exactly one. Fragments not yet created are skipped.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (standardFragment != null) {
            transaction.hide(standardFragment);
        }
        if (courageDragFragment != null) {
            transaction.hide(courageDragFragment);
        }
    }


    /**
     * 注册摇一摇的传感器监听
     */
    private void registerShakeListener() {
        // Uses the default accelerometer at normal delay; the listener itself drops readings that
        // arrive less than 100 ms apart.
        sensorManager.registerListener(shakeListener, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
    }

    /**
     * 切换选号方式
     *
     * @param index 0:标准选号，1:胆拖选号
     */
    public void selectTab(int index) {
        // Records the mode first so that later callbacks and click handlers reach the right
        // fragment. It then hides both fragments, adds the chosen one if it does not exist yet,
        // and styles the dropdown rows, title, hint and confirm colour for that mode. Standard
        // mode registers the shake listener and dan-tuo unregisters it. All fragment changes go
        // into one transaction, committed at the end.
        selectedIndex = index;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideFragments(transaction);
        switch (index) {
            case 0:

                // Created once and then kept, so later switches only show it again and its
                // selection is not rebuilt. The callback and the current missed switch are wired
                // before it is ever shown.
                if (standardFragment == null) {
                    standardFragment = new StandardSelectFragment();
                    transaction.add(R.id.fragment, standardFragment, "0");
                    standardFragment.setCallBack(this);
                    standardFragment.setMissSwitch(showMissed);
                }
                transaction.show(standardFragment);

                leftSelectLayout.setBackgroundResource(R.drawable.lottery_select_pre_bg);
                rightSelectLayout.setBackgroundResource(R.drawable.lottery_select_nor_bg);
                leftSelectImg.setVisibility(View.VISIBLE);
                rightSelectImg.setVisibility(View.GONE);
                leftSelectText.setTextColor(getResources().getColor(R.color.orange_primary));
                rightSelectText.setTextColor(getResources().getColor(R.color.primary_text));
                setToolbarTitle(titlePrefix + "标准选号");
                // Only standard mode listens for shakes; case 1 unregisters the same listener.
                registerShakeListener();
                totalDesText.setText(Html.fromHtml(standardHint));
                if (standardSelectValid) {
                    confirmLayout.setBackgroundResource(R.color.orange_primary);
                } else {
                    confirmLayout.setBackgroundResource(R.color.divider);
                }
                break;
            case 1:
                if (courageDragFragment == null) {
                    courageDragFragment = new CourageDragFragment();
                    transaction.add(R.id.fragment, courageDragFragment, "1");
                    courageDragFragment.setCallBack(this);
                    courageDragFragment.setMissSwitch(showMissed);
                }
                transaction.show(courageDragFragment);
                rightSelectLayout.setBackgroundResource(R.drawable.lottery_select_pre_bg);
                leftSelectLayout.setBackgroundResource(R.drawable.lottery_select_nor_bg);
                leftSelectImg.setVisibility(View.GONE);
                rightSelectImg.setVisibility(View.VISIBLE);
                leftSelectText.setTextColor(getResources().getColor(R.color.primary_text));
                rightSelectText.setTextColor(getResources().getColor(R.color.orange_primary));
                setToolbarTitle(titlePrefix + "胆拖选号");
                sensorManager.unregisterListener(shakeListener);
                totalDesText.setText(Html.fromHtml(dragHint));
                if (dragSelectValid) {
                    confirmLayout.setBackgroundResource(R.color.orange_primary);
                } else {
                    confirmLayout.setBackgroundResource(R.color.divider);
                }
                break;
        }
        transaction.commit();
    }


    /**
     * 摇一摇监听
     */
    public class ShakeListener implements SensorEventListener {
        /**
         * Speed threshold compared in onSensorChanged. It is computed once when the listener is
         * constructed, from the value 500 passed through ScreenUtils.dip2px.
         */
        public int shakeThreshold = ScreenUtils.dip2px(context, 500);
        /**
         * 手机上一个位置时重力感应坐标
         */
        float lastX;
        float lastY;
        float lastZ;
        /**
         * 上次检测时间
         */
        long lastUpdateTime;

        /**
         * 传感器信息改变时执行该方法
         */
        @Override
        public void onSensorChanged(SensorEvent event) {
            // lastUpdateTime starts at 0, so the first reading gets an interval as large as the
            // current epoch time in milliseconds. Its speed comes out near zero, and that reading
            // only primes the stored coordinates.
            long currentUpdateTime = System.currentTimeMillis();
            // 两次检测的时间间隔
            long timeInterval = currentUpdateTime - lastUpdateTime;
            // 判断是否达到了检测时间间隔
            if (timeInterval < 100) {
                // A reading less than 100 ms after the last accepted one is dropped without
                // updating any stored value. This also keeps timeInterval at 100 or more, so the
                // division below never divides by zero.
                return;
            }
            // 现在的时间变成last时间
            lastUpdateTime = currentUpdateTime;
            // 获得x,y,z坐标
            float x = event.values[0];
            float y = event.values[1];
            float z = event.values[2];
            // 获得x,y,z的变化值
            float deltaX = x - lastX;
            float deltaY = y - lastY;
            float deltaZ = z - lastZ;
            // 将现在的坐标变成last坐标
            lastX = x;
            lastY = y;
            lastZ = z;

            // Speed is the length of the change vector divided by the elapsed milliseconds, times
            // 10000. Example: deltas of 3, 4 and 0 over 100 ms give 5 / 100 * 10000 = 500, and the
            // same change over 200 ms gives 250.
            float speed = (float) (Math.sqrt(deltaX * deltaX + deltaY * deltaY
                    + deltaZ * deltaZ)
                    / timeInterval * 10000);
            // 达到速度阀值，发出提示
            if (speed > shakeThreshold) {
                //震动
                vibrator.vibrate(200);
                // The listener is only registered while standard mode is selected, and
                // selectTab(0) creates standardFragment before registering it, so the fragment
                // exists here.
                standardFragment.shake();
            }

        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int arg1) {

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared selection so that the next start of this screen falls back to the
        // intent's "type" extra instead of reusing the same betting entry.
        CommonApp.selectedPosition = -1;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops shake detection whenever the screen leaves the foreground; onStop does the same
        // again.
        sensorManager.unregisterListener(shakeListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-registers shake detection only for standard mode, matching selectTab.
        if (selectedIndex == 0) {
            registerShakeListener();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        sensorManager.unregisterListener(shakeListener);
    }

    /**
     * 显示多行的listPopupWindow
     */
    public void showListPopupWindow(View v) {
        // Toggles the mode dropdown below the anchor, so a call while it is showing dismisses it.
        // When opening, the width is reset to CommonApp.screenWidth, the masking view is shown and
        // the arrow turns 180 degrees over 300 ms. The dismiss listener undoes the mask and the
        // arrow however the popup closes: toggle, outside touch or a row click.
        if (listPopupWindow == null) {
            listPopupWindow = new PopupWindow(this);
        }
        listPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        listPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        listPopupWindow.setFocusable(true);
        listPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        if (listPopupWindow.isShowing()) {
            listPopupWindow.dismiss();
        } else {
            listPopupWindow.setContentView(selectPopupView);
            listPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    selectArrow.animate().setDuration(300).rotation(0).start();
                    findViewById(R.id.masking).setVisibility(View.GONE);
                }
            });
            findViewById(R.id.masking).setVisibility(View.VISIBLE);
            listPopupWindow.setOutsideTouchable(true);
            listPopupWindow.setWidth(CommonApp.screenWidth);
            listPopupWindow.setBackgroundDrawable(null);
            listPopupWindow.showAsDropDown(v);
            selectArrow.animate().setDuration(300).rotation(180).start();
        }
    }

    /**
     * 显示更多选项的弹出框
     */
    public void showMorePopupWindow(View v) {
        // Follows the same toggle pattern as the dropdown, anchored to the more icon and offset
        // left by dip2px(85) and down by dip2px(5).
        if (morePopupWindow == null) {
            morePopupWindow = new PopupWindow(this);
        }
        morePopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        morePopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        morePopupWindow.setFocusable(true);
        morePopupWindow.setBackgroundDrawable(new BitmapDrawable());
        if (morePopupWindow.isShowing()) {
            morePopupWindow.dismiss();
        } else {
            morePopupWindow.setContentView(morePopupView);
            morePopupWindow.setOutsideTouchable(true);
            morePopupWindow.setBackgroundDrawable(null);
            morePopupWindow.showAsDropDown(v, -ScreenUtils.dip2px(this, 85), ScreenUtils.dip2px(this, 5));
            // Dims the whole activity window to 0.7 alpha while the popup shows; the dismiss
            // listener set just below restores 1.
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.alpha = 0.7f;
            getWindow().setAttributes(params);
            morePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    WindowManager.LayoutParams params = getWindow().getAttributes();
                    params.alpha = 1f;
                    getWindow().setAttributes(params);
                }
            });
        }
    }

    @Override
    public void onTicketInfoReceived(LotteryTicketInfo info) {
        // An isShowDragOn value of 1 enables the mode dropdown. Any other value makes its group
        // unclickable and hides the arrow, which keeps the user in the current mode.
        boolean isShowDragOn = info.getIsShowDragOn() == 1;
        if (isShowDragOn) {

            selectGroup.setClickable(true);
            selectArrow.setVisibility(View.VISIBLE);
        } else {
            selectGroup.setClickable(false);
            selectArrow.setVisibility(View.GONE);
        }

        // Only the fragment of the current mode receives the info.
        if (selectedIndex == 0) {
            standardFragment.showTicketInfo(info);
        } else {
            courageDragFragment.showTicketInfo(info);
        }
    }

    @Override
    public void onNoticeReceived(String string, boolean b) {
        // The hint and flag are stored under the current mode so that selectTab can show them
        // again after a switch. The flag also sets the confirm colour: orange when valid, the
        // divider colour otherwise.
        if (selectedIndex == 0) {
            standardHint = string;
            standardSelectValid = b;
            if (standardSelectValid) {
                confirmLayout.setBackgroundResource(R.color.orange_primary);
            } else {
                confirmLayout.setBackgroundResource(R.color.divider);
            }
        } else {
            dragHint = string;
            dragSelectValid = b;
            if (dragSelectValid) {
                confirmLayout.setBackgroundResource(R.color.orange_primary);
            } else {
                confirmLayout.setBackgroundResource(R.color.divider);
            }
        }
        // Shows the notice string itself, parsed as HTML in the same way as the default hints.
        totalDesText.setText(Html.fromHtml(string));
    }
}
