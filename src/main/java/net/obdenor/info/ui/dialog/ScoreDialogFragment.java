/*
 * Shows a bottom dialog for picking outcome cells of one match. The match item arrives as JSON in
 * the "data" argument, and the home, flat and visiting cell lists of its first play fill three
 * five-column grids. Taps toggle cells in and out of the item's selectCell list. onCreate must
 * parse playItem before initView reads it; both catch their exceptions, so a failed parse leaves
 * playItem null and initView stops at its first read of it. Confirming posts the whole item as
 * JSON in a CommonEvent with code 8 and closes; cancelling closes without posting.
 */
package net.obdenor.info.ui.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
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
import net.obdenor.info.base.BaseDialogFragment;
import net.obdenor.info.base.quickadapter.BaseQuickAdapter;
import net.obdenor.info.model.CommonEvent;
import net.obdenor.info.model.ElementCellModel;
import net.obdenor.info.model.MatchPlaysList;
import net.obdenor.info.model.PlayFootballItem;
import net.obdenor.info.widgets.GridDivider;

import org.greenrobot.eventbus.EventBus;

public class ScoreDialogFragment extends BaseDialogFragment implements BaseQuickAdapter.OnItemClickListener {

    private ElementCellAdapter flatAdapter;
    private ElementCellAdapter homeAdapter;
    private ElementCellAdapter visitingAdapter;

    /**
     * Parsed in onCreate and shared by initView, the click handler and toConfirm; its selectCell
     * list is the running selection that toConfirm serialises.
     */
    private PlayFootballItem playItem;

    @BindView(R.id.host)
    TextView mHost;
    @BindView(R.id.guest)
    TextView mGuest;
    @BindView(R.id.win)
    TextView mWin;
    @BindView(R.id.draw)
    TextView mDraw;
    @BindView(R.id.defeat)
    TextView mDefeat;

    @BindView(R.id.list1)
    RecyclerView mListView1;
    @BindView(R.id.list2)
    RecyclerView mListView2;
    @BindView(R.id.list3)
    RecyclerView mListView3;

    @Override
    protected void initView(View rootView) {
        try {
            // Pins the dialog to the bottom of the screen at full width and content height, on a
            // black background.
            Window dialogWindow = getDialog().getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();// 获取对话框当前的参数值
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT; // 宽度
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT; // 高度
            lp.gravity = Gravity.BOTTOM;
            dialogWindow.setAttributes(lp);
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.BLACK));
            // setLayout sets the width to the display's pixel width read into dm and reuses the
            // WRAP_CONTENT height set above.
            getDialog().getWindow().setLayout(dm.widthPixels, getDialog().getWindow().getAttributes().height);
            mHost.setText(playItem.getHomeTeamAbbr());
            mGuest.setText(playItem.getVisitingTeamAbbr());
            mWin.setText(R.string.C_WIN);
            mWin.setBackgroundColor(Color.parseColor("#EFAB50"));
            mDraw.setText(R.string.C_DRAW);
            mDraw.setBackgroundColor(Color.parseColor("#69ADDA"));
            mDefeat.setText(R.string.C_DEFEAT);
            mDefeat.setBackgroundColor(Color.parseColor("#88C172"));
            // Only the first entry of getMatchPlays() is shown; an empty list throws here and the
            // catch skips the rest of the setup.
            MatchPlaysList model = playItem.getMatchPlays().get(0);
            // selectCell is rebuilt from the cells' own isSelected flags, so cells already chosen
            // when the JSON was built stay chosen, listed in home, flat, visiting order.
            if (playItem.getSelectCell() != null) {
                playItem.getSelectCell().clear();
            }
            List<ElementCellModel> homeCell = model.getHomeCell().getCellSons();
            for (ElementCellModel cellModel : homeCell) {
                if (cellModel.isSelected()) {
                    playItem.getSelectCell().add(cellModel);
                }
            }

            List<ElementCellModel> flatCell = model.getFlatCell().getCellSons();
            for (ElementCellModel cellModel : flatCell) {
                if (cellModel.isSelected()) {
                    playItem.getSelectCell().add(cellModel);
                }
            }

            List<ElementCellModel> visitingCell = model.getVisitingCell().getCellSons();
            for (ElementCellModel cellModel : visitingCell) {
                if (cellModel.isSelected()) {
                    playItem.getSelectCell().add(cellModel);
                }
            }

            // Five columns per row; GridDivider draws dividers of the divider dimension in light
            // gray between cells.
            mListView1.setLayoutManager(new GridLayoutManager(getActivity(), 5));
            mListView1.addItemDecoration(new GridDivider(getActivity(), (int) getResources().getDimension(R.dimen.divider), ContextCompat
                    .getColor(getActivity(), R.color.light_gray)));
            mListView1.setNestedScrollingEnabled(false);
            homeAdapter = new ElementCellAdapter(R.layout.view_textview);
            // The last home cell spans three columns and the rest take one each; with eight cells,
            // five fill the first row, and the second row holds two one-column cells plus the last
            // cell's three.
            homeAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
                @Override
                public int getSpanSize(GridLayoutManager gridLayoutManager, int i) {
                    if (i == homeAdapter.getData().size() - 1) {
                        return 3;
                    } else {
                        return 1;
                    }
                }
            });
            homeAdapter.setOnItemClickListener(this);
            homeAdapter.setNewData(homeCell);
            mListView1.setAdapter(homeAdapter);
            homeAdapter.bindToRecyclerView(mListView1);
            mListView2.setLayoutManager(new GridLayoutManager(getActivity(), 5));
            mListView2.addItemDecoration(new GridDivider(getActivity(), (int) getResources().getDimension(R.dimen.divider), ContextCompat
                            .getColor(getActivity(), R.color.light_gray)));
            mListView2.setNestedScrollingEnabled(false);
            // The flat grid has no span lookup, so every cell takes one column.
            flatAdapter = new ElementCellAdapter(R.layout.view_textview);
            flatAdapter.setOnItemClickListener(this);
            flatAdapter.setNewData(flatCell);
            flatAdapter.bindToRecyclerView(mListView2);

            mListView3.setLayoutManager(new GridLayoutManager(getActivity(), 5));
            mListView3.addItemDecoration(new GridDivider(getActivity(), (int) getResources().getDimension(R.dimen.divider), ContextCompat
                    .getColor(getActivity(), R.color.light_gray)));
            mListView3.setNestedScrollingEnabled(false);
            visitingAdapter = new ElementCellAdapter(R.layout.view_textview);
            // Same rule as the home grid: the final visiting cell takes three of the five columns.
            visitingAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
                @Override
                public int getSpanSize(GridLayoutManager gridLayoutManager, int i) {
                    if (i == visitingAdapter.getData().size() - 1) {
                        return 3;
                    } else {
                        return 1;
                    }
                }
            });
            visitingAdapter.setOnItemClickListener(this);
            visitingAdapter.setNewData(visitingCell);
            mListView3.setAdapter(visitingAdapter);
            visitingAdapter.bindToRecyclerView(mListView3);

            // Tapping outside or pressing back dismisses the dialog without posting any result.
            getDialog().setCanceledOnTouchOutside(true);
            getDialog().setCancelable(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // The anonymous TypeReference supplies PlayFootballItem as the target type; a missing
            // or malformed "data" string is caught and leaves playItem null.
            playItem = JSON.parseObject(getArguments().getString("data"), new TypeReference<PlayFootballItem>() {
            }, new Feature[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        playItem = null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_scroe;
    }

    /**
     * Bound to android.R.id.button2 by the generated binding.
     */
    @OnClick
    void toCancel() {
        dismiss();
    }

    /**
     * Bound to android.R.id.button1 by the generated binding.
     */
    @OnClick
    void toConfirm() {
        try {
            // The whole item, selectCell included, is serialised. dismiss() runs only if serialising and
            // posting did not throw.
            String result = JSON.toJSONString(playItem);
            EventBus.getDefault().post(new CommonEvent(8, result));
            dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles taps from all three grids, since each adapter registers this fragment; the tapped
     * cell is read from whichever adapter sent the click.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        try {
            // Creates the selection list on first use, so a tap works on an item whose JSON had no
            // selectCell.
            if (playItem.getSelectCell() == null) {
                playItem.setSelectCell(new ArrayList<>());
            }
            ElementCellModel model = (ElementCellModel) adapter.getData().get(position);
            // Stamps the item's playType on the cell, so the cell carries it once it is in
            // selectCell.
            model.setPlayType(playItem.getPlayType());
            // Selecting appends the cell and deselecting removes it, so tapping the same cell
            // twice leaves selectCell as it was.
            model.setSelected(!model.isSelected());
            if (model.isSelected()) {
                playItem.getSelectCell().add(model);
            } else {
                playItem.getSelectCell().remove(model);
            }
            // Rebinds the whole grid so the tapped cell's selected look updates.
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
