/*
 * Adapts Retrofit's callback into three hooks for subclasses: onSuccess for a 200 reply whose body
 * code is 0, onError for a non-zero body code or a missing body, and onFinished for transport
 * failures and non-200 statuses. An optional Activity context lets it drop results once that
 * screen is finishing, and lets it open the login screen when the server reports code 600.
 * Transport errors and non-200 statuses also show a toast.
 */
package net.obdenor.info.net;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.jalmevia.selltool.R;

import java.net.HttpURLConnection;

import net.obdenor.info.app.CommonApp;
import net.obdenor.info.logger.Timber;
import net.obdenor.info.model.BaseCallModel;
import net.obdenor.info.model.CommonEvent;
import net.obdenor.info.ui.login.LoginActivity;
import net.obdenor.info.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * T must extend BaseCallModel because the callback reads its code and msg fields to choose between
 * onSuccess and onError.
 */
public abstract class ResponseCallback<T extends BaseCallModel> implements Callback<T> {
    private Context context;

    public ResponseCallback() {
    }

    public ResponseCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        // A context given to the constructor is cast to Activity, so it must be one; once that
        // Activity is finishing, the result is dropped without onFinished or a toast.
        if (context != null && ((Activity) context).isFinishing()) {
            return;
        }
        onFinished();
        ToastUtil.showResource(R.string.C_NET_ERROR);
        Timber.log(t.getLocalizedMessage());
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        try {
            if (context != null && ((Activity) context).isFinishing()) {
                return;
            }
            if (response.code() == HttpURLConnection.HTTP_OK) {
                T body = response.body();
                if (body != null) {
                    // A 200 reply can still carry an application error: any non-zero body code
                    // goes to onError with the server's msg, and only code 0 counts as success.
                    if (body.code != 0) {
                        // 600: login expired, go back to login
                        if (body.code == 600) {
                            // Before onError runs, code 600 also posts an app-wide event, clears
                            // the stored user and, when a context is present, starts the login
                            // screen.
                            EventBus.getDefault().post(new CommonEvent(17));
                            CommonApp.clearUserInfo();
                            if (context != null) {
                                Intent intent = new Intent(context, LoginActivity.class);
                                context.startActivity(intent);
                            }
                        }
                        onError(new ResponseError(body.code, body.msg));
                    } else {
                        onSuccess(body);
                    }
                } else {
                    // An empty body on a 200 reply is reported as code -1 with an empty message.
                    onError(new ResponseError(-1, ""));
                }

            } else {

                // Any other HTTP status shows a toast and calls onFinished, and neither onSuccess
                // nor onError runs.
                ToastUtil.showResource(R.string.C_NET_FIX);
                onFinished();
            }
        } catch (Exception e) {
            // Exceptions thrown here, including ones from a subclass's onSuccess or onError, are
            // only printed and never reach Retrofit.
            e.printStackTrace();
        }
    }

    public abstract void onSuccess(T entity);

    public abstract void onError(ResponseError error);

    public abstract void onFinished();
}
