/*
 * Shows a one-button dialog whose message must be given through setText2 before the dialog is
 * created, because onCreate copies the text into single_tv only once. Tapping single_group calls
 * onConfirm and then dismisses the dialog.
 */
package net.obdenor.info.life;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jalmevia.selltool.R;

/**
 * 单按钮对话框
 */

public class SingleClickDialog extends BaseDialog implements View.OnClickListener {
    private callBack callback;
    private Context  context;
    private String   text;

    public interface callBack {
        void onConfirm();
    }

    public SingleClickDialog(Context context, callBack callBack) {
        super(context);
        this.callback = callBack;
        this.context = context;
    }

    public void setText2(String text) {
        this.text = text;
    }

    @Override
    public void onClick(View v) {
        // onConfirm runs before dismiss, so the callback still sees the dialog showing.
        callback.onConfirm();
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.silgle_click_layout);
        findViewById(R.id.single_group).setOnClickListener(this);
        TextView textView = (TextView) findViewById(R.id.single_tv);
        textView.setText(text);
    }
}
