/*
 * Dialog that uses Glide to load an image from the string given to setQrContent into its ImageView
 * and lets the user save what is shown. Saving draws the view onto a white ARGB bitmap of its
 * measured size, hands it to FileHelper under the name "erweima", then shows a toast. setQrContent
 * must be called before the dialog is first shown, since onCreate reads the value once.
 */
package net.obdenor.info.life;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jalmevia.selltool.R;

import net.obdenor.info.util.FileHelper;
import net.obdenor.info.util.ToastUtil;

public class EWMDialog extends BaseDialog implements View.OnClickListener {

    private ImageView imageView;
    private String qrContent;
    private Context context;


    public EWMDialog(Context context) {
        super(context);
        this.context = context;
    }

    public void setQrContent(String content) {
        qrContent = content;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.save_local_rl:
                // The view must already be measured, because a zero width or height makes
                // createBitmap throw.
                Bitmap bmp = Bitmap.createBitmap(imageView.getMeasuredWidth(),
                        imageView.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bmp);
                // The white fill comes first, so transparent parts of the image are saved as
                // white.
                canvas.drawColor(Color.WHITE);
                imageView.draw(canvas);
                FileHelper.saveBitmap(context, bmp, "erweima");
                ToastUtil.showMessage("保存成功");
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.erweima_layout);

        imageView = (ImageView) findViewById(R.id.ewm_iv);
        Glide.with(context)
                .load(qrContent)
                .into(imageView);
        findViewById(R.id.save_local_rl).setOnClickListener(this);
        setCanceledOnTouchOutside(true);
        // Centered with 23dp side margins and no vertical margin; onCreate runs before onStart, so
        // this applies on the first show.
        setGravityAndMargins(Gravity.CENTER, 23, 0);
    }


}
