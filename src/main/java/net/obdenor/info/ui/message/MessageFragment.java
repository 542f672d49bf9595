/*
 * Shows a paged, pull-to-refresh list of messages of one type, fetched 20 at a time from the
 * message-list service. initView wires the adapter and starts the first load. Pull-to-refresh
 * resets pageNum to 1 and load-more increments it, and both then call loadMessages, which posts
 * pageNum, the page size and mType. The response callback replaces or appends list data according
 * to the page it was sent for, switches load-more on or off, and resets pageNum from the adapter's
 * item count. Tapping a row's child view opens that row's link.
 */
package net.obdenor.info.ui.message;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.jalmevia.selltool.R;

import icepick.State;

import java.util.List;

import net.obdenor.info.adapter.MessageAdapter;
import net.obdenor.info.base.BaseFragment;
import net.obdenor.info.base.progressbar.CircularProgressBar;
import net.obdenor.info.base.quickadapter.BaseQuickAdapter;
import net.obdenor.info.interfaces.ComonFragmentImpl;
import net.obdenor.info.model.BaseCallModel;
import net.obdenor.info.model.MessageItem;
import net.obdenor.info.model.MessageModel;
import net.obdenor.info.net.ResponseCallback;
import net.obdenor.info.net.ResponseError;
import net.obdenor.info.net.RetrofitManage;
import net.obdenor.info.util.SchemeUtil;
import net.obdenor.info.util.ToastUtil;
import net.obdenor.smartrefresh.layout.SmartRefreshLayout;
import net.obdenor.smartrefresh.layout.api.RefreshLayout;
import net.obdenor.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 消息fragment
 */
public class MessageFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener, ComonFragmentImpl, OnRefreshListener {
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;
    @BindView(android.R.id.list)
    RecyclerView mListView;
    @BindView(R.id.progress)
    CircularProgressBar mProgress;
    /**
     * Message type that the hosting activity sets through onTabChanged; it is sent as msgType on
     * every request.
     */
    @State
    int mType;

    private MessageAdapter adapter;

    /**
     * Page to request next; 1 means a fresh list.
     */
    private int pageNum = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_common_list;
    }

    @Override
    public void onTabChanged(int position) {
        mType = position;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        mRefresh.setOnRefreshListener(this);

        mListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new MessageAdapter(R.layout.item_message);
        adapter.setOnLoadMoreListener(this, mListView);
        adapter.setOnItemChildClickListener(this);
        // Inflated with no parent; the adapter shows this text whenever its data list is empty.
        TextView emptyView = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.empty, null);
        emptyView.setText(R.string.C_MESSAGE_EMPTY);
        adapter.setEmptyView(emptyView);
        mListView.setAdapter(adapter);
        adapter.setEnableLoadMore(true);
        loadMessages();
    }

    @Override
    public void onTitleChanged(String title) {

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageNum = 1;
        loadMessages();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        try {
            // The adapter's data is cast to MessageItem. Any exception from the lookup or from the
            // scheme handler is printed and swallowed, so the tap has no further effect.
            MessageItem item = (MessageItem) adapter.getData().get(position);
            SchemeUtil.handleScheme(getActivity(), item.getMsgUrl(), "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        pageNum++;
        loadMessages();
    }

    private void loadMessages() {
        JSONObject body = new JSONObject();
        body.put("pageNum", pageNum);
        // Captured so the callback knows which page this response answers, even if pageNum has
        // changed by the time the response arrives.
        final int requestedPage = pageNum;
        body.put("pageSize", "20");
        body.put("msgType", mType);
        RetrofitManage.getInstance().getService().getMessageList(body)
                .enqueue(new ResponseCallback<BaseCallModel<MessageModel>>(getActivity()) {
                    // Example of the recount below: with 45 items loaded, 45 % 20 is 5, so pageNum
                    // becomes 45 / 20 + 1 = 3. With 40 items it becomes exactly 2, and with none
                    // it becomes 0.
                    @Override
                    public void onFinished() {
                        mProgress.setVisibility(View.GONE);
                        mRefresh.finishRefresh();
                        // Checks the field, not requestedPage, and ends the load-more footer only
                        // while the field points past the first page.
                        if (pageNum != 1) {
                            adapter.loadMoreComplete();
                        }
                        // recompute the page from the number of loaded items
                        pageNum = adapter.getData().size() % Integer.valueOf("20") == 0 ? adapter.getData().size() / Integer.valueOf("20") : (adapter.getData().size() / Integer.valueOf("20") + 1);
                    }

                    @Override
                    public void onSuccess(BaseCallModel<MessageModel> response) {
                        mProgress.setVisibility(View.GONE);
                        mRefresh.finishRefresh();
                        MessageModel data = response.data;
                        // When data is null, the list is left as it was.
                        if (data != null) {
                            List<MessageItem> lists = data.getList();
                            // A page-1 response replaces everything, which is how a
                            // pull-to-refresh drops older items; later pages are appended.
                            if (requestedPage == 1) {
                                adapter.setNewData(lists);
                            } else {
                                adapter.addData(lists);
                                adapter.loadMoreComplete();
                            }
                            // The server's next-page flag decides whether reaching the list end
                            // triggers onLoadMoreRequested again.
                            boolean nextPage = Boolean.valueOf(data.getHasNextPage());
                            adapter.setEnableLoadMore(nextPage);
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(ResponseError error) {
                        mProgress.setVisibility(View.GONE);
                        mRefresh.finishRefresh();
                        if (pageNum != 1) {
                            adapter.loadMoreComplete();
                        }
                        pageNum = adapter.getData().size() % Integer.valueOf("20") == 0 ? adapter.getData().size() / Integer.valueOf("20") : (adapter.getData().size() / Integer.valueOf("20") + 1);
                        // Only error codes from 300000 to 310000 inclusive are shown to the user;
                        // other errors only stop the progress indicators.
                        if (error.getCode() >= 300000 && error.getCode() <= 310000) ToastUtil.showMessage(error.getMessage());
                    }
                });
    }

}
