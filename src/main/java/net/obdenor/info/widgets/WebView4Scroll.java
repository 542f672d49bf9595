/*
 * WebView that enables or disables a ViewGroup, given through setViewGroup, depending on whether
 * the page's #content element is scrolled to its top. On each touch-down it asks the page for that
 * scroll position through JavaScript, then passes the event to WebView unchanged.
 */
package net.obdenor.info.widgets;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebView;

public class WebView4Scroll extends WebView {
    public WebView4Scroll(Context context) {
        super(context);
    }

    private ViewGroup viewGroup;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
                    // Runs only on API 19 and up. The answer arrives asynchronously, so the
                    // enabled state changes after this event is already handled. setViewGroup must
                    // be called first, or the callback fails on null.
                    evaluateJavascript("$(\"#content\").scrollTop()", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            onScrollTopReceived(value);
                        }

                        public void onScrollTopReceived(String scrollTop){
                            if(!TextUtils.isEmpty(scrollTop) && !TextUtils.equals("null", scrollTop)){
                                // Only a scrollTop of exactly 0 enables the group; an empty or
                                // "null" result leaves its state unchanged.
                                if(Double.parseDouble(scrollTop) == 0){
                                    viewGroup.setEnabled(true);

                                }else{
                                    viewGroup.setEnabled(false);
                                }
                            }
                        }
                    });
                }
                break;
            default:

                break;
        }
        return super.onTouchEvent(event);
    }

    public void setViewGroup(ViewGroup viewGroup){
        this.viewGroup = viewGroup;
    }
}
