/*
 * Shows the play markets of one football match in seven grids inside a bottom dialog and lets the
 * user pick cells across them. onCreate parses a PlayFootballItem from the "data" argument.
 * initView reads the first five entries of its match plays and gives each grid an
 * ElementCellAdapter. It also tags each cell with its market's play type and refills the item's
 * select-cell list from cells already flagged selected. Taps toggle a cell and keep that list in
 * step; confirm posts the whole item as JSON with event code 8 and dismisses, and cancel dismisses
 * without posting.
 */
package net.obdenor.info.ui.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.parser.Feature;
import com.jalmevia.selltool.R;

import java.util.ArrayList;
import java.util.List;

import net.obdenor.info.adapter.ElementCellAdapter;
import net.obdenor.info.app.CommonApp;
import net.obdenor.info.base.BaseDialogFragment;
import net.obdenor.info.base.quickadapter.BaseQuickAdapter;
import net.obdenor.info.helper.AppHelper;
import net.obdenor.info.model.CommonEvent;
import net.obdenor.info.model.ElementCellModel;
import net.obdenor.info.model.MatchPlaysList;
import net.obdenor.info.model.PlayFootballItem;
import net.obdenor.info.widgets.GridDivider;

import org.greenrobot.eventbus.EventBus;

public class BlendDialogFragment extends BaseDialogFragment implements BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.list1)
    RecyclerView mListView1;
    @BindView(R.id.list2)
    RecyclerView mListView2;
    @BindView(R.id.list3)
    RecyclerView mListView3;
    @BindView(R.id.list4)
    RecyclerView mListView4;
    @BindView(R.id.list5)
    RecyclerView mListView5;
    @BindView(R.id.list6)
    RecyclerView mListView6;
    @BindView(R.id.list7)
    RecyclerView mListView7;
    @BindView(R.id.host)
    TextView mHost;
    @BindView(R.id.guest)
    TextView mGuest;
    /**
     * Labels pair with grids out of order: mColor2 labels mListView2, mColor1 labels mListView1,
     * mColor3 the score grids, mColor4 mListView6 and mColor5 mListView7.
     */
    @BindView(R.id.color1)
    TextView mColor1;
    @BindView(R.id.color2)
    TextView mColor2;
    @BindView(R.id.color3)
    TextView mColor3;
    @BindView(R.id.color4)
    TextView mColor4;
    @BindView(R.id.color5)
    TextView mColor5;
    @BindView(R.id.container)
    NestedScrollView mScrollView;

    /**
     * Parsed match shared by all callbacks; its select-cell list is the running selection that
     * toConfirm sends.
     */
    private PlayFootballItem playFootballItem;
    /**
     * One adapter per grid; adapter3 and adapter5 are also read by their own span lookups.
     */
    private ElementCellAdapter adapter1;
    private ElementCellAdapter adapter2;
    private ElementCellAdapter adapter3;
    private ElementCellAdapter adapter4;
    private ElementCellAdapter adapter5;
    private ElementCellAdapter adapter6;
    private ElementCellAdapter adapter7;

    // Puts one character per line so the label reads vertically.
    private String toVerticalText(String text) {
        StringBuilder builder = new StringBuilder();
        // Each character is followed by a newline except the last, so "ABC" becomes "A\nB\nC" and
        // an empty string stays empty.
        for (int index = 0; index < text.length(); index++) {
            builder.append(text.charAt(index));
            if (index != text.length() - 1)
                builder.append("\n");
        }
        return builder.toString();
    }

    @Override
    protected void initView(View view) {
        try {
            Window dialogWindow = getDialog().getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM;
            dialogWindow.setAttributes(lp);

            DisplayMetrics metrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.BLACK));
            getDialog().getWindow().setLayout(metrics.widthPixels, getDialog().getWindow().getAttributes().height);

            // The scroll area is fixed at two thirds of the screen height, dividing before
            // multiplying: a 1920-pixel screen gives 1920 / 3 * 2 = 1280.
            mScrollView.getLayoutParams().height = AppHelper.getScreenHeight(CommonApp.getInstance()) / 3 * 2;

            StringBuilder builder = null;
            mHost.setText(playFootballItem.getHomeTeamAbbr());
            mGuest.setText(playFootballItem.getVisitingTeamAbbr());

            // The list is emptied and then refilled from every cell flagged selected below, so it
            // holds exactly the selected cells shown in these grids.
            if (playFootballItem.getSelectCell() != null)
                playFootballItem.getSelectCell().clear();

            List<ElementCellModel> twoElementCellModels = null;
            // Market index 0 fills mListView2 with its home, flat and visiting cells, and indexes
            // 1 to 4 follow. The item needs at least five match plays, or the catch at the end
            // stops setup early.
            MatchPlaysList twoResults = playFootballItem.getMatchPlays().get(0);

            builder = new StringBuilder();
            twoElementCellModels = new ArrayList<>();
            twoElementCellModels.add(twoResults.getHomeCell());
            twoElementCellModels.add(twoResults.getFlatCell());
            twoElementCellModels.add(twoResults.getVisitingCell());
            // The label is the first two characters of the string resource, one per line, followed
            // by the fixed odds; the resource must be at least two characters long or substring
            // throws.
            String red = getString(R.string.C_VICTORY_AND_DEFEAT_1).substring(0, 2);
            for (int index = 0; index < red.length(); index++)
                builder.append(red.charAt(index)).append("\n");
            builder.append(twoResults.getFixedOdds());
            for (ElementCellModel cellModel : twoElementCellModels) {
                // Each cell is tagged with its market's play type so that, once gathered into the
                // single select-cell list, it still shows which market it came from.
                cellModel.setPlayType(twoResults.getPlayType());
                if (cellModel.isSelected())
                    playFootballItem.getSelectCell().add(cellModel);
            }
            mColor2.setText(builder);
            mListView2.setLayoutManager(new GridLayoutManager(getActivity(), 3));
            // The divider dimension is truncated to whole pixels by the int cast.
            mListView2.addItemDecoration(new GridDivider(getActivity(), (int) getResources().getDimension(R.dimen.divider), ContextCompat.getColor(getActivity(), R.color.light_gray)));
            mListView2.setNestedScrollingEnabled(false);
            adapter2 = new ElementCellAdapter(R.layout.view_textview);
            adapter2.setOnItemClickListener(this);
            adapter2.setNewData(twoElementCellModels);
            adapter2.bindToRecyclerView(mListView2);


            MatchPlaysList fourResults = playFootballItem.getMatchPlays().get(1);
            List<ElementCellModel> fourElementCellModels = new ArrayList<>();

            // A show value of "1" means the market is open and its three cells are listed; any
            // other value yields one placeholder cell with the not-open label and odds "0.00".
            if (TextUtils.equals(fourResults.getShow(), "1")) {
                fourElementCellModels.add(fourResults.getHomeCell());
                fourElementCellModels.add(fourResults.getFlatCell());
                fourElementCellModels.add(fourResults.getVisitingCell());
                for (ElementCellModel cellModel : fourElementCellModels) {
                    cellModel.setPlayType(fourResults.getPlayType());
                    if (cellModel.isSelected())
                        playFootballItem.getSelectCell().add(cellModel);
                }
            } else {
                ElementCellModel cellModel = new ElementCellModel();
                cellModel.setCellName(getString(R.string.C_NO_OPEN));
                cellModel.setCellOdds("0.00");
                fourElementCellModels.add(cellModel);
            }
            String red2 = toVerticalText(getString(R.string.C_VICTORY_AND_DEFEAT));
            mColor1.setText(red2);
            mListView1.setLayoutManager(new GridLayoutManager(getActivity(), 3));
            mListView1.setNestedScrollingEnabled(false);
            mListView1.addItemDecoration(new GridDivider(getActivity(), (int) getResources().getDimension(R.dimen.divider), ContextCompat.getColor(getActivity(), R.color.light_gray)));
            adapter1 = new ElementCellAdapter(R.layout.view_textview);
            // The click listener is attached only for an open market, so the placeholder cell
            // cannot be toggled into the selection.
            if (TextUtils.equals(fourResults.getShow(), "1"))
                adapter1.setOnItemClickListener(this);
            adapter1.setNewData(fourElementCellModels);
            adapter1.bindToRecyclerView(mListView1);


            MatchPlaysList scoreResults = null;
            List<ElementCellModel> oneElementCellModels = null;
            List<ElementCellModel> onesElementCellModels = null;

            scoreResults = playFootballItem.getMatchPlays().get(2);

            // Market 2 is the score market: the child cells of its home, flat and visiting cells
            // fill the three five-column grids mListView3, mListView4 and mListView5.
            oneElementCellModels = scoreResults.getHomeCell().getCellSons();
            onesElementCellModels = scoreResults.getFlatCell().getCellSons();

            String red3 = toVerticalText(getString(R.string.C_SCORE));

            mColor3.setText(red3);

            mListView3.setLayoutManager(new GridLayoutManager(getActivity(), 5));
            mListView3.addItemDecoration(new GridDivider(getActivity(), (int) getResources().getDimension(R.dimen.divider),
                    ContextCompat.getColor(getActivity(), R.color.light_gray)));
            mListView3.setNestedScrollingEnabled(false);
            adapter3 = new ElementCellAdapter(R.layout.view_textview);
            adapter3.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
                @Override
                public int getSpanSize(GridLayoutManager gridLayoutManager, int i) {
                    // The last cell spans three of the five columns. With 13 cells, the rows hold
                    // 5, 5, then 2 single cells plus the wide last one, filling 2 + 3 = 5 columns.
                    return i == adapter3.getData().size() - 1 ? 3 : 1;
                }
            });
            adapter3.setOnItemClickListener(this);
            adapter3.setNewData(oneElementCellModels);
            mListView3.setAdapter(adapter3);
            adapter3.bindToRecyclerView(mListView3);

            for (ElementCellModel cellModel : oneElementCellModels) {
                cellModel.setPlayType(scoreResults.getPlayType());
                if (cellModel.isSelected())
                    playFootballItem.getSelectCell().add(cellModel);
            }


            mListView4.setLayoutManager(new GridLayoutManager(getActivity(), 5));
            mListView4.addItemDecoration(new GridDivider(getActivity(), (int) getResources().getDimension(R.dimen.divider),
                    ContextCompat.getColor(getActivity(), R.color.light_gray)));
            mListView4.setNestedScrollingEnabled(false);
            adapter4 = new ElementCellAdapter(R.layout.view_textview);
            adapter4.setOnItemClickListener(this);
            // Unlike grids 3 and 5, this grid sets no span lookup, so every child cell takes one
            // column.
            adapter4.setNewData(onesElementCellModels);
            mListView4.setAdapter(adapter4);
            adapter4.bindToRecyclerView(mListView4);

            for (ElementCellModel cellModel : onesElementCellModels) {
                cellModel.setPlayType(scoreResults.getPlayType());
                if (cellModel.isSelected())
                    playFootballItem.getSelectCell().add(cellModel);
            }

            List<ElementCellModel> twosElementCellModels = scoreResults.getVisitingCell().getCellSons();

            mListView5.setLayoutManager(new GridLayoutManager(getActivity(), 5));
            mListView5.addItemDecoration(new GridDivider(getActivity(), (int) getResources().getDimension(R.dimen.divider),
                    ContextCompat.getColor(getActivity(), R.color.light_gray)));
            mListView5.setNestedScrollingEnabled(false);
            adapter5 = new ElementCellAdapter(R.layout.view_textview);
            adapter5.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
                @Override
                public int getSpanSize(GridLayoutManager gridLayoutManager, int i) {
                    return i == adapter5.getData().size() - 1 ? 3 : 1;
                }
            });
            adapter5.setOnItemClickListener(this);
            adapter5.setNewData(twosElementCellModels);
            mListView5.setAdapter(adapter5);
            adapter5.bindToRecyclerView(mListView5);

            for (ElementCellModel cellModel : twosElementCellModels) {
                cellModel.setPlayType(scoreResults.getPlayType());
                if (cellModel.isSelected())
                    playFootballItem.getSelectCell().add(cellModel);
            }

            // Market 3 lists its cells directly in an eight-column grid; market 4 below uses a
            // three-column grid.
            MatchPlaysList totalResults = playFootballItem.getMatchPlays().get(3);

            String otherText = toVerticalText(getString(R.string.C_ALL_GOALS));

            List<ElementCellModel> totalElementCellModels = totalResults.getMatchCells();

            mColor4.setText(otherText);
            mListView6.setLayoutManager(new GridLayoutManager(getActivity(), 8));
            mListView6.addItemDecoration(new GridDivider(getActivity(), (int) getResources().getDimension(R.dimen.divider),
                    ContextCompat.getColor(getActivity(), R.color.light_gray)));
            mListView6.setNestedScrollingEnabled(false);
            adapter6 = new ElementCellAdapter(R.layout.view_textview);
            adapter6.setOnItemClickListener(this);
            adapter6.setNewData(totalElementCellModels);
            mListView6.setAdapter(adapter6);
            adapter6.bindToRecyclerView(mListView6);

            for (ElementCellModel cellModel : totalElementCellModels) {
                cellModel.setPlayType(totalResults.getPlayType());
                if (cellModel.isSelected())
                    playFootballItem.getSelectCell().add(cellModel);
            }

            MatchPlaysList halfResults = playFootballItem.getMatchPlays().get(4);

            String halfText = toVerticalText(getString(R.string.C_HALF_AND_ALL));

            List<ElementCellModel> halfElementCellModels = halfResults.getMatchCells();

            mColor5.setText(halfText);
            mListView7.setLayoutManager(new GridLayoutManager(getActivity(), 3));
            mListView7.addItemDecoration(new GridDivider(getActivity(), (int) getResources().getDimension(R.dimen.divider),
                    ContextCompat.getColor(getActivity(), R.color.light_gray)));
            mListView7.setNestedScrollingEnabled(false);
            adapter7 = new ElementCellAdapter(R.layout.view_textview);
            adapter7.setOnItemClickListener(this);
            adapter7.setNewData(halfElementCellModels);
            mListView7.setAdapter(adapter7);
            adapter7.bindToRecyclerView(mListView7);

            for (ElementCellModel cellModel : halfElementCellModels) {
                cellModel.setPlayType(halfResults.getPlayType());
                if (cellModel.isSelected()) {
                    cellModel.setPlayType(halfResults.getPlayType());
                    playFootballItem.getSelectCell().add(cellModel);
                }
            }

            View parent = (View) view.getParent();
            // Tapping outside the dialog or pressing back closes it without posting an event.
            getDialog().setCanceledOnTouchOutside(true);
            getDialog().setCancelable(true);

        } catch (Exception ignored) {
            // Any failure, such as a null item or a missing market, is logged and leaves the
            // dialog with only the grids built up to that point.
            ignored.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_blend;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // "data" must be JSON for a PlayFootballItem. A parse failure is logged and leaves the
            // item null, so initView fails at its first use and only logs.
            playFootballItem = JSON.parseObject(getArguments().getString("data"),
                    new TypeReference<PlayFootballItem>() {
                    }, new Feature[0]);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the reference to the parsed item when the fragment is destroyed.
        playFootballItem = null;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        try {
            // The parsed JSON may carry no select-cell list, so one is created for the toggle
            // below to add to.
            if (playFootballItem.getSelectCell() == null)
                playFootballItem.setSelectCell(new ArrayList<ElementCellModel>());

            // The tapped cell comes from whichever grid's adapter raised the click, so one handler
            // serves all seven grids.
            ElementCellModel cellModel = (ElementCellModel) adapter.getData().get(position);
            // Toggling adds a newly selected cell, or removes a deselected one with List.remove,
            // which drops the first element equal to it.
            cellModel.setSelected(!cellModel.isSelected());
            if (cellModel.isSelected())
                playFootballItem.getSelectCell().add(cellModel);
            else
                playFootballItem.getSelectCell().remove(cellModel);
            // The whole adapter is redrawn so the cell shows its new selected state.
            adapter.notifyDataSetChanged();

        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    @OnClick(android.R.id.button1)
    void toConfirm() {
        try {
            // The whole item is serialized, including its select-cell list and the play type set
            // on each cell, and posted with event code 8.
            String data = JSON.toJSONString(playFootballItem);
            EventBus.getDefault().post(new CommonEvent(8, data));
            dismiss();
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    @OnClick(android.R.id.button2)
    void toCancel() {
        // Cancel posts no event, so the selection made here is not sent.
        dismiss();
    }
}
