/*
 * Lists the user's bank cards in a pull-to-refresh RecyclerView, with an "add card" footer. Each
 * row has two child views: one makes the card the default, the other deletes it after a
 * confirmation. Both changes are followed by a reload through loadCards. loadCards also runs on
 * create, on pull, and on CommonEvent 3, which AddCardActivity posts after adding a card. cardList
 * is shared with the adapter and is refilled in place.
 */
package net.obdenor.info.ui.withdraw;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.jalmevia.selltool.R;

import java.util.ArrayList;
import java.util.List;

import net.obdenor.info.adapter.ManagerCardAdapter;
import net.obdenor.info.app.CommonApp;
import net.obdenor.info.base.BaseActivity;
import net.obdenor.info.base.BaseAlertDialog;
import net.obdenor.info.base.progressbar.CircularProgressBar;
import net.obdenor.info.base.quickadapter.BaseQuickAdapter;
import net.obdenor.info.helper.AppHelper;
import net.obdenor.info.model.BaseCallModel;
import net.obdenor.info.model.CommonEvent;
import net.obdenor.info.model.ManagerCardModel;
import net.obdenor.info.net.ResponseCallback;
import net.obdenor.info.net.ResponseError;
import net.obdenor.info.net.RetrofitManage;
import net.obdenor.info.util.ToastUtil;
import net.obdenor.info.widgets.DefLoading;
import net.obdenor.smartrefresh.layout.SmartRefreshLayout;
import net.obdenor.smartrefresh.layout.api.RefreshLayout;
import net.obdenor.smartrefresh.layout.listener.OnRefreshListener;

public class ManagerCardActivity extends BaseActivity implements View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener, OnRefreshListener {

    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;
    @BindView(android.R.id.list)
    RecyclerView mListView;
    @BindView(R.id.progress)
    CircularProgressBar mProgress;
    /**
     * The adapter holds the same cardList instance. Refill it with clear/addAll and then notify;
     * do not reassign it.
     */
    private ManagerCardAdapter cardAdapter;
    /**
     * Row positions from onItemChildClick index straight into this list.
     */
    private List<ManagerCardModel> cardList = new ArrayList<>();


    /**
     * 设置默认卡
     */
    private void setDefaultCard(final ManagerCardModel card) {
        // Any exception while building or sending the request is printed rather than thrown.
        try {
            // Status "1" marks the default card. Tapping it again returns without a request.
            if (TextUtils.equals("1", card.getStatus())) {
                return;
            }
            // On success this callback leaves dismissing the loading dialog to loadCards'
            // callbacks after refreshCards reloads the list; on error or a failed request it
            // dismisses it.
            loadingDialog.show();
            JSONObject request = new JSONObject();
            request.put("id", card.getUserBankId());
            RetrofitManage.getInstance().getService().updateUserBankDefault(request).enqueue(new ResponseCallback<BaseCallModel>(this) {
                @Override
                public void onFinished() {
                    loadingDialog.dismiss();
                }

                @Override
                public void onSuccess(BaseCallModel data) {
                    ToastUtil.showMessage(data.msg);
                    // The list is reloaded so the default marker moves to this card.
                    refreshCards();
                }

                @Override
                public void onError(ResponseError error) {
                    loadingDialog.dismiss();
                    // As on the other screens, only codes 300000..310000 are shown.
                    if (error.getCode() >= 300000 && error.getCode() <= 310000) {
                        ToastUtil.showMessage(error.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除银行卡
     */
    private void deleteCard(final ManagerCardModel card) {
        // Sends the card's id together with its current status.
        loadingDialog.show();
        JSONObject request = new JSONObject();
        request.put("id", card.getUserBankId());
        request.put("status", card.getStatus());
        RetrofitManage.getInstance().getService().deleteUserBank(request).enqueue(new ResponseCallback<BaseCallModel<ManagerCardModel>>(this) {
            @Override
            public void onFinished() {
                loadingDialog.dismiss();
            }

            @Override
            public void onSuccess(BaseCallModel<ManagerCardModel> data) {
                loadingDialog.dismiss();
                ManagerCardModel deletedCard = data.data;
                // If the response carries a card with a bank id, the completion dialog describes
                // that card. Otherwise the server message is shown as a toast. The list is
                // reloaded in both cases.
                if (null == deletedCard || TextUtils.isEmpty(deletedCard.getUserBankId())) {
                    ToastUtil.showMessage(data.msg);
                } else {//显示删除默认卡对话框
                    showDeleteDoneDialog(deletedCard);
                }
                refreshCards();
            }

            @Override
            public void onError(ResponseError error) {
                loadingDialog.dismiss();
                if (error.getCode() >= 300000 && error.getCode() <= 310000) {
                    ToastUtil.showMessage(error.getMessage());
                }
            }
        });
    }

    /**
     * 显示删除银行卡完成对话框
     */
    private void showDeleteDoneDialog(ManagerCardModel deletedCard) {
        // The formatted message includes the card's last four digits and its bank name.
        String doneContent = getString(R.string.C_WITHDRAW_DELETE_DEFAULT_CARD_DONE, deletedCard.getLastCardNo4(), deletedCard.getBankName());

        StringBuilder card = new StringBuilder();
        card.append(getString(R.string.C_CARD_END_NUM)).append(deletedCard.getLastCardNo4());
        String finalCard = card.toString();
        // The message must contain the C_CARD_END_NUM text followed by the last four digits. If it
        // does not, indexOf returns -1 and setSpan gets a negative start.
        int start = doneContent.indexOf(finalCard);
        SpannableString spannableCardNum = new SpannableString(doneContent);
        spannableCardNum.setSpan(new ForegroundColorSpan(ContextCompat.getColor(CommonApp.getInstance(), R.color.orange_primary)), start, finalCard.length() + start, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // This span assumes the message ends with the bank name. Example: message length 40 and
        // bank name length 4 colour 36..40.
        spannableCardNum.setSpan(new ForegroundColorSpan(ContextCompat.getColor(CommonApp.getInstance(), R.color.orange_primary)), doneContent.length() - deletedCard.getBankName().length(), doneContent.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        BaseAlertDialog dialog = new BaseAlertDialog(this);
        dialog.setMessage(spannableCardNum);
        dialog.setPositiveButtonRes(R.string.C_I_KNOW, null);
        dialog.show();
    }

    /**
     * 显示删除银行卡确认对话框
     */
    private void showDeleteConfirmDialog(final ManagerCardModel card) {
        BaseAlertDialog dialog = new BaseAlertDialog(this);
        // The status "1" check picks the warning for deleting the default card.
        boolean isDefault = TextUtils.equals("1", card.getStatus());
        dialog.setMessageRes(isDefault ? R.string.C_WITHDRAW_DELETE_DEFAULT : R.string.C_WITHDRAW_DELETE_NO_DEFAULT);
        dialog.setPositiveButtonRes(R.string.C_DELETE, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteCard(card);
            }
        });
        dialog.setNegativeButtonRes(R.string.C_CANCEL, null);
        // Only the two buttons can close this dialog; outside taps and back are ignored.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * 获取银行卡列表
     */
    private void loadCards() {
        final JSONObject request = new JSONObject();
        // The only field sent is the current time in milliseconds, as a string.
        request.put("time", String.valueOf(System.currentTimeMillis()));
        RetrofitManage.getInstance().getService().queryUserBankList(request).enqueue(new ResponseCallback<BaseCallModel<List<ManagerCardModel>>>(this) {
            @Override
            public void onFinished() {
                loadingDialog.dismiss();
                mRefresh.finishRefresh();
                mProgress.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(BaseCallModel<List<ManagerCardModel>> data) {
                loadingDialog.dismiss();
                mProgress.setVisibility(View.GONE);
                mRefresh.setVisibility(View.VISIBLE);
                mRefresh.finishRefresh();
                // A null list leaves the rows as they were. An empty list clears them, and the
                // footer stays reachable.
                if (null != data.data) {
                    cardList.clear();
                    cardList.addAll(data.data);
                    cardAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(ResponseError error) {
                loadingDialog.dismiss();
                mRefresh.finishRefresh();
                mProgress.setVisibility(View.GONE);
                if (error.getCode() >= 300000 && error.getCode() <= 310000) {
                    ToastUtil.showMessage(error.getMessage());
                }
            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refresh) {
        loadCards();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_withdraw_manager;
    }

    /**
     * Public entry to loadCards, used after changes and on event 3.
     */
    public void refreshCards() {
        loadCards();
    }

    @Override
    public void onClick(View view) {
        // The result of adding a card comes back through CommonEvent 3, not through an activity
        // result.
        AppHelper.trackSimpleEvent("tianjiayinhangka");
        startActivity(new Intent(this, AddCardActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The footer is inflated without a parent, so its layout params are built here: full
        // width, with padding_8 margins above and below.
        View addCard = LayoutInflater.from(this).inflate(R.layout.footer_add_card, null);
        addCard.setOnClickListener(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = (int) getResources().getDimension(R.dimen.padding_8);
        layoutParams.bottomMargin = (int) getResources().getDimension(R.dimen.padding_8);
        addCard.setLayoutParams(layoutParams);
        // Created before loadCards, because that method's callbacks dismiss it.
        loadingDialog = new DefLoading(this);
        mRefresh.setOnRefreshListener(this);
        mListView.setLayoutManager(new LinearLayoutManager(this));
        cardAdapter = new ManagerCardAdapter(R.layout.item_manager_card, cardList);
        cardAdapter.addFooterView(addCard);
        // Keeps the footer shown when the list is empty, but not a header.
        cardAdapter.setHeaderFooterEmpty(false, true);
        cardAdapter.setOnItemChildClickListener(this);
        mListView.setAdapter(cardAdapter);
        // The first load. Its callbacks hide mProgress, and onSuccess also makes mRefresh visible.
        loadCards();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        try {
            // An out-of-range position throws here and is caught below.
            ManagerCardModel card = cardList.get(position);
            switch (view.getId()) {
                case R.id.selected://设置默认卡
                    setDefaultCard(card);
                    break;
                case R.id.btn_close://删除银行卡
                    showDeleteConfirmDialog(card);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPostEvent(CommonEvent event) {
        super.onPostEvent(event);
        // Only what 3 triggers a reload; other events are handled only by the superclass.
        switch (event.getWhat()) {
            case 3:
                refreshCards();
                break;
        }
    }
}
