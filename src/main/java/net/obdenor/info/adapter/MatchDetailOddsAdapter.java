/*
 * Renders bookmaker odds as list rows of three item types that share one layout. Each row has a
 * company name and three columns, and each column holds an initial value above a current one.
 * convert casts each item and passes it to bindItem, which dispatches by type to bindAsiaItem,
 * bindEuropeItem or bindDxItem. In the odds columns, parseChange turns a change code into an
 * arrow: 1 adds an up arrow in orange, 2 a down arrow in green, and anything else no arrow with
 * the current value in primary text colour. The Asia middle column shows the rule as plain text,
 * and exceptions are printed and swallowed per row.
 */
package net.obdenor.info.adapter;

import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.jalmevia.selltool.R;

import java.util.List;

import net.obdenor.info.app.CommonApp;
import net.obdenor.info.base.quickadapter.BaseMultiItemQuickAdapter;
import net.obdenor.info.base.quickadapter.BaseViewHolder;
import net.obdenor.info.base.quickadapter.entity.MultiItemEntity;
import net.obdenor.info.model.MatchAsiaItem;
import net.obdenor.info.model.MatchDXItem;
import net.obdenor.info.model.MatchEuropeItem;

/**
 * <p>
 * 赛事详情盘口适配器
 */

public class MatchDetailOddsAdapter extends BaseMultiItemQuickAdapter {
    /**
     * init adapter
     *
     * @param data 该adapter的数据
     */
    public MatchDetailOddsAdapter(List data) {
        super(data);
        // All three types inflate the same layout; only the bind method chosen in bindItem
        // differs.
        addItemType(1431655765, R.layout.item_analysis_odds);
        addItemType(1717986918, R.layout.item_analysis_odds);
        addItemType(2004318071, R.layout.item_analysis_odds);
    }

    /**
     * Any input that is not an int, null and empty included, yields 0, which the binders treat as
     * no change. For example, "2" gives 2 (down arrow) and "x" gives 0.
     */
    private static int parseChange(String code) {
        try {
            return Integer.parseInt(code);
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    /**
     * Fills the win, draw and lose columns the same way. The text is "init\nreal" plus an optional
     * arrow, and the colour span starts at the length of the initial value. The span therefore
     * covers the newline, the current value and the arrow, leaving the initial value in the base
     * colour set afterwards. For example, init "0.85", real "0.90" and code 1 give "0.85\n0.90↑",
     * coloured orange from index 4 to the end.
     */
    private void bindDxItem(BaseViewHolder helper, MultiItemEntity item) {
        try {
            try {
                // Green, used as the down colour in the lose column, the same colour the other
                // columns name directly.
                int color = R.color.green;
                StringBuilder stringBuilder1 = new StringBuilder();

                MatchDXItem matchDXItem = (MatchDXItem) item;
                helper.setTextColor(R.id.company, ContextCompat.getColor(CommonApp
                        .getInstance(), R.color.primary_text));
                helper.setText(R.id.company, matchDXItem.getComName());
                helper.setVisible(R.id.tip, true);

                // A null, empty or non-integer code counts as no change, so every cell is still
                // set.
                int win = parseChange(matchDXItem.getWinChange());
                stringBuilder1.append(matchDXItem.getInitWin()).append("\n").append
                        (matchDXItem.getRealWin());
                // Only codes 1 and 2 add an arrow; 0 and any other number leave the text without
                // one and take the primary text colour.
                if (win == 1) stringBuilder1.append("↑");
                else if (win == 2) stringBuilder1.append("↓");
                SpannableString spannableString = new SpannableString(stringBuilder1);
                spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(CommonApp
                                .getInstance(), win == 1 ? R.color.orange_primary : (win == 2 ? R.color
                        .green :
                        R.color.primary_text))), matchDXItem.getInitWin().length(),
                        stringBuilder1.length(), Spanned
                                .SPAN_INCLUSIVE_EXCLUSIVE);
                helper.setText(R.id.win, spannableString);
                helper.setTextColor(R.id.win, ContextCompat.getColor(CommonApp
                        .getInstance(), R.color.primary_text));

                // The builder is reused for each column, so it is emptied before the next one is
                // built.
                stringBuilder1.setLength(0);
                int v = parseChange(matchDXItem.getDrawChange());
                stringBuilder1.append(matchDXItem.getInitDraw()).append("\n")
                        .append(matchDXItem.getRealDraw());
                if (v == 1) stringBuilder1.append("↑");
                else if (v == 2) stringBuilder1.append("↓");
                spannableString = new SpannableString
                        (stringBuilder1);
                spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(CommonApp
                                .getInstance(), v == 1 ? R.color.orange_primary : (v == 2 ? R.color
                        .green :
                        R.color.primary_text))), matchDXItem.getInitDraw().length(),
                        stringBuilder1
                                .length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                helper.setText(R.id.draw, spannableString);
                helper.setTextColor(R.id.draw, ContextCompat.getColor(CommonApp
                        .getInstance(), R.color.primary_text));

                stringBuilder1.setLength(0);
                // Lose follows the same rule as win and draw; the span start is taken from the
                // initial value's length, so it has to be measured on the same string that was
                // appended first.
                int lose = parseChange(matchDXItem.getLoseChange());
                stringBuilder1.append(matchDXItem.getInitLose()).append("\n").append
                        (matchDXItem.getRealLose());
                if (lose == 1) stringBuilder1.append("↑");
                else if (lose == 2) stringBuilder1.append("↓");
                spannableString = new SpannableString
                        (stringBuilder1);
                spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(CommonApp
                                .getInstance(), (lose == 1 ? R.color.orange_primary : (lose == 2 ? color :
                        R.color.primary_text)))), matchDXItem.getInitLose().length(),
                        stringBuilder1.length(), Spanned
                                .SPAN_INCLUSIVE_EXCLUSIVE);
                helper.setText(R.id.defeat, spannableString);
                helper.setTextColor(R.id.defeat, ContextCompat.getColor(CommonApp
                        .getInstance(), R.color.primary_text));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Same column scheme as bindDxItem, applied to a MatchEuropeItem's win, draw and lose values
     * and their change codes.
     */
    private void bindEuropeItem(BaseViewHolder helper, MultiItemEntity item) {
        try {
            int color = R.color.green;
            StringBuilder stringBuilder1 = new StringBuilder();
            MatchEuropeItem europeItem = (MatchEuropeItem) item;
            helper.setTextColor(R.id.company, ContextCompat.getColor(CommonApp
                    .getInstance(), R.color.primary_text));
            helper.setText(R.id.company, europeItem.getComName());
            helper.setVisible(R.id.tip, true);

            int win = parseChange(europeItem.getWinChange());
            stringBuilder1.append(europeItem.getInitWin()).append("\n").append
                    (europeItem.getRealWin());
            if (win == 1) stringBuilder1.append("↑");
            else if (win == 2) stringBuilder1.append("↓");
            SpannableString spannableString = new SpannableString
                    (stringBuilder1);
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(CommonApp
                            .getInstance(), win == 1 ? R.color.orange_primary : (win == 2 ? R.color
                    .green :
                    R.color.primary_text))), europeItem.getInitWin().length(),
                    stringBuilder1.length(), Spanned
                            .SPAN_INCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.win, spannableString);
            helper.setTextColor(R.id.win, ContextCompat.getColor(CommonApp
                    .getInstance(), R.color.primary_text));

            // Emptied so the draw column does not carry the win column's text.
            stringBuilder1.setLength(0);
            int v = parseChange(europeItem.getDrawChange());
            stringBuilder1.append(europeItem.getInitDraw()).append("\n").append
                    (europeItem.getRealDraw());
            if (v == 1) stringBuilder1.append("↑");
            else if (v == 2) stringBuilder1.append("↓");
            spannableString = new SpannableString(stringBuilder1);
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(CommonApp
                            .getInstance(), v == 1 ? R.color.orange_primary : (v == 2 ? R.color.green
                    :
                    R.color.primary_text))), europeItem.getInitDraw().length(),
                    stringBuilder1
                            .length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.draw, spannableString);
            helper.setTextColor(R.id.draw, ContextCompat.getColor(CommonApp
                    .getInstance(), R.color.primary_text));

            // The lose column's down colour comes from the local color, which is green like the
            // other columns.
            stringBuilder1.setLength(0);
            int lose = parseChange(europeItem.getLoseChange());
            stringBuilder1.append(europeItem.getInitLose()).append("\n")
                    .append(europeItem.getRealLose());
            if (lose == 1) stringBuilder1.append("↑");
            else if (lose == 2) stringBuilder1.append("↓");
            spannableString = new SpannableString
                    (stringBuilder1);
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(CommonApp
                            .getInstance(), (lose == 1 ? R.color.orange_primary : (lose == 2 ? color :
                    R.color.primary_text)))), europeItem.getInitLose().length(),
                    stringBuilder1
                            .length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.defeat, spannableString);
            helper.setTextColor(R.id.defeat, ContextCompat.getColor(CommonApp
                    .getInstance(), R.color.primary_text));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The outer columns show the two odds values with arrows and colour spans. The middle column
     * shows the initial and current rule as plain text with no arrow and no span.
     */
    private void bindAsiaItem(BaseViewHolder helper, MultiItemEntity item) {
        try {
            // Primary text colour, used for the second odds column when its change code is neither
            // 1 nor 2.
            int color = R.color.primary_text;
            StringBuilder stringBuilder1 = new StringBuilder();
            SpannableString spannableString;
            MatchAsiaItem asiaItem = (MatchAsiaItem) item;
            helper.setTextColor(R.id.company, ContextCompat.getColor(CommonApp
                    .getInstance(), R.color.primary_text));
            helper.setText(R.id.company, asiaItem.getComName());
            helper.setVisible(R.id.tip, true);

            int win = parseChange(asiaItem.getOdds1Change());
            stringBuilder1.append(asiaItem.getInitOdds1()).append("\n").append
                    (asiaItem.getRealOdds1());
            if (win == 1) stringBuilder1.append("↑");
            else if (win == 2) stringBuilder1.append("↓");
            spannableString = new SpannableString(stringBuilder1);
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(CommonApp
                            .getInstance(), win == 1 ? R.color.orange_primary : (win == 2 ? R.color
                    .green :
                    R.color.primary_text))), asiaItem.getInitOdds1().length(),
                    stringBuilder1.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.win, spannableString);
            helper.setTextColor(R.id.win, ContextCompat.getColor(CommonApp
                    .getInstance(), R.color.primary_text));

            stringBuilder1.setLength(0);
            stringBuilder1.append(asiaItem.getInitRule()).append("\n").append
                    (asiaItem.getRealRule());
            // The builder itself is passed as the text, so it is set before being emptied for the
            // next column.
            helper.setText(R.id.draw, stringBuilder1);
            helper.setTextColor(R.id.draw, ContextCompat.getColor(CommonApp
                    .getInstance(), R.color.primary_text));

            // Parsed before the builder is cleared; a code that is not an integer counts as no
            // change.
            int lose = parseChange(asiaItem.getOdds2Change());
            stringBuilder1.setLength(0);
            stringBuilder1.append(asiaItem.getInitOdds2()).append("\n").append
                    (asiaItem.getRealOdds2());
            if (lose == 1) stringBuilder1.append("↑");
            else if (lose == 2) stringBuilder1.append("↓");
            spannableString = new SpannableString
                    (stringBuilder1);
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(CommonApp
                            .getInstance(), (lose == 1 ? R.color.orange_primary : (lose == 2 ? R.color.green :
                    color)))), asiaItem.getInitOdds2().length(),
                    stringBuilder1.length(), Spanned
                            .SPAN_INCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.defeat, spannableString);
            helper.setTextColor(R.id.defeat, ContextCompat.getColor(CommonApp
                    .getInstance(), R.color.primary_text));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Unknown item types match no case and leave the row as inflated; any exception from a binder
     * is printed, not rethrown.
     */
    protected void bindItem(BaseViewHolder helper, MultiItemEntity item) {
        try {
            switch (item.getItemType()) {
                case 1431655765:
                    bindAsiaItem(helper, item);
                    break;
                case 1717986918:
                    bindEuropeItem(helper, item);
                    break;
                case 2004318071:
                    bindDxItem(helper, item);
                    break;
                default:
                    break;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Every list item is cast to MultiItemEntity before dispatch; a foreign type throws here,
     * outside bindItem's catch.
     */
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper, (MultiItemEntity) item);
    }
}
