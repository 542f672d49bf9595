/*
 * Shows one lottery order. onCreate reads the order id from the intent extra "id", and initViews
 * builds a list whose header and footer hold the order summary. loadOrderDetail then fetches the
 * order and hands it to bindOrderDetail, which fills the header, the footer and the list rows.
 * Pull-to-refresh and an event with what 1 repeat the load. The loaded order is kept in
 * orderDetail and cathecticList: the rebet button turns cathecticList into entries of the shared
 * CommonApp.bettingList, and the footer buttons use the shopkeeper phone, WeChat id and URLs
 * stored during binding.
 */
package net.obdenor.info.Lottery.ui;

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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.jalmevia.selltool.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.obdenor.info.Lottery.adapter.LotteryOrderAdapter;
import net.obdenor.info.Lottery.model.LotteryBettingEntity;
import net.obdenor.info.Lottery.model.LotteryCathecticCellEntity;
import net.obdenor.info.Lottery.model.LotteryOrderCathecticEntity;
import net.obdenor.info.Lottery.model.LotteryOrderDetail;
import net.obdenor.info.Lottery.view.BallOrderEntity;
import net.obdenor.info.Lottery.view.BallOrderView;
import net.obdenor.info.WebViewActivity;
import net.obdenor.info.app.CommonApp;
import net.obdenor.info.base.BaseActivity;
import net.obdenor.info.base.progressbar.CircularProgressBar;
import net.obdenor.info.life.EWMDialog;
import net.obdenor.info.model.BaseCallModel;
import net.obdenor.info.model.CommonEvent;
import net.obdenor.info.model.OrderAppendEntity;
import net.obdenor.info.net.ResponseCallback;
import net.obdenor.info.net.ResponseError;
import net.obdenor.info.net.RetrofitManage;
import net.obdenor.info.ui.dialog.OrderMaskDialog;
import net.obdenor.info.ui.dialog.ShareDialogFragment;
import net.obdenor.info.ui.shop.ShopListActivity;
import net.obdenor.info.util.Constants;
import net.obdenor.info.util.ToastUtil;
import net.obdenor.smartrefresh.layout.SmartRefreshLayout;
import net.obdenor.smartrefresh.layout.api.RefreshLayout;
import net.obdenor.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LotteryOrderDetailActivity extends BaseActivity implements View.OnClickListener, OnRefreshListener {
    /**
     * Taken from the intent extra "id" and sent unchanged, so a missing extra sends null as
     * orderId.
     */
    private String orderId;

    private ImageView logoImg;
    private TextView lotteryNameText;
    private TextView lotteryPriceText;
    private TextView planStatusText;
    private ImageView statusImg;
    private LinearLayout winGroup;
    private TextView winMoneyText;
    private TextView winMoneyDesText;
    private BallOrderView winnerBallView;
    private TextView winnerTimerText;

    private View footerView;
    private TextView orderNumText;
    private TextView createTimeText;
    private TextView pickTimeText;
    private TextView printTicketTimeText;
    private RelativeLayout shopGroup;

    /**
     * Set only by an append entry of type "1"; until then the call and copy buttons work with
     * null.
     */
    private String shoperPhone;
    private String shoperWechat;

    @BindView(android.R.id.list)
    RecyclerView mListView;
    private LotteryOrderAdapter orderAdapter;

    /**
     * Last successful payload; null before the first load returns, which the view-ticket button
     * checks for.
     */
    private LotteryOrderDetail orderDetail;

    /**
     * Pairs the status codes with their labels; bindOrderDetail branches on the same code strings,
     * e.g. "4" for no prize and "5" for a win.
     */
    private HashMap<String, String> statusMap;

    /**
     * Holds the order lines last bound and is cleared at the start of each bind, so a bind that
     * throws partway can leave it empty or partial, and the rebet button then rebuilds only what
     * is in it.
     */
    private List<LotteryOrderCathecticEntity> cathecticList;

    @BindView(R.id.progress)
    CircularProgressBar mProgress;

    @BindView(R.id.refresh)
    SmartRefreshLayout mRefreshLayout;

    private String addFriendsQrUrl;
    private String shareUrl;


    /**
     * Rebuilds one betting entry from a saved order line so the order can be placed again. It also
     * overwrites the global CommonApp.betAddChip and betMultiple, so after a loop over several
     * lines the last line's values remain.
     */
    private LotteryBettingEntity buildBettingEntity(LotteryOrderCathecticEntity cathecticEntity) {
        LotteryBettingEntity entity = new LotteryBettingEntity();
        CommonApp.betAddChip = (cathecticEntity.getIsAppend() == 1);
        CommonApp.betMultiple = cathecticEntity.getCathectic();
        // The amount must be a whole-number string; anything else throws NumberFormatException,
        // which nothing here catches, so the rebet click fails.
        long money = Long.parseLong(cathecticEntity.getAmount());
        // An appended line's amount is scaled back by 2/3 and then split by the multiple, all in
        // integer math: amount 300, appended, multiple 5 gives 300*2/3 = 200, then 200/5 = 40 per
        // bet; multiplying before dividing avoids losing the third. A multiple of 0 throws
        // ArithmeticException.
        if (cathecticEntity.getIsAppend() == 1) {
            money = money * 2 / 3;
        }
        money = money / CommonApp.betMultiple;
        // Any play type except 2 copies the plain red and blue picks; type 2 copies the four dan
        // and tuo lists instead.
        if (cathecticEntity.getPlayType() != 2) {
            List<String> beforeLst = new ArrayList<>();
            List<String> afterLst = new ArrayList<>();
            for (int i = 0; i < cathecticEntity.getRedCathectics().size(); i++) {
                beforeLst.add(((LotteryCathecticCellEntity) cathecticEntity.getRedCathectics().get(i)).getCathectic());
            }
            for (int i = 0; i < cathecticEntity.getBlueCathectics().size(); i++) {
                afterLst.add(((LotteryCathecticCellEntity) cathecticEntity.getBlueCathectics().get(i)).getCathectic());
            }
            entity.setmBefores(beforeLst);
            entity.setmAfters(afterLst);
            // Status 0 only for exactly 5 front and 2 back numbers, status 1 for any other count;
            // e.g. 6 front and 2 back gives 1.
            if (beforeLst.size() == 5 && afterLst.size() == 2) {
                entity.setStatus(0);
            } else {
                entity.setStatus(1);
            }
            entity.setChips(cathecticEntity.getBetNum());
            entity.setMoney(money);
        } else {
            List<String> beforeDanLst = new ArrayList<>();
            List<String> beforeTuoLst = new ArrayList<>();
            List<String> afterDanLst = new ArrayList<>();
            List<String> afterTuoLst = new ArrayList<>();
            for (int i = 0; i < cathecticEntity.getRedDanCathectics().size(); i++) {
                beforeDanLst.add(((LotteryCathecticCellEntity) cathecticEntity.getRedDanCathectics().get(i)).getCathectic());
            }
            for (int i = 0; i < cathecticEntity.getRedTuoCathectics().size(); i++) {
                beforeTuoLst.add(((LotteryCathecticCellEntity) cathecticEntity.getRedTuoCathectics().get(i)).getCathectic());
            }
            for (int i = 0; i < cathecticEntity.getBlueDanCathectics().size(); i++) {
                afterDanLst.add(((LotteryCathecticCellEntity) cathecticEntity.getBlueDanCathectics().get(i)).getCathectic());
            }
            for (int i = 0; i < cathecticEntity.getBlueTuoCathectics().size(); i++) {
                afterTuoLst.add(((LotteryCathecticCellEntity) cathecticEntity.getBlueTuoCathectics().get(i)).getCathectic());
            }

            // Type 2 lines always get status 2, whatever their counts.
            entity.setStatus(2);
            entity.setmBeforeDans(beforeDanLst);
            entity.setmBeforeTuos(beforeTuoLst);
            entity.setmAfterDans(afterDanLst);
            entity.setmAfterTuos(afterTuoLst);
            entity.setChips(cathecticEntity.getBetNum());
            entity.setMoney(money);
        }
        return entity;
    }


    /**
     * Changes the transparency of the whole activity window; showOrderMask dims it to 0.3 and the
     * mask's dismiss listener restores 1.
     */
    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Fills the header, footer and rows from one order. The whole body sits in one try, so an
     * exception, such as a null time string, stops at that step: views after it keep their old
     * content and the error is only printed.
     */
    private void bindOrderDetail(LotteryOrderDetail orderDetail) {
        try {
            cathecticList.clear();
            Glide.with(this).load(orderDetail.getLotteryClassifyImg()).into(logoImg);
            StringBuilder sb = new StringBuilder();
            sb.append(orderDetail.getTicketAmount());
            String strPrice = sb.toString();
            sb.setLength(0);

            SpannableString ss;

            // Title is the lottery name, three spaces, then the term number followed by 期.
            lotteryNameText.setText(orderDetail.getLotteryClassifyName() + "   " + orderDetail.getTermNum() + "期");
            lotteryPriceText.setText(strPrice);
            planStatusText.setText(orderDetail.getOrderStatusDesc());
            String statues = orderDetail.getOrderStatus();
            // Codes 2, 4, 5, 6 and 7 show the result group: 2 shows the refund note, 4 a thank-you
            // line, and the rest the winning money after the currency string.
            if (TextUtils.equals(statues, "2") || TextUtils.equals(statues, "4") ||
                    TextUtils.equals(statues, "5") || TextUtils.equals(statues, "6") ||
                    TextUtils.equals(statues, "7")) {
                winGroup.setVisibility(View.VISIBLE);
                if (TextUtils.equals(statues, "2")) {
                    winMoneyDesText.setText("");
                    winMoneyText.setText("资金已退回");
                    winMoneyText.setTextColor((getResources().getColor(R.color.primary_text)));
                } else if (TextUtils.equals(statues, "4")) {
                    winMoneyText.setText("感谢您助力公益事业");
                    // The size and color set for codes 2 and 4 are not reset in the other branch,
                    // so if a later load on the same views returns another code, they stay as set
                    // here.
                    winMoneyText.setTextSize(14);
                    winMoneyText.setTextColor((getResources().getColor(R.color.primary_text)));
                    winMoneyDesText.setText("");
                } else {
                    winMoneyText.setText(getString(R.string.C_MONEY_CHAT) + orderDetail.getWinningMoney());
                }
            } else {
                winGroup.setVisibility(View.GONE);
            }

            // Only the drawn codes 4 to 7 show the prize numbers and a stamp; every other code
            // shows the pre-draw text instead.
            if (TextUtils.equals(statues, "4") || TextUtils.equals(statues, "5") || TextUtils.equals(statues, "6") || TextUtils.equals(statues, "7")) {
                winnerTimerText.setVisibility(View.GONE);
                winnerBallView.setVisibility(View.VISIBLE);
                List<BallOrderEntity> ballEntities = new ArrayList<>();
                BallOrderEntity orderEntity;
                // Balls 0 to 4 are type 0 and the rest type 2, with a divider flag on index 4, so
                // a 7-number draw splits into 5 front and 2 back, matching the 7 passed to
                // setData.
                for (int i = 0; i < orderDetail.getPrizeNum().size(); i++) {
                    String cat = (String) orderDetail.getPrizeNum().get(i);
                    orderEntity = new BallOrderEntity();
                    orderEntity.setText(cat);
                    if (i < 5) {
                        orderEntity.setType(0);
                    } else {
                        orderEntity.setType(2);
                    }
                    if (i == 4) {
                        orderEntity.setDivider(1);
                    }
                    ballEntities.add(orderEntity);
                }
                winnerBallView.setData(ballEntities, 7);
                statusImg.setVisibility(View.VISIBLE);
                // Code 4 gets the no-prize stamp, codes 5 to 7 the prize stamp.
                if (TextUtils.equals(statues, "4")) {
                    statusImg.setBackgroundResource(R.drawable.lottery_no_prize);
                } else {
                    statusImg.setBackgroundResource(R.drawable.lottery_has_prize);
                }
            } else {
                winnerTimerText.setVisibility(View.VISIBLE);
                winnerTimerText.setText(orderDetail.getPrePrizeInfo());
                winnerBallView.setVisibility(View.GONE);
                statusImg.setVisibility(View.GONE);
            }

            ss = new SpannableString(sb);
            sb.setLength(0);

            // Each footer line is label, colon and value, and the span colors only the value, from
            // sb.length() minus the value's length to the end; e.g. a 10-character value in a
            // 16-character line is colored from 6 to 16. A null value throws here when its length
            // is taken.
            sb.append(getString(R.string.C_PLAN_NUM)).append(": ").append(orderDetail.getProgrammeSn());
            ss = new SpannableString(sb);
            ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(CommonApp.getInstance(), R.color.primary_text)), sb.length() - orderDetail.getProgrammeSn().length(), sb.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            orderNumText.setText(ss);

            sb.setLength(0);

            sb.append(getString(R.string.C_ORDER_CREATE_TIME)).append(": ").append(orderDetail.getCreateTime());
            ss = new SpannableString(sb);
            ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(CommonApp.getInstance(), R.color.primary_text)), sb.length() - orderDetail.getCreateTime().length(), sb.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            createTimeText.setText(ss);
            sb.setLength(0);

            sb.append(getString(R.string.C_ORDER_PICK_UP_TIME)).append(": ").append(orderDetail.getAcceptTime());
            ss = new SpannableString(sb);
            ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(CommonApp.getInstance(), R.color.primary_text)), sb.length() - orderDetail.getAcceptTime().length(), sb.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            pickTimeText.setText(ss);
            sb.setLength(0);

            sb.append(getString(R.string.C_ORDER_OUT_TIME)).append(": ").append(orderDetail.getTicketTime());
            ss = new SpannableString(sb);
            ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(CommonApp.getInstance(), R.color.primary_text)), sb.length() - orderDetail.getTicketTime().length(), sb.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            printTicketTimeText.setText(ss);

            // The same entries go into two separate lists: one goes to the adapter, and
            // cathecticList keeps the other for rebetting. A null result list throws at addAll.
            List<LotteryOrderCathecticEntity> orderCathectics = new ArrayList<>();
            List<LotteryOrderCathecticEntity> cathectic = orderDetail.getCathecticResults();
            cathecticList.addAll(cathectic);
            orderCathectics.addAll(cathectic);
            orderAdapter.setNewData(orderCathectics);

            // The QR and share URLs are read later by EWMMoni and shareMoni, so they stay null
            // until a load succeeds.
            addFriendsQrUrl = orderDetail.getAddFriendsQRBarUrl();
            shareUrl = orderDetail.getOrderShareUrl();

            List<OrderAppendEntity> appendEntities = orderDetail.getAppendInfoList();
            // Each append entry acts by its type: "0" reveals the shop row; "1" shows the mask,
            // fills the shopkeeper block and stores the phone and WeChat id for the call and copy
            // buttons. Other types are ignored.
            if (appendEntities != null && appendEntities.size() != 0) {
                for (int i = 0; i < appendEntities.size(); i++) {
                    final OrderAppendEntity appendEntity = appendEntities.get(i);
                    switch (appendEntity.getType()) {
                        case "0": //店铺
                            shopGroup.setVisibility(View.VISIBLE);
                            break;
                        case "1": //店员
                            showOrderMask();
                            footerView.findViewById(R.id.order_shoper_group).setVisibility(View.VISIBLE);
                            ((TextView) footerView.findViewById(R.id.shoper_wechat)).setText("店主微信:" + appendEntity.getWechat());
                            ((TextView) footerView.findViewById(R.id.shoper_phone)).setText("店主手机:" + appendEntity.getPhone());
                            ImageView imageView = (ImageView) footerView.findViewById(R.id.shoper_ewm_img);
                            Glide.with(this).load(appendEntity.getImgurl()).into(imageView);
                            shoperPhone = appendEntity.getPhone();
                            shoperWechat = appendEntity.getWechat();
                            // Tapping the shopkeeper's code image opens it in an EWMDialog. The
                            // listener captures its own entry, but with several type "1" entries
                            // the shared views and fields end up holding the last one.
                            imageView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    EWMDialog dialog = new EWMDialog(LotteryOrderDetailActivity.this);
                                    dialog.setQrContent(appendEntity.getImgurl());
                                    dialog.show();
                                    dialog.setCancelable(true);
                                }
                            });
                            break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates cathecticList, wires the click listeners, and inflates the header and footer with no
     * parent, keeping their child views in fields for bindOrderDetail. It must run before any
     * load. The body is one try, so a failure stops the setup at that point and is only printed.
     */
    private void initViews() {
        try {
            cathecticList = new ArrayList<>();
            mRefreshLayout.setOnRefreshListener(this);
            findViewById(R.id.lottery_order_left_btn).setOnClickListener(this);
            findViewById(R.id.lottery_order_right_btn).setOnClickListener(this);
            View topView = LayoutInflater.from(this).inflate(R.layout.lottery_order_top_layout, null);
            logoImg = (ImageView) topView.findViewById(R.id.lottery_logo_img);
            lotteryNameText = (TextView) topView.findViewById(R.id.lottery_logo_tv);
            lotteryPriceText = (TextView) topView.findViewById(R.id.lottery_logo_price);
            statusImg = (ImageView) topView.findViewById(R.id.lottery_logo_status_img);
            winGroup = (LinearLayout) topView.findViewById(R.id.lottery_order_win_group);
            winMoneyText = (TextView) topView.findViewById(R.id.lottery_order_win_money);
            winMoneyDesText = (TextView) topView.findViewById(R.id.lottery_order_win_money_des);
            planStatusText = (TextView) topView.findViewById(R.id.plan_status);
            winnerTimerText = (TextView) topView.findViewById(R.id.lottery_winner_timer_des);
            winnerBallView = (BallOrderView) topView.findViewById(R.id.lottery_order_winner_ball);

            footerView = LayoutInflater.from(this).inflate(R.layout.footer_order_lottery_info, null);
            footerView.findViewById(R.id.btn_look).setOnClickListener(this);
            footerView.findViewById(R.id.footer_des_what_prize).setOnClickListener(this);

            orderNumText = (TextView) footerView.findViewById(R.id.order_num);
            createTimeText = (TextView) footerView.findViewById(R.id.create_time);
            pickTimeText = (TextView) footerView.findViewById(R.id.pick_time);
            printTicketTimeText = (TextView) footerView.findViewById(R.id.print_ticket_time);
            shopGroup = (RelativeLayout) footerView.findViewById(R.id.order_shop_group);

            footerView.findViewById(R.id.shoper_call).setOnClickListener(this);
            footerView.findViewById(R.id.shoper_copy).setOnClickListener(this);

            RelativeLayout btn = (RelativeLayout) shopGroup.findViewById(R.id.order_to_shop);
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context2, ShopListActivity.class);
                    context2.startActivity(intent);
                }
            });

            // The adapter starts with no data, and header and footer are added before it is
            // attached, so they frame the rows that bindOrderDetail supplies later.
            orderAdapter = new LotteryOrderAdapter(null);

            orderAdapter.addHeaderView(topView);
            orderAdapter.addFooterView(footerView);
            mListView.setLayoutManager(new LinearLayoutManager(this));
            mListView.setAdapter(orderAdapter);

            statusMap = new HashMap<>();
            statusMap.put("0", "待付款");
            statusMap.put("1", "待出票");
            statusMap.put("2", "出票失败");
            statusMap.put("3", "待开奖");
            statusMap.put("4", "未中奖");
            statusMap.put("5", "已中奖");
            statusMap.put("6", "派奖中");
            statusMap.put("7", "审核中");
            statusMap.put("8", "支付失败");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests this order with bonusId and storeId fixed at 0; each outcome ends the refresh and
     * hides the spinner.
     */
    private void loadOrderDetail() {
        JSONObject params = new JSONObject();
        params.put("orderId", orderId);
        params.put("bonusId", 0);
        params.put("storeId", 0);
        RetrofitManage.getInstance().getService().getLottoOrderDetailSimulate(params).enqueue(new ResponseCallback<BaseCallModel<LotteryOrderDetail>>() {
            @Override
            public void onFinished() {
                mRefreshLayout.finishRefresh();
                mProgress.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(BaseCallModel<LotteryOrderDetail> data) {
                mRefreshLayout.finishRefresh();
                mProgress.setVisibility(View.GONE);
                // A null payload makes bindOrderDetail throw inside its try after clearing
                // cathecticList, so the views stay as they were.
                orderDetail = data.data;
                bindOrderDetail(orderDetail);
            }

            @Override
            public void onError(ResponseError error) {
                mRefreshLayout.finishRefresh();
                mProgress.setVisibility(View.GONE);
                // Only error codes from 300000 to 310000 inclusive show their message; any other
                // error ends silently.
                if (error.getCode() >= 300000 && error.getCode() <= 310000) {
                    ToastUtil.showMessage(error.getMessage());
                }
            }
        });
    }

    /**
     * Kept so onDestroy can close it; a dialog still showing when the activity is destroyed would
     * leak its window.
     */
    private OrderMaskDialog maskDialog;

    @Override
    protected void onDestroy() {
        if (maskDialog != null && maskDialog.isShowing()) {
            maskDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Shows the guide mask only while the flag order_masking in preferences "cxm" is false. commit
     * writes the flag at once, so later calls, including those for further type "1" entries in the
     * same bind, do nothing. The mask's callback finishes the activity, and the dismiss listener
     * returns the window to full opacity.
     */
    private void showOrderMask() {
        SharedPreferences sharedPreferences = getSharedPreferences("cxm", Context.MODE_PRIVATE);
        if (!sharedPreferences.getBoolean("order_masking", false)) {
            maskDialog = new OrderMaskDialog(this, new OrderMaskDialog.callBack() {
                @Override
                public void onDismiss() {
                    LotteryOrderDetailActivity.this.finish();
                }
            });
            maskDialog.show();
            setWindowAlpha(0.3f);
            maskDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    setWindowAlpha(1f);
                }
            });
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("order_masking", true);
            editor.commit();
        }
    }

    /**
     * Bound to moni_ewm by the binding class; shows addFriendsQrUrl in a cancelable QR dialog.
     */
    @OnClick
    void EWMMoni() {
        EWMDialog dialog = new EWMDialog(this);
        dialog.setQrContent(addFriendsQrUrl);
        dialog.show();
        dialog.setCancelable(true);
    }

    /**
     * Opens the dialer with the number filled in rather than placing the call; a null number
     * becomes "tel:null".
     */
    public void callPhone(String phoneNum) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lottery_order_detail_layout;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        loadOrderDetail();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Replaces everything in CommonApp.bettingList with one entry per loaded line, then
            // opens the confirm screen; selectedPosition is -1 while building and -2 once done.
            // With no loaded lines, the list is left empty.
            case R.id.lottery_order_left_btn:
                CommonApp.selectedPosition = -1;
                CommonApp.bettingList.clear();
                LotteryBettingEntity entity;
                for (int i = 0; i < cathecticList.size(); i++) {
                    entity = buildBettingEntity(cathecticList.get(i));
                    CommonApp.bettingList.add(entity);
                }
                CommonApp.selectedPosition = -2;
                startActivity(new Intent(this, LotteryBettingConfirmActivity.class));
                break;
            case R.id.lottery_order_right_btn:
                startActivity(new Intent(this, BallLotteryMainActivity.class));
                break;
            case R.id.shoper_call:
                callPhone(shoperPhone);
                break;
            case R.id.shoper_copy:
                // Copies the stored WeChat id with the clipboard's plain-text setter and confirms
                // with a toast.
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(shoperWechat);
                ToastUtil.showMessage("复制成功");
                break;
            case R.id.btn_look:
                // Does nothing until an order has loaded; passes the order and programme numbers
                // as "sn" and "psn".
                if (orderDetail != null) {
                    Intent intent = new Intent(this, LotteryPriceTicketPlanActivity.class);
                    intent.putExtra("sn", orderDetail.getOrderSn());
                    intent.putExtra("psn", orderDetail.getProgrammeSn());
                    startActivity(intent);
                }
                break;
            case R.id.footer_des_what_prize:
                // Opens the help page under Constants.H5_BASE_URL in the in-app web view.
                StringBuilder url = new StringBuilder();
                url.append(Constants.H5_BASE_URL).append("daletou/playHelp");
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("url", url.toString());
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orderId = getIntent().getStringExtra("id");
        // initViews must come before loadOrderDetail, because the load's callback writes into the
        // views and list that initViews creates.
        initViews();
        loadOrderDetail();
    }

    /**
     * Bound to moni_share; passes shareUrl as "data" with "simpleMoni" true, using the class name
     * as the fragment tag.
     */
    @OnClick
    void shareMoni() {
        ShareDialogFragment fragment = new ShareDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("data", shareUrl);
        bundle.putBoolean("simpleMoni", true);
        fragment.setArguments(bundle);
        fragment.show(getSupportFragmentManager(), fragment.getClass().getName());
    }

    @Override
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onPostEvent(CommonEvent event) {
        // Only an event with what 1 reloads the order and every other value is ignored; POSTING
        // runs this on whichever thread posted the event.
        switch (event.getWhat()) {
            case 1: //刷新
                loadOrderDetail();
                break;
        }
    }
}
