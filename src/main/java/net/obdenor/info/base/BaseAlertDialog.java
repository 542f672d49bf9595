/*
 * Message dialog with an optional title and positive and negative buttons, laid out from
 * dialog_base_message. The setters only record text and listeners. show() copies them into the
 * views after super.show(), because the views are bound in onCreate, which the first show
 * triggers. Each button runs its listener, if set, and then dismisses.
 */
package net.obdenor.info.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalmevia.selltool.R;

import net.obdenor.info.app.CommonApp;

public class BaseAlertDialog extends AlertDialog {
  @BindView(android.R.id.message)
  TextView mMessage;
  @BindView(R.id.title)
  TextView mTitleTv;
  @BindView(android.R.id.button1)
  TextView mBtnPositive;
  @BindView(android.R.id.button2)
  TextView mBtnNegative;
  @BindView(R.id.divider)
  View mDivider;
  private CharSequence messageText;
  private CharSequence titleText;
  private CharSequence positiveText;
  private CharSequence negativeText;

  private View.OnClickListener positiveListener;
  private View.OnClickListener negativeListener;

  public BaseAlertDialog(Context context) {
    super(context, R.style.AlertDialogStyle);
  }

  public void setPositiveButtonRes(int positiveTextId, View.OnClickListener listener) {
    // Resolves the string through CommonApp's instance, not the dialog's own context.
    setPositiveButton(CommonApp.getInstance().getString(positiveTextId), listener);
  }

  @Override
  public void setMessage(CharSequence message) {
    // Overrides AlertDialog.setMessage to store the text only; the text reaches the view at the
    // next show().
    messageText = message;
  }

  public void setPositiveButton(CharSequence text, View.OnClickListener listener) {
    positiveText = text;
    positiveListener = listener;
  }

  /**
   * 修改标题
   */
  public void setTitleText(String text) {
    titleText = text;
  }

  public void setMessageRes(int messageId) {
    messageText = CommonApp.getInstance().getString(messageId);
  }

  public void setNegativeButtonRes(int negativeTextId, View.OnClickListener listener) {
    setNegativeButton(CommonApp.getInstance().getString(negativeTextId), listener);
  }

  public void setNegativeButton(CharSequence text, View.OnClickListener listener) {
    negativeText = text;
    negativeListener = listener;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.dialog_base_message);
    ButterKnife.bind(this);
    // Neither back nor an outside tap dismisses the dialog; only the two buttons do.
    setCancelable(false);
    setCanceledOnTouchOutside(false);
  }

  @Override
  public void show() {
    // super.show() comes first so onCreate has bound the views before they are filled.
    super.show();
    // A null or empty field leaves the layout's default text.
    if (!TextUtils.isEmpty(messageText)) {
      mMessage.setText(messageText);
    }

    if (!TextUtils.isEmpty(titleText)) {
      mTitleTv.setText(titleText);
      mTitleTv.setVisibility(View.VISIBLE);
    }

    if (!TextUtils.isEmpty(positiveText)) {
      mBtnPositive.setText(positiveText);
    }

    // Without negative text, the negative button and its divider are hidden, leaving a single
    // button.
    if (!TextUtils.isEmpty(negativeText)) {
      mBtnNegative.setText(negativeText);
      mDivider.setVisibility(View.VISIBLE);
      mBtnNegative.setVisibility(View.VISIBLE);
    } else {
      mDivider.setVisibility(View.GONE);
      mBtnNegative.setVisibility(View.GONE);
    }
  }

  @OnClick(android.R.id.button2)
  void toNegative(View v) {
    if (negativeListener != null) {
      negativeListener.onClick(v);
    }
    // Dismisses after the listener in every case, so a listener cannot keep the dialog open.
    dismiss();
  }

  @OnClick(android.R.id.button1)
  void toPositive(View v) {
    if (positiveListener != null) {
      positiveListener.onClick(v);
    }
    dismiss();
  }
}
