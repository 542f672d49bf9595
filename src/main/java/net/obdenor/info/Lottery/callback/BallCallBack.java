/*
 * Single-method callback returning a boolean for a selected int and a BallItem.
 */
package net.obdenor.info.Lottery.callback;

import net.obdenor.info.Lottery.model.BallItem;

public interface BallCallBack {

    boolean acceptBall(int selected, BallItem item);
}
