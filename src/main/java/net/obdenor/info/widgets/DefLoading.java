/*
 * Shows a loading dialog built from def_loading that cannot be cancelled by touch and does not dim
 * the screen behind it. It can still be closed with the back key, and it shows its message text
 * when one is set.
 */
package net.obdenor.info.widgets;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmevia.selltool.R;

public class DefLoading extends AlertDialog implements DialogInterface.OnKeyListener {

    private String message;
    @BindView(R.id.tv_text)
    TextView mTitle;

    public DefLoading(Context context) {
        super(context, R.style.myDialogTheme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.def_loading);
        // Binding must follow setContentView, because the tv_text view exists only after the
        // layout is set.
        ButterKnife.bind(this);
        // A dimAmount of 0 leaves the screen behind the dialog undimmed.
        getWindow().getAttributes().dimAmount = 0f;
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setOnKeyListener(this);
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Back dismisses the dialog even though setCancelable(false) is set; returning false lets
        // the key event carry on to other handlers.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            dismiss();
        }
        return false;
    }

    @Override
    public void show() {
        super.show();
        // The text view is made visible only when message is non-empty; otherwise it keeps its
        // state from the layout.
        if (!TextUtils.isEmpty(message)) {
            mTitle.setVisibility(View.VISIBLE);
            mTitle.setText(message);
        }
    }
}
