/*
 * Binds share targets where each row view is itself a TextView: it takes the item's id and title
 * and shows the item's icon above the text, rescaled by scaleIcon to a square sized by the
 * padding_44 dimension.
 */
package net.obdenor.info.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.widget.TextView;

import com.jalmevia.selltool.R;

import net.obdenor.info.app.CommonApp;
import net.obdenor.info.base.quickadapter.BaseQuickAdapter;
import net.obdenor.info.base.quickadapter.BaseViewHolder;
import net.obdenor.info.model.ShareItem;

public class ShareAdapter extends BaseQuickAdapter {
	public ShareAdapter(int layoutResId) {
		super(layoutResId);
	}


	@Override
	protected void convert(BaseViewHolder helper, Object item) {
		bindShareItem(helper, (ShareItem) item);
	}

	protected void bindShareItem(BaseViewHolder holder, ShareItem entity) {
		try {
			TextView textView = (TextView) holder.itemView;

			// The row view's own id is replaced with the item's id, so each bind overwrites it on
			// the recycled view.
			textView.setId(entity.getId());
			textView.setText(entity.getTitle());

			Drawable drawable = entity.getIcon();

			textView.setCompoundDrawablesWithIntrinsicBounds(null, scaleIcon(drawable), null, null);
			textView.setCompoundDrawablePadding((int) CommonApp.getInstance().getResources().getDimension(R.dimen.padding_8));

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * A null icon returns null, leaving no top drawable; a drawable that is not a BitmapDrawable
	 * fails the cast and is only logged by bindShareItem's catch.
	 */
	private Drawable scaleIcon(Drawable drawable) {
		Drawable compatFinal = null;
		if (drawable != null) {
			Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
			Drawable bitmapDrawable = new
					BitmapDrawable(CommonApp.getInstance().
					getResources(), Bitmap.
					createScaledBitmap(bitmap, (int) CommonApp.getInstance().
							getResources().getDimension(R.dimen.padding_44), (int) CommonApp.getInstance().
							getResources().getDimension(R.dimen.padding_44), true));
			Drawable.ConstantState state = bitmapDrawable.getConstantState();
			// newDrawable().mutate() gives a copy with its own state, so later changes to it do
			// not reach drawables sharing the original state.
			if (state != null)
				compatFinal = state.newDrawable().mutate();
			else compatFinal = bitmapDrawable;

			// DrawableCompat.wrap makes the result tintable through DrawableCompat.
			compatFinal = DrawableCompat.wrap(compatFinal);
		}

		return compatFinal;
	}
}
