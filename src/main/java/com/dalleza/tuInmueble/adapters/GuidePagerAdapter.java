/*
 * Pages a fixed array of drawable resource ids for a ViewPager, one image per page.
 * instantiateItem inflates the page layout, sets the id as the ImageView's background, adds the
 * page to the container and returns the view itself as the page key. isViewFromObject compares
 * against that key and destroyItem removes it. A click listener is attached only if clickListener
 * is set when the page is built.
 */
package com.dalleza.tuInmueble.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dalleza.tuInmueble.R;
import com.dalleza.tuInmueble.callbacks.CompletionCallback;

public class GuidePagerAdapter extends PagerAdapter {
    
    /**
     * Held by reference as given, and getCount is its length.
     */
    private int[] imageResIds;
    private Context context;
    private CompletionCallback clickListener;


    public GuidePagerAdapter(int[] imgIds, Context context) {
        this.imageResIds = imgIds;
        this.context = context;
    }

    private Context getContext() {
        return context.getApplicationContext();
    }

    @Override
    public int getCount() {
        return imageResIds.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return (view == (LinearLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = inflater.inflate(R.layout.imagenes, null, false);
        ImageView imageView = (ImageView) itemView.findViewById(R.id.imgViewPager);

        // Ids of zero or below get the no-image drawable; for example, {R.drawable.pin_casa, 0}
        // shows the placeholder on page two.
        if(imageResIds[position] > 0) {
            imageView.setBackgroundResource(imageResIds[position]);
        } else {
            imageView.setBackgroundResource(R.drawable.img_propiedad_sin_imagen);
        }

        container.addView(itemView);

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

    public void refresh() {
        // getItemPosition is not overridden, so PagerAdapter's default keeps existing pages where
        // they are.
        notifyDataSetChanged();
    }

}
