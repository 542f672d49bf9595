/*
 * Simple bet panel with two HorizontalBallView rows: 35 front balls in the red scheme and 12 back
 * balls in the blue scheme. Both rows share one LotteryEasyPresenter as their selection callback.
 * Clearing works on the rows directly, while saving and the empty check go to the presenter.
 */
package net.obdenor.info.Lottery.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.jalmevia.selltool.R;

import net.obdenor.info.Lottery.callback.LotteryMainCallBack;
import net.obdenor.info.Lottery.presenter.LotteryEasyPresenter;

public class LotteryEasyBetView extends LinearLayout {
    private LotteryEasyPresenter presenter;
    private HorizontalBallView beforeBalls;
    private HorizontalBallView afterBalls;
    private LotteryMainCallBack callBack;

    public LotteryEasyBetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = View.inflate(context, R.layout.lottery_easy_bet_layout, null);
        addView(view);
        beforeBalls = (HorizontalBallView) view.findViewById(R.id.lottery_easy_before);
        afterBalls = (HorizontalBallView) view.findViewById(R.id.lottery_easy_after);
        presenter = new LotteryEasyPresenter();
        // Play type 0 marks the front row and 1 the back row in callbacks to the shared presenter.
        beforeBalls.initBalls(35, 0, 0, presenter);
        afterBalls.initBalls(12, 1, 1, presenter);
    }

    public void clearSelections() {
        beforeBalls.clearSelection();
        afterBalls.clearSelection();
    }

    public void saveBet() {
        presenter.saveBet();
    }

    public boolean hasNoSelection() {
        return presenter.hasNoSelection();
    }

    /**
     * The presenter gets both ball rows and the main callback only through this call.
     */
    public void setCallBack(LotteryMainCallBack callBack) {
        this.callBack = callBack;
        presenter.setViews(beforeBalls, afterBalls, callBack);
    }


}
