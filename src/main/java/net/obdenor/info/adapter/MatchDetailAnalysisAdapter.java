/*
 * Binds a match-analysis list in which each row is one of six view types, each with its own layout
 * and data model. The constructor maps each type constant to a layout, and `convert` sends every
 * item through `bindItem`, which switches on the same constants to pick a private binder. The
 * binders share the two team names set by `setTeamNames`, which they compare against row text to
 * decide which column is highlighted. Each binder catches its own exceptions, so a bad row is left
 * partly bound without stopping the rest of the list.
 */
package net.obdenor.info.adapter;

import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.jalmevia.selltool.R;

import java.math.BigDecimal;
import java.util.List;

import net.obdenor.info.app.CommonApp;
import net.obdenor.info.base.quickadapter.BaseMultiItemQuickAdapter;
import net.obdenor.info.base.quickadapter.BaseViewHolder;
import net.obdenor.info.base.quickadapter.entity.MultiItemEntity;
import net.obdenor.info.model.MatchInfoForTeam;
import net.obdenor.info.model.MatchTeamFutureInfo;
import net.obdenor.info.model.MatchTeamInfo;
import net.obdenor.info.model.TeamScoreInfoItem;
import net.obdenor.info.model.TeamScoreInfoModel;

/**
 * Items must implement MultiItemEntity, and their getItemType value must be one of the constants
 * registered in the constructor. A type that is not registered has no layout, and `bindItem`
 * ignores it.
 */
public class MatchDetailAnalysisAdapter extends BaseMultiItemQuickAdapter {

    /**
     * Home team name, compared with row text in `bindFutureMatch` and `bindMatchItem`, and shown
     * as the future-section title for host rows; it stays null until `setTeamNames` is called.
     */
    private String homeTeam;
    /**
     * Away team name, used the same way as homeTeam for the guest side and for rows whose index is
     * 2.
     */
    private String awayTeam;

    public MatchDetailAnalysisAdapter(List data) {
        super(data);
        // item view types and their layouts
        addItemType(286331153, R.layout.header_match_detail_analysis);
        addItemType(858993459, R.layout.header_analisis_histroy_battle);
        addItemType(572662306, R.layout.item_match_detail_analysis);
        addItemType(1145324612, R.layout.footer_analisis_score);
        addItemType(1145324613, R.layout.item_match_detail_future_analysis);
        addItemType(1145324614, R.layout.footer_analisis_future_battle);
    }

    /**
     * For the future-section title, picks the home or away name from isHost. The fixture group and
     * the empty-state text get opposite flags from isNoData, so only one of the two is shown at a
     * time.
     */
    private void bindFutureTitle(BaseViewHolder baseViewHolder, MultiItemEntity item) {
        try {
            MatchTeamFutureInfo matchTeamFutureInfo = (MatchTeamFutureInfo) item;
            baseViewHolder.setText(com.sobot.chat.R.id.title, matchTeamFutureInfo.isHost() ? homeTeam : awayTeam);
            baseViewHolder.setGone(R.id.anaylist_furture_group, !matchTeamFutureInfo.isNoData());
            baseViewHolder.setGone(R.id.lineup_text_empty, matchTeamFutureInfo.isNoData());
        } catch (Exception ex) {
        }
    }

    /**
     * Fills one upcoming fixture row. isHost chooses which stored name (home or away) to look for
     * in the host column. When the host text matches, the host column gets primary_text and the
     * guest column third_text; otherwise the colours are swapped. The followed team is therefore
     * emphasised on whichever side it plays.
     */
    private void bindFutureMatch(BaseViewHolder baseViewHolder, MultiItemEntity item) {
        try {
            MatchTeamFutureInfo futureMatch = (MatchTeamFutureInfo) item;
            baseViewHolder.setText(R.id.league, futureMatch.getLeagueAbbr());
            baseViewHolder.setText(com.sobot.chat.R.id.time, futureMatch.getMatchDate());
            baseViewHolder.setText(R.id.host, futureMatch.getHomeTeamAbbr());
            baseViewHolder.setText(R.id.guest, futureMatch.getVisitorTeamAbbr());
            TextView hostTxt = (TextView) baseViewHolder.getView(R.id.host);
            TextView guestTxt = (TextView) baseViewHolder.getView(R.id.guest);

            if(futureMatch.isHost()) {
                // The comparison is against the text just set into the view, not against the model
                // field, so it depends on setTeamNames having been called before binding.
                if(hostTxt.getText().equals(homeTeam)) {
                    hostTxt.setTextColor(mContext.getResources().getColor(R.color.primary_text));
                    guestTxt.setTextColor(mContext.getResources().getColor(R.color.third_text));
                } else {
                    hostTxt.setTextColor(mContext.getResources().getColor(R.color.third_text));
                    guestTxt.setTextColor(mContext.getResources().getColor(R.color.primary_text));
                }
            } else {
                if(hostTxt.getText().equals(awayTeam)) {
                    hostTxt.setTextColor(mContext.getResources().getColor(R.color.primary_text));
                    guestTxt.setTextColor(mContext.getResources().getColor(R.color.third_text));
                } else {
                    hostTxt.setTextColor(mContext.getResources().getColor(R.color.third_text));
                    guestTxt.setTextColor(mContext.getResources().getColor(R.color.primary_text));
                }
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Builds a three-line standings summary. Each column's TextView holds the t, h and l items in
     * that order, separated by newlines. The same builder is cleared with setLength(0) after each
     * column so the next column starts empty.
     */
    private void bindScoreFooter(BaseViewHolder baseViewHolder, MultiItemEntity item) {
        try {
            StringBuilder stringBuilder = new StringBuilder();
            TeamScoreInfoModel model = (TeamScoreInfoModel) item;
            // The title is hidden or shown from isHost, so the host and guest blocks can differ in
            // whether they show it.
            baseViewHolder.setGone(com.sobot.chat.R.id.title, model.isHost());
            TeamScoreInfoItem tTeam = model.getTteamScore();
            TeamScoreInfoItem lTeam = model.getLteamScore();
            TeamScoreInfoItem hTeam = model.getHteamScore();
            // Missing score items are replaced with empty instances so the three-row layout still
            // builds instead of failing on null.
            if (tTeam == null) {
                tTeam = new TeamScoreInfoItem();
            }
            if (lTeam == null) {
                lTeam = new TeamScoreInfoItem();
            }
            if (hTeam == null) {
                hTeam = new TeamScoreInfoItem();
            }

            baseViewHolder.setText(R.id.name, model.getTeamName());
            stringBuilder.append(tTeam.getMatchNum())
                            .append("\n")
                            .append(hTeam.getMatchNum())
                            .append("\n")
                            .append(lTeam.getMatchNum());
            baseViewHolder.setTextColor(R.id.num, ContextCompat.getColor(CommonApp.getInstance(), R.color.primary_text));
            baseViewHolder.setText(R.id.num, stringBuilder);
            stringBuilder.setLength(0);

            stringBuilder.append(tTeam.getMatchH())
                            .append("\n")
                            .append(hTeam.getMatchH())
                            .append("\n")
                            .append(lTeam.getMatchH());
            baseViewHolder.setTextColor(R.id.win, ContextCompat.getColor(CommonApp.getInstance(), R.color.primary_text));
            baseViewHolder.setText(R.id.win, stringBuilder);
            stringBuilder.setLength(0);

            stringBuilder.append(tTeam.getMatchD())
                            .append("\n")
                            .append(hTeam.getMatchD())
                            .append("\n")
                            .append(lTeam.getMatchD());
            baseViewHolder.setTextColor(R.id.draw, ContextCompat.getColor(CommonApp.getInstance(), R.color.primary_text));
            baseViewHolder.setText(R.id.draw, stringBuilder);
            stringBuilder.setLength(0);

            stringBuilder.append(tTeam.getMatchL())
                            .append("\n")
                            .append(hTeam.getMatchL())
                            .append("\n")
                            .append(lTeam.getMatchL());
            baseViewHolder.setTextColor(R.id.defeat, ContextCompat.getColor(CommonApp.getInstance(), R.color.primary_text));
            baseViewHolder.setText(R.id.defeat, stringBuilder);
            stringBuilder.setLength(0);

            // A "-" in the t item's ballIn marks the goal stats as missing, and all three rows
            // then show "---". Only the t item is checked, so this choice applies to all three
            // rows together.
            if (tTeam.getBallIn().equals("-")) {

                stringBuilder.append("---")
                                .append("\n")
                                .append("---")
                                .append("\n")
                                .append("---");
                baseViewHolder.setTextColor(R.id.lose, ContextCompat.getColor(CommonApp.getInstance(), R.color.primary_text));
                baseViewHolder.setText(R.id.lose, stringBuilder);
                stringBuilder.setLength(0);

            } else {

                // An empty ballClean on the t item overwrites ballClean with "-" on all three
                // items, because these are the objects returned from the model. Each row then
                // reads like "12/8/-" instead of ending in an empty slot.
                if(TextUtils.isEmpty(tTeam.getBallClean())) {
                    tTeam.setBallClean("-");
                    hTeam.setBallClean("-");
                    lTeam.setBallClean("-");
                }

                stringBuilder.append(tTeam.getBallIn())
                                .append("/")
                                .append(tTeam.getBallLose())
                                .append("/")
                                .append(tTeam.getBallClean())
                                .append("\n")
                                .append(hTeam.getBallIn())
                                .append("/")
                                .append(hTeam.getBallLose())
                                .append("/")
                                .append(hTeam.getBallClean())
                                .append("\n")
                                .append(lTeam.getBallIn())
                                .append("/")
                                .append(lTeam.getBallLose())
                                .append("/")
                                .append(lTeam.getBallClean());
                baseViewHolder.setTextColor(R.id.lose, ContextCompat.getColor(CommonApp.getInstance(), R.color.primary_text));
                baseViewHolder.setText(R.id.lose, stringBuilder);
                stringBuilder.setLength(0);
            }

            // Score is the only column coloured orange_primary; every other column uses
            // primary_text.
            stringBuilder.append(tTeam.getScore())
                            .append("\n")
                            .append(hTeam.getScore())
                            .append("\n")
                            .append(lTeam.getScore());
            baseViewHolder.setTextColor(R.id.score, ContextCompat.getColor(CommonApp.getInstance(), R.color.orange_primary));
            baseViewHolder.setText(R.id.score, stringBuilder);
            stringBuilder.setLength(0);

            stringBuilder.append(tTeam.getTeamOrder())
                            .append("\n")
                            .append(hTeam.getTeamOrder())
                            .append("\n")
                            .append(lTeam.getTeamOrder());
            baseViewHolder.setTextColor(R.id.order_num, ContextCompat.getColor(CommonApp.getInstance(), R.color.primary_text));
            baseViewHolder.setText(R.id.order_num, stringBuilder);
            stringBuilder.setLength(0);

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Renders the head-to-head summary line and three progress bars. The label parts are built one
     * at a time with a shared builder, then joined with double spaces into a single string that
     * becomes a SpannableString. Each coloured part is found with indexOf, which returns its first
     * occurrence. If an earlier part of the line happened to contain the same text, the colour
     * would land there instead.
     */
    private void bindHistoryBattle(BaseViewHolder baseViewHolder, MultiItemEntity item) {
        try {
            MatchTeamInfo matchTeamInfo = (MatchTeamInfo) item;
            StringBuilder stringBuilder = new StringBuilder();
            String history = CommonApp.getInstance().getString(R.string.C_HISTORY_BATTLE);
            String totalMatchTxt = CommonApp.getInstance().getString(R.string.C_RECENTLY_MATCH_NUM, matchTeamInfo.getTotal());
            stringBuilder.setLength(0);
            String winTxt = stringBuilder.append(matchTeamInfo.getWin()).append(CommonApp.getInstance().getString(R.string.C_WIN)).toString();

            stringBuilder.setLength(0);
            String drawTxt = stringBuilder.append(matchTeamInfo.getDraw()).append(CommonApp.getInstance().getString(R.string.C_DRAW)).toString();
            stringBuilder.setLength(0);
            String loseTxt = stringBuilder.append(matchTeamInfo.getLose()).append(CommonApp.getInstance().getString(R.string.C_DEFEAT)).toString();

            stringBuilder.setLength(0);
            stringBuilder.append(history)
                            .append("  ")
                            .append(totalMatchTxt)
                            .append("  ")
                            .append(CommonApp.getInstance().getString(R.string.C_HOST))
                            .append("  ")
                            .append(winTxt)
                            .append("  ")
                            .append(drawTxt)
                            .append("  ")
                            .append(loseTxt);
            // Spans use SPAN_INCLUSIVE_EXCLUSIVE with end = start + length, so exactly the located
            // substring is coloured: total in third_text, wins orange, draws blue, losses green.
            SpannableString sb = new SpannableString(stringBuilder);

            int indexTotalMatchTxt = stringBuilder.indexOf(totalMatchTxt);
            sb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(CommonApp.getInstance(), R.color.third_text)), indexTotalMatchTxt, indexTotalMatchTxt + totalMatchTxt.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            int indexWinTxt = stringBuilder.indexOf(winTxt);
            sb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(CommonApp.getInstance(), R.color.orange_primary)), indexWinTxt, indexWinTxt + winTxt.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            int indexDrawTxt = stringBuilder.indexOf(drawTxt);
            sb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(CommonApp.getInstance(), R.color.blue)), indexDrawTxt, indexDrawTxt + drawTxt.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            int indexLoseTxt = stringBuilder.indexOf(loseTxt);
            sb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(CommonApp.getInstance(), R.color.green)), indexLoseTxt, indexLoseTxt + loseTxt.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            baseViewHolder.setText(com.sobot.chat.R.id.text, sb);

            // Each bar is count / total, rounded half-up to two decimals, then scaled to a 0–100
            // progress value. Example: 3 wins of 7 matches gives 0.428… → 0.43 → progress 43.
            BigDecimal divisorBD = new BigDecimal(matchTeamInfo.getTotal());

            BigDecimal dividendHostBD = new BigDecimal(matchTeamInfo.getWin());
            // When total is zero, BigDecimal.divide throws ArithmeticException. The catch below
            // then leaves all three bars unset for this bind, even though the text line above was
            // already set.
            String hostRate = dividendHostBD.divide(divisorBD, 2, BigDecimal.ROUND_HALF_UP).toPlainString();
            double hostCount = Double.valueOf(hostRate);
            baseViewHolder.setProgress(R.id.host, (int) Math.round(hostCount * 100), 100);

            BigDecimal dividendDrawBD = new BigDecimal(matchTeamInfo.getDraw());
            String drawRate = dividendDrawBD.divide(divisorBD, 2, BigDecimal.ROUND_HALF_UP).toPlainString();
            double drawCount = Double.valueOf(drawRate);
            baseViewHolder.setProgress(R.id.draw, (int) Math.round(drawCount * 100), 100);

            BigDecimal dividendGuestBD = new BigDecimal(matchTeamInfo.getLose());
            String guestRate = dividendGuestBD.divide(divisorBD, 2, BigDecimal.ROUND_HALF_UP).toPlainString();
            double guestCount = Double.valueOf(guestRate);
            baseViewHolder.setProgress(R.id.guest, (int) Math.round(guestCount * 100), 100);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the recent-form header only when teamAbbr is non-empty. The text, action_divider and
     * line views receive the non-empty flag, while divider receives the opposite one. With an
     * empty abbreviation, only the visibility flags are updated and the text view keeps whatever
     * it held before.
     */
    private void bindRecentBattleHeader(BaseViewHolder baseViewHolder, MultiItemEntity item) {
        try {
            MatchTeamInfo matchTeamInfo = (MatchTeamInfo) item;
            baseViewHolder.setGone(com.sobot.chat.R.id.text, !TextUtils.isEmpty(matchTeamInfo.getTeamAbbr()));
            baseViewHolder.setGone(com.sobot.chat.R.id.action_divider, !TextUtils.isEmpty(matchTeamInfo.getTeamAbbr()));
            baseViewHolder.setGone(com.sobot.chat.R.id.line, !TextUtils.isEmpty(matchTeamInfo.getTeamAbbr()));
            baseViewHolder.setGone(R.id.divider, TextUtils.isEmpty(matchTeamInfo.getTeamAbbr()));
            if (!TextUtils.isEmpty(matchTeamInfo.getTeamAbbr())) {
                StringBuilder stringBuilder = new StringBuilder();
                String totalMatch = CommonApp.getInstance().getString(R.string.C_MATCH_NUM, matchTeamInfo.getTotal());
                stringBuilder.setLength(0);
                String win = stringBuilder.append(matchTeamInfo.getWin()).append(CommonApp.getInstance().getString(R.string.C_WIN)).toString();
                stringBuilder.setLength(0);
                String draw = stringBuilder.append(matchTeamInfo.getDraw()).append(CommonApp.getInstance().getString(R.string.C_DRAW)).toString();
                stringBuilder.setLength(0);
                String lose = stringBuilder.append(matchTeamInfo.getLose()).append(CommonApp.getInstance().getString(R.string.C_DEFEAT)).toString();
                stringBuilder.setLength(0);
                // The line is built in a fixed order: label, total, team abbreviation, wins,
                // draws, losses. The spans below are located by searching for each piece in this
                // same string.
                stringBuilder.append(CommonApp.getInstance().getString(R.string.C_RECENT_BATTLE))
                                .append("  ")
                                .append(totalMatch)
                                .append("  ")
                                .append(matchTeamInfo.getTeamAbbr())
                                .append("  ")
                                .append(win)
                                .append("  ")
                                .append(draw)
                                .append("  ")
                                .append(lose);
                SpannableString sb = new SpannableString(stringBuilder);

                int indexTotalMatch = stringBuilder.indexOf(totalMatch);
                sb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(CommonApp.getInstance(), R.color.third_text)), indexTotalMatch, indexTotalMatch + totalMatch.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                int indexWin = stringBuilder.indexOf(win);
                sb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(CommonApp.getInstance(), R.color.orange_primary)), indexWin, indexWin + win.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                int indexDraw = stringBuilder.indexOf(draw);
                sb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(CommonApp.getInstance(), R.color.blue)), indexDraw, indexDraw + draw.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                int indexLose = stringBuilder.indexOf(lose);
                sb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(CommonApp.getInstance(), R.color.green)), indexLose, indexLose + lose.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                baseViewHolder.setText(com.sobot.chat.R.id.text, sb);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds one past-match row. The result text decides a colour: orange for a win, blue for a
     * draw, green for a loss, and third_text when it matches none of these strings. That colour is
     * applied to the result and score, and to the team name being followed in this row.
     */
    private void bindMatchItem(BaseViewHolder baseViewHolder, MultiItemEntity item) {
        try {
            int pos = baseViewHolder.getAdapterPosition();
            MatchInfoForTeam matchInfoForTeam = (MatchInfoForTeam) item;
            baseViewHolder.setText(R.id.league, matchInfoForTeam.getLeagueAddr());
            baseViewHolder.setText(com.sobot.chat.R.id.time, matchInfoForTeam.getMatchDay());
            baseViewHolder.setText(R.id.host, matchInfoForTeam.getHomeTeamAbbr());
            baseViewHolder.setText(R.id.score, matchInfoForTeam.getWhole());
            baseViewHolder.setText(R.id.guest, matchInfoForTeam.getVisitingTeamAbbr());
            baseViewHolder.setText(R.id.result, matchInfoForTeam.getMatchRs());
            int matchResultColor = ContextCompat.getColor(CommonApp.getInstance(), R.color.third_text);
            // Results are matched against the same localized C_WIN, C_DRAW and C_DEFEAT strings
            // used in the headers. A result string from another locale or format falls through to
            // the default colour.
            if (TextUtils.equals(matchInfoForTeam.getMatchRs(), CommonApp.getInstance().getResources().getString(R.string.C_WIN))) {
                matchResultColor = ContextCompat.getColor(CommonApp.getInstance(), R.color.orange_primary);
            } else if (TextUtils.equals(matchInfoForTeam.getMatchRs(), CommonApp.getInstance().getResources().getString(R.string.C_DRAW))) {
                matchResultColor = ContextCompat.getColor(CommonApp.getInstance(), R.color.blue);
            } else if (TextUtils.equals(matchInfoForTeam.getMatchRs(), CommonApp.getInstance().getResources().getString(R.string.C_DEFEAT))) {
                matchResultColor = ContextCompat.getColor(CommonApp.getInstance(), R.color.green);
            }
            baseViewHolder.setTextColor(R.id.result, matchResultColor);
            baseViewHolder.setTextColor(R.id.score, matchResultColor);
            int homeColor = ContextCompat.getColor(CommonApp.getInstance(), R.color.third_text);
            int guestColor = ContextCompat.getColor(CommonApp.getInstance(), R.color.third_text);
            // getIndex selects which followed team this row belongs to: 1 compares both columns
            // with homeTeam and 2 with awayTeam. Any other index leaves both names in third_text.
            if (matchInfoForTeam.getIndex() == 1) {
                if (TextUtils.equals(matchInfoForTeam.getHomeTeamAbbr(), this.homeTeam)) {
                    homeColor = matchResultColor;
                }
                if (TextUtils.equals(matchInfoForTeam.getVisitingTeamAbbr(), this.homeTeam)) {
                    guestColor = matchResultColor;
                }
            } else if (matchInfoForTeam.getIndex() == 2) {
                if (TextUtils.equals(matchInfoForTeam.getHomeTeamAbbr(), this.awayTeam)) {
                    homeColor = matchResultColor;
                }
                if (TextUtils.equals(matchInfoForTeam.getVisitingTeamAbbr(), this.awayTeam)) {
                    guestColor = matchResultColor;
                }
            }
            baseViewHolder.setTextColor(R.id.host, homeColor);
            baseViewHolder.setTextColor(R.id.guest, guestColor);
            // The separator flag is set only when a next item exists. Example: at position 3 in a
            // list of 5, 4 ≤ 4, so item 4 is checked and the flag is whether both rows share an
            // item type. The last row skips this call, so its line keeps the state the view
            // already had.
            if (pos + 1 <= getData().size() - 1) {
                MultiItemEntity next = (MultiItemEntity) getData().get(pos + 1);
                baseViewHolder.setGone(com.sobot.chat.R.id.line, matchInfoForTeam.getItemType() == next.getItemType());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Must be called before rows are bound, because the future and match binders compare row text
     * against these names when choosing colours. Changing the names does not re-bind rows already
     * on screen.
     */
    public void setTeamNames(String homeTeam, String awayTeam) {
        this.homeTeam = homeTeam;
        this.awayTeam = awayTeam;
    }

    /**
     * Routes an item to its binder by getItemType, using the constants registered in the
     * constructor. Unknown types fall to default and leave the row unbound.
     */
    protected void bindItem(BaseViewHolder baseViewHolder, MultiItemEntity item) {
        try {
            switch (item.getItemType()) {
                case 286331153:
                    bindRecentBattleHeader(baseViewHolder, item);
                    break;
                case 572662306:
                    bindMatchItem(baseViewHolder, item);
                    break;
                case 858993459:
                    bindHistoryBattle(baseViewHolder, item);
                    break;
                case 1145324612:
                    bindScoreFooter(baseViewHolder, item);
                    break;
                case 1145324613:
                    bindFutureMatch(baseViewHolder, item);
                    break;
                case 1145324614:
                    bindFutureTitle(baseViewHolder, item);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The cast happens outside bindItem's try block, so an item that is not a MultiItemEntity
        // throws ClassCastException to the caller instead of being caught.
        bindItem(helper, (MultiItemEntity) item);
    }
}
