package net.obdenor.info.ui.football;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.google.gson.reflect.TypeToken;
import com.jalmevia.selltool.R;

import java.util.ArrayList;
import java.util.List;

import net.obdenor.info.WebViewActivity;
import net.obdenor.info.app.CommonApp;
import net.obdenor.info.base.BaseAlertDialog;
import net.obdenor.info.base.BaseFragment;
import net.obdenor.info.base.progressbar.CircularProgressBar;
import net.obdenor.info.base.quickadapter.BaseQuickAdapter;
import net.obdenor.info.base.quickadapter.entity.MultiItemEntity;
import net.obdenor.info.helper.AppHelper;
import net.obdenor.info.interfaces.PlayFootballItemChangeListener;
import net.obdenor.info.model.BaseCallModel;
import net.obdenor.info.model.CommonEvent;
import net.obdenor.info.model.ElementCellModel;
import net.obdenor.info.model.FootBallHeaderModel;
import net.obdenor.info.model.MatchItem;
import net.obdenor.info.model.MatchPlaysList;
import net.obdenor.info.model.PlayFootballItem;
import net.obdenor.info.model.PlayFootballList;
import net.obdenor.info.model.PlayFootballModel;
import net.obdenor.info.net.ResponseCallback;
import net.obdenor.info.net.ResponseError;
import net.obdenor.info.net.RetrofitManage;
import net.obdenor.info.ui.dialog.BlendDialogFragment;
import net.obdenor.info.ui.dialog.FootballMatchIntroduceDialogFragment;
import net.obdenor.info.ui.dialog.HalfAndAllDialogFragment;
import net.obdenor.info.ui.dialog.MatchFilterDialogFragment;
import net.obdenor.info.ui.dialog.ScoreDialogFragment;
import net.obdenor.info.util.Constants;
import net.obdenor.info.util.ToastUtil;
import net.obdenor.smartrefresh.layout.SmartRefreshLayout;

public class PlayFootballFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener,
        PlayFootballItemChangeListener {
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;
    @BindView(android.R.id.list)
    RecyclerView mListView;
    @BindView(R.id.progress)
    CircularProgressBar mProgress;
    @BindView(R.id.text)
    TextView mSelectTip;
    @BindView(R.id.total)
    TextView mTotalNum;
    /**
     * Play type sent to the server and given to the adapter; it must be set through setPlayType
     * before initView runs, because the adapter and the first list request read it there.
     */
    private int playType;
    private FootballAdapter adapter;
    private String lotteryClassifyId = "";
    private String lotteryPlayClassifyId = "";
    /**
     * Adapter rows that currently carry at least one selected cell, with no duplicates;
     * shouldChangeItem and updateItemFromJson keep it at 15 entries or fewer.
     */
    private List<MultiItemEntity> selectedItems = new ArrayList<>();
    /**
     * Filter conditions; null until loadMatchList succeeds or a filter result is parsed, and
     * showFilterDialog does nothing while it is null.
     */
    private List<MatchItem> matchList;
    /**
     * Comma-separated league ids chosen in the filter dialog and sent as leagueId by loadPlayList;
     * empty until a filter result selects leagues.
     */
    private String leagueIds = "";
    private TextView emptyView;

    /**
     * Adapter position of the row whose detail dialog is open, so that the dialog's JSON result
     * (event 8) can be applied to that row; -1 means none is pending.
     */
    private int pendingPosition = -1;

    public PlayFootballFragment() {

    }


    @Override
    protected int getLayoutId() {
        return R.layout.act_play_football;
    }

    public void setPlayType(int playType) {
        this.playType = playType;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Inflated without a parent and attached to the adapter only when a loaded list turns out
        // empty.
        emptyView = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.empty, null);
        emptyView.setText(R.string.C_MESSAGE_EMPTY);
        mRefresh.setEnableLoadMore(false);
        mListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new FootballAdapter(playType, null);
        adapter.openLoadAnimation();
        adapter.setOnItemChildClickListener(this);
        mListView.setAdapter(adapter);
        adapter.setEnableLoadMore(true);
        adapter.setChangeListener(this);
        // The two requests run independently; the match list does not wait for the filter
        // conditions.
        loadPlayList();
        loadMatchList();
    }


    /**
     * The adapter asks this before applying a change, and the decision rests on the row's current
     * cells. A row with no pick yet that is not tracked is refused once 15 rows are tracked: for
     * example, with 15 tracked, a fresh tap returns false and shows the limit toast. Changes to a
     * tracked row, including removing its picks, return true.
     */
    @Override
    public boolean shouldChangeItem(PlayFootballItem newItem) {


        boolean hasSelect = !(newItem.getSelectCell() == null || newItem.getSelectCell().isEmpty()); //这次操作是否选择

        if (!hasSelect && !selectedItems.contains(newItem) && selectedItems.size() >= 15) {
            ToastUtil.showResource(R.string.C_SELECT_MATCH_15);
            return false;
        }
        return true;
    }

    @Override
    public void onItemChanged(PlayFootballItem newItem) {
        try {
            boolean hasSelect = !(newItem.getSelectCell() == null || newItem.getSelectCell().isEmpty()); //这次操作是否选择
            if (!hasSelect) {
                selectedItems.remove(newItem);
            } else {
                if (!selectedItems.contains(newItem))
                    selectedItems.add(newItem);
            }
            if (selectedItems.isEmpty()) {
                mSelectTip.setText(R.string.C_FOOTBALL_SELECT_TIP);
            } else {
                String msg = getString(R.string.C_SELECT_MATCH_COUNT, selectedItems.size());
                int start = msg.indexOf(String.valueOf(selectedItems.size()));
                SpannableString spanString = new SpannableString(msg);
                spanString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(CommonApp.getInstance(), R.color.orange_primary)),
                        start, start + String.valueOf(selectedItems.size()).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                mSelectTip.setText(spanString);
            }
            // Redraws the whole list so that every row reflects the new selection state.
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * 弹出赛事过滤对话框
     */
    public void showFilterDialog() {
        if (matchList != null) {
            // The dialog receives the filter conditions as a JSON string in the "data" argument.
            String data = JSON.toJSONString(matchList);
            MatchFilterDialogFragment dialog = new MatchFilterDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putString("data", data);
            dialog.setArguments(bundle);
            dialog.show(getActivity().getSupportFragmentManager(),
                    MatchFilterDialogFragment.class.getName());
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        try {
            // Assumes the clicked position holds a match row rather than a header.
            PlayFootballItem printItem = (PlayFootballItem) this.adapter.getData().get(position);
            String msg;
            DialogFragment fragment = null;
            if (view.getId() == R.id.content) {//查看信息
                msg = printItem.getMatchId();
                fragment = new FootballMatchIntroduceDialogFragment();

            } else if (view.getId() == R.id.btn_float) {
                showSoldOutDialog();
                return;
            } else {
                // Remembered so that the dialog's result, arriving later as event 8, is applied to
                // this row.
                pendingPosition = position;
                msg = JSON.toJSONString(printItem);
                // The row's play type string, not the fragment's playType field, selects the
                // dialog.
                int playType = Integer.valueOf(printItem.getPlayType());
                if (playType == 5) {
                    fragment = new HalfAndAllDialogFragment();
                } else if (playType == 3) {
                    fragment = new ScoreDialogFragment();
                } else if (playType == 6) {
                    fragment = new BlendDialogFragment();
                }
            }
            // Every dialog here reads its input from the "data" argument, and the dialog's class
            // name is used as the fragment tag.
            Bundle bundle = new Bundle();
            bundle.putString("data", msg);
            fragment.setArguments(bundle);
            fragment.show(getActivity().getSupportFragmentManager(),
                    fragment.getClass().getName());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.filter:
                AppHelper.trackEvent("shaixuansszc", new String[]{getString(R.string.C_TYPE_OF_LOTTERY)},
                        new String[]{getPlayTypeName()});
                showFilterDialog();
                break;
            case R.id.btn_help:
                AppHelper.trackEvent("saishibangzhuzc", new String[]{getString(R.string.C_TYPE_OF_LOTTERY)},
                        new String[]{getPlayTypeName()});
                StringBuilder builder = new StringBuilder();
                builder.append(Constants.H5_BASE_URL).append(getString(R.string.H5_PLAY_INTRODUCE));
                String url = builder.toString();
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
                break;
        }
        return true;
    }

    @Override
    public void onPostEvent(CommonEvent message) {
        switch (message.getWhat()) {
            case 8:
                updateItemFromJson(message.getMessage());
                break;
            case 4:
                parseMatchList(message.getMessage());
                AppHelper.trackEvent("sszhongleizc", new String[]{getString(R.string.C_PLAY_GAME)}, new String[]{leagueIds});
                loadPlayList();
                break;
        }
    }

    @OnClick
    void toDelete() {
        if (selectedItems.isEmpty()) {
            ToastUtil.showResource(R.string.C_NO_SELECT_MATCH);
            return;
        }
        BaseAlertDialog dialog = new BaseAlertDialog(getActivity());
        dialog.setMessageRes(R.string.C_CLEAR_SELECT_MATCH);
        dialog.setPositiveButtonRes(R.string.C_CLEAR, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // clearSelection iterates selectedItems, so it must run before the list is
                // cleared, or no cell would be reset.
                clearSelection();
                selectedItems.clear();
                mSelectTip.setText(R.string.C_FOOTBALL_SELECT_TIP);
            }
        });
        dialog.setNegativeButtonRes(R.string.C_BACK, null);
        dialog.show();
    }

    @OnClick
    void toDone() {
        try {
            if (selectedItems.isEmpty()) {
                ToastUtil.showResource(R.string.C_NO_SELECT_MATCH);
            } else if (!isSamePlayType()) {
                ToastUtil.showMessage(getString(R.string.single_playtype));
            } else {
                if (selectedItems.size() == 1) {
                    PlayFootballItem footballItem = (PlayFootballItem) selectedItems.get(0);
                    List<MatchPlaysList> tempMatchPlays = footballItem.getMatchPlays();
                    List<ElementCellModel> selectCell = footballItem.getSelectCell();
                    // For one match, any picked cell whose play type matches a play entry flagged
                    // single "0" blocks the order. For example, a cell of type "2" and an entry of
                    // type "2" with single "0" set singleMatch to false and show the toast.
                    boolean singleMatch = true;
                    for (MatchPlaysList list : tempMatchPlays) {
                        for (ElementCellModel cellModel : selectCell) {
                            boolean temp = TextUtils.equals(cellModel.getPlayType(), list.getPlayType())
                                    && TextUtils.equals(list.getSingle(), "0");
                            singleMatch = singleMatch && !temp;
                        }
                    }
                    if (!singleMatch) {
                        ToastUtil.showResource(R.string.C_SELECT_NEED_MATCH);
                        return;
                    }
                }
                AppHelper.trackEvent("changciqdzc", new String[]{getString(R.string.C_TYPE_OF_LOTTERY)},
                        new String[]{getPlayTypeName()});
                // The serialized selection is the order screen's whole input about the matches.
                String msg = JSON.toJSONString(selectedItems);
                Intent intent = new Intent(getActivity(), FootballTakeOrderActivity.class);
                intent.putExtra("playType", String.valueOf(playType));
                intent.putExtra("lotteryClassifyId", lotteryClassifyId);
                intent.putExtra("playClassifyId", lotteryPlayClassifyId);
                intent.putExtra("data", msg);
                startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断是否由同种玩法
     *
     * @return boolean
     */
    private boolean isSamePlayType() {
        boolean isSame = true;
        for (int i = 0; i < selectedItems.size(); i++) {
            PlayFootballItem items = (PlayFootballItem) selectedItems.get(i);
            String currentPlayType = "";
            for (int m = 0; m < items.getSelectCell().size(); m++) {
                ElementCellModel cellModel = items.getSelectCell().get(m);
                if (m == 0) {
                    currentPlayType = cellModel.getPlayType();
                } else {
                    if (!currentPlayType.equals(cellModel.getPlayType())) {
                        isSame = false;
                        break;
                    }
                }
            }
        }
        return isSame;
    }

    /**
     * 获取彩种名称
     *
     * @return String
     */
    private String getPlayTypeName() {
        String name = "";
        switch (playType) {
            case 1:
                name = getString(R.string.C_VICTORY_AND_DEFEAT_1);
                break;
            case 2://胜负
                name = getString(R.string.C_VICTORY_AND_DEFEAT);
                break;
            case 3://比分
                name = getString(R.string.C_SCORE);
                break;
            case 4://总进球
                name = getString(R.string.C_ALL_GOALS);
                break;
            case 5://半全场
                name = getString(R.string.C_HALF_AND_ALL);
                break;
            case 6:
                name = getString(R.string.C_BLEND);
                break;
            case 7:
                name = getString(R.string.C_2_IN_1);
                break;
        }
        return name;
    }


    /**
     * 把返回的数据转换为可用的bean
     *
     * @param msg
     */
    private void updateItemFromJson(String msg) {
        try {
            if (!TextUtils.isEmpty(msg) && pendingPosition != -1) {
                PlayFootballItem selectedItem = (PlayFootballItem) this.adapter.getData().get(pendingPosition);
                PlayFootballItem changedItem = JSON.parseObject(msg, new TypeReference<PlayFootballItem>() {
                });
                pendingPosition = -1;
                if (changedItem.getSelectCell() != null) {
                    // The cap applies only when this result would add a new match to the
                    // selection.
                    if (!selectedItems.contains(selectedItem) && !changedItem.getSelectCell().isEmpty()) {
                        if (selectedItems.size() >= 15) {
                            ToastUtil.showResource(R.string.C_SELECT_MATCH_15);
                            return;
                        }
                    }
                    // Both the cells and the play entries are copied from the dialog, because it
                    // may have changed either one.
                    selectedItem.setSelectCell(changedItem.getSelectCell());
                    selectedItem.setMatchPlays(changedItem.getMatchPlays());
                }
                onItemChanged(selectedItem);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新选择的赛事
     *
     * @param msg JSON
     */
    private void parseMatchList(String msg) {
        try {
            JSONObject jsonObject = JSON.parseObject(msg);
            this.matchList = (List<MatchItem>) JSON.parseObject(jsonObject.getJSONArray("data").toString(),
                    new TypeToken<List<MatchItem>>() {
                    }.getType());
            StringBuilder leagueIds = new StringBuilder();
            for (MatchItem item : matchList) {
                if (item.isSelect()) {
                    leagueIds.append(item.getLeagueId()).append(",");
                }
            }
            // This guard keeps deleteCharAt from running on an empty builder.
            if (!TextUtils.isEmpty(leagueIds)) {
                leagueIds.deleteCharAt(leagueIds.length() - 1);
            }
            this.leagueIds = leagueIds.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 加载过关列表
     */
    private void loadPlayList() {
        // Requests the match list for the current play type and league filter, then rebuilds the
        // adapter data.
        JSONObject params = new JSONObject();
        params.put("playType", String.valueOf(playType));
        params.put("leagueId", leagueIds);
        RetrofitManage.getInstance().getService().getMatchList(params)
                .enqueue(new ResponseCallback<BaseCallModel<PlayFootballModel>>(getActivity()) {
                    @Override
                    public void onFinished() {
                        mProgress.setVisibility(View.GONE);
                    }

                    @Override
                    public void onSuccess(BaseCallModel<PlayFootballModel> model) {
                        // The new list replaces all rows, so any earlier picks and the count tip
                        // are reset.
                        selectedItems.clear();
                        mSelectTip.setText(R.string.C_FOOTBALL_SELECT_TIP);
                        mProgress.setVisibility(View.GONE);
                        PlayFootballModel data = model.data;
                        if (data != null) {
                            lotteryClassifyId = data.getLotteryClassifyId();
                            lotteryPlayClassifyId = data.getLotteryPlayClassifyId();
                            mTotalNum.setText(getString(R.string.C_ALL_MATCH_COUNT, data.getAllMatchCount()));
                            List<MultiItemEntity> items = new ArrayList<>();
                            List<PlayFootballItem> hotList = data.getHotPlayList();
                            // The hot header goes first and is added only when hot matches exist.
                            if (!hotList.isEmpty()) {
                                FootBallHeaderModel hotItem = new FootBallHeaderModel(getString(R.string.C_MATCH_HOT));
                                hotItem.setHot(true);
                                hotItem.setSubItems(hotList);
                                items.add(hotItem);
                            }
                            StringBuilder builder = new StringBuilder();
                            List<PlayFootballList> playList = data.getPlayList();

                            for (PlayFootballList list : playList) {
                                // The builder is reused for each match day; each header reads the
                                // day followed by that day's match count.
                                builder.setLength(0);
                                builder.append(list.getMatchDay()).append(" ")
                                        .append(getString(R.string.C_ALL_MATCH_COUNT, String.valueOf(list.getPlayList().size())));
                                FootBallHeaderModel item = new FootBallHeaderModel(builder.toString());
                                item.setSubItems(list.getPlayList());
                                items.add(item);
                            }
                            // The empty view is set only when no header was built; the data is
                            // replaced either way, so old rows are cleared.
                            if (items.isEmpty()) {
                                adapter.setEmptyView(emptyView);
                            }
                            adapter.setNewData(items);
                            // Expands every header so match rows show without tapping.
                            adapter.expandAll();
                        }
                    }

                    @Override
                    public void onError(ResponseError e) {
                        mProgress.setVisibility(View.GONE);
                        // Only error codes from 300000 to 310000 inclusive show their message;
                        // other errors are silent here.
                        if (e.getCode() >= 300000 && e.getCode() <= 310000) {
                            ToastUtil.showMessage(e.getMessage());
                        }
                    }
                });
    }

    /**
     * 加载赛事过滤列表
     */
    private void loadMatchList() {
        // Fetches the filter conditions for showFilterDialog, with a timestamp as the only
        // parameter. Failures are ignored, which leaves matchList null.
        JSONObject params = new JSONObject();
        params.put("time", String.valueOf(System.currentTimeMillis()));
        RetrofitManage.getInstance().getService().getFilterConditions(params)
                .enqueue(new ResponseCallback<BaseCallModel<List<MatchItem>>>(getActivity()) {
                    @Override
                    public void onFinished() {

                    }

                    @Override
                    public void onSuccess(BaseCallModel<List<MatchItem>> model) {
                        matchList = model.data;
                    }

                    @Override
                    public void onError(ResponseError e) {

                    }
                });
    }


    /**
     * Unselects every cell of every tracked row, empties their cell lists and redraws the list;
     * selectedItems itself is left for the caller to clear.
     */
    private void clearSelection() {
        try {
            // The cast goes through a raw List because onItemChanged, the only place that adds to
            // selectedItems, adds PlayFootballItem rows.
            for (PlayFootballItem item : (List<PlayFootballItem>) (List) selectedItems) {
                for (ElementCellModel cellModel : item.getSelectCell()) {
                    cellModel.setSelected(false);
                }
                item.getSelectCell().clear();
            }
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示停售对话框
     */
    private void showSoldOutDialog() {
        BaseAlertDialog dialog = new BaseAlertDialog(getActivity());
        dialog.setMessageRes(R.string.C_SOLD_OUT_TIP);
        dialog.setPositiveButtonRes(R.string.C_I_KNOW, null);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }
}
