/*
 * Builds the account screen as one RecyclerView whose adapter holds a header view (phone,
 * verification state, two styled money lines, recharge and withdraw buttons), a list of menu rows,
 * and a logout footer. initView builds all three once. onResume shows the list only when a cached
 * user exists, binds that user at once, then fetches a fresh copy whose success binds again and
 * saves it. When the stored "key_deal_version" flag is set, the menu gains extra rows and
 * server-sent activity rows are spliced into the adapter data at index activityStart, which
 * bindUserInfo, onPostEvent and openActivityItem must keep in step. Header views are routed
 * through onClick and menu rows through onItemClick, both by view id.
 */
package net.obdenor.info.ui.main;

import android.Manifest;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.baidu.mobstat.StatService;
import com.jalmevia.selltool.R;
import com.sobot.chat.SobotApi;
import com.sobot.chat.api.model.Information;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import net.obdenor.info.WebViewActivity;
import net.obdenor.info.adapter.MineAdapter;
import net.obdenor.info.app.CommonApp;
import net.obdenor.info.base.BaseAlertDialog;
import net.obdenor.info.base.BaseFragment;
import net.obdenor.info.base.permissions.Permission;
import net.obdenor.info.base.permissions.RxPermissions;
import net.obdenor.info.base.progressbar.CircularProgressBar;
import net.obdenor.info.base.quickadapter.BaseQuickAdapter;
import net.obdenor.info.helper.AppHelper;
import net.obdenor.info.model.BaseCallModel;
import net.obdenor.info.model.CommonEvent;
import net.obdenor.info.model.MineItem;
import net.obdenor.info.model.UserInfoModel;
import net.obdenor.info.net.ResponseCallback;
import net.obdenor.info.net.ResponseError;
import net.obdenor.info.net.RetrofitManage;
import net.obdenor.info.ui.about.AboutActivity;
import net.obdenor.info.ui.about.FeedbackActivity;
import net.obdenor.info.ui.coupons.CouponsActivity;
import net.obdenor.info.ui.details.AccountDetailsActivity;
import net.obdenor.info.ui.login.LoginActivity;
import net.obdenor.info.ui.message.MessageCenterActivity;
import net.obdenor.info.ui.mine.CollectActivity;
import net.obdenor.info.ui.mine.IdentifyActivity;
import net.obdenor.info.ui.mine.PersonalInfoActivity;
import net.obdenor.info.ui.mine.RechargeActivity;
import net.obdenor.info.ui.order.OrderRecordActivity;
import net.obdenor.info.ui.withdraw.WithdrawActivity;
import net.obdenor.info.util.Constants;
import net.obdenor.info.util.GlideCacheUtil;
import net.obdenor.info.util.SchemeUtil;
import net.obdenor.info.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as a plain click listener for the header views and the footer, and as the adapter's item
 * listener for menu rows.
 */
public class UserFragment extends BaseFragment implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {


  @BindView(R.id.list) RecyclerView mListView;
  /**
   * The indices this class uses with getData() refer to the menu list given at construction; the
   * header and footer are attached separately through addHeaderView and addFooterView.
   */
  private MineAdapter mineAdapter;
  private ImageView avatarImage;
  private View noIdentifyView;
  private View identifyView;
  private TextView phoneText;
  private TextView balanceText;
  private TextView withdrawCashText;
  /**
   * Looked up by the same id as turnOffContainer, so the two fields point at one view and a
   * visibility change through either affects both.
   */
  private View dealVersionView;
  private View turnOffContainer;
  @BindView(R.id.progress) CircularProgressBar mProgress;
  @BindView(R.id.title) TextView mTitle;
  private TextView rechargeButton;
  private TextView withdrawButton;
  /**
   * Created on first use in requestCallPermission and reused afterwards.
   */
  private RxPermissions rxPermissions;
  /**
   * The activity list most recently taken from user info; its size tells bindUserInfo how many
   * rows to update in place or remove.
   */
  private List<MineItem> activityItems;
  /**
   * True while the activity rows are present in the adapter data; it is reset after removing them
   * and on event 18, whose rebuild discards them.
   */
  private boolean activityItemsAdded = false;
  /**
   * Data index of the first activity row. With the deal flag set, the rows are record(0),
   * coupons(1), details(2), message(3), so addAll(3, ...) places the activity rows after details.
   * If details is later removed at index 2, which is below 3, this drops to 2 so it still points
   * at the first activity row.
   */
  private int activityStart = 3;

  @Override protected int getLayoutId() {
    return R.layout.frag_mine;
  }

  /**
   * The progress bar shown here is hidden only by fetchUserInfo's callbacks, and onResume starts
   * that fetch only when a cached user exists.
   */
  @Override protected void initView(View view, Bundle savedInstanceState) {
    mTitle.setText((new StringBuilder().append(getString(R.string.C_MINE))));

    initHeaderView();
    mProgress.setVisibility(View.VISIBLE);
  }

  /**
   * Routes the header buttons, the verification view, the avatar and the logout footer; any
   * exception from the opened screen is printed instead of thrown.
   */
  @Override public void onClick(View v) {
    try {
      switch (v.getId()) {
        case R.id.btn_recharge:
          openRecharge();
          break;
        case R.id.btn_withdraw:
          openWithdraw();
          break;
        case R.id.no_identify:
          openIdentify();
          break;
        case R.id.btn_logout:
          showLogoutDialog();
          break;
        case R.id.image:
          toSetting();
          break;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Matches the clicked view's id against the MineItem ids set in buildMenuItems. Activity rows
   * get the ids btn_action0 to btn_action2 in bindUserInfo, and only those rows pass their
   * position on to openActivityItem.
   */
  @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    try {
      switch (view.getId()) {
        case R.id.btn_record:
          openOrderRecord();
          break;
        case R.id.btn_coupons:
          openCoupons();
          break;
        case R.id.btn_message:
          openMessageCenter();
          break;
        case R.id.btn_collect:
          openCollect();
          break;
        case R.id.btn_details:
          openAccountDetails();
          break;
        case R.id.btn_help:
          openHelpCenter();
          break;
        case R.id.btn_online_service:
          openOnlineService();
          break;
        case R.id.btn_service:
          // The call dialog opens only after CALL_PHONE is granted, because the dialog's call
          // button uses ACTION_CALL.
          requestCallPermission();
          break;
        case R.id.btn_feedback:
          openFeedback();
          break;
        case R.id.btn_protocol:
          openRegisterProtocol();
          break;
        case R.id.btn_about:
          openAbout();
          break;
        case R.id.btn_clear:
          clearCache();
          break;
        case R.id.btn_action0:
        case R.id.btn_action1:
        case R.id.btn_action2:
          openActivityItem(position);
          break;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override public void onPause() {
    super.onPause();
    // Closes the page timing that onResume opens under the same page name.
    StatService.onPageEnd(getActivity(), "wode-view");
  }

  @Override public void onResume() {
    super.onResume();
    StatService.onPageStart(getActivity(), "wode-view");
    try {
      // The cached user is bound before the network fetch, so the screen has content while the
      // request runs; with no cached user the list is hidden and nothing is fetched.
      UserInfoModel userInfo = CommonApp.getUserInfo();
      if (userInfo != null) {
        bindUserInfo(userInfo);
        fetchUserInfo();
      }
      mListView.setVisibility(userInfo != null ? View.VISIBLE : View.GONE);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Event 19 copies the two stored notice flags into the red-dot state of the coupons and message
   * rows. Event 18 rebuilds the menu from scratch and resets the activity tracking, so the next
   * bindUserInfo inserts the activity rows again at index 3 rather than trying to remove rows that
   * the clear already dropped.
   */
  @Override public void onPostEvent(CommonEvent event) {
    switch (event.getWhat()) {
      case 19:
        for (MineItem item : mineAdapter.getData()) {
          if (item.getId() == R.id.btn_coupons) {
            item.setVisablePoint(
                CommonApp.store.getBoolean("key_bonus_notice", false) ? 1
                    : 0);
          }
          if (item.getId() == R.id.btn_message) {
            item.setVisablePoint(
                CommonApp.store.getBoolean("key_message_notice", false)
                    ? 1 : 0);
          }
        }
        mineAdapter.notifyDataSetChanged();
        break;
      case 18:
        mineAdapter.getData().clear();
        List<MineItem> items = buildMenuItems();
        activityItemsAdded = false;
        activityStart = 3;
        mineAdapter.addData(items);
        break;
      default:
        break;
    }
  }

  /**
   * Sends the notice type to updateUnReadNotice and ignores the outcome. openCoupons passes 1 and
   * openMessageCenter passes 2.
   */
  private void reportEvent(int type) {
    JSONObject json = new JSONObject();
    json.put("type", type);
    RetrofitManage.getInstance()
        .getService()
        .updateUnReadNotice(json)
        .enqueue(new ResponseCallback<BaseCallModel>() {
          @Override public void onFinished() {

          }

          @Override public void onSuccess(BaseCallModel result) {

          }

          @Override public void onError(ResponseError error) {

          }
        });
  }

  /**
   * Also reached through onClick when the avatar in the header is tapped.
   */
  @OnClick void toSetting() {
    startActivity(new Intent(getActivity(), PersonalInfoActivity.class));
  }

  /**
   * Fills the header from a user model and, under the deal flag, syncs the activity rows and the
   * recharge and withdraw switches. Any exception stops the remaining steps and is only printed,
   * so a partial bind leaves the later views as they were.
   */
  private void bindUserInfo(UserInfoModel userInfo) {
    try {
      boolean dealVersion = CommonApp.store.getBoolean("key_deal_version", false);
      phoneText.setText(userInfo.getMobile());
      if (dealVersion) {
        // Integer.valueOf throws on a non-numeric isReal; the outer catch then skips the rest of
        // the binding.
        noIdentifyView.setVisibility(
            Integer.valueOf(userInfo.getIsReal()) == 0 ? View.VISIBLE : View.GONE);
        identifyView.setVisibility(
            Integer.valueOf(userInfo.getIsReal()) != 0 ? View.VISIBLE : View.GONE);
      } else {
        noIdentifyView.setVisibility(View.GONE);
        identifyView.setVisibility(View.GONE);
      }
      dealVersionView.setVisibility(dealVersion ? View.VISIBLE : View.GONE);
      // Each money line is built as amount, currency string, newline, label. The colour span
      // covers the amount plus the first character after it, 1.6x size and bold cover the amount
      // only, and 1.1x size covers that one following character. For "12.50", colour covers 0 to
      // 6, size 1.6 and bold cover 0 to 5, and size 1.1 covers 5 to 6.
      StringBuilder text = new StringBuilder();
      // An empty or null total is shown as "0.00", so the span offsets below always have an amount
      // to measure.
      String price =
          TextUtils.isEmpty(userInfo.getTotalMoney()) ? "0.00" : userInfo.getTotalMoney();
      text.append(price);
      String moneyString = text.toString();
      text.append(getString(R.string.C_MONEY)).append("\n").append(getString(R.string.C_ACCOUNT_BALANCE));
      SpannableString builder = new SpannableString(text);
      builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(CommonApp.getInstance(), R.color.orange_primary)), 0,moneyString.length()+1,
          Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
      builder.setSpan(new RelativeSizeSpan(1.6f), 0, moneyString.length(),
          Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
      builder.setSpan(new StyleSpan(Typeface.BOLD), 0, moneyString.length(),
          Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
      builder.setSpan(new RelativeSizeSpan(1.1f), moneyString.length(), moneyString.length()+1,
          Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
      balanceText.setText(builder);

      // The builder is reused for the second line, and moneyString is recomputed so the span
      // offsets follow the new amount's length.
      text.setLength(0);
      price = TextUtils.isEmpty(userInfo.getUserMoney()) ? "0.00" : userInfo.getUserMoney();
      text.append(price);
      moneyString = text.toString();
      text.append(getString(R.string.C_MONEY)).append("\n").append(getString(R.string.C_WITHDRAW_CASH));
      builder = new SpannableString(text);
      builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(CommonApp.getInstance(), R.color.orange_primary)), 0,moneyString.length()+1,
          Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
      builder.setSpan(new RelativeSizeSpan(1.6f), 0, moneyString.length(),
          Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
      builder.setSpan(new StyleSpan(Typeface.BOLD), 0, moneyString.length(),
          Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
      builder.setSpan(new RelativeSizeSpan(1.1f), moneyString.length(), moneyString.length()+1,
          Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
      withdrawCashText.setText(builder);

      if (dealVersion) {
        // Activity rows from an earlier bind are either refreshed or removed before new ones may
        // be inserted.
        if (activityItemsAdded) {
          // With the same count, the inserted entries are updated in place. They sit at data index
          // activityStart onwards, hence i + activityStart.
          if (activityItems.size() == userInfo.getActivityDTOList().size()) {
            for (int i = 0; i < activityItems.size(); i++) {
              MineItem item = mineAdapter.getData().get(i + activityStart);
              item.setActUrl(userInfo.getActivityDTOList().get(i).getActUrl());
              item.setTitle(userInfo.getActivityDTOList().get(i).getTitle());
            }
          } else {
            // Each removal shifts the following activity items down to index activityStart
            for (int i = 0; i < activityItems.size(); i++) {
              mineAdapter.getData().remove(activityStart);
            }
            activityItemsAdded = false;
          }
        }

        // Replaced on every bind. When the rows were refreshed in place, activityItemsAdded stays
        // true, so this new list is kept only for its size on the next bind.
        activityItems = userInfo.getActivityDTOList();
        // Rows are inserted only when none are present. The first row gets a top margin and the
        // last hides its divider. Each row's id is looked up by the name btn_action plus its
        // index, and a result of -1 leaves the row's id unchanged.
        if (!activityItemsAdded && activityItems != null && !activityItems.isEmpty()) {
          for (int i = 0; i < activityItems.size(); i++) {
            MineItem item = activityItems.get(i);
            if (i == 0) {
              item.setMargin((int) getResources().getDimension(R.dimen.padding_8));
            }
            if (i == activityItems.size() - 1) {
              item.setVisableLine(0);
            }
            int resourceId = AppHelper.getResourceId("btn_action" + i);
            if (resourceId != -1) {
              item.setId(resourceId);
            }
          }
          // The model's MineItem objects go straight into the adapter list, so the later setActUrl
          // and setTitle calls in the refresh branch change what the list shows.
          mineAdapter.getData().addAll(activityStart, activityItems);
          activityItemsAdded = true;
        }

        // With recharge switched off, the row whose title equals this literal is removed. If it
        // sat before the activity rows, activityStart is lowered so the refresh and removal code
        // above still finds those rows.
        if (userInfo.getRecharegeTurnOn().equals("0")) {
          for (int i = 0; i < mineAdapter.getItemCount(); i++) {
            MineItem item = (MineItem) mineAdapter.getItem(i);
            if (item != null
                && !TextUtils.isEmpty(item.getTitle())
                && item.getTitle().equals("账户明细")) {
              mineAdapter.remove(i);
              if (i < activityStart) {
                activityStart--;
              }
            }
          }
        }
        // The list edits above go through getData() directly, so this single notify redraws the
        // rows after all of them.
        mineAdapter.notifyDataSetChanged();

        // These views start INVISIBLE in initHeaderView and only become visible here when the
        // switch is exactly "1"; nothing in this method hides them again.
        if (userInfo.getRecharegeTurnOn().equals("1")) {
          balanceText.setVisibility(View.VISIBLE);
          rechargeButton.setVisibility(View.VISIBLE);
        }
        if (userInfo.getWithdrawTurnOn().equals("1")) {
          withdrawButton.setVisibility(View.VISIBLE);
          withdrawCashText.setVisibility(View.VISIBLE);
        }
        // The container is hidden only when both switches are "0".
        if ((userInfo.getRecharegeTurnOn().equals("0") && userInfo.getWithdrawTurnOn().equals("0"))) {
          turnOffContainer.setVisibility(View.GONE);
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Reads the row at the clicked position from the adapter data and passes its activity URL to
   * SchemeUtil; a bad position throws and is only printed.
   */
  private void openActivityItem(int position) {
    try {
      MineItem item = mineAdapter.getData().get(position);
      SchemeUtil.handleScheme(getActivity(), item.getActUrl(), "");
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public static UserFragment newInstance() {
    return new UserFragment();
  }

  /**
   * Inflates the header without a parent, wires its clickable views to onClick, and builds the
   * footer and the adapter that mListView shows.
   */
  private void initHeaderView() {
    try {
      View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.header_mine, null);
      avatarImage = headerView.findViewById(R.id.image);
      turnOffContainer = headerView.findViewById(R.id.view1);
      phoneText = headerView.findViewById(R.id.phone);
      noIdentifyView = headerView.findViewById(R.id.no_identify);
      noIdentifyView.setOnClickListener(this);
      identifyView = headerView.findViewById(R.id.identify);
      balanceText = headerView.findViewById(R.id.balance);
      withdrawCashText = headerView.findViewById(R.id.withdraw_cash);
      dealVersionView = headerView.findViewById(R.id.view1);
      rechargeButton = headerView.findViewById(R.id.btn_recharge);
      withdrawButton = headerView.findViewById(R.id.btn_withdraw);
      rechargeButton.setOnClickListener(this);
      withdrawButton.setOnClickListener(this);
      headerView.findViewById(R.id.image).setOnClickListener(this);
      // INVISIBLE keeps these views' space in the layout until bindUserInfo makes them visible
      // according to the server switches.
      balanceText.setVisibility(View.INVISIBLE);
      rechargeButton.setVisibility(View.INVISIBLE);
      withdrawButton.setVisibility(View.INVISIBLE);
      withdrawCashText.setVisibility(View.INVISIBLE);

      // The footer is built in code, and its btn_logout id is what makes onClick open the logout
      // dialog.
      TextView footerView = new TextView(getActivity());
      footerView.setId(R.id.btn_logout);
      LinearLayout.LayoutParams layoutParams =
          new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
              ViewGroup.LayoutParams.WRAP_CONTENT);
      layoutParams.topMargin = (int) getResources().getDimension(R.dimen.padding_16);
      layoutParams.bottomMargin = (int) getResources().getDimension(R.dimen.padding_16);
      layoutParams.leftMargin = (int) getResources().getDimension(R.dimen.padding_16);
      layoutParams.rightMargin = (int) getResources().getDimension(R.dimen.padding_16);
      footerView.setLayoutParams(layoutParams);
      footerView.setText(R.string.C_LOGOUT);
      footerView.setBackgroundResource(R.drawable.btn_button_corner);
      footerView.setTextColor(ContextCompat.getColor(CommonApp.getInstance(), R.color.white));
      footerView.setPadding(0, (int) getResources().getDimension(R.dimen.padding_12) , 0, (int) getResources().getDimension(R.dimen.padding_12));
      footerView.setGravity(Gravity.CENTER);
      footerView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_14));
      footerView.setOnClickListener(this);

      List<MineItem> items = buildMenuItems();
      mListView.setLayoutManager(new LinearLayoutManager(getActivity()));
      mineAdapter = new MineAdapter(R.layout.item_mine, items);
      mineAdapter.addHeaderView(headerView);
      mineAdapter.addFooterView(footerView);
      mineAdapter.setOnItemClickListener(this);
      mListView.setAdapter(mineAdapter);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Returns a new list each call, and its order depends on the deal flag. With the flag: record,
   * coupons, details, message, collect, clear, help, online service, about. Without it: collect,
   * clear, phone service, feedback, protocol, about. The last constructor argument carries the
   * stored notice flags that onPostEvent later rewrites through setVisablePoint.
   */
  private List<MineItem> buildMenuItems() {
    boolean dealVersion = CommonApp.store.getBoolean("key_deal_version", false);
    List<MineItem> items = new ArrayList<>();
    if (dealVersion) {
      items.add(new MineItem(R.id.btn_record, R.mipmap.ic_record, getString(R.string.C_MINE_RECORD),
          "", "", 0, 1, 0));
      items.add(new MineItem(R.id.btn_coupons, R.mipmap.ic_coupons, getString(R.string.C_MINE_COUPONS),
          "", "", 0, 1, (CommonApp.store.getBoolean("key_bonus_notice", false) ? 1 : 0)));
      items.add(
          new MineItem(R.id.btn_details, R.mipmap.ic_details, getString(R.string.C_ACCOUNT_DETAIL),
              "", "", 0, 1,
              0));
      items.add(
          new MineItem(R.id.btn_message, R.mipmap.ic_message, getString(R.string.C_MINE_MESSAGE),
              "", "", (int) getResources().getDimension(R.dimen.padding_8), 1,
              (CommonApp.store.getBoolean("key_message_notice", false) ? 1 : 0)));
    }
    items.add(new MineItem(R.id.btn_collect, R.mipmap.ic_collect, getString(R.string.C_MINE_COLLECT),
        "", "", 0, 1, 0));
    items.add(new MineItem(R.id.btn_clear, R.mipmap.ic_clear, getString(R.string.C_CLEAR_CACHE), "",
        "", 0,
        dealVersion ? 1 : 0, 0));
    if (dealVersion) {
      items.add(new MineItem(R.id.btn_help, R.mipmap.ic_help, getString(R.string.C_HELP_CENTER), "",
          "", 0, 1,
          0));
      items.add(new MineItem(R.id.btn_online_service, R.mipmap.ic_service_online,
          getString(R.string.C_CUSTOMER_ONLINE_SERVICE), "", "",
          !dealVersion ? (int) getResources().getDimension(R.dimen.padding_8) : 0, 1, 0));
    }
    if (!dealVersion) {
      // Inside this branch !dealVersion is true, so the phone service row always gets the
      // padding_8 margin.
      items.add(new MineItem(R.id.btn_service, R.mipmap.ic_service,
          getString(R.string.C_CUSTOMER_SERVICE), getString(R.string.C_CUSTOMER_SERVICE_PHONE), "",
          !dealVersion ? (int) getResources().getDimension(R.dimen.padding_8) : 0, 1, 0));
      items.add(new MineItem(R.id.btn_feedback, R.mipmap.ic_feedback, getString(R.string.C_FEEDBACK),
          "", "",
          0, 1, 0));
      items.add(
          new MineItem(R.id.btn_protocol, R.mipmap.ic_protocol, getString(R.string.C_REGISTER_PROTOCOL),
              "", "", 1, 1, 0));
    }
    items.add(new MineItem(R.id.btn_about, R.mipmap.ic_about, getString(R.string.C_ABOUT), "", "", 0,
        0, 0));

    return items;
  }

  /**
   * Sends the current time and, on success, copies the app's token into the returned model before
   * binding and saving it.
   */
  private void fetchUserInfo() {
    JSONObject json = new JSONObject();
    json.put("time", String.valueOf(System.currentTimeMillis()));
    RetrofitManage.getInstance()
        .getService()
        .getUserInfoExceptPass(json)
        .enqueue(new ResponseCallback<BaseCallModel<UserInfoModel>>(getActivity()) {
          @Override public void onFinished() {
            mProgress.setVisibility(View.GONE);
          }

          @Override public void onSuccess(BaseCallModel<UserInfoModel> result) {
            UserInfoModel data = result.data;
            data.setToken(CommonApp.getToken());
            // Binding must run before the activity list is cleared, since bindUserInfo splices
            // that list into the menu; the saved copy is stored without the list.
            bindUserInfo(data);
            data.setActivityDTOList(null);
            CommonApp.saveUserInfo(data);
            // The progress bar is also hidden in onFinished and onError, so a failed request still
            // removes it.
            mProgress.setVisibility(View.GONE);
          }

          @Override public void onError(ResponseError error) {
            mProgress.setVisibility(View.GONE);
          }
        });
  }

  /**
   * The outcome is ignored; showLogoutDialog clears the local session right after calling this,
   * without waiting for the server.
   */
  private void requestLogout() {
    JSONObject json = new JSONObject();
    json.put("time", String.valueOf(System.currentTimeMillis()));
    RetrofitManage.getInstance()
        .getService()
        .logout(json)
        .enqueue(new ResponseCallback<BaseCallModel>() {
          @Override public void onFinished() {

          }

          @Override public void onSuccess(BaseCallModel result) {

          }

          @Override public void onError(ResponseError error) {

          }
        });
  }

  /**
   * Runs only from the permission grant in requestCallPermission. The message and the dialed
   * number both use the C_CUSTOMER_SERVICE_PHONE string.
   */
  private void callCustomerService() {
    AppHelper.trackSimpleEvent("lianxikefu");
    StringBuilder builder = new StringBuilder();
    builder.append(getString(R.string.C_CALL))
        .append(" ")
        .append(getString(R.string.C_CUSTOMER_SERVICE_PHONE));
    BaseAlertDialog dialog = new BaseAlertDialog(getActivity());
    dialog.setMessage(builder.toString());
    dialog.setPositiveButtonRes(R.string.C_CALL, new View.OnClickListener() {
      @Override public void onClick(View view) {
        AppHelper.trackSimpleEvent("lxkfhujiao");
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + getString(R.string.C_CUSTOMER_SERVICE_PHONE)));
        startActivity(intent);
      }
    });
    dialog.setCanceledOnTouchOutside(false);
    dialog.setCancelable(false);
    dialog.setNegativeButtonRes(R.string.C_CANCEL, new View.OnClickListener() {
      @Override public void onClick(View view) {
        AppHelper.trackSimpleEvent("lxkfquxiao");
      }
    });
    dialog.show();
  }

  /**
   * Cannot be dismissed by touching outside or pressing back, so only its two buttons close it.
   */
  private void showLogoutDialog() {
    AppHelper.trackSimpleEvent("tuichudenglu");
    BaseAlertDialog dialog = new BaseAlertDialog(getActivity());
    dialog.setMessage(getString(R.string.C_LOGOUT_TIP));
    dialog.setPositiveButtonRes(R.string.C_GOING_TO_LOGOUT, new View.OnClickListener() {
      @Override public void onClick(View view) {
        // The order is: notify the server, post event 17, drop the stored user, scroll back to the
        // top, then open login.
        requestLogout();
        EventBus.getDefault().post(new CommonEvent(17));
        CommonApp.clearUserInfo();
        mListView.scrollToPosition(0);
        openLogin();
      }
    });
    dialog.setCanceledOnTouchOutside(false);
    dialog.setCancelable(false);
    dialog.setNegativeButtonRes(R.string.C_BACK, null);
    dialog.show();
  }

  /**
   * Shown by openWithdraw when the user is not verified; its positive button opens the same
   * verification screen as the header's verification view.
   */
  private void showIdentifyDialog() {
    BaseAlertDialog dialog = new BaseAlertDialog(getActivity());
    dialog.setMessage(getString(R.string.C_NO_IDENTIFY_TIP));
    dialog.setPositiveButtonRes(R.string.C_GOING_TO_IDENTIFY, new View.OnClickListener() {
      @Override public void onClick(View view) {
        openIdentify();
      }
    });
    dialog.setNegativeButtonRes(R.string.C_I_KNOW, null);
    dialog.show();
  }

  /**
   * The page address is Constants.H5_BASE_URL followed by a string resource, opened in
   * WebViewActivity under the "url" extra.
   */
  private void openRegisterProtocol() {
    StringBuilder builder = new StringBuilder();
    builder.append(Constants.H5_BASE_URL).append(getString(R.string.H5_REGISTER_SERVICE));
    String url = builder.toString();

    Intent intent = new Intent(getActivity(), WebViewActivity.class);
    intent.putExtra("url", url);
    startActivity(intent);
  }

  /**
   * Clears the Glide cache through GlideCacheUtil, then confirms with a toast.
   */
  private void clearCache() {
    GlideCacheUtil.getInstance().clearAllCache();
    ToastUtil.showResource(R.string.C_CLEAR_CACHE_DONE);
  }

  private void openFeedback() {
    AppHelper.trackSimpleEvent("tousukefu");
    startActivity(new Intent(getActivity(), FeedbackActivity.class));
  }

  private void openRecharge() {
    AppHelper.trackSimpleEvent("chongzhi");
    startActivity(new Intent(getActivity(), RechargeActivity.class));
  }

  private void openWithdraw() {
    // Only the exact string "1" counts as verified here, while bindUserInfo shows the verified
    // view for any non-zero number.
    if (!TextUtils.equals(CommonApp.getUserInfo().getIsReal(), "1")) {
      showIdentifyDialog();
    } else {
      AppHelper.trackSimpleEvent("tixian");
      startActivity(new Intent(getActivity(), WithdrawActivity.class));
    }
  }

  private void openOrderRecord() {
    AppHelper.trackSimpleEvent("touzhujilu");
    startActivity(new Intent(getActivity(), OrderRecordActivity.class));
  }

  private void openAccountDetails() {
    AppHelper.trackSimpleEvent("zhanghumingxi");
    startActivity(new Intent(getActivity(), AccountDetailsActivity.class));
  }

  private void openCoupons() {
    AppHelper.trackSimpleEvent("wodekaquan");
    // The flag is cleared, event 19 is posted so the red dot refreshes, and the server is told
    // only when the flag was set; the coupons screen opens either way.
    if (CommonApp.store.getBoolean("key_bonus_notice", false)) {
      CommonApp.store.putBoolean("key_bonus_notice", false);
      EventBus.getDefault().post(new CommonEvent(19));
      reportEvent(1);
    }
    startActivity(new Intent(getActivity(), CouponsActivity.class));
  }

  private void openMessageCenter() {
    AppHelper.trackSimpleEvent("xiaoxizhongxin");
    // Same sequence as openCoupons, using the message flag and notice type 2.
    if (CommonApp.store.getBoolean("key_message_notice", false)) {
      CommonApp.store.putBoolean("key_message_notice", false);
      EventBus.getDefault().post(new CommonEvent(19));
      reportEvent(2);
    }
    startActivity(new Intent(getActivity(), MessageCenterActivity.class));
  }

  private void openHelpCenter() {
    AppHelper.trackSimpleEvent("bangzhuzhongxin");
    StringBuilder builder = new StringBuilder();
    builder.append(Constants.H5_BASE_URL).append(getString(R.string.H5_HELP_CENTER));
    String url = builder.toString();

    Intent intent = new Intent(getActivity(), WebViewActivity.class);
    intent.putExtra("url", url);
    // Besides the page URL, passes an eventId extra to WebViewActivity.
    intent.putExtra("eventId", "bangzhuzhongxin-view");
    startActivity(intent);
  }

  private void requestCallPermission() {
    if (rxPermissions == null) {
      rxPermissions = new RxPermissions(getActivity());
    }

    // requestEach emits one Permission for CALL_PHONE; a denial, with or without a rationale,
    // leaves the screen unchanged.
    rxPermissions.requestEach(new String[]{Manifest.permission.CALL_PHONE}).subscribe(new Consumer<Permission>() {
      @Override public void accept(Permission permission) throws Exception {
        if (permission.granted) {
          // 用户已经同意该权限
          callCustomerService();
        } else if (permission.shouldShowRationale) {
          // 用户拒绝了该权限，没有选中『不再询问』（Never ask again）,那么下次再次启动时，还会提示请求权限的对话框
        }
      }
    });
  }

  private void openOnlineService() {
    Information information = new Information();
    // The chat is opened with an app key read from string resources.
    information.setAppkey(getString(R.string.SOBOT_KEY));
    SobotApi.startSobotChat(getActivity(), information);
  }

  private void openAbout() {
    AppHelper.trackSimpleEvent("guanyuwomen");
    startActivity(new Intent(getActivity(), AboutActivity.class));
  }

  private void openIdentify() {
    AppHelper.trackSimpleEvent("shimingrenzheng");
    startActivity(new Intent(getActivity(), IdentifyActivity.class));
  }

  private void openLogin() {
    // Called last in the logout sequence, after the stored user info has been cleared.
    startActivity(new Intent(getActivity(), LoginActivity.class));
  }

  private void openCollect() {
    AppHelper.trackSimpleEvent("wodeshoucang");
    startActivity(new Intent(getActivity(), CollectActivity.class));
  }
}
