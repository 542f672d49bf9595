/*
 * Shows a bottom share sheet whose grid of targets comes from a menu resource. onCreate reads two
 * arguments: when "simpleMoni" is set, the "data" string is kept as plain text to share; otherwise
 * it is parsed as a ShareModel, and a frz flag is appended to its URL. initView then builds the
 * grid from share_simple_menu or share_menu. onItemClick dispatches on the tapped view's id to
 * share a web page, share text, or copy the URL. A web-page share with a thumbnail URL fetches the
 * image on a background thread first.
 */
package net.obdenor.info.ui.dialog;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.view.SupportMenuInflater;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.jalmevia.selltool.R;

import java.util.ArrayList;
import java.util.List;

import net.obdenor.info.adapter.ShareAdapter;
import net.obdenor.info.app.CommonApp;
import net.obdenor.info.base.BaseDialogFragment;
import net.obdenor.info.base.quickadapter.BaseQuickAdapter;
import net.obdenor.info.helper.AppHelper;
import net.obdenor.info.model.ShareItem;
import net.obdenor.info.model.ShareModel;
import net.obdenor.info.util.ToastUtil;
import net.obdenor.info.util.WeiXinUtils;

public class ShareDialogFragment extends BaseDialogFragment implements BaseQuickAdapter.OnItemClickListener {
    private ShareAdapter shareAdapter;

    /**
     * Set only in full mode; simpleData is set only in simple mode.
     */
    private ShareModel shareModel;
    /**
     * Written from the background thread in shareToWeChat and from the main thread in onItemClick.
     */
    private Bitmap thumbBitmap;

    @BindView(android.R.id.list)
    RecyclerView mListView;
    private boolean simpleMode = false;
    private String simpleData;


    // Loads the thumbnail in the background, then shares to a chat (0) or to moments (1)
    private void shareToWeChat(final String url, final int shareTo) {
        AppHelper.runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!TextUtils.isEmpty(url)) {
                        // submit(150, 150).get() blocks until the image is decoded at 150 by 150
                        // pixels, so this must stay off the main thread.
                        thumbBitmap = Glide.with(CommonApp.getInstance()).asBitmap().load(url).submit(150, 150).get();
                        // shareTo holds the clicked view id, mapped to 0 for btn_wechat and to 1
                        // for any other id.
                        WeiXinUtils.shareWebpage(getActivity(), shareModel.getUrl(), shareModel.getTitle(), shareModel.getDescription(),
                                thumbBitmap, shareTo == R.id.btn_wechat ? 0 : 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void initView(View rootView) {
        Window dialogWindow = getDialog().getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();// 获取对话框当前的参数值
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT; // 宽度
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT; // 高度
        lp.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(lp);
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        getDialog().getWindow().setLayout(dm.widthPixels, getDialog().getWindow().getAttributes().height);

        // Inflates the menu into a detached MenuBuilder only to read its items; nothing is shown
        // as a menu.
        MenuInflater inflater = new SupportMenuInflater(getContext());
        MenuBuilder menuBuilder = new MenuBuilder(getContext());
        if (simpleMode) {
            inflater.inflate(R.menu.share_simple_menu, menuBuilder);
        } else {
            inflater.inflate(R.menu.share_menu, menuBuilder);
        }

        List<ShareItem> list = new ArrayList<>();
        // Each menu item becomes a ShareItem with its id, title and icon, in menu order, giving
        // one grid cell per item.
        for (int i = 0; i < menuBuilder.size(); i++) {
            MenuItem menuItem = menuBuilder.getItem(i);
            list.add(new ShareItem(menuItem.getItemId(), menuItem.getTitle().toString(), menuItem.getIcon()));
        }

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mListView.getLayoutParams();
        // Equal top and bottom margins of padding_30 around the grid; the cast requires the list's
        // layout params to be LinearLayout ones.
        params.topMargin = (int) getResources().getDimension(R.dimen.padding_30);
        params.bottomMargin = params.topMargin;

        // Four targets per row.
        mListView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        mListView.setNestedScrollingEnabled(false);
        shareAdapter = new ShareAdapter(R.layout.view_textview);
        shareAdapter.setOnItemClickListener(this);
        shareAdapter.setNewData(list);
        mListView.setAdapter(shareAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_share;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // key_deal_version in the app store decides the frz value: true gives 1, and false or
            // absent gives 0.
            boolean isDone = CommonApp.store.getBoolean("key_deal_version", false);
            String data = getArguments().getString("data");
            simpleMode = getArguments().getBoolean("simpleMoni");
            if (simpleMode) {
                simpleData = data;
            } else {
                shareModel = JSON.parseObject(data, ShareModel.class);
                // Appends with ? or & depending on whether the URL already has a query: with the
                // flag false, "page" becomes "page?frz=0" and "page?id=3" becomes
                // "page?id=3&frz=0".
                StringBuilder stringBuilder = new StringBuilder(shareModel.getUrl());
                if (stringBuilder.indexOf("?") < 0) {
                    stringBuilder.append("?");
                } else {
                    stringBuilder.append("&");
                }
                stringBuilder.append("frz=").append(isDone ? "1" : "0");
                shareModel.setUrl(stringBuilder.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick
    void toCancle() {
        // dismissAllowingStateLoss does not throw if the fragment's state has already been saved,
        // unlike dismiss.
        dismissAllowingStateLoss();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        try {
            // Both chat buttons share one path; only the 0 or 1 target passed on differs.
            switch (view.getId()) {
                case R.id.btn_wechat:
                case R.id.btn_wechat_friends:
                    // If the package is not installed, a failure toast is shown and nothing is
                    // shared.
                    if (!AppHelper.isPackageInstalled("com.tencent.mm")) {
                        ToastUtil.showResource(R.string.C_SHARE_FAIL);
                        break;
                    }
                    // Simple mode shares the raw data string as text with target 0, whichever of
                    // the two buttons was tapped.
                    if (simpleMode) {
                        WeiXinUtils.shareText(getActivity(), simpleData, 0);
                    } else {
                        // With a thumbnail URL the share finishes asynchronously in shareToWeChat;
                        // without one, the launcher icon is decoded and the share runs
                        // synchronously.
                        if (!TextUtils.isEmpty(shareModel.getThumbUrl())) {
                            shareToWeChat(shareModel.getThumbUrl(), view.getId());
                        } else {
                            thumbBitmap = BitmapFactory.decodeResource(CommonApp.getInstance().getResources(), R.mipmap.ic_launcher);
                            WeiXinUtils.shareWebpage(getActivity(), shareModel.getUrl(), shareModel.getTitle(), shareModel.getDescription(),
                                    thumbBitmap, view.getId() == R.id.btn_wechat ? 0 : 1);
                        }

                    }
                    break;
                case R.id.btn_copy:
                    // Copies the URL including the frz parameter added in onCreate.
                    AppHelper.copyToClipboard(shareModel.getUrl());
                    ToastUtil.showResource(R.string.C_COPY_DONE);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
