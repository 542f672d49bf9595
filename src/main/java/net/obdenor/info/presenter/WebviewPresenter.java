/*
 * Connects a WebView's page scripts to native screens and to a host callback. The constructor
 * enables JavaScript and registers an AndroidtoJs bridge; each page call passes one JSON string
 * whose methodName picks an action, such as opening login, registration, recharge, payment or
 * customer chat, closing the screen, or answering the page through a JavaScript function. Work
 * that touches the WebView or the WebCallBack is posted to the WebView's thread, while activity
 * launches run directly on the bridge thread.
 */
package net.obdenor.info.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.jalmevia.selltool.R;
import com.sobot.chat.SobotApi;
import com.sobot.chat.api.model.Information;

import net.obdenor.info.app.CommonApp;
import net.obdenor.info.helper.AppHelper;
import net.obdenor.info.ui.football.PaymentActivity;
import net.obdenor.info.ui.login.LoginActivity;
import net.obdenor.info.ui.login.RegistActivity;
import net.obdenor.info.ui.mine.RechargeActivity;
import net.obdenor.info.util.Constants;
import net.obdenor.info.util.SchemeUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class WebviewPresenter {
	private WebView webView;
	private Context context;
	/**
	 * Receives share and title-bar requests from the page; it is public, so a host can replace it
	 * after construction.
	 */
	public WebCallBack callBack;
	
	/**
	 * Every method is invoked from a Runnable posted to the WebView, so implementations run on the
	 * UI thread.
	 */
	public interface WebCallBack {
		void share(String title, String content, String url, String thumb);
		void showTitle(String title);
		void setTitleHidden(boolean hidden);
		void setDeleteHidden(boolean hidden);
	}
	
	/**
	 * context must be the hosting Activity when the page may send closeWeb, because that case
	 * casts it.
	 */
	public WebviewPresenter(Context context, WebView webView, WebCallBack callBack) {
		this.context = context;
		this.webView = webView;
		this.callBack = callBack;
		// Without JavaScript enabled, page scripts cannot call the bridge at all.
		webView.getSettings().setJavaScriptEnabled(true);
		//页面脚本中以 test 访问该对象
		webView.addJavascriptInterface(new AndroidtoJs(), "test");
	}
	
	/**
	 * 供网页 JS 调用的桥接对象
	 */
	public class AndroidtoJs  {  
	    // 定义JS需要调用的方法  
		@JavascriptInterface
	    public void appNative(String json) {
            // Runs on the WebView's bridge thread rather than the UI thread, which is why every
            // WebView and callback call below is posted. Input that is not valid JSON or lacks
            // methodName throws JSONException, and the whole call is dropped after printing.
            try {
                // Null or empty input is ignored.
                if(!TextUtils.isEmpty(json)){
                    JSONObject methodObj = new JSONObject(json);
                    String methodName = methodObj.getString("methodName");
                    switch (methodName){
                        case "channel":
                            webView.post(new Runnable() {
                                @Override
                                public void run() {
                                    String channel = AppHelper.getChannel(context);
                                    // Answers the page by calling its global getChannel function
                                    // with the channel inside single quotes.
                                    webView.loadUrl("javascript:getChannel('"+channel+"')");
                                }
                            });
                            break;
                        case "login":
                            Intent intentLogin = new Intent(context,LoginActivity.class);
                            context.startActivity(intentLogin);
                            break;
                        case "register":
                            Intent intentRegister = new Intent(context,RegistActivity.class);
                            context.startActivity(intentRegister);
                            break;
                        // Finishes the hosting screen through the Activity cast.
                        case "closeWeb":
                            ((Activity)context).finish();
                            break;
                        case "pushRechange":
                            // price is required; if it is missing, the exception is caught here
                            // and no screen opens, while isDisabled and toastPrice are optional
                            // and become null extras when absent. Example:
                            // {"methodName":"pushRechange","price":"50"} opens RechargeActivity
                            // with data {"price":"50"} and two null extras.
                            try{
                                String price = methodObj.getString("price");
                                com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
                                jsonObject .put("price", price);
                                Intent intent = new Intent(context, RechargeActivity.class);
                                intent .putExtra("data",jsonObject.toString());
                                intent .putExtra("isDisabled",methodObj.optString("isDisabled", null));
                                intent .putExtra("toastPrice",methodObj.optString("toastPrice", null));
                                context .startActivity(intent);
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                            break;
                        case "goShare":
                            webView.post(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // All four fields are read inside the posted Runnable, so
                                        // any missing one is caught there and share is not called.
                                        callBack.share(methodObj.getString("title"),
                                                methodObj.getString("description"),
                                                methodObj.getString("url"),
                                                methodObj.getString("thumbUrl"));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });

                            break;
                        case "hideTitle":
                            webView.post(new Runnable() {
                                @Override
                                public void run() {
                                    callBack.setTitleHidden(true);
                                }
                            });

                            break;
                        case "showTitle":
                            // title is read before posting, so a missing title drops the call and
                            // the title bar keeps its state.
                            String title = methodObj.getString("title");
                            webView.post(new Runnable() {
                                @Override
                                public void run() {
                                    callBack.setTitleHidden(false);
                                    callBack.showTitle(title);
                                }
                            });

                            break;
                        case "hideDelete":
                            webView.post(new Runnable() {
                                @Override
                                public void run() {
                                    callBack.setDeleteHidden(true);
                                }
                            });

                            break;

                        case "pushService":
                            // Starts the customer chat using the app key from string resources.
                            Information information = new Information();
                            information.setAppkey(context.getString(R.string.SOBOT_KEY));
                            SobotApi.startSobotChat(context, information);
                            break;
                        case "getToken":
                            // The host check runs inside the posted Runnable because
                            // WebView.getUrl must be called on the UI thread; a page whose host
                            // differs from that of Constants.H5_BASE_URL gets no reply.
                            webView.post(new Runnable() {
                                @Override
                                public void run() {
                                    //令牌只交给本应用 H5 站点的页面
                                    if (!TextUtils.equals(Uri.parse(String.valueOf(webView.getUrl())).getHost(), Uri.parse(Constants.H5_BASE_URL).getHost())) {
                                        return;
                                    }
                                    com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
                                    jsonObject.put("token", CommonApp.getToken());
                                    // The token goes to the page's global actionMessage function
                                    // as a JSON string inside single quotes.
                                    webView.loadUrl("javascript:actionMessage('" + jsonObject + "')");
                                }
                            });
                            break;
                        case "pushPayment":
                            // payToken is required; without it the call is dropped before
                            // PaymentActivity starts.
                            String payToken = methodObj.getString("payToken");
                            Intent intent = new Intent(context, PaymentActivity.class);
                            intent.putExtra("payToken", payToken);
                            context.startActivity(intent);
                            break;
                        case "pushUrl":
                            String url = methodObj.getString("url");
                            // Routing of the URL is left to SchemeUtil.handleScheme, called with
                            // an empty third argument.
                            SchemeUtil.handleScheme(context, url, "");
                            break;
                        // Unknown method names are ignored, and the page gets no reply.
                        default:
                            break;
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
	}  
}
