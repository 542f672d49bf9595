/*
 * Shows an order created from a goods page and lets the buyer set the quantity and delivery
 * details before submitting. onCreate reads the orderid extra and loads the order, which supplies
 * the unit price. count, price and totalPrice are kept in step by changeCount and by the load
 * callback. Submitting sends the address, contact name, phone and quantity, and on success opens a
 * customer-service chat.
 */
package net.obdenor.info.ui.market;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jalmevia.selltool.R;
import com.sobot.chat.SobotApi;
import com.sobot.chat.api.model.Information;

import net.obdenor.info.base.BaseActivity;
import net.obdenor.info.model.BaseCallModel;
import net.obdenor.info.model.GoodsOrderDetailEntity;
import net.obdenor.info.net.ResponseCallback;
import net.obdenor.info.net.ResponseError;
import net.obdenor.info.net.RetrofitManage;
import net.obdenor.info.util.ToastUtil;

public class MarketOrderDetailActivity extends BaseActivity {

    @BindView(R.id.market_order_btn)
    RelativeLayout mOrderBtn;
    @BindView(R.id.detail_des)
    TextView mDesTv;
    @BindView(R.id.detail_price)
    TextView mPriceTv;
    @BindView(R.id.detail_img)
    ImageView mLogoImg;
    @BindView(R.id.detail_del)
    ImageView mDelTv;
    @BindView(R.id.detail_num)
    TextView mNumTv;
    @BindView(R.id.detail_add)
    ImageView mAddTv;
    @BindView(R.id.detail_name)
    EditText mNameTv;
    @BindView(R.id.detail_phone)
    EditText mPhoneTv;
    @BindView(R.id.detail_address)
    EditText mAddressTv;
    @BindView(R.id.detail_num_all)
    TextView mNumAllTv;
    @BindView(R.id.detail_price_all)
    TextView mPriceAllTv;

    /**
     * Quantity, which never drops below 1 because changeCount refuses to go lower.
     */
    private int count = 1;
    private String orderId;
    /**
     * Unit price; it is 0 until the order detail arrives, so any total computed before then shows
     * 0.
     */
    private double price;
    private double totalPrice;

    @Override
    protected int getLayoutId() {
        return R.layout.market_order_detail_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mOrderBtn.setFocusableInTouchMode(true);
        orderId = this.getIntent().getStringExtra("orderid");
        loadOrderDetail();
    }

    /**
     * 调整数量
     * @param add
     */
    private void changeCount(boolean add){
        // At 1, a decrement changes nothing except resetting the minus icon to delete_nor.
        if(!add){
            if(count==1){
                mDelTv.setBackgroundResource(R.drawable.delete_nor);
                return;
            }
            count-=1;
        }else{
            count+=1;
        }

        // The minus icon uses delete_nor at a count of 1 and delete above it.
        if(count == 1){
            mDelTv.setBackgroundResource(R.drawable.delete_nor);
        }else{
            mDelTv.setBackgroundResource(R.drawable.delete);
        }

        // Example: a price of 25.5 and a count of 3 give a totalPrice of 76.5, shown as ¥76.5.
        totalPrice =count*price;
        mNumAllTv.setText(""+count);
        mPriceAllTv.setText("¥"+ totalPrice);
        mNumTv.setText(count+"");
    }

    /**
     * detail_cp0 and detail_del both decrement, and detail_cp1 and detail_add both increment, so
     * each direction has two controls.
     */
    @OnClick({R.id.detail_cp0})
    void del0(){
        changeCount(false);
    }

    @OnClick({R.id.detail_cp1})
    void add1(){
        changeCount(true);
    }

    private void loadOrderDetail() {
        JSONObject params = new JSONObject();
        params.put("orderId",orderId);
        RetrofitManage.getInstance().getService().getGoodsOrderDetail(params).enqueue(new ResponseCallback<BaseCallModel<GoodsOrderDetailEntity>>() {
            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(BaseCallModel<GoodsOrderDetailEntity> data) {
                GoodsOrderDetailEntity orderDetailEntity = data.data;
                mDesTv.setText(orderDetailEntity.getDescription());
                mPriceTv.setText("¥"+orderDetailEntity.getPrice());
                RequestOptions options = new RequestOptions();
                options.placeholder(R.drawable.empty_img);
                options.error(R.drawable.empty_img);
                Glide.with(context2).load(orderDetailEntity.getOrderPic()).apply(options).into(mLogoImg);

                // The total is recomputed with the current count, which the user may have changed
                // before the response arrived.
                price = orderDetailEntity.getPrice();
                totalPrice = count*price;
                mNumAllTv.setText(""+count);
                mPriceAllTv.setText("¥"+ totalPrice);
                mNumTv.setText(count+"");
            }

            @Override
            public void onError(ResponseError error) {

            }
        });
    }

    @OnClick({R.id.detail_add})
    void add(){
        changeCount(true);
    }

    @OnClick({R.id.detail_del})
    void del(){
        changeCount(false);
    }

    @OnClick({R.id.market_order_btn})
    void submit(){
        String address = mAddressTv.getText().toString().trim();
        String name = mNameTv.getText().toString().trim();
        String phone = mPhoneTv.getText().toString().trim();

        // All three fields are trimmed, so whitespace-only input counts as empty and blocks the
        // request with a toast.
        if(TextUtils.isEmpty(address)||
                TextUtils.isEmpty(name)|| TextUtils.isEmpty(phone)){
            ToastUtil.showMessage("请将收货基本信息填写完整!");
            return;
        }

        JSONObject params = new JSONObject();
        params.put("address",address);
        params.put("contactsName",name);
        params.put("orderId",orderId);
        // num carries the quantity chosen on this screen.
        params.put("num",count);
        params.put("phone",phone);
        RetrofitManage.getInstance().getService().updateGoodsOrder(params).enqueue(new ResponseCallback<BaseCallModel>() {
            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(BaseCallModel data) {
                // The chat opens only after the update request succeeds; the error callback does
                // nothing, so the screen stays as it is.
                openCustomerChat();
            }

            @Override
            public void onError(ResponseError error) {

            }
        });
    }

    /**
     * 打开客服
     */
    private void openCustomerChat() {
        Information info = new Information();
        // The chat SDK is started with the app key held in the SOBOT_KEY string resource.
        info.setAppkey(getString(R.string.SOBOT_KEY));
        SobotApi.startSobotChat(context2, info);
    }
}
