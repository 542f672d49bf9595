/*
 * Shows one order's details in a RecyclerView whose header and footer views are inflated once in
 * initViews and then filled by bindOrderInfo each time requestOrderInfo returns. Four things go
 * through requestOrderInfo with the current orderId: onCreate, onNewIntent, pull-to-refresh and a
 * CommonEvent whose code is 1. Because of this, initViews must run before any request. The loaded
 * model is kept in orderInfo. Share, QR and shop contact values taken from it are kept in fields
 * that the click handlers read later. A mask dialog can appear while binding; a shared-preference
 * flag makes it a one-time dialog.
 */
package net.obdenor.info.ui.order;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.jalmevia.selltool.R;

import java.math.BigDecimal;
import java.util.List;

import net.obdenor.info.adapter.OrderInfoAdapter;
import net.obdenor.info.app.CommonApp;
import net.obdenor.info.base.BaseActivity;
import net.obdenor.info.base.progressbar.CircularProgressBar;
import net.obdenor.info.life.EWMDialog;
import net.obdenor.info.model.BaseCallModel;
import net.obdenor.info.model.CommonEvent;
import net.obdenor.info.model.OrderAppendEntity;
import net.obdenor.info.model.OrderInfoItem;
import net.obdenor.info.model.OrderInfoModel;
import net.obdenor.info.net.ResponseCallback;
import net.obdenor.info.net.ResponseError;
import net.obdenor.info.net.RetrofitManage;
import net.obdenor.info.ui.dialog.OrderMaskDialog;
import net.obdenor.info.ui.dialog.ShareDialogFragment;
import net.obdenor.info.ui.shop.ShopListActivity;
import net.obdenor.info.util.ToastUtil;
import net.obdenor.smartrefresh.layout.SmartRefreshLayout;
import net.obdenor.smartrefresh.layout.api.RefreshLayout;
import net.obdenor.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 订单详情界面
 */

public class OrderInfoActivity extends BaseActivity implements View.OnClickListener, OnRefreshListener {

    @BindView(R.id.btn_next)
    View mBtnNext;
    @BindView(android.R.id.list)
    RecyclerView mListView;

    @BindView(R.id.progress)
    CircularProgressBar mProgress;

    @BindView(R.id.refresh)
    SmartRefreshLayout mRefreshLayout;

    private OrderInfoAdapter adapter;
    /**
     * Read from the "id" intent extra and sent as "orderId". onNewIntent replaces it before
     * reloading.
     */
    private String orderId;

    private ImageView lotteryImage;
    private TextView lotteryName;
    private TextView price;
    private TextView processResultText;
    private TextView preLotteryPrice;
    private TextView orderStatusText;
    private TextView lotteryInfo;
    private TextView planResult;

    private TextView passWay;
    private TextView treble;
    private TextView orderNum;
    private TextView createTime;
    private TextView pickTime;
    private TextView printTicketTime;
    private TextView payInfo;

    /**
     * The last successfully loaded model. It is null before the first response and after
     * onDestroy, which is why the btn_look handler checks it.
     */
    private OrderInfoModel orderInfo;

    private RelativeLayout shopGroup;

    private OrderMaskDialog maskDialog;

    /**
     * Set from the order in bindOrderInfo. The share dialogs receive null if they are opened
     * before the first successful load.
     */
    private String shareUrl;

    private String addFriendsQrUrl;

    /**
     * Kept so bindOrderInfo can find the shop owner views inside the footer after initViews has
     * finished.
     */
    private View footerView;

    /**
     * Contact values from the last append entry of type "1". The call and copy buttons use them,
     * and they stay null until such an entry is bound.
     */
    private String shopWechat;
    private String shopPhone;

    @Override
    protected int getLayoutId() {
        return R.layout.act_order_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orderId = getIntent().getStringExtra("id");
        initViews();
        // initViews comes first because requestOrderInfo's callback calls bindOrderInfo, which
        // writes into the header and footer views created there.
        requestOrderInfo();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reuses this screen for a new order id. The previous order stays on screen until the new
        // response is bound.
        try {
            this.orderId = intent.getStringExtra("id");
            requestOrderInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Changes the alpha of the whole activity window. It is 0.3 while the mask dialog is up and
     * goes back to 1.0 when the dialog is dismissed.
     */
    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Everything runs in one try block, so the first exception skips every later step, including
     * the list and the append entries, and is only printed. Examples are a null text whose length
     * the span code takes, or an amount string that BigDecimal cannot parse.
     */
    private void bindOrderInfo(OrderInfoModel data) {
        try {
            int successColor = R.color.primary_text;
            Glide.with(OrderInfoActivity.this).load(data.getLotteryClassifyImg()).into(lotteryImage);
            // One StringBuilder is reused for every label. The setLength(0) before each section
            // empties it so text from the previous section is not carried over.
            StringBuilder sb = new StringBuilder();
            sb.append(data.getTicketAmount());
            String ticketPrice = sb.toString();
            sb.setLength(0);
            lotteryName.setText(data.getLotteryClassifyName());

            price.setText(ticketPrice);

            processResultText.setText(data.getProcessResult());

            processResultText.setVisibility(!TextUtils.isEmpty(data.getProcessResult()) ? View.VISIBLE : View.GONE);

            // Status "5" switches several views to the orange highlight: this text, planResult
            // (which also gets the C_MONEY_CHAT prefix) and the lotteryInfo line.
            processResultText.setTextColor(ContextCompat.getColor(CommonApp.getInstance(), TextUtils.equals(data.getOrderStatus(), "5") ? R.color.orange_primary : R.color.primary_text));

            preLotteryPrice.setText(data.getForecastMoney());

            orderStatusText.setText(data.getOrderStatusDesc());
            // Only status "2" colors the order status text with orange_secondary.
            orderStatusText.setTextColor(ContextCompat.getColor(CommonApp.getInstance(), TextUtils.equals(data.getOrderStatus(), "2") ? R.color.orange_secondary : R.color.primary_text));

            planResult.setTextColor(ContextCompat.getColor(CommonApp.getInstance(), TextUtils.equals(data.getOrderStatus(), "5") ? R.color.orange_primary : successColor));

            planResult.setText(TextUtils.equals(data.getOrderStatus(), "5") ? getString(R.string.C_MONEY_CHAT) + data.getProcessStatusDesc() : (data.getProcessStatusDesc()));

            planResult.setVisibility(!TextUtils.isEmpty(data.getProcessStatusDesc()) ? View.VISIBLE : View.GONE);

            lotteryInfo.setVisibility(TextUtils.equals(data.getOrderStatus(), "5") ? View.VISIBLE : View.GONE);

            sb.setLength(0);
            // Each "label: value" line colors only the value, with the span starting at the
            // builder length minus the value length. For a 4-character label and value "abc", the
            // text is 9 characters long and indices 6 to 9 are colored.
            sb.append(getString(R.string.C_PASS_WAY)).append(": ").append(data.getPassType());
            SpannableString ss2 = new SpannableString(sb);
            ss2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(CommonApp.getInstance(), R.color.primary_text)), sb.length() - data.getPassType().length(), sb.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            passWay.setText(ss2);

            passWay.setVisibility(TextUtils.equals(data.getDetailType(), "0") ? View.VISIBLE : View.GONE);

            sb.setLength(0);

            // Detail type "0" shows the cathectic value alone; other types format it with the bet
            // number through C_TAKE_ORDER_BET. "倍" is then appended, and the colored span covers
            // that suffix too.
            if (TextUtils.equals(data.getDetailType(), "0")) {
                sb.append(data.getCathectic());
            } else {
                sb.append(getString(R.string.C_TAKE_ORDER_BET, data.getBetNum(), data.getCathectic()));
            }

            String bet = sb.toString() + "倍";
            sb.setLength(0);

            sb.append(getString(R.string.C_PLAY_TREBLE)).append(": ").append(bet);
            SpannableString ss1 = new SpannableString(sb);
            ss1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(CommonApp.getInstance(), R.color.primary_text)), sb.length() - bet.length(), sb.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            treble.setText(ss1);

            sb.setLength(0);
            sb.append(getString(R.string.C_PLAN_NUM)).append(": ").append(data.getProgrammeSn());
            SpannableString ss3 = new SpannableString(sb);
            ss3.setSpan(new ForegroundColorSpan(ContextCompat.getColor(CommonApp.getInstance(), R.color.primary_text)), sb.length() - data.getProgrammeSn().length(), sb.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            orderNum.setText(ss3);

            sb.setLength(0);
            sb.append(getString(R.string.C_ORDER_CREATE_TIME)).append(": ").append(data.getCreateTime());
            SpannableString ss4 = new SpannableString(sb);
            ss4.setSpan(new ForegroundColorSpan(ContextCompat.getColor(CommonApp.getInstance(), R.color.primary_text)), sb.length() - data.getCreateTime().length(), sb.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            createTime.setText(ss4);

            sb.setLength(0);
            sb.append(getString(R.string.C_ORDER_PICK_UP_TIME)).append(": ").append(data.getAcceptTime());
            SpannableString ss5 = new SpannableString(sb);
            ss5.setSpan(new ForegroundColorSpan(ContextCompat.getColor(CommonApp.getInstance(), R.color.primary_text)), sb.length() - data.getAcceptTime().length(), sb.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            pickTime.setText(ss5);

            sb.setLength(0);
            sb.append(getString(R.string.C_ORDER_OUT_TIME)).append(": ").append(data.getTicketTime());
            SpannableString ss6 = new SpannableString(sb);
            ss6.setSpan(new ForegroundColorSpan(ContextCompat.getColor(CommonApp.getInstance(), R.color.primary_text)), sb.length() - data.getTicketTime().length(), sb.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            printTicketTime.setText(ss6);

            sb.setLength(0);
            // compareTo(...) == 1 means the amount is above zero, so "0" or "0.00" leaves the line
            // out. Each line shown ends with a newline, and an order with no positive amounts gets
            // empty text.
            if (new BigDecimal(data.getThirdPartyPaid()).compareTo(new BigDecimal("0")) == 1)
                sb.append(getString(R.string.C_THIRD_PAY, data.getPayName(), data.getThirdPartyPaid())).append("\n");

            if (new BigDecimal(data.getSurplus()).compareTo(new BigDecimal("0")) == 1)
                sb.append(getString(R.string.C_BALANCE_PAY, data.getSurplus())).append("\n");

            if (new BigDecimal(data.getBonus()).compareTo(new BigDecimal("0")) == 1)
                sb.append(getString(R.string.C_COUPON_PAY, data.getBonus())).append("\n");

            payInfo.setText(sb);

            // Clearing first keeps repeated loads from stacking rows.
            adapter.getData().clear();
            // The model's match list is changed in place. An item with type 286331153 is inserted
            // at index 0, and every item, that one included, gets the order's detail type before
            // the list goes to the adapter.
            OrderInfoItem empty = new OrderInfoItem();
            empty.setItemType(286331153);
            List<OrderInfoItem> list = data.getMatchInfos();
            list.add(0, empty);

            for (OrderInfoItem item : list)
                item.setDetailType(data.getDetailType());

            adapter.addData(list);
            addFriendsQrUrl = data.getAddFriendsQRBarUrl();
            shareUrl = data.getOrderShareUrl();

            List<OrderAppendEntity> appendInfoList = data.getAppendInfoList();
            // With no append list, binding stops here.
            if (appendInfoList == null) return;

            // Entries are handled in list order. Type "0" shows the shop link group and type "1"
            // fills the shop owner section, so a later type "1" entry overwrites an earlier one's
            // contact values. Other types are ignored.
            for (int j = 0; j < appendInfoList.size(); j++) {
                OrderAppendEntity append = appendInfoList.get(j);

                switch (append.getType()) {
                    case "0":
                        shopGroup.setVisibility(View.VISIBLE);
                        break;
                    case "1":
                        // May show the mask dialog; this is skipped once the preference flag is
                        // set.
                        showOrderMaskOnce();

                        footerView.findViewById(R.id.order_shoper_group).setVisibility(View.VISIBLE);
                        TextView shoper_wechat = (TextView) footerView.findViewById(R.id.shoper_wechat);
                        shoper_wechat.setText("店主微信:" + append.getWechat());
                        TextView shoper_phone = (TextView) footerView.findViewById(R.id.shoper_phone);
                        shoper_phone.setText("店主手机:" + append.getPhone());
                        ImageView shoperEwm = (ImageView) footerView.findViewById(R.id.shoper_ewm_img);
                        Glide.with(OrderInfoActivity.this).load(append.getImgurl()).into(shoperEwm);

                        shopPhone = append.getPhone();
                        shopWechat = append.getWechat();

                        // The listener captures this entry, so tapping the QR image opens this
                        // entry's image URL even after a later entry is bound.
                        shoperEwm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                EWMDialog dialog = new EWMDialog(OrderInfoActivity.this);
                                dialog.setQrContent(append.getImgurl());
                                dialog.show();
                                dialog.setCancelable(true);
                            }
                        });
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks the "order_masking" flag in the "cxm" preferences and returns if it is set. Otherwise
     * it shows the dialog and writes the flag with commit() right away, so the flag is set even if
     * the dialog is never closed. The dialog's own callback finishes this activity.
     */
    private void showOrderMaskOnce() {
        SharedPreferences preferences = getSharedPreferences("cxm", MODE_PRIVATE);
        if (preferences.getBoolean("order_masking", false)) return;
        maskDialog = new OrderMaskDialog(OrderInfoActivity.this, new OrderMaskDialog.callBack() {
            @Override
            public void onDismiss() {
                OrderInfoActivity.this.finish();
            }
        });
        maskDialog.show();

        // Dims the window behind the dialog. The dismiss listener puts the alpha back to 1.0.
        setWindowAlpha(0.3f);
        maskDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                setWindowAlpha(1.0f);
            }
        });

        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("order_masking", true);
        editor.commit();
    }

    /**
     * Header and footer are inflated without a parent and handed to the adapter. The fields that
     * bindOrderInfo writes are looked up from them here.
     */
    private void initViews() {
        try {

            mRefreshLayout.setOnRefreshListener(this);

            View headerView = LayoutInflater.from(this).inflate(R.layout.header_order_info, null);
            lotteryImage = (ImageView) headerView.findViewById(com.sobot.chat.R.id.image);
            lotteryName = (TextView) headerView.findViewById(R.id.name);
            price = (TextView) headerView.findViewById(R.id.price);
            preLotteryPrice = (TextView) headerView.findViewById(R.id.pre_lottery_price);
            processResultText = (TextView) headerView.findViewById(R.id.status);
            orderStatusText = (TextView) headerView.findViewById(R.id.plan_status);
            lotteryInfo = (TextView) headerView.findViewById(R.id.lottery_info);
            planResult = (TextView) headerView.findViewById(R.id.plan_result);

            footerView = LayoutInflater.from(this).inflate(R.layout.footer_order_info, null);
            passWay = (TextView) footerView.findViewById(R.id.pass_way);
            treble = (TextView) footerView.findViewById(R.id.treble);
            footerView.findViewById(R.id.btn_look).setOnClickListener(this);

            orderNum = (TextView) footerView.findViewById(R.id.order_num);
            createTime = (TextView) footerView.findViewById(R.id.create_time);
            pickTime = (TextView) footerView.findViewById(R.id.pick_time);
            printTicketTime = (TextView) footerView.findViewById(R.id.print_ticket_time);
            payInfo = (TextView) footerView.findViewById(R.id.pay_info);

            shopGroup = (RelativeLayout) footerView.findViewById(R.id.order_shop_group);
            footerView.findViewById(R.id.shoper_call).setOnClickListener(this);
            footerView.findViewById(R.id.shoper_copy).setOnClickListener(this);

            RelativeLayout toShopBtn = (RelativeLayout) shopGroup.findViewById(R.id.order_to_shop);
            toShopBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(OrderInfoActivity.this.context2, ShopListActivity.class);
                    OrderInfoActivity.this.context2.startActivity(intent);
                }
            });


            // The adapter starts with no data. Rows come from bindOrderInfo through addData and
            // sit between this header and footer.
            adapter = new OrderInfoAdapter(null);
            adapter.addHeaderView(headerView);
            adapter.addFooterView(footerView);
            mListView.setLayoutManager(new LinearLayoutManager(this));
            mListView.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends {"orderId": orderId} to the order detail endpoint. Each callback ends the
     * pull-to-refresh state and hides the progress bar, but only success stores and binds the
     * model.
     */
    private void requestOrderInfo() {

        JSONObject params = new JSONObject();
        params.put("orderId", orderId);

        RetrofitManage
                .getInstance()
                .getService()
                .getOrderDetail(params)
                .enqueue(new ResponseCallback<BaseCallModel<OrderInfoModel>>(OrderInfoActivity.this) {
                    @Override
                    public void onFinished() {
                        mRefreshLayout.finishRefresh();
                        mProgress.setVisibility(View.GONE);
                    }

                    @Override
                    public void onSuccess(BaseCallModel<OrderInfoModel> model) {
                        mRefreshLayout.finishRefresh();
                        mProgress.setVisibility(View.GONE);
                        // Stored before binding so btn_look can read the order and programme
                        // numbers.
                        OrderInfoActivity.this.orderInfo = model.data;

                        bindOrderInfo(orderInfo);
                    }

                    @Override
                    public void onError(ResponseError e) {
                        mRefreshLayout.finishRefresh();
                        mProgress.setVisibility(View.GONE);
                        // only business error codes are shown to the user
                        if (e.getCode() >= 300000 && e.getCode() <= 310000) {
                            ToastUtil.showMessage(e.getMessage());
                        }
                    }
                });
    }

    /**
     * Shows addFriendsQrUrl in a QR dialog; the value is null before the first load.
     */
    @OnClick(R.id.moni_ewm)
    void EWMMoni() {
        EWMDialog dialog = new EWMDialog(OrderInfoActivity.this);
        dialog.setQrContent(addFriendsQrUrl);
        dialog.show();
        dialog.setCancelable(true);
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in. It does not place the call.
     */
    public void dialPhone(String mobile) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + mobile);
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * shareMoni and toContinue both open the share dialog with the current shareUrl under "data"
     * and the "simpleMoni" flag set. The fragment's class name is used as its tag.
     */
    @OnClick(R.id.moni_share)
    void shareMoni() {
        ShareDialogFragment dialogFragment = new ShareDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("data", shareUrl);
        bundle.putBoolean("simpleMoni", true);
        dialogFragment.setArguments(bundle);
        dialogFragment.show(getSupportFragmentManager(),
                dialogFragment.getClass().getName());
    }

    @OnClick(R.id.btn_next)
    void toContinue() {
        ShareDialogFragment dialogFragment = new ShareDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("data", shareUrl);
        bundle.putBoolean("simpleMoni", true);
        dialogFragment.setArguments(bundle);
        dialogFragment.show(getSupportFragmentManager(),
                dialogFragment.getClass().getName());
    }

    @Override
    public void onClick(View v) {
        // Handles the footer buttons wired in initViews. btn_look does nothing until an order has
        // loaded.
        switch (v.getId()) {
            case R.id.btn_look:
                if (orderInfo != null) {
                    Intent intent = new Intent(this, PriceTicketPlanActivity.class);
                    intent.putExtra("sn", orderInfo.getOrderSn());
                    intent.putExtra("psn", orderInfo.getProgrammeSn());
                    startActivity(intent);
                }
                break;
            case R.id.shoper_call:
                dialPhone(shopPhone);
                break;
            case R.id.shoper_copy:
                // Copies the shop owner's WeChat id as plain text and confirms with a toast.
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(shopWechat);
                ToastUtil.showMessage("复制成功");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        orderInfo = null;
    }

    @Override
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onPostEvent(CommonEvent event) {
        // Only event code 1 reloads. POSTING delivers on the thread that posted the event, so that
        // thread starts the request.
        switch (event.getWhat()) {
            case 1:
                requestOrderInfo();
                break;
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        requestOrderInfo();
    }
}
