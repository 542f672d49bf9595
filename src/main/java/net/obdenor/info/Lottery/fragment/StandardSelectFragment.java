/*
 * Drives a two-ball pick screen with one red-styled and one blue-styled BallView sharing one
 * BallPresenter. Random picks come from shake() or from the shake button, and both call the
 * presenter's randomPick. Ticket info, the history popup and the miss flag are handled the same
 * way as on the four-ball screen. setCallBack must precede onCreateView. The other methods assume
 * the view has already been created.
 */
package net.obdenor.info.Lottery.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalmevia.selltool.R;

import net.obdenor.info.Lottery.callback.LotteryMainCallBack;
import net.obdenor.info.Lottery.model.LotteryTicketInfo;
import net.obdenor.info.Lottery.presenter.BallPresenter;
import net.obdenor.info.Lottery.ui.HistoryPopupWindow;
import net.obdenor.info.Lottery.view.BallView;

public class StandardSelectFragment extends Fragment implements
		View.OnClickListener {

	private BallView firstBall;
	private BallView secondBall;
	private BallPresenter presenter;
	private LotteryMainCallBack callBack;
	private HistoryPopupWindow historyPopup;
	private TextView dateDesc;
	private TextView prizesText;
	private boolean missSwitch;

	/**
	 * Does the same thing as tapping the shake button.
	 */
	public void shake() {
		this.presenter.randomPick();
	}

	public void setCallBack(LotteryMainCallBack callBack) {
		this.callBack = callBack;
	}

	public void showTicketInfo(LotteryTicketInfo info) {
		this.dateDesc.setText(info.getTerm_num() + "期 截止时间 "
				+ info.getEndDate());
		this.prizesText
				.setText(info.getPrizes());
		this.historyPopup.setHistoryData(info.getPrizeList());
	}

	public void setMissSwitch(boolean flag) {
		this.missSwitch = flag;
		// Ball views exist only after onCreateView; otherwise the flag is applied there
		if (this.firstBall != null) {
			this.firstBall.setMissSwitch(flag);
			this.secondBall.setMissSwitch(flag);
		}
	}
	
	/**
	 * Passes null with true to clear both balls. This only works after onCreateView.
	 */
	public void resetBalls() {
		this.firstBall.updateSelection(null, true);
		this.secondBall.updateSelection(null, true);
	}
	
	/**
	 * Submits through the presenter and ignores its boolean result.
	 */
	public void stopBalls() {
		presenter.submitBet();
	}
	
	public boolean isNothingSelected() {
		return this.presenter.isNothingSelected();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.lottery_history_btn :
			this.historyPopup.show(dateDesc);
			break;
		case R.id.lottery_shock_btn :
			this.presenter.randomPick();
			break;
		default :
			break;

		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = View.inflate(getActivity(),
				R.layout.standard_layout, null);
		this.firstBall = (BallView) view.findViewById(R.id.ballview1);
		// This field is taken from the ballview3 id in standard_layout.
		this.secondBall = (BallView) view.findViewById(R.id.ballview3);
		this.dateDesc = (TextView) view.findViewById(R.id.lottery_date_des);
		this.prizesText = (TextView) view
				.findViewById(R.id.lottery_history_prizes);
		this.presenter = new BallPresenter(getActivity());
		this.firstBall
				.initPaints(
						getResources().getColor(R.color.white),
						getResources().getColor(R.color.red),
						getResources().getColor(R.color.red),
						getResources().getColor(R.color.white),
						0,
						this.presenter);
		this.secondBall
				.initPaints(
						getResources().getColor(R.color.white),
						getResources().getColor(R.color.blue),
						getResources().getColor(R.color.blue),
						getResources().getColor(R.color.white),
						1,
						this.presenter);
		// Two-ball init with mode 0, which is read against the current callBack field at this
		// point only.
		this.presenter.init(this.firstBall,
				this.secondBall, 0, callBack);
		view.findViewById(R.id.lottery_history_btn).setOnClickListener(this);
		view.findViewById(R.id.lottery_shock_btn).setOnClickListener(this);
		this.historyPopup = new HistoryPopupWindow();
		this.historyPopup.init(getActivity());
		// Pushes any flag stored by an earlier setMissSwitch call.
		this.firstBall.setMissSwitch(missSwitch);
		this.secondBall.setMissSwitch(missSwitch);
		return view;
	}

}
