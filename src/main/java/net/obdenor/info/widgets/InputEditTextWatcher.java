package net.obdenor.info.widgets;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/**
 * Marks an input's state icon as selected while the input holds text (blank text counts as
 * empty).
 */
public class InputEditTextWatcher implements TextWatcher {

    private final View stateView;

    public InputEditTextWatcher(View stateView) {
        this.stateView = stateView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (stateView != null) {
            stateView.setSelected(!TextUtils.isEmpty(s.toString().trim()));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
