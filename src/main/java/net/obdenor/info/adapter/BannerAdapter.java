/*
 * Pages an endlessly repeating carousel of banner images. Once a list is set, the page count is
 * Integer.MAX_VALUE and each position maps onto the list by modulo, so position 7 of a 3-banner
 * list shows banner 1. Each page inflates a fresh image view, loads the banner URL with Glide, and
 * is removed again when destroyed.
 */
package net.obdenor.info.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jalmevia.selltool.R;

import java.util.List;

import net.obdenor.info.model.HomeNavBanners;

public class BannerAdapter extends PagerAdapter {

    private List<HomeNavBanners> banners;

    private Context context;

    private double ratio = 1.0;

    public BannerAdapter(Context context) {
        this.context = context;
    }

    public BannerAdapter(Context context, double ratio) {
        this.context = context;
        this.ratio = ratio;
    }

    /**
     * The new list is stored without notifying the pager. The count changes from 0 only once the
     * pager queries it again, for example after notifyDataSetChanged.
     */
    public void setBanners(List<HomeNavBanners> banners) {
        this.banners = banners;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // This removes the same view that instantiateItem added. That works because the view
        // itself is the page key returned there and matched in isViewFromObject.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return banners == null ? 0 :Integer.MAX_VALUE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The view is inflated with no parent and then added to the container by hand below.
        View view = LayoutInflater.from(context).inflate(R.layout.image_single_item_layout, null);
        ImageView image = (ImageView) view.findViewById(com.sobot.chat.R.id.image);
        Glide.with(context)
                .load(banners.get(position%banners.size()).getBannerImage())
                .into(image);
        container.addView(view);

        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
