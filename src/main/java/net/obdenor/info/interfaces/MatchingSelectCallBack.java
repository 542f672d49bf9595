/*
 * Callback that reports a chosen matching time as an int.
 */
package net.obdenor.info.interfaces;

public interface MatchingSelectCallBack {
    void onMatchingSelected(int time);
}
