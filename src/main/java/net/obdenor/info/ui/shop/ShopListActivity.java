/*
 * Lists partner stores and opens a store's detail screen when a row is tapped. initViews sets up
 * the refresh layout, a vertical list with ShopListAdapter and a hidden footer link; loadData then
 * requests the store list. Its success callback saves the protocol URL, shows the footer only when
 * that URL is non-empty, and replaces the adapter's rows. Pull-to-refresh calls loadData again, so
 * every refresh fetches the full list, and the footer click handler and the success callback share
 * protocolUrl.
 */
package net.obdenor.info.ui.shop;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.jalmevia.selltool.R;

import java.util.List;

import net.obdenor.info.WebViewActivity;
import net.obdenor.info.adapter.ShopListAdapter;
import net.obdenor.info.base.BaseActivity;
import net.obdenor.info.base.progressbar.CircularProgressBar;
import net.obdenor.info.base.quickadapter.BaseQuickAdapter;
import net.obdenor.info.model.BaseCallModel;
import net.obdenor.info.model.ShopListEntity;
import net.obdenor.info.model.ShopMainEntity;
import net.obdenor.info.net.ResponseCallback;
import net.obdenor.info.net.ResponseError;
import net.obdenor.info.net.RetrofitManage;
import net.obdenor.smartrefresh.layout.SmartRefreshLayout;
import net.obdenor.smartrefresh.layout.api.RefreshLayout;
import net.obdenor.smartrefresh.layout.listener.OnRefreshListener;

public class ShopListActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener,OnRefreshListener {

    private ShopListAdapter adapter;
    /**
     * Null until the first successful response; the footer click ignores it while null or empty.
     */
    private String protocolUrl;

    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;
    @BindView(android.R.id.list)
    RecyclerView mListView;
    @BindView(R.id.progress)
    CircularProgressBar mProgress;

    private TextView  footerText;

    private void initViews(){
        mRefresh.setOnRefreshListener(this);
        mListView.setLayoutManager(new LinearLayoutManager(context2));
        adapter = new ShopListAdapter(R.layout.shop_list_item_layout);
        mListView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

        // The footer reuses silgle_click_layout with its group background removed and its text
        // recolored.
        View view = View.inflate(context2, R.layout.silgle_click_layout, null);
        view.findViewById(R.id.single_group).setBackground(null);
        footerText = view.findViewById(R.id.single_tv);
        footerText.setText("什么是合作店铺?");
        footerText.setTextColor(context2.getResources().getColor(R.color.bar_background_color));

        footerText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            	// TextUtils.isEmpty is true for both null and "", so a click before a usable URL
            	// arrives does nothing.
            	if(!TextUtils.isEmpty(protocolUrl)){
            		Intent intent = new Intent(context2, WebViewActivity.class);
	                intent.putExtra("url", protocolUrl);
	                startActivity(intent);
            	}
            }
        });
        adapter.addFooterView(view);
        // The footer is added to the adapter first and kept hidden until the server supplies a
        // protocol URL.
        footerText.setVisibility(View.GONE);
		
    }

    private void loadData(){
        JSONObject jsonBody = new JSONObject();
        // The body carries one key with an empty value, so every call asks for the whole store
        // list.
        jsonBody.put("str","");

        RetrofitManage.getInstance().getService().getStoreList(jsonBody).enqueue(new ResponseCallback<BaseCallModel<ShopMainEntity>>() {

            @Override
            public void onFinished() {
                mProgress.setVisibility(View.GONE);
                mRefresh.finishRefresh();
            }

            @Override
            public void onSuccess(BaseCallModel<ShopMainEntity> result) {
                mProgress.setVisibility(View.GONE);
                ShopMainEntity mainObj = result.data;
                protocolUrl = mainObj.getProtocalUrl();
                // Visibility is set on every load, so a later refresh returning an empty URL hides
                // the footer again.
                if(TextUtils.isEmpty(protocolUrl)){
					footerText.setVisibility(View.GONE);
				}else{
					footerText.setVisibility(View.VISIBLE);
				}
                mRefresh.finishRefresh();
                List<ShopListEntity> list = mainObj.getList();

                // setNewData replaces the rows rather than appending, so refreshing does not
                // duplicate stores.
                adapter.setNewData(list);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(ResponseError error) {
                mProgress.setVisibility(View.GONE);
                mRefresh.finishRefresh();
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(context2, ShopDetailActivity.class);
        // The item at the tapped position is cast to ShopListEntity; its store id becomes the "id"
        // extra that ShopDetailActivity reads with a default of 0.
        ShopListEntity shop = (ShopListEntity) this.adapter.getItem(position);
        intent.putExtra("id",shop.getStoreId());
        startActivity(intent);

    }

    @Override
    protected int getLayoutId() {
        // The same frag_home layout supplies the refresh, list and progress ids that the binding
        // requires.
        return R.layout.frag_home;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        loadData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Reloads the whole list; the callbacks of loadData call finishRefresh to stop the pull
        // animation.
        loadData();
    }
}
