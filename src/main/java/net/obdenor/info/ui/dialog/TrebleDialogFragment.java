/*
 * Shows a full-width dialog at the bottom of the screen for entering a number into one EditText,
 * using its own digit pad and a row of preset-value buttons instead of the system keyboard.
 * initView builds both button rows at runtime. A preset button replaces the whole text. A digit
 * key replaces the prefilled value on the first press and appends on later presses. The delete key
 * trims the last character. On done, the text is posted on EventBus as a CommonEvent with code 5,
 * with a fallback of "1" when the value is not above zero, and the dialog closes.
 */
package net.obdenor.info.ui.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalmevia.selltool.R;

import icepick.State;

import java.lang.reflect.Method;
import java.math.BigDecimal;

import net.obdenor.info.base.BaseDialogFragment;
import net.obdenor.info.helper.AppHelper;
import net.obdenor.info.model.CommonEvent;

import org.greenrobot.eventbus.EventBus;

public class TrebleDialogFragment extends BaseDialogFragment implements TextWatcher {

    @BindView(R.id.treble)
    LinearLayout mTreble;
    @BindView(R.id.num)
    EditText mNum;
    @BindView(R.id.contentPanel)
    LinearLayout mNumKey;
    /**
     * The number first shown in the field; onCreate reloads it from the "treble" argument on every
     * creation.
     */
    @State
    int mTrebleNum;
    /**
     * Stays true until the first key press, so that press replaces the prefilled value instead of
     * appending to it: prefilled "5", then 3 gives "3", then 2 gives "32". It is never set back to
     * true.
     */
    private boolean firstInput = true;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_treble;
    }

    @Override
    protected void initView(View view) {
        // Stretches the dialog window across the width and pins it to the bottom, with the height
        // following its content.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);

        // Re-applies the layout with the display width in pixels, keeping the WRAP_CONTENT height
        // just set on the attributes.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        window.setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        getDialog().getWindow().setLayout(dm.widthPixels, getDialog().getWindow().getAttributes().height);

        // The listener is registered before the initial setText, so the caret is already moved to
        // the end of the starting value.
        mNum.addTextChangedListener(this);
        mNum.setText(String.valueOf(mTrebleNum));

        // The keyboard is suppressed for both the field and the host activity, so input comes only
        // from the keys built below.
        disableSoftInput();
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        //获取数组信息
        int[] treble = getResources().getIntArray(R.array.C_TREBLE);
        // verticalParam sizes the thin full-height separators between keys in a row;
        // um_key_h_param sizes the full-width separators between rows. Each is one instance reused
        // for every divider of its kind.
        LinearLayout.LayoutParams verticalParam = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.divider), LinearLayout.LayoutParams.MATCH_PARENT);
        LinearLayout.LayoutParams um_key_h_param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.divider));
        StringBuilder sb = new StringBuilder();
        // Each preset value becomes a button labelled with the value plus a suffix string. Its
        // view id is set to the value, so the click handler reads the number back with getId().
        // Separators go between buttons but not after the last one.
        for (int i = 0; i < treble.length; i++) {
            sb.setLength(0);
            sb.append(treble[i]).append(getString(R.string.C_TREBLE_CHAT));
            final TextView two = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.view_textview, null);
            two.setPadding(0, (int) getResources().getDimension(R.dimen.padding_12), 0, (int) getResources().getDimension(R.dimen.padding_12));
            two.setText(sb);
            two.setId(treble[i]);
            two.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both branches replace the whole text with the preset value; the only
                    // difference is that the first press also clears firstInput.
                    if (firstInput) {
                        firstInput = false;
                        mNum.setText(String.valueOf(v.getId()));
                    } else {
                        String currNum = mNum.getText().toString();
                        mNum.setText(String.valueOf(v.getId()));
                    }
                    // Every key press reports the text that results from it.
                    AppHelper.trackEvent("bsxuanzezc", new String[]{getString(R.string.C_TREBLE)}, new String[]{mNum.getText().toString().trim()});
                }
            });
            // Zero width with weight 1 gives every key in the row an equal share of the width.
            mTreble.addView(two, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            if (i < treble.length - 1) {
                TextView line1 = new TextView(getActivity());
                line1.setBackgroundResource(R.color.divider);
                mTreble.addView(line1, verticalParam);
            }
        }
        // Builds a 4-row by 3-column pad where width = 3*i + j runs from 1 to 12. For example,
        // i=3, j=1 gives 10, labelled "0", while 11 and 12 get empty labels. Tapping a blank key
        // appends nothing, but it still clears firstInput and reports an event.
        int width = 0;
        for (int i = 0; i < 4; i++) {
            LinearLayout oneLayout = new LinearLayout(getActivity());
            for (int j = 1; j <= 3; j++) {
                width = 3 * i + j;
                final TextView text = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.view_textview, null);
                text.setPadding(0, (int) getResources().getDimension(R.dimen.padding_12), 0, (int) getResources().getDimension(R.dimen.padding_12));
                text.setText(String.valueOf(width));
                if (width == 10)
                    text.setText("0");
                else if (width > 10) {
                    text.setText("");
                }
                text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TextView tv = (TextView) v;
                        if (firstInput) {
                            firstInput = false;
                            mNum.setText(tv.getText().toString());
                        } else {
                            String currNum = mNum.getText().toString();
                            mNum.setText(currNum + tv.getText().toString());

                        }
                        AppHelper.trackEvent("bsxuanzezc", new String[]{getString(R.string.C_TREBLE)}, new String[]{mNum.getText().toString().trim()});
                    }
                });
                oneLayout.addView(text, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
                // Adds two separators per row between columns, and three between the four rows.
                if (j < 3) {
                    TextView line = new TextView(getActivity());
                    line.setBackgroundResource(R.color.divider);
                    oneLayout.addView(line, verticalParam);
                }
            }
            mNumKey.addView(oneLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            if (i < 3) {
                TextView line = new TextView(getActivity());
                line.setBackgroundResource(R.color.divider);
                mNumKey.addView(line, um_key_h_param);
            }
        }
    }

    /**
     * On SDK 10 and below, input type TYPE_NULL stops the keyboard. On later versions,
     * setShowSoftInputOnFocus(false) is looked up and called by reflection, and any failure is
     * only printed, leaving focus behaviour as it was.
     */
    public void disableSoftInput() {
        if (android.os.Build.VERSION.SDK_INT <= 10) {
            mNum.setInputType(InputType.TYPE_NULL);
        } else {
            try {
                Method options = EditText.class.getMethod("setShowSoftInputOnFocus", boolean.class);
                options.setAccessible(true);
                options.invoke(mNum, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null here; without a "treble" entry the start value is 5.
        mTrebleNum = getArguments().getInt("treble", 5);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // After any non-empty change the caret moves to the end of the text, so digits appended
        // from the pad show the cursor after them.
        String value = s.toString();
        if (!TextUtils.isEmpty(value)) {
            mNum.setSelection(mNum.getText().toString().length());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @OnClick
    void toDone() {
        // send
        try {
            String num = mNum.getText().toString();
            if (TextUtils.isEmpty(num)) {
                num = "1";
            }
            BigDecimal cur = new BigDecimal(num);
            if (cur.compareTo(new BigDecimal("0")) == 1) {
            } else {
                num = "1";
            }
            EventBus.getDefault().post(new CommonEvent(5, num));
            dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @OnClick
    void toDelete() {
        // Drops the last character. On empty text, substring(0, -1) throws, the exception is
        // printed, and the field is left unchanged.
        try {
            String num = mNum.getText().toString();
            String currNum = num.substring(0, num.length() - 1);
            mNum.setText(currNum);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Closes without posting any value.
     */
    @OnClick
    void toHide() {
        dismiss();
    }
}
