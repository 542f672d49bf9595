/*
 * Converts TrendChartData into a list of TrendData entries for a DDTrendChart drawn inside a
 * LottoTrendView. updateChart adds one "row" entry per draw, pairing the pre and post number lists
 * at the same index as comma-joined strings. It then appends one summary entry each of types avg,
 * dis, mmv and mlv, in that order. The finished list is posted to a Handler that calls setData, so
 * onCreateView must have created trendChart before that message is handled. The miss flag is kept
 * and reapplied when the view is built.
 */
package net.obdenor.info.Lottery.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalmevia.selltool.R;

import java.util.ArrayList;
import java.util.TreeSet;

import net.obdenor.info.Lottery.model.BallLeaveEntity;
import net.obdenor.info.Lottery.model.TrendChartData;
import net.obdenor.info.Lottery.trend.data.TrendData;
import net.obdenor.info.Lottery.trend.ui.DDTrendChart;
import net.obdenor.info.Lottery.trend.ui.LottoTrendView;

public class TrendChartFragment extends Fragment implements
		DDTrendChart.ISelectedChangeListener {

	private LottoTrendView trendView;
	private DDTrendChart trendChart;
	/**
	 * This list is replaced with a new one on each update, so a list already posted to the handler
	 * is never changed afterward.
	 */
	private ArrayList trendRows;
	private int chartType;
	private boolean missSwitch;
	final int columnCount = 9;
	// Hands the built rows to the chart
	private Handler uiHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// chartType is read when the message is handled, not when it was posted.
			TrendChartFragment.this.trendChart.setData("50",
					(ArrayList) msg.obj, chartType);
		}
	};

	public TrendChartFragment() {
	}

	public void setChartType(int chartType) {
		this.chartType = chartType;
	}

	/**
	 * Null data is ignored completely, which keeps the previous flag and rows.
	 */
	public void updateChart(TrendChartData data, boolean missSwitch) { 
		if (data != null) {
			this.missSwitch = missSwitch;
			if (trendChart != null) {
				trendChart.setShowMiss(missSwitch);
			}
			trendRows = new ArrayList<>();
			// The loop bound comes from the pre list only. The post list is indexed with the same
			// i, so it must have at least as many entries or get throws IndexOutOfBoundsException.
			for (int i = 0; i < data.getPreLottoDrop().getDrop().size(); i++) {
				TrendData d = new TrendData();
				d.setPid(((BallLeaveEntity) data.getPreLottoDrop().getDrop().get(i)).getTermNum());
				String dataL = "";
				String dataR = "";
				for (int j = 0; j < ((BallLeaveEntity) data.getPreLottoDrop().getDrop().get(i))
						.getNumList().size(); j++) {
					// Each value is followed by a comma. For example, numbers 3, 15 and 22 become
					// "3,15,22," with a trailing comma, and an empty list gives "".
					dataL = dataL + ((BallLeaveEntity) data.getPreLottoDrop().getDrop().get(i)).getNumList()
							.get(j) + ",";
				}
				for (int j = 0; j < ((BallLeaveEntity) data.getPostLottoDrop().getDrop().get(i))
						.getNumList().size(); j++) {
					dataR = dataR + ((BallLeaveEntity) data.getPostLottoDrop().getDrop().get(i))
							.getNumList().get(j) + ",";
				}

				d.setRed(dataL);
				d.setBlue(dataR);
				d.setType("row");
				trendRows.add(d);
			}
			// The summary entries follow the draw rows. Each one puts pre-area values in red and
			// post-area values in blue, just like the rows.
			TrendData d1 = new TrendData();
			d1.setType("avg");
			String dataL1 = "";
			for (int j = 0; j < data.getPreLottoDrop().getAverageData()
					.size(); j++) {
				dataL1 = dataL1
						+ data.getPreLottoDrop()
								.getAverageData().get(j) + ",";
			}
			String dataR1 = "";
			for (int j = 0; j < data.getPostLottoDrop().getAverageData()
					.size(); j++) {
				dataR1 = dataR1
						+ data.getPostLottoDrop()
								.getAverageData().get(j) + ",";
			}
			d1.setRed(dataL1);
			d1.setBlue(dataR1);
			trendRows.add(d1);
			TrendData d4 = new TrendData();
			d4.setType("dis");
			String dataL4 = "";
			for (int j = 0; j < data.getPreLottoDrop().getCountNum().size(); j++) {
				dataL4 = dataL4 + data.getPreLottoDrop().getCountNum().get(j)
						+ ",";
			}
			String dataR4 = "";
			for (int j = 0; j < data.getPostLottoDrop().getCountNum().size(); j++) {
				dataR4 = dataR4 + data.getPostLottoDrop().getCountNum().get(j)
						+ ",";
			}
			d4.setRed(dataL4);
			d4.setBlue(dataR4);
			trendRows.add(d4);
			TrendData d2 = new TrendData();
			d2.setType("mmv");
			String dataL2 = "";
			for (int j = 0; j < data.getPreLottoDrop().getMaxData().size(); j++) {
				dataL2 = dataL2 + data.getPreLottoDrop().getMaxData().get(j)
						+ ",";
			}
			String dataR2 = "";
			for (int j = 0; j < data.getPostLottoDrop().getMaxData().size(); j++) {
				dataR2 = dataR2 + data.getPostLottoDrop().getMaxData().get(j)
						+ ",";
			}

			d2.setRed(dataL2);
			d2.setBlue(dataR2);
			trendRows.add(d2);
			TrendData d3 = new TrendData();
			d3.setType("mlv");
			String dataL3 = "";
			for (int j = 0; j < data.getPreLottoDrop().getMaxContinue().size(); j++) {
				dataL3 = dataL3
						+ data.getPreLottoDrop().getMaxContinue().get(j) + ",";
			}
			String dataR3 = "";
			for (int j = 0; j < data.getPostLottoDrop().getMaxContinue().size(); j++) {
				dataR3 = dataR3
						+ data.getPostLottoDrop().getMaxContinue().get(j) + ",";
			}
			d3.setRed(dataL3);
			d3.setBlue(dataR3);
			trendRows.add(d3);
			// Posting instead of calling setData directly defers the chart update to the handler's
			// looper. handleMessage does not check the what code.
			uiHandler.sendMessage(uiHandler
					.obtainMessage(120, trendRows));
		}
	}

	@Override
	public void onSelectedChange(TreeSet<Integer> A, TreeSet<Integer> B) {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = View.inflate(getActivity(),
				R.layout.activity_lotto_trend, null);
		trendView = (LottoTrendView) view
				.findViewById(R.id.ltv_trendView);
		trendChart = new DDTrendChart(getActivity(),
				trendView);
		trendView.setChart(trendChart);
		trendChart.setScrollable(true);
		trendChart.setSelectable(true);
		trendChart.setSelectedChangeListener(this);
		// Applies a flag stored by an updateChart call made before the view existed.
		if (trendChart != null) {
			trendChart.setShowMiss(missSwitch);
		}
		return view;
	}

}
