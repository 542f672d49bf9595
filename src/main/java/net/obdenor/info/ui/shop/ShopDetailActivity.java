/*
 * Shows one store's name, WeChat id and QR code image, fetched by the store id passed in the
 * launching intent. onCreate reads the id and calls loadDetail, whose success callback keeps the
 * returned entity in storeDetail and fills the three views. The copy, contact and permit handlers
 * all read that field and check it for null first, so taps made before the response arrives do
 * nothing. Long-pressing the image offers to save it, long-pressing the WeChat text offers to copy
 * the id, and two click targets open the store's jump link or show its business permit image in a
 * dialog.
 */
package net.obdenor.info.ui.shop;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.jalmevia.selltool.R;

import net.obdenor.info.base.BaseActivity;
import net.obdenor.info.life.HomeBannerDialog;
import net.obdenor.info.life.SingleClickDialog;
import net.obdenor.info.model.BaseCallModel;
import net.obdenor.info.model.OpenNavsBannerEntity;
import net.obdenor.info.model.StoreDetailEntity;
import net.obdenor.info.net.ResponseCallback;
import net.obdenor.info.net.ResponseError;
import net.obdenor.info.net.RetrofitManage;
import net.obdenor.info.util.FileHelper;
import net.obdenor.info.util.SchemeUtil;
import net.obdenor.info.util.ToastUtil;

public class ShopDetailActivity extends BaseActivity {

    @BindView(R.id.shop_detail_name)
    TextView mShopName;
    @BindView(R.id.shop_detail_ewm)
    ImageView mShopEWM;
    @BindView(R.id.shop_detail_wx)
    TextView mShopWeiXin;

    /**
     * Taken from the intent extra "id", with 0 when the extra is absent; the value is sent to the
     * server unchanged.
     */
    private int storeId;


    /**
     * Stays null until the detail request succeeds, which is why the handlers test it before use.
     */
    private StoreDetailEntity storeDetail;


    private void loadDetail(){
        JSONObject jsonBody = new JSONObject();
        // The request body is a single field, for example {"id": 12} for store 12.
        jsonBody.put("id",storeId);

        RetrofitManage.getInstance().getService().getStoreDetail(jsonBody).enqueue(new ResponseCallback<BaseCallModel<StoreDetailEntity>>() {

            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(BaseCallModel<StoreDetailEntity> result) {
            	storeDetail = result.data;
            	mShopName.setText(storeDetail.getName());
            	// A fixed label prefix is joined with the WeChat id returned by the server.
            	mShopWeiXin.setText("店主微信: " + storeDetail.getWechat());
            	// Glide fetches the QR image URL asynchronously and places it in mShopEWM once
            	// loaded.
            	Glide.with(context2).load(storeDetail.getImgWechat()).into(mShopEWM);
            }

            @Override
            public void onError(ResponseError error) {

            }
        });
    }

    @OnLongClick(R.id.shop_detail_ewm)
    boolean callEWM(){
        SingleClickDialog dialog = null;
        if (dialog == null){
            dialog = new SingleClickDialog(context2, new SingleClickDialog.callBack() {
                @Override
                public void onConfirm() {
                    // Copies what the ImageView currently shows rather than the source file: a
                    // bitmap sized to the view's measured width and height, filled white so
                    // transparent parts are saved on white, then drawn by the view itself; a 300
                    // by 300 view gives a 300 by 300 ARGB_8888 bitmap of 360,000 bytes.
                    Bitmap bmp = Bitmap.createBitmap(mShopEWM.getMeasuredWidth(),mShopEWM.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            		Canvas canvas = new Canvas(bmp);
            		canvas.drawColor(Color.WHITE);
            		mShopEWM.draw(canvas);
                    // FileHelper stores the bitmap under the name "erweima" before the toast is
                    // shown.
                    FileHelper.saveBitmap(context2,bmp,"erweima");
            		ToastUtil.showMessage("保存成功");
                }
            });
        }
        // setText2 sets the dialog's confirm label; the dialog is then shown and made dismissible
        // by a touch outside it.
        dialog.setText2("保存");
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
        // The binding returns this value from onLongClick, so false reports the long press as not
        // consumed.
        return false;
    }


    @OnLongClick(R.id.shop_detail_wx)
    boolean callCopy(){
        SingleClickDialog dialog = null;
        if (dialog == null){
            dialog = new SingleClickDialog(context2, new SingleClickDialog.callBack() {
                @Override
                public void onConfirm() {
                    // The dialog can be opened before the detail request finishes, so confirming
                    // then copies nothing.
                    if (storeDetail == null) return;
                    ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
    				// The WeChat id goes on the system clipboard as plain text with the label
    				// "text".
    				cmb.setPrimaryClip(ClipData.newPlainText("text", storeDetail.getWechat()));
    				ToastUtil.showMessage("复制成功");
                }
            });
        }
        dialog.setText2("复制");
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
        return false;
    }

    @OnClick(R.id.shop_call_shoper)
    void callShoper(){
        if (storeDetail != null){
            // The store's jump URL is passed to SchemeUtil with an empty string as the third
            // argument.
            SchemeUtil.handleScheme(context2,storeDetail.getJumpUrl(),"");
        }
    }

    @OnClick(R.id.shop_xukezheng)
    void xukezheng(){
        if (storeDetail != null){
            // A banner entity is built with an empty link and the permit image URL so
            // HomeBannerDialog can display the permit as an image.
            OpenNavsBannerEntity banner = new OpenNavsBannerEntity();
            banner.setBannerLink("");
            banner.setBannerImage(storeDetail.getBizPermitUrl());
            HomeBannerDialog bannerDialog = null;
            if (bannerDialog == null){
                bannerDialog = new HomeBannerDialog(context2);
            }
            // The anonymous callback can only capture effectively final locals, and bannerDialog
            // is reassigned above, so a final copy is taken.
            HomeBannerDialog finalBannerDialog = bannerDialog;
            bannerDialog.showBanner(banner, new HomeBannerDialog.callBack() {
                @Override
                public void onBannerLoaded() {
                    finalBannerDialog.show();
                    // The permit dialog is shown only after its image has loaded and cannot be
                    // closed by touching outside it.
                    finalBannerDialog.setCanceledOnTouchOutside(false);
                }
            });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.shop_detail_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        storeId = getIntent().getIntExtra("id",0);
        loadDetail();
    }
}
