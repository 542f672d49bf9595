/*
 * Shows a bottom-anchored dialog where the user picks cells of a football play item's first match
 * play in a three-column grid, then posts the result over EventBus. onCreate parses the play item
 * from the JSON "data" argument. initView rebuilds the item's selected-cell list from the cells
 * already flagged as selected. Each item click flips a cell's flag and adds or removes that cell
 * so the list matches the flags. Confirm serializes the whole play item and posts it as event code
 * 8 before dismissing, and onDestroy drops the item and adapter references.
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

/**
 * Registers itself with the grid adapter so that item clicks reach onItemClick.
 */
public class HalfAndAllDialogFragment extends BaseDialogFragment implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.host)
    TextView mHost;
    @BindView(R.id.guest)
    TextView mGuest;
    @BindView(R.id.text)
    TextView mText;
    @BindView(android.R.id.list)
    RecyclerView mListView;

    private ElementCellAdapter cellAdapter;
    /**
     * Set in onCreate from the "data" argument and read by initView, onItemClick and toConfirm; it
     * is null if parsing threw or after onDestroy.
     */
    private PlayFootballItem playItem;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_half_and_all;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // The anonymous TypeReference subclass keeps the generic type for fastjson; any
            // exception here, including one from a missing "data" argument, is only printed.
            playItem = JSON.parseObject(getArguments().getString("data"), new TypeReference<PlayFootballItem>() {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initView(View parent) {
        try {
            // Anchors the dialog window at the bottom, at full width, with its height following
            // its content.
            Window window = getDialog().getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);

            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            window.setBackgroundDrawable(new ColorDrawable(Color.BLACK));
            // Forces the width to the display's pixel width from the activity's metrics, keeping
            // the WRAP_CONTENT height set above.
            getDialog().getWindow().setLayout(dm.widthPixels, getDialog().getWindow().getAttributes().height);

            mHost.setText(playItem.getHomeTeamAbbr());
            mGuest.setText(playItem.getVisitingTeamAbbr());
            // Puts one character per line so the label reads vertically: for "abc" the loop builds
            // "a\nb\nc", with no newline after the last character.
            StringBuilder builder = new StringBuilder();
            String text = getString(R.string.C_HALF_AND_ALL);
            for (int i = 0; i < text.length(); i++) {
                builder.append(text.charAt(i));
                if (i != text.length() - 1) {
                    builder.append("\n");
                }
            }
            mText.setText(builder);
            mText.setBackgroundColor(Color.parseColor("#EB6D8E"));
            // Only the first match play is shown; an empty list throws here, and the catch below
            // prints the error and leaves the rest of the setup undone.
            MatchPlaysList plays = playItem.getMatchPlays().get(0);

            //初始化之前选择的内容
            if (playItem.getSelectCell() != null) {
                playItem.getSelectCell().clear();
            }
            // The selected list is rebuilt from the cells' own flags, so it matches what the grid
            // shows; the clear above removes entries kept from an earlier opening of the dialog.
            List<ElementCellModel> cellModels = plays.getMatchCells();
            for (ElementCellModel cellModel : cellModels) {
                if (cellModel.isSelected()) {
                    playItem.getSelectCell().add(cellModel);
                }
            }

            // Three columns, with nested scrolling off so the grid does not scroll separately
            // inside a scrolling parent.
            mListView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
            mListView.addItemDecoration(new GridDivider(getActivity(), (int) getResources().getDimension(R.dimen.divider), ContextCompat.getColor(getActivity(), R.color.light_gray)));
            mListView.setNestedScrollingEnabled(false);
            cellAdapter = new ElementCellAdapter(R.layout.view_textview);
            cellAdapter.setOnItemClickListener(this);
            cellAdapter.setNewData(cellModels);
            // onItemClick reads cells by position from the adapter's data set here.
            cellAdapter.bindToRecyclerView(mListView);

            // Tapping outside or pressing back closes the dialog without posting an event.
            getDialog().setCanceledOnTouchOutside(true);
            getDialog().setCancelable(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        playItem = null;
        cellAdapter = null;
    }

    @OnClick
    void toConfirm() {
        try {
            // The posted JSON includes the selected cells; dismiss runs only if serializing and
            // posting both succeed.
            String params = JSON.toJSONString(playItem);
            //发送事件
            EventBus.getDefault().post(new CommonEvent(8, params));
            dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick
    void toCancel() {
        dismiss();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        try {
            // Creates the selected list if the item came without one, before the first add.
            if (playItem.getSelectCell() == null) {
                playItem.setSelectCell(new ArrayList<ElementCellModel>());
            }
            ElementCellModel cellModel = (ElementCellModel) cellAdapter.getData().get(position);
            // Copies the play item's play type onto the cell before toggling, so selected cells
            // carry it when the item is serialized.
            cellModel.setPlayType(playItem.getPlayType());

            // Flips the flag, then adds or removes the cell so the list follows it; remove finds
            // the cell through ElementCellModel's equals.
            cellModel.setSelected(!cellModel.isSelected());
            if (cellModel.isSelected()) {
                playItem.getSelectCell().add(cellModel);
            } else {
                playItem.getSelectCell().remove(cellModel);
            }
            // A full refresh redraws every cell's selected state.
            cellAdapter.notifyDataSetChanged();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
