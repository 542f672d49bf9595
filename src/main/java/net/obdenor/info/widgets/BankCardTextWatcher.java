/*
 * Rewrites the field after each edit as groups of four digits separated by single spaces, dropping
 * every non-digit, and moves the cursor so that the same number of digits stays in front of it.
 * The flag makes the watcher ignore the change it makes itself.
 */
package net.obdenor.info.widgets;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Shows a bank card number in groups of four digits ("6222 0000 1111 2222"), keeping the cursor
 * behind the same digit. Non-digits are dropped.
 */
public class BankCardTextWatcher implements TextWatcher {

    private final EditText editText;
    private boolean formatting;

    public BankCardTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (formatting) {
            return;
        }
        String text = s.toString();
        // The cursor is counted in digits, not characters, because spaces before it can move. For
        // example, typing a fifth digit into "6222" gives "62220" with the cursor at 5, so five
        // digits are before it.
        int cursor = editText.getSelectionEnd();
        int digitsBeforeCursor = 0;
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c >= '0' && c <= '9') {
                digits.append(c);
                if (i < cursor) {
                    digitsBeforeCursor++;
                }
            }
        }
        StringBuilder grouped = new StringBuilder();
        // This ends up just after the last digit that was before the cursor. In the "62220"
        // example it becomes 6, behind the new space and the fifth digit. With no digits before
        // the cursor it stays 0.
        int newCursor = 0;
        for (int i = 0; i < digits.length(); i++) {
            if (i > 0 && i % 4 == 0) {
                grouped.append(' ');
            }
            grouped.append(digits.charAt(i));
            if (i < digitsBeforeCursor) {
                newCursor = grouped.length();
            }
        }
        // Text that is already grouped is left alone, so there is no needless replace and no
        // cursor reset.
        if (grouped.toString().equals(text)) {
            return;
        }
        formatting = true;
        s.replace(0, s.length(), grouped);
        formatting = false;
        // The value is capped to the current text length.
        editText.setSelection(Math.min(newCursor, editText.getText().length()));
    }
}
