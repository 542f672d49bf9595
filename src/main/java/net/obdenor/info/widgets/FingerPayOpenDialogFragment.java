/*
 * Shows a bottom dialog that starts the fingerprint scan animation as soon as its view is built
 * and dismisses itself from its close buttons.
 */
package net.obdenor.info.widgets;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalmevia.selltool.R;

import net.obdenor.info.base.BaseBottomDialogFragment;

public class FingerPayOpenDialogFragment extends BaseBottomDialogFragment {

    @BindView(R.id.finger_scan)
    FingerPrinterScanView mScanView;

    @Override
    protected void initView(View view) {
        mScanView.startScanAnimation();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_open_finger_pay;
    }

    @OnClick
    void toClose() {
        dismiss();
    }

    @OnClick
    void toOpen(){

    }
}
