/*
 * Feeds a ViewPager one page per image URL string in the list. Each page is a new ImageView that
 * Picasso fills asynchronously, showing the placeholder mipmap until the image arrives. The view
 * itself is the page key: instantiateItem adds it to the container and returns it,
 * isViewFromObject compares by identity, and destroyItem removes it again.
 */
package ir.quarenia.divaan.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import ir.quarenia.divaan.R;

import java.util.List;

public class GaleryImageAdapter extends PagerAdapter {
    private Context context;
    private List<String> images;

    public GaleryImageAdapter(Context context, List<String> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages instead of throwing.
        return images == null ? 0 : images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        // FIT_CENTER scales the whole image to fit inside the page while keeping its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Picasso.get().load(images.get(position))
                .placeholder(R.mipmap.place_holder)
                .into(imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
