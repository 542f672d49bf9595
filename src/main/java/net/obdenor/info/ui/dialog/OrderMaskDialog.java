/*
 * Shows a two-step overlay at the top right. The first group stays visible until its button is
 * tapped, then the second group replaces it, and the second button dismisses the dialog. After
 * layout, two images are resized to the screen width, with heights at fixed ratios of that width.
 * Outside taps do not close it. Only a back press notifies the callback.
 */
package net.obdenor.info.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jalmevia.selltool.R;

import net.obdenor.info.app.CommonApp;
import net.obdenor.info.life.BaseDialog;

public class OrderMaskDialog extends BaseDialog implements View.OnClickListener {
    /**
     * Called from onBackPressed without a null check, so the constructor must get a non-null
     * callback.
     */
    private callBack callback;
    private RelativeLayout firstGroup, secondGroup;
    private RelativeLayout firstButton, secondButton;
    private Context context;

    public OrderMaskDialog(Context context, callBack callBack) {
        super(context);
        this.context = context;
        callback = callBack;
    }

    /**
     * Notified with onDismiss only when back is pressed, after the default back handling.
     */
    public interface callBack {
        void onDismiss();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        callback.onDismiss();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The first button hides the first step and shows the second.
            case R.id.order_mask_btn0:
                firstGroup.setVisibility(View.GONE);
                secondGroup.setVisibility(View.VISIBLE);
                break;
            // The second button closes the dialog directly, without notifying the callback.
            case R.id.order_mask_btn1:
                dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_mask0_layout);
        setCanceledOnTouchOutside(false);
        // Passes top-right gravity and zero offsets to the base dialog.
        setGravityAndMargins(Gravity.TOP | Gravity.RIGHT, 0, 0);

        final ImageView scaleImg0 = (ImageView) findViewById(R.id.scale_img0);
        // post defers the resize until the view has been laid out, so its layout parameters are
        // the RelativeLayout ones from the layout file.
        scaleImg0.post(new Runnable() {
            @Override
            public void run() {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) (scaleImg0.getLayoutParams());
                layoutParams.width = CommonApp.screenWidth;
                // The height is width × 428 / 750 in integer division, so a 1080 px width gives
                // 616 px.
                layoutParams.height = (layoutParams.width * 428) / 750;
                scaleImg0.setLayoutParams(layoutParams);
            }
        });

        final ImageView scaleImg1 = (ImageView) findViewById(R.id.scale_img1);
        scaleImg1.post(new Runnable() {
            @Override
            public void run() {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) (scaleImg1.getLayoutParams());
                layoutParams.width = CommonApp.screenWidth;
                // The height is width × 785 / 750, so a 1080 px width gives 1130 px.
                layoutParams.height = (layoutParams.width * 785) / 750;
                scaleImg1.setLayoutParams(layoutParams);
            }
        });

        firstGroup = (RelativeLayout) findViewById(R.id.order_mask_group0);
        secondGroup = (RelativeLayout) findViewById(R.id.order_mask_group1);

        firstButton = (RelativeLayout) findViewById(R.id.order_mask_btn0);
        secondButton = (RelativeLayout) findViewById(R.id.order_mask_btn1);
        // Both buttons share this dialog's onClick, which tells them apart by view id.
        firstButton.setOnClickListener(this);
        secondButton.setOnClickListener(this);
    }

}
