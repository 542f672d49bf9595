/*
 * Drives a four-ball pick screen in which two red-styled BallViews and two blue-styled ones share
 * a single BallPresenter. That presenter owns selection, bet submission and the empty check.
 * Ticket info from the host fills the term/deadline line and the prizes line, and it also feeds
 * the history popup, which opens anchored to the date text. The miss flag may arrive before or
 * after the view exists. It is stored and applied in onCreateView. setCallBack must come before
 * onCreateView, because the callback is handed to presenter.init there. resetBalls and
 * showTicketInfo need the view already created, since their fields are null until then.
 */
package net.obdenor.info.Lottery.fragment;

import android.content.Intent;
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
import net.obdenor.info.WebViewActivity;
import net.obdenor.info.util.Constants;

public class CourageDragFragment extends Fragment implements
		View.OnClickListener {

	private BallView firstBall;
	private BallView secondBall;
	private BallView thirdBall;
	private BallView fourthBall;
	private BallPresenter presenter;
	private LotteryMainCallBack callBack;

	private HistoryPopupWindow historyPopup;
	private TextView prizesText;
	private TextView dateDesc;
	private boolean missSwitch;

	/**
	 * Clears every ball by passing a null selection with true. The ball fields are only assigned
	 * in onCreateView, so calling this earlier throws a NullPointerException.
	 */
	public void resetBalls() {
		this.firstBall.updateSelection(null, true);
		this.secondBall.updateSelection(null, true);
		this.thirdBall.updateSelection(null, true);
		this.fourthBall.updateSelection(null, true);
	}
	
	public void setCallBack(LotteryMainCallBack callBack) {
		this.callBack = callBack;
	}
	
	/**
	 * Joins the term number, a fixed label and the end date into one line. The prize list goes to
	 * the popup so it is ready before the history button is pressed.
	 */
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
			this.thirdBall.setMissSwitch(flag);
			this.fourthBall.setMissSwitch(flag);
		}
	}
	
	/**
	 * The presenter decides the result; this fragment only forwards it.
	 */
	public boolean submitBet() {
		return this.presenter.submitBet();
	}

	public boolean isNothingSelected() {
		return this.presenter.isNothingSelected();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ball_select_what_dantuo :
			// The help page address is Constants.H5_BASE_URL plus a fixed path. WebViewActivity reads
			// it from the "url" extra.
			String url = Constants.H5_BASE_URL + "daletou/whatDantuo";
			Intent intent = new Intent(getActivity(), WebViewActivity.class);
			intent.putExtra("url", url);
			startActivity(intent);
			break;
		case R.id.lottery_history_btn :
			// The date text is the anchor the popup is shown against.
			this.historyPopup.show(dateDesc);
			break;
		default :
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflates with a null parent, so the container and inflater arguments are not used.
		View view = View.inflate(getActivity(), R.layout.ball_select_layout,
				null);
		view.findViewById(R.id.ball_select_what_dantuo)
				.setOnClickListener(this);
		this.firstBall = (BallView) view.findViewById(R.id.ballview1);
		this.secondBall = (BallView) view.findViewById(R.id.ballview2);
		this.thirdBall = (BallView) view.findViewById(R.id.ballview3);
		this.fourthBall = (BallView) view.findViewById(R.id.ballview4);
		this.dateDesc = (TextView) view.findViewById(R.id.lottery_date_des);
		this.prizesText = (TextView) view
				.findViewById(R.id.lottery_history_prizes);
		// The presenter is created first because each ball receives it through initPaints, and the
		// presenter receives the balls through init below.
		this.presenter = new BallPresenter(getActivity());
		// Each ball gets a distinct integer, 2 to 5 here. StandardSelectFragment uses 0 and 1 for
		// its two balls, so the values do not overlap between the two screens.
		this.firstBall
				.initPaints(
						getResources().getColor(R.color.white),
						getResources().getColor(R.color.red),
						getResources().getColor(R.color.red),
						getResources().getColor(R.color.white),
						2,
						this.presenter);
		this.secondBall
				.initPaints(
						getResources().getColor(R.color.white),
						getResources().getColor(R.color.red),
						getResources().getColor(R.color.red),
						getResources().getColor(R.color.white),
						3,
						this.presenter);
		this.thirdBall.initPaints(
						getResources().getColor(R.color.white),
						getResources().getColor(R.color.blue),
						getResources().getColor(R.color.blue),
						getResources().getColor(R.color.white),
						4,
						this.presenter);
		this.fourthBall
				.initPaints(
						getResources().getColor(R.color.white),
						getResources().getColor(R.color.blue),
						getResources().getColor(R.color.blue),
						getResources().getColor(R.color.white),
						5,
						this.presenter);
		// The callBack field is read only at this point, with mode 1 (the two-ball screen passes
		// 0). A later setCallBack changes the field but not the reference the presenter already
		// holds.
		this.presenter.init(this.firstBall,
				this.secondBall, this.thirdBall, this.fourthBall, 1, callBack);
		view.findViewById(R.id.lottery_history_btn).setOnClickListener(this);
		this.historyPopup = new HistoryPopupWindow();
		this.historyPopup.init(getActivity());
		// Applies a flag that setMissSwitch may have stored before the views existed.
		this.firstBall.setMissSwitch(missSwitch);
		this.secondBall.setMissSwitch(missSwitch);
		this.thirdBall.setMissSwitch(missSwitch);
		this.fourthBall.setMissSwitch(missSwitch);
		return view;
	}

}
