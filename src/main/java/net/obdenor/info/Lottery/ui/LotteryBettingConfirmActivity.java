/*
 * Shows the lottery bets held in the shared CommonApp.bettingList for confirmation. From here the
 * user can change the bet multiple and the add-chip option, add random bets, edit or delete a row,
 * and submit. After every change to the shared list, items is rebuilt as a copy of that list plus
 * a trailing footer row, given to the adapter, and the presenter's total text is refreshed. The
 * multiple and add-chip flags are mirrored into the adapter and presenter, and saved to
 * CommonApp.betMultiple and betAddChip before leaving for the selection screen so onCreate can
 * restore them.
 */
package net.obdenor.info.Lottery.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalmevia.selltool.R;

import java.util.ArrayList;
import java.util.List;

import net.obdenor.info.Lottery.adapter.LotteryBettingAdapter;
import net.obdenor.info.Lottery.callback.LotteryBallBettingCallBack;
import net.obdenor.info.Lottery.model.LotteryBettingEntity;
import net.obdenor.info.Lottery.presenter.LotteryBettingPresenter;
import net.obdenor.info.WebViewActivity;
import net.obdenor.info.app.CommonApp;
import net.obdenor.info.base.BaseActivity;
import net.obdenor.info.base.BaseAlertDialog;
import net.obdenor.info.base.quickadapter.BaseQuickAdapter;
import net.obdenor.info.base.quickadapter.entity.MultiItemEntity;
import net.obdenor.info.helper.AppHelper;
import net.obdenor.info.model.CommonEvent;
import net.obdenor.info.ui.dialog.TrebleDialogFragment;
import net.obdenor.info.ui.login.LoginActivity;
import net.obdenor.info.util.Constants;

public class LotteryBettingConfirmActivity extends BaseActivity implements LotteryBallBettingCallBack, BaseQuickAdapter.OnItemChildClickListener {

	public LotteryBettingAdapter bettingAdapter;
	private List<MultiItemEntity> items;
	private LotteryBettingEntity footerEntity;
	private Context context;
	private LotteryBettingPresenter presenter;
	/**
	 * Bet multiple, starting at 1 and overwritten in onCreate from CommonApp.betMultiple;
	 * afterwards it changes only through event 5 in onPostEvent.
	 */
	private int multiple = 1;
	private int defaultCount = 16;
	/**
	 * Protocol checkbox state shown in the footer, starting checked; it is toggled by the footer's
	 * btn_selected child, which also recolours the submit button.
	 */
	private boolean protocolChecked = true;
	private boolean addChipChecked = false;
	/**
	 * Value of the "type" extra, -1 when absent; when it is 1, returning to
	 * BallLotteryMainActivity forwards type 1 as well.
	 */
	private int entryType = 0;

	@Override
	public void onBettingSubmitted(String id) {

		Intent intent = new Intent(LotteryBettingConfirmActivity.this, LotteryOrderDetailActivity.class);
		intent.putExtra("id", id);
		startActivity(intent);
		CommonApp.selectedPosition = -1;
		CommonApp.bettingList.clear();
		items.clear();
		items.addAll(CommonApp.bettingList);
		items.add(footerEntity);
		bettingAdapter.setNewData(items);
		bettingAdapter.notifyDataSetChanged();
		mTotalDes.setText(Html.fromHtml(presenter.buildTotalText()));

	}

	@BindView(R.id.lottery_betting_multiple)
	RelativeLayout mMultipleLayout;
	@BindView(R.id.lottery_betting_btn)
	RelativeLayout mSubBtn;
	@BindView(R.id.lottery_betting_multiple_tv)
	TextView mMultipleTv;
	@BindView(R.id.lottery_add_chip)
	LinearLayout mAddChipLayout;
	@BindView(R.id.lottery_betting_total_des)
	TextView mTotalDes;
	@BindView(R.id.lottery_add_chip_img)
	ImageView mAddChipImg;
	@BindView(R.id.lottery_betting_listview)
	RecyclerView mListView;


	@OnClick(R.id.lottery_add_chip)
	void addChip() {
		addChipChecked = !addChipChecked;
		if (addChipChecked) {
			mAddChipImg.setBackgroundResource(R.drawable.selected_box_img);
		} else {
			mAddChipImg.setBackgroundResource(R.drawable.selection_box_img);
		}
		bettingAdapter.setBoosted(addChipChecked);
		presenter.setBetParams(multiple, addChipChecked);
		mTotalDes.setText(Html.fromHtml(presenter.buildTotalText()));
	}

	@OnClick(R.id.lottery_betting_btn)
	void betting() {
		// Without a login token the user is sent to LoginActivity and nothing is submitted.
		// Otherwise the presenter, created with this activity as its callback, submits the bets.
		if (TextUtils.isEmpty(CommonApp.getToken())) {
			startActivity(new Intent(LotteryBettingConfirmActivity.this, LoginActivity.class));
		} else {
			presenter.submitBet();
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.lottery_betting_confirm_layout;
	}

	@OnClick(R.id.lottery_betting_multiple)
	void multiple() {
		// Opens the multiple dialog seeded with the current value under the "treble" argument;
		// onPostEvent reads a new multiple from event 5.
		TrebleDialogFragment fragment = new TrebleDialogFragment();

		Bundle bundle = new Bundle();
		bundle.putInt("treble", multiple);
		fragment.setArguments(bundle);
		fragment.show(getSupportFragmentManager(), TrebleDialogFragment.class.getName());

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = LotteryBettingConfirmActivity.this;
		presenter = new LotteryBettingPresenter(context, this);
		bettingAdapter = new LotteryBettingAdapter(null);
		mListView.setLayoutManager(new LinearLayoutManager(this));
		mListView.setAdapter(bettingAdapter);
		// Rows are a copy of CommonApp.bettingList with the footer always added last, so row positions
		// match betList indexes.
		items = new ArrayList<>();
		items.addAll(CommonApp.bettingList);
		footerEntity = new LotteryBettingEntity();
		// item type of the footer row
		footerEntity.setType(1717986929);
		items.add(footerEntity);
		bettingAdapter.setNewData(items);
		bettingAdapter.notifyDataSetChanged();
		bettingAdapter.setOnItemChildClickListener(this);
		bettingAdapter.setProtocolChecked(protocolChecked);

		// Restore the add-chip flag and multiple saved in CommonApp when the user last left for
		// the selection screen. They are pushed to the adapter and presenter before the first
		// total is built.
		addChipChecked = CommonApp.betAddChip;
		multiple = CommonApp.betMultiple;
		bettingAdapter.setBoosted(addChipChecked);
		mMultipleTv.setText("倍数 " + multiple + "倍");
		bettingAdapter.setMultiple(multiple);

		presenter.setBetParams(multiple, addChipChecked);

		mMultipleTv.setText("倍数 " + multiple + "倍");
		if (addChipChecked) {
			mAddChipImg.setBackgroundResource(R.drawable.selected_box_img);
		} else {
			mAddChipImg.setBackgroundResource(R.drawable.selection_box_img);
		}
		mTotalDes.setText(Html.fromHtml(presenter.buildTotalText()));
		if (addChipChecked) {
			mAddChipImg.setBackgroundResource(R.drawable.selected_box_img);
		} else {
			mAddChipImg.setBackgroundResource(R.drawable.selection_box_img);
		}

		// Only used when navigating back to BallLotteryMainActivity.
		entryType = getIntent().getIntExtra("type", -1);

	}

	@Override
	public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
		// Position is the adapter position, which equals the bettingList index because the footer
		// is appended after every bet.
		switch (view.getId()) {
			case R.id.btn_protocol:

				String url = Constants.H5_BASE_URL + getString(R.string.H5_BUY_PROTOCOL);
				Intent h5Intent = new Intent(LotteryBettingConfirmActivity.this, WebViewActivity.class);
				h5Intent.putExtra("url", url);
				startActivity(h5Intent);
				break;
			case R.id.lottery_bet_ite_delete:
				// Removes this row's bet from the shared list and rebuilds the rows. Once the list
				// is empty, the user goes back to BallLotteryMainActivity (with type 1 forwarded
				// if this screen was entered with it) and this screen finishes.
				CommonApp.bettingList.remove(position);
				items.clear();
				items.addAll(CommonApp.bettingList);
				items.add(footerEntity);
				bettingAdapter.setNewData(items);
				bettingAdapter.notifyDataSetChanged();
				mTotalDes.setText(Html.fromHtml(presenter.buildTotalText()));
				if (CommonApp.bettingList.size() == 0) {
					CommonApp.selectedPosition = -1;
					Intent intent = new Intent(context, BallLotteryMainActivity.class);
					if (entryType == 1) {
						intent.putExtra("type", 1);
					}
					context.startActivity(intent);
					finish();
				}
				break;
			case R.id.lottery_bet_ite_go:
				// Marks this row as the one being edited and saves the current multiple and
				// add-chip flag so onCreate can restore them; this screen stays open.
				CommonApp.selectedPosition = position;
				CommonApp.betAddChip = addChipChecked;
				CommonApp.betMultiple = multiple;
				Intent intent = new Intent(context, BallLotteryMainActivity.class);
				context.startActivity(intent);
				break;
			case R.id.btn_selected:
				protocolChecked = !protocolChecked;
				bettingAdapter.setProtocolChecked(protocolChecked);

				if (protocolChecked) {
					mSubBtn.setBackgroundResource(R.color.orange_primary);
				} else {
					mSubBtn.setBackgroundResource(R.color.divider);
				}
				break;
		}
	}

	@Override
	public void onBackPressed() {

		if (getCurrentFocus() != null) {
			AppHelper.hideKeyboard(getCurrentFocus());
		}

		BaseAlertDialog dialog = new BaseAlertDialog(context);
		dialog.setTitleText("温馨提示");
		dialog.setMessage("返回将清空所选号码，确定返回？");
		dialog.setPositiveButton("确定", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// On confirm, clear the bets and finish (using the exit transition on Lollipop and
				// later), and reopen BallLotteryMainActivity unless selectedPosition is -2. Then
				// reset selectedPosition, add-chip and multiple to -1, false and 1.
				CommonApp.bettingList.clear();
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
					finishAfterTransition();
				} else {
					finish();
				}
				if (CommonApp.selectedPosition != -2) {
					Intent intent = new Intent(context, BallLotteryMainActivity.class);
					if (entryType == 1) {
						intent.putExtra("type", 1);
					}
					startActivity(intent);
				}
				CommonApp.selectedPosition = -1;
				CommonApp.betAddChip = false;
				CommonApp.betMultiple = 1;
			}
		});
		dialog.setNegativeButton("取消", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		dialog.show();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// When this instance receives a new intent, the rows are rebuilt from the shared list so
		// bets changed elsewhere appear.
		items.clear();
		items.addAll(CommonApp.bettingList);
		items.add(footerEntity);
		bettingAdapter.setNewData(items);
		bettingAdapter.notifyDataSetChanged();
		mTotalDes.setText(Html.fromHtml(presenter.buildTotalText()));
	}


	@Override
	public void onPostEvent(CommonEvent event) {
		try {
			// Any exception, such as Integer.valueOf throwing NumberFormatException on a
			// non-numeric event 5 message, is printed and leaves multiple unchanged, since the
			// assignment never happens.
			switch (event.getWhat()) {
				case 5:
					// new multiple chosen in the dialog
					multiple = Integer.valueOf(event.getMessage());
					// For message "3" the label reads 倍数 3倍, and the adapter, presenter and total
					// all use 3.
					mMultipleTv.setText("倍数 " + multiple + "倍");
					bettingAdapter.setMultiple(multiple);
					presenter.setBetParams(multiple, addChipChecked);
					mTotalDes.setText(Html.fromHtml(presenter.buildTotalText()));
					break;
				case 7:
					// Event 7 just closes this screen.
					finish();
					break;
				default:
					break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}


	@OnClick({R.id.lottery_bet_select0})
	void select0() {
		// Opens the selection screen for a new bet, with -1 meaning no row is being edited, after
		// saving the current multiple and add-chip flag.
		CommonApp.selectedPosition = -1;
		CommonApp.betAddChip = addChipChecked;
		CommonApp.betMultiple = multiple;
		startActivity(new Intent(context, BallLotteryMainActivity.class));
	}

	@OnClick({R.id.lottery_bet_select1})
	void select1() {
		// Appends one presenter-generated random bet to the shared list and rebuilds the rows and
		// total; select2 does the same with five.
		List<LotteryBettingEntity> list = presenter.generateRandomBets(1);
		CommonApp.bettingList.addAll(list);
		items.clear();
		items.addAll(CommonApp.bettingList);
		items.add(footerEntity);
		bettingAdapter.setNewData(items);
		bettingAdapter.notifyDataSetChanged();
		mTotalDes.setText(Html.fromHtml(presenter.buildTotalText()));

	}

	@OnClick({R.id.lottery_bet_select2})
	void select2() {
		List<LotteryBettingEntity> list = presenter.generateRandomBets(5);
		CommonApp.bettingList.addAll(list);
		items.clear();
		items.addAll(CommonApp.bettingList);
		items.add(footerEntity);
		bettingAdapter.setNewData(items);
		bettingAdapter.notifyDataSetChanged();
		mTotalDes.setText(Html.fromHtml(presenter.buildTotalText()));
	}
}
