/*
 * Pager adapter that shows one image per URL from an array, loading each page with Picasso. Blank
 * entries show a placeholder drawable. Each page is an inflated layout that is added to the pager
 * container when created and removed when destroyed. An optional callback fires when any page is
 * tapped.
 */
package com.dalleza.tuInmueble.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalraria.functions.TextFunctions;
import com.dalleza.tuInmueble.R;
import com.dalleza.tuInmueble.callbacks.CompletionCallback;
import com.squareup.picasso.Picasso;

public class ImageUrlPagerAdapter extends PagerAdapter {

    private String[] imageUrls;
    private Context context;
    private CompletionCallback clickListener;


    /**
     * The page count is the array length, so the array must be non-null before the pager asks for
     * its count.
     */
    public ImageUrlPagerAdapter(String[] imgurls, Context context) {
        this.imageUrls = imgurls;
        this.context = context;
    }

    /**
     * Inflation and Picasso use the application context rather than the passed one.
     */
    private Context getContext() {
        return context.getApplicationContext();
    }

    @Override
    public int getCount() {
        return imageUrls.length;
    }

    /**
     * The cast requires every page object to be the LinearLayout root returned by instantiateItem.
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return (view == (LinearLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a null root the layout is inflated detached, and the pager container adds it just
        // below.
        View itemView = inflater.inflate(R.layout.imagenes, null, false);
        ImageView imageView = (ImageView) itemView.findViewById(R.id.imgViewPager);

        // A null or blank URL skips the network load and shows the no-image drawable directly.
        if(TextFunctions.isBlankOrNull(imageUrls[position])) {

            Picasso.with(getContext())
                    .load(R.drawable.img_propiedad_sin_imagen)
                    .fit()
                    .centerCrop()
                    .into(imageView);
        } else {

            // If the download fails, the same no-image drawable replaces the picture.
            Picasso.with(getContext())
                        .load(imageUrls[position])
                        .error(R.drawable.img_propiedad_sin_imagen)
                        .fit()
                        .centerCrop()
                        .into(imageView);
        }

        container.addView(itemView);
        
        // The tap handler is attached only while the page is being created, so a callback set
        // after pages exist does not reach those pages.
        if (clickListener != null) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onComplete();
                }
            });
        }
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((LinearLayout) object);
    }

    public void setOnImageClickListener(CompletionCallback callback) {
        clickListener = callback;
    }

    /**
     * This only swaps the array. Callers must call notifyDataSetChanged for the pager to pick up a
     * new count.
     */
    public void setImageUrls(String[] imageUrls) {
        this.imageUrls = imageUrls;
    }
}
